package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.bluetooth.AboutDialogRunnable;
import app.bluetooth.ExitDialogRunnable;
import app.bluetooth.FlagPollRunnable;

import c.b.k.h;
import c.b.k.k;
import c.b.k.r;
import c.b.k.u;

import d.d.b.a.a.d_2;
import d.d.b.a.a.i;
import d.d.b.a.a.m;
import d.d.b.a.a.y.c_2;
import d.d.b.a.c.n.p;
import d.d.b.a.f.a.af2;
import d.d.b.a.f.a.ef2;
import d.d.b.a.f.a.fc2;
import d.d.b.a.f.a.gf2;
import d.d.b.a.f.a.gg2;
import d.d.b.a.f.a.m9;
import d.d.b.a.f.a.mc2;
import d.d.b.a.f.a.of;
import d.d.b.a.f.a.qc2;
import d.d.b.a.f.a.r9;
import d.d.b.a.f.a.rl;
import d.d.b.a.f.a.td2;
import d.d.b.a.f.a.tg2;
import d.d.b.a.f.a.ub2;
import d.d.b.a.f.a.uf2;
import d.d.b.a.f.a.vb2;
import d.d.b.a.f.a.ve2;
import d.d.b.a.f.a.vf;
import d.d.b.a.f.a.wf;
import d.d.b.a.f.a.ye2;
import d.d.b.a.f.a.yf;

/**
 * Hosts the connection screens and the rewarded and interstitial ads. The static fields are shared
 * by the fragments, and they outlive any single instance of this activity.
 */
public class MainActivity extends h implements c_2 {

    public i interstitialAd;
    public d.d.b.a.a.y.b_2 rewardedVideoAd;

