package d.d.b.a.a.y;

import d.d.b.a.f.a.vf;

/**
 * Stand-in for Google Mobile Ads' rewarded video listener (the SDK is not served): rewarded,
 * closed, left application, video started, opened, video completed, failed to load, loaded.
 */
public interface c_2 {
    void D0(vf rewardItem);

    void r0();

    void u0();

    void G();

    void v0();

    void I();

    void i0(int errorCode);

    void C0();
}
