/*
 * Gathers the program's coded values into nested holder classes of static int or String fields,
 * plus two enums, so callers compare raw numbers or strings. Many fields carry a
 * ConstantsAnnotation whose text is the Chinese display label for that code, and three String
 * groups also carry a LocallizerAnnotation. The only logic is in ProductType, whose three
 * null-safe tests sort product codes into groups, and in EnterpriseType.name, which turns an
 * enterprise code back into an English identifier. Each nested class is its own namespace, so a
 * name such as CUSTOM or LEAK has a different value in different groups.
 */
package com.ixtatra.smartmgr.common;

import com.ixtatra.smartmgr.common.annotation.ConstantsAnnotation;
import com.ixtatra.smartmgr.common.annotation.LocallizerAnnotation;

public class GenericEnums {

	/**
	 * Five Chinese machine-kind names. The array is public and not final, so every reader sees any
	 * change a caller makes to its elements or to the reference.
	 */
	public static String[] needPName = { "RO机", "超滤机", "复合滤芯机", "双出水RO机", "纳滤机" };

	/**
	 * Workflow codes run from 0 to 6 with no gaps, and each has its own label.
	 */
	public static class QRFlowType {
		@ConstantsAnnotation(text = "默认流程")
		public final static int DEFAULT_WORKFLOW = 0;
		@ConstantsAnnotation(text = "普通净水伴侣")
		public final static int SETUP_WPM = 1;
		@ConstantsAnnotation(text = "普通智能机")
		public final static int SETUP_WP_BASIC = 2;
		@ConstantsAnnotation(text = "个人租赁机")
		public final static int SETUP_WP_PRIVATE_LEASE = 3;
		@ConstantsAnnotation(text = "公共租赁机")
		public final static int SETUP_WP_SHARE_LEASE = 4;
		@ConstantsAnnotation(text = "充值卡")
		public final static int PRODUCT_CARD = 5;
		@ConstantsAnnotation(text = "一卡通")
		public final static int RF_CARD = 6;
	}

	/**
	 * These fields are static but not final, so they are not compile-time constants: they cannot
	 * be used as switch case labels, and a reassignment is seen by every reader.
	 */
	public static class StatisticsRange {
		public static int COUNTRY = 0;
		public static int CITY = 1;
	}

	/**
	 * Each unit's stored value is the same Chinese word as its annotation text, so the value saved
	 * in data and the display label are identical strings.
	 */
	@LocallizerAnnotation(createKey = 2, isCreateLocallizer = false)
	public static class ProductUnitType {

		@ConstantsAnnotation(text = "元")
		public final static String UNIT_YUAN = "元";
		@ConstantsAnnotation(text = "升")
		public final static String UNIT_L = "升";
		@ConstantsAnnotation(text = "双")
		public final static String UNIT_PAIR = "双";
		@ConstantsAnnotation(text = "天")
		public final static String UNIT_DAY = "天";
		@ConstantsAnnotation(text = "次")
		public final static String UNIT_ONCE = "次";
		@ConstantsAnnotation(text = "件")
		public final static String UNIT_PIECES = "件";
		@ConstantsAnnotation(text = "瓶")
		public final static String UNIT_BOTTLE = "瓶";
		@ConstantsAnnotation(text = "包")
		public final static String UNIT_PACKAGE = "包";
		@ConstantsAnnotation(text = "个")
		public final static String UNIT_ONE = "个";
		@ConstantsAnnotation(text = "罐")
		public final static String UNIT_CAN = "罐";
		@ConstantsAnnotation(text = "盒")
		public final static String UNIT_BOX = "盒";
		@ConstantsAnnotation(text = "只")
		public final static String UNIT_A_ZHI = "只";
		@ConstantsAnnotation(text = "根")
		public final static String UNIT_A_GEN = "根";
		@ConstantsAnnotation(text = "杯")
		public final static String UNIT_CUP = "杯";
		@ConstantsAnnotation(text = "块")
		public final static String UNIT_BLOCK = "块";

	}

	/**
	 * The field names are numbered 1 to 10, but the stored values are the Chinese category words
	 * themselves, so data holds the word and not the number.
	 */
	@LocallizerAnnotation(createKey = 2, isCreateLocallizer = false)
    public static class ProductCatalog {
        @ConstantsAnnotation(text = "饮料")
        public final static String CATALOG_1 = "饮料";

        @ConstantsAnnotation(text = "酒")
        public final static String CATALOG_2 = "酒";

        @ConstantsAnnotation(text = "烟")
        public final static String CATALOG_3 = "烟";

        @ConstantsAnnotation(text = "槟榔")
        public final static String CATALOG_4 = "槟榔";

        @ConstantsAnnotation(text = "饼干")
        public final static String CATALOG_5 = "饼干";

        @ConstantsAnnotation(text = "糕点")
        public final static String CATALOG_6 = "糕点";

        @ConstantsAnnotation(text = "凉果")
        public final static String CATALOG_7 = "凉果";

        @ConstantsAnnotation(text = "膨化食品")
        public final static String CATALOG_8 = "膨化食品";

        @ConstantsAnnotation(text = "风味小吃")
        public final static String CATALOG_9 = "风味小吃";

        @ConstantsAnnotation(text = "糖果类")
        public final static String CATALOG_10 = "糖果类";
    }

