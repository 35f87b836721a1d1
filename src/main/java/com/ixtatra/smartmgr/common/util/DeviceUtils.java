/*
 * Static helpers for device records. They cover network and type checks, water-quality
 * percentages, deposit sufficiency, coordinate validation, lookups in the extended-status list of
 * maps, normalisation of IDs, MACs and sequence numbers, QR flow signatures, filter reset codes,
 * address cleanup and splitting a spend between cash and gift balances. The methods share no
 * state. The only chains are getValueByExtStatusKey through getMapByExtStatusKey and
 * getValueByMap, isValidQRFlowItemCode through generateSignature, getExpiryFilters through
 * isExpiryFilters, and rebuildAddress through cleanAddress.
 */
package com.ixtatra.smartmgr.common.util;

import com.ixtatra.smartmgr.common.GenericEnums.DeviceNwkType;
import com.ixtatra.smartmgr.common.GenericEnums.DeviceType;
import com.ixtatra.smartmgr.common.GenericEnums.WaterReset;
import com.ixtatra.smartmgr.common.enums.DeviceExtStatusKey;
import com.ixtatra.smartmgr.entities.db.AccountBalance;
import com.ixtatra.smartmgr.entities.db.Device;
import com.ixtatra.smartmgr.entities.def.DepositInfo;
import com.ixtatra.smartmgr.entities.def.DeviceExtInfo;
import com.ixtatra.smartmgr.entities.def.Geo;
import com.ixtatra.smartmgr.entities.def.Point;
import com.ixtatra.smartmgr.entities.def.QRFlowItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUtils{
	/**
	 * 判断设备是否是红外直连IR_Direct
	 * @param dev
	 * @return
	 */
	public static boolean isIRDirect(Device dev){
		if(dev.getType().intValue() == DeviceType.IR_REDIRECT) 
			return true;
		return false;
	}
	
	//判断是否支持联网
	public static boolean isInternet(Device dev){
		// Only the ETHERNET, GPRS and WIFI network types count. A null device or a null network
		// type gives false.
		if(dev == null || dev.getNwkType() == null)
			return false;
		if(dev.getNwkType().equals(DeviceNwkType.ETHERNET) || dev.getNwkType().equals(DeviceNwkType.GPRS) || dev.getNwkType().equals(DeviceNwkType.WIFI)){
			return true;
		}
		return false;
	}
	
	/**
	 * 计算脱盐率
	 * @param tadTDS
	 * @param drinkTDS
	 * @return
	 */
	public static float calculateDestRate(float tadTDS, float drinkTDS){
		//脱盐率=（自来水TDS-ro膜过滤出的TDS数值）*100% /原水TDS数值
		float destRateNow = (tadTDS - drinkTDS) * 100/ tadTDS;
		// Uses float division, so a zero tap TDS yields Infinity or NaN instead of an exception.
		// For example, 200 and 20 give 90.0.
		return destRateNow;
	}
	
	/**
	 * 计算模型比脱盐，结果限定在0~100之间
	 * @param max
	 * @param min
	 * @param now
	 * @return
	 */
	public static int calculateDestRateRod(int max, int min, int now){
		// Integer division, clamped afterwards. max 200, min 100, now 150 gives 50, and now 250
		// gives -50, returned as 0. max equal to min throws ArithmeticException.
		int rod = (max - now) * 100 / (max - min);
		if(rod < 0)
			return 0;
		if(rod > 100)
			return 100;
		return rod;
	}
	/**
	 * 可提前结算的
	 * @return
	 */
	public static boolean hasEnoughDeposit(DepositInfo deposit){
		// A missing deposit or product is treated as enough.
		if(deposit == null || deposit.getPrd() == null)
			return true;
		//在此只计算金额
		double paid  = StringUtils.get(deposit.getPaid(), 0.0);
		double discount  = StringUtils.get(deposit.getDiscount(), 0.0);
		double prepay = StringUtils.get(deposit.getPrd().getCurPrice(), 0.0);
		// For example, paid 80 plus discount 20 against a price of 100 is enough.
		if(paid + discount >= prepay)
			return true;
		else
			return false;
	}

	//判断Device的Ext里的GEO是否合法
	public static boolean isValidGeo(DeviceExtInfo extInfo, boolean compatible){
		// Outside compatible mode, X must lie in 0..180 and Y in 0..90, which is narrower than the
		// Point overload.
		if(extInfo == null || extInfo.getGeo() == null || extInfo.getGeo().getX() == null || extInfo.getGeo().getY() == null)
			return false;
		//兼容模式下geo值可能是相对值，所以可能会为负值
		if(compatible == false && (extInfo.getGeo().getX() > 180 || extInfo.getGeo().getX() < 0 || extInfo.getGeo().getY() > 90 || extInfo.getGeo().getY() < 0))
			return false;
		return true;
	}
	
	public static boolean isValidGeo(Point geo, boolean compatible){
		// Outside compatible mode, X may be -180..180 and Y may be -90..90.
		if(geo == null || geo.getX() == null || geo.getY() == null)
			return false;
		//兼容模式下geo值可能是相对值，所以可能会为负值
		if(compatible == false && (geo.getX() > 180 || geo.getX() < -180 || geo.getY() > 90 || geo.getY() < -90))
			return false;
		return true;
	}
	
	public static boolean isValidGeo(Geo geo){
		// Only the count of coordinates is checked, not their values.
		if(geo == null || geo.getCoordinates() == null || geo.getCoordinates().length != 2)
			return false;
		return true;
	}
	
	//判断是否是有效的ExtStatus
	public static boolean isValidExtStatus(List<Map<String, Object>> extStatus){
		// One null element makes the whole list invalid.
		if(extStatus == null || extStatus.size() == 0 || extStatus.contains(null))
			return false;
		return true;
	}
		
	//按KEY获得KEY对应的Map对象
	public static Map<String, Object> getMapByExtStatusKey(List<Map<String, Object>> extStatus, DeviceExtStatusKey key){
		if(isValidExtStatus(extStatus) == false)
			return null;
		// Returns the first map holding the key's name, even when later maps also hold it.
		for(Map<String, Object> map: extStatus){
			if(map.containsKey(key.name()) == true)
				return map;
		}
		return null;
	}
	
	//按KEy获得VALUE值
	public static <T> T getValueByExtStatusKey(List<Map<String, Object>> extStatus, DeviceExtStatusKey key, T def){
		Map<String, Object> map = getMapByExtStatusKey(extStatus, key);
		return getValueByMap(map, key.name(), def);
	}

	/**
	 * A null map gives def. Otherwise the stored value and def go to StringUtils.get.
	 */
	public static <T> T getValueByMap(Map<String, Object> map, String key, T def){
		if(map == null)
			return def;
		return StringUtils.get(map.get(key), def);
	}
	
	//生成带前置0序列号
	public static String geneSeq(int num, int size){
		// Takes digits from the right until size is reached, pads with zeros, then reverses. 42
		// with size 5 gives "00042", and 12345 with size 3 gives "345", dropping the leading
		// digits.
		String num_s = String.valueOf(num);
		String result = new String();
		
		int count = num_s.length();
		for(int i=0; i<size; i++){
			if(i >= count)
				result += "0";
			else
				result += num_s.charAt(count - 1 - i);
		}
		return(new StringBuffer(result).reverse().toString());
	}
	
	//将不规格的字符串转为lowercase/a-zA-Z0-9/16位
	public static String convertToValidId(String c){
		// Lowercases, strips non-alphanumerics, keeps the first 16 characters and right-pads with
		// '0'. For example, "AB-cd" gives "abcd000000000000". Input that is empty after cleaning
		// returns a generated UUID instead.
		if(c != null)
			c = c.trim().toLowerCase().replaceAll("[^a-zA-Z0-9]", "");
		if(StringUtils.isEmpty(c)){
			return SecurityUtils.generateUUID();
		}
		String result = new String();
		
		int count = c.length();
		for(int i=0; i<16; i++){
			if(i >= count)
				result += "0";
			else
				result += c.charAt(i);
		}
		return result;
	}
	
	public static String convertMacToMac(String mac){
		if(StringUtils.isEmpty(mac))
			return mac;
			
			//如果是合格的MAC:AA:BB...
		if(StringUtils.isValidMac(mac)){
			return mac.toUpperCase();
		}
			
		// After stripping, fewer than 12 characters are returned as they are, without uppercasing.
		// Characters beyond the twelfth are dropped.
		mac = mac.trim().replaceAll("[^a-zA-Z0-9]", "");
		if(mac.length() < 12)
			return mac;
		
		StringBuilder sb = new StringBuilder();
		mac = mac.toUpperCase();
		// Pairs the 12 characters with colons but none after the last pair. "aabbccddeeff" gives
		// "AA:BB:CC:DD:EE:FF".
		for(int i=0; i<12; i+=2){
			sb.append(mac.charAt(i));
			sb.append(mac.charAt(i+1));
			if(i != 10)	sb.append(":");
		}
		
		return sb.toString();
	}
	
	/**
	 * 用于填补位置X/Y为小数点的情况，防止他们重叠，但是相差不大
	 * @param point
	 * @return
	 */
	public static Point mixGeo(Point point){
		if(point == null)
			return null;
		// t1 and t2 are each coordinate's offset from its nearest integer, within -0.5..0.5. Each
		// coordinate is nudged by one fiftieth of the other's offset and rounded to 7 decimals.
		// For example, (120.3, 30.6) becomes about (120.292, 30.606). X and Y must be non-null.
		double t1 = point.getX() - Math.round(point.getX());
		double t2 = point.getY() - Math.round(point.getY());
		return new Point(Math.round((point.getX() + (t2 / 50)) * 10000000) / 10000000.0 
				, Math.round((point.getY() + (t1 / 50)) * 10000000) / 10000000.0);
	}
	
	/**
	 * 筛选出需要提醒过期的Filters
	 * @param extStatus
	 * @return
	 */
	public static Map<String, Object> getExpiryFilters(Map<String, Object> extStatus){
		Map<String, Object> result = new HashMap<String, Object>();
		// extStatus must be non-null. Only keys starting with "rod" that are longer than three
		// characters are kept.
		for(String key: extStatus.keySet()){
			if(key.startsWith("rod") == false || key.length() <= 3)
				continue;
			Object item = extStatus.get(key);
			if(isExpiryFilters(item) == false)
				continue;
			result.put(key, item);
		}
		return result;
	}
	
	//使用一个对象来判断，此对象是否属于可过期
	public static boolean isExpiryFilters(Object item){
		if(item == null)
			return false;
		else{
			// The value's text must parse as an int, so "90.5" throws NumberFormatException.
			// Values from 0 to 89 are not reported.
			int item_int = Integer.valueOf(item.toString());
			//Z主动清零后，说明此滤芯完成替换，则从List中移除
			if(item_int == -1){
				return false;
			}
			//或者滤芯寿命大于了90，也做提醒
			else if(item_int >= 90){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isValidQRFlowItemCode(QRFlowItem item){
		if(item == null || StringUtils.isEmpty(item.getFlow()) || StringUtils.isEmpty(item.getSign()))
			return false;
		String sign = generateSignature(item);
		// The comparison is exact and case-sensitive.
		if(sign.equals(item.getSign()) == false)
			return false;
		return true;
	}
	
	public static String generateSignature(QRFlowItem item){
		if(item == null)
			return null;
		String sign = StringUtils.get(item.getMac(), "") + 
				StringUtils.get(item.getTag(), "") +
				StringUtils.get(item.getBrand(), "") +
				StringUtils.get(item.getVer(), "") + 
				StringUtils.get(item.getFlow(), 0).toString() +
				StringUtils.get(item.getNwk(), 1).toString();
		// Hashes the joined fields, prepends that digest to them, and hashes again. A missing flow
		// counts as 0 and a missing nwk as 1.
		sign = Md5Util.Md5_16(Md5Util.Md5_16(sign) + sign);
		return sign;
	}
	
	/**
	 * 根据rod名称，获得对应的复位编号和name
	 * @param reset
	 * @return
	 */
	public static String[] getResetName(String reset){
		int rod_reset = -1;
		String name = "";
		if(reset.equals(DeviceExtStatusKey.rodPPC.name())){
			rod_reset = WaterReset.ppc;
			name = "PP棉";
		}else if(reset.equals(DeviceExtStatusKey.rodC.name())){
			rod_reset = WaterReset.c;
			name = "颗粒活性炭";
		}else if(reset.equals(DeviceExtStatusKey.rodCC.name())){
			rod_reset = WaterReset.cc;
			name = "烧结活性炭";
		}else if(reset.equals(DeviceExtStatusKey.rodRESIN.name())){
			rod_reset = WaterReset.resin;
			name = "树脂滤芯";
		}else if(reset.equals(DeviceExtStatusKey.rodKDF.name())){
			rod_reset = WaterReset.kdf;
			name = "KDF滤芯";
		}else if(reset.equals(DeviceExtStatusKey.rodRO.name())){
			rod_reset = WaterReset.ro;
			name = "RO膜";
		}else if(reset.equals(DeviceExtStatusKey.rodUF.name())){
			rod_reset = WaterReset.uf;
			name = "超滤膜";
		}else if(reset.equals(DeviceExtStatusKey.rodCF.name())){
			rod_reset = WaterReset.cf;
			name = "复合滤芯";
		}else if(reset.equals(DeviceExtStatusKey.rodNA.name())){
			rod_reset = WaterReset.na;
			name = "纳滤膜";
		}else if(reset.equals(DeviceExtStatusKey.rodT33.name())){
			rod_reset = WaterReset.t33;
			name = "口感炭";
		}
		// An unmatched name gives {"-1", ""}. A null reset throws.
		return new String[]{String.valueOf(rod_reset), name};
	}
	
	public static String cleanProvinceName(String prov){
		// With $, the leftmost matching suffix wins. "广西壮族自治区" therefore loses "壮族自治区" rather than
		// just "自治区".
		return prov.replaceAll("(省|市|特别行政区|维吾尔自治区|回族自治区|壮族自治区|自治区)$", "");
	}
	
	public static String cleanCityName(String city){
		return city.replaceAll("(省|市|地区|蒙古自治州|柯尔克孜自治州|回族自治州|哈萨克自治州|盟|彝族自治州|哈尼族彝族自治州|壮族苗族自治州|傣族自治州|白族自治州|傣族景颇族自治州|傈僳族自治州|藏族自治州|蒙古族藏族自治州|布依族苗族自治州|苗族侗族自治州|藏族羌族自治州)$", "");
	}
	
	public static String rebuildAddress(String addr, String prov, String city, String dist){
		addr = cleanAddress(addr, prov, city, dist);
		// The names are prepended as passed, not trimmed by cleanProvinceName or cleanCityName.
		return prov + city + dist + addr;
	}
	
	public static String getProductUnit(int deviceType){
		switch(deviceType){
			case DeviceType.WASHING_MACHINE: return "次";
			case DeviceType.HAIR_DRYER: return "十秒";
			default: return "升";
		}
	}
	
	
	public static String cleanAddress(String addr, String prov, String city, String dist){
		//对addr作出处理
		if(StringUtils.isEmpty(prov) == false && addr.startsWith(prov)){
			addr = addr.substring(prov.length()).replaceAll("^(省|市|特别行政区|维吾尔自治区|回族自治区|壮族自治区|自治区)", "");
		}
		if(StringUtils.isEmpty(city) == false && addr.startsWith(city)){
			addr = addr.substring(city.length()).replaceAll("^(省|市|地区|蒙古自治州|柯尔克孜自治州|回族自治州|哈萨克自治州|盟|彝族自治州|哈尼族彝族自治州|壮族苗族自治州|傣族自治州|白族自治州|傣族景颇族自治州|傈僳族自治州|藏族自治州|蒙古族藏族自治州|布依族苗族自治州|苗族侗族自治州|藏族羌族自治州)", "");
			// The district is stripped only when the city prefix was found first.
			if(StringUtils.isEmpty(dist) == false && addr.startsWith(dist)){
				addr = addr.substring(dist.length());
			}
		}
		return addr;
	}
	
	/**
	 * 将一个账户消费，按规则计算结果
	 * 1. 优先消耗现金，现金不足部分再扣赠金
	 * @param ab 
	 * @param spend
	 * @return
	 */
	public static AccountBalance consume(AccountBalance ab, Double spend){
		// Works on a copy, so ab itself is left unchanged.
		AccountBalance obj = new AccountBalance();
		obj.setCash(ab.getCash());
		obj.setGift(ab.getGift());
		obj.setBalance(ab.getBalance());
		if(spend == null || spend <= 0)
			return obj;
		// For example, with cash 10, gift 5 and balance 15, spending 12 takes the middle branch:
		// the 2 over cash comes from gift, leaving gift 3, balance 3 and cash 0.
		if(spend > obj.getBalance()){
			//消费超过余额，赠金清零，不足部分记入现金
			obj.setGift(0.0);
			obj.setCash(MathUtils.subtract(obj.getBalance(), spend));
			obj.setBalance(obj.getCash());
		}else if(spend > obj.getCash()){
			//消费大于现金，先扣完现金，剩余部分从赠金中扣除
			double subGift= MathUtils.subtract(spend, obj.getCash());
			obj.setGift(MathUtils.subtract(obj.getGift(), subGift));
			obj.setBalance(MathUtils.subtract(obj.getBalance(), spend));
			obj.setCash(0.0);
		}else{
			//正常消耗现金
			obj.setCash(MathUtils.subtract(obj.getCash(), spend));
			obj.setBalance(MathUtils.subtract(obj.getBalance(), spend));
		}
		return obj;
	}
	
	public static String getAlais(String rod){
		return "A" + rod;
	}
}
