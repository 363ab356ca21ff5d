package c.x;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the keyed Parcel writers and readers: the caches they hand on to nested readers, and the
 * entry calls that b_2 makes on a Parcel.
 */
public abstract class a_2
{
	public final ArrayMap<String, Method> readCache;
	public final ArrayMap<String, Method> writeCache;
	public final ArrayMap<String, Class>  parcelizerCache;

	public a_2(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache)
	{
		this.readCache = readCache;
		this.writeCache = writeCache;
		this.parcelizerCache = parcelizerCache;
	}

	/** Closes the open entry. */
	public abstract void a();

	/** A reader of the nested entries. */
	public abstract a_2 b();

	/** Moves to the entry with this key; false when there is none. */
	public abstract boolean h(int key);

	/** Opens an entry with this key. */
	public abstract void l(int key);
}
