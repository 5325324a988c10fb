package com.privovio.community.page.photo.detail

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import kotlin.math.sqrt

/**
 * 監聽圖片觸控
 */
internal class PhotoDetailTouchListener(private val activity: PhotoDetailActivity) :
    View.OnTouchListener {

    /**
     * 圖片矩陣
     */
    private val matrix = Matrix()
    /**
     * Snapshot of the matrix when a gesture starts. Every move rebuilds from it, so offsets and
     * scales apply to the snapshot instead of piling up on the last move.
     */
    private val savedMatrix = Matrix()

    /**
     * For decide the drag or scale mode
     */
    private val modeDrag = 1
    private val modeZoom = 2
    /**
     * 0 means no active gesture; a move event then changes nothing.
     */
    private val currentMode = intArrayOf(0)

    /**
     * Image handle touch point.
     */
    private val startPoint = PointF()
    private val midPoint = PointF()
    private val savedDistance = floatArrayOf(1f)
    private var firstTouch = true

    /**
     * When image displays for the first time, the scaling is recorded.
     * It records the scaling that displays for the first time.
     * The image will have a maximum of 1f and a minimum of that value.
     */
    private var minScale = 1f

    /**
     * Determines the distance between the first two pointers.
     */
    private fun spacing(event: MotionEvent): Float {
        // Needs at least two pointers. Example: pointers at (0,0) and (30,40) are 50 px apart.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val view = v as? ImageView ?: return false
        activity.gestureDetectorCompat.onTouchEvent(event)

        // Runs once, on the first touch after the image has loaded; a touch before that is not
        // taken. The fitted image is re-expressed as an explicit centre-fit matrix so it does
        // not jump when scaleType becomes MATRIX. minScale is the fitted X scale capped at 1. For
        // example, a 2000 px wide image in a 1000 px view gives 0.5, while an enlarged small image
        // gives 1.
        if (firstTouch) {
            val drawable = view.drawable ?: return false
            //When touching for the first time, the position of the image must be reset.
            firstTouch = false
            val matrixValues = FloatArray(9)
            view.imageMatrix.getValues(matrixValues)

            //The first scale value is retrieved from the current matrix.
            minScale = if (matrixValues[Matrix.MSCALE_X] > 1f) 1f else matrixValues[Matrix.MSCALE_X]
            view.scaleType = ImageView.ScaleType.MATRIX
            val drawableRect = RectF(
                0f, 0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )
            val viewRect = RectF(
                0f, 0f,
                view.width.toFloat(),
                view.height.toFloat()
            )
            matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER)
            view.imageMatrix = matrix
        }

        // These values hold the scale from before this event, and the zoom-out check below uses
        // them.
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        when (event.action and MotionEvent.ACTION_MASK) {
            //one touch down
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                // Indexed assignment calls PointF.set(x, y), recording where the first finger went
                // down.
                startPoint[event.x] = event.y
                currentMode[0] = modeDrag
            }

            //two touch down
            MotionEvent.ACTION_POINTER_DOWN -> {
                savedDistance[0] = spacing(event)
                // Fingers 5 px or less apart do not start a zoom. This keeps the divisor used for
                // the scale from being tiny, and the mode stays drag.
                if (savedDistance[0] > 5f) {
                    savedMatrix.set(matrix)
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                    currentMode[0] = modeZoom
                }
            }

            //leaves
            MotionEvent.ACTION_UP -> {
                // The touch listener consumes the event, so performClick is called here to keep
                // click and accessibility handling working.
                v.performClick()
                currentMode[0] = 0
            }

            //two touch are released
            MotionEvent.ACTION_POINTER_UP -> currentMode[0] = 0

            //dragging
            MotionEvent.ACTION_MOVE -> {
                when (currentMode[0]) {
                    modeDrag -> {
                        // The translation is the total offset since ACTION_DOWN. Example: down at
                        // (100,100) and now at (130,80) moves the image by (30,-20).
                        matrix.set(savedMatrix)
                        val dx = event.x - startPoint.x
                        val dy = event.y - startPoint.y
                        matrix.postTranslate(dx, dy)
                    }
                    modeZoom -> {
                        val distance = spacing(event)
                        val scale = distance / savedDistance[0]
                        // Scale is relative to the pinch start: 100 px growing to 150 px gives
                        // 1.5. Zoom-in is always applied. Zoom-out is applied only while the
                        // current X scale is at least minScale.
                        if (distance > 5f && (matrixValues[Matrix.MSCALE_X] >= minScale || scale >= 1f)) {
                            matrix.set(savedMatrix)
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        if (!firstTouch) {
            view.imageMatrix = matrix
        }
        return true
    }
}
