package d.d.b.a.a.y;

/**
 * Stand-in for a Google Mobile Ads callback base (the SDK is not served): d() reports that the
 * ad's metadata changed.
 */
public abstract class a_2 {
    public abstract void d();
}
