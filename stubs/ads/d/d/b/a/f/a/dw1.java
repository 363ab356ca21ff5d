package d.d.b.a.f.a;

/**
 * Stand-in for a Google Mobile Ads internal value type (the SDK is not served).
 */
public class dw1 {
}
