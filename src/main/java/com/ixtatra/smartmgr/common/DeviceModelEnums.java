/*
 * Defines model codes for each device kind; the client codes in DeviceMBLModel are bit flags, with
 * bits 0x1 and 0x2 marking the platform and the higher bits marking the app. Its static methods
 * validate and normalise combined values: isValid checks a value against a fixed list of
 * combinations, and getUmengClientCatalog reduces any value to a single app-plus-platform code.
 * compareUmengClientCatalog runs both of its inputs through that reduction before comparing them.
 * The other holders only list plain model numbers.
 */
package com.ixtatra.smartmgr.common;

import com.ixtatra.smartmgr.common.annotation.ConstantsAnnotation;
import com.ixtatra.smartmgr.common.util.StringUtils;

public class DeviceModelEnums
{
    /**
     * 客户端类型(MBL)
     * 
     *
     */
    public static class DeviceMBLModel 
    {
    	/**
    	 * Each value is a single bit, so an app on a platform is the OR of the two, e.g.
    	 * BELA_DESIGN on ANDROID is 0x10 | 0x01 = 17.
    	 */
    	@ConstantsAnnotation(text="未知机型")
    	public static final int UNKNOWN 	      = 0x00000000;
    	@ConstantsAnnotation(text="安卓")
    	public static final int ANDROID 	      = 0x00000001;
    	@ConstantsAnnotation(text="苹果")
    	public static final int IOS  	          = 0x00000002;
    	@ConstantsAnnotation(text="微信")
        public static final int WEIXIN            = 0x00000004;
        
    	@ConstantsAnnotation(text="后台管理系统")
        public static final int ADMINCONSOLE      = 0x00000008;
    	@ConstantsAnnotation(text="APP应用")
        public static final int BELA_DESIGN       = 0x00000010;
    	@ConstantsAnnotation(text="安装师傅APP")
        public static final int WP_INSTALLER      = 0x00000020;
    	@ConstantsAnnotation(text="365智能管家APP")
        public static final int SMARTMGR          = 0x00000040;
    	@ConstantsAnnotation(text="客户APP")
        public static final int WP_CUSTOMER       = 0x00000080;
    	@ConstantsAnnotation(text="远航APP")
        public static final int WP_PHILPS         = 0x00000100;
    	@ConstantsAnnotation(text="青禾APP")
    	public static final int HNKZY          = 0x00000200;
    	@ConstantsAnnotation(text="测试APP")
    	public static final int WP_TEST        = 0x00000400;
    	@ConstantsAnnotation(text="启明")
    	public static final int WP_DLIOT          = 0x00000800;
    	
    	@ConstantsAnnotation(text="微信小程序")
    	public static final int WX_SMALL          = 0x00001000;
    	
    	/**
    	 * Accepts a non-null model only if it is on a fixed list: a bare platform, ADMINCONSOLE
    	 * (8), WEIXIN, WX_SMALL, or one app bit ORed with one platform bit, such as 33 =
    	 * WP_INSTALLER | ANDROID. A value carrying two app bits, like 81, is rejected. WEIXIN and
    	 * WX_SMALL also need both eid and oid to be non-empty. The null check must come first
    	 * because the later comparisons unbox model.
    	 */
    	public static boolean isValid(Integer model, String eid, String oid) {
    			
    			if (model == null)
    						return false;
    				
    			if (model != ANDROID && model != IOS && model != 17 && model != 18
    						&& model != 33 && model != 34 && model != 129 && model != 130
    						&& model != 65 && model != 66 && model != 257 && model != 258
    						&& model != 513 && model != 514 && model != 1025 && model != 1026
    						&& model != 2050 &&model != 2049 && model != 8 && model != WEIXIN && WX_SMALL != model)
    					
    					return false;
    				
    			if(model == WEIXIN &&(StringUtils.isEmpty(oid) || StringUtils.isEmpty(eid)))
    				return false;
    			if(model == WX_SMALL &&(StringUtils.isEmpty(oid) || StringUtils.isEmpty(eid)))
    				return false;
    			return true;
    		}
    	
