/*
 * Runnable meant for its own thread that keeps polling until the fragment can navigate. It never
 * gives up on its own and stops only after a successful navigation or an interrupt.
 */
package app.bluetooth;

import androidx.navigation.fragment.NavHostFragment;

import com.draroza.pckeyboard.R;
import com.draroza.pckeyboard.WirelessConnectionFragment;

public class PollAndNavigateTask implements Runnable {
    public final WirelessConnectionFragment fragment;

    public PollAndNavigateTask(WirelessConnectionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(500);
                if (WirelessConnectionFragment.navigationReady){
                    try {
                        // Any exception from navigate is swallowed, so the loop tries again 500 ms
                        // later. Only an interrupt ends the loop without navigating.
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_SecondFragment_to_FirstFragment);
                        break;
                    } catch (Exception e) { }
                }
            } catch (InterruptedException e) { break; }
        }
    }
}
