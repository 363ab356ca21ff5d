/*
 * Creates and shows the connecting progress dialog with the given context and stores it in the
 * fragment's progressDialog, where DialogDismisser later dismisses it. It creates a view, so it
 * must run on the main thread.
 */
package app.bluetooth;

import android.app.ProgressDialog;
import android.content.Context;

import com.draroza.pckeyboard.BluetoothConnectionFragment;

public class ProgressDialogShower implements Runnable{
    public final BluetoothConnectionFragment fragment;
    public final Context context;
    public ProgressDialogShower(BluetoothConnectionFragment frag, Context con){
        this.fragment = frag;
        this.context = con;
    }
    public void run(){
        fragment.progressDialog = ProgressDialog.show(
                this.context,
                "Connecting...",
                "Please wait..."
        );
    }
}