    /**
     * Product codes run from 0 to 9. The three methods below group them, and all three return
     * false for null.
     */
    public static class ProductType {
        @ConstantsAnnotation(text = "主套餐")
        public final static int WP_TIME_CARD = 0;
        @ConstantsAnnotation(text = "附加流量包")
        public final static int WP_FLOW_CARD = 1;
        @ConstantsAnnotation(text = "不限流量套餐")
        public final static int WP_FLOW_UNLIMIT_CARD = 2;
        @ConstantsAnnotation(text = "不限时长套餐")
        public final static int WP_TIME_UNLIMIT_CARD = 3;
        @ConstantsAnnotation(text = "租赁机充值卡")
        public final static int WP_CASH_CARD = 4;
        @ConstantsAnnotation(text = "帐户充值卡")
        public final static int ACC_CASH_CARD = 5;
        @ConstantsAnnotation(text = "新购开单")
        public final static int WP_MAIN_CARD = 6;
        @ConstantsAnnotation(text = "附加服务")
        public final static int WP_SERVICE_CARD = 7;
        @ConstantsAnnotation(text = "实时消费")
        public final static int KIND = 8;
        @ConstantsAnnotation(text = "押金")
        public final static int DEPOSIT = 9;

        /**
         * Only WP_TIME_CARD (0) counts as primary. The int constant is autoboxed for equals, and
         * the null check short-circuits first, so isPrimary(null) gives false, 0 gives true and 1
         * gives false.
         */
        public static boolean isPrimary(Integer type) {
            return type != null
                    && type.equals(WP_TIME_CARD);
        }

        /**
         * True for 0, 1, 2, 3 and 9 (DEPOSIT). It is false for 4 to 8, so a cash card (4) or
         * real-time consumption (8) never matches, and null returns false before any equals call.
         */
        public static boolean isUsedByLEASE_BY_USING(Integer type) {
            return type != null
                    && (type.equals(WP_TIME_CARD) || type.equals(WP_FLOW_CARD)
                    || type.equals(WP_FLOW_UNLIMIT_CARD)
                    || type.equals(WP_TIME_UNLIMIT_CARD) || type.equals(DEPOSIT));
        }

        /**
         * 用于预存消费的产品类型
         */
        public static boolean isUsedByBiLLING_BY_CASH(Integer type) {
            // Only WP_CASH_CARD (4) passes. ACC_CASH_CARD (5) is also a cash card but returns
            // false here.
            return type != null
                    && type.equals(WP_CASH_CARD);
        }

    }

	/**
	 * Separates a deposit held against a user account (0) from one held against a device (1).
	 */
	public final static class ProductDepositType {
		@ConstantsAnnotation(text = "用户押金")
		public final static int DEPOSIT_ACCOUNT = 0;
		@ConstantsAnnotation(text = "设备押金")
		public final static int DEPOSIT_DEVICE = 1;
	}

	public final static class QianYeProductType {
		public final static int QY_PRODUCT = 1;
		public final static int QY_PACKAGE = 2;
	}

	/**
	 * Notify codes start at 1, so 0 matches no notify type.
	 */
	public final static class DeviceNotifyType {

		@ConstantsAnnotation(text = "滤芯过期")
		public final static int FILTER_EXPIRES = 1;
		@ConstantsAnnotation(text = "低用水量报警")
		public final static int BILLING_BY_USING_LOW = 2;
		@ConstantsAnnotation(text = "长时间未使用")
		public final static int LONG_TIME_NO_USED = 3;
	}

	/**
	 * The four states run from 0 to 3: unprocessed, in processing, processed and failed. 0 is the
	 * unhandled state.
	 */
	public final static class DeviceLogStatus {
		@ConstantsAnnotation(text = "未处理")
		public final static int NO_PROCESSING = 0;
		@ConstantsAnnotation(text = "处理中")
		public final static int IN_PROCESSING = 1;
		@ConstantsAnnotation(text = "已处理")
		public final static int PROCESSED = 2;
		@ConstantsAnnotation(text = "处理失败")
		public final static int DECLINE = 3;
	}

	/**
	 * Log type codes run from 0 to 15 with no gaps. CUSTOM here is 0, while SceneType.CUSTOM is 9
	 * and RoleType.CUSTOM is 1, so always qualify the name with its class.
	 */
	public final static class DeviceLogType {
		@ConstantsAnnotation(text = "备注")
		public final static int CUSTOM = 0;
		@ConstantsAnnotation(text = "配置安装")
		public final static int SETUP = 1;

		@ConstantsAnnotation(text = "变更资料")
		public final static int UPDATE_PROFILE = 2;

		@ConstantsAnnotation(text = "重置滤芯")
		public final static int RESET_FILTER = 3;

		@ConstantsAnnotation(text = "错误报警")
		public final static int WARNING = 4;

		@ConstantsAnnotation(text = "重置返厂")
		public final static int RESET = 5;

		@ConstantsAnnotation(text = "删除设备")
		public final static int DELETE = 6;

		@ConstantsAnnotation(text = "服务预约")
		public final static int REPORT = 7;

		@ConstantsAnnotation(text = "服务回馈")
		public final static int FEEDBACK = 8;

