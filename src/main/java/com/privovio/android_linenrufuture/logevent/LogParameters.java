/*
 * Holds the event-name strings the app logs for tabs, pages, settings toggles and purchase steps,
 * grouped by the four bottom tabs and then the in-app purchase flow. Every value is a static final
 * String, so callers read them directly, and the class has no state and no methods. Most values
 * take a Prefix_Name_Number shape, and the number ties the event to a screen: 10, 20, 30 and 40
 * for the tabs, 12 to 17 under the index tab, 21 and 22 under the club, 31 to 33 under learning,
 * 41 for the more page and 061 to 065 for purchases. Some constants share one value, such as the
 * monitor setting page and its upgrade page, so an event logged under either cannot be told apart
 * by name.
 */
package com.privovio.android_linenrufuture.logevent;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 儲存 Log 用到的參數
 */
@StabilityInferred(parameters = 0)
public final class LogParameters {

    /**
     * Compose stability marker that goes with the StabilityInferred annotation; the class has only
     * static final strings and no instance fields, so the value stays zero.
     */
    public static final int $stable = 0;

    // 01 指數
    public static final String TAB_NAME_01 = "TAB_Index_10";
    // 02 俱樂部
    public static final String TAB_NAME_02 = "TAB_Club_20";
    // 03 學習
    public static final String TAB_NAME_03 = "TAB_Learn_30";
    // 04 我的
    public static final String TAB_NAME_04 = "TAB_More_40";


    /**
     * Single shared instance; every constant is static, so the instance carries no data and only
     * gives object-style access.
     */
    public static final LogParameters INSTANCE = new LogParameters();




    // 01 指數 頁面

    // 走馬燈
    public static final String MARQUEE = "ADV_TopPageAd_051";


    // 六分K 頁面
    public static final String SIX_MINUTE_K = "6MK_6MinuteK_14";
    // 六分K 橫向
    public static final String SIX_MINUTE_K_CHART_LANDSCAPE = "6ME_6MinuteKEnlarge_14";
    // 六分K 設定
    public static final String SIX_MINUTE_K_CHART_SETTING = "6MS_6MinuteKSetting_14";
    // 六分K 多空
    public static final String SIX_MINUTE_K_CHART_SETTING_BULL_BEAR = "6MB_6MinuteKBullBear_14";
    // 六分K 雙多空
    public static final String SIX_MINUTE_K_CHART_SETTING_BULL_BEAR_DOUBLE = "6MD_6MinuteKDoubleBullBear_14";
    // 六分K 多空扭轉
    public static final String SIX_MINUTE_K_CHART_SETTING_REVERSE = "6MO_6MinuteKOverturn_14";
    // 六分K 多空強弱
    public static final String SIX_MINUTE_K_CHART_SETTING_STRONG = "6MS_6MinuteKStrong_14";

    // 60分K 頁面
    public static final String SIXTY_MINUTE_K = "60MK_60MinuteK_15";
    // 60分K 橫向
    public static final String SIXTY_MINUTE_K_CHART_LANDSCAPE = "60MKE_60MinuteKEnlarge_15";

    // 日內K 頁面
    public static final String DAY_K = "DMK_DayMinuteK_16";
    // 日內K 橫向
    public static final String DAY_K_CHART_LANDSCAPE = "DME_DayMinuteKEnlarge_16";

    // 升級指數期 頁面
    public static final String UPGRADE_FREE_INDEX_FUTURE = "DLM_DelayMinutes_17";

    // 訊號設定 頁面
    public static final String MONITOR_SETTING_SIGN = "IST_IndexSetting_12";

    // 通知設定 頁面
    public static final String NOTIFICATION_MAIN = "NST_NoticeSetting_13";

    /**
     * General-notice toggle on the notification settings page; it shares page number 13 with
     * NOTIFICATION_MAIN, so both group under the same screen.
     */
    public static final String NOTIFICATION_NORMAL = "GNT_GenerallyNotice_13";

