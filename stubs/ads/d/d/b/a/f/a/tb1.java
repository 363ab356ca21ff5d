package d.d.b.a.f.a;

/**
 * Stand-in for a Google Mobile Ads internal key type (the SDK is not served).
 */
public class tb1 {
}