		@ConstantsAnnotation(text = "手动停机")
		public final static int STOP = 9;

		@ConstantsAnnotation(text = "自动停机")
		public final static int AUTOSTOP = 10;

		@ConstantsAnnotation(text = "强制结束")
		public final static int FORCE_END = 11;

		@ConstantsAnnotation(text = "异常信息")
		public final static int EXCEP = 12;

		@ConstantsAnnotation(text = "充值")
		public final static int RECHARGE = 13;

		@ConstantsAnnotation(text = "退款")
		public final static int REFUND = 14;

		@ConstantsAnnotation(text = "提醒")
		public final static int ALERT = 15;

	}

	public final static class KnowledgeBaseFilter {
		public final static int KNOWLEDGE_BASE = 1;

		public final static int MY_ENTERPRISE = 2;

		public final static int ALL_PENDING_AUDIT = 3;

	}

	/**
	 * A literal with a leading zero such as 01 is octal in Java. For 01 to 04 the value equals
	 * decimal 1 to 4, but writing 08 or 09 in this style would not compile.
	 */
	public final static class BelaZoneType {
		public final static int PARLOUR = 01;
		public final static int BEDROOM = 02;
		public final static int DININGROOM = 03;
		public final static int STUDYROOM = 04;
	}

	public final static class SceneType {
		/**
		 * The scenes use octal literals 01 to 04, which equal 1 to 4. CUSTOM is written in decimal
		 * as 9, which leaves 5 to 8 unused.
		 */
		public final static int GO_HOME = 01;
		public final static int WALK_OUT = 02;
		public final static int SLEEP = 03;
		public final static int WAKE_UP = 04;
		public final static int CUSTOM = 9;
	}

	public final static class RoleType {
		@ConstantsAnnotation(text = "系统角色")
		public final static int SYSTEM = 0;
		@ConstantsAnnotation(text = "自定义角色")
		public final static int CUSTOM = 1;
	}

	public final static class FuncType {
		@ConstantsAnnotation(text = "菜单项")
		public final static int MENU = 0;
		@ConstantsAnnotation(text = "功能点")
		public final static int FUNCTION = 1;
	}

	/**
	 * Only 0 (private) and 9 (public) are defined, so a value between them matches neither level.
	 */
	public final static class DeviceShareLevel {
		@ConstantsAnnotation(text = "私人")
		public final static int PRIVATE = 0;
		@ConstantsAnnotation(text = "公开")
		public final static int PUBLIC = 9;
	}

	/**
	 * ENTERPRISE is 0, and the other three are octal literals equal to 1, 2 and 3.
	 */
	public final static class EnterpriseDeviceReportType {
		public final static int ENTERPRISE = 0;
		public final static int CITY = 01;
		public final static int SPENDDEV = 02;
		public final static int SPENDACC = 03;
	}

	public final static class ActiviteType {
		@ConstantsAnnotation(text = "普通活动")
		public final static int PAGE_VIEW = 0;
		@ConstantsAnnotation(text = "贴纸广告")
		public final static int URL_REDIRECT = 1;
		@ConstantsAnnotation(text = "配件服务")
		public final static int ACCESSORIES = 2;
	}

	public final static class LocationType {
		public final static int ALL_AREA = 0;
		public final static int ALL_CITY = 1;
	}

	public final static class GeoImpressType {
		public final static int CITY = 0;
		public final static int CUSTOM = 1;
	}

	public final static class EnterpriseType {

		@ConstantsAnnotation(text = "厂商")
		public final static int MANUFACTURER = 0;
		@ConstantsAnnotation(text = "销售商")
		public final static int SELLER = 1;
		@ConstantsAnnotation(text = "服务商")
		public final static int SERVICE = 2;

		/**
		 * Maps 0, 1 and 2 to "MANUFACTURER", "SELLER" and "SERVICE". The strings are spelled out
		 * rather than taken from field names, so renaming a field does not change the output.
		 */
		public static String name(int eType) {
			switch (eType) {
			case MANUFACTURER:
				return "MANUFACTURER";
			case SELLER:
				return "SELLER";
			case SERVICE:
				return "SERVICE";
			// Any other code, such as name(3) or name(-1), yields null, so callers must handle a
			// null result.
			default:
				return null;
			}
		}
	}

	/**
	 * 0 means disabled and 1 means enabled. Any other value matches neither constant.
	 */
	public final static class GenericStatus {
		@ConstantsAnnotation(text = "禁用")
		public final static int DISABLED = 0;
		@ConstantsAnnotation(text = "启用")
		public final static int ENABLED = 1;
	}

	/**
	 * The format codes 0 to 2 share this class with two flag values.
	 */
	public final static class DataFrameType {

		public final static int JSON = 0;
		public final static int JSON_2018 = 1;
		public final static int BYTES = 2;

		/**
		 * TEA_BY_DID (0x20 = 32) and TEA_BY_TOKEN (0x40 = 64) are single bits that do not overlap
		 * the format codes 0 to 2. For example, 2 | 64 = 66, and masking 66 with 0x60 gives 64
		 * while masking it with 0x03 gives 2.
		 */
		public final static int TEA_BY_DID = 0x0020;
		public final static int TEA_BY_TOKEN = 0x0040;
	}

