/*
 * Defines the Room row for one cached login, keyed by id, with account, password and time_stamp
 * each indexed. create fills in the current time in milliseconds and leaves id at its null
 * default.
 */
package com.privovio.almevia.module.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LoginInfoEntity.TABLE_NAME)
data class LoginInfoEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long? = null,
    @ColumnInfo(name = "account", index = true)
    val account: String,
    @ColumnInfo(name = "password", index = true)
    val password: String,
    @ColumnInfo(name = "time_stamp", index = true)
    val timeStamp: Long,
) {
    companion object {
        const val TABLE_NAME = "login_information"

        fun create(account: String, password: String): LoginInfoEntity {
            return LoginInfoEntity(
                account = account,
                password = password,
                timeStamp = System.currentTimeMillis()
            )
        }
    }
}
