package c.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Writes keyed entries into a Parcel, each as a length slot, the key, then the payload, so a
 * reader can skip whole entries by length.
 */
public class b_2 extends a_2
{
	public final Parcel e;

	public final SparseIntArray d_4 = new SparseIntArray();
	public final int    f;
	public final int    g;
	public final String h;

	public int i = -1;
	public int j = 0;
	public int k = -1;

	public b_2(Parcel parcel)
	{
		this(
				parcel,
				parcel.dataPosition(),
				parcel.dataSize(),
				"",
				new ArrayMap<String, Method>(),
				new ArrayMap<String, Method>(),
				new ArrayMap<String, Class>()
		);
	}

	public b_2(
			Parcel parcel, int dataStart, int dataEnd, String label,
			ArrayMap<String, Method> a, ArrayMap<String, Method> b, ArrayMap<String, Class> c
	)
	{
		super(a, b, c);
		this.e = parcel;
		this.f = dataStart;
		this.g = dataEnd;
		// Reading starts at the first entry of this range.
		this.j = this.f;
		this.h = label;
	}

	@Override
	public void l(int key)
	{
		a();

		i = key;

		int position = e.dataPosition();
		d_4.put(key, position);

		// Reserve a slot for the length, then write the key
		e.writeInt(0);
		e.writeInt(key);
	}

	@Override
	public void a()
	{
		if (i >= 0)
		{
			// Write the length of the open entry into its reserved slot
			int lastMapIndex = d_4.get(i);
			int pos = e.dataPosition();
			e.setDataPosition(lastMapIndex);
			// The stored length counts from the slot itself, so it includes the length and key
			// ints; the reader adds it to the slot position to reach the next entry.
			int size = pos - lastMapIndex;
			e.writeInt(size);
			e.setDataPosition(pos);
		}
	}

	@Override
	public a_2 b()
	{
		// A nested reader is bounded by the end of the entry last reached, or by the outer end if
		// no entry has been read yet.
		return new b_2(
				e,
				e.dataPosition(),
				j == f ? g : j,
				h + "  ",
				a,
				b,
				c
		);
	}

	@Override
	public boolean h(int key)
	{
		// Skip entries until the key is found or a greater key is reached
		while (j < g)
		{
			if (k == key)
				return true;

			// Keys are compared as decimal strings, so 10 sorts before 9 and entries must have
			// been written in that order for the early stop to work.
			int comp = String.valueOf(k).compareTo(String.valueOf(key));
			if (comp > 0)
				return false;

			e.setDataPosition(j);
			int len = e.readInt();
			k = e.readInt();
			j += len;
		}
		return k == key;
	}
}
