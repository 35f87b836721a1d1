package com.ixtatra.smartmgr.common.util;

import java.util.UUID;

public class SecurityUtils {

	/**
	 * Sixteen lowercase hex digits of a random UUID, the length of a device id.
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}
}
