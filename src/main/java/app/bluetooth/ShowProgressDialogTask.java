/*
 * Runnable that opens a "Connecting..." dialog and stores it in connection.progressDialog;
 * ConnectTask.onPreExecute posts it, and DismissProgressDialogTask closes it.
 */
package app.bluetooth;

import android.app.ProgressDialog;
import android.content.Context;

public class ShowProgressDialogTask implements Runnable {
    public ShowProgressDialogTask(SocketConnection connection, Context context){
        this.connection = connection;
        this.context = context;
    }
    public final SocketConnection connection;
    public final Context context;
    @Override
    public void run() {
        connection.progressDialog = ProgressDialog.show(context,"Connecting...", "Please wait...");
    }
}
