/*
 * Builds one shared Room database for cached logins and offers its DAO in two forms: the raw
 * generated one, and a wrapper that encrypts account and password on write and decrypts them on
 * read. getInstance must run first, because it builds the database and attaches the Tink AEAD from
 * createAead; loginInfoDao then wraps the raw DAO with that AEAD once. If the keyset cannot be
 * loaded, the AEAD stays null and the wrapper applies Base64 only.
 */
package com.privovio.almevia.module.cache

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager

@Database(entities = [LoginInfoEntity::class], version = 1)
abstract class LoginCacheDatabase : RoomDatabase() {
    /**
     * 沒加密/解密
     */
    abstract fun rawLoginInfoDao(): LoginInfoDao

    /**
     * 經過加密/解密
     */
    fun loginInfoDao(): LoginInfoDao {
        // This is a check, then a lock, then a second check, so concurrent callers all receive the
        // same wrapper; the aead it captures was set by getInstance before the instance was
        // published.
        if (cryptoLoginInfoDao == null) {
            synchronized(this) {
                if (cryptoLoginInfoDao == null) {
                    cryptoLoginInfoDao = LoginInfoDaoCryptoImpl(
                        aead = aead,
                        delegate = rawLoginInfoDao()
                    )
                }
            }
        }
        return cryptoLoginInfoDao!!
    }

    private var cryptoLoginInfoDao: LoginInfoDaoCryptoImpl? = null
    private var aead: Aead? = null

    companion object {
        private var instance: LoginCacheDatabase? = null
        fun getInstance(context: Context): LoginCacheDatabase {
            if (instance == null) {
                synchronized(this) {
                    val aead = createAead(context)

                    if (instance == null) {
                        // With schema version 1 and fallbackToDestructiveMigration, a version
                        // mismatch drops the table and its cached logins instead of migrating
                        // them.
                        instance = Room.databaseBuilder(
                            context,
                            LoginCacheDatabase::class.java,
                            "almevia_login_cache_database"
                        ).addCallback(LoginInfoOpenCallback())
                            .fallbackToDestructiveMigration()
                            .build()
                            .also { it.aead = aead }
                    }
                }
            }
            return instance!!
        }

        private fun createAead(context: Context): Aead? {
            return try {
                // The keyset is kept in the named shared preferences, wrapped by an Android
                // Keystore master key; on first use AndroidKeysetManager creates a new AES256-GCM
                // keyset there.
                AndroidKeysetManager.Builder()
                    .withSharedPref(context, "key_set", "cmoney_login_pref")
                    .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                    .withMasterKeyUri("android-keystore://cmoney_login_cache_master_keys")
                    .build()
                    .keysetHandle
                    .getPrimitive(Aead::class.java)
            } catch (e: Exception) {
                // Any failure returns null, so the crypto DAO then stores Base64-encoded plain
                // text.
                Log.e("LoginCacheDatabase", "Failed to load login cache keyset, using Base64 only", e)
                null
            }
        }
    }
}
