package com.privovio.crypto.keystore.aes

import android.util.Base64
import com.privovio.crypto.keystore.KeyStoreSharedPreferencesHelper
import com.privovio.crypto.model.CipherModel
import com.privovio.crypto.model.CipherParam
import com.privovio.crypto.variable.SecurityKeySet
import java.security.SecureRandom

/**
 * Aes Algorithm keyStore, keystore algorithm, according to [aesAlgorithm]
 * @param keySets A list of [SecurityKeySet.AesKeySet], holding the preference keys of the iv and the encryption key
 * @param aesAlgorithm The Algorithm name used. Complete format：algorithm/mode/padding。
 * @param sharedPreferences Encryption key operation class
 */
internal class AesKeyStoreSource(
    keySets: List<SecurityKeySet.AesKeySet>,
    private val aesAlgorithm: String,
    private val sharedPreferences: KeyStoreSharedPreferencesHelper,
) {

    //Used aes-key, to avoid a lot base64 calc
    private val cachedAesKeys = mutableMapOf<String, ByteArray>()

    init {
        // Create and store a key and iv for every key set that has no stored key yet
        keySets.forEach { keySet ->
            val loadString = sharedPreferences.getAesKey(keySet.aesKey)
            if (loadString.isBlank()) {
                //Replace, generate new Key, Iv
                val random = SecureRandom()

                //Generate 32 bytes random value
                val aesKey = ByteArray(32).apply {
                    random.nextBytes(this)
                }

                //Generate 16 bytes random value, base64
                val ivString = random.run {
                    val ivSecurityKey = generateSeed(16)
                    Base64.encodeToString(ivSecurityKey, Base64.DEFAULT)
                }
                sharedPreferences.setIv(keySet.ivKey, ivString)

                //key, base64
                val encryptedKeyB64 = Base64.encodeToString(aesKey, Base64.DEFAULT)
                sharedPreferences.setAESKey(keySet.aesKey, encryptedKeyB64)
            }
        }
    }

    /**
     * Load AesKey，from Prefs
     */
    private fun loadAesKey(keySet: SecurityKeySet.AesKeySet): ByteArray {
        return cachedAesKeys.getOrPut(keySet.aesKey) {
            //Finally use base64 to parse as aesKey value
            sharedPreferences.getAesKey(keySet.aesKey).let { aesKey ->
                Base64.decode(aesKey, Base64.DEFAULT)
            }
        }
    }

    /**
     * Return the key set's stored iv bytes, with which text encrypted without its own iv decrypts.
     */
    private fun loadIv(keySet: SecurityKeySet.AesKeySet): ByteArray {
        //Finally use base64 to parse as iv bytes
        return sharedPreferences.getIv(keySet.ivKey)
            .let { iv ->
                Base64.decode(iv, Base64.DEFAULT)
            }
    }

    /**
     * Decrypt string by Aes, the result holds the failure if decryption fails. Text in the form
     * "iv:ciphertext" uses its own iv; text without ":" uses the key set's stored iv.
     */
    fun decryptAES(keySet: SecurityKeySet.AesKeySet, encryptedText: String): Result<String> {
        val ivText = encryptedText.substringBefore(':', "")
        return CipherModel(
            CipherParam.Aes(
                aesAlgorithm,
                loadAesKey(keySet),
                if (ivText.isEmpty()) loadIv(keySet) else Base64.decode(ivText, Base64.NO_WRAP)
            )
        ).decrypt(encryptedText.substringAfter(':'))
    }

    /**
     * Encrypted by Aes with a new random iv each time, returned as "iv:ciphertext" (both Base64)
     */
    fun encryptAES(keySet: SecurityKeySet.AesKeySet, plainText: String): Result<String> {
        val iv = ByteArray(16).apply { SecureRandom().nextBytes(this) }
        return CipherModel(
            CipherParam.Aes(
                aesAlgorithm,
                loadAesKey(keySet),
                iv
            )
        ).encrypt(plainText).map { Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + it }
    }

    companion object
}
