/*
 * Wraps a LoginInfoDao so that account and password are sealed with the AEAD and Base64-encoded
 * before insert, then decoded and opened after queryAll. With a null AEAD only Base64 is applied.
 * The count queries cannot match ciphertext in SQL, because Tink AES-GCM gives different bytes for
 * the same text each time. They therefore load every row, decrypt it and compare in memory.
 */
package com.privovio.almevia.module.cache

import android.util.Base64
import com.google.crypto.tink.Aead
import java.security.GeneralSecurityException

internal class LoginInfoDaoCryptoImpl(
    private val aead: Aead?,
    private val delegate: LoginInfoDao
) : LoginInfoDao {
    /**
     * Only account and password change; id and timeStamp pass through copy untouched.
     */
    override suspend fun insert(entity: LoginInfoEntity) {
        val encryptAccount = encrypt(entity.account)
        val encryptPassword = encrypt(entity.password)
        delegate.insert(
            entity.copy(
                account = encryptAccount,
                password = encryptPassword
            )
        )
    }

    override suspend fun queryAll(): List<LoginInfoEntity> {
        return delegate.queryAll()
            .map {
                val decryptAccount = decrypt(it.account)
                val decryptPassword = decrypt(it.password)
                it.copy(
                    account = decryptAccount,
                    password = decryptPassword
                )
            }
    }

    override suspend fun querySameAccount(account: String): Int {
        // Reads and decrypts every row: with three rows of which one decrypts to the given
        // account, the result is 1.
        return delegate.queryAll().count {
            val decryptAccount = decrypt(it.account)
            decryptAccount == account
        }
    }

    override suspend fun querySamePassword(password: String): Int {
        return delegate.queryAll().count {
            val decryptPassword = decrypt(it.password)
            decryptPassword == password
        }
    }

    /**
     * 加密後以Base64編碼
     */
    private fun encrypt(text: String): String {
        // The associated data is empty, so decrypt must also pass an empty array or the tag check
        // fails.
        val encrypted = aead?.encrypt(text.toByteArray(), byteArrayOf())
            ?: text.toByteArray()
        return Base64.encodeToString(encrypted, BASE64_FLAGS)
    }

    /**
     * Base64解碼後解密
     */
    private fun decrypt(text: String): String {
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        val encrypted = Base64.decode(text, BASE64_FLAGS)
        // Stored bytes not produced with this key, such as rows written while aead was null,
        // are read as plain text.
        return try {
            aead?.decrypt(encrypted, byteArrayOf())?.toString(Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            null
        } ?: encrypted.toString(Charsets.UTF_8)
    }

    companion object {
        /**
         * DEFAULT inserts line breaks into long output; decode accepts them, so stored values
         * still round-trip.
         */
        const val BASE64_FLAGS = Base64.DEFAULT
    }
}