	/**
	 * Network codes run from 0 to 7 and then 9. The value 8 is unused, so NON_INTELLIGENT is not
	 * the next number after GPRS.
	 */
	public final static class DeviceNwkType {

		@ConstantsAnnotation(text = "智能设备")
		public final static int INTELLIGENT = 0x0000;

		@ConstantsAnnotation(text = "WIFI设备")
		public final static int WIFI = 0x0001;

		@ConstantsAnnotation(text = "ZIGBEE设备")
		public final static int ZIGBEE = 0x0002;

		@ConstantsAnnotation(text = "蓝牙")
		public final static int BLUETOUTH = 0x0003;

		@ConstantsAnnotation(text = "红外设备")
		public final static int IR = 0x0004;

		@ConstantsAnnotation(text = "RF设备")
		public final static int RF433 = 0x0005;

		@ConstantsAnnotation(text = "有线网设备")
		public final static int ETHERNET = 0x0006;

		@ConstantsAnnotation(text = "GPRS设备")
		public final static int GPRS = 0x0007;

		@ConstantsAnnotation(text = "传统设备")
		public final static int NON_INTELLIGENT = 0x0009;

	}

	/**
	 * Only 0 (unlocked) and 1 (locked) are defined.
	 */
	public final static class LockStatus {
		@ConstantsAnnotation(text = "非锁定")
		public final static int UNLOCK = 0x00;

		@ConstantsAnnotation(text = "锁定")
		public final static int LOCKED = 0x01;
	}

	public final static class FriendTagType {
		public final static int BASIC = 0x01;
		public final static int MONITOR = 0x02;
	}

	/**
	 * Device codes are hex and not contiguous: 0x00 to 0x0A, then 0x14, 0x1E to 0x25, 0x27 to
	 * 0x2C, and then 0x67 and 0x68. They cannot index a dense array.
	 */
	public final static class DeviceType {

		// 基本设备
		@ConstantsAnnotation(text = "移动设备")
		public final static int MOBILE_DEVICE = 0x0000;

		@ConstantsAnnotation(text = "空气净化器")
		public final static int AIR_PURIFIER = 0x0001;

		@ConstantsAnnotation(text = "空调")
		public final static int AIR_CONDITION = 0x0002;

		@ConstantsAnnotation(text = "摄像头")
		public final static int CAMERA = 0x0003;

		@ConstantsAnnotation(text = "饮水机")
		public final static int WATER_DISPENSER = 0x0004;

		@ConstantsAnnotation(text = "热水器")
		public final static int WATER_HEATER = 0x0005;

		@ConstantsAnnotation(text = "微波炉")
		public final static int MICROWAVE_OVEN = 0x0006;

		@ConstantsAnnotation(text = "消毒柜")
		public final static int DISINFECTION_CABINET = 0x0007;

		@ConstantsAnnotation(text = "净水器")
		public final static int WATER_PURIFIER = 0x0008;

		@ConstantsAnnotation(text = "净水伴侣")
		public final static int WATER_PURIFIER_MATE = 0x0009;

		@ConstantsAnnotation(text = "洗衣机")
		public final static int WASHING_MACHINE = 0x000A;

		/**
		 * 0x0014 is decimal 20, so the codes 11 to 19 after WASHING_MACHINE (10) are unassigned.
		 */
		@ConstantsAnnotation(text = "吹风机")
		public final static int HAIR_DRYER = 0x0014;

		@ConstantsAnnotation(text = "插座")
		public final static int SOCKET = 0x001e;

		@ConstantsAnnotation(text = "灯")
		public final static int LAMP = 0x001f;

		@ConstantsAnnotation(text = "开关")
		public final static int SWITCH = 0x0020;

		@ConstantsAnnotation(text = "智能管家")
		public final static int MANAGER = 0x0021;

		@ConstantsAnnotation(text = "窗帘")
		public final static int CURTAIN = 0x0022;

		@ConstantsAnnotation(text = "电视")
		public final static int TV = 0x0023;

		@ConstantsAnnotation(text = "红外转发")
		public final static int IR_REDIRECT = 0x0024;

		@ConstantsAnnotation(text = "烧水壶")
		public final static int KETTLE = 0x0025;

		/**
		 * 0x0026 is skipped, so POWERSTRIP (0x27 = 39) does not directly follow KETTLE (0x25 =
		 * 37).
		 */
		@ConstantsAnnotation(text = "排插")
		public final static int POWERSTRIP = 0x0027;

		@ConstantsAnnotation(text = "智能花盆")
		public final static int FLOWER_POT = 0x0028;

		@ConstantsAnnotation(text = "定位设备")
		public final static int POSITIONING = 0x0029;

		@ConstantsAnnotation(text = "反冲洗器")
		public final static int BACK_WASH = 0x002A;

		@ConstantsAnnotation(text = "防漏保护器")
		public final static int SAFE_T = 0x002B;

		@ConstantsAnnotation(text = "自动售卖机")
		public final static int AVM = 0x002C;

		// 高级设备

		@ConstantsAnnotation(text = "人体感应器")
		public final static int MOTION_MONITOR = 0x0067;

		/**
		 * 0x0068 is decimal 104, and MOTION_MONITOR above it is 0x67 = 103. Both are far above the
		 * basic range, which ends at 0x2C = 44.
		 */
		@ConstantsAnnotation(text = "烟感应器")
		public final static int SMOKE_MONITOR = 0x0068;
	}

