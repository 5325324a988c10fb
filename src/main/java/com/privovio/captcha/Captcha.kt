/*
 * Builds random strings of a requested length by drawing each character independently and
 * uniformly from a fixed list of digits, Latin letters, or both combined.
 */
package com.privovio.captcha

import kotlin.random.Random

object Captcha {

    internal val DIGIT = ('0'..'9').toList()

    internal val LATIN_ALPHABET = ('a'..'z') + ('A'..'Z')

    /**
     * Digits come first, so the combined list holds 10 + 52 = 62 characters, with digits at
     * indexes 0..9.
     */
    internal val ALPHANUMERIC_CHARACTER = DIGIT + LATIN_ALPHABET

    /**
     * 產生0 ~ 9 隨機數
     *
     * @param length 驗證碼長度
     * @return 產生的數字字串
     */
    fun randomNumber(length: Int): String {
        val stringBuilder = StringBuilder()
        // A zero or negative length repeats nothing and returns an empty string.
        repeat(length) {
            // The upper bound is exclusive, so the index runs from 0 to 9 and always stays within
            // DIGIT.
            val index = Random.nextInt(0, DIGIT.size)
            stringBuilder.append(DIGIT[index])
        }
        return stringBuilder.toString()
    }

    /**
     * 產生大小寫英文字母
     *
     * @param length 驗證碼長度
     * @return 產生的英文字母(ex: aqVAKdqlwFFWEsn..)
     */
    fun randomLatinAlphabet(length: Int): String {
        val stringBuilder = StringBuilder()
        repeat(length) {
            // Indexes 0..25 pick lowercase letters and 26..51 pick uppercase ones.
            val index = Random.nextInt(0, LATIN_ALPHABET.size)
            stringBuilder.append(LATIN_ALPHABET[index])
        }
        return stringBuilder.toString()
    }

    /**
     * 產生英數混合字串
     *
     * @param length 驗證碼長度
     * @return 產生的英數混合(ex: 9aqVAKdqlw23FFWEsn..)
     */
    fun randomAlphaNumericCharters(length: Int): String {
        val stringBuilder = StringBuilder()
        repeat(length) {
            val index = Random.nextInt(from = 0, until = ALPHANUMERIC_CHARACTER.size)
            stringBuilder.append(ALPHANUMERIC_CHARACTER[index])
        }
        return stringBuilder.toString()
    }
}
