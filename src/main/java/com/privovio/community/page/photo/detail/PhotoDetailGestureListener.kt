/*
 * Turns a single tap on the photo into a fade of the back and download buttons: visible ones fade
 * out over 200 ms, hidden ones fade in over 350 ms.
 */
package com.privovio.community.page.photo.detail

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 手勢監聽
 */
internal class PhotoDetailGestureListener(private val activity: PhotoDetailActivity) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        activity.binding.backImageButton?.apply {
            // Any alpha above 0 counts as shown.
            if (alpha > 0f) {
                activity.animateAlpha(this, 1f, 0f, 200)
            } else {
                activity.animateAlpha(this, 0f, 1f, 350)
            }
        }

        activity.binding.downloadImageButton?.apply {
            if (alpha > 0f) {
                activity.animateAlpha(this, 1f, 0f, 200)
            } else {
                activity.animateAlpha(this, 0f, 1f, 350)
            }
        }

        return true
    }
}
