/*
 * Image view that shows the drawable linked to a temperature enum value, loaded from that value's
 * resourceId.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.privovio.android_linenrufuture.model.enum_.LinEnruTemperatureEnum

class LinEnruIndexTemperatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): AppCompatImageView(context, attrs) {
    /**
     * The lint suppression covers Resources.getDrawable, and passing a null theme loads the
     * drawable without one.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setTemperature(temp: LinEnruTemperatureEnum) {
        setImageDrawable(resources.getDrawable(temp.resourceId, null))
    }
}
