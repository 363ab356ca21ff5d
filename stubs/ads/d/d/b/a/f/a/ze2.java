package d.d.b.a.f.a;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads' internal interstitial (the SDK is not served): e is its remote
 * ad, which tells the ad's metadata (C), or null before it exists.
 */
public class ze2 {
    public Remote e;

    public interface Remote {
        Bundle C() throws RemoteException;
    }
}
