/*
 * Subtracts doubles through BigDecimal.valueOf, which works on each double's shortest decimal
 * text, and then converts back.
 */
package com.ixtatra.smartmgr.common.util;

import java.math.BigDecimal;

public class MathUtils {

	/**
	 * Decimal-exact a - b, so 0.3 - 0.1 is 0.2.
	 */
	public static double subtract(double a, double b) {
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
	}
}
