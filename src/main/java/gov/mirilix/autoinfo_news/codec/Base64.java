package gov.mirilix.autoinfo_news.codec;

/**
 * 
 * Base64.java.
 * 
 * <p>用于Base64解码，这种编码是可逆的，只是对信息一个简单的隔离；
 * 
 */
public final class Base64 {
	/** Byte value to Base64 table value. */
	private static final byte[] decodeTable;

	static {
		byte[] encodeTable = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
				'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g',
				'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
				't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
				'5', '6', '7', '8', '9', '+', '/' };
		// The table covers the 128 ASCII codes. Every code outside the alphabet stays at -1 so the
		// filter below can reject it.
		decodeTable = new byte[128];
		int i;

		for (i = 0; i < decodeTable.length; i++) {
			decodeTable[i] = (byte) -1;
		}
		for (i = 'A'; i <= 'Z'; i++) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (i = 'a'; i <= 'z'; i++) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (i = '0'; i <= '9'; i++) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}

	/**
	 * Removes every character outside the Base64 alphabet and '=', such as line breaks, before
	 * decoding. Returns null for an empty string. The filtered text is read in groups of four
	 * characters.
	 */
	public static byte[] decode(String encoded) {
		byte buffer[];

		if (encoded.length() == 0) {
			return null;
		}

		final StringBuffer buf = new StringBuffer();
		final int j = encoded.length();
		for (int i = 0; i < j; i++) {
			// The whole char is tested, so one outside ASCII is never taken for a table entry.
			final char b = encoded.charAt(i);

			final boolean isValid =
			// '=' is kept as padding
			b == '=' ||
			// Valid base64-values are between 0 and 128
					b >= 0 && b < 128 &&
					// There must be a valid integer-value between
					// 0 and 63 at the given index
						decodeTable[b] != -1;

			if (isValid) {
				buf.append(encoded.charAt(i));
			}
		}
		encoded = buf.toString();

		// Compute the length of the encoded byte array. Care about the padding
		// bytes (the '=' characters)
		if (encoded.charAt(encoded.length() - 2) == '=') {
			// The buffer size follows the padding. "QQ==" gives (4/4-1)*3+1 = 1 byte, "QUI=" gives
			// 2, and "QUJD" gives 3.
			buffer = new byte[(encoded.length() / 4 - 1) * 3 + 1];
		} else if (encoded.charAt(encoded.length() - 1) == '=') {
			buffer = new byte[(encoded.length() / 4 - 1) * 3 + 2];
		} else {
			buffer = new byte[(encoded.length() / 4) * 3];
		}

		int index = 0;
		int i = 0;
		// This loop stops before the last group of four, which is decoded below according to its
		// padding.
		while (i < encoded.length() - 4) {
			final byte b0 = decodeTable[encoded.charAt(i)];
			final byte b1 = decodeTable[encoded.charAt(i + 1)];
			final byte b2 = decodeTable[encoded.charAt(i + 2)];
			final byte b3 = decodeTable[encoded.charAt(i + 3)];

			// Four 6-bit values make three bytes. "TWFu" maps to 19, 22, 5, 46 and decodes to 77,
			// 97, 110. The byte cast drops bits above 8.
			buffer[index] = (byte) (b0 << 2 | b1 >> 4);
			buffer[index + 1] = (byte) (b1 << 4 | b2 >> 2);
			buffer[index + 2] = (byte) (b2 << 6 | b3);

			// Increase counters
			index += 3;
			i += 4;
		}

		// At the end of the string now. There are several special cases here.
		// 1) The last two characters are '=='. Then, the last byte is [char1
		// << 2 | char2 >> 4]
		if (encoded.charAt(encoded.length() - 2) == '=') {
			final byte b0 = decodeTable[encoded.charAt(encoded.length() - 4)];
			final byte b1 = decodeTable[encoded.charAt(encoded.length() - 3)];
			buffer[buffer.length - 1] = (byte) (b0 << 2 | b1 >> 4);

			return buffer;
		} else if (encoded.charAt(encoded.length() - 1) == '=') {
			// 2) The last character is '=', but not the second last
			// Then, the last two bytes will be [char1 << 2 | char2 >> 4] and
			// [char2 << 4 | char3 >> 2]

			final byte b0 = decodeTable[encoded.charAt(encoded.length() - 4)];
			final byte b1 = decodeTable[encoded.charAt(encoded.length() - 3)];
			final byte b2 = decodeTable[encoded.charAt(encoded.length() - 2)];

			buffer[buffer.length - 2] = (byte) (b0 << 2 | b1 >> 4);
			buffer[buffer.length - 1] = (byte) (b1 << 4 | b2 >> 2);

			return buffer;
		} else {
			// 3) None of them is '='. So the last four bytes will be converted
			// using the default method

			final byte b0 = decodeTable[encoded.charAt(encoded.length() - 4)];
			final byte b1 = decodeTable[encoded.charAt(encoded.length() - 3)];
			final byte b2 = decodeTable[encoded.charAt(encoded.length() - 2)];
			final byte b3 = decodeTable[encoded.charAt(encoded.length() - 1)];

			buffer[buffer.length - 3] = (byte) (b0 << 2 | b1 >> 4);
			buffer[buffer.length - 2] = (byte) (b1 << 4 | b2 >> 2);
			buffer[buffer.length - 1] = (byte) (b2 << 6 | b3);

			return buffer;
		}
	}
}
