/*
 * Shows a non-cancelable exit confirmation on the activity, unless it is finishing. Yes finishes
 * the activity and ends the process, and Cancel just closes the dialog.
 */
package app.bluetooth;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.draroza.pckeyboard.MainActivity;

public class ExitDialogRunnable implements Runnable {
    public final MainActivity activity;
    public ExitDialogRunnable(MainActivity act){
        this.activity = act;
    }
    public void run(){
        if(!activity.isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Exit Application");
            alertDialogBuilder.setMessage("Are you sure you want to exit?");
            // Only the buttons close it; back press is ignored.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                    // Ends the whole process right after finish, so every background thread of the
                    // app, including the polling loops, stops with it.
                    System.exit(0);
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.show();
        }
    }
}
