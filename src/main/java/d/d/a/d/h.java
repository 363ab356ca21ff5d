/*
 * Forwards an ad-metadata change from an AbstractAdViewAdapter to its cg listener. It does nothing
 * unless both zzb and zza return non-null values. It then passes a Bundle, taken from the ad's e
 * field or else an empty one, to listener.a.g0. A RemoteException is handed to p.j3 and is not
 * rethrown.
 */
package d.d.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.d.b.a.c.n.p;
import d.d.b.a.f.a.cg;
import d.d.b.a.f.a.ze2;

public final class h extends d.d.b.a.a.y.a_2 {
    public final AbstractAdViewAdapter adapter;

    public h(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void d() {
        if (!(AbstractAdViewAdapter.zzb(this.adapter) == null || AbstractAdViewAdapter.zza(this.adapter) == null)) {
            ze2 internalAd = AbstractAdViewAdapter.zzb(this.adapter).a;
            Bundle bundle;
            try {
                // When e is null, an empty Bundle is used, and an empty Bundle is also used when
                // C() throws, so g0 always receives a non-null bundle.
                if (internalAd.e != null) {
                    bundle = internalAd.e.C();
                } else {
                    bundle = new Bundle();
                }
            } catch (RemoteException e) {
                p.j3("#008 Must be called on the main UI thread.", e);
                bundle = new Bundle();
            }
            cg listener = (cg) AbstractAdViewAdapter.zza(this.adapter);
            p.j("#008 Must be called on the main UI thread.");
            p.l3("Adapter called onAdMetadataChanged.");
            try {
                // The label passed to p.l3 names onAdMetadataChanged; a failure here is caught
                // separately from the bundle lookup above.
                listener.a.g0(bundle);
            } catch (RemoteException e) {
                p.j3("#007 Could not call remote method.", e);
            }
        }
    }
}
