/*
 * Runnable that pauses 700 ms and then checks the shared connector once. If it is connected, it
 * starts a WaitForConnectionTask watcher thread and then navigates from the wifi-connection screen
 * to the mouse screen.
 */
package app.bluetooth;

import androidx.navigation.fragment.NavHostFragment;

import com.draroza.pckeyboard.R;
import com.draroza.pckeyboard.WirelessConnectionFragment;

public class NavigateToMouseTask implements Runnable {
    public final WirelessConnectionFragment fragment;

    public NavigateToMouseTask(WirelessConnectionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // An interrupt during this pause skips both the check and the navigation, and nothing
            // is retried afterwards.
            Thread.sleep(700);
            if(WirelessConnectionFragment.connector.connected) {
                new Thread(new WaitForConnectionTask()).start();
                NavHostFragment.findNavController(fragment).navigate(R.id.action_wifi_connection_to_mouse);
            }
        }catch (InterruptedException ignored){ }
    }

}
