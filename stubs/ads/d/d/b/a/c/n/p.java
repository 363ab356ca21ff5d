package d.d.b.a.c.n;

import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' logging and checks (the SDK is not served).
 */
public class p {
    public static final String TAG = "Ads";

    /** Throws when not on the main thread. */
    public static void j(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws a NullPointerException naming the value when it is null. */
    public static void j1(Object value, Object name) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(name));
        }
    }

    public static void l3(String message) {
        Log.d(TAG, message);
    }

    public static void j3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void Q2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void Z2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
