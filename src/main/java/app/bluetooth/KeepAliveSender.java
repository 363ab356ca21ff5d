/*
 * Every 3 seconds, while the fragment's connection is running, sends "#;" through sendMessage, so
 * the peer receives a 6-byte frame. An interrupt during the sleep ends the loop.
 */
package app.bluetooth;

import com.draroza.pckeyboard.BluetoothConnectionFragment;

public class KeepAliveSender implements Runnable{
    public final BluetoothConnectionFragment fragment;
    public KeepAliveSender(BluetoothConnectionFragment frag){
        this.fragment = frag;
    }

    public void run(){
        while (true) {
            if (fragment.connection.running) {
                try {
                    fragment.connection.sendMessage("#;");
                } catch (Exception e){}
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
