/*
 * Applies a Compose SpanStyle's font attributes to a Spannable as a TypefaceSpan, resolving the
 * Typeface through the supplied function. Instances are called like a function with the style and
 * the start and end offsets.
 */
package app.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

internal class FontAttributeSpanSetter(
    private val spannable: Spannable,
    private val resolveTypeface: (
        fontFamily: FontFamily?,
        fontWeight: FontWeight,
        fontStyle: FontStyle,
        fontSynthesis: FontSynthesis
    ) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {

    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        spannable.setSpan(
            TypefaceSpan(
                with(spanStyle) {
                    // Unset attributes default to Normal weight, Normal style and full synthesis,
                    // while a null family is passed through unchanged.
                    resolveTypeface(
                        fontFamily,
                        fontWeight ?: FontWeight.Normal,
                        fontStyle ?: FontStyle.Normal,
                        fontSynthesis ?: FontSynthesis.All
                    )
                }
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
