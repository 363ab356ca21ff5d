/*
 * Click handler that asks the platform to grant the camera permission for the given activity. The
 * answer arrives in that activity's permission-result callback with request code 0.
 */
package app.bluetooth;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.draroza.pckeyboard.QRCodeRead;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final QRCodeRead activity;
    public CameraPermissionClickListener(QRCodeRead act){
        this.activity = act;
    }
    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{ Manifest.permission.CAMERA },
                0);
    }
}