	/**
	 * Service codes start at 1, so 0 matches no service.
	 */
	public final static class ServiceType {
		@ConstantsAnnotation(text = "汉拓云服务")
		public final static int IXTATRA = 0x0001;

		@ConstantsAnnotation(text = "海尔云服务")
		public final static int HAIER = 0x0002;

		@ConstantsAnnotation(text = "博联云服务")
		public final static int BROADLINK = 0x0003;

		@ConstantsAnnotation(text = "智禾服务")
		public final static int ZHIHO = 0x0004;

		@ConstantsAnnotation(text = "汉拓云服务-微信AirKiss技术")
		public final static int AIRKISS = 0x0005;

		@ConstantsAnnotation(text = "汉斯希尔云服务")
		public final static int SYR = 0x0006;

	}

	/**
	 * The three network states are offline (0), online (1) and local network (2). LOCAL is a
	 * separate state and not a kind of ONLINE.
	 */
	public final static class DeviceNwkStatus {
		@ConstantsAnnotation(text = "离线")
		public final static int OFFLINE = 0x0000;
		@ConstantsAnnotation(text = "在线")
		public final static int ONLINE = 0x0001;
		@ConstantsAnnotation(text = "局域网")
		public final static int LOCAL = 0x0002;
	}

	/**
	 * The power states are off (0), on (1), low battery (2) and paused (3).
	 */
	public final static class DevicePowStatus {
		@ConstantsAnnotation(text = "关闭")
		public final static int POWER_OFF = 0x0000;
		@ConstantsAnnotation(text = "打开")
		public final static int POWER_ON = 0x0001;
		@ConstantsAnnotation(text = "电量低")
		public final static int POWER_LOW = 0x0002;
		@ConstantsAnnotation(text = "暂停")
		public final static int POWER_PAUSE = 0x0003;
	}

	/**
	 * The send and read states run from 0 to 3. alreadyReportMend is 5, which leaves 4 unused, and
	 * it follows a different naming style from the other flags.
	 */
	public final static class MsgQueueFlag {
		public final static int NOT_SEND = 0x0000;
		public final static int SENT = 0x0001;
		public final static int READED = 0x0002;
		public final static int NOREAD = 0x0003;

		public final static int alreadyReportMend = 5;
	}

	/**
	 * These are enum constants, not ints. ordinal() follows declaration order, from SHARE_CF = 0
	 * to WARN = 5, so reordering them changes every later ordinal, while name() returns the
	 * identifiers exactly as written.
	 */
	public static enum MsgQueueType {
		SHARE_CF, DEV_MD, USR_RM, MSG, ALERT, WARN;
	}

	/**
	 * The first seven levels run from 0 to 6, with 0 labelled "--" as the initial state. The
	 * twelve-step scale LEVEL_12_n equals n + 10, so codes 7 to 10 are unused.
	 */
	public final static class VOCDataLevel {
		@ConstantsAnnotation(text = "--")
		public final static int INITIAL = 0x0000;
		@ConstantsAnnotation(text = "优秀")
		public final static int LEVEL_1 = 0x0001;
		@ConstantsAnnotation(text = "良好")
		public final static int LEVEL_2 = 0x0002;
		@ConstantsAnnotation(text = "轻度")
		public final static int LEVEL_3 = 0x0003;
		@ConstantsAnnotation(text = "中度")
		public final static int LEVEL_4 = 0x0004;
		@ConstantsAnnotation(text = "重度")
		public final static int LEVEL_5 = 0x0005;
		@ConstantsAnnotation(text = "严重")
		public final static int LEVEL_6 = 0x0006;
		/**
		 * From here on, each label repeats its field name instead of giving Chinese text. For
		 * example, LEVEL_12_1 is 0x0b = 11.
		 */
		@ConstantsAnnotation(text = "LEVEL_12_1")
		public final static int LEVEL_12_1 = 0x000b;
		@ConstantsAnnotation(text = "LEVEL_12_2")
		public final static int LEVEL_12_2 = 0x000c;
		@ConstantsAnnotation(text = "LEVEL_12_3")
		public final static int LEVEL_12_3 = 0x000d;
		@ConstantsAnnotation(text = "LEVEL_12_4")
		public final static int LEVEL_12_4 = 0x000e;
		@ConstantsAnnotation(text = "LEVEL_12_5")
		public final static int LEVEL_12_5 = 0x000f;
		@ConstantsAnnotation(text = "LEVEL_12_6")
		public final static int LEVEL_12_6 = 0x0010;
		@ConstantsAnnotation(text = "LEVEL_12_7")
		public final static int LEVEL_12_7 = 0x0011;
		@ConstantsAnnotation(text = "LEVEL_12_8")
		public final static int LEVEL_12_8 = 0x0012;
		@ConstantsAnnotation(text = "LEVEL_12_9")
		public final static int LEVEL_12_9 = 0x0013;
		@ConstantsAnnotation(text = "LEVEL_12_10")
		public final static int LEVEL_12_10 = 0x0014;
		@ConstantsAnnotation(text = "LEVEL_12_11")
		public final static int LEVEL_12_11 = 0x0015;
		@ConstantsAnnotation(text = "LEVEL_12_12")
		public final static int LEVEL_12_12 = 0x0016;
	}

