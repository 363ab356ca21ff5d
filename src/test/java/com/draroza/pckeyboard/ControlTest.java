/*
 * Robolectric tests of the screens reached over a Wi-Fi link: moving between the control, keyboard
 * and media screens, the exact lines that keys, touch-pad gestures and media buttons send to the
 * local peer, shift and caps as seen on key labels, and "Not Connected" handling once the peer is
 * gone. Each test starts with connectWifi and reads what the app sent with nextLine.
 */
package com.draroza.pckeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ControlTest extends AppTestBase {
    public String label(int id) {
        return ((Button) view(id)).getText().toString();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; the event goes straight to
        // the touch-pad view.
        view(R.id.TouchMe).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void controlScreenOpensKeyboardAndMediaAndBackReturnsToIt() throws Exception {
        connectWifi();
        // 3 is the value the control screen sets on its way in.
        assertEquals(3, MainActivity.screenMode);
        click(R.id.keyboard_btn);
        waitForScreen(R.id.a_btn);
        activity.onBackPressed();
        waitForScreen(R.id.media_btn);
        click(R.id.media_btn);
        waitForScreen(R.id.play_pause_btn);
        activity.onBackPressed();
        waitForScreen(R.id.keyboard_btn);
    }

    @Test
    public void keyboardKeysAndTouchPadSendTheirFrames() throws Exception {
        connectWifi();
        click(R.id.keyboard_btn);
        waitForScreen(R.id.a_btn);
        click(R.id.a_btn);
        assertEquals("#a;", nextLine());
        click(R.id.space_btn);
        assertEquals("# ;", nextLine());
        click(R.id.enter);
        // Typed characters come as "#c;" and command keys as "#c#", as the enter and escape lines
        // show.
        assertEquals("#2#", nextLine());
        click(R.id.buttonesc);
        assertEquals("#o#", nextLine());
        click(R.id.alt_btn);
        // Alt sends two lines, "#F#" and then "#G#".
        assertEquals("#F#", nextLine());
        assertEquals("#G#", nextLine());
        // Down, a move of under a pixel, then up: the lines are a button-down, one position as
        // zero-padded four-digit numbers, reading (0037,0512) although the move reached 37.9, and
        // then a button-up.
        touch(MotionEvent.ACTION_DOWN, 37, 512);
        touch(MotionEvent.ACTION_MOVE, 37.9f, 512);
        touch(MotionEvent.ACTION_UP, 37, 512);
        assertEquals(";1;", nextLine());
        assertEquals("(0037,0512)", nextLine());
        assertEquals(";0;", nextLine());
        // A click is a press line followed by a release line ";0;"; left uses 1 and right uses 2.
        click(R.id.leftClick);
        assertEquals(";1;", nextLine());
        assertEquals(";0;", nextLine());
        click(R.id.rightClick);
        assertEquals(";2;", nextLine());
        assertEquals(";0;", nextLine());
    }

    @Test
    public void shiftIsOneShotAndCapsToggles() throws Exception {
        connectWifi();
        click(R.id.keyboard_btn);
        waitForScreen(R.id.six_btn);
        // Shift sends "#H#" and relabels the keys; after one key the "6" label returns, so shift
        // lasts a single key.
        click(R.id.shift_btn);
        assertEquals("#H#", nextLine());
        assertEquals("^", label(R.id.six_btn));
        assertEquals("A", label(R.id.a_btn));
        click(R.id.six_btn);
        assertEquals("#^;", nextLine());
        assertEquals("6", label(R.id.six_btn));

        // Caps sends no line here, since the next lines are the letters, and it stays on until it
        // is pressed again.
        click(R.id.caps_btn);
        click(R.id.a_btn);
        click(R.id.b_btn);
        assertEquals("#A;", nextLine());
        assertEquals("#B;", nextLine());
        click(R.id.caps_btn);
        click(R.id.a_btn);
        assertEquals("#a;", nextLine());
    }

    @Test
    public void mediaButtonsSendTheirCommands() throws Exception {
        connectWifi();
        click(R.id.media_btn);
        waitForScreen(R.id.play_pause_btn);
        // Buttons and commands are paired by index.
        int[] buttons = {R.id.play_pause_btn, R.id.stop_btn, R.id.prev_btn, R.id.next_btn, R.id.mute_btn,
                R.id.voldn_btn, R.id.volup_btn, R.id.shuffle_btn, R.id.loop_btn};
        String[] commands = {"#z#", "#B#", "#A#", "#C#", "#d#", "#e#", "#f#", "#R#", "#S#"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(commands[i], nextLine());
        }
    }

    @Test
    public void keyboardWithNoLinkSaysNotConnectedAndBackRelaunches() throws Exception {
        connectWifi();
        click(R.id.keyboard_btn);
        waitForScreen(R.id.a_btn);
        dropWifi();
        click(R.id.a_btn);
        assertEquals("Not Connected", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Back with the link down must toast again, finish the activity and start a new
        // MainActivity.
        activity.onBackPressed();
        assertEquals("Not Connected", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mediaWithNoLinkSaysNotConnected() throws Exception {
        connectWifi();
        click(R.id.media_btn);
        waitForScreen(R.id.play_pause_btn);
        dropWifi();
        click(R.id.play_pause_btn);
        assertEquals("Not Connected", ShadowToast.getTextOfLatestToast());
    }
}
