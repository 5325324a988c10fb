/*
 * Keeps RSA key pairs in the Android Keystore and uses them to encrypt and decrypt strings.
 * Construction loads the keystore and generates a key pair for each configured alias not yet
 * present, printing and swallowing any failure. Later calls look up the entry by alias and pass
 * its keys, with the transformation, to CipherModel. A missing keystore or entry gives a failed
 * Result rather than an exception.
 */
package com.privovio.crypto.keystore.rsa

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.privovio.crypto.model.CipherModel
import com.privovio.crypto.model.CipherParam
import com.privovio.crypto.variable.SecurityKeySet
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.ProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import kotlin.jvm.Volatile

@Suppress("unused")
internal class RsaKeyStoreSource(
    context: Context,
    keySets: List<SecurityKeySet.RsaKeySet>,
    val rsaAlgorithm: String
) {

    /**
     * Stays null if no instance could be created, so every later lookup yields null.
     */
    @Volatile
    private var keyStore: KeyStore? = null

    init {
        try {
            keyStore = KeyStore.getInstance(PROVIDER_NAME)
            // This provider takes no stream or password, but loading must happen before aliases or
            // entries can be read.
            keyStore?.load(null)

            keySets.forEach {
                val alias = it.alias
                val containsAlias = keyStore?.containsAlias(alias)
                // Comparing with false makes a null keystore, which gives null here, skip key
                // generation.
                if (containsAlias == false) {
                    try {
                        createKeyPair(alias)
                    } catch (e: GeneralSecurityException) {
                        e.printStackTrace()
                    } catch (e: ProviderException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createKeyPair(alias: String) {
        // Naming the keystore provider stores the generated pair under the alias instead of only
        // in memory.
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER_NAME)

        val parameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
        ).run {
            // The keystore enforces these digests and PKCS#1 padding whenever the key is used.
            setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            build()
        }

        keyPairGenerator.initialize(parameterSpec)

        // The returned pair is discarded because the keystore already holds it for
        // findPrivateKeyEntry.
        keyPairGenerator.generateKeyPair()
    }

    private fun findPrivateKeyEntry(alias: String): KeyStore.PrivateKeyEntry? {
        return try {
            // A missing alias, or an entry of another kind, gives null through the safe cast.
            keyStore?.getEntry(alias, null) as? KeyStore.PrivateKeyEntry
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: UnrecoverableEntryException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Decryption needs the private key, so both keys from the entry are passed.
     */
    fun decryptRSA(alias: String, encryptedText: String): Result<String> {
        val rsaEntry = findPrivateKeyEntry(alias)
            ?: return Result.failure(NullPointerException("Not have PrivateKeyEntry"))

        val rsaKeyParam = CipherParam.Rsa(
            transformation = rsaAlgorithm,
            publicKey = rsaEntry.certificate.publicKey,
            privateKey = rsaEntry.privateKey
        )

        return CipherModel(rsaKeyParam).decrypt(encryptedText)
    }

    /**
     * Only the certificate's public key is used, yet a private key entry must exist because the
     * certificate comes from it.
     */
    fun encryptRSA(alias: String, encryptText: String): Result<String> {
        val rsaEntry = findPrivateKeyEntry(alias)
            ?: return Result.failure(NullPointerException("Not have PrivateKeyEntry"))

        val rsaKeyParam = CipherParam.Rsa(
            transformation = rsaAlgorithm,
            publicKey = rsaEntry.certificate.publicKey,
            privateKey = null
        )

        return CipherModel(rsaKeyParam).encrypt(encryptText)
    }

    companion object {
        const val PROVIDER_NAME = "AndroidKeyStore"
    }
}
