package com.privovio.crypto.model

import java.security.PrivateKey
import java.security.PublicKey

/**
 * What CipherModel ciphers with: an AES key and iv, or an RSA key pair (the private key only
 * needed to decrypt).
 */
sealed class CipherParam {
    abstract val algorithm: String

    class Aes(override val algorithm: String, val aesKey: ByteArray, val iv: ByteArray) : CipherParam()

    class Rsa(val transformation: String, val publicKey: PublicKey?, val privateKey: PrivateKey?) : CipherParam() {
        override val algorithm: String get() = transformation
    }
}
