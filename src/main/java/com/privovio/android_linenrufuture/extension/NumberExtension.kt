package com.privovio.android_linenrufuture.extension

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * A Double to string, or [invalidText] if it is NaN.
 *
 * @param [this] A Double.
 * @param [zeroPad] Whether to pad the decimal places with zeros.
 * @param [decimalPlaces] The number of decimal places to round to.
 * @param [roundingMode] The rounding mode to apply.
 * @param [negativePrefix] The string to represent negative numbers.
 * @param [positivePrefix] The string to represent positive numbers.
 * @param [invalidText] The text to return if the number is NaN or null.
 * @param [groupThousands] Whether to group digits by thousands.
 */
fun Double.toNaNNumberFormat(
    zeroPad: Boolean = true,
    decimalPlaces: Int = 0,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    negativePrefix: String = "-",
    positivePrefix: String = "",
    invalidText: String = "-",
    groupThousands: Boolean = false
): String {
    // Only NaN is intercepted. Infinities are passed on to the formatter.
    return when {
        // 若是 NaN 直接返回 invalidText
        this.isNaN() -> invalidText
        else -> toNumberFormat(
            number = this,
            zeroPad = zeroPad,
            decimalPlaces = decimalPlaces,
            roundingMode = roundingMode,
            negativePrefix = negativePrefix,
            positivePrefix = positivePrefix,
            invalidText = invalidText,
            groupThousands = groupThousands
        )
    }
}

/**
 * Number to string.
 *
 * @param [number] A Number.
 * @param [zeroPad] Whether to pad the decimal places with zeros.
 * @param [decimalPlaces] The number of decimal places to round to.
 * @param [roundingMode] The rounding mode to apply.
 * @param [negativePrefix] The string to represent negative numbers.
 * @param [positivePrefix] The string to represent positive numbers.
 * @param [invalidText] The text to return if [number] is null.
 * @param [groupThousands] Whether to group digits by thousands.
 */
fun toNumberFormat(
    number: Number?,
    zeroPad: Boolean = true,
    decimalPlaces: Int = 0,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    negativePrefix: String = "-",
    positivePrefix: String = "",
    invalidText: String = "-",
    groupThousands: Boolean = false
): String {
    // A NaN passed directly here is not mapped to invalidText. Only the Double extension does
    // that.
    return if (number == null) {
        invalidText
    } else {
        // Uses default-locale symbols, so the decimal and grouping separators follow the device.
        val formatter = DecimalFormat()
        // "###," before "##0" groups by three: 1234567 gives "1,234,567".
        val thousandsSeparator = if (groupThousands) "###," else ""
        formatter.applyPattern(
            when {
                // "##0" keeps at least one integer digit, so 0.4 gives "0".
                zeroPad && decimalPlaces == 0 -> "$thousandsSeparator##0"
                // With decimalPlaces 2 the pattern is "##0.00", so 1.5 gives "1.50".
                zeroPad -> "$thousandsSeparator##0.${"0".repeat(decimalPlaces)}"
                decimalPlaces == 0 -> "$thousandsSeparator###"
                else -> "$thousandsSeparator###.${"#".repeat(decimalPlaces)}"
            }
        )
        // Prefixes are set after applyPattern because applying a pattern resets them.
        formatter.negativePrefix = negativePrefix
        formatter.positivePrefix = positivePrefix
        // With the default HALF_EVEN and 0 places, 2.5 gives "2" and 3.5 gives "4".
        formatter.roundingMode = roundingMode
        formatter.format(number)
    }
}

/**
 * This number to string; see [toNumberFormat].
 */
fun Number.toNumberFormat(
    zeroPad: Boolean = true,
    decimalPlaces: Int = 0,
    groupThousands: Boolean = false
): String = toNumberFormat(number = this, zeroPad = zeroPad, decimalPlaces = decimalPlaces, groupThousands = groupThousands)
