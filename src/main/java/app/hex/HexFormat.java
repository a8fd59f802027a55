package app.hex;

/**
 * Formats ints and longs as fixed-width lowercase hexadecimal by taking one nibble at a time from
 * the low end and filling the char array from the right, so leading zeros are kept.
 */
public final class HexFormat
{	
	/**
	 * 转换16进制
	 */
	public static String toHex8(int i)
	{
		int i2 = i;

		char[] ch = new char[8];
		for (int j = 0; j < 8; j++)
		{
			int k = i2 & 0xf;
			ch[7 - j] = Character.forDigit(k, 16);
			i2 >>= 4;
		}
		return new String(ch);
	}

	public static String toHexCompact(int i)
	{
		// Values from 0 to 65535 survive the char cast and get four digits, e.g. 0x1f gives
		// "001f"; negative or larger values get eight.
		if (i == ((char) i))
		{
			return toHex4(i);
		} else
		{
			return toHex8(i);
		}
	}

	public static String toHex16(long l)
	{
		long l2 = l;
		char ch[] = new char[16];
		for (int i = 0; i < 16; i++)
		{
			int k = ((int) l2) & 0xf;
			ch[15 - i] = Character.forDigit(k, 16);
			l2 >>= 4;
		}
		return new String(ch);
	}

	public static String toSignedHex(int i)
	{
		char[] ch = new char[9];
		// The sign takes the first slot and eight digits of the magnitude follow, e.g. -16 gives
		// "-00000010".
		if (i < 0)
		{
			ch[0] = '-';
			i = -i;
		} else
		{
			ch[0] = '+';
		}
		int i2 = i;
		for (int j = 0; j < 8; j++)
		{
			int k = i2 & 0xf;
			ch[8 - j] = Character.forDigit(k, 16);
			i2 >>= 4;
		}
		return new String(ch);
	}

	public static String toHex4(int i)
	{
		int i2 = i;
		char[] ch = new char[4];
		for (int j = 0; j < 4; j++)
		{
			int k = i2 & 0xf;
			ch[3 - j] = Character.forDigit(k, 16);
			i2 >>= 4;
		}
		return new String(ch);
	}

	public static String toHexDigit(int i)
	{
		char[] ch = new char[1];
		int k = i & 0xf;
		ch[0] = Character.forDigit(k, 16);
		return new String(ch);
	}

}
