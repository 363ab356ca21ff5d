/*
 * Runnable that pauses 700 ms and then checks the shared connector once. When it is connected, it
 * walks two navigation actions in a row and then starts the disconnect watcher.
 */
package app.bluetooth;

import androidx.navigation.fragment.NavHostFragment;

import com.draroza.pckeyboard.R;
import com.draroza.pckeyboard.WirelessConnectionFragment;

public class NavigateToWifiTask implements Runnable {
    public final WirelessConnectionFragment fragment;

    public NavigateToWifiTask(WirelessConnectionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(700);
            if(WirelessConnectionFragment.connector.connected) {
                // The order matters: the first action must land on the wifi-connection screen so
                // that the second action, which starts from that screen, can take the app on to
                // the mouse screen.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_choose_connection_to_wifi);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_wifi_connection_to_mouse);
                new Thread(new WaitForConnectionTask()).start();
            }
        } catch (InterruptedException e) { }
    }
}
