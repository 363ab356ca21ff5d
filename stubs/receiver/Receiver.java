/*
 * Stand-in for the PC side of the Wi-Fi link (the PC program is not part of this project): listens
 * on 127.0.0.1, port 7007 unless an argument names another, and prints each line that the app
 * sends, as received. Run it with: java stubs/receiver/Receiver.java [port]
 */

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Receiver {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7007;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Listening on 127.0.0.1:" + port);
            while (true) {
                // One client at a time: the app's address probes connect and close at once.
                try (Socket client = server.accept();
                     BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        System.out.println(line);
                    }
                } catch (java.io.IOException e) {
                    System.out.println("Connection lost: " + e.getMessage());
                }
            }
        }
    }
}
