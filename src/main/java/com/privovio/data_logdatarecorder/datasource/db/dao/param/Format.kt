package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * 代表時間格式的參數
 */
sealed class Format(override val value: String) : Param {

    /**
     * UNIX 時間（1970-01-01 00:00:00 UTC 以來的秒數）
     */
    object UNIX_TIME : Format("%s")

    /**
     * 日期 01-31
     */
    object DATE : Format("%d")

    /**
     * SS.SSS
     */
    object SECOND_AND_MILLIS : Format("%f")

    /**
     * HH 24-hour
     */
    object HOUR : Format("%H")

    /**
     * 1-366
     */
    object DAY_OF_YEAR : Format("%j")

    /**
     * 系統引入的儒略日數
     */
    object JULIAN_DAY_NUMBER : Format("%J")

    /**
     * 01-12
     */
    object MONTH : Format("%m")

    /**
     * 00-59
     */
    object MINUTE : Format("%M")

    /**
     * 00-59
     */
    object SECOND : Format("%S")

    /**
     * 0-6, Sunday==0
     */
    object WEEKDAY : Format("%w")

    /**
     * 第幾週 00-53
     */
    object WEEK : Format("%W")

    /**
     * 00-99
     */
    object YEAR : Format("%y")

    /**
     * only percent
     */
    object PERCENT_SYMBOL : Format("%%")

    /**
     * 自訂
     */
    data class Custom(
        override val value: String
    ) : Format(value = value)
}
