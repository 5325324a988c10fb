/*
 * Wraps the TypefaceSpan constructor that takes a Typeface object, which exists only on API 28 and
 * above.
 */
package app.text2

import android.graphics.Typeface
import android.text.style.TypefaceSpan
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(28)
object TypefaceSpanCreator {
  @DoNotInline
  fun createTypefaceSpan(typeface: Typeface): TypefaceSpan {
    return TypefaceSpan(typeface)
  }
}
