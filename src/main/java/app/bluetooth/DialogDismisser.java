/*
 * Dismisses the fragment's progressDialog when run; that field must already hold a dialog, as
 * ProgressDialogShower sets it.
 */
package app.bluetooth;

import com.draroza.pckeyboard.BluetoothConnectionFragment;

public class DialogDismisser implements Runnable {
    public final BluetoothConnectionFragment fragment;
    public DialogDismisser(BluetoothConnectionFragment frag){
        this.fragment = frag;
    }
    public void run(){
        fragment.progressDialog.dismiss();
    }
}
