package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Control screen, shown once a Wi-Fi or Bluetooth link is up. It opens the keyboard screen and the
 * media screen.
 */
public class ControlFragment extends Fragment
{
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_control, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        // 3 makes back ask to exit, and lets the link watchers return to their connection screen.
        MainActivity.screenMode = 3;
        // The keyboard screen hides the action bar; coming back from it shows the bar again.
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        v.findViewById(R.id.keyboard_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(ControlFragment.this).navigate(R.id.action_mouse_to_keyboard);
            }
        });

        v.findViewById(R.id.media_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(ControlFragment.this).navigate(R.id.action_mouse_to_media);
            }
        });
    }
}