	/**
	 * LEAK here is 3 and means a water leak, while DeviceWPStatus.LEAK is 5 and means a shortage
	 * of water.
	 */
	public final static class DeviceWPGage {
		@ConstantsAnnotation(text = "水压正常")
		public final static int NORMAL = 0x0000;
		@ConstantsAnnotation(text = "水压低")
		public final static int LOW = 0x0001;
		@ConstantsAnnotation(text = "水压高")
		public final static int HIGH = 0x0002;
		@ConstantsAnnotation(text = "漏水")
		public final static int LEAK = 0x0003;
	}

	/**
	 * Status codes run from 0 to 7, then 9, 14 and 16, so 8 is unused.
	 */
	public final static class DeviceWPStatus {
		@ConstantsAnnotation(text = "关闭")
		public final static int CLOSE = 0x0000;
		@ConstantsAnnotation(text = "工作中")
		public final static int WORKING = 0x0001;
		@ConstantsAnnotation(text = "清洗中")
		public final static int WASH = 0x0002;
		@ConstantsAnnotation(text = "待机")
		public final static int FREE = 0x0003;
		@ConstantsAnnotation(text = "满水")
		public final static int FULL = 0x0004;
		@ConstantsAnnotation(text = "缺水")
		public final static int LEAK = 0x0005;
		@ConstantsAnnotation(text = "故障")
		public final static int STOP = 0x0006;
		@ConstantsAnnotation(text = "再生中")
		public final static int REGENERATE = 0x0007;
		@ConstantsAnnotation(text = "锁机")
		public final static int LOCKED = 0x0009;
		/**
		 * FREE (3), FREE_2 (0x0e = 14) and FREE_3 (0x10 = 16) share the same standby label. A
		 * lookup from code to label is therefore fine, but a lookup from label back to code is not
		 * unique.
		 */
		@ConstantsAnnotation(text = "待机")
		public final static int FREE_2 = 0x000e;
		@ConstantsAnnotation(text = "待机")
		public final static int FREE_3 = 0x0010;

	}

	/**
	 * The two states are idle (0) and watering (1).
	 */
	public final static class DeviceFPStatus {
		@ConstantsAnnotation(text = "待机")
		public final static int FREE = 0x0000;
		@ConstantsAnnotation(text = "浇水中")
		public final static int WATERING = 0x0001;
	}

	/**
	 * EMPTY (0) and FULL (1) are the only defined levels.
	 */
	public final static class DeviceFPGage {
		@ConstantsAnnotation(text = "没水")
		public final static int EMPTY = 0x0000;
		@ConstantsAnnotation(text = "满水")
		public final static int FULL = 0x0001;
	}

	/**
	 * all is 0. Codes 1 to 10 follow the same order as the name_ fields of WaterFilterCNName, from
	 * ppc through na, so each reset code has a matching Chinese name.
	 */
	public final static class WaterReset {
		public final static int all = 0;
		public final static int ppc = 1;
		public final static int c = 2;
		public final static int cc = 3;
		public final static int ro = 4;
		public final static int t33 = 5;
		public final static int uf = 6;
		public final static int cf = 7;
		public final static int resin = 8;
		public final static int kdf = 9;
		public final static int na = 10;
	}

	/**
	 * These names carry no ConstantsAnnotation. They are plain String values, paired by suffix
	 * with the codes in WaterReset.
	 */
	public final static class WaterFilterCNName {
		public final static String name_ppc = "PP棉";
		public final static String name_c = "颗粒活性炭";
		public final static String name_cc = "烧结活性炭";
		public final static String name_ro = "RO膜";
		public final static String name_t33 = "口感炭";
		public final static String name_uf = "超滤膜";
		public final static String name_cf = "复合滤芯";
		public final static String name_resin = "树脂滤芯";
		public final static String name_kdf = "KDF滤芯";
		public final static String name_na = "纳滤膜";
	}

	/**
	 * Unlike the other two LocallizerAnnotation groups, this one uses createKey 0 and
	 * isCreateLocallizer true. Each value equals its own field name, and the Chinese label lives
	 * only in the annotation.
	 */
	@LocallizerAnnotation(createKey = 0, isCreateLocallizer = true)
	public final static class ExtStatusWaterFilter {
		@ConstantsAnnotation(text = "PP棉")
		public final static String rodPPC = "rodPPC";
		@ConstantsAnnotation(text = "树脂滤芯")
		public final static String rodRESIN = "rodRESIN";
		/**
		 * The label for rodC differs from WaterFilterCNName.name_c, and the label for rodCC
		 * differs from name_cc, so the two lookups do not give identical text.
		 */
		@ConstantsAnnotation(text = "颗粒炭")
		public final static String rodC = "rodC";
		@ConstantsAnnotation(text = "烧结炭")
		public final static String rodCC = "rodCC";
		@ConstantsAnnotation(text = "KDF滤芯")
		public final static String rodKDF = "rodKDF";
		@ConstantsAnnotation(text = "超滤膜")
		public final static String rodUF = "rodUF";
		@ConstantsAnnotation(text = "复合滤芯")
		public final static String rodCF = "rodCF";
		@ConstantsAnnotation(text = "RO膜")
		public final static String rodRO = "rodRO";
		@ConstantsAnnotation(text = "纳滤膜")
		public final static String rodNA = "rodNA";
		@ConstantsAnnotation(text = "口感炭")
		public final static String rodT33 = "rodT33";
	}

