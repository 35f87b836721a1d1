/*
 * Two enums used by messaging code. MQTmplType names each message template, grouped by the
 * delivery channel shown in its comments: text message, HTTP or default, WeChat template and
 * other. MQExtMapDataKey names the keys of the extra data carried with a message. Both enums are
 * plain constants with no fields or methods.
 */
package com.ixtatra.smartmgr.common.server;

public class SVRGenericEnums {


    /**
     * In each trailing comment, the braces list the placeholders the template fills and the text
     * after them shows the rendered message. Reordering constants changes ordinal() and renaming
     * changes name(), so any stored or sent form of these values must be kept in mind when
     * editing.
     */
    public enum MQTmplType{

        /////////////////// 短信通道 ///////////////////

        //FORMAT:【概要】参数
        SYR_BW_NOTICE,                      //{12}..您黑白屏编号为12的净水器一级滤芯已用完，恢复用水正常出水请及时更换 ..
        COLLECTION_STATEMENT_GEN,           //{xxx}{xx.xx}..【统计结算】年月xxx，设备:xxx设备类型:xx面积:xx.xx期数:xx平均价xx.xx费用:xx.xx..
        COLLECTION_STATEMENT_PAY,           //【统计结算】年月xxx，设备:xxx设备类型:xx期数:xx费用:xx.xx..
        REG_SUCCESS,                        //{xxx}..【共享账户】您已成功注册城市混合智能共享云服务平台 账号:xxx..
        FORGOT_PASSWORD,                    //{xxx}..【账户密码】您的验证码为xxx 如非本人操作，请忽略此短信..
        CHANGE_PHONE_VARIF_CODE,            //{xxx}..您正在修改您的手机号码，验证码为：xxx 如非本人操作，请忽略此短信..
        WARNING,                            //{xx}{xxx}..【城市智能】设备编号:xxxxxx报警类型:xxx..
        SOS,                                //{xxx}{xxx}..【城市智能】设备编号:xxxxxx告警为xxx..


        /////////////////// Http&默认通道 ///////////////////

        REG_VARIF_CODE,                          //{xxx}..您的验证码为：12356 如非本人操作，请忽略此短信..

        /**
         * From here to HEL_ALARM_MSG most templates take three placeholders, but this one and the
         * next take two, DEV_OWNED takes one and ALARM_INFO takes four.
         */
        WP_CODDE,                                //{xxx}{xxx}..我为xxxx申请验证码：xxxxxx..
        DEV_INSTALL_AUTHCODE,                    //{xxx}{xxx}..xxxx为设备xxx生成安装授权码..
        DEV_SHARE_REQUEST,                       //{xxx}{xxx}{xxx}..申请加入组织群组xxx，申请理由xxx..
        DEV_SHARE_CFM,                           //{xxx}{xxx}{xxx}..xxx的申请加入群成员xxx，已经得到应答..
        OWNER_DEL_DEV,                           //{xxx}{xxx}{xxx}..设备xxx所有者xxx删除设备..
        OWNER_SHARE_DEV,                         //{xxx}{xxx}{xxx}..群成员xxx将设备xxx赋予xxx控制权限,你已经进入群...
        OWNER_SHARE_DEL,                         // {xxx}{xxx}{xxx}..群成员xxx将设备xxx回收控制权限，你已经离开群...
        DEV_SHARE_APPROVE,                       // {xxx}{xxx}{xxx}..xxx 已同意你申请加入群xxx..
        DEV_SHARE_DECLINE,                       // {xxx}{xxx}{xxx}..xxx 婉拒了你加入群xxx的请求..
        DEV_RESET,                               // {xxx}{xxx}{xxx}..新机主现要求重置设备,关联设备xxx已重置..
        DEV_OWNED,                               // {xxx}..您已经被赋予类型设备控制权...
        SHARE_CAMERA,                            //{xxx}{xxx}{xxx}..xxx分享了视频ID:inject 加入的吊埠号为:inject..
        ALARM_INFO,                              //{xxx}{xxx}{xxx}{xxx}..设备xxx发生xxx告警在xxx位置..
        /**
         * Unlike its neighbours, its placeholders are named: owner, device type and advice
         * content.
         */
        HEL_ALARM_MSG,                           // {主人}{设备类型}{忠告内容}..

        //FORMAT:【账号】参数
        RELA_VARIF_CODE,                          //{xxx}..您的二级账号验证码为：12345 如非本人操作，请忽略此短信..
        RELA_NEW_ACC_SUCCESS,                     // {xxx}..您已成功注册成为城市混合智能共享云服务平台 账号：..
        RELA_EXISTS_ACC_SUCCESS,                  // {xxx}..管理员 xxx 已将您关联到共享物业...

        //FORMAT:做人的工单
        NEW_ORDER,                                //{工单}{xxx}{xxx}{xxx}..新工单提交:  姓名:xxx 住址:xxx 电话:xxx 家电:xxx..
        /**
         * Same as NEW_ORDER plus one more placeholder, which the sample text shows as the company.
         */
        NEW_ORDER_TOCOMPANY,                      //{工单}{xxx}{xxx}{xxx}{xxx}..新工单提交:公司:xxx  姓名:xxx 住址:xxx 电话:xxx 家电:xxx..

        ORDER_OVER_TIME,                          //{xxx}..您的维修工单已关闭..
        ORDER_COUNTDOWN,                          //{xxx}{xxx}..您的维修工单将在天自动关闭...


        //FORMAT:微信模板消息
        WX_FAULT,                                 //　设备故障通知　
        /**
         * The WX_ constants carry only a title in their comments and no placeholder list, and
         * WX_RECHARGE has no comment at all.
         */
        WX_CHANGE,                                //　滤芯到期预警　
        WX_INSTALL,                               //　新订单提醒　
        WX_DAILY,                                 //　日报　
        WX_APPRAISE,                              //　服务质量评价　
        WX_LEASE,                                 //　租赁到期预警　
        WX_WEEK,                                  //　周报　
        WX_ORDER,                                 //　工单结果通知　

        WX_RECHARGE,

        /////////////////// Other //////////////////////////////////

        DEV_OFFLINE,

        /**
         * Last constant; Java allows the trailing comma, so new constants can be appended after it
         * without editing this line.
         */
        CREATE_ENTERPRISE_ADMIN,    //创建企业管理员账号
    }


    /**
     * Keys are identified by constant name. Names such as FILERROD and ALREAYUSE must stay exactly
     * as written, because renaming one changes name() for any data keyed by it.
     */
    public enum MQExtMapDataKey{

        SYMPTOM,

        CAUSE,

        POSSIBLE,

        FAULTCODE,

        FILTERNAME,

        FILERROD,

        ALREAYUSE,

        ACCOUNTID,

        ORDERID,

        DEVICERECORDID,

        DID,

        INFO,

        TYPE,

        /**
         * PID is the last key and has no trailing comma, so appending a key means adding a comma
         * here.
         */
        PID
    }


}
