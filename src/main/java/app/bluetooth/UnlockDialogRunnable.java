/*
 * Shows a dialog offering the full version or an ad on the activity, unless the activity is
 * finishing. The positive button calls openProStore. The negative one closes the dialog, then
 * shows the rewarded ad if it has loaded, else the interstitial if that has loaded, else a short
 * toast. Any exception while building or showing the dialog is dropped.
 */
package app.bluetooth;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.draroza.pckeyboard.MainActivity;

public class UnlockDialogRunnable implements Runnable {
    public final MainActivity activity;
    public UnlockDialogRunnable(MainActivity act){
        this.activity = act;
    }
    public void run(){
        if(!activity.isFinishing()) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Unlock Feature");
                // There is no setCancelable call, so unlike the about and exit dialogs this one
                // closes on back press.
                alertDialogBuilder.setMessage(
                        "Full version includes the below features: \n\n" +
                                "- No Ads \n" +
                                "- Premium Support \n" +
                                "- PC Power Control \n" +
                                "- Presentation Remote \n" +
                                "- Media Player Control");
                alertDialogBuilder.setPositiveButton("Get Full Version", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.openProStore();
                    }
                });
                alertDialogBuilder.setNegativeButton("Watch ad", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closed first, so the dialog is gone before an ad or toast appears.
                        dialog.cancel();
                        // Prefer the rewarded ad when it is ready, otherwise fall back to the other ad.
                        if (activity.rewardedVideoAd.isLoaded()) {
                            activity.rewardedVideoAd.show();
                        } else {
                            if (activity.interstitialAd.isLoaded()) {
                                activity.interstitialAd.show();
                                // Only this branch sets adUnlocked here, at the moment the
                                // interstitial is shown; the rewarded branch leaves the flag as it
                                // was.
                                MainActivity.adUnlocked = true;
                            } else {
                                Toast.makeText(activity,
                                        "No Ads Available",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                alertDialogBuilder.show();
            } catch (Exception e){}
        }
    }
}
