/*
 * Encrypts and decrypts strings with AES or RSA, depending on which CipherParam variant useParam
 * holds. Ciphertext travels as Base64: decrypt decodes it first and then dispatches, while encrypt
 * Base64-encodes the cipher output. Both return a Result.
 */
package com.privovio.crypto.model

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A wrapper for the android aes and rsa encryption and decryption algorithms
 */
class CipherModel(
    val useParam: CipherParam
) {

    fun decryptAes(aes: CipherParam.Aes, bytes: ByteArray): String {
        val cipher: Cipher = Cipher.getInstance(aes.algorithm)
        // The same algorithm string names both the cipher transformation and the key's algorithm.
        val secretKeySpec = SecretKeySpec(aes.aesKey, aes.algorithm)
        val numericIV = IvParameterSpec(aes.iv)

        // Decryption succeeds only with the key and IV that were used to encrypt.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, numericIV)
        return String(cipher.doFinal(bytes))
    }

    fun encryptAes(aes: CipherParam.Aes, str: String): String {
        val encryptionAlgorithm = aes.algorithm
        val encryptionKey = SecretKeySpec(aes.aesKey, encryptionAlgorithm)
        val cipher = Cipher.getInstance(encryptionAlgorithm)
        val numericIV = IvParameterSpec(aes.iv)
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, numericIV)
        return Base64.encodeToString(cipher.doFinal(str.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * Decrypt a Base64 encoded string
     */
    fun decrypt(encryptedText: String): Result<String> {

        // Decoding runs before runCatching, so malformed Base64 throws to the caller instead of
        // becoming a failed Result.
        val decodedByteArray: ByteArray = Base64.decode(encryptedText, Base64.NO_WRAP)

        return runCatching {
            when (val params = useParam) {
                is CipherParam.Aes -> {
                    // runCatching is inline, so this return leaves decrypt directly, and cipher
                    // exceptions thrown inside still become a failure.
                    return Result.success(decryptAes(params, decodedByteArray))
                }
                is CipherParam.Rsa -> {
                    val cipher: Cipher = Cipher.getInstance(params.algorithm)
                    // RSA decrypts with the private key and needs no IV.
                    cipher.init(Cipher.DECRYPT_MODE, params.privateKey)
                    return Result.success(String(cipher.doFinal(decodedByteArray), charset = Charsets.UTF_8))
                }
            }
        }
    }

    /**
     * Encrypt a string into Base64 encoded text
     */
    fun encrypt(plainText: String): Result<String>{
        return runCatching {
            when (val params = useParam) {
                is CipherParam.Aes -> {
                    return Result.success(encryptAes(params, plainText))
                }
                is CipherParam.Rsa -> {
                    val cipher: Cipher = Cipher.getInstance(params.algorithm)
                    cipher.init(Cipher.ENCRYPT_MODE, params.publicKey)
                    // Base64.DEFAULT wraps lines, unlike the NO_WRAP output of encryptAes.
                    return Result.success(Base64.encodeToString(cipher.doFinal(plainText.toByteArray()), Base64.DEFAULT))
                }
            }
        }
    }
}
