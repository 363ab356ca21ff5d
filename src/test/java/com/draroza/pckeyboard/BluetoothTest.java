/*
 * Robolectric tests for the Bluetooth link: listing bonded devices, asking to turn the adapter on,
 * connecting by tapping a device, the framed keep-alive and key messages, incoming messages split
 * on '#', and the return to the Bluetooth screen once the link drops. Before each test two bonded
 * devices, "PC" and "Phone", are set up with the connect permission granted and the adapter
 * enabled. Helpers open the screen, find a row by device name and read what the app wrote to the
 * shadow socket as length-prefixed frames.
 */
package com.draroza.pckeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

public class BluetoothTest extends AppTestBase {
    public BluetoothDevice pc, phone;

    @Before
    public void pairDevices() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        pc = device("PC");
        phone = device("Phone");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(pc, phone)));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    public static BluetoothDevice device(String name) {
        // The last part of the identifier comes from the name's length, so "PC" gives 12 and
        // "Phone" gives 15, which keeps the two devices distinct.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:" + (name.length() + 10));
        shadowOf(device).setName(name);
        return device;
    }

    public ListView openBluetooth() {
        launch(false);
        click(R.id.bt_connect_btn);
        waitForScreen(R.id.scan);
        return (ListView) view(R.id.listView);
    }

    public String[] names(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) list.getAdapter().getItem(i);
        }
        // Sorted because the bonded devices come from a HashSet, whose order is not fixed.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void adapterOffAsksToEnableIt() {
        // With the adapter off, opening the screen must start the enable request for a result and
        // leave the list with no adapter; a RESULT_OK reply then fills it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ListView list = openBluetooth();
        IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(null, list.getAdapter());
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new String[]{"PC", "Phone"}, names(list));

        openBluetooth();
        enable = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled enable request must send the app back to the choose screen.
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        waitForScreen(R.id.bt_connect_btn);
    }

    @Test
    public void pairedDevicesAreListedAndScanListsThemAgain() {
        ListView list = openBluetooth();
        assertArrayEquals(new String[]{"PC", "Phone"}, names(list));
        // Phone is no longer bonded, so the scan must read the bonded set again and list only PC.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(pc)));
        click(R.id.scan);
        assertArrayEquals(new String[]{"PC"}, names(list));
    }

    @Test
    public void tappedDeviceConnectsSendsKeepAliveAndKeysAndCollectsMessages() throws Exception {
        connect();
        waitFor("the toast", 5000, () -> "Connected successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Reads what the app wrote to the socket; the first frame must be the keep-alive.
        DataInputStream pcIn = new DataInputStream(shadowOf(BluetoothConnectionFragment.connection.socket).getOutputStreamSink());
        assertEquals("#;", frame(pcIn));

        // '#' ends each incoming message, so these bytes must yield the two messages "hello" and
        // "world".
        shadowOf(BluetoothConnectionFragment.connection.socket).getInputStreamFeeder().write("hello#world#".getBytes());
        waitFor("the messages", 5000, () -> BluetoothConnectionFragment.connection.receivedMessages.size() == 2);
        assertEquals(Arrays.asList("hello", "world"), BluetoothConnectionFragment.connection.receivedMessages);

        click(R.id.keyboard_btn);
        waitForScreen(R.id.q_btn);
        click(R.id.q_btn);
        // key skips any keep-alives that arrive between key frames.
        assertEquals("#q;", key(pcIn));
        // The header counts bytes: the default charset, UTF-8 as on Android, gives two for \u00e9.
        BluetoothConnectionFragment.connection.sendMessage("#\u00e9;");
        assertEquals("#\u00e9;", key(pcIn));
    }

    @Test
    public void unknownDeviceFailsToConnect() {
        ListView list = openBluetooth();
        // The bonds are cleared after the list is shown, so tapping row 0 finds no bonded device
        // by that name; the connection fails and the Bluetooth list stays up.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        shadowOf(list).performItemClick(0);
        waitFor("the failure", 5000, () -> "Failed to connect".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(view(R.id.scan));
    }

    @Test
    public void droppedLinkOnTheControlScreenGoesBackToTheBluetoothScreen() throws Exception {
        connect();
        // Closing the feeder ends the socket's input, which must stop the reader (running turns
        // false) and bring the Bluetooth screen back.
        shadowOf(BluetoothConnectionFragment.connection.socket).getInputStreamFeeder().close();
        waitFor("the drop", 5000, () -> !BluetoothConnectionFragment.connection.running);
        waitForScreen(R.id.scan);
    }

    @Test
    public void droppedLinkAfterARecreateGoesBackToTheBluetoothScreen() throws Exception {
        connect();
        // Same drop, after the activity is rebuilt, to check that the new activity still reacts to
        // it.
        recreate();
        shadowOf(BluetoothConnectionFragment.connection.socket).getInputStreamFeeder().close();
        waitForScreen(R.id.scan);
    }

    @Test
    public void nameNoLongerPairedFailsAfterAnEarlierAttempt() throws Exception {
        ListView list = openBluetooth();
        pc.createRfcommSocketToServiceRecord(UUID.randomUUID()).close(); // the PC refuses
        shadowOf(list).performItemClick(position(list, "PC"));
        waitFor("the failure", 5000, () -> "Failed to connect".equals(ShadowToast.getTextOfLatestToast()));
        ShadowBluetoothDevice.reset(); // a new socket would connect
        ShadowToast.reset();
        // Only PC stays bonded, so tapping "Phone", a row that is still listed but no longer
        // paired, must fail even though a new socket would now connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(pc)));
        shadowOf(list).performItemClick(position(list, "Phone"));
        // Toasts were reset, so any toast here comes from this tap; it must be the failure.
        waitFor("the toast", 5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to connect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reconnectAfterADropCollectsMessages() throws Exception {
        // The drop test serves as setup, leaving the Bluetooth screen open after a lost link.
        droppedLinkOnTheControlScreenGoesBackToTheBluetoothScreen();
        ShadowBluetoothDevice.reset(); // the device gives a new socket for the new link
        connect();
        shadowOf(BluetoothConnectionFragment.connection.socket).getInputStreamFeeder().write("again#".getBytes());
        waitFor("the message", 5000, () -> BluetoothConnectionFragment.connection.receivedMessages.contains("again"));
    }

    public void connect() {
        ListView list = openBluetooth();
        shadowOf(list).performItemClick(position(list, "PC"));
        waitForScreen(R.id.keyboard_btn);
    }

    public static int position(ListView list, String name) {
        // Returns the first row whose item equals the name; the loop has no bound, so callers pass
        // only names that are listed.
        for (int i = 0; ; i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
    }

    /** The next frame that is not the keep-alive "#;". */
    public static String key(DataInputStream in) throws Exception {
        String key = frame(in);
        while (key.equals("#;")) {
            key = frame(in);
        }
        return key;
    }

    /** One frame as the device reads it: a 4-byte big-endian length, then the text. */
    public static String frame(DataInputStream in) throws Exception {
        // readInt reads the length big-endian, as DataInputStream does, and the text is decoded in
        // the default charset: "#q;" arrives as a length of 3 followed by 3 bytes.
        byte[] text = new byte[in.readInt()];
        in.readFully(text);
        return new String(text);
    }
}
