package com.draroza.pckeyboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.bluetooth.CameraPermissionClickListener;
import app.bluetooth.ConnectionSettings;

import java.io.IOException;

/**
 * Reads the PC's address from a QR code. Once the camera is allowed, each preview frame is decoded
 * until one holds a QR code; its text goes to ConnectionSettings.ipAddress and the activity
 * finishes with result code 512.
 */
public class QRCodeRead extends AppCompatActivity implements Camera.PreviewCallback
{
    public Camera camera;
    public SurfaceView preview;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_read);
        preview = findViewById(R.id.camera_preview);
        findViewById(R.id.camera_permission_btn).setOnClickListener(new CameraPermissionClickListener(this));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one CameraPermissionClickListener asks with.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    public void openCamera()
    {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) { }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        // Preview frames are NV21: their first width x height bytes are the luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            ConnectionSettings.ipAddress = text;
            setResult(512);
            finish();
        } catch (ReaderException e) {
            // No QR code in this frame; the next one is tried.
        }
    }

    @Override
    public void onDestroy()
    {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
