/*
 * Builds and shows a non-cancelable about dialog on the given activity, unless the activity is
 * finishing. OK closes the dialog, and Review calls the activity's openRateMarket before closing
 * it.
 */
package app.bluetooth;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.draroza.pckeyboard.MainActivity;

public class AboutDialogRunnable implements Runnable {
    public final MainActivity activity;
    public AboutDialogRunnable(MainActivity act){
        this.activity = act;
    }
    public void run(){
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // this check comes first.
        if(!activity.isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("About");
            alertDialogBuilder.setMessage(
                    "PC Keyboard Free Version 30.8 \n\n" +
                            "Website : \n" +
                            "vendor.example " + " \n\n" +
                            "Contact :  \n" +
                            "support@vendor.example" + " \n\n" +
                            "Privacy Policy : \n" +
                            "vendor.example/privacy_policy");
            // Back press and outside taps do not dismiss it, so one of the two buttons must be
            // pressed.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.setNegativeButton("Review", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The market request is made before the dialog is cancelled, from the button's
                    // click callback on the main thread.
                    activity.openRateMarket();
                    dialog.cancel();
                }
            });
            alertDialogBuilder.show();
        }
    }
}
