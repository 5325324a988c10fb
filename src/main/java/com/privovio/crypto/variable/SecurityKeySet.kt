/*
 * Sealed set of key bundles, one per encryption mode; every variant holds a dataKey, and the RSA
 * and hybrid variants also hold an alias.
 */
package com.privovio.crypto.variable

sealed class SecurityKeySet {

	/**
	 * Aes加密所需的Key
	 */
	data class AesKeySet(val aesKey: String, val ivKey: String, val dataKey: String) : SecurityKeySet()

	/**
	 * Rsa加密所需的Key
	 */
	data class RsaKeySet(val alias: String, val dataKey: String) : SecurityKeySet()

	/**
	 * 混合加密所需的Key
	 */
	data class HybridKeySet(val alias: String, val aesKey: String, val ivKey: String, val dataKey: String) : SecurityKeySet()

}
