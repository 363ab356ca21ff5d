/*
 * Stateless static helpers for arithmetic mapping, string concatenation and StringBuilder appends,
 * logging, and unwrapping a binder from a Parcel. The methods that take a builder change the
 * caller's builder in place.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draroza.pckeyboard.FullKeyboardFragment;
import com.google.android.gms.dynamic.IObjectWrapper;

import d.d.b.a.c.n.p;
import d.d.b.a.f.a.dw1;
import d.d.b.a.f.a.tb1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {

   /**
    * fromSpan is used as a multiplier, not as a divisor: value 5, fromMin 1, fromSpan 2 and toMin
    * 10 give (5-1)*2+10 = 18.
    */
   public static float mapRange(float value, float fromMin, float fromSpan, float toMin) {
      return (value - fromMin) * fromSpan + toMin;
   }

   /**
    * Multiplies before dividing in int arithmetic and truncates toward zero: 7*3/2+1 = 21/2+1 =
    * 11. A divisor of 0 throws ArithmeticException, and a product beyond int range wraps first.
    */
   public static int scaleInt(int value, int multiplier, int divisor, int offset) {
      return value * multiplier / divisor + offset;
   }

   public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
      // exceptionLabel() is package-private, so its text is built from the public members.
      builder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
            .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
      return builder.toString();
   }

   public static String concatWithFragment(String before, Fragment fragment, String after) {
      return before + fragment + after;
   }

   public static String concatTwo(String first, String second) {
      return first + second;
   }

   public static String concatThree(String a, String b, String c) {
      return a + b + c;
   }

   /**
    * Returns the builder's whole content, including whatever it already held, not only a and b.
    */
   public static String appendTwo(StringBuilder builder, String a, String b) {
      builder.append(a);
      builder.append(b);
      return builder.toString();
   }

   public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
      builder.append(parser.getPositionDescription()).append(suffix);
      return builder.toString();
   }

   public static StringBuilder newStringBuilderFour(int initialCapacity, String first, String second, String third, String fourth) {
      return new StringBuilder(initialCapacity).append(first).append(second).append(third).append(fourth);
   }

   public static StringBuilder newStringBuilderOf(String text) {
      return new StringBuilder().append(text);
   }

   public static void sendButtonText(Button button, FullKeyboardFragment fragment) {
      fragment.sendText(button.getText().toString());
   }

   /**
    * Calls p.j1 with typeA and nameA, then with valueA and nameB, and only then puts typeB mapped
    * to valueB into the raw map. A LinkedHashMap keeps first-insertion order, and a repeated key
    * replaces only the value.
    */
   public static void putPair(tb1 typeA, String nameA, dw1 valueA,
                              String nameB,
                              LinkedHashMap map,
                              tb1 typeB, dw1 valueB) {
      p.j1(typeA, nameA);
      p.j1(valueA, nameB);
      map.put(typeB, valueB);
   }

   /**
    * String.valueOf turns null into "null", so lengthPlus(null, 1) is 5 and lengthPlus("ab", 1) is
    * 3.
    */
   public static int lengthPlus(String text, int offset) {
      return String.valueOf(text).length() + offset;
   }

   public static void putStringPair(String nameA, String nameB, dw1 valueA, String nameC,
                                    LinkedHashMap map, String keyA, dw1 valueB) {
      p.j1(nameA, nameB);
      p.j1(valueA, nameC);
      map.put(keyA, valueB);
   }

   public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
      builder.append(fragment);
      Log.d(tag, builder.toString());
   }

   /**
    * The returned exception has no message or cause; both go only to p.Q2, and the caller decides
    * whether to throw it.
    */
   public static RemoteException remoteException(String message, Throwable cause) {
      p.Q2(message, cause);
      return new RemoteException();
   }

   /**
    * The parcel is recycled before returning, so the caller must not read from it or reuse it
    * afterwards.
    */
   public static IObjectWrapper asInterface(Parcel parcel) {
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return result;
   }

   /**
    * initialCapacity only presizes the builder and never cuts the text; a negative value throws
    * NegativeArraySizeException.
    */
   public static String concatStringInt(int initialCapacity, String prefix, int number) {
      return new StringBuilder(initialCapacity).append(prefix).append(number).toString();
   }

   /**
    * The numbers are appended in decimal: ("ratio ", 3, "/", 4) gives "ratio 3/4".
    */
   public static String concatMixedFive(int initialCapacity, String a, int divisorValue, String separator, int denominatorValue) {
      return new StringBuilder(initialCapacity).append(a).append(divisorValue).append(separator).append(denominatorValue).toString();
   }

   public static String concatStringPair(int initialCapacity, String prefix, String value) {
      return new StringBuilder(initialCapacity).append(prefix).append(value).toString();
   }

   public static String concatStringTriple(int initialCapacity, String a, String b, String c) {
      return new StringBuilder(initialCapacity).append(a).append(b).append(c).toString();
   }

   public static String concatStringQuad(int initialCapacity, String a, String b, String c, String d) {
      return new StringBuilder(initialCapacity).append(a).append(b).append(c).append(d).toString();
   }
}
