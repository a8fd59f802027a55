/*
 * Appends 16-bit values to a growable short array, packing bytes, ints and longs into shorts with
 * the low half first. Every put goes through putShort, which reserves room with ensureCapacity,
 * writes at index size() and then calls advance(1), so size() serves as the write position.
 */
package app.buffer;

public final class ShortBuffer extends BufferBase
{
	public short data[];

	public ShortBuffer(int initSize)
	{
		if (initSize < 0)
		{
			throw (new IllegalArgumentException("initSize < 0"));
		}
		data = new short[initSize];
	}

	/**
	 * Grows to 1.5 times the current length, or to exactly size plus cap if that is larger; e.g.
	 * length 4, size 4, cap 1 gives length 6, while length 0 gives length 1.
	 */
	public final void ensureCapacity(int cap)
	{
		int s = size();
		if ((data.length - s) < cap)
		{
			int newLen = data.length + (data.length >> 1);
			if (newLen < s + cap)
			{
				newLen = s + cap;
			}
			short[] ndata = new short[newLen];
			System.arraycopy(data, 0, ndata, 0, s);
			data = ndata;
		}
	}

	public void putShort(short val)
	{
		ensureCapacity(1);
		data[size()] = val;
		advance(1);
	}
	
	// Packs the bytes pairwise, low byte first; a trailing odd byte is stored alone
	public void putBytes(byte []_bytes)
	{
		final int len = _bytes.length;
		boolean half = true;
		int hsv = 0;
		// Bytes {0x12, 0x34, 0x56} become shorts 0x3412 then 0x0056; the short cast cuts off the
		// sign bits that a negative high byte spreads above bit 15.
		for (int i = 0;i < len;i++)
		{
			if (half)
			{
				hsv = _bytes[i] & 0x00ff;
				half = false;
			} else {
				hsv |= (_bytes[i]) << 8;
				short s = (short)hsv;
				putShort(s);
				half = true;
			}
		}
		if (!half) putShort((short)hsv);
	}

	public void putShortPair(final short key, final short data)
	{
		putShort(key);
		putShort(data);
	}

	public void putShortTriple(final short key, final short data1,
			final short data2)
	{
		putShort(key);
		putShort(data1);
		putShort(data2);
	}
	
	public void putShortQuint(final short key, final short data1,
			final short data2,final short data3,final short data4)
	{
		putShort(key);
		putShort(data1);
		putShort(data2);
		putShort(data3);
		putShort(data4);
	}

	public short[] toArray()
	{
		int s2 = this.size();
		// When the array is exactly full, the caller gets the internal array itself rather than a
		// copy.
		if (s2 == data.length) { return data; }
		short[] ret = new short[s2];
		System.arraycopy(data, 0, ret, 0, s2);
		return ret;
	}

	public void putInt(int val)
	{
		putShort((short) (val));
		putShort((short) (val >> 16));
	}

	public void putLong(long val)
	{
		putShort((short) (val));
		putShort((short) (val >> 16));
		putShort((short) (val >> 32));
		putShort((short) (val >> 48));
	}

	public void putLongs(long[] data)
	{
		for (long l : data)
		{
			putLong(l);
		}
	}
	
	public void putShorts(short[] data)
	{
		for (short l : data)
		{
			putShort(l);
		}
	}

	public void putInts(int[] data)
	{
		for (int l : data)
		{
			putInt(l);
		}
	}

}
