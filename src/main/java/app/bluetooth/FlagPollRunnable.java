/*
 * Background loop that checks two static MainActivity flags every 500 ms. An unlock request posts
 * UnlockDialogRunnable to the UI thread, a review request calls openRateMarket, and each flag is
 * cleared after it is acted on.
 */
package app.bluetooth;

import com.draroza.pckeyboard.MainActivity;

public class FlagPollRunnable implements Runnable {

    public final MainActivity activity;
    public FlagPollRunnable(MainActivity mainActivity){
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(500);
                if(MainActivity.showUnlockDialog){
                    activity.runOnUiThread(new UnlockDialogRunnable(activity));
                    MainActivity.showUnlockDialog = false;
                }
                if(MainActivity.openReviewRequested){
                    // Unlike the dialog, openRateMarket is called directly on this background thread.
                    activity.openRateMarket();
                    MainActivity.openReviewRequested = false;
                }
            } catch (InterruptedException e) {
                // An interrupt prints the trace and ends the loop for good.
                e.printStackTrace();
                return;
            }
        }
    }
}
