package com.ixtatra.smartmgr.simreader.demo;

import org.xvolks.jnative.JNative;
import org.xvolks.jnative.Type;
import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;
import org.xvolks.jnative.pointers.memory.MemoryBlockFactory;

/**
 * The USB card reader's DLL functions, called through JNative.
 */
public class Function {

	private static final String DLL = "function.dll";

	/** The data buffer: the blocks read, or the status in its first byte after a failure. */
	public static Pointer buffer;

	/** The serial buffer: the card's 4-byte serial after a read or a select. */
	public static Pointer serial;

	/** The status byte of the last failed call. */
	public static byte status;

	/** The text of the status that falsereason was last given. */
	public static String reason;

	static {
		try {
			buffer = new Pointer(MemoryBlockFactory.createMemoryBlock(1024));
			serial = new Pointer(MemoryBlockFactory.createMemoryBlock(16));
		} catch (NativeException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Authenticates the sector of blk_add with the 6-byte key (mode 0: key A, 1: key B) and reads
	 * num_blk blocks into buffer and the card's serial into serial.
	 */
	public static int MF_Read(byte mode, byte blk_add, byte num_blk, Pointer key) {
		copy(key, serial, 6);
		return call("MF_Read", mode, blk_add, num_blk, serial, buffer);
	}

	/**
	 * Authenticates, then writes num_blk x 16 bytes of data.
	 */
	public static int MF_Write(byte mode, byte blk_add, byte num_blk, Pointer key, Pointer data) {
		copy(key, serial, 6);
		copy(data, buffer, 16 * num_blk);
		return call("MF_Write", mode, blk_add, num_blk, serial, buffer);
	}

	/**
	 * Selects the card in the field (mode 0x26) and copies its serial into serial.
	 */
	public static int MF_Getsnr(byte mode, byte halt, Pointer snr, Pointer value) {
		int ret = call("MF_Getsnr", mode, halt, snr, value);
		if (ret == 0)
			copy(value, serial, 4);
		return ret;
	}

	public static int ControlBuzzer(byte freq, byte duration) {
		return call("ControlBuzzer", freq, duration, buffer);
	}

	/**
	 * Sets reason for a status code given as two hex digits.
	 */
	public static void falsereason(String code) {
		switch (code) {
		case "83":
			reason = "读卡器上没有IC卡";
			break;
		case "8C":
			reason = "IC卡密码认证失败";
			break;
		default:
			reason = "读写卡失败，状态码: " + code;
		}
	}

	/**
	 * Calls the DLL function with the byte values and pointers in order. On failure status takes
	 * the status from the first byte of the last pointer.
	 */
	private static int call(String function, Object... params) {
		try {
			JNative call = new JNative(DLL, function);
			call.setRetVal(Type.INT);
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof Pointer)
					call.setParameter(i, (Pointer) params[i]);
				else
					call.setParameter(i, Type.INT, String.valueOf((Byte) params[i] & 0xff));
			}
			call.invoke();
			int ret = call.getRetValAsInt();
			if (ret != 0)
				status = ((Pointer) params[params.length - 1]).getAsByte(0);
			return ret;
		} catch (NativeException e) {
			System.err.println(function + ": " + e.getMessage());
			return -1;
		}
	}

	private static void copy(Pointer from, Pointer to, int count) {
		try {
			for (int i = 0; i < count; i++)
				to.setByteAt(i, from.getAsByte(i));
		} catch (NativeException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
