package com.ixtatra.smartmgr.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * The middle 16 of the 32 lower-case hex digits of the MD5 of the UTF-8 text.
	 */
	public static String Md5_16(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return ByteUtils.byte2hex(digest).substring(8, 24);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
