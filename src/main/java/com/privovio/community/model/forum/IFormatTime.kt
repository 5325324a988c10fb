package com.privovio.community.model.forum

import java.util.Calendar
import java.util.Date

/**
 * Public, unlike the forum interfaces beside it. Each operation has three overloads, taking epoch
 * milliseconds, a Calendar or a Date, because callers may hold any of the three. Keep the
 * overloads consistent so the same instant gives the same text whichever type is passed.
 * formatPattern is nullable, so every implementation must produce text when no pattern is given.
 * In getDiffTimeText the first argument is "now" and the second is the target. Swapping them
 * reverses the sign of the difference the relative text is built from.
 */
interface IFormatTime {

    /**
     * 取得 target millisecond 格式化的時間字串
     *
     * @param targetMillis target milliseconds
     * @param formatPattern 傳入自訂格式字串。目前有兩個 user case, 限制會顯示年分或是不顯示年分
     * 限制顯示 return string is format 2022/06/10, without time range.
     * 不顯示 return string is format 2022/06/10 time->00:00.
     * @return formatted time text
     */
    fun getTimeText(
        targetMillis: Long,
        formatPattern: String?
    ): String

    /**
     * 取得 targetCal 格式化的時間字串
     *
     * @param targetCal target calendar
     * @param formatPattern 傳入自訂格式字串。目前有兩個 user case, 限制會顯示年分或是不顯示年分
     * 限制顯示 return string is format 2022/06/10, without time range.
     * 不顯示 return string is format 2022/06/10 time->00:00.
     * @return formatted
     */
    fun getTimeText(
        targetCal: Calendar,
        formatPattern: String?
    ): String

    /**
     * 取得 targetDate 格式化的時間字串
     *
     * @param targetDate target date
     * @param formatPattern 傳入自訂格式字串。目前有兩個 user case, 限制會顯示年分或是不顯示年分
     * 限制顯示 return string is format 2022/06/10, without time range.
     * 不顯示 return string is format 2022/06/10 time->00:00.
     * @return formatted time text
     */
    fun getTimeText(
        targetDate: Date,
        formatPattern: String?
    ): String

    /**
     * 計算兩個時間差格式後的字串
     * 轉換順序
     * 1. 1 year ago
     * 2. 1 month ago
     * 3. 1 week ago
     * 4. 1 day ago
     * 5. 1 hour ago
     * 6. 1 min ago
     * 7. if time less than a minute, use getTimeText way to calculate
     *
     * @param nowMilliTime now milliseconds
     * @param milliTime target milliseconds
     * @param formatPattern 傳入自訂格式字串。目前有兩個 user case, 限制會顯示年分或是不顯示年分
     * 限制顯示 return string is format 2022/06/10, without time range.
     * 不顯示 return string is format 2022/06/10 time->00:00.
     * @return formatted time text
     */
    fun getDiffTimeText(
        nowMilliTime: Long,
        milliTime: Long,
        formatPattern: String?
    ): String

    /**
     * 計算兩個時間差格式後的字串
     * 轉換順序
     * 1. 1 year ago
     * 2. 1 month ago
     * 3. 1 week ago
     * 4. 1 day ago
     * 5. 1 hour ago
     * 6. 1 min ago
     * 7. if time less than a minute, use getTimeText way to calculate
     *
     * @param nowCal now calendar
     * @param targetCal target calendar
     * @param formatPattern 傳入自訂格式字串。目前有兩個 user case, 限制會顯示年分或是不顯示年分
     * 限制顯示 return string is format 2022/06/10, without time range.
     * 不顯示 return string is format 2022/06/10 time->00:00.
     * @return formatted time text
     */
    fun getDiffTimeText(
        nowCal: Calendar,
        targetCal: Calendar,
        formatPattern: String?
    ): String

    /**
     * 計算兩個時間差格式後的字串
     * 轉換順序
     * 1. 1 year ago
     * 2. 1 month ago
     * 3. 1 week ago
     * 4. 1 day ago
     * 5. 1 hour ago
     * 6. 1 min ago
     * 7. if time less than a minute, use getTimeText way to calculate
     *
     * @param nowDate now date
     * @param targetDate target date
     * @param formatPattern 傳入自訂格式字串。目前有兩個 user case, 限制會顯示年分或是不顯示年分
     * 限制顯示 return string is format 2022/06/10, without time range.
     * 不顯示 return string is format 2022/06/10 time->00:00.
     * @return formatted time text
     */
    fun getDiffTimeText(
        nowDate: Date,
        targetDate: Date,
        formatPattern: String?
    ): String
}
