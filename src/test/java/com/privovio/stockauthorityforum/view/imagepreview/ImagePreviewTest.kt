/*
 * Opens the image preview from a post's first appended image, swipes to the second picture, saves
 * it and closes. The save is observed by registering an output stream in the shadow content
 * resolver for the first media-store item's URI, so the saved bytes land in `saved`.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.privovio.android_linenrufuture.tap
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 7: a post's pictures from the board: swipe to the second, save it, close. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class ImagePreviewTest : ForumTest() {
    @Test
    fun swipeSaveAndClose() {
        val board = openBoard(ALICE)
        board.row { it == "Board post 11" }.findViewById<View>(R.id.first_append_imageView)!!.tap()
        // The preview is started without a result, so its intent is taken directly and used to
        // build the activity.
        val opened = shadowOf(board.fragment.requireActivity()).nextStartedActivity
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, opened).setup().get()
        val pager = preview.findViewById<ViewPager>(R.id.image_viewPager)!!
        // The pager is filled asynchronously; post 11 carries two pictures.
        waitUntil { pager.adapter?.count == 2 }
        assertEquals(0, pager.currentItem)

        // the device's picture store: the first picture saved in it
        val saved = ByteArrayOutputStream()
        // The stream is registered before the tap, so the write for the first saved picture goes
        // into it.
        shadowOf(preview.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved)

        pager.currentItem = 1
        preview.findViewById<View>(R.id.download_view)!!.tap()
        // The save finishes off the main path; its toast marks the end.
        waitWithClock { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("圖片已儲存", ShadowToast.getTextOfLatestToast())
        // The progress bar is hidden again once the save is done.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.progressBar)!!.visibility)
        // Bytes reached the stream, so the picture itself was written, not only the toast shown.
        assertTrue(saved.size() > 0)

        preview.findViewById<View>(R.id.close_imageView)!!.tap()
        assertEquals(true, preview.isFinishing)
    }
}