	/**
	 * The modes run from 0 to 2: no action, close on low, and warn on high.
	 */
	public final static class WatMod {
		public final static int no_action = 0;
		public final static int low_close = 1;
		public final static int high_warn = 2;
	}

	/**
	 * 0 is a TCP command and 1 is a version upgrade.
	 */
	public final static class ServerDistributionType {
		public final static int TCP_CMD = 0;
		public final static int UPGRADE_VERSION = 1;
	}

	/**
	 * The constants are lowercase, so name() returns "image", "excel", "word" or "txt" as written,
	 * and valueOf needs that exact case.
	 */
	public static enum FileType {
		image, excel, word, txt
	}

	/**
	 * ALL (0) is a filter value alongside the specific device states 1 to 3.
	 */
	public final static class EnterpriseDevsFilter {

		@ConstantsAnnotation(text = "全部设备")
		public final static int ALL = 0;
		@ConstantsAnnotation(text = "离线设备")
		public final static int OFFLINE = 1;
		@ConstantsAnnotation(text = "待维护设备")
		public final static int MAINTAIN = 2;
		@ConstantsAnnotation(text = "故障设备")
		public final static int FAULT = 3;
	}

	/**
	 * The enterprise nature codes run from 0 to 8 with no gaps.
	 */
	public final static class NatureType {

		@ConstantsAnnotation(text = "国有企业")
		public final static int STATE_OWNED = 0;
		@ConstantsAnnotation(text = "集体企业")
		public final static int COLLECTIVE = 1;
		@ConstantsAnnotation(text = "联营企业")
		public final static int ASSOCIATED = 2;
		@ConstantsAnnotation(text = "股份合作制企业")
		public final static int JOINT_STOCK_COOPERATIVE = 3;
		@ConstantsAnnotation(text = "私营企业")
		public final static int PRIVATE = 4;
		@ConstantsAnnotation(text = "个体户")
		public final static int SELF_EMPLOYED = 5;
		@ConstantsAnnotation(text = "合伙企业")
		public final static int PARTNERSHIP = 6;
		@ConstantsAnnotation(text = "有限责任公司")
		public final static int LIMITED_LIABILITY = 7;
		@ConstantsAnnotation(text = "股份有限公司")
		public final static int LIMITED_COMPANY = 8;
	}

	/**
	 * Only 0 and 1 are defined. Each one names an authorisation source by its label.
	 */
	public final static class WXAuthType {
		@ConstantsAnnotation(text = "微信")
		public final static int WEIXIN = 0;
		@ConstantsAnnotation(text = "有赞")
		public final static int YOUZAN = 1;
	}
	
	/**
	 * YES is 1 and NO is 0, even though YES is declared first.
	 */
	public final static class ISCountry{
		
		public final static int YES = 1;
		public final static int NO = 0;
	}

	/**
	 * Unlike the int ALL constants elsewhere, this ALL is a Chinese string meaning "all".
	 */
	public final static class ServiceAll {
		public final static String ALL = "全部";
	}
	/**
	 * NORMAL is 0 and RONA is 1.
	 */
	public final static class CatalogGroup {
		public final static int NORMAL = 0;
		public final static int RONA = 1;
	}
	/**
	 * json here is 2, which is unrelated to DataFrameType.JSON (0), so the two must not be mixed.
	 */
	public final static class QrCodeType {
        public final static int tag = 1;
        public final static int json = 2;
    }

	/**
	 * Only the value 1 is defined.
	 */
	public final static class DeviceAction {
		public final static int RETRUNFACTORY = 1;
	}

	/**
	 * The arrear bounds are negative counterparts of the positive minimums: −50 against 25 for
	 * amounts, and −3 against 3 for days. The extend bounds keep the same amount (−50) but allow
	 * only −2 days.
	 */
	public final static class LeaseConsts {
		public final static int AMOUNTMIN = 25;		//最小金额
		public final static int DAYMIN = 3;		//最小天数
		public final static int ARREARAMOUNTMIN = -50;	//欠费最小金额
		public final static int ARREARDAYMIN = -3;	//欠费最小天数
		public final static int ARREARAMOUNTEXTEND = -50;	//可续期欠费最小金额
		public final static int ARREARADYEXTEND = -2;	//可续期欠费最小天数
		public final static int AMOUNTDAYMIN = 7;		//续期最小天数

		/**
		 * These are short string tags rather than ints, so callers compare them with equals.
		 */
		public final static String TYPE_WILL_EXPIRE = "will";	// 临近到期
		public final static String TYPE_EXPIRE_STOP = "stop";	// 欠费停机
		public final static String TYPE_EXPIRE_ARREAR = "arrear";	// 欠费未停机

	}

	/**
	 * Targeting scopes run from 0 (all models) to 4 (device chosen by name).
	 */
	public final static class WaterRateType {
		@ConstantsAnnotation(text = "全部机型")
		public final static int ALL = 0;

		@ConstantsAnnotation(text = "指定品牌")
		public final static int BRAND = 1;

