/*
 * Two tests open the community screen on tab 1 and wait until the photo grid's adapter holds 20
 * items. Each then taps the first cell to reach `PhotoDetailActivity`. The first test waits for
 * `photoBitmap`, checks that the image view has a drawable, and taps the download button until a
 * toast with the save-success text appears. The second test creates the detail activity itself so
 * it can tap the image while no drawable exists. After the bitmap arrives, it compares the image
 * matrix with a centred fit of the drawable into the view.
 */
package com.privovio.community.page

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 5: the photo wall tab fills its grid; a tapped photo opens full screen, and its download
 * button saves it to the gallery.
 */
class PhotoTest : CommunityTest() {

    @Test
    fun openAPhotoFromTheWallAndSaveIt() {
        val host = openCommunity(tab = 1)
        val grid = view(host.get().window.decorView, "photosRecyclerView") as RecyclerView
        // The grid is read only after its adapter reports exactly 20 items; `idle()` then lets the
        // cells lay out, so `getChildAt(0)` is a real row.
        waitUntil { grid.adapter?.itemCount == 20 }
        idle()
        grid.getChildAt(0).tap()
        val detail = nextActivity<PhotoDetailActivity>().get()
        waitUntil { detail.photoBitmap != null }
        assertNotNull((view(detail.window.decorView, "photoDetailImageView") as ImageView).drawable)

        view(detail.window.decorView, "downloadImageButton").tap()
        waitUntil { lastToast() != null }
        assertEquals("儲存圖片成功", lastToast())
    }

    /** A touch on the photo before it has loaded: once it shows, a touch finds it fitted to the screen. */
    @Test
    fun touchBeforeThePhotoLoads() {
        val host = openCommunity(tab = 1)
        val grid = view(host.get().window.decorView, "photosRecyclerView") as RecyclerView
        waitUntil { grid.adapter?.itemCount == 20 }
        idle()
        grid.getChildAt(0).tap()
        // The detail activity is built here from the intent the tap started, not through
        // `nextActivity`, so the test holds it before any bitmap is set, as the null-drawable
        // check below requires.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(PhotoDetailActivity::class.java, intent).setup().get()
        val image = view(detail.window.decorView, "photoDetailImageView") as ImageView
        assertNull(image.drawable)
        image.tap()
        waitUntil { detail.photoBitmap != null }
        idle()
        // This second tap happens after the bitmap is set, so it reaches a view that has a
        // drawable, unlike the first tap.
        image.tap()

        val drawable = image.drawable
        // Builds the expected `ScaleToFit.CENTER` matrix. For example, a 200×100 drawable in a
        // 400×400 view scales by 2 and shifts down by (400-200)/2 = 100, giving the values [2,0,0,
        // 0,2,100, 0,0,1].
        val fitted = Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
                RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        val expected = FloatArray(9).also(fitted::getValues)
        val shown = FloatArray(9).also(image.imageMatrix::getValues)
        // All nine matrix values must match within 0.01, so any leftover zoom or pan from the
        // earlier tap fails the test.
        assertArrayEquals(expected, shown, 0.01f)
    }
}
