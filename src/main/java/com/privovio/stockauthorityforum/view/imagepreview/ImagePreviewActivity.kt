/*
 * Keeps the image list and the current page in the view model, so both live apart from the
 * activity's views. Swiping writes the page into the view model, and the list observer reads it
 * back after each list update to choose the page shown. The save result arrives through another
 * observer, which hides the progress bar and shows a toast. The intent extras seed the view model
 * only on the first creation.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.imagepreview.DownloadPictureLambda
import app.imagepreview.FinishActivityLambda
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityImagePreviewBinding
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 圖片預覽: swipe through the images of a post or reply, save the current one to the device's
 * pictures, close.
 */
class ImagePreviewActivity : SupportViewBindingActivity<ForumActivityImagePreviewBinding>() {

    /**
     * Comes from Koin, so it can outlive a recreated activity along with the list and position it
     * holds.
     */
    val viewModel: ImagePreviewViewModel by viewModel()

    /**
     * Starts with an empty list. The imageSrc observer fills it, so the pager has an adapter
     * before any data arrives.
     */
    val imageAdapter: Lazy<ImageAdapter> = lazy { ImageAdapter(supportFragmentManager, mutableListOf()) }

    override fun getViewBindingFactory(): (LayoutInflater) -> ForumActivityImagePreviewBinding =
        ForumActivityImagePreviewBinding::inflate

    /** The page shown, kept by the view model. */
    fun imagePageState(): ImagePreviewViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.imageViewPager.adapter = imageAdapter.value
        // Every page change is stored, so a later list update reopens the page the user was on
        // rather than the one first requested.
        binding.imageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.currentPosition = position
            }
        })
        binding.closeImageView.setOnClickListener(FinishActivityLambda(this))
        binding.downloadView.setOnClickListener(DownloadPictureLambda(this))

        viewModel.imageSrc.observe(this) { images ->
            imageAdapter.value.updateList(images)
            // The page is set after the list update, so the position refers to the new list.
            binding.imageViewPager.setCurrentItem(imagePageState().currentPosition)
        }
        // A null value counts as a failure, just as false does.
        viewModel.isDownloadSuccess.observe(this) { isSuccess ->
            binding.progressBar.visibility = View.GONE
            val textInt = if (isSuccess == true) {
                // Tells observers of the external images collection that it changed.
                contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
                R.string.forum_image_save_success
            } else {
                R.string.forum_image_save_fail
            }
            Toast.makeText(this, getString(textInt), Toast.LENGTH_SHORT).show()
        }

        // A recreated activity skips this step, so a position stored by swiping is not overwritten
        // by the intent's starting position.
        if (savedInstanceState == null) {
            // The position is set before setSrc, so the observer that reacts to the new list opens
            // this page. A missing extra gives page 0, and a missing list gives an empty pager.
            viewModel.currentPosition = intent.getIntExtra(POSITION_KEY, 0)
            viewModel.setSrc(intent.getParcelableArrayListExtra<Image>(IMAGES_KEY).orEmpty())
        }
    }

    /**
     * Saving to the pictures needs the storage permission before Android 10; true when it may go
     * ahead now (otherwise the permission is asked for).
     */
    fun requestPermission(): Boolean {
        // From Android 10 no permission is checked at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        // Returning false here means only the request dialog was shown, and nothing should be
        // saved yet.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQ)
        return false
    }

    companion object {
        private const val IMAGES_KEY = "image_preview_images_key"
        private const val POSITION_KEY = "image_preview_position_key"
        private const val STORAGE_PERMISSION_REQ = 1011

        /**
         * The list is copied into an ArrayList because the parcelable list extra takes that type.
         */
        fun createIntent(context: Context, data: List<Image>, position: Int): Intent =
            Intent(context, ImagePreviewActivity::class.java)
                .putParcelableArrayListExtra(IMAGES_KEY, ArrayList(data))
                .putExtra(POSITION_KEY, position)
    }
}
