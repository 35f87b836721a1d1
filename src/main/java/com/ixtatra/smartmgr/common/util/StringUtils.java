package com.ixtatra.smartmgr.common.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

	/**
	 * True for null and for a value whose text is empty.
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().length() == 0;
	}

	/**
	 * def when value is null, else the value as def's type, converted as ListUtil.convert does.
	 */
	public static <T> T get(Object value, T def) {
		List<Object> list = new ArrayList<Object>();
		list.add(value);
		return ListUtil.convert(list, def).get(0);
	}

	/**
	 * True for six colon-separated hex pairs, such as aa:BB:0c:DD:ee:FF.
	 */
	public static boolean isValidMac(String mac) {
		return mac != null && mac.matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}");
	}
}
