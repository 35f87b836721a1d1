/*
 * Groups helpers for water-device data: totals by filter kind, rating levels, address strings,
 * channel tags, numeric rounding, and reading values from a device's extended status maps. Filter
 * rod names, their change names and reset codes are kept as parallel arrays so each can be
 * translated into the others. Every method is static. The status readers look only at the first
 * map of a status list.
 */
package com.ixtatra.smartmgr.common.util;

import com.ixtatra.smartmgr.common.GenericEnums.WaterReset;
import com.ixtatra.smartmgr.common.enums.DeviceExtStatusKey;
import com.ixtatra.smartmgr.entities.db.Device;
import com.ixtatra.smartmgr.entities.def.OrderExtInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class CommonUtil {

	/**
	 * Kind codes compared by getTotal.
	 */
	public static int kind_PPC_C_CC = 1;
	public static int kind_RO = 2;
	public static int kind_T33 = 3;
	
	public static final int MIN = 0;
	
	public static final int MAX = 1;
	
	/**
	 * For kind 1 the waste water is added before scaling. With wasteRate 0.5, maxWaterTotal 10 and
	 * day 3, wasteTotal is 20 and the result is (20 + 10) * 3 = 90. A zero wasteRate skips the
	 * division and leaves wasteTotal at 0. Kinds 2 and 3 return maxWaterTotal * day, and any other
	 * kind returns 0. The int cast truncates toward zero.
	 */
	public static int getTotal(double wasteRate,double maxWaterTotal,int day,int kind){
		if(kind == kind_PPC_C_CC){
			double wasteTotal = 0;
			if(wasteRate != 0){
				wasteTotal = maxWaterTotal / wasteRate;
			}
			double all = wasteTotal + maxWaterTotal;
			
			int all_ppc_c_cc = (int)(all * day);
			
			return all_ppc_c_cc;
		}else if(kind == kind_RO){
			int all = (int)(maxWaterTotal * day);
			return all;
		}else if(kind == kind_T33){
			int all_t33 = (int)(maxWaterTotal * day);
			return all_t33;
		}
		return 0;
	}
	
	/**
	 * 返回对应的评价等级
	 * @param avgScore
	 * @return
	 */
	public static final int decodeAppraiseLevel(double avgScore){
		// Thresholds are inclusive: 3.6 gives 3, 2.3 gives 2 and 2.29 gives 1.
		if(avgScore >= 3.6) return 3;
		if(avgScore >= 2.3) return 2;
		return 1;
	}
	
	/**
	 * 根据m获取上限或下限
	 * @param m 1:上限    0:下限
	 */
	public static int getAvgRoMaxAndMin(int m){
		// Any m other than MAX, not only MIN, returns the lower bound 60.
		if(m == MAX)
			return 100;
		return 60;
	}
	
	public static String getAllAddress(OrderExtInfo orderExtInfo){
		String province = orderExtInfo.getProv();
		String city = orderExtInfo.getCity();
		String area = orderExtInfo.getDist();
		String add = orderExtInfo.getAddr();
		// When province and city are equal, the province is dropped so the name is not repeated.
		// Otherwise the four parts are joined with no separator.
		if(province != null && city != null && province.equals(city)){
			province = "";
		}
		String allAddress = province+city+area+add;
		
		return allAddress;
	}

	/**
	 * 设备的渠道Tag
	 * @return
	 */
	public static String getWxTag(Device device){
		// Seller takes precedence over company. Null is returned when extInfo is missing or
		// neither value is non-empty.
		if(device.getExtInfo() == null) return null;
		if(!StringUtils.isEmpty(device.getExtInfo().getSeller())){
			return device.getExtInfo().getSeller();
		}
		if(!StringUtils.isEmpty(device.getExtInfo().getCompany())){
			return device.getExtInfo().getCompany();
		}
		return null;
	}

	public static String getCompanyTag(Device device){
		return getWxTag(device);
	}
	
	public static double getTwoDe(Double f){
		if(f == null)
			return 0;
		// new BigDecimal(double) keeps the exact binary value and HALF_UP rounds that value. 2.675
		// is stored slightly below 2.675, so the result is 2.67.
		BigDecimal f_big = new BigDecimal(f);
		double f_2 = f_big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return f_2;
	}
	
	public static float getTwoFl(Float f){
		if(f == null)
			return 0;
		BigDecimal f_big = new BigDecimal(f);
		float f_2 = f_big.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		return f_2;
	}
	
	public static int getInt(Float f){
		if(f == null)
			return 0;
		BigDecimal f_big = new BigDecimal(f);
		// Rounding to two places happens before intValue truncates. So 3.999 becomes 4.00 and then
		// 4, while 3.994 gives 3, and -2.7 truncates toward zero to -2.
		int f_2 = f_big.setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
		return f_2;
	}
	
	public static int getInt(Double f){
		if(f == null)
			return 0;
		BigDecimal f_big = new BigDecimal(f.doubleValue());
		int f_2 = f_big.setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
		return f_2;
	}
	
	/**
	 * 是否属于计算滤芯的数据状态
	 * @param extStatus
	 * @return
	 */
	public static boolean isCalRod(Map<String,Object> extStatus){
		// True only when none of the ten rod keys is present in extStatus.
		return !extStatus.containsKey(DeviceExtStatusKey.rodPPC.name()) && 
			   !extStatus.containsKey(DeviceExtStatusKey.rodC.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodCC.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodRESIN.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodKDF.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodRO.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodUF.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodCF.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodNA.name()) &&
			   !extStatus.containsKey(DeviceExtStatusKey.rodT33.name());
	}
	
	/**
	 * 获取某个滤芯改变的类型
	 * @return
	 */
	public static String getChangeFilter(String rod,String changeRod,Integer reset){
		// Translates by index across three parallel arrays. A rod key gives its change name, so
		// "rodRO" at index 3 gives "changeRO". A change name gives its rod key, and so does a
		// reset code. Only the first non-empty argument, in the order rod, changeRod, reset, is
		// used. If it matches nothing, null is returned without trying the others.
		String type = null;
		// The three arrays must keep the same length and order, since index i links an entry in
		// each.
		String[] name_filters = new String[]{DeviceExtStatusKey.rodPPC.name()	
				,DeviceExtStatusKey.rodC.name()	
				,DeviceExtStatusKey.rodCC.name()		
				,DeviceExtStatusKey.rodRO.name(),	
				DeviceExtStatusKey.rodT33.name(),	
				DeviceExtStatusKey.rodUF.name(),	
				DeviceExtStatusKey.rodCF.name(),	
				DeviceExtStatusKey.rodRESIN.name(),	
				DeviceExtStatusKey.rodKDF.name(),	
				DeviceExtStatusKey.rodNA.name()};
		
		String[] change_filter = new String[]{"changePPC",
				"changeC",
				"changeCC",
				"changeRO",
				"changeT33",
				"changeUF",
				"changeCF",
				"changeRESIN",
				"changeKDF",
				"changeNA"};
		int[] resets = new int[]{WaterReset.ppc,WaterReset.c,WaterReset.cc,WaterReset.ro,WaterReset.t33,WaterReset.uf,WaterReset.cf,WaterReset.resin,WaterReset.kdf,WaterReset.na};
		
		if(!StringUtils.isEmpty(rod)){
			for(int i = 0;i<name_filters.length;i++){
				if(name_filters[i].equals(rod)){
					type = change_filter[i];
					break;
				}
			}
		}else if(!StringUtils.isEmpty(changeRod)){
			for(int i = 0;i<change_filter.length;i++){
				if(change_filter[i].equals(changeRod)){
					type = name_filters[i];
					break;
				}
			}
		}else if(!StringUtils.isEmpty(reset)){
			for(int i = 0;i<resets.length;i++){
				// reset is unboxed to compare with each code.
				if(reset == resets[i]){
					type = name_filters[i];
					break;
				}
			}
		}
		
		return type;
		
	}
	
	public static Double getDoubleValue(Device dev,String key){
		// Reads only the first status map. A missing device, a null status list or an empty one
		// yields null.
		if(dev == null || dev.getExtStatus() == null || dev.getExtStatus().size() <= 0) return null;
		Map<String,Object> extStatus = dev.getExtStatus().get(0);
		Object valueObj = extStatus.get(key);
		return getDoubleValue(valueObj);
	}
	
	public static Double getDoubleValue(List<Map<String,Object>> extStatus,String key){
		if(!CollectionUtils.isEmpty(extStatus)){
			Map<String,Object> map = extStatus.get(0);
			Object valueObj = map.get(key);
			return  getDoubleValue(valueObj);
		}
		return null;
	}
	
	public static Double getDoubleValue(Object valueObj){
		if(valueObj != null){
			try{
				// Going through String.valueOf accepts numbers and numeric text alike: Integer 5
				// gives 5.0. Any parse failure returns null, so "abc" gives null.
				return Double.valueOf(String.valueOf(valueObj));
			}catch(Exception ex){
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Prints the sample bytes decoded as text with the default charset, then their signed values
	 * as "-1,-1,0,2".
	 */
	public static void main(String[] args) {
		byte[] data = new byte[]{(byte)0xff,(byte)0xff,0,2};
		
		StringBuilder sb = new StringBuilder();
		for(int i = 0;i<data.length;i++){
			sb.append(data[i]);
			sb.append(",");
		}
		
		// Removes the trailing comma left by the loop.
		sb.deleteCharAt(sb.length() - 1);
		
		String s = new String(data);
		
		System.out.println(s);
		System.out.println(sb.toString());
		
	}
	
}
