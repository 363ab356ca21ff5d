/*
 * Runs the main screen. It sets up the toolbar, a portrait lock and a kept-on screen, loads
 * rewarded and interstitial ads, starts a FlagPollRunnable thread, and opens Help once on first
 * launch. Fragments such as MediaFragment record which screen is showing in the static screenMode.
 * onBackPressed reads that value, together with the static connection state held by
 * WirelessConnectionFragment and BluetoothConnectionFragment, and then raises a flag in a
 * fragment, shows the exit dialog, relaunches the activity or falls back to the default handling.
 */
package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import app.bluetooth.AboutDialogRunnable;
import app.bluetooth.ExitDialogRunnable;
import app.bluetooth.FlagPollRunnable;

import d.d.b.a.a.y.c_2;
import d.d.b.a.f.a.vf;

public class MainActivity extends AppCompatActivity implements c_2 {

    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Only D0 sets this to true, and nothing here resets it, so it stays set for the life of the
     * process.
     */
    public static boolean featureUnlocked;
    /**
     * In onBackPressed, screenMode 0 and 3 open the exit dialog, 1 and 2 are connection screens,
     * and 4 to 8 are screens that need a link, such as MediaFragment (7). A connectionType of 1
     * selects the wireless check and 2 selects the Bluetooth check; leaving a connected screen
     * resets it to 0.
     */
    public static int connectionType, screenMode;
    public static boolean fromConnectionScreen, exitRequested;
    public static boolean showUnlockDialog, openReviewRequested, adUnlocked;
    /** The live instance; the link watchers navigate through it. */
    public static MainActivity current;

    /**
     * Holds the "connection" preferences, which onCreate uses only to detect first launch.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Thread flagPollThread;

    @Override
    public void onBackPressed() {
        switch (screenMode){
            case 1:
                // While a wireless connector exists, the press is consumed and only
                // navigationReady is raised for that fragment to see.
                if(WirelessConnectionFragment.connector != null) {
                    WirelessConnectionFragment.navigationReady=true;
                    return;
                }
                break;
            case 2:
                // This is the Bluetooth counterpart: while a connection object exists, back only
                // sets discovering.
                if(BluetoothConnectionFragment.connection != null) {
                    BluetoothConnectionFragment.discovering=true;
                    return;
                }
                break;
            case 3:
                runOnUiThread(new ExitDialogRunnable(this));
                return;
            case 4: case 5: case 6: case 7: case 8:
                // With the chosen link down, the activity finishes and restarts with its own
                // intent. onCreate then runs again, which sets the layout, the ads and a new poll
                // thread from scratch.
                if(connectionType == 1 && !WirelessConnectionFragment.connector.connected
                        || connectionType == 2 && !BluetoothConnectionFragment.connected){
                    Toast.makeText(getApplicationContext(), "Not Connected", Toast.LENGTH_SHORT).show();
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                    return;
                }
                // With the link up, the type is cleared and control falls through to the default
                // back handling.
                connectionType = 0;
                break;
            case 0:
                runOnUiThread(new ExitDialogRunnable(this));
                return;
        }
        // Reached for modes 1 and 2 when no connection object exists, for modes 4 to 8 while
        // connected, and for any value not listed.
        super.onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is set before the poll thread starts, so the thread sees this instance and not the
        // one before a relaunch.
        current = this;
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initialise the mobile ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {});

        // Receive the rewarded video callbacks in this activity
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // loadAd uses rewardedVideoAd, so it must come after the assignment above.
        loadAd();

        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // After every close a new request goes out, so the single InterstitialAd instance gets a
        // fresh ad.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A new polling thread starts on every onCreate, including the relaunch from
        // onBackPressed; onDestroy stops it, so only the live activity takes the flags.
        flagPollThread = new Thread(new FlagPollRunnable(this));
        flagPollThread.start();

        prefs = getSharedPreferences("connection", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Only the presence of the key is tested, and the stored false is never read. commit
        // writes synchronously, so a crash right after this cannot bring Help back on the next
        // launch.
        if(!prefs.contains("FirstAttempt")){
            startActivity(new Intent(getApplicationContext(), Help.class));
            prefsEditor.putBoolean("FirstAttempt", false);
            prefsEditor.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flagPollThread.interrupt();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true to consume the selection, and unknown ids go to the
        // superclass.
        switch (id){
            case R.id.get_pro:
                openProStore();
                return true;
            case R.id.help:
                startActivity(new Intent(getApplicationContext(), Help.class));
                return true;
            case R.id.rate:
                openRateMarket();
                return true;
            case R.id.about:
                runOnUiThread(new AboutDialogRunnable(this));
                return true;
            case R.id.contactus: {
                // ACTION_SENDTO with a mailto URI limits the targets to mail apps, and the chooser
                // lets the user pick one.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called at startup and again from r0.
     */
    public final void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", adRequest);
    }

    @Override
    public void D0(vf rewardItem) {
        Toast.makeText(this, "Feature Unlocked", Toast.LENGTH_SHORT).show();
        featureUnlocked = true;
    }

    @Override
    public void r0() {
        loadAd();
    }

    /**
     * The remaining c_2 callbacks must be implemented, but they have empty bodies.
     */
    @Override
    public void u0() {

    }

    @Override
    public void G() {

    }

    @Override
    public void v0() {

    }

    @Override
    public void I() {

    }

    @Override
    public void i0(int i) {

    }

    @Override
    public void C0() {

    }

    public void openProStore(){
        final Uri APP_URI = Uri.parse("https://play.google.com/store/apps/details?id=com.draroza.pckeyboardfull");
        final Intent intent = new Intent(Intent.ACTION_VIEW, APP_URI);
        // NO_HISTORY removes the opened page from the activity stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try{
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.draroza.pckeyboardfull")));
        }
    }

    public void openRateMarket(){
        // The market scheme needs a store app. When none is installed, ActivityNotFoundException
        // sends the same details page over http instead.
        final Uri MARKET_URI = Uri.parse("market://details?id=" + getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, MARKET_URI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try{
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
