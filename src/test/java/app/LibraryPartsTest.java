/*
 * Robolectric tests for several library-side parts: the keyed Parcel writer and reader b_2, the
 * Helpers utilities, the ad adapter's callback objects h and i, the pager adapter c.y.a.a_2 and
 * the Orientation enum. Each test builds its inputs directly, with no activity, and checks return
 * values, an exception message or a list of recorded calls. The recorder helper turns a dynamic
 * proxy of bg into a log of method names with argument summaries, and the adapter test compares
 * that log in order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Xml;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.Orientation;
import app.util.Helpers;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import c.x.b_2;
import d.d.a.d.h;
import d.d.a.d.i;
import d.d.b.a.f.a.bg;
import d.d.b.a.f.a.cg;
import d.d.b.a.f.a.gg;
import d.d.b.a.f.a.vf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void keyedParcelEntriesAreFoundByKeyAndNested() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        // Three top-level entries are written with keys 1, 2 and 5, and entry 2 holds a nested
        // entry 7, so the reader below can skip, descend and miss.
        writer.l(1);
        parcel.writeInt(10);
        writer.l(2);
        // The nested writer works on the same Parcel, so its entry 7 lands inside entry 2 and must
        // be closed before the outer writer opens entry 5.
        b_2 inner = (b_2) writer.b();
        inner.l(7);
        parcel.writeInt(70);
        inner.a();
        writer.l(5);
        parcel.writeInt(50);
        writer.a();

        // Rewinds to the start so the reader sees exactly what the writers produced.
        parcel.setDataPosition(0);
        b_2 reader = new b_2(parcel);
        // Entry 1 is never read; h(2) must find entry 2 by moving past it.
        assertTrue(reader.h(2));
        b_2 nested = (b_2) reader.b();
        assertTrue(nested.h(7));
        assertEquals(70, parcel.readInt());
        // Key 8 was never written inside entry 2, so the nested search fails; the outer reader
        // then misses key 3 and must still find 5 after that miss.
        assertFalse(nested.h(8));
        assertFalse(reader.h(3));
        assertTrue(reader.h(5));
        assertEquals(50, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void helpersComputeBuildAndCheck() throws Exception {
        // Pins exact results for these arguments: 10 from mapRange and 11 from scaleInt, with zero
        // float tolerance, so any rounding change fails.
        assertEquals(10f, Helpers.mapRange(5, 2, 3, 1), 0f);
        assertEquals(11, Helpers.scaleInt(7, 3, 2, 1));
        // A bare RecyclerView has no adapter and no layout manager, so the label must print null
        // for both and name the application as the context.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        assertTrue(Helpers.appendExceptionLabel(list, new StringBuilder("x")).matches(
                "x .*RecyclerView.*, adapter:null, layout:null, context:.*Application.*"));
        // The parser is advanced once, onto the start tag, so that it has a position to describe;
        // only the given suffix is checked.
        org.xmlpull.v1.XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        assertTrue(Helpers.appendPositionDescription(parser, new StringBuilder(), "!").endsWith("!"));
        try {
            // The null third argument must make the call throw a NullPointerException whose
            // message is the label passed fourth.
            Helpers.putStringPair("key", "the key", null, "the value", new java.util.LinkedHashMap(), "key", null);
            // Reached only if the call returned, which would mean the null value was accepted.
            throw new AssertionError("a null value was put");
        } catch (NullPointerException expected) {
            assertEquals("the value", expected.getMessage());
        }

        Object target = new Object();
        Parcel parcel = Parcel.obtain();
        // An ObjectWrapper's binder goes through a Parcel and asInterface reads it back;
        // assertSame checks that unwrapping gives the very same object.
        parcel.writeStrongBinder(ObjectWrapper.wrap(target).asBinder());
        parcel.setDataPosition(0);
        assertSame(target, ObjectWrapper.unwrap(Helpers.asInterface(parcel)));
    }

    public static bg recorder(AbstractAdViewAdapter adapter, List<String> calls) {
        // Each call on the proxy appends one line to calls and returns null. Wrapped objects must
        // be the adapter itself and add nothing to the line; gg adds its a and b fields, a Bundle
        // adds its "id", and anything else adds its string form.
        return (bg) Proxy.newProxyInstance(bg.class.getClassLoader(), new Class[]{bg.class}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args) {
                if (arg instanceof IObjectWrapper) {
                    assertSame(adapter, ObjectWrapper.unwrap((IObjectWrapper) arg));
                } else if (arg instanceof gg) {
                    call.append(" ").append(((gg) arg).a).append(" ").append(((gg) arg).b);
                } else if (arg instanceof Bundle) {
                    call.append(" ").append(((Bundle) arg).getString("id"));
                } else {
                    call.append(" ").append(arg);
                }
            }
            calls.add(call.toString());
            return null;
        });
    }

    @Test
    public void adapterCallbacksReachTheMediationListener() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter();
        List<String> calls = new ArrayList<>();
        // zza installs the listener wrapper that the callbacks report to; after r0, zza(adapter)
        // reads it back as null.
        AbstractAdViewAdapter.zza(adapter, new cg(recorder(adapter, calls)));
        i callbacks = new i(adapter);
        callbacks.C0();
        // The item names "coins" but fails on E0, and the expected line "G6 coins 0" shows that 0
        // is recorded for the failing amount.
        callbacks.D0(new vf(new vf.Item() {
            public String D() {
                return "coins";
            }

            public int E0() throws RemoteException {
                throw new RemoteException();
            }
        }));
        callbacks.D0(new vf(null));
        callbacks.i0(3);

        // With no metadata supplier set, d() records "g0 null"; after a.e supplies a Bundle whose
        // id is "ad-1", the next d() records "g0 ad-1".
        adapter.interstitialAd = new InterstitialAd(null);
        new h(adapter).d();
        Bundle metadata = new Bundle();
        metadata.putString("id", "ad-1");
        adapter.interstitialAd.a.e = () -> metadata;
        new h(adapter).d();

        // r0 records "R5" and clears the listener.
        callbacks.r0();
        assertNull(AbstractAdViewAdapter.zza(adapter));
        assertEquals(List.of("H1", "G6 coins 0", "G6 null 0", "i4 3", "g0 null", "g0 ad-1", "R5"), calls);
    }

    @Test
    public void pagerAdapterAndOrientationServeTheirCallers() {
        // A one-element array, so the anonymous observer can change the count.
        int[] changes = {0};
        // A minimal pager adapter in which only f does work, registering the observer with the
        // observable field a.
        c.y.a.a_2 adapter = new c.y.a.a_2() {
            public int c() { return 2; }
            public void g(ViewGroup container) { }
            public Object d(ViewGroup container, int position) { return position; }
            public void a(ViewGroup container, int position, Object object) { }
            public void b(ViewGroup container) { }
            public void e(Parcelable state, ClassLoader loader) { }
            public void f(DataSetObserver observer) { a.registerObserver(observer); }
        };
        adapter.f(new DataSetObserver() {
            public void onChanged() {
                changes[0]++;
            }
        });
        // One notifyChanged on a must reach the registered observer exactly once.
        adapter.a.notifyChanged();
        assertEquals(1, changes[0]);
        assertEquals(Orientation.LANDSCAPE, Orientation.valueOf("LANDSCAPE"));
    }
}
