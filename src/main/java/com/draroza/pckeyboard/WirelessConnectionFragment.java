/*
 * Connects over WiFi on port 7007, either to a typed address or to one from a QR scan. The connect
 * button saves the typed address to the "connection" preferences, calls the shared static
 * connector and starts NavigateToMouseTask. A QR result with code 512 may hold several
 * comma-separated addresses, and ConnectTask probes them one by one before connecting. While a
 * connection is open, pausing this screen shows a loaded interstitial ad unless a scan is pending.
 */
package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.bluetooth.ConnectionSettings;
import app.bluetooth.DismissConnectingDialogTask;
import app.bluetooth.NavigateToMouseTask;
import app.bluetooth.NavigateToWifiTask;
import app.bluetooth.PollAndNavigateTask;
import app.bluetooth.ShowConnectingDialogTask;
import app.bluetooth.SocketConnection;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;

public class WirelessConnectionFragment extends Fragment {

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Static, so every instance of this fragment, including one created on returning here, sees
     * the same connection and connected state.
     */
    public static SocketConnection connector = new SocketConnection();
    public EditText ipEditText;

    /**
     * True only between launching the QR scanner and its result arriving.
     */
    public boolean qrScanPending = false;

    /**
     * Set by the QR result handler: false before probing, and true once any listed address
     * accepted a connection.
     */
    public static boolean ipReachable = false;
    public static boolean navigationReady = false;

    /**
     * Reachability probe on raw AsyncTask types: params[0] is the address and params[1] the port
     * as a string. The result is Boolean true only if a TCP connect finishes within 500 ms. The
     * socket is closed at once, since the real connection is made by connector.
     */
    public class ConnectTask extends AsyncTask {
        public Context context;

        public ConnectTask(Context context) {
            this.context = context;
        }
        @Override
        public void onPreExecute() {
            showConnectingDialog(WirelessConnectionFragment.this, context);
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Attempt to connect
            try {
                String ip = (String) params[0];
                int port = Integer.parseInt((String) params[1]);

                SocketAddress socketAddress = new InetSocketAddress(ip, port);

                // Create and connect the socket
                Socket sock = new Socket();
                // Waits at most 500 ms; a timeout, a refusal or a non-numeric port throws and is
                // reported as false.
                sock.connect(socketAddress, 500);

                // Clean up
                sock.close();
                dismissConnectingDialog(WirelessConnectionFragment.this, context);

                return true;
            } catch (Exception e) {
                // Both paths post the dismissal, so the connecting dialog closes whatever the
                // outcome.
                dismissConnectingDialog(WirelessConnectionFragment.this, context);
                return false;

            }
        }

        @Override
        public void onPostExecute(Object connected) {
            super.onPostExecute(connected);
        }
    }

