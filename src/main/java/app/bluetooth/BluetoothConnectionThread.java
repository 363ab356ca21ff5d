/*
 * Holds one RFCOMM link to a paired device, chosen by name, and runs its own reader loop.
 * connectToDevice finds the bonded device, opens the socket and its streams, sets running and
 * starts the thread. run then splits incoming bytes at delimiter into strings and adds them to
 * receivedMessages. sendMessage frames each outgoing string with a 4-byte big-endian length and
 * writes it only while running. A read failure clears running and closes the link, and other
 * classes poll running to notice the drop.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothConnectionThread extends Thread {

    /**
     * Null when the device has no Bluetooth adapter; connectToDevice then returns false through
     * its outer catch.
     */
    public BluetoothAdapter adapter = null;
    public BluetoothSocket socket = null;
    public BluetoothDevice device = null;
    public boolean deviceFound = false;
    /**
     * volatile so the reader loop and the polling threads see changes made by connectToDevice and
     * by the failure path in run.
     */
    public volatile boolean running = false;
    public OutputStream outputStream;
    public InputStream inputStream;

    /**
     * In this class only run adds to it, one entry per delimited message, with the delimiter
     * removed and whitespace trimmed.
     */
    public List<String> receivedMessages = new ArrayList<>();

    /**
     * Compared against each byte from read(), which returns 0 to 255, so it must be a single-byte
     * character.
     */
    public char delimiter = '#';

    public BluetoothConnectionThread(){
        // Get the default Bluetooth adapter.
        this.adapter = BluetoothAdapter.getDefaultAdapter();

        // Return if adapter could not be found or initialized.
        if (this.adapter == null) {
            return;
        }

        adapter.isEnabled();
    }

    @Override
    public void run(){
        while (true){
            if(running){
                try {
                    // A fresh buffer for each message holds at most 1023 payload bytes, keeping
                    // the last slot for the terminating zero.
                    byte buf[] = new byte[1024];
                    int b;
                    int pos = 0;

                    while ((b = inputStream.read()) != delimiter) {
                        // End of stream is treated as a closed connection rather than waiting for
                        // a delimiter that cannot come.
                        if (b == -1) {
                            throw new IOException("Connection closed");
                        }
                        // With pos at 1023 there is no room left for the zero written after the
                        // loop, so a 1024th byte fails the link.
                        if (pos >= buf.length - 1) {
                            throw new IOException("Message too long");
                        }
                        buf[pos++] = (byte) b;
                    }
                    buf[pos] = 0;

                    // The unused tail stays zero, and those bytes decode to U+0000 characters,
                    // which trim removes along with spaces: "ab " followed by '#' gives "ab".
                    String receivedString = new String(buf).trim();

                    try {
                        receivedMessages.add(receivedString);
                        try {
                            this.notify();
                        } catch (IllegalMonitorStateException e) {

                        }
                    } catch (Exception e){
                        String what = e.getMessage();
                    }
                } catch (IOException e){
                    String what = e.getMessage();
                    try {
                        // running goes false first so sendMessage and the pollers stop using the
                        // link. The outer loop keeps going and reads again only once running is
                        // set again.
                        running = false;
                        inputStream.close();
                        outputStream.close();
                        socket.close();
                    } catch (IOException e1) {
                        String what2 = e1.getMessage();
                    }
                }
            }
        }
    }


    /**
     * Returns true only when a paired device with exactly this name is found and its socket
     * connects. Every failure path returns false and drops the exception.
     */
    public final boolean connectToDevice(String deviceName){
        boolean ret = false;
        try {

            // A name that is not paired now fails, whatever an earlier search found.
            deviceFound = false;
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice obj : pairedDevices) {
                    // Matching uses equals, so case and spacing must match, and the first match in
                    // the set wins. A device with a null name throws here, and the outer catch
                    // turns that into false.
                    if (obj.getName().equals(deviceName)) {
                        device = obj;
                        deviceFound = true;
                        break;
                    }
                }
            }

            if(!deviceFound){
                return ret;
            }
            try {
                // The standard Serial Port Profile UUID, so the peer must offer that service
                // record.
                UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
                socket = device.createRfcommSocketToServiceRecord(uuid);
                // connect blocks until the link is made or fails, so this method should run off
                // the main thread.
                socket.connect();

                // Create outputStream and inputSteam from initialized socket
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();

                // Mark socket thread as running.
                running = true;
                // start() throws if this thread has already been started: on a second connect the
                // thread from the first one, which sees running (volatile) set again, reads the new
                // link.
                this.start();

                String deviceName2 = adapter.getName();

                ret = true;
            }
            catch (Exception ex2){
                ex2.getMessage();
                return ret;
            }
        } catch (Exception ex){
        }
        return ret;
    }
    /**
     * Does nothing when running is false. A write failure is swallowed and leaves running
     * unchanged, so only the reader loop marks the link down.
     */
    public void sendMessage(String messageToSend){
        try {
            if(running) {
                final int SIZE = 4;
                // The header holds the number of payload bytes in the default charset, which for
                // non-ASCII text is more than the number of chars.
                int mLen = messageToSend.getBytes().length;
                byte [] mLength = new byte[SIZE];

                // fill header with message length
                mLength[3] = (byte) (mLen & 0xFF);
                // Big-endian, with index 0 holding the highest byte: a length of 300 gives the
                // header 00 00 01 2C.
                mLength[2] =(byte) ((mLen >> 8) & 0xFF);
                mLength[1] =(byte) ((mLen >> 16) & 0xFF);
                mLength[0] =(byte) ((mLen >> 24) & 0xFF);

                // message
                byte [] tempWrapper = messageToSend.getBytes();


                // complete message: header+payload
                byte [] totalData = new byte[SIZE + tempWrapper.length];
                // Header and payload go into one array so that a single write sends the whole
                // frame: "#;" becomes 00 00 00 02 23 3B.
                for (int i = 0; i < totalData.length; i++)
                    totalData[i] = i < SIZE ? mLength[i] : tempWrapper[i - SIZE];

                this.outputStream.write(totalData);

            }
        } catch (IOException e) {
            String what = e.getMessage();
        }
    }
}
