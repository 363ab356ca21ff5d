/*
 * Lets the user pick a paired Bluetooth device by name and connect to it through the static shared
 * BluetoothConnectionThread. On view creation it lists bonded devices, or first asks the user to
 * enable Bluetooth and handles the answer in onActivityResult. Tapping a name runs ConnectTask,
 * which shows a progress dialog, connects off the main thread, starts helper threads and navigates
 * to the mouse screen on success, then hides the dialog and toasts the outcome. Banner and
 * interstitial ads are loaded here, and the interstitial is shown on pause when a connection is
 * running.
 */
package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdView;

import app.bluetooth.BluetoothConnectionThread;
import app.bluetooth.ConnectionWaiter;
import app.bluetooth.DialogDismisser;
import app.bluetooth.KeepAliveSender;
import app.bluetooth.NavigateOnFlagRunnable;
import app.bluetooth.ProgressDialogShower;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class BluetoothConnectionFragment extends Fragment
{
    public ProgressDialog progressDialog;

    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Static, so it is shared by every instance of this fragment; ConnectTask sets it to true
     * after a successful connection.
     */
    public static boolean connected = false;

    public static boolean discovering;
    /**
     * Static, so one connection outlives fragment recreation and later fragments reuse it.
     */
    public static BluetoothConnectionThread connection = new BluetoothConnectionThread();

    public ListView deviceList;
    public TextView statusText;
    public String [] deviceNames;
    public ArrayAdapter<String> deviceAdapter;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        //Don't let orientation of activity to be changed by user
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bluetooth_connection, container, false);
    }

    @Override
    public void onViewCreated(View v,Bundle saveInstanceState)
    {
        // Both MainActivity static fields are set to 2 here; onResume sets screenMode to 2 again.
        MainActivity.screenMode = 2;
        MainActivity.connectionType = 2;

        //Initialize Connection thread instance if not already initialized
        if(connection == null) {
            connection = new BluetoothConnectionThread();
        }

        //Initialize view variables
        deviceList = v.findViewById(R.id.listView);
        statusText = v.findViewById(R.id.textViewlist);

        discovering = false;

        new Thread(new NavigateOnFlagRunnable(this)).start();

        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stays null until loadPairedDevices succeeds, so taps before then do
                // nothing.
                if(deviceAdapter != null) {
                    try {
                        //Get name of selected device and start the connection process
                        String selectedDevice = deviceAdapter.getItem(position);
                        // The selected name is passed as the only element of the task's argument
                        // array.
                        new ConnectTask(getContext()).execute(new String[]{selectedDevice});
                    }
                    catch (Exception ex) {
                        Toast.makeText(getContext(), "Failed to connect", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        v.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDevices(BluetoothConnectionFragment.this);
            }
        });

        //Check if device Bluetooth is enabled
        boolean enabled = connection.adapter != null ? connection.adapter.isEnabled() : false;

        if(enabled) {
            try {
                // A failure here is swallowed, which leaves the list empty and deviceAdapter null.
                loadPairedDevices();
            }
            catch (Exception x) { }
        }
        else {
            //Ask user to enable Bluetooth
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is matched in onActivityResult to handle the user's answer.
            startActivityForResult(enableBtIntent, 1);
        }

        adView=v.findViewById(R.id.adViewbt);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequestInter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInter);
        // Reloading after each close keeps an ad ready for the next onPause.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Joins the bonded device names with commas and then splits them again. For devices "A" and
     * "B", s becomes "A,B," and the split gives ["A","B"], because trailing empty strings are
     * dropped. With no bonded devices the split of "" gives [""], so the list shows one blank row.
     * A name that contains a comma appears as several rows.
     */
    public final void loadPairedDevices(){
        Set<BluetoothDevice> pairedDevices = connection.adapter.getBondedDevices();
        String s = "";

        if (pairedDevices.size() > 0) {
            for (BluetoothDevice bt : pairedDevices) {
                s = new StringBuilder().append(s).append(bt.getName()).append(",").toString();
            }
        }

        List<String> stringList = Arrays.asList(s.split(","));
        deviceNames = new String[stringList.size()];
        int i = 0;
        for(String str : stringList) {
            deviceNames[i] = str;
            i++;
        }

        // The names are bound to text2 of the two-line platform layout.
        deviceAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text2, deviceNames);
        deviceList.setAdapter(deviceAdapter);
    }

    /**
     * Reloads the bonded-device list; no device discovery is started.
     */
    public static void scanDevices(BluetoothConnectionFragment fragment) {
        fragment.loadPairedDevices();
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        if(requestCode == 1) {
            // On success the list is loaded; on refusal the user goes back to the first fragment.
            if(resultCode == Activity.RESULT_OK) {
                //Device Bluetooth enabled
                loadPairedDevices();
            }
            else {
                //Device Bluetooth disabled
                //Return to home fragment
                NavHostFragment.findNavController(BluetoothConnectionFragment.this).navigate(R.id.action_ThirdFragment_to_FirstFragment);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MainActivity.screenMode = 2;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Bluetooth Connection");
    }

    @Override
    public void onPause()
    {
        // The interstitial appears only when it has loaded and the connection is running.
        if (interstitialAd.isLoaded())
            if(connection.running)
                interstitialAd.show();
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("PC Keyboard");
    }

    /**
     * Posts to the context's main looper, so it can be called from any thread.
     */
    public static void showProgressDialog(BluetoothConnectionFragment fragment, final Context context) {
        new Handler(context.getMainLooper()).post(new ProgressDialogShower(fragment, context));
    };

    public static void hideProgressDialog(BluetoothConnectionFragment fragment, final Context context) {
        new Handler(context.getMainLooper()).post(new DialogDismisser(fragment));
    };

    /**
     * Raw AsyncTask. onPreExecute shows the dialog, doInBackground attempts the connection, and
     * onPostExecute hides the dialog and reports the outcome.
     */
    public class ConnectTask extends AsyncTask {
        public Context context;

        public ConnectTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(BluetoothConnectionFragment.this, context);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String deviceName = ((String[])objects)[0];
            try {
                // If a connection is already running, nothing is attempted, and onPostExecute
                // still reports success.
                if(!connection.running) {
                    try {
                        // Exceptions are swallowed; success is judged afterwards by the running
                        // flag alone.
                        connection.connectToDevice(deviceName);
                    }
                    catch (Exception ex) { }

                    if(connection.running) {
                        // After a successful connection this starts the waiter and keep-alive
                        // threads, navigates to the mouse screen, and only then sets connected.
                        new Thread(new ConnectionWaiter()).start();
                        new Thread(new KeepAliveSender(BluetoothConnectionFragment.this)).start();
                        NavHostFragment.findNavController(BluetoothConnectionFragment.this).navigate(R.id.action_bluetooth_connection_to_mouse);
                        connected = true;
                    }
                }
            }
            catch(Exception ex) { }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            hideProgressDialog(BluetoothConnectionFragment.this, context);
            // The message is chosen by connection.running at the time of posting, not by the
            // task's result.
            Toast.makeText(context, connection.running ? "Connected successfully" : "Failed to connect", Toast.LENGTH_SHORT).show();
        }
    }

}
