/*
 * Runnable that shows msg as a toast in the given context; SocketConnection.showToast posts it to
 * the main looper.
 */
package app.bluetooth;

import android.content.Context;
import android.widget.Toast;

public class ShowToastTask implements Runnable {
    public ShowToastTask(SocketConnection connection, Context context, String msg){
        this.context = context;
        this.msg = msg;
    }
    public final Context context;
    public final String msg;
    @Override
    public void run() {
        // Uses LENGTH_LONG, so each connection message stays visible for the long toast duration.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
