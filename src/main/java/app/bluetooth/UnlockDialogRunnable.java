package app.bluetooth;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.draroza.pckeyboard.MainActivity;

import d.d.b.a.f.a.yf;

/**
 * Offers the full version or an ad-based unlock. Any exception while building the dialog is
 * swallowed.
 */
public class UnlockDialogRunnable implements Runnable {
    public final MainActivity activity;
    public UnlockDialogRunnable(MainActivity act){
        this.activity = act;
    }
    public void run(){
        if(!activity.isFinishing()) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.a.f = "Unlock Feature";
                alertDialogBuilder.a.h =
                        "Full version includes the below features: \n\n" +
                                "- No Ads \n" +
                                "- Premium Support \n" +
                                "- PC Power Control \n" +
                                "- Presentation Remote \n" +
                                "- Media Player Control";
                AlertController.AlertParams alertParams = alertDialogBuilder.a;
                alertParams.i = "Get Full Version";
                alertParams.j = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.openFullVersion();
                    }
                };

                alertParams.k = "Watch ad";
                alertParams.l = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Prefer the rewarded ad when it is ready, otherwise fall back to the other ad.
                        yf rewardedVideoAd = (yf) activity.billingClient;
                        boolean loaded = false;
                        // Access to the remote ad object is guarded by its lock object c. A remote
                        // failure leaves loaded false.
                        synchronized (rewardedVideoAd.c) {
                            if (rewardedVideoAd.a != null) {
                                try {
                                    loaded = rewardedVideoAd.a.X();
                                } catch (RemoteException e) {
                                    d.d.b.a.c.n.p.j3("#007 Could not call remote method.", e);
                                }
                            }
                        }
                        if (loaded) {
                            yf adToShow = (yf) activity.billingClient;
                            synchronized (adToShow.c) {
                                if (adToShow.a != null) {
                                    try {
                                        // Shows the rewarded ad only when it reported loaded.
                                        adToShow.a.z();
                                    } catch (RemoteException e) {
                                        d.d.b.a.c.n.p.j3("#007 Could not call remote method.", e);
                                    }
                                }
                            }
                        } else {
                            // Falls back to the other ad. Only this path sets adUnlocked, and it
                            // does so right after the ad is shown.
                            if (activity.rewardedAd.a()) {
                                activity.rewardedAd.f();
                                MainActivity.adUnlocked = true;
                            } else {
                                Toast.makeText(activity,
                                        "No Ads Available",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                alertDialogBuilder.b();
            } catch (Exception e){}
        }
    }
}
