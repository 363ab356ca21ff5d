package app.bluetooth;

/*  Holds the host IP address of the last established connection
 */
public class ConnectionSettings {
    /**
     * Static and null until the first successful connect sets it.
     */
    public static String ipAddress;
}