    	/**
    	 * Both values are first reduced to a single app-plus-platform code, and a result of 0
    	 * (including a null input) gives false. If the codes differ, the platform bits are
    	 * stripped and only the app bits are compared, so the same app on two platforms matches.
    	 * For example, 17 and 18 both reduce to 16 and return true, while 17 and 33 give 16 and 32
    	 * and return false.
    	 */
    	public static boolean compareUmengClientCatalog(Integer srcModel,Integer desModel) {
    	        srcModel = getUmengClientCatalog(srcModel);
    	        desModel = getUmengClientCatalog(desModel);
    	        if (srcModel.equals(0) || desModel.equals(0))
    	            return false;
    	        if(srcModel.equals(desModel))
    	            return true;
    	        // x.equals(x | b) is true exactly when every bit of b is already set in x, so the
    	        // subtraction that follows clears those bits without borrowing.
    	        if(srcModel.equals(srcModel | IOS))
    	            srcModel = srcModel - IOS;
    	        if(srcModel.equals(srcModel | ANDROID))
    	            srcModel = srcModel - ANDROID;
    	        if(desModel.equals(desModel | IOS))
    	            desModel = desModel - IOS;
    	        if(desModel.equals(desModel | ANDROID))
    	            desModel = desModel - ANDROID;
    	        
    	        if(srcModel.equals(desModel))
                    return true;
    	        return false;
        }
    	
        /**
         * Clears the bits of desModel from srcModel only when all of them are set, and otherwise
         * returns srcModel unchanged. For example, remove(17, 1) returns 16, but remove(17, 3)
         * returns 17 because bit 0x2 is not set. Both arguments are unboxed, so neither may be
         * null.
         */
        public static Integer remove(Integer srcModel,Integer desModel) {
            if(srcModel.equals(srcModel | desModel)){
                srcModel = srcModel- desModel;
            }
            return srcModel;
        }
            
    	
    	/**
    	 * Passes no catalog, so only the fixed list of app checks below decides the result.
    	 */
    	public static Integer getUmengClientCatalog(Integer model) {
    	    return getUmengClientCatalog(null, model);
    	}

