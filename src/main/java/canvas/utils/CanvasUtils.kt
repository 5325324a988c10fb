package canvas.utils

import android.graphics.Canvas
import kotlin.jvm.internal.InlineMarker

object CanvasUtils {
    // Restores the canvas inside the finally block of an inlined drawing call.
    @JvmStatic
    fun restoreCanvas(finallyStartDepth: Int, canvas: Canvas, canvasSaveCount: Int, finallyEndDepth: Int) {
        // Keep the restore between these markers so it stays inside the finally block of the
        // inlined call.
        InlineMarker.finallyStart(finallyStartDepth)
        canvas.restoreToCount(canvasSaveCount)
        InlineMarker.finallyEnd(finallyEndDepth)
    }
}