		@ConstantsAnnotation(text = "指定型号")
		public final static int MODEL = 2;

		@ConstantsAnnotation(text = "按用户指定设备")
		public final static int DEVICE = 3;

		@ConstantsAnnotation(text = "按名称指定设备")
		public final static int DEVICE_NAME = 4;
	}

	/**
	 * The codes and labels are the same as in WaterRateType, but this is a separate class, so
	 * changing one leaves the other as it is.
	 */
	public final static class DeviceControlPlanType {
		@ConstantsAnnotation(text = "全部机型")
		public final static int ALL = 0;

		@ConstantsAnnotation(text = "指定品牌")
		public final static int BRAND = 1;

		@ConstantsAnnotation(text = "指定型号")
		public final static int MODEL = 2;

		@ConstantsAnnotation(text = "按用户指定设备")
		public final static int DEVICE = 3;

		@ConstantsAnnotation(text = "按名称指定设备")
		public final static int DEVICE_NAME = 4;
	}

	/**
	 * History event codes run from 1 to 4: online, offline, to work and out of work. 0 is not
	 * defined.
	 */
	public final static class DeivceHistoryType {
		public final static int ONLINE = 1;
		public final static int OFFLIEN = 2;
		public final static int TOWORK = 3;
		public final static int OUTWORK = 4;

	}

	/**
	 * SIM卡系统来源
	 */
	public final static class SIMGatewayType {
		/**
		 * 0 marks a SIM whose source system is unknown.
		 */
		@ConstantsAnnotation(text = "未知")
		public final static int UNKNOWN = 0;
		@ConstantsAnnotation(text = "SIMBOSS")
		public final static int SIMBOSS = 1;
	}

	/**
	 * SIM卡同步系统状态
	 */
	public final static class SIMGatewayStatus {
		/**
		 * Sync states run from 0 to 2: not queried, queried and error.
		 */
		public final static int NOQUERY = 0;
		public final static int QUERY = 1;
		public final static int ERROR = 2;
	}

	/**
	 * Card states run from 0 to 3: not active, active, over limit and expired.
	 */
	public final static class SIMCardStatus {
		@ConstantsAnnotation(text = "未激活")
		public final static int NOTACTIVE = 0;
		@ConstantsAnnotation(text = "已激活")
		public final static int ACTIVE = 1;
		@ConstantsAnnotation(text = "超限额")
		public final static int OVERFLOW = 2;
		@ConstantsAnnotation(text = "已过期")
		public final static int EXPIRE = 3;
	}

	/**
	 * Each code, from 0 to 5, is one merge or replace option named by its label.
	 */
	public static class ReplaceFunc {
		@ConstantsAnnotation(text = "覆盖地址及定位")
		public final static int LOC = 0;
		@ConstantsAnnotation(text = "合并设备运行及电机时长")
		public final static int RUNTIME = 1;
		@ConstantsAnnotation(text = "合并充值数据")
		public final static int RECHARGE = 2;
		@ConstantsAnnotation(text = "合并用水数据及滤芯数据")
		public final static int TOTALPRF = 3;
		/**
		 * RETURNFAC is labelled as deleting the selected device once the merge has finished.
		 */
		@ConstantsAnnotation(text = "合并完成后自动删除此选中设备")
		public final static int RETURNFAC = 4;
		@ConstantsAnnotation(text = "合并押金信息")
		public final static int DEPOSIT = 5;
	}

	/**
	 * Import kinds run from 1 to 5. WTDEVICE (5) has no inline label, unlike the others.
	 */
	public static class ImportType {

		public final static int DEVICE = 1;// 设备
		public final static int ADJUST = 2;// 调剂
		public final static int SIM = 3;// SIM卡
		public final static int RFCARD = 4;// RF卡
		public final static int WTDEVICE = 5;
	}

	/**
	 * Bank codes are three-digit numbers in two runs, 102 to 105 and 301 to 310, so they cannot
	 * index a dense array.
	 */
	public static class BankName {

		@ConstantsAnnotation(text = "中国工商银行")
		public final static int ICBC = 102;
		@ConstantsAnnotation(text = "中国农业银行")
		public final static int ABC = 103;
		@ConstantsAnnotation(text = "中国银行")
		public final static int BOCNET = 104;
		@ConstantsAnnotation(text = "中国建设银行")
		public final static int CCB = 105;
		@ConstantsAnnotation(text = "交通银行")
		public final static int BOC = 301;
		@ConstantsAnnotation(text = "中信银行")
		public final static int CCIB = 302;
		@ConstantsAnnotation(text = "中国光大银行")
		public final static int CEB = 303;
		@ConstantsAnnotation(text = "招商银行")
		public final static int CMB = 308;
		@ConstantsAnnotation(text = "兴业银行")
		public final static int IBCL = 309;
		@ConstantsAnnotation(text = "上海浦东发展银行")
		public final static int SPD = 310;

	}

	/**
	 * The two account kinds are 0, labelled private, and 1, labelled company. They do not use
	 * BankName's three-digit codes.
	 */
	public static class AccountPorp {

		@ConstantsAnnotation(text = "私人")
		public final static int ICBC = 0;
		@ConstantsAnnotation(text = "公司")
		public final static int ABC = 1;

	}

}
