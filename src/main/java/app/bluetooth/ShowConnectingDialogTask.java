/*
 * Runnable that opens a modal "Connecting..." dialog and stores it on the fragment. It is meant to
 * be posted to the main thread.
 */
package app.bluetooth;

import android.app.ProgressDialog;
import android.content.Context;

import com.draroza.pckeyboard.WirelessConnectionFragment;

public class ShowConnectingDialogTask implements Runnable {
    public final WirelessConnectionFragment fragment;

    public ShowConnectingDialogTask(WirelessConnectionFragment fragment, Context context){
        this.fragment = fragment;
        this.context = context;
    }
    public final Context context;
    @Override
    public void run() {
        // The dialog is kept in fragment.progressDialog so that DismissConnectingDialogTask can
        // close this same instance later.
        fragment.progressDialog = ProgressDialog.show(context,"Connecting...", "Please wait...");
    }
}
