/*
 * Robolectric tests for MainActivity and Help: the options menu's store, rate, help, contact and
 * about actions, the rate fallback to a web page, moving between the choose and link screens, the
 * exit dialog, the unlock offer with its ad paths, the reward and ad-closed callbacks, and a
 * review request raised by a static flag. LoadedAd reports itself loaded and records show and load
 * calls. dialog waits for the newest AlertDialog and checks its title, and nextStarted renders the
 * next started intent as text for comparison.
 */
package com.draroza.pckeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import d.d.b.a.a.y.c_2;
import d.d.b.a.f.a.vf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class MainActivityTest extends AppTestBase {
    public static final String RATE = "market://details?id=com.draroza.pckeyboard";

    /** An ad that a test has loaded: it records what the app asks of it. */
    public static class LoadedAd extends InterstitialAd implements RewardedVideoAd {
        public boolean shown;
        public String adUnit;

        public LoadedAd() {
            super(null);
        }

        public void setRewardedVideoAdListener(c_2 listener) {
        }

        public void loadAd(String adUnitId, AdRequest request) {
            adUnit = adUnitId;
        }

        public boolean isLoaded() {
            return true;
        }

        public void show() {
            shown = true;
        }
    }

    public String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its class name; an implicit one gives "action data".
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    public AlertDialog dialog(String title) {
        // Waits up to 1.5 s, since a dialog can appear on a later looper pass; the title is then
        // checked through the appcompat title view.
        waitFor(title, 1500, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    public void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void helpShowsAndContinueClosesIt() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        assertEquals("Help", help.getTitle().toString());
        help.findViewById(R.id.continue_btn).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void optionsMenuOpensStoreHelpAboutAndMail() {
        launch(false);
        shadowOf(activity).clickMenuItem(R.id.get_pro);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.draroza.pckeyboardfull", nextStarted());
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("android.intent.action.VIEW " + RATE, nextStarted());
        shadowOf(activity).clickMenuItem(R.id.help);
        assertEquals(Help.class.getName(), nextStarted());

        shadowOf(activity).clickMenuItem(R.id.contactus);
        // Contact opens a chooser that wraps a SENDTO mail intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.SENDTO mailto:support@mail.example", mail.getAction() + " mailto:" + mail.getData().getSchemeSpecificPart());

        shadowOf(activity).clickMenuItem(R.id.about);
        AlertDialog about = dialog("About");
        // The positive button only dismisses About; the negative one opens the rate page.
        press(about, DialogInterface.BUTTON_POSITIVE);
        assertFalse(about.isShowing());
        shadowOf(activity).clickMenuItem(R.id.about);
        press(dialog("About"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("android.intent.action.VIEW " + RATE, nextStarted());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() {
        launch(false);
        // With activity checks on, the store intent has no handler and only the registered browser
        // takes http views, so rating must fall back to the web page.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        PackageManager pm = activity.getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("android.intent.action.VIEW http://play.google.com/store/apps/details?id=com.draroza.pckeyboard", nextStarted());
    }

    @Test
    public void chooseButtonsOpenTheLinkScreensAndBackReturns() {
        launch(false);
        click(R.id.wifi_connect_btn);
        waitForScreen(R.id.button_wifi_connect);
        activity.onBackPressed();
        waitForScreen(R.id.bt_connect_btn);
        click(R.id.bt_connect_btn);
        waitForScreen(R.id.scan);
        activity.onBackPressed();
        waitForScreen(R.id.wifi_connect_btn);
    }

    @Test
    public void backOnTheChooseScreenAsksToExit() {
        launch(false);
        activity.onBackPressed();
        // The negative button keeps the app running.
        press(dialog("Exit Application"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog exit = dialog("Exit Application");
        int[] exitStatus = {-1};
        // The manager allows every permission but turns System.exit into a SecurityException and
        // records its status; it is removed in finally so later tests can exit normally.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            press(exit, DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // The positive button must both finish the activity and exit with status 0.
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void unlockOfferOpensTheFullVersionOrShowsAnAd() {
        launch(false);
        MainActivity.showUnlockDialog = true;
        // The positive button opens the full version's store page.
        press(dialog("Unlock Feature"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.draroza.pckeyboardfull", nextStarted());

        MainActivity.showUnlockDialog = true;
        // With no ad loaded, the negative button only toasts.
        press(dialog("Unlock Feature"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No Ads Available", ShadowToast.getTextOfLatestToast());

        LoadedAd interstitial = new LoadedAd();
        activity.interstitialAd = interstitial;
        MainActivity.showUnlockDialog = true;
        // With a loaded interstitial, the negative button shows it and sets adUnlocked.
        press(dialog("Unlock Feature"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(interstitial.shown);
        assertTrue(MainActivity.adUnlocked);

        LoadedAd rewarded = new LoadedAd();
        activity.rewardedVideoAd = rewarded;
        MainActivity.adUnlocked = false;
        MainActivity.showUnlockDialog = true;
        // With a rewarded ad set as well, that ad is shown and the press leaves adUnlocked false.
        press(dialog("Unlock Feature"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rewarded.shown);
        assertFalse(MainActivity.adUnlocked);

        // Back on a screen whose link is down relaunches MainActivity; only the new one takes the flag.
        MainActivity.screenMode = 4;
        MainActivity.connectionType = 1;
        activity.onBackPressed();
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        // The old activity is destroyed before the relaunched one is built from the recorded
        // intent.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        // Three rounds check that the new activity shows the offer each time the flag is set,
        // dismissing each dialog before the next.
        for (int i = 0; i < 3; i++) {
            MainActivity.showUnlockDialog = true;
            dialog("Unlock Feature").dismiss();
        }
    }

    @Test
    public void rewardUnlocksAndAClosedAdLoadsTheNext() {
        launch(false);
        // A reward, even with an empty item, toasts and sets featureUnlocked.
        activity.D0(new vf(null));
        assertEquals("Feature Unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.featureUnlocked);

        LoadedAd rewarded = new LoadedAd();
        activity.rewardedVideoAd = rewarded;
        // Once an ad closes, r0 loads the next rewarded ad, and the test checks which unit id it
        // was loaded with.
        activity.r0();
        assertEquals("YOUR_REWARDED_AD_UNIT_ID", rewarded.adUnit);
    }

    @Test
    public void reviewRequestOpensTheRatePage() {
        launch(false);
        MainActivity.openReviewRequested = true;
        // The app clears the flag when it acts on it; the test waits up to 1.5 s for that and then
        // expects the rate page.
        waitFor("the rate page", 1500, () -> !MainActivity.openReviewRequested);
        assertEquals("android.intent.action.VIEW " + RATE, nextStarted());
    }
}
