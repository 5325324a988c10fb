package com.privovio.almevia.module.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The failed logins kept on the device, counted by account and by password.
 */
@Dao
interface LoginInfoDao {
    @Insert
    suspend fun insert(entity: LoginInfoEntity)

    @Query("SELECT * FROM ${LoginInfoEntity.TABLE_NAME}")
    suspend fun queryAll(): List<LoginInfoEntity>

    @Query("SELECT COUNT(*) FROM ${LoginInfoEntity.TABLE_NAME} WHERE account = :account")
    suspend fun querySameAccount(account: String): Int

    @Query("SELECT COUNT(*) FROM ${LoginInfoEntity.TABLE_NAME} WHERE password = :password")
    suspend fun querySamePassword(password: String): Int
}
