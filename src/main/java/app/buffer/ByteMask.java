package app.buffer;

public final class ByteMask 
{
	// Returns the low byte, or the whole value when the low byte is 0 or 0xff
	public static int normalizeByte(final int val)
	{
		// E.g. 0x1234 gives 0x34, while 0x1200 and 0x12ff come back unchanged.
		int low = val & 0xff;
		return ((low != 0) && (low != 0xff)) ? low : val;
	}
	
}
