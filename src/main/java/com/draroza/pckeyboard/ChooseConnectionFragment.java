/*
 * Shows a portrait-locked screen with two buttons that navigate to the Wi-Fi or Bluetooth
 * connection screens, plus a banner ad. It also sets MainActivity's screen mode to 0 when the view
 * is created.
 */
package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ChooseConnectionFragment extends Fragment
{
    public AdView adView;


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_choose_connection, container, false);
    }
    @Override
    public void onViewCreated(View v,Bundle savedInstanceState)
    {
        // One catch covers all of the setup. If a lookup or the ad load throws, the remaining
        // steps are skipped without notice.
        try {
            // Set to 0 here, where the Bluetooth screen uses 2.
            MainActivity.screenMode = 0;

            v.findViewById(R.id.wifi_connect_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavHostFragment.findNavController(ChooseConnectionFragment.this).navigate(R.id.action_choose_connection_to_wifi);
                }
            });

            v.findViewById(R.id.bt_connect_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavHostFragment.findNavController(ChooseConnectionFragment.this).navigate(R.id.action_choose_connection_to_bluetooth);
                }
            });
            adView=v.findViewById(R.id.adViewChoose);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch (Exception error){}
    }
}
