/*
 * Converts between Java numbers, hex text, dotted IPv4 strings and raw byte arrays, laying out
 * multi-byte values with the least significant byte at index 0. The encoders int2bytes,
 * short2bytes and ip2bytes have matching decoders in bytes2int, bytes2short and bytes2ip. copy,
 * concat, alloc and string2bytes assemble fixed-size buffers. Every method is static and keeps no
 * state.
 */
package com.ixtatra.smartmgr.common.util;

import java.util.Formatter;

public class ByteUtils {

	/**
	 * Little-endian: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
	 */
	public static byte[] int2bytes(int number) {
		byte[] byt = new byte[4];
		byt[0] = (byte) (0xff & number);
		byt[1] = (byte) (0xff & (number >> 8));
		byt[2] = (byte) (0xff & (number >> 16));
		byt[3] = (byte) (0xff & (number >> 24));
		return byt;
	}

	public static byte[] short2bytes(short number) {
		byte[] byt = new byte[2];
		byt[0] = (byte) (0xff & number);
		byt[1] = (byte) (0xff & (number >> 8));
		return byt;
	}

	public static int bytes2int(byte[] bytes) {
		int num = 0;
		int j;
		for (int i = bytes.length - 1; i >= 0; i--) {
			j = 0;
			// Masking with 0xff turns a negative byte into its unsigned value 0..255, so it adds
			// its bit pattern instead of a sign-extended int. Byte i is shifted by i * 8, so
			// {0x34, 0x12} decodes to 0x1234.
			if (bytes[i] < 0)
				j = bytes[i] & 0xff;
			else
				j = bytes[i];
			num += j << i * 8;
		}
		return num;
	}

	public static long bytes2long(byte[] bytes) {
		long num = 0;
		long j;
		for (int i = bytes.length - 1; i >= 0; i--) {
			j = 0;
			if (bytes[i] < 0)
				j = bytes[i] & 0xff;
			else
				j = bytes[i];
			// j is a long, so the shift reaches 56 bits and eight bytes decode without int
			// overflow.
			num += j << i * 8;
		}
		return num;
	}

	public static short bytes2short(byte[] bytes) {
		short num = 0;
		int j;
		for (int i = bytes.length - 1; i >= 0; i--) {
			j = 0;
			if (bytes[i] < 0)
				j = bytes[i] & 0xff;
			else
				j = bytes[i];
			// The compound += narrows the int sum back to short, keeping only the low 16 bits.
			num += j << i * 8;
		}
		return num;
	}

	/**
	 * Formatter prints a negative Byte as its unsigned value, so each byte yields exactly two
	 * lowercase hex digits; -1 gives "ff".
	 */
	public static String byte2hex(byte[] bytes) {
		Formatter formatter = new Formatter();
		for (byte b : bytes)
			formatter.format("%02x", b);
		String result = formatter.toString();
		formatter.close();
		return result;
	}

	public static byte[] hexStrToByteArray(String str) {
		if (str == null)
			return null;
		if (str.length() == 0)
			return new byte[0];
		// Each output byte consumes two hex characters. parseInt returns 0..255 and the cast wraps
		// it, so "ff" becomes -1. A non-hex pair throws NumberFormatException.
		byte[] byteArray = new byte[str.length() / 2];
		for (int i = 0; i < byteArray.length; i++) {
			String subStr = str.substring(2 * i, 2 * i + 2);
			byteArray[i] = ((byte) Integer.parseInt(subStr, 16));
		}
		return byteArray;
	}

	public static byte[] ip2bytes(String ip) {
		String[] ips = ip.split("\\.");
		return new byte[] { (byte) Short.parseShort(ips[3]), (byte) Short.parseShort(ips[2]),
				(byte) Short.parseShort(ips[1]), (byte) Short.parseShort(ips[0]) };
	}
	public static String bytes2ip(byte[] bytes) {
		return String.valueOf(bytes[3] & 0xff) + "." + String.valueOf(bytes[2] & 0xff) + "."
				+ String.valueOf(bytes[1] & 0xff) + "." + String.valueOf(bytes[0] & 0xff);
	}

	public static int byte2int(byte b) {
		return b & 0xff;
	}

	public static byte[] alloc(int size, byte b) {
		byte[] result = new byte[size];
		for (int i = 0; i < size; i++) {
			result[i] = b;
		}
		return result;
	}

	/**
	 * Encodes c with the platform default charset, then cuts it to size bytes or pads it with pad,
	 * which defaults to 0x20. For example, "ab" with size 4 yields {'a', 'b', 0x20, 0x20}.
	 */
	public static byte[] string2bytes(String c, int size, Byte pad) {
		if (pad == null)
			pad = 0x20;

		byte[] bytes = c.getBytes();
		final int count = bytes.length > size ? size : bytes.length;

		byte[] result = new byte[size];

		// copy's end index is inclusive, hence count - 1; with count 0 its loop does not run.
		copy(bytes, 0, count - 1, result, 0);

		for (int i = count; i < size; i++) {
			result[i] = pad;
		}
		return result;
	}

	/**
	 * Copies src[sBegin..sEnd] inclusive into des starting at dBegin; des must have room for sEnd
	 * - sBegin + 1 bytes from there.
	 */
	public static void copy(byte[] src, int sBegin, int sEnd, byte[] des, int dBegin) {
		for (int i = sBegin; i <= sEnd; i++) {
			des[dBegin++] = src[i];
		}
	}

	public static byte[] concat(byte[]... bytes) {
		int total = 0;
		for (byte[] array : bytes) {
			total += array.length;
		}
		byte[] result = new byte[total];
		int pos = 0;
		for (byte[] array : bytes) {
			for (int m = 0; m < array.length; m++) {
				result[pos++] = array[m];
			}
		}
		return result;
	}
	
	/**
	 * Writes the four little-endian bytes of number into bytes[offset..offset+3]; the array must
	 * hold offset + 4 bytes.
	 */
	public static void int2bytes(int number, byte[] bytes, int offset) {
		byte[] bs = int2bytes(number);
		for (byte b : bs) {
			bytes[offset++] = b;
		}
	}

}
