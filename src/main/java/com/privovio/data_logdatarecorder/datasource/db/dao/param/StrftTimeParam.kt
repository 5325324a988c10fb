package com.privovio.data_logdatarecorder.datasource.db.dao.param

import androidx.annotation.VisibleForTesting

/**
 * A helper class for creating time string parameters used in SQL.
 */
class StrftTimeParam(
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val format: Format, // leading 'strftime'
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val timeString: TimeString, // such as 'now'
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal vararg val modifier: Modifier, // 0 or more modifiers
) {

    /**
     * Convert to a list in order of format, timeString, and modifiers.
     */
    fun toSqlListString(): List<String> {
        // SQLite applies modifiers left to right, so their order here decides the result. NOW with
        // Days(1) gives [format value, "now", "+1 days"].
        return mutableListOf(format, timeString, *modifier).map(Param::value)
    }
}
