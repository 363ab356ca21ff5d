/*
 * Runnable that closes the connection's progressDialog, which ShowProgressDialogTask set earlier;
 * SocketConnection.dismissProgress posts it to the main looper.
 */
package app.bluetooth;

public class DismissProgressDialogTask implements Runnable {
    public DismissProgressDialogTask(SocketConnection connection){
        this.connection = connection;
    }
    public final SocketConnection connection;
    @Override
    public void run() {
        connection.progressDialog.dismiss();
    }
}