    	public static Integer getUmengClientCatalog(Integer catalog, Integer model) {
    		// catalogModel stays 0 when model is null or carries neither platform bit, e.g. WEIXIN
    		// or ADMINCONSOLE on its own.
    		int catalogModel = 0;
    		// The platform bits are removed from catalog so that it holds only app bits before it
    		// is matched against model.
    		if(catalog != null && catalog.equals(catalog | ANDROID)){
    			catalog = catalog - ANDROID;
    		}
    		if(catalog != null && catalog.equals(catalog | IOS)){
    			catalog = catalog - IOS;
    		}
    		
    		if(model == null){
    			catalogModel = 0;
    		}else if(catalog != null && !catalog.equals(0) && model.equals(model | catalog)){
    			if(model.equals(model | ANDROID)){
    				catalogModel = catalog | ANDROID;
    			}else{
    				catalogModel = catalog | IOS;
    			}
    		}else if(model.equals(model | ANDROID | BELA_DESIGN)){
    			catalogModel = 17;
    		}else if(model.equals(model | IOS | BELA_DESIGN)){
    			catalogModel = 18;
    		}else if(model.equals(model | ANDROID | WP_INSTALLER)){
    			catalogModel = 33;
    		}else if(model.equals(model | IOS | WP_INSTALLER)){
    			catalogModel = 34;
    		}else if(model.equals(model | ANDROID | SMARTMGR)){
    			catalogModel = 65;
    		}else if(model.equals(model | IOS | SMARTMGR)){
    			catalogModel = 66;
    		}else if(model.equals(model | ANDROID | WP_PHILPS)){
    			catalogModel = 257;
    		}else if(model.equals(model | IOS | WP_PHILPS)){
    			catalogModel = 258;
    		}else if(model.equals(model | ANDROID | HNKZY)){
    			catalogModel = 513;
    		}else if(model.equals(model | IOS | HNKZY)){
    			catalogModel = 514;
    		}else if(model.equals(model | IOS | WP_TEST)){
    			catalogModel = 1026;
    		}else if(model.equals(model | ANDROID | WP_TEST)){
    			catalogModel = 1025;
    		}else if(model.equals(model | ANDROID | WP_CUSTOMER)){
    			catalogModel = 129;
    		}else if(model.equals(model | IOS | WP_CUSTOMER)){
    			catalogModel = 130;
    		}else if(model.equals(model | ANDROID | WP_DLIOT)){
    			catalogModel = 2049;
    		}else if(model.equals(model | IOS | WP_DLIOT)){
    			catalogModel = 2050;
    		}else if(model.equals(model | ANDROID)){
    			catalogModel = ANDROID;
    		}else if(model.equals(model | IOS)){
    			catalogModel = IOS;
    		}
    		
    		
    		return catalogModel;
    	}
    
    }
    
    
      /**
     * 空气检测传感器(ARP PM2.5)
     * 
     *
     */
    public static class DeviceARPModel 
    {
        /**
         * From here on, each holder lists one device kind's model numbers starting at 1, and no
         * method in this class reads them.
         */
        public static final int PM_ONLY    = 0x00000001;
        public static final int PM_VOC_C_RH  = 0x00000002;
        public static final int ANION_DISINFECT  = 0x00000003;
    }
    
    /**
     * 窗帘控制器
     * 
     *
     */
    public static class DeviceCURModel 
    {
        public static final int SW_PERCENT  = 0x00000001;
    }
    
    
    /**
     * 摄像头模块
     * 
     *
     */
    public static class DeviceCAMModel 
    {
        public static final int B_SERIES  = 0x00000001;
        public static final int M_SERIES  = 0x00000002;
        public static final int L_SERIES  = 0x00000003;
    }
    
    /**
     * 灯调节模块
     * 
     *
     */
    public static class DeviceLMPModel 
    {   
        public static final int SWITCH     =0x00000001;
        public static final int SINGLE_COLOR =0x00000002;
        public static final int DOUBLE_COLOR =0x00000003;
    }
    
    
    /**
     * 红外转发模块(IRR)
     * 
     *
     */
    public static class DeviceIRRModel
    {
        /**
         * IR_RF315_RF433 (3) equals IR_RF315 | IR_RF433 numerically, while IR_ONLY (4) is a
         * separate value.
         */
        public static final int IR_RF315        = 0x00000001;
        public static final int IR_RF433        = 0x00000002;
        public static final int IR_RF315_RF433  = 0x00000003;
        public static final int IR_ONLY         = 0x00000004;
    }
    

    /**
     * 智能插座 (SOK)
     * 
     *
     */
    public static class DeviceSOKModel 
    {
        public static final int SINGLE      = 0x00000001;
        public static final int DOUBLE      = 0x00000002;
        public static final int TRIPLE      = 0x00000003;
        public static final int FOUR_WAYS   = 0x00000004;
        public static final int FIVE_WAYS   = 0x00000005;
        public static final int SIX_WAYS    = 0x00000006;
    }
    
    /**
     * 智能开关(SWI)
     * 
     *
     */
    public static class DeviceSWIModel
    {
        public static final int SINGLE      = 0x00000001;
        public static final int DOUBLE      = 0x00000002;
        public static final int TRIPLE      = 0x00000003;
    }
    
    /**
     * 电视(TV)
     * 
     *
     */
    public static class DeviceTVModel
    {
        public static final int IR      = 0x00000001;
        public static final int RF315   = 0x00000002;
        public static final int RF433   = 0x00000003;
    }
    
