package com.ixtatra.smartmgr.common.util;

import java.util.UUID;

public class SecurityUtils {

	/**
	 * A random UUID without dashes.
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
