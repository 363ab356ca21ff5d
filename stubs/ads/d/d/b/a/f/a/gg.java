package d.d.b.a.f.a;

/**
 * Stand-in for Google Mobile Ads' reward parcel (the SDK is not served): a is the reward's type,
 * b its amount.
 */
public class gg {
    public final String a;
    public final int b;

    public gg(String type, int amount) {
        this.a = type;
        this.b = amount;
    }
}
