package d.d.b.a.f.a;

/**
 * Stand-in for Google Mobile Ads' mediation listener holder (the SDK is not served): a is the
 * listener that the adapter's callbacks reach.
 */
public class cg {
    public final bg a;

    public cg(bg listener) {
        this.a = listener;
    }
}
