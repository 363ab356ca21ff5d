/*
 * Declares an abstract adapter over a ViewGroup container with position-indexed items, state
 * restored from a Parcelable, and a DataSetObservable that subclasses share for change
 * notification.
 */
package c.y.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * Abstract adapter that holds a data set observable.
 */
public abstract class a_2 {
	/**
	 * Created once per adapter and final, so every subclass notifies through this same instance.
	 */
	public final DataSetObservable a=new DataSetObservable();

	public abstract int c();

	public abstract void g(ViewGroup container);

	public abstract Object d(ViewGroup container, int position);

	public abstract void a(ViewGroup container, int position, Object object);

	public abstract void b(ViewGroup container);

	public abstract void e(Parcelable state, ClassLoader loader);

	public abstract void f(DataSetObserver observer);
}
