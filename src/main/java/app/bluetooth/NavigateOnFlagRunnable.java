/*
 * Polls every 500 ms and, once BluetoothConnectionFragment.discovering is true, navigates the
 * given fragment with one action and stops.
 */
package app.bluetooth;

import androidx.navigation.fragment.NavHostFragment;

import com.draroza.pckeyboard.BluetoothConnectionFragment;
import com.draroza.pckeyboard.R;

public class NavigateOnFlagRunnable implements Runnable {
    public final BluetoothConnectionFragment fragment;
    public NavigateOnFlagRunnable(BluetoothConnectionFragment frag){
        this.fragment = frag;
    }
    public void run(){
        while (true) {
            try {
                Thread.sleep(500);
                if(BluetoothConnectionFragment.discovering) {
                    try {
                        // If navigate throws, the error is dropped and the next poll retries while
                        // the flag stays true; only success or an interrupt ends the thread.
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_ThirdFragment_to_FirstFragment);
                        return;
                    } catch (Exception e){}
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
