/*
 * Converts between bytes and standard Base64 text ('+', '/', '=' padding) through two lookup
 * tables that the static block fills once. decode drops spaces, tabs, CR and LF, needs a multiple
 * of four remaining characters and returns null on any malformed input. encode always emits padded
 * four-character groups.
 */
package app.net.crypto;

public final class Base642 {
	/**
	 * Maps an ASCII code to its 6-bit value. Every other entry, '=' included, stays -1, which is
	 * how isBase64Char rejects a character.
	 */
	public static final byte decodeTable[] = new byte[128];
	/**
	 * Inverse of decodeTable: index 0..63 gives the alphabet character.
	 */
	public static final char encodeTable[] = new char[64];

	static {
		for (int ii = 0; ii < 128; ii++)
			decodeTable[ii] = -1;
		for (int ii = 'Z'; ii >= 'A'; ii--)
			decodeTable[ii] = (byte) (ii - 'A');
		for (int ii = 'z'; ii >= 'a'; ii--)
			decodeTable[ii] = (byte) ((ii - 'a') + 26);
		for (int ii = '9'; ii >= '0'; ii--)
			decodeTable[ii] = (byte) ((ii - '0') + 52);
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
		for (int ii = 0; ii <= 25; ii++)
			encodeTable[ii] = (char) ('A' + ii);
		for (int ii = 26, jj = 0; ii <= 51; ii++, jj++)
			encodeTable[ii] = (char) ('a' + jj);
		for (int ii = 52, jj = 0; ii <= 61; ii++, jj++)
			encodeTable[ii] = (char) ('0' + jj);
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	public static byte[] decode(String base64) {
		if (base64 == null)
			return null;

		char original[] = base64.toCharArray();

		// Strip whitespace
		int strippedLength = stripWhitespace(original);
		// The number of non-whitespace chars we were given must be
		// divisible by 4
		if (strippedLength % 4 != 0)
			return null;

		// Empty or whitespace-only input decodes to an empty array rather than null.
		if (strippedLength == 0)
			return new byte[0];

		// How many quads do we have?
		int quadCount = strippedLength / 4;
		int returnIndex = 0;
		int testIndex = 0;
		// Sized for full quads; a padded ending copies into a shorter array below.
		byte results[] = new byte[3 * quadCount];

		// Walk through all blocks of four base64 characters and do the
		// decoding
		for (int ii = 0; ii < quadCount - 1; ii++) {

			// four base64 chars to a block -- note that each has to be
			// acceptable
			char char1 = original[testIndex++];
			char char2 = original[testIndex++];
			char char3 = original[testIndex++];
			char char4 = original[testIndex++];
			// '=' maps to -1, so padding anywhere before the last quad fails here.
			if (!(isBase64Char(char1) && isBase64Char(char2) && isBase64Char(char3) && isBase64Char(char4)))
				return null;

			// Split up into bytes and put them in results
			byte byte1 = decodeTable[char1];
			byte byte2 = decodeTable[char2];
			byte byte3 = decodeTable[char3];
			byte byte4 = decodeTable[char4];
			// Each value is 0..63, so the shifts need no sign masking. The byte cast drops bits
			// above eight, as byte3 << 6 needs on the third byte.
			results[returnIndex++] = (byte) (byte1 << 2 | byte2 >> 4);
			results[returnIndex++] = (byte) (((byte2 & 0xf) << 4) | ((byte3 >> 2) & 0xf));
			results[returnIndex++] = (byte) (byte3 << 6 | byte4);
		}

		// Decode the last block of four chars, which may end in one or two
		// padding chars
		char char1 = original[testIndex++];
		char char2 = original[testIndex++];
		if (!isBase64Char(char1) || !isBase64Char(char2))
			return null;

		// Again, split up into bytes and stick them in results
		byte byte1 = decodeTable[char1];
		byte byte2 = decodeTable[char2];
		char char3 = original[testIndex];
		char char4 = original[testIndex + 1];
		// No padding: the last quad is four data chars and the full array is returned.
		if (isBase64Char(char3) && isBase64Char(char4)) {
			byte byte3 = decodeTable[char3];
			byte byte4 = decodeTable[char4];
			results[returnIndex++] = (byte) (byte1 << 2 | byte2 >> 4);
			results[returnIndex++] = (byte) (((byte2 & 0xf) << 4) | ((byte3 >> 2) & 0xf));
			results[returnIndex++] = (byte) (byte3 << 6 | byte4);
			return results;
		}
		if (isPadding(char3) && isPadding(char4)) {
			// Example: "TQ==" gives T=19 and Q=16, so one byte 19<<2 | 16>>4 = 77. Q's low four
			// bits are zero; any set bit there would be data with no byte to hold it, so it is
			// rejected.
			if ((byte2 & 0xf) != 0)
				return null;
			byte tmp[] = new byte[(quadCount - 1) * 3 + 1];
			System.arraycopy(results, 0, tmp, 0, (quadCount - 1) * 3);
			// returnIndex equals (quadCount - 1) * 3 here, the first slot after the copied full
			// quads.
			tmp[returnIndex] = (byte) (byte1 << 2 | byte2 >> 4);
			return tmp;
		}
		if (!isPadding(char3) && isPadding(char4)) {
			byte byte3 = decodeTable[char3];
			// With one '=', only 16 bits are kept, so the low two bits of the third char must be
			// zero.
			if ((byte3 & 3) != 0)
				return null;
			byte tmp[] = new byte[(quadCount - 1) * 3 + 2];
			System.arraycopy(results, 0, tmp, 0, (quadCount - 1) * 3);
			tmp[returnIndex++] = (byte) (byte1 << 2 | byte2 >> 4);
			tmp[returnIndex] = (byte) (((byte2 & 0xf) << 4) | ((byte3 >> 2) & 0xf));
			return tmp;
		} else {
			// Any other ending, such as '=' followed by a data char, or a char outside the
			// alphabet, is rejected.
			return null;
		}
	}

	public static boolean isPadding(char octect) {
		return octect == '=';
	}

	public static boolean isBase64Char(char octect) {
		// The range is checked first, so chars of 128 and above never index past the table.
		return octect < 128 && decodeTable[octect] != -1;
	}

	public static boolean isWhitespace(char octect) {
		return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
	}

	/**
	 * Compacts non-whitespace chars to the front of the array in place and returns their count.
	 * Entries past that count keep stale chars, so callers read only up to it.
	 */
	public static int stripWhitespace(char data[]) {
		if (data == null)
			return 0;
		int newSize = 0;
		int len = data.length;
		for (int ii = 0; ii < len; ii++) {
			if (!isWhitespace(data[ii]))
				data[newSize++] = data[ii];
		}

		return newSize;
	}

	public static String encode(byte data[]) {
		if (data == null)
			return null;
		int totalBits = data.length * 8;
		if (totalBits == 0)
			return "";
		// nn is the leftover bit count (0, 8 or 16) and picks the padding tail. A nonzero value
		// adds one more four-char group.
		int nn = totalBits % 24;
		int nBlocks = totalBits / 24;
		char buf[] = new char[(nn != 0 ? nBlocks + 1 : nBlocks) * 4];
		int trip = 0;
		int quad = 0;
		// Encode each full block of three bytes into four chars; shifted
		// negative bytes have their sign bits cleared
		for (int bytes = 0; bytes < nBlocks; bytes++) {
			byte byte1 = data[trip++];
			byte byte2 = data[trip++];
			byte byte3 = data[trip++];
			byte byteD = (byte) (byte2 & 0xf);
			byte byteC = (byte) (byte1 & 3);
			int byte1tmp = byte1 >> 2;
			// byte1 >> 2 sign-extends a negative byte, and XOR with 0xc0 flips the copied sign
			// bits so the cast keeps six bits. Example: 0x80 gives 0xFFFFFFE0, then 0xFFFFFF20,
			// then 0x20 = 32.
			if ((byte1 & 0xffffff80) != 0)
				byte1tmp ^= 0xc0;
			byte byteB = (byte) byte1tmp;
			int byte2tmp = byte2 >> 4;
			if ((byte2 & 0xffffff80) != 0)
				byte2tmp ^= 0xf0;
			byte byteA = (byte) byte2tmp;
			// The same step for byte3's top two bits: XOR with 0xfc leaves 0..3 after the cast.
			byte byteH = (byte) ((byte3 & 0xffffff80) == 0 ? byte3 >> 6 : byte3 >> 6 ^ 0xfc);
			buf[quad++] = encodeTable[byteB];
			buf[quad++] = encodeTable[byteC << 4 | byteA];
			buf[quad++] = encodeTable[byteD << 2 | byteH];
			buf[quad++] = encodeTable[byte3 & 0x3f];
		}
		// Encode the one or two remaining bytes with padding
		if (nn == 8) {
			byte byte1 = data[trip];
			byte byteC = (byte) (byte1 & 3);
			int byte1tmp = byte1 >> 2;
			byte byteB = (byte) ((byte1 & 0xffffff80) != 0 ? byte1tmp ^ 0xc0 : byte1tmp);
			buf[quad++] = encodeTable[byteB];
			buf[quad++] = encodeTable[byteC << 4];
			buf[quad++] = '=';
			buf[quad] = '=';
		} else if (nn == 16) {
			byte byte1 = data[trip];
			trip++;
			byte byte2 = data[trip];
			byte byteD = (byte) (byte2 & 0xf);
			byte byteC = (byte) (byte1 & 3);
			int byte1tmp = byte1 >> 2;
			byte byteB = (byte) ((byte1 & 0xffffff80) != 0 ? byte1tmp ^ 0xc0 : byte1tmp);
			int byte2tmp = byte2 >> 4;
			byte byteA = (byte) ((byte2 & 0xffffff80) != 0 ? byte2tmp ^ 0xf0 : byte2tmp);
			buf[quad++] = encodeTable[byteB];
			buf[quad++] = encodeTable[byteA | byteC << 4];
			// The third char carries byte2's low four bits followed by two zero bits, and one '='
			// ends the group.
			buf[quad++] = encodeTable[byteD << 2];
			buf[quad] = '=';
		}
		return new String(buf);
	}
}
