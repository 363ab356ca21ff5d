/*
 * Writes and reads length-prefixed field entries in a Parcel. Each entry is an int length, an int
 * key, then the field's data. l(key) closes the previous entry through a(), then opens a new one.
 * a() patches that entry's length once its data is written. h(key) walks entries forward from
 * nextRead, reading each header, until it reaches the key. b() hands a child the same three caches
 * and a smaller read window.
 */
package c.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a_2
{
	public final Parcel parcel;

	/**
	 * Maps each opened key to the Parcel position of its reserved length slot, which a() uses to
	 * back-patch.
	 */
	public final SparseIntArray positionLookup = new SparseIntArray();
	public final int    offset;
	public final int    end;
	public final String prefix;

	public int currentField = -1;
	/**
	 * Position of the next unread entry header; it advances by each entry's stored length.
	 */
	public int nextRead = 0;
	/**
	 * Key of the last header h read; it stays -1 until the first read.
	 */
	public int fieldId = -1;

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
			ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache
	)
	{
		super(readCache, writeCache, parcelizerCache);
		this.parcel = parcel;
		this.offset = dataStart;
		this.end = dataEnd;
		this.nextRead = this.offset;
		this.prefix = label;
	}

	@Override
	public void l(int key)
	{
		a();

		currentField = key;

		int position = parcel.dataPosition();
		positionLookup.put(key, position);

		// Reserve a slot for the length, then write the key
		parcel.writeInt(0);
		parcel.writeInt(key);
	}

	@Override
	public void a()
	{
		if (currentField >= 0)
		{
			// Write the length of the open entry into its reserved slot
			int lastMapIndex = positionLookup.get(currentField);
			int pos = parcel.dataPosition();
			parcel.setDataPosition(lastMapIndex);
			// The length covers the slot, the key and the data, so adding it to a start position
			// reaches the next entry. For example, an entry opened at 100 with the position now at
			// 120 stores 20.
			int size = pos - lastMapIndex;
			parcel.writeInt(size);
			parcel.setDataPosition(pos);
		}
	}

	@Override
	public a_2 b()
	{
		return new b_2(
				parcel,
				parcel.dataPosition(),
				nextRead == offset ? end : nextRead,
				prefix + "  ",
				readCache,
				writeCache,
				parcelizerCache
		);
	}

	@Override
	public boolean h(int key)
	{
		// Skip entries until the key is found or a greater key is reached
		while (nextRead < end)
		{
			if (fieldId == key)
				return true;

			// Keys are compared as decimal strings, so "10" sorts before "9". With fieldId 10 and
			// key 9 the scan continues rather than stopping.
			int comp = String.valueOf(fieldId).compareTo(String.valueOf(key));
			if (comp > 0)
				return false;

			parcel.setDataPosition(nextRead);
			int len = parcel.readInt();
			fieldId = parcel.readInt();
			nextRead += len;
		}
		return fieldId == key;
	}
}
