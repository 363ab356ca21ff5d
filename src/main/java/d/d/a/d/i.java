/*
 * Adapts eight callbacks of an ad interface onto the cg listener returned by
 * AbstractAdViewAdapter.zza. Each override reads the listener, passes the same marker string to
 * p.j and an event label to p.l3, and then calls one method on listener.a. The adapter field is
 * the only state this class holds. D0 is the only method that builds its own argument, and r0 is
 * the only one that changes anything after forwarding.
 */
package d.d.a.d;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import d.d.b.a.c.n.p;
import d.d.b.a.f.a.bg;
import d.d.b.a.f.a.cg;
import d.d.b.a.f.a.gg;
import d.d.b.a.f.a.vf;

/**
 * Forwards each callback to the cg listener from zza, passing an ObjectWrapper of the adapter, and
 * logs any RemoteException instead of rethrowing it.
 */
public final class i implements d.d.b.a.a.y.c_2 {
    public final AbstractAdViewAdapter adapter;

    public i(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void G() {
        // Passes the label onVideoStarted to p.l3 and forwards the wrapped adapter to V4.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onVideoStarted.");
        try {
            listener.a.V4(ObjectWrapper.wrap(this.adapter));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void I() {
        // Passes the label onVideoCompleted to p.l3 and forwards the wrapped adapter to v4.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onVideoCompleted.");
        try {
            listener.a.v4(ObjectWrapper.wrap(this.adapter));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void D0(vf reward) {
        // Converts reward into a gg of its type and amount before forwarding, defaulting to null
        // and 0.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onRewarded.");
        try {
            bg callback = listener.a;
            IObjectWrapper wrapper = ObjectWrapper.wrap(this.adapter);
            // The type and amount are read in separate try blocks, so one failed read does not
            // stop the other. For example, a null reward.a gives gg(null, 0), while D() throwing
            // and E0() returning 5 gives gg(null, 5).
            String type = null;
            if (reward.a != null) {
                try {
                    type = reward.a.D();
                } catch (RemoteException e) {
                    p.Z2("Could not forward getType to RewardItem", e);
                }
            }
            int amount = 0;
            if (reward.a != null) {
                try {
                    amount = reward.a.E0();
                } catch (RemoteException e) {
                    p.Z2("Could not forward getAmount to RewardItem", e);
                }
            }
            callback.G6(wrapper, new gg(type, amount));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void C0() {
        // Passes the label onAdLoaded to p.l3 and forwards the wrapped adapter to H1.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onAdLoaded.");
        try {
            listener.a.H1(ObjectWrapper.wrap(this.adapter));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void i0(int errorCode) {
        // Passes the label onAdFailedToLoad to p.l3 and hands errorCode to i4 unchanged, together
        // with the wrapped adapter.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onAdFailedToLoad.");
        try {
            listener.a.i4(ObjectWrapper.wrap(this.adapter), errorCode);
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void r0() {
        // Passes the label onAdClosed to p.l3 and forwards to R5, then clears the stored listener.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onAdClosed.");
        try {
            listener.a.R5(ObjectWrapper.wrap(this.adapter));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
        // This runs after the try block, so the listener is cleared even when R5 throws. Because
        // it follows the forward, R5 still reaches the old listener.
        AbstractAdViewAdapter.zza(this.adapter, null);
    }

    @Override
    public final void u0() {
        // Passes the label onAdLeftApplication to p.l3 and forwards the wrapped adapter to k3.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onAdLeftApplication.");
        try {
            listener.a.k3(ObjectWrapper.wrap(this.adapter));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void v0() {
        // Passes the label onAdOpened to p.l3 and forwards the wrapped adapter to F3.
        cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
        p.j("#008 Must be called on the main UI thread.");
        p.l3("Adapter called onAdOpened.");
        try {
            listener.a.F3(ObjectWrapper.wrap(this.adapter));
        } catch (RemoteException e) {
            p.j3("#007 Could not call remote method.", e);
        }
    }
}
