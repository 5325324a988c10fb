package com.privovio.community.page

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/**
 * Job 5: the photo wall tab fills its grid; a tapped photo opens full screen, and its download
 * button saves it to the gallery.
 */
class PhotoTest : CommunityTest() {

    @Test
    fun openAPhotoFromTheWallAndSaveIt() {
        val host = openCommunity(tab = 1)
        val grid = view(host.get().window.decorView, "photosRecyclerView") as RecyclerView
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
}
