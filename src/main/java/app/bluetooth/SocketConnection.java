package app.bluetooth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.StrictMode;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Connects a TCP socket to a server and sends line-based text messages once connected.
 */
public class SocketConnection {

    /**
     * Static, so every SocketConnection shares the same socket, and creating a new instance resets
     * it to null.
     */
    public static Socket socket;
    public ProgressDialog progressDialog;
    public StrictMode.ThreadPolicy threadPolicy;

    //Host address of the server
    public String serverIp;

    //Writer for outgoing messages
    public PrintWriter writer;
    public boolean connected = false;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SocketConnection(){
        socket = null;
        writer = null;
        connected = false;
    }

    public static void showToast(SocketConnection connection, Context context, String toast) {
        // Posts to the main looper because a Toast must be shown from the UI thread, while callers
        // may be on a background thread.
        new Handler(context.getMainLooper()).post(new ShowToastTask(connection, context, toast));
    }

    public static void dismissProgress(SocketConnection connection, Context context){
        new Handler(context.getMainLooper()).post(new DismissProgressDialogTask(connection));
    }

    //This connects to Socket Server in the background
    public class ConnectTask extends AsyncTask<String, Void, Void> {

        public Context context;
        public ConnectTask(Context context){
            this.context = context;
        }

        @Override
        public Void doInBackground(String... params) {       //params contain host name and port number
            try {
                String hostName = params[0];                //Host Name of the Host
                // Throws NumberFormatException if params[1] is not a number; only IOException is
                // caught below.
                int port = Integer.parseInt(params[1]);     //Extract port nummber from Params

                InetSocketAddress socketAddress = new InetSocketAddress(hostName, port);
                socket = new Socket();

                socket.setKeepAlive(true);                  //Keep the socket alive and established all the time
                socket.setTcpNoDelay(true);                 // This helps to send packet immediately
                // Waits at most 500 ms; a timeout surfaces as an IOException, so connected stays
                // false.
                socket.connect(socketAddress, 500);   // Time out for connection set to 500 ms

                // Autoflush is on, so each println in send() goes out at once.
                writer = new PrintWriter(socket.getOutputStream(), true);
                connected = true;

            } catch (IOException e){
                showToast(SocketConnection.this, context, "Failed to connect");
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result){
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the IP is saved and the dialog closed here
            // only after a successful connect.
            if(connected) {
                showToast(SocketConnection.this, context, "Connection Established");
                dismissProgress(SocketConnection.this, context);
                ConnectionSettings.ipAddress = serverIp;

                preferences = context.getSharedPreferences("connection", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("IP", serverIp);
                // commit() writes synchronously, so the saved IP is on disk before this method
                // returns.
                editor.commit();
            }
            else
                dismissProgress(SocketConnection.this, context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is posted to the main looper, so it may appear after the background work
            // has begun.
            new Handler(context.getMainLooper()).post(new ShowProgressDialogTask(SocketConnection.this, context));

        }
    }

    //Runs on the main thread; ConnectTask handles the network IO in the background

    public void connect(Context context , String hostName, int port){
        serverIp = hostName;
        new ConnectTask(context).execute(hostName, String.valueOf(port));

        /* Allow network operations on the main thread */
        threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
    }

    public void send(String msg){
        // Messages are dropped silently while not connected.
        if(connected) {
            writer.println(msg);
            // PrintWriter does not throw on write failure, so checkError is the only sign of a
            // broken stream and marks the connection lost.
            if(writer.checkError())
                connected = false;
        }
    }

}