    public static boolean featureUnlocked;
    public static int connectionType, screenMode;
    public static boolean fromConnectionScreen, exitRequested;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {
        // screenMode is set by the fragment on screen (MediaFragment sets 7). Any value not listed
        // here falls through to the default back behaviour.
        switch (screenMode){
            case 1:
                // While a wireless connector exists, back only raises navigationReady and is
                // consumed. The activity stays open.
                if(WirelessConnectionFragment.connector != null) {
                    WirelessConnectionFragment.navigationReady=true;
                    return;
                }
                break;
            case 2:
                // The same applies to Bluetooth: while a connection object exists, back only
                // raises discovering.
                if(BluetoothConnectionFragment.connection != null) {
                    BluetoothConnectionFragment.discovering=true;
                    return;
                }
                break;
            case 3:
                // On this screen and on screen 0, back never closes the activity directly. The
                // exit dialog decides instead.
                runOnUiThread(new ExitDialogRunnable(this));
                return;
            case 4: case 5: case 6: case 7: case 8:
                // && binds tighter than ||, so this reads (wireless and not connected) or
                // (Bluetooth and not connected). When connectionType is 0, it skips straight to
                // the reset.
                if(connectionType == 1 && !WirelessConnectionFragment.connector.connected
                        || connectionType == 2 && !BluetoothConnectionFragment.connected){
                    Toast.makeText(getApplicationContext(), "Not Connected", Toast.LENGTH_SHORT).show();
                    // The activity is relaunched with its own intent, which runs onCreate again
                    // from the start.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                    return;
                }
                // Clearing the type before super.onBackPressed lets the next screen start without
                // a chosen transport.
                connectionType = 0;
                break;
            case 0:
                runOnUiThread(new ExitDialogRunnable(this));
                return;
        }
        super.onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Install the toolbar as the support action bar
        k delegate = (k) r();
        // The toolbar is only installed when the delegate is hosted by an Activity. A
        // decor-supplied action bar is rejected rather than replaced.
        if (delegate.d_4 instanceof Activity) {
            delegate.E();
            c.b.k.a_2 actionBar = delegate.i_2;
            if (actionBar instanceof u) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j_2 = null;
            if (actionBar != null) {
                actionBar.i();
            }
            Window window;
            Window.Callback callback;
            if (toolbar != null) {
                Object host = delegate.d_4;
                r toolbarActionBar = new r(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.k, delegate.g_3);
                delegate.i_2 = toolbarActionBar;
                window = delegate.f_2;
                callback = toolbarActionBar.c_4;
            } else {
                delegate.i_2 = null;
                window = delegate.f_2;
                callback = delegate.g_3;
            }
            // The window callback is swapped so that menu and window events go to the toolbar's
            // action bar. Without a toolbar, the delegate's own callback is used.
            window.setCallback(callback);
            delegate.g();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initialise the mobile ads SDK
        d.d.b.a.a.u.c_2 onInitializationCompleteListener = new d.d.b.a.a.u.c_2() {};
        ye2 adsSettings = ye2.c();
        // Ads setup runs under a shared lock and only while adsSettings.a is null, so a second
        // onCreate skips it. A RemoteException is logged and the activity goes on without ads.
        synchronized (ye2.f) {
            if (adsSettings.a == null) {
                try {
                    if (m9.b == null) {
                        m9.b = new m9();
                    }
                    m9.b.b(this, null);
                    fc2 clientFactory = qc2.j.b;
                    adsSettings.a = (td2) new mc2(clientFactory, this).b(this, false);
                    adsSettings.a.F2(new gf2(adsSettings, onInitializationCompleteListener, null));
                    adsSettings.a.Q2(new r9());
                    adsSettings.a.O0();
                    td2 settingManager = adsSettings.a;
                    Runnable runnable = () -> adsSettings.a(this);
                    settingManager.R6(null, new d.d.b.a.d.b_2<>(runnable));
                    // -1 in both fields means nothing was configured, so no configuration parcel
                    // is sent.
                    if (adsSettings.c.a != -1 || adsSettings.c.b != -1) {
                        m requestConfiguration = adsSettings.c;
                        try {
                            adsSettings.a.l5(new uf2(requestConfiguration));
                        } catch (RemoteException e) {
                            p.Q2("Unable to set request configuration parcel.", e);
                        }
                    }
                    tg2.a(this);
                    gg2<Boolean> initializationFlag = tg2.p2;
                    // With the flag off and b() not ending in "0", the SDK logs that
                    // initialisation is unavailable. The listener is then posted on rl.b instead.
                    if (!qc2.j.f.a(initializationFlag).booleanValue() && !adsSettings.b().endsWith("0")) {
                        p.q3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.d_4 = new ef2(adsSettings);
                        rl.b.post(new af2(adsSettings, onInitializationCompleteListener));
                    }
                } catch (RemoteException e) {
                    p.Z2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Receive the rewarded video callbacks in this activity
        yf rewardedAd = (yf) (rewardedVideoAd = ye2.c().a(this));
        // This activity is registered as the rewarded listener before loadAd, so the first ad's
        // callbacks already arrive here.
        synchronized (rewardedAd.c) {
            rewardedAd.d.b = this;
            if (rewardedAd.a != null) {
                try {
                    rewardedAd.a.b0(rewardedAd.d);
                } catch (RemoteException e) {
                    p.j3("#007 Could not call remote method.", e);
                }
            }
        }
        loadAd();

        interstitialAd = new i(getApplicationContext());
        interstitialAd.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.b(new d_2.a_2().a());

        // Every time this callback fires, a fresh request is loaded, so a new interstitial is
        // ready for the next show.
        interstitialAd.c(new d.d.b.a.a.b_2(){
            @Override
            public void a(){
                d_2 adRequest = new d_2.a_2().a();
                interstitialAd.b(adRequest);
            }
        });

        // The screen stays on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A new polling thread starts on every onCreate, including the relaunch from
        // onBackPressed.
        Thread thread = new Thread(new FlagPollRunnable(this));
        thread.start();

        prefs = getSharedPreferences("connection", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Only the presence of the key is checked, never its value. Help therefore opens once per
        // install, and commit writes it synchronously before onCreate returns.
        if(!prefs.contains("FirstAttempt")){
            startActivity(new Intent(getApplicationContext(), Help.class));
            prefsEditor.putBoolean("FirstAttempt", false);
            prefsEditor.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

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
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent grantMail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
                startActivity(Intent.createChooser(grantMail, "Send email..."));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing while rewardedAd.a is null. A RemoteException is only logged.
     */
    public final void loadAd(){
        d_2 adRequest = new d_2.a_2().a();
        yf rewardedAd = (yf) rewardedVideoAd;
        ve2 requestParcel = adRequest.a;
        synchronized (rewardedAd.c) {
            if (rewardedAd.a != null) {
                try {
                    of remoteAd = rewardedAd.a;
                    ub2 adRequestParcel = vb2.a(rewardedAd.b, requestParcel);
                    remoteAd.o4(new wf(adRequestParcel, "YOUR_REWARDED_AD_UNIT_ID"));
                } catch (RemoteException e) {
                    p.j3("#007 Could not call remote method.", e);
                }
            }
        }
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
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try{
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.draroza.pckeyboardfull")));
        }
    }

    public void openRateMarket(){
        // The market: scheme needs a store app. Without one, the http store page for the same
        // package is opened.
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
