package d.d.b.a.f.a;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads' reward item (the SDK is not served): a is the remote item that
 * tells its type (D) and amount (E0), or null when there is none.
 */
public class vf {
    public final Item a;

    public vf(Item item) {
        this.a = item;
    }

    public interface Item {
        String D() throws RemoteException;

        int E0() throws RemoteException;
    }
}