    /**
     * Posts through a Handler on the context's main looper, so it may be called from any thread;
     * context must not be null.
     */
    public static void showConnectingDialog(final WirelessConnectionFragment frag, final Context context){
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new ShowConnectingDialogTask(frag, context));
    }

    public static void dismissConnectingDialog(final WirelessConnectionFragment frag, final Context context){
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new DismissConnectingDialogTask(frag));
    }

    public ProgressDialog progressDialog;

    /**
     * Only resultCode 512 is handled; requestCode is ignored, and any other result just clears
     * qrScanPending. The address is read from ConnectionSettings.ipAddress, not from data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        qrScanPending = false;
        switch (resultCode){
            case 512:
                ipReachable = false;
                // A comma means a list. The split below also drops the spaces around each comma,
                // so "a , b" yields "a" and "b".
                if(ConnectionSettings.ipAddress.contains(",")){
                    // Try each address and keep the first one that accepts a connection.
                    String[] ipAddresses = ConnectionSettings.ipAddress.split("\\s*,\\s*");
                    List<String> ipAddressList = Arrays.asList(ipAddresses);
                    for(String ipAddress : ipAddressList){
                        boolean ret = false;
                        try {
                            // Disables every StrictMode check on the current thread, and the
                            // relaxed policy stays in place after this handler returns.
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            if (!ipReachable) {
                                // get() blocks until the probe finishes, so the addresses are
                                // tried strictly in order, each waiting up to 500 ms, and the
                                // first true result stops the loop.
                                ret = (Boolean) new ConnectTask(getContext()).execute(ipAddress, String.valueOf(7007)).get();
                                if (ret) {
                                    ipReachable = true;
                                    // The list is replaced by the single working address, so the
                                    // connect below and later code use only that one.
                                    ConnectionSettings.ipAddress = ipAddress;
                                    break;
                                }

                            }
                        } catch (Exception e) {
                            ret = false;
                        }
                    }
                    // When nothing answered there is no connect, but the NavigateToWifiTask thread
                    // below is still started, as in the other branches.
                    if(!ipReachable) {
                        Toast.makeText(getContext(), "Invalid IP", Toast.LENGTH_SHORT).show();
                    } else {
                        connector.connect(getActivity(), ConnectionSettings.ipAddress, 7007);
                    }
                }else{
                    connector.connect(getActivity(), ConnectionSettings.ipAddress, 7007);
                }


                new Thread(new NavigateToWifiTask(this)).start();

                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Lock the activity to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wireless_connection, container, false);
    }

    public InterstitialAd interstitialAd;
    public AdView adView;

    @Override
    public void onPause(){
        // The ad appears only when it has loaded, no scan is pending and the connector reports
        // connected.
        if (interstitialAd.isLoaded()) {
            if(!qrScanPending && connector.connected) {
                interstitialAd.show();
            }
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Writes MainActivity's static screen state; onResume sets screenMode again when the
        // screen comes back.
        MainActivity.screenMode = 1;
        MainActivity.connectionType = 1;

        // Mode 0 is MODE_PRIVATE, and the "IP" key is written by the connect button below.
        preferences = getActivity().getSharedPreferences("connection", 0);
        preferencesEditor = preferences.edit();

        ipEditText = getActivity().findViewById(R.id.editTextIP);
        if(preferences.contains("IP")){
            ipEditText.setText(preferences.getString("IP", "DEFAULT"));
        }

        // Load ads to the view:
        adView = view.findViewById(R.id.adViewWiFi);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Load interstitial ads to the view:
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequestInter = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequestInter);

        // Requests a new ad after each close, so a later pause can show another one.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                AdRequest adRequestInter = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequestInter);
            }
        });

        navigationReady = false;
        new Thread(new PollAndNavigateTask(this)).start();

        view.findViewById(R.id.button_wifi_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connects only when not already connected; otherwise it goes straight to the
                // mouse screen.
                if(!connector.connected){
                    // Get IP address
                    String deviceIP = ipEditText.getText().toString();
                    ConnectionSettings.ipAddress = deviceIP;

                    preferencesEditor.putString("IP", deviceIP);
                    // commit writes synchronously, so the address is saved before the connection
                    // attempt, whether or not that attempt succeeds.
                    preferencesEditor.commit();

                    connector.connect(getActivity(), ConnectionSettings.ipAddress, 7007);

                    new Thread(new NavigateToMouseTask(WirelessConnectionFragment.this)).start();


                } else {
                    NavHostFragment.findNavController(WirelessConnectionFragment.this).navigate(R.id.action_wifi_connection_to_mouse);
                    Toast.makeText(getActivity(), "Already Connnected", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.button_scan_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(WirelessConnectionFragment.this).navigate(R.id.action_SecondFragment_to_FirstFragment);
                Intent qrReadIntent = new Intent(getContext(), QRCodeRead.class);
                // Request code 1 is not checked by onActivityResult, which switches on the result
                // code only.
                startActivityForResult(qrReadIntent, 1);
                // The flag is set after the activity starts. It suppresses the interstitial in
                // onPause while the scanner is open.
                qrScanPending = true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MainActivity activity = ((MainActivity) getActivity());
        activity.getSupportActionBar().setTitle("PC Keyboard");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again on each resume, such as when returning from the QR scanner activity.
        MainActivity.screenMode = 1;

        MainActivity activity = ((MainActivity) getActivity());
        activity.getSupportActionBar().setTitle("WiFi Connection");
    }

}
