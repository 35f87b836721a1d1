/*
 * Checks the code tables through their static helpers: the bit flags of DeviceMBLModel, the
 * product and enterprise type checks, and the localizer bundle. The last test reflects over each
 * nested table of GenericEnums and requires that each constant of a table marked for localization
 * have bundle text equal to its annotation text.
 */
package com.ixtatra.smartmgr.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatra.smartmgr.common.DeviceModelEnums.DeviceMBLModel;
import com.ixtatra.smartmgr.common.GenericEnums.EnterpriseType;
import com.ixtatra.smartmgr.common.GenericEnums.ProductType;
import com.ixtatra.smartmgr.common.annotation.ConstantsAnnotation;
import com.ixtatra.smartmgr.common.annotation.LocallizerAnnotation;
import com.ixtatra.smartmgr.common.util.ResourceUtil;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class CodeTablesTest {

	@Test
	void clientModelsCombineAPlatformAndAnApp() {
		assertTrue(DeviceMBLModel.isValid(DeviceMBLModel.SMARTMGR | DeviceMBLModel.ANDROID, null, null));
		assertFalse(DeviceMBLModel.isValid(DeviceMBLModel.ANDROID | DeviceMBLModel.IOS, null, null));
		// The two id arguments matter only for some models: a null model fails even with both
		// given, WEIXIN fails with an empty third, and WX_SMALL passes with both.
		assertFalse(DeviceMBLModel.isValid(null, "e", "o"));
		assertFalse(DeviceMBLModel.isValid(DeviceMBLModel.WEIXIN, "e", ""));
		assertTrue(DeviceMBLModel.isValid(DeviceMBLModel.WX_SMALL, "e", "o"));
		// 65 and 66 share only bit 64 and match; 65 and 17 share only bit 1 and do not match; two
		// equal values of 64 also do not match.
		assertTrue(DeviceMBLModel.compareUmengClientCatalog(65, 66));
		assertFalse(DeviceMBLModel.compareUmengClientCatalog(65, 17));
		assertFalse(DeviceMBLModel.compareUmengClientCatalog(64, 64));
		assertFalse(DeviceMBLModel.compareUmengClientCatalog(DeviceMBLModel.WP_CUSTOMER | DeviceMBLModel.ANDROID,
				DeviceMBLModel.WP_DLIOT | DeviceMBLModel.ANDROID));
		// Removing 1 clears that bit of 65 and leaves 64, while removing 3, whose bit 2 is not set
		// in 65, leaves 65 unchanged.
		assertEquals(64, DeviceMBLModel.remove(65, 1));
		assertEquals(65, DeviceMBLModel.remove(65, 3));
		assertEquals(1026, DeviceMBLModel.getUmengClientCatalog(DeviceMBLModel.WP_TEST | DeviceMBLModel.IOS | 8));
		assertEquals(0x801, DeviceMBLModel.getUmengClientCatalog(DeviceMBLModel.WP_DLIOT | DeviceMBLModel.IOS, 0x803));
		assertEquals(0, DeviceMBLModel.getUmengClientCatalog(null));
	}

	@Test
	void productAndEnterpriseTypes() {
		assertTrue(ProductType.isPrimary(ProductType.WP_TIME_CARD));
		assertFalse(ProductType.isPrimary(null));
		assertTrue(ProductType.isUsedByLEASE_BY_USING(ProductType.DEPOSIT));
		assertFalse(ProductType.isUsedByLEASE_BY_USING(ProductType.WP_CASH_CARD));
		assertTrue(ProductType.isUsedByBiLLING_BY_CASH(ProductType.WP_CASH_CARD));
		assertFalse(ProductType.isUsedByBiLLING_BY_CASH(ProductType.ACC_CASH_CARD));
		assertEquals("SELLER", EnterpriseType.name(EnterpriseType.SELLER));
		assertNull(EnterpriseType.name(5));
	}

	@Test
	void everyLocalizedConstantHasItsTextInTheBundle() throws Exception {
		assertEquals("PP棉", ResourceUtil.getValue("rodPPC", Locale.CHINA));
		int count = 0;
		for (Class<?> table : GenericEnums.class.getDeclaredClasses()) {
			LocallizerAnnotation localizer = table.getAnnotation(LocallizerAnnotation.class);
			for (Field field : table.getFields()) {
				// The marker check sits inside the field loop, so a table without the marker, or
				// with isCreateLocallizer false, is walked but adds nothing to count.
				if (localizer != null && localizer.isCreateLocallizer()) {
					assertEquals(field.getAnnotation(ConstantsAnnotation.class).text(),
							ResourceUtil.getValue(field.get(null).toString(), Locale.CHINA));
					count++;
				}
			}
		}
		// Adding or removing a constant in a marked table changes this total.
		assertEquals(10, count);
		assertEquals("缺省", ResourceUtil.getValue("noSuchKey", Locale.CHINA, "缺省"));
	}
}
