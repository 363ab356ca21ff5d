/*
 * Drives the Wi-Fi connection flow under Robolectric: a typed address, a scanned QR code, a
 * comma-separated address list, and the return to the Wi-Fi screen when the link drops. Base-class
 * helpers such as launch, click, waitForScreen, startPeer, connectWifi and dropWifi do the setup.
 * scanQr opens the scanner and hands back its pending intent, which tests answer with result code
 * 512, and sendKey taps the "a" key and returns nextLine().
 */
package com.draroza.pckeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.EditText;

import app.bluetooth.ConnectionSettings;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class WifiTest extends AppTestBase {
    @Test
    public void typedAddressConnectsIsSavedAndOpensTheControlScreen() throws Exception {
        connectWifi();
        assertTrue(ShadowToast.showedToast("Connection Established"));
        // The address is kept under "IP" in the "connection" preferences, and the next launch
        // reads it back into the address field.
        assertEquals("127.0.0.1", context().getSharedPreferences("connection", 0).getString("IP", null));

        launch(false);
        click(R.id.wifi_connect_btn);
        waitForScreen(R.id.button_wifi_connect);
        assertEquals("127.0.0.1", ((EditText) view(R.id.editTextIP)).getText().toString());
        click(R.id.button_wifi_connect);
        // The link from connectWifi is still open, so this tap does not connect again and goes
        // straight to the control screen.
        assertEquals("Already Connnected", ShadowToast.getTextOfLatestToast());
        waitForScreen(R.id.keyboard_btn);
    }

    @Test
    public void refusedAddressToastsAndStays() throws Exception {
        launch(false);
        click(R.id.wifi_connect_btn);
        waitForScreen(R.id.button_wifi_connect);
        ((EditText) view(R.id.editTextIP)).setText("127.0.0.2");
        click(R.id.button_wifi_connect);
        // Waits up to 5000 ms for the toast, then sleeps and idles so any screen change queued
        // after the failure runs before the check that the screen stayed.
        waitFor("the failure", 5000, () -> ShadowToast.showedToast("Failed to connect"));
        Thread.sleep(1000);
        idle();
        assertNotNull(view(R.id.button_wifi_connect));
    }

    @Test
    public void qrCodeFromTheCameraIsUsed() throws Exception {
        startPeer();
        IntentForResult scan = scanQr();
        QRCodeRead reader = Robolectric.buildActivity(QRCodeRead.class, scan.intent).setup().get();
        assertNull(reader.camera);
        reader.findViewById(R.id.camera_permission_btn).performClick();
        assertEquals(0, shadowOf(reader).getLastRequestedPermission().requestCode);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The test grants CAMERA and calls the callback with request code 0, the same code the
        // button requested with; only then does reader.camera exist.
        reader.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // An all-zero frame of 640*480*3/2 = 460800 bytes, the NV21 size, holds no code, so the
        // reader keeps running.
        shadowOf(reader.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertFalse(reader.isFinishing());
        shadowOf(reader.camera).invokePreviewCallback(frame("127.0.0.1"));
        assertTrue(reader.isFinishing());
        // 512 marks a successful scan; the scanned text lands in the static
        // ConnectionSettings.ipAddress, which the activity reads once it receives that code.
        assertEquals(512, shadowOf(reader).getResultCode());
        assertEquals("127.0.0.1", ConnectionSettings.ipAddress);

        shadowOf(activity).receiveResult(scan.intent, 512, null);
        waitForScreen(R.id.keyboard_btn);
        assertEquals("#a;", sendKey());
    }

    @Test
    public void addressListIsProbedInOrder() throws Exception {
        startPeer();
        IntentForResult scan = scanQr();
        ConnectionSettings.ipAddress = "127.0.0.2, 127.0.0.1";
        shadowOf(activity).receiveResult(scan.intent, 512, null);
        waitForScreen(R.id.keyboard_btn);
        assertEquals("127.0.0.1", ConnectionSettings.ipAddress);
        assertEquals("#a;", sendKey());
    }

    @Test
    public void addressListWithNoAnswerToastsInvalidIp() {
        IntentForResult scan = scanQr();
        // No peer is started here, so neither address answers and the activity toasts instead of
        // changing screen.
        ConnectionSettings.ipAddress = "127.0.0.2,127.0.0.3";
        shadowOf(activity).receiveResult(scan.intent, 512, null);
        assertEquals("Invalid IP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void droppedLinkOnTheControlScreenGoesBackToTheWifiScreen() throws Exception {
        connectWifi();
        dropWifi();
        waitForScreen(R.id.button_wifi_connect);
    }

    @Test
    public void droppedLinkAfterARecreateGoesBackToTheWifiScreen() throws Exception {
        connectWifi();
        // The drop must still be noticed by the recreated activity instance.
        recreate();
        dropWifi();
        waitForScreen(R.id.button_wifi_connect);
    }

    public IntentForResult scanQr() {
        launch(false);
        click(R.id.wifi_connect_btn);
        waitForScreen(R.id.button_scan_qr);
        click(R.id.button_scan_qr);
        // This intent is the one each test later answers through receiveResult.
        IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QRCodeRead.class.getName(), scan.intent.getComponent().getClassName());
        return scan;
    }

    public String sendKey() throws Exception {
        click(R.id.keyboard_btn);
        waitForScreen(R.id.a_btn);
        click(R.id.a_btn);
        return nextLine();
    }

    /** A 640x480 NV21 preview frame that shows the text as a QR code. */
    public static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 leaves the chroma half, from byte 640*480 on, colourless.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The 300x300 code is centred in the luma plane: (640-300)/2 = 170 and (480-300)/2
                // = 90, so it covers x 170..469 and y 90..389; dark modules become 0, every other
                // luma byte 255.
                boolean dark = x >= 170 && x < 470 && y >= 90 && y < 390 && code.get(x - 170, y - 90);
                frame[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
