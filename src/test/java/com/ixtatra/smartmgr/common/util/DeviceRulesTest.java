/*
 * Pins the device and billing rules of DeviceUtils and CommonUtil by example: network type,
 * desalination rates, filter totals and expiry, geo checks, id and MAC cleanup, QR signatures,
 * address cleanup and balance consumption. Each case fixes exact outputs, so the asserted numbers
 * also serve as a worked reference for these helpers.
 */
package com.ixtatra.smartmgr.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatra.smartmgr.common.enums.DeviceExtStatusKey;
import com.ixtatra.smartmgr.entities.db.AccountBalance;
import com.ixtatra.smartmgr.entities.db.Device;
import com.ixtatra.smartmgr.entities.db.Product;
import com.ixtatra.smartmgr.entities.def.DepositInfo;
import com.ixtatra.smartmgr.entities.def.DeviceExtInfo;
import com.ixtatra.smartmgr.entities.def.Geo;
import com.ixtatra.smartmgr.entities.def.OrderExtInfo;
import com.ixtatra.smartmgr.entities.def.Point;
import com.ixtatra.smartmgr.entities.def.QRFlowItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DeviceRulesTest {

	/**
	 * Always attaches a fresh DeviceExtInfo, so the tag lookups see the seller and company exactly
	 * as given, nulls included.
	 */
	private static Device device(Integer nwk, String seller, String company) {
		Device device = new Device();
		device.setNwkType(nwk);
		device.setExtInfo(new DeviceExtInfo());
		device.getExtInfo().setSeller(seller);
		device.getExtInfo().setCompany(company);
		return device;
	}

	@Test
	void networkDesalinationAndWaterTotals() {
		assertTrue(DeviceUtils.isInternet(device(7, null, null)));
		assertFalse(DeviceUtils.isInternet(device(2, null, null)));
		assertFalse(DeviceUtils.isInternet(device(null, null, null)));
		// 200 and 20 give 90, which is (200 - 20) / 200 expressed as a percent.
		assertEquals(90f, DeviceUtils.calculateDestRate(200, 20));
		// With the range 100 to 0, a third argument of 120 gives 0, -10 gives 100 and 40 gives 60.
		assertEquals(Arrays.asList(0, 60, 100), Arrays.asList(DeviceUtils.calculateDestRateRod(100, 0, 120),
				DeviceUtils.calculateDestRateRod(100, 0, 40), DeviceUtils.calculateDestRateRod(100, 0, -10)));
		// For kind_PPC_C_CC, 0.5 gives 90 and 0 gives 30; kind_RO gives 30 even at 0.5, and kind 9
		// gives 0.
		assertEquals(90, CommonUtil.getTotal(0.5, 10, 3, CommonUtil.kind_PPC_C_CC));
		assertEquals(30, CommonUtil.getTotal(0, 10, 3, CommonUtil.kind_PPC_C_CC));
		assertEquals(30, CommonUtil.getTotal(0.5, 10, 3, CommonUtil.kind_RO));
		assertEquals(0, CommonUtil.getTotal(0.5, 10, 3, 9));
		// The boundary between levels 2 and 1 lies between 2.29 and 2.3.
		assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(CommonUtil.decodeAppraiseLevel(3.6),
				CommonUtil.decodeAppraiseLevel(2.3), CommonUtil.decodeAppraiseLevel(2.29)));
		assertEquals(100, CommonUtil.getAvgRoMaxAndMin(CommonUtil.MAX));
		assertEquals(60, CommonUtil.getAvgRoMaxAndMin(CommonUtil.MIN));
	}

	@Test
	void depositAndGeoChecks() {
		DepositInfo deposit = new DepositInfo();
		deposit.setPrd(new Product("p1"));
		deposit.getPrd().setCurPrice(60.0);
		deposit.setPaid(50.0);
		// Paying 50 against a price of 60 falls short; adding a discount of 10 makes it enough,
		// and a null deposit also counts as enough.
		assertFalse(DeviceUtils.hasEnoughDeposit(deposit));
		deposit.setDiscount(10.0);
		assertTrue(DeviceUtils.hasEnoughDeposit(deposit));
		assertTrue(DeviceUtils.hasEnoughDeposit(null));

		DeviceExtInfo ext = new DeviceExtInfo();
		ext.setGeo(new Point(-10, 30));
		// The same point fails through DeviceExtInfo unless the flag is true, yet passes as a bare
		// Point with false; an x of -181 fails.
		assertFalse(DeviceUtils.isValidGeo(ext, false));
		assertTrue(DeviceUtils.isValidGeo(ext, true));
		assertTrue(DeviceUtils.isValidGeo(new Point(-10, 30), false));
		assertFalse(DeviceUtils.isValidGeo(new Point(-181, 30), false));
		Geo geo = new Geo();
		geo.setCoordinates(new double[] { 113.9, 22.5 });
		assertTrue(DeviceUtils.isValidGeo(geo));
		geo.setCoordinates(new double[] { 113.9 });
		assertFalse(DeviceUtils.isValidGeo(geo));
		Point mixed = DeviceUtils.mixGeo(new Point(113.9, 22.5));
		// mixGeo moves 113.9, 22.5 to 113.89, 22.498, down by 0.01 and 0.002.
		assertEquals(Arrays.asList(113.89, 22.498), Arrays.asList(mixed.getX(), mixed.getY()));
	}

	@Test
	void extStatusLookUpsAndExpiryFilters() {
		Map<String, Object> rods = new HashMap<String, Object>();
		rods.put("rodRO", "85");
		List<Map<String, Object>> status = Arrays.asList(Collections.singletonMap("tds", (Object) 12), rods);
		// The key is found in the second map, and the string "85" comes back as an int, the
		// default's type; a key found in no map gives the default.
		assertEquals(85, (int) DeviceUtils.getValueByExtStatusKey(status, DeviceExtStatusKey.rodRO, 0));
		assertEquals(-1, (int) DeviceUtils.getValueByExtStatusKey(status, DeviceExtStatusKey.rodC, -1));
		// With a null entry in the list the default comes back, even though the first map holds
		// rodRO.
		assertEquals("x", DeviceUtils.getValueByExtStatusKey(Arrays.asList(rods, null), DeviceExtStatusKey.rodRO, "x"));
		assertEquals(12.0, CommonUtil.getDoubleValue(status, "tds"));
		// A value that is not a number gives null, with no exception.
		assertNull(CommonUtil.getDoubleValue(Collections.singletonMap("tds", (Object) "n/a")));

		Map<String, Object> ext = new HashMap<String, Object>();
		ext.put("rodPPC", 95);
		ext.put("rodC", -1);
		ext.put("rodRO", 50);
		ext.put("rod", 99);
		ext.put("tds", 100);
		// 95 is returned while -1 and 50 are not, and rod and tds are not DeviceExtStatusKey
		// names, so only rodPPC remains.
		assertEquals(Collections.singleton("rodPPC"), DeviceUtils.getExpiryFilters(ext).keySet());
		// A map that holds filter keys gives false; one with only tds gives true.
		assertFalse(CommonUtil.isCalRod(ext));
		assertTrue(CommonUtil.isCalRod(Collections.singletonMap("tds", (Object) 1)));
	}

	@Test
	void idsAndMacs() {
		assertEquals("00012", DeviceUtils.geneSeq(12, 5));
		// Letters are lowered, spaces and dashes dropped, and the rest is padded with zeros to 16
		// characters; an input with nothing left still yields 16 hex digits.
		assertEquals("abcd120000000000", DeviceUtils.convertToValidId(" AB-cd 12"));
		assertTrue(DeviceUtils.convertToValidId("--").matches("[0-9a-f]{16}"));
		// Colon and dash MACs both come out upper case with colons; text that is not a MAC only
		// loses its dashes, and empty text stays empty.
		assertEquals("AA:BB:0C:DD:EE:FF", DeviceUtils.convertMacToMac("aa:bb:0c:dd:ee:ff"));
		assertEquals("AA:BB:CC:DD:EE:FF", DeviceUtils.convertMacToMac("AA-BB-CC-DD-EE-FF"));
		assertEquals("abc", DeviceUtils.convertMacToMac("a-b-c"));
		assertEquals("", DeviceUtils.convertMacToMac(""));
	}

	@Test
	void theQrFlowSignatureCoversEveryField() {
		QRFlowItem item = new QRFlowItem();
		item.setMac("AA:BB:CC:DD:EE:FF");
		item.setTag("qq01");
		item.setFlow(1);
		assertFalse(DeviceUtils.isValidQRFlowItemCode(item));
		item.setSign(DeviceUtils.generateSignature(item));
		assertEquals(16, item.getSign().length());
		assertTrue(DeviceUtils.isValidQRFlowItemCode(item));
		// nwk 7 breaks the signature, yet nwk 1 passes with a signature made while nwk was unset;
		// changing the tag breaks it again.
		item.setNwk(7);
		assertFalse(DeviceUtils.isValidQRFlowItemCode(item));
		item.setNwk(1);
		assertTrue(DeviceUtils.isValidQRFlowItemCode(item));
		item.setTag("qq02");
		assertFalse(DeviceUtils.isValidQRFlowItemCode(item));
	}

	@Test
	void filterNamesResetNumbersAndChangeTypesAgree() {
		// A filter key maps to its reset number and display name; any other key gets -1 and an
		// empty name.
		assertArrayEquals(new String[] { "4", "RO膜" }, DeviceUtils.getResetName("rodRO"));
		assertArrayEquals(new String[] { "-1", "" }, DeviceUtils.getResetName("tds"));
		// For each filter key, the reset number leads back to the key, and so does the value that
		// getChangeFilter gives for the key's name; 11 leads to no key.
		for (DeviceExtStatusKey key : DeviceExtStatusKey.values()) {
			int reset = Integer.parseInt(DeviceUtils.getResetName(key.name())[0]);
			assertEquals(key.name(), CommonUtil.getChangeFilter(null, null, reset));
			assertEquals(key.name(), CommonUtil.getChangeFilter(null, CommonUtil.getChangeFilter(key.name(), null, null), null));
		}
		assertNull(CommonUtil.getChangeFilter(null, null, 11));
	}

	@Test
	void addressesTagsUnitsAndRounding() {
		// cleanAddress drops the province, city and district prefixes along with their 省 and 市
		// endings; rebuildAddress puts province, city and district back in front without 市.
		assertEquals("科技园1号", DeviceUtils.cleanAddress("广东省深圳市南山区科技园1号", "广东", "深圳", "南山区"));
		assertEquals("广东深圳南山区科技园1号", DeviceUtils.rebuildAddress("深圳市南山区科技园1号", "广东", "深圳", "南山区"));
		// Long administrative endings are cut from province and city names, leaving the short
		// place name; cleanAddress also strips a full prefecture name when only its short form is
		// passed as the city.
		assertEquals("新疆", DeviceUtils.cleanProvinceName("新疆维吾尔自治区"));
		assertEquals("大理", DeviceUtils.cleanCityName("大理白族自治州"));
		assertEquals(Arrays.asList("克孜勒苏", "怒江", "泸水市六库镇"), Arrays.asList(DeviceUtils.cleanCityName("克孜勒苏柯尔克孜自治州"),
				DeviceUtils.cleanCityName("怒江傈僳族自治州"), DeviceUtils.cleanAddress("怒江傈僳族自治州泸水市六库镇", null, "怒江", null)));
		OrderExtInfo order = new OrderExtInfo();
		order.setProv("北京市");
		order.setCity("北京市");
		order.setDist("海淀区");
		order.setAddr("中关村");
		// When the province and city are equal, the city appears only once.
		assertEquals("北京市海淀区中关村", CommonUtil.getAllAddress(order));

		// getWxTag gives the seller and getCompanyTag the company; a device with no ext info gives
		// null.
		assertEquals("s1", CommonUtil.getWxTag(device(1, "s1", "c1")));
		assertEquals("c1", CommonUtil.getCompanyTag(device(1, "", "c1")));
		assertNull(CommonUtil.getWxTag(new Device()));
		assertEquals(Arrays.asList("次", "十秒", "升"), Arrays.asList(DeviceUtils.getProductUnit(10),
				DeviceUtils.getProductUnit(20), DeviceUtils.getProductUnit(1)));
		// 2.675 gives 2.67, not 2.68, and null gives 0; getInt turns 2.999 into 3 but -1.7 into
		// -1.
		assertEquals(2.67, CommonUtil.getTwoDe(2.675));
		assertEquals(0, CommonUtil.getTwoDe(null));
		assertEquals(3, CommonUtil.getInt(2.999));
		assertEquals(-1, CommonUtil.getInt(-1.7f));
	}

	/**
	 * Also checks that consume leaves the passed balance's cash unchanged, so results must be read
	 * from the returned object.
	 */
	private static AccountBalance consume(double cash, double gift, Double spend) {
		AccountBalance ab = new AccountBalance();
		ab.setCash(cash);
		ab.setGift(gift);
		ab.setBalance(cash + gift);
		AccountBalance after = DeviceUtils.consume(ab, spend);
		assertEquals(cash, ab.getCash());
		return after;
	}

	private static List<Double> of(AccountBalance ab) {
		return Arrays.asList(ab.getCash(), ab.getGift(), ab.getBalance());
	}

	@Test
	void consumptionSpendsCashFirstThenGiftThenGoesNegative() {
		// Decimal-exact steps: spending 0.1 of cash 0.3 leaves 0.2; 0.4 empties cash and takes 0.1
		// of gift; 1.0 empties both and leaves cash and balance at -0.2; a null spend changes
		// nothing.
		assertEquals(Arrays.asList(0.2, 0.5, 0.7), of(consume(0.3, 0.5, 0.1)));
		assertEquals(Arrays.asList(0.0, 0.4, 0.4), of(consume(0.3, 0.5, 0.4)));
		assertEquals(Arrays.asList(-0.2, 0.0, -0.2), of(consume(0.3, 0.5, 1.0)));
		assertEquals(Arrays.asList(0.3, 0.5, 0.8), of(consume(0.3, 0.5, null)));
	}
}
