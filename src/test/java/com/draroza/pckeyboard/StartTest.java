/*
 * Checks, under Robolectric, that the launcher start shows a portrait, keep-screen-on screen
 * titled "PC Keyboard" with Wi-Fi and Bluetooth connect buttons and a rewarded ad, and that Help
 * opens on the first launch only.
 */
package com.draroza.pckeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void launcherStartsTheChooseScreenUnderTheToolbarAndHelpOnce() {
        launch(true);
        assertEquals("PC Keyboard", activity.getSupportActionBar().getTitle());
        assertEquals("PC Keyboard", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // FLAG_KEEP_SCREEN_ON is one bit in the window flags, so it is masked out rather than
        // compared.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(activity.rewardedVideoAd);
        assertNotNull(view(R.id.wifi_connect_btn));
        assertNotNull(view(R.id.bt_connect_btn));
        assertEquals(Help.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test must start no activity, so Help appears once rather
        // than on every launch.
        launch(true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
