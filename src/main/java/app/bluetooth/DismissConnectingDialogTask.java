/*
 * Runnable that closes the fragment's progressDialog; it expects ShowConnectingDialogTask to have
 * stored a dialog in that field first.
 */
package app.bluetooth;

import com.draroza.pckeyboard.WirelessConnectionFragment;

public class DismissConnectingDialogTask implements Runnable {
    public final WirelessConnectionFragment fragment;

    public DismissConnectingDialogTask(WirelessConnectionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressDialog.dismiss();
    }
}
