/*
 * Maps Compose font requests to Android platform Typeface objects. createTypeface is the base step
 * that turns an optional name, a weight and a style into a Typeface. createNonFallbackTypeface
 * builds on it and returns null when a named request resolves to what the unnamed default would
 * give, so a name that finds no distinct font can be told apart. createNamed and
 * optionalOnDeviceFontFamilyByName use that null to choose between a weight alias, the plain
 * generic family, or no result.
 */
package app.typeface

import android.graphics.Typeface
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.compose.ui.text.font.getAndroidTypefaceStyle
import androidx.compose.ui.text.font.getWeightSuffixForFallbackFamilyName

@VisibleForTesting
class AndroidPlatformTypefaces : PlatformTypefaces {
    fun createTypeface(
        name: String? = null,
        fontWeight: FontWeight,
        fontStyle: FontStyle
    ): Typeface {
        // A null name and an empty name are treated alike, here and in the branch below.
        val isDefaultTypeface = fontStyle == FontStyle.Normal && fontWeight == FontWeight.Normal &&
                (name == null || name.isEmpty())
        // Weight and style are reduced to one Android style int, shared by both non-default
        // branches.
        val typefaceStyle = getAndroidTypefaceStyle(fontWeight, fontStyle)
        return if (isDefaultTypeface) {
            // A plain default request is answered with Typeface.DEFAULT directly.
            Typeface.DEFAULT
        } else if (name.isNullOrEmpty()) {
            // No name but a non-default weight or style, for example an italic request, gives the
            // default family in that style.
            Typeface.defaultFromStyle(
                typefaceStyle
            )
        } else {
            Typeface.create(name, typefaceStyle)
        }
    }

    fun createNonFallbackTypeface(
        name: String,
        fontWeight: FontWeight,
        fontStyle: FontStyle
    ): Typeface? {
        // An empty name cannot select a distinct font, so it is rejected before any lookup.
        if (name.isEmpty()) return null

        val requestedTypeface = createTypeface(name = name, fontWeight = fontWeight, fontStyle = fontStyle)

        // Two references to compare against: the device default in the requested style, and what
        // createTypeface returns with no name.
        val currentDeviceTypeface = Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle(fontWeight, fontStyle))
        val fallbackTypeface = createTypeface(name = null, fontWeight = fontWeight, fontStyle = fontStyle)

        // A named request that equals either reference is treated as not found, so null is
        // returned instead of a silent default.
        if (requestedTypeface == currentDeviceTypeface || requestedTypeface == fallbackTypeface) {
            return null
        }

        return requestedTypeface
    }

    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface(
            name = null,
            fontWeight = fontWeight,
            fontStyle = fontStyle
        )
    }

    override fun createNamed(
        name: GenericFontFamily,
        fontWeight: FontWeight,
        fontStyle: FontStyle
    ): Typeface {
        // A generic family may have a weight-specific alias (for example "sans-serif-thin").
        // Try that alias first and fall back to the plain family name.
        val fallbackName =
            getWeightSuffixForFallbackFamilyName(
                name.name,
                fontWeight
            )
        val fallbackTypeface =
            createNonFallbackTypeface(
                fallbackName,
                fontWeight,
                fontStyle
            )

        // Null means the weight alias found no distinct font, so the plain family name is used,
        // and createTypeface always returns a Typeface.
        if (fallbackTypeface != null) {
            return fallbackTypeface
        } else {
            return createTypeface(
                name = name.name,
                fontWeight = fontWeight,
                fontStyle = fontStyle
            )
        }
    }

    /**
     * Only names outside the four generic families can yield null here, since createNamed always
     * returns a Typeface.
     */
    override fun optionalOnDeviceFontFamilyByName(
        familyName: String,
        weight: FontWeight,
        fontStyle: FontStyle
    ): Typeface? {
        // Generic family names are resolved through createNamed, any other name directly
        return when (familyName) {
            FontFamily.SansSerif.name -> createNamed(
                FontFamily.SansSerif,
                weight,
                fontStyle
            )
            FontFamily.Serif.name -> createNamed(
                FontFamily.Serif,
                weight,
                fontStyle
            )
            FontFamily.Monospace.name -> createNamed(
                FontFamily.Monospace,
                weight,
                fontStyle
            )
            FontFamily.Cursive.name -> createNamed(
                FontFamily.Cursive,
                weight,
                fontStyle
            )
            else -> createNonFallbackTypeface(
                familyName,
                weight,
                fontStyle
            )
        }
    }
}
