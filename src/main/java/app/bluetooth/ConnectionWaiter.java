package app.bluetooth;

import androidx.navigation.Navigation;

import com.draroza.pckeyboard.BluetoothConnectionFragment;
import com.draroza.pckeyboard.MainActivity;
import com.draroza.pckeyboard.R;

/**
 * Polls once a second. It navigates back to Bluetooth connection setup when the link drops while
 * screenMode is 3.
 */
public class ConnectionWaiter implements Runnable{
    public void run(){
        try {
            Thread.sleep(1000);
            while (true){
                if(!BluetoothConnectionFragment.connection.running){
                    if(MainActivity.screenMode != 3){
                        // Outside screen 3, a drop only clears the connected flag, and polling
                        // continues.
                        BluetoothConnectionFragment.connected = false;
                    }
                    else{
                        break;
                    }
                }
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            return;
        }
        try {
            // The live activity's controller, since recreating the activity (the keyboard turns the
            // screen) replaces the fragment that started this watcher.
            Navigation.findNavController(MainActivity.current, R.id.nav_host_fragment).navigate(R.id.action_choose_connection_to_bluetooth);
        } catch (Exception e){}
    }
}
