package com.draroza.pckeyboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.bluetooth.BluetoothConnectionThread;
import app.bluetooth.ConnectionSettings;
import app.bluetooth.SocketConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the launcher does, with a PC peer on 127.0.0.1:7007 when a test asks for one.
 * The app keeps its links in static fields and polls from its own threads, so each test starts
 * from a clean state and stops the threads it left.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public MainActivity activity;
    public ActivityController<MainActivity> controller;
    public ServerSocket server;
    public BufferedReader peerIn;
    public java.net.Socket peer;

    @Before
    public void resetApp() {
        WirelessConnectionFragment.connector = new SocketConnection();
        WirelessConnectionFragment.navigationReady = false;
        BluetoothConnectionFragment.connection = new BluetoothConnectionThread();
        BluetoothConnectionFragment.connected = false;
        BluetoothConnectionFragment.discovering = false;
        MainActivity.screenMode = 0;
        MainActivity.connectionType = 0;
        MainActivity.showUnlockDialog = false;
        MainActivity.openReviewRequested = false;
        MainActivity.adUnlocked = false;
        MainActivity.featureUnlocked = false;
        ConnectionSettings.ipAddress = null;
    }

    @After
    @SuppressWarnings("deprecation")
    public void stopApp() throws IOException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-") && thread != Thread.currentThread()) {
                // The Bluetooth reader spins once its link is gone and never looks at interrupts.
                if (thread instanceof BluetoothConnectionThread) {
                    thread.stop();
                } else {
                    thread.interrupt();
                }
            }
        }
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.close();
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity from the launcher's intent, past the first start's Help. */
    public MainActivity launch(boolean firstStart) {
        if (!firstStart) {
            context().getSharedPreferences("connection", 0).edit().putBoolean("FirstAttempt", false).commit();
        }
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** The system recreates the activity, as on the keyboard screen's turn to landscape. */
    public void recreate() {
        activity = controller.recreate().get();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after the time given. */
    public static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public View view(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    public void click(int id) {
        assertTrue("not shown: " + activity.getResources().getResourceName(id), view(id) != null);
        // performClick ignores size: a key that the layout gives no room could never be pressed.
        assertTrue("no room: " + activity.getResources().getResourceName(id), view(id).getHeight() > 0);
        view(id).performClick();
        idle();
    }

    /** Waits until the view with this id shows, i.e. its screen is on. */
    public void waitForScreen(int id) {
        waitFor(activity.getResources().getResourceEntryName(id), 5000, () -> view(id) != null);
    }

    public void startPeer() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", 7007));
        server.setSoTimeout(5000);
    }

    /** The next line that reaches the PC; address probes that connect and close are passed over. */
    public String nextLine() throws IOException {
        while (true) {
            if (peerIn == null) {
                peer = server.accept();
                peer.setSoTimeout(5000);
                peerIn = new BufferedReader(new InputStreamReader(peer.getInputStream()));
            }
            String line = peerIn.readLine();
            if (line != null) {
                return line;
            }
            peerIn = null;
        }
    }

    /** Connects over Wi-Fi by the typed address and waits for the control screen. */
    public void connectWifi() throws IOException {
        startPeer();
        launch(false);
        click(R.id.wifi_connect_btn);
        waitForScreen(R.id.button_wifi_connect);
        ((android.widget.EditText) view(R.id.editTextIP)).setText("127.0.0.1");
        click(R.id.button_wifi_connect);
        waitForScreen(R.id.keyboard_btn);
    }

    /** The PC goes away; the app sees it when a send fails. */
    public void dropWifi() throws Exception {
        (peer != null ? peer : server.accept()).close();
        for (int i = 0; i < 50 && WirelessConnectionFragment.connector.connected; i++) {
            WirelessConnectionFragment.connector.send("#;");
            Thread.sleep(20);
        }
    }
}
