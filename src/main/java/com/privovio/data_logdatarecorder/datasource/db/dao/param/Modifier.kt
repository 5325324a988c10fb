/*
 * Models the modifiers for SQLite date functions as a closed set of subtypes, each fixing the
 * string exposed as Param.value. Fixed modifiers are singletons, while numeric ones build their
 * text from a sign and a number.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * Modifiers passed to the SQLite date and time functions.
 */
sealed class Modifier(override val value: String) : Param {

    /**
     * The sign is placed directly before the number, so Years(2) yields "+2 years" and Years(2,
     * "-") yields "-2 years".
     */
    data class Years(val number: Int, val sign: String = "+") : Modifier("$sign$number years")
    data class Months(val number: Int, val sign: String = "+") : Modifier("$sign$number months")
    data class Days(val number: Int, val sign: String = "+") : Modifier("$sign$number days")
    data class Hours(val number: Int, val sign: String = "+") : Modifier("$sign$number hours")
    data class Minutes(val number: Int, val sign: String = "+") : Modifier("$sign$number minutes")
    data class Seconds(val number: Int, val sign: String = "+") : Modifier("$sign$number seconds")

    object START_OF_YEAR : Modifier("start of year")
    object START_OF_MONTH : Modifier("start of month")
    object START_OF_DAY : Modifier("start of day")

    /**
     * SQLite reads N from 0 (Sunday) to 6.
     */
    data class WeekDay(val number: Int) : Modifier("weekday $number")

    object UTC : Modifier("utc")
    object LOCAL_TIME : Modifier("localtime")
    object UNIXEPOCH : Modifier("unixepoch")

    /**
     * Passes any text through unchanged, for modifiers not listed above.
     */
    data class Custom(override val value: String) : Modifier(value)
}
