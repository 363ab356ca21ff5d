package d.d.b.a.f.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for Google Mobile Ads' mediation rewarded video listener (the SDK is not served):
 * metadata changed, video started, video completed, rewarded, loaded, failed to load, closed,
 * left application, opened; each names the adapter by its wrapper.
 */
public interface bg {
    void g0(Bundle metadata) throws RemoteException;

    void V4(IObjectWrapper adapter) throws RemoteException;

    void v4(IObjectWrapper adapter) throws RemoteException;

    void G6(IObjectWrapper adapter, gg reward) throws RemoteException;

    void H1(IObjectWrapper adapter) throws RemoteException;

    void i4(IObjectWrapper adapter, int errorCode) throws RemoteException;

    void R5(IObjectWrapper adapter) throws RemoteException;

    void k3(IObjectWrapper adapter) throws RemoteException;

    void F3(IObjectWrapper adapter) throws RemoteException;
}
