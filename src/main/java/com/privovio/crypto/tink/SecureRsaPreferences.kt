/*
 * Wraps a private SharedPreferences file so that each value is stored as a string next to an RSA
 * signature, and is handed back only when that signature checks out. Writes go through
 * SignedEditor, which turns each type into a string, signs its bytes with the Tink signer built in
 * init, and saves the Base64 signature under key + "_sign". Reads funnel through getString, which
 * checks the stored string with the public-key verifier, and the typed getters, getStringSet and
 * getAll parse its result. A missing signature, a failed check or a missing key pair makes a read
 * fall back to the default.
 */
package com.privovio.crypto.tink

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.PublicKeySign
import com.google.crypto.tink.PublicKeyVerify
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.signature.SignatureConfig
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * 多了一组校验，只要呼叫 putXXX() 进来为任意数值都必须先有签名，否则无法强制写入
 * 用数字签名去补足讯息写入时防止被做手脚。
 * */
class SecureRsaPreferences(context: Context, name: String) : SharedPreferences {

    /**
     * Holds the values and their "_sign" entries in one file, so the listeners registered below
     * are also told about signature keys.
     */
    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Both stay null if init throws; then every getter returns its default and every put stores
     * nothing.
     */
    private var verifier: PublicKeyVerify? = null
    private var signer: PublicKeySign? = null

    companion object {
        /**
         * Tink template name passed to KeyTemplates.get for the key pair.
         */
        private const val RSA_SSA_PKCS1_4096_SHA512_F4 = "RSA_SSA_PKCS1_4096_SHA512_F4"

        // Logging is switched off; messages are dropped.
        private fun log(priority: Int, message: String) {
        }
    }

