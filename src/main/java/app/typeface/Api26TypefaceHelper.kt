/*
 * Loads a ResourceFont as a Typeface through Resources.getFont by its resource id, a call the
 * RequiresApi annotation restricts to API 26 and above.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.font.ResourceFont

@RequiresApi(Build.VERSION_CODES.O)
object Api26TypefaceHelper {

    @DoNotInline
    fun loadResourceFont(context: Context, font: ResourceFont): Typeface {
        return context.resources.getFont(font.resId)
    }
}
