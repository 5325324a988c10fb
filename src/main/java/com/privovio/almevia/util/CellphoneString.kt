package com.privovio.almevia.util

/**
 * A cellphone number as the backend takes it: the country code's digits, then the number without
 * its leading 0 ("+886", "0912345678" gives "886912345678").
 */
class CellphoneString(private val countryCode: String, private val cellphone: String) {
    fun value(): String = countryCode.filter(Char::isDigit) + cellphone.filter(Char::isDigit).trimStart('0')
}
