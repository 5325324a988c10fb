package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * One argument of SQLite's strftime.
 */
interface Param {
    val value: String
}
