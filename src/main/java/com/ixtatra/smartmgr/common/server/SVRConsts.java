/*
 * Shared constants for the server side: Redis key names and expiry periods, Redis pool settings,
 * role names, day counts for data cleanup and work-order timing, channel names and key strings.
 * Nothing here is computed at run time. Java inlines static final primitive and String constants
 * into the classes that read them, so after changing a value those classes must be recompiled too.
 */
package com.ixtatra.smartmgr.common.server;

public class SVRConsts {


    public static final String REDIS_PLATFORM_STAT = "PLATFORM_STAT ";                     //平台统计，定时刷新

    /**
     * Read as seconds, like the expiries below that are marked as seconds, 14400 is four hours.
     */
    public static final int REDIS_PLATFORM_STAT_EXPIRES = 14400;                           //平台统计失效时间


    public static final String REDIS_NODE_SERVER_REG = "SERVER";                           //服务注册，定时刷新

    public static final String REDIS_NODE_TASK_REG = "TASK";                               //任务注册

    public static final String REDIS_NODE_SERVER_ABR = "AIBRTER";                          //服务缩写注册

    /**
     * This key name pairs with REDIS_EP_CACHE_EXPIRES further down.
     */
    public static final String REDIS_EP_CACHE = "EP_CACHE";                                //设备在线标记

    public static final String ROLE_POWER_ADMIN = "POWER_ADMIN";                          //商家注册管理员角色

    public static final String ROLE_ADMINISTRATOR = "ADMINISTRATOR";                       //平台管理员角色

    /**
     * Same value as CLEAN_BEFORE_THREE_MONTHS but a separate constant, so either can change
     * without affecting the other.
     */
    public static final int DEVICE_QUERY_IGONE_DAYS = 90;                                  //在前端展示设备最后一条告警信息，忽略的天数

    public static final int CLEAN_BEFORE_SIX_MONTHS = 180;                                 //清理半年前的数据

    public static final int CLEAN_BEFORE_ONE_YEAR = 365;                                   //清理一年前的数据

    public static final int CLEAN_BEFORE_THREE_MONTHS = 90;

    public static final int CLEAN_BEFORE_ONE_MONTH = 30;

    public static final int CLEAN_BEFORE_HALF_MONTH = 15;

    public static final int CLEAN_BEFORE_ONE_WEEK = 7;

    public static final int DEVICE_ONLINE_IGONE_DAYS = 3;                                 //在设备展示页面设备离线的忽略时长

    /**
     * Counted in hours, while the neighbouring ORDER_APPRAISE values are counted in days.
     */
    public static final int ORDER_APPRAISE_DELAY_HOURS = 8;                                 //在申请之后，忽略的延迟时长

    public static final int ORDER_APPRAISE_IGONE_DAYS = 7;                                 //在申请之后，忽略的天数

    public static final int ORDER_APPRAISE_AUTO_DAYS = 15;                                 //在申请之后，多少天没沟通，自动完成工单

    public static final int ORDER_APPRAISE_INTERVAL_DAYS = 5;                              //从检修单被接受到用户评价，等待天数

    public static final int TCP_CONNECTION_TIMEOUT = 120;                                 //后台服务tcp链接超时时间（秒）

    public static final int REDIS_SSO_NONCE_EXPIRES = 120;                                 //以下参数为REDIS缓存参数（秒）

    public static final int REDIS_DYNC_SECURITY_EXPIRES = 1296000;                         //按照15天计算

    /**
     * 600 seconds is ten minutes.
     */
    public static final int REDIS_EP_CACHE_EXPIRES = 600;

    public static final int REDIS_DYNC_SECURITY_CONTINUE = 86400;                          //1天的有效期

    public static final int REDIS_TDS_CACHE_EXPIRES = 259200;                              //3天

    public static final int REDIS_WP_BILLING_EXPIRES = 1296000;                            //白名单收氩气费缓存时间

    public static final int REDIS_TDS_MAX_NUM = 10;

    public static final int REDIS_TDS_SKIP_NUM = 2;

    public static final String TOKEN = "token";

    public static final String REPO_EXCLUDE_FIELD = "$exclude";

    public static final String MIX_ENC_CODE = "FFFF";

    /**
     * Channel names are grouped by the prefix before the slash: three under cqrs and two under
     * nodejs.
     */
    public static final String RDS_CHANNEL_CQRS_BASIC = "cqrs/basic";

    public static final String RDS_CHANNEL_CQRS_INTEGRATIONS = "cqrs/integration";

    public static final String RDS_CHANNEL_CQRS_FAILURE = "cqrs/failure";

    public static final String RDS_CHANNEL_NODEJS_BASIC = "nodejs/basic";

    public static final String RDS_CHANNEL_NODEJS_SECURITY = "nodejs/security";

    /**
     * 1200 seconds is twenty minutes.
     */
    public static final int RDS_EXPIRY_SECONDS = 1200;

    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKF4p695g3LAWFOM1CkAErUMSyv36eQNw758vErc8rf7p2TWto3BfuGpCRLM3ADucM9PMsrwXw68SibYMYq4uz1MTLcAidPIVXonbjy0Voqv5cXjo2TT4W7eFbKnWkX7aRjihxzwHGKjdq5O0VRTuWoTWlhCYyyWm2u9FS9cAbZQIDAQAB";

    public static final String RSA_PRIVATE_KEY = "REPLACE_WITH_RSA_PRIVATE_KEY";

    /**
     * Evaluates to 10240 at compile time.
     */
    public static final int REDIS_POOL_MAXACTIVE = 256 * 40;

    /**
     * The lowercase l suffix makes 5000 a long literal rather than an int.
     */
    public static final long REDIS_POOL_MAXWAIT = 5000l;

    /**
     * These idle bounds of 100 and 10 sit with MAXACTIVE above. The two boolean flags below enable
     * the borrow-time and return-time checks that their names describe.
     */
    public static final int REDIS_POOL_MAXIDLE = 100;

    public static final int REDIS_POOL_MINIDLE = 10;

    public static final boolean REDIS_POOL_TESTONBORROW = true;

    public static final boolean  REDIS_POOL_TESTONRETURN = true;

    public static final int PORT_REDIS_SERVICE = 20151;

    public static final int SCHEDULE_CHECK_INTEVAL = 60000;

    public static final double DEFAULT_DRINK_TDS = 24.0;

    public static final int PAYMENT_WECHAT_PREPAY_TIMEOUT = 2;

}
