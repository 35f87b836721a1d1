/*
 * Collects fixed inputs for device fault and alert handling: message templates, numeric
 * thresholds, fault code strings, and the names and status numbers for device records and their
 * extended attributes. Nothing here is computed. The only links between members are that the two
 * fault-code arrays repeat the values of the single code constants, and that the templates expect
 * String.format arguments.
 */
package com.ixtatra.smartmgr.common;

import com.ixtatra.smartmgr.common.annotation.ConstantsAnnotation;

public class FaultEnums {
	/**
	 * Takes two String.format arguments: the likely cause first and the solution second.
	 */
	public static final String s_format = "可能原因:%s,解决方案:%s。";
	/**
	 * Takes one String.format argument, the fault code.
	 */
	public static final String faultCode = "错误代码:%s";
	public  static final class DeviceExtConsts {
		public static final float wasteSpeedRateConst=0.4f;					//废水速率
		public static final float desaRateRateConst=0.4f;					//脱盐率
		public static final int intervalOfflineDay=3;						//允许设备离线最大天数
		public static final int jizhunDataNum=100;							//产水的流量基准值N组
		public static final int totalFlowNum=100;	 						//产水折算的基准流量总和
		public static final int jizhunDayNum = 10;							//取100组数据需要的天数
		public static final float sendFrequencyConst =7.0f;					//设置发送短息频率的常数因子
		public static final float oneMessageDelay =30.0f;					//设置一次发送最大消息时间的时间
		/**
		 * 60*60*1 evaluates to 3600 seconds, i.e. one hour.
		 */
		public static final int sendFrequencyAlarm =60*60*1;					//启动定时发送短息线程的时间间隔(s)
		public static final float getSendFrequencyConstLease =5.0f;			//设置剩多少天时预警
	}
	
	/**
	 * The arrays repeat the literals "2002", "1032" and "1001" rather than referring to ROBROKEN,
	 * FUQIUGAOWEI and LEAK, so changing one of those constants leaves the arrays as they were.
	 * "1032" appears in both arrays.
	 */
	public  static final class FaultCodeConst {
		/**最后的*/
		public static final String last = "last";
		/**RO膜破裂的错误码**/
		public static final String ROBROKEN = "2002";
		/**浮球高位错误码**/
		public static final String FUQIUGAOWEI = "1032";
		/**漏水错误码**/
		public static final String LEAK = "1001";
		/**	需要上门维护的故障错误码 **/
		public static final String[] SERVICEFAULT_SEVEN = {"2002","1032"};
		/**	需要推送给用户的报警信息 **/
		public static final String[] NEEDWXMESSAGE = {"1001","1032"};
	}
	
	/**
	 * Only FAULT and CHANGE carry a ConstantsAnnotation label. Ordinals follow declaration order,
	 * so inserting a constant shifts ordinal() for every constant after it.
	 */
	public enum DeviceRecordType {
		
		/**设备故障**/
		@ConstantsAnnotation(text="设备故障")
		FAULT,
		/**设备离线**/
		OFFLINE,
		/**滤芯更换**/
		@ConstantsAnnotation(text="滤芯更换")
		CHANGE	,
		/**质量评价**/
		APPRAISE,
		/**租期提醒**/
		LEASE;
	}
	
	/**
	 * The values are not consecutive: untreated is 0, other is 1, and maintenance reported is 5.
	 */
	public static final class DeviceRecordStatus {
		
		/**未处理 */
		public static final int noDecode 				= 0;
		/**已经发送维保 */
		public static final int alreadyReportMend 		= 5;
		/**其他**/
		public static final int otherDecode				= 1;
	}
	
	public static final class DeviceHistoryDataStatus {
		
		/**完整 */
		public static final int COMPLETE 	= 0;
		/**不完整 */
		public static final int NOCOMPLETE	= 1;
	}
	
	public static final class DeviceRecordMessageIdKey {
		
		/**企业id key */
		public static final String key_COMPANY	  	= "company";
		public static final String key_RecordId 	= "recordid";
		public static final String key_WX 		    = "wx";
	}
	
	/**
	 *
	 * 以下是异常企业设备扩展属性key
	 */
	public enum EnterpriseDeviceExtInfoKey {

		liefTime,						//设备使用天数
		wasteTotal,						//废水总量L
		incomeTotal,					//净水总量L
		wasteSpeed,						//废水速率
		wasteSpeedRate,					//废水速率升高报警率
		desaRateRate,					//脱盐率
		ppcLifeLine,						//PPC寿命（生命线）
		cLifeLine,							//C寿命
		ccLifeLine,							//CC寿命
		roLifeLine,							//TDS寿命
		roLifeLineStart,					//在生命线前xx小时允许
		roLifeLineEnd,						//在生命线后xx小时警告
		t33LifeLine,
		kdfLifeLine,
		naLifeLine,
		resinLifeLine,
		ufLifeLine,							//UF寿命（生命线）
		cfLifeLine,
		
		
		/**
		 * This second group pairs the same ten filter abbreviations with LifeTime, in a different
		 * order from the LifeLine group above.
		 */
		ppcLifeTime,
		cLifeTime,
		ccLifeTime,
		roLifeTime,
		t33LifeTime,
		ufLifeTime,
		cfLifeTime,
		kdfLifeTime,
		naLifeTime,
		resinLifeTime,				//滤芯信息
		sendFrequency,				//发送短信频率（剩余天数）
		total;						//设备正常运行时间
	}

	/**
	 * 更换滤芯选择方式
	 */
	public static final class DeviceRecordChangeFilterKey {

		/**
		 * The ten change keys cover the same ten filter abbreviations as the LifeTime keys in
		 * EnterpriseDeviceExtInfoKey. The keys from resetType onward are not filter names.
		 */
		public static final String changeRO 	= "changeRO";
		public static final String changeC   	= "changeC";
		public static final String changeCC   	= "changeCC";
		public static final String changeT33 	= "changeT33";
		public static final String changePPC 	= "changePPC";
		public static final String changeUF 	= "changeUF";
		public static final String changeCF 	= "changeCF";
		public static final String changeNA 	= "changeNA";
		public static final String changeKDF 	= "changeKDF";
		public static final String changeRESIN  = "changeRESIN";
		public static final String resetType 	= "resetType";
		public static final String rod 		 	= "rod"; 
		public static final String usetime 		= "usetime";
		public static final String showname 	= "showname";
		public static final String isselect 	= "isselect";
	}
	
	/**
	 * 消息发送方区分code
	 */
	public static final class MessageSenderCode {

		/**客户 */
		public static final int CUSTOMERS 		= 10;
		/**生产商 */
		public static final int MANUFACTURERS 	= 11;
		/**同时 */
		public static final int ALL 	= 19;
	}
}