    /**
     * Monitor-notice toggle on the same page, again ending in 13.
     */
    public static final String NOTIFICATION_MONITOR = "MNT_MonitorNotice_13";

    // 盯盤設定 頁面
    public static final String MONITOR_SETTING = "MST_MonitorSetting_12";
    // 升級盯盤設定 頁面
    public static final String UPGRADE_MONITOR_SETTING = "MST_MonitorSetting_12";

    // 到價提醒 頁面-設定頁面
    public static final String MONITOR_SETTING_PRICE = "AST_ArriveSetting_12";
    /**
     * Price-alert actions keep the AST prefix and page number 12 of MONITOR_SETTING_PRICE, so only
     * the middle word tells the actions apart, for example ArriveMonitorSetting for editing an
     * alert.
     */
    public static final String MODIFY_MONITOR_PRICE = "AST_ArriveMonitorSetting_12";
    public static final String DELETE_MONITOR_PRICE = "AST_DeleteArriveMonitor_12";
    /**
     * Turning an alert on and turning it off are logged under two separate names, ArriveOpen and
     * ArriveClose.
     */
    public static final String TURN_ON_MONITOR_PRICE = "AST_ArriveOpen_12";
    public static final String TURN_OFF_MONITOR_PRICE = "AST_ArriveClose_12";
    /**
     * Adding an alert, adding another one and confirming are three distinct names, so each step is
     * counted on its own.
     */
    public static final String ADD_MONITOR_PRICE = "AST_ArriveRemind_12";
    public static final String ADD_ANOTHER_MONITOR_PRICE = "AST_ArriveRemindMore_12";
    public static final String CONFIRM_MONITOR_PRICE = "AST_ArriveRemindConfirm_12";

    // 訊號設定 各訊號
    public static final String SIGN_88 = "IST_BreakthroughBull_12";
    /**
     * Each signal switch on the signal settings page shares the IST prefix and page number 12 with
     * MONITOR_SETTING_SIGN.
     */
    public static final String SIGN_89 = "IST_BullRed_12";
    public static final String SIGN_90 = "IST_Breakthrough_12";
    public static final String SIGN_91 = "IST_BreakthroughOverturn_12";
    public static final String SIGN_92 = "IST_BreakBear_12";
    public static final String SIGN_93 = "IST_BearGreen_12";
    public static final String SIGN_94 = "IST_BreakStrong_12";
    public static final String SIGN_95 = "IST_BreakOverturn_12";







    // 02 俱樂部

    // 聊天室
    public static final String FORUM_ENRU = "CHR_ChatRoom_21";
    // VIP 群
    public static final String FORUM_VIP = "VGP_VipGroup_22";
    // 升級 VIP 群
    public static final String UPGRADE_FORUM = "VGP_VipGroup_22";

    /**
     * Club notification switch; unlike most values here it carries no page number, only an on or
     * off suffix.
     */
    public static final String CLASSMATE_NOTIFY_ON = "CUB_notification_on";

    /**
     * Off counterpart of CLASSMATE_NOTIFY_ON; the two values differ only in their last word.
     */
    public static final String CLASSMATE_NOTIFY_OFF = "CUB_notification_off";






    // 03 學習

    // 升級介紹文章 頁面
    public static final String UPGRADE_ARTICLE = "ABM_ArticleBookmark_33";

    // 文章內 八爪教學
    public static final String CONTENT_ARTICLE_TEACH = "ATT_ArticleTeach_33";
    // 文章內 八爪個股
    public static final String CONTENT_ARTICLE_STOCK = "ATS_ArticleStock_33";
    // 文章內 八爪期權
    public static final String CONTENT_ARTICLE_FUTURE = "ATF_ArticleFutures_33";
    // 文章內 文章收藏
    public static final String CONTENT_ARTICLE = "ABM_ArticleBookmark_33";

    // 文章 文章類型點選項目
    public static final String CONTENT_ARTICLE_CLICK = "ATC_Article_33";

