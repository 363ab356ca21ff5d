/*
 * Shows a screen of media buttons. It locks portrait, sets screenMode to 7 for MainActivity's back
 * handling, gives each of nine buttons a fixed one-letter code for sendMediaCommand, and loads a
 * banner ad. sendMediaCommand wraps the code in '#' characters and sends it over the wireless
 * connector when that is connected. Otherwise it uses the Bluetooth connection when that is
 * running, or shows a "Not Connected" toast.
 */
package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

public class MediaFragment extends Fragment {

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The portrait lock is applied again on every view creation, so the fragment keeps it even
        // if the activity's setting has changed.
        getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 7 falls in onBackPressed's range of 4 to 8, so pressing back here checks the link before
        // leaving.
        MainActivity.screenMode = 7;

        // Each listener passes only its letter. For example, tapping play_pause_btn leads to "#z#"
        // being sent.
        view.findViewById(R.id.play_pause_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("z");
            }
        });

        view.findViewById(R.id.stop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("B");
            }
        });

        view.findViewById(R.id.prev_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("A");
            }
        });

        view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("C");
            }
        });

        view.findViewById(R.id.mute_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("d");
            }
        });

        view.findViewById(R.id.voldn_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("e");
            }
        });

        view.findViewById(R.id.volup_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("f");
            }
        });

        view.findViewById(R.id.shuffle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("R");
            }
        });

        view.findViewById(R.id.loop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMediaCommand("S");
            }
        });

        // A new banner request is made each time the view is created.
        AdView mAdView = view.findViewById(R.id.adViewmed);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Wireless is checked first, so when both links are up the command goes over wireless only.
     * Bluetooth is tried only when the wireless connector reports it is not connected.
     */
    public void sendMediaCommand(String command){
        try{
            // Any exception is swallowed, and the command is then dropped without a toast.
            if(WirelessConnectionFragment.connector.connected){
                WirelessConnectionFragment.connector.send("#"+command+"#");
            }else{
                if(BluetoothConnectionFragment.connection.running){
                    BluetoothConnectionFragment.connection.sendMessage("#"+command+"#");
                }else{
                    // The toast appears only when the wireless connector is not connected and the
                    // Bluetooth connection is not running.
                    Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception ignored){}
    }
}
