/*
 * Runnable, started on its own thread after a connection succeeds, that watches for a disconnect.
 * Once the connector reports it is no longer connected while screenMode is 3, it navigates back to
 * the wifi-connection screen through MainActivity.current.
 */
package app.bluetooth;

import androidx.navigation.Navigation;

import com.draroza.pckeyboard.MainActivity;
import com.draroza.pckeyboard.R;
import com.draroza.pckeyboard.WirelessConnectionFragment;

public class WaitForConnectionTask implements Runnable {
    @Override
    public void run() {
        try {
            while (true){
                // Polls once per second; the loop ends only after a disconnect while
                // MainActivity.screenMode is 3, or on interrupt.
                Thread.sleep(1000);
                if (!WirelessConnectionFragment.connector.connected && MainActivity.screenMode == 3) {
                    try {
                        // Any navigation exception is swallowed, and the break below runs whether
                        // or not the navigation succeeded, so it is tried only once.
                        Navigation.findNavController(MainActivity.current, R.id.nav_host_fragment).navigate(R.id.action_choose_connection_to_wifi);
                    } catch (Exception e) { }
                    break;
                }
            }
        } catch (InterruptedException e) { }
    }
}