    // 影片內 週間影片
    public static final String CONTENT_MEDIA_WEEKLY = "VID_ViedoIndex_31";
    // 影片內 直播教學影片
    public static final String CONTENT_MEDIA_LIVE = "VLT_ViedoLiveTeach_31";
    // 影片內 影音收藏
    public static final String CONTENT_MEDIA = "VBM_ViedoBookMark_31";
    // 影片內 我的最愛
    public static final String CONTENT_MEDIA_FAVORITE = "VFV_ViedoFavorite_31";
    // 影音 影片類型點選項目
    public static final String CONTENT_MEDIA_CLICK = "VDO_Viedo_31";

    // 講座內 我的講座
    public static final String CONTENT_LECTURE = "LBM_LectureBookmark_32";
    // 講座內 所有講座
    public static final String CONTENT_LECTURE_ALL = "ALT_AllLecture_32";
    // 講座內 購買講座
    public static final String CONTENT_LECTURE_BUY = "BLT_BuyLecture_32";
    // 講座 文章類型點選項目
    public static final String CONTENT_LECTURE_CLICK = "LTU_Lecture_32";







    // 04 我的

    // 創富大講
    public static final String MORE_CRM = "CRM";
    // 新手教學
    public static final String MORE_TUTOR = "Beginnerguide";
    // 告訴朋友
    public static final String MORE_SHARE = "ShareWithFriend";
    // 評論鼓勵
    public static final String MORE_COMMENT = "Comment";

    // 點燈
    public static final String MORE_LIGHT = "LightUp";
    // 大盤說明
    public static final String MORE_SIGN_DESCRIPTION = "LightDescription";

    // 個人設定
    public static final String MORE_PROFILE = "SetUp";

    /**
     * Sign-out from the more page, numbered 41 like MORE.
     */
    public static final String MORE_LOGOUT = "MSO_MoreSignOut_41";

    /**
     * Phone notification switch, with the same on and off shape as the club switch but the ST
     * prefix.
     */
    public static final String PHONE_NOTIFY_ON = "ST_notification_on";

    /**
     * Off counterpart of PHONE_NOTIFY_ON.
     */
    public static final String PHONE_NOTIFY_OFF = "ST_notification_off";


    // 更多 頁面
    public static final String MORE = "More_41";



    // 內購內容

    // 試用按鈕
    public static final String TRIAL_END = "TMU_TrialMechanismButton_061";
    // 試用彈跳按鈕
    public static final String TRIAL_POP = "TMU_TrialMechanismPopUp_061";
    // 試用按鈕
    public static final String TRIAL_END_UPGRADE = "Upgrade";
    // 試用按鈕
    public static final String TRIAL_END_FREE = "Free";


    // 升級按鈕
    public static final String UPGRADE = "TMU_UpgradeVIP_062";
    // 升級跳回 入口
    public final static String UPGRADE_MORE = "TAB_More_40";
    // 試用升級
    public static final String UPGRADE_TRIAL = "TMU_TrialMechanismButton_061";


    // 權限更新
    public static final String PERMISSION_UPGRADE = "PUD_PermissionUpdate_065";

    // 購買 內購
    public final static String PURCHASE = "CMP_CmoneyPurchaseButton_064";
    /**
     * Success event for the purchase button above; it shares the CMP prefix and number 064, so
     * button presses and completions pair by name.
     */
    public final static String PURCHASE_SUCCESS = "CMP_CmoneyPurchaseSuccess_064";


    // 訂閱
    public final static String IAP_SUBSCRIBE = "IAP_InAppPurchaseButton_063";
    /**
     * Subscription success, failure and recovery share number 063 with IAP_SUBSCRIBE, and each
     * outcome has its own name so the results of one button can be counted apart.
     */
    public final static String IAP_SUCCESS = "IAP_InAppPurchaseSuccess_063";
    public final static String IAP_FAILURE = "IAP_InAppPurchaseFail_063";
    /**
     * Recovery entry in the subscription flow; its value ends in QA rather than a result word.
     */
    public final static String IAP_RECOVER = "IAP_InAppPurchaseQA_063";

}