    /**
     * 空调(ARC)
     * 
     *
     */
    public static class DeviceARCModel
    {
        public static final int IR      = 0x00000001;
        public static final int RF315   = 0x00000002;
        public static final int RF433   = 0x00000003;
    }
    
    
    /**
     * 除湿机(DSC)
     * 
     *
     */
    public static class DeviceDSCModel
    {
        public static final int GENERIC  = 0x00000001;
        public static final int HEL      = 0x00000002;
    }
    
    
    /**
     * 热水器(WH)
     * 
     *
     */
    public static class DeviceWHModel
    {
        /**
         * Values 3 to 5 are not assigned, so the solar, electric and gas models start at 6.
         */
        public static final int GENERIC  = 0x00000001;
        public static final int MEILIN   = 0x00000002;
        /**太阳能**/
        public static final int SJMG_SOLAR_TAPTDS = 0x00000006;
        /**电**/
        public static final int SJMG_ELETRIC_TAPTDS = 0x00000007;
        /**天燃气**/
        public static final int SJMG_NATRA_GAS_TAPTDS = 0x00000008;
        
    }
    
    
    /**
     * 饮水机传感器(WP)
     * 
     *
     */
    public static class DeviceWPModel
    {
    	/**
    	 * Each annotation label ends in the same number as its value, from MODEL-1 = 1 up to
    	 * MODEL-11 = 0x0B.
    	 */
    	@ConstantsAnnotation(text="MODEL-1")
        public static final int GENERIC  = 0x00000001;
    	@ConstantsAnnotation(text="MODEL-2")
        public static final int FILTER_AND_TAPTDS  = 0x00000002;
    	@ConstantsAnnotation(text="MODEL-3")
        public static final int FILTER_NO_TAPTDS  = 0x00000003;
    	@ConstantsAnnotation(text="MODEL-4")
        public static final int DRINKTDS_ONLY  = 0x00000004;
    	@ConstantsAnnotation(text="MODEL-5")
        public static final int PIPELINE_NO_TAPTDS  = 0x00000005;
    	@ConstantsAnnotation(text="MODEL-6")
        public static final int ALL_TDS_NO_FILTER  = 0x00000006;
    	@ConstantsAnnotation(text="MODEL-7")
        public static final int NO_TDS_SYR  = 0x00000007;
    	@ConstantsAnnotation(text="MODEL-8")
        public static final int MICOE_S_H_T_TDS  = 0x00000008;
    	@ConstantsAnnotation(text="MODEL-9")
        public static final int LEX_SYR  = 0x00000009;
    	@ConstantsAnnotation(text="MODEL-10")
        public static final int LEX_PLUS_SYR  = 0x0000000A;
    	@ConstantsAnnotation(text="MODEL-11")
        public static final int CENTER_NO_TDS_SYR  = 0x0000000B;
    }
    
    /**
     * 防漏保护器
     * 
     *
     */
    public static class DeviceLeakProofModel
    {
    	@ConstantsAnnotation(text="启明防漏保护器")
        public static final int SAFE_T_CONNECT  = 0x00000001;
    }
    
    /**
     * FPModel 饮水机控制主机
     */
    public static class DeviceFPModel{
    	@ConstantsAnnotation(text="带贮水器")
    	public static final int CISTERN = 0x00000001;
    	@ConstantsAnnotation(text="不带贮水器")
    	public static final int NO_CISTERN = 0x00000002;
    }
    
    /**
     * 车辆智能模块
     * 
     *
     */
    public static class DevicePOSModel
    {
        public static final int BASIC_FOR_CAR      = 0x00000001;
    }
    
    /**
     * 供水器(WPM)
     * 
     *
     */
    public static class DeviceWPMModel
    {
        public static final int REAR_END_ONLY  = 0x00000001;
        public static final int FRONT_AND_REAR = 0x00000002;
    }
    
}
