package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * Time strings passed to the SQLite date and time functions.
 */
sealed class TimeString(override val value: String) : Param {

    /**
     * SQLite reads "now" as the current time when the statement runs.
     */
    object NOW : TimeString(value = "now")

    /**
     * The value is passed through unchecked.
     */
    data class Custom(override val value: String) : TimeString(value)
}
