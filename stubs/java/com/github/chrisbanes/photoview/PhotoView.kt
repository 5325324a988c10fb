// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no registry that the
// build reaches serves: a plain image view with the library's constructors, without pinch-zoom.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle)