    /**
     * The key pair is made once and kept in the preferences file name + "_keyset" (under a master
     * key in the Android keystore where there is one), so values stay readable after a restart and
     * through any instance for the same file. If key creation throws, signer and verifier stay
     * null.
     */
    init {
        try {
            /* 创建Key */
            SignatureConfig.register()
            // Loads the keyset saved in that file, or creates one from the template and saves it;
            // SignatureConfig.register() must run first so the signature primitives can be made
            // from it.
            val private = AndroidKeysetManager.Builder()
                .withSharedPref(context, "rsa_keyset", name + "_keyset")
                .withKeyTemplate(KeyTemplates.get(RSA_SSA_PKCS1_4096_SHA512_F4))
                .withMasterKeyUri("android-keystore://secure_rsa_preferences_master_key")
                .build()

            /* 建立 */
            val privateKeysetHandle: KeysetHandle = private.keysetHandle

            // The signer needs the private keyset, while the verifier below is built from its
            // public half only.
            signer = privateKeysetHandle.getPrimitive(PublicKeySign::class.java)

            /* 创建公钥用 */
            val publicKeysetHandle: KeysetHandle = privateKeysetHandle.publicKeysetHandle

            /* 公钥 */
            verifier = publicKeysetHandle.getPrimitive(PublicKeyVerify::class.java)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun contains(key: String?): Boolean = preferences.contains(key)

    override fun edit(): SharedPreferences.Editor {
        return SignedEditor()
    }

    /**
     * Skips keys ending in "_sign" and runs every other key through getString, so a value whose
     * signature is missing or fails stays listed with null; e.g. {a="1", a_sign=valid, b="2"}
     * gives {a="1", b=null}.
     */
    override fun getAll(): Map<String, *> {
        val allEntries = preferences.all
        val result: MutableMap<String, Any?> = mutableMapOf()
        for (entry in allEntries.entries) {
            val key = entry.key
            val encryptedValue = entry.value

            val isSign = key.endsWith("_sign")
            if (isSign.not() && encryptedValue != null) {
                val value = getString(key, null)
                result[key] = value
            }
        }
        return result
    }

    /**
     * toBoolean is true only for "true" in any case, so a verified "yes" reads as false; only a
     * missing or unverified value gives defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val value = getString(key, null)
        return value?.toBoolean() ?: defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        val value = getString(key, null)
        return value?.toFloatOrNull() ?: defValue
    }

    /**
     * A verified string that does not parse, such as "5000000000" written with putLong, also
     * returns defValue.
     */
    override fun getInt(key: String?, defValue: Int): Int {
        val value = getString(key, null)
        return value?.toIntOrNull() ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        val value = getString(key, null)
        return value?.toLongOrNull() ?: defValue
    }

    override fun getString(key: String?, defValue: String?): String? {
        if (key == null) {
            return defValue
        }
        var out: String? = null
        var sign: ByteArray? = null
        // The signature is required: with no "_sign" entry the stored value is never looked at.
        val encryptedSign = preferences.getString(key + "_sign", null)
        if (encryptedSign != null) {
            sign = Base64.decode(encryptedSign, Base64.DEFAULT)
        }
        if (sign == null) {
            return defValue
        }
        val encryptedValue = preferences.getString(key, defValue) ?: return defValue
        // The bytes must match the ones signed in putString; Kotlin's toByteArray uses UTF-8 on
        // both sides.
        val valueBytes = encryptedValue.toByteArray()

        val currentVerifier = verifier ?: return defValue

        /* 公钥 验签 */
        try {
            // verify throws on any mismatch, so a changed value or signature ends in the catch and
            // the caller gets defValue.
            currentVerifier.verify(sign, valueBytes)
            out = encryptedValue
        } catch (e: GeneralSecurityException) {
            out = null
            e.printStackTrace()
        }
        return out ?: defValue
    }

    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String> {
        val value = getString(key, null)
        // Only an absent or unverified value gives defValues; a blank stored string, which
        // putStringSet writes for a null or empty set, reads as an empty set.
        if (value == null) {
            return defValues ?: LinkedHashSet()
        } else {
            if (value.isBlank()) {
                return LinkedHashSet()
            } else {
                // Splitting on "," restores elements only when none holds a comma; {"a,b", "c"}
                // comes back as {"a", "b", "c"}.
                val strings = value.split(",")
                val set = LinkedHashSet<String>()
                strings.forEach {
                    set.add(it)
                }
                return set
            }
        }
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        return preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        return preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Stages values in the wrapped editor until apply or commit, but writes signatures at once
     * through separate editors.
     */
    private inner class SignedEditor : SharedPreferences.Editor {

        private val editor: SharedPreferences.Editor = preferences.edit()

        override fun apply() {
            editor.apply()
        }

        /**
         * Once applied or committed, clearing empties the whole file, signatures included.
         */
        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean {
            return editor.commit()
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            putString(key, value.toString())
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            putString(key, value.toString())
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            putString(key, value.toString())
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            putString(key, value.toString())
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            // A null value writes nothing and leaves any earlier value and signature in place.
            if (value == null) {
                return this
            }

            val valueBytes = value.toByteArray()

            /* 私钥签名 */
            var sign: ByteArray? = null
            try {
                sign = signer?.sign(valueBytes)
            } catch (e: GeneralSecurityException) {
                log(Log.ERROR, "signData $e")
                sign = null
            }

            // If signing threw or the signer is null, neither value nor signature is written and
            // the error only reaches the silent log.
            if (sign != null) {
                preferences.edit().apply {
                    this.putString(key + "_sign", Base64.encodeToString(sign, Base64.DEFAULT))
                }.apply()
                editor.putString(key, value)
            }
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            // Null and empty sets both become "", so reads cannot tell them apart.
            var outputString = values?.joinToString(",")
            if (outputString == null) {
                outputString = ""
            }
            val valueBytes = outputString.toByteArray()
            /* 私钥签名 */
            var sign: ByteArray? = null
            try {
                sign = signer?.sign(valueBytes)
            } catch (e: GeneralSecurityException) {
                log(Log.ERROR, "signData $e")
                sign = null
            }

            if (sign != null) {
                preferences.edit().apply {
                    this.putString(key + "_sign", Base64.encodeToString(sign, Base64.DEFAULT))
                }.apply()
                editor.putString(key, outputString)
            }
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(key)
            // The signature goes at once while the value waits for apply or commit, so getString
            // returns the default for this key even before the removal is committed.
            preferences.edit().remove(key + "_sign").apply()
            return this
        }
    }
}
