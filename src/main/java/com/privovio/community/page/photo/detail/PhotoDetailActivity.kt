/*
 * Shows one photo full screen and lets the user save it to the gallery. The photo comes from a
 * remote url or a local Uri passed in the launching Intent, and Glide loads it. onCreate reads the
 * extras, wires the two buttons, observes the view model's save results and loading state, and
 * holds the enter transition until Glide succeeds or fails. The loaded bitmap is kept in
 * photoBitmap, which savePhoto hands to the view model; below Android 10, a save first goes
 * through the storage permission request answered in onRequestPermissionsResult. Touches on the
 * image go to PhotoDetailTouchListener, which also feeds the gesture detector whose single tap
 * fades the buttons through animateAlpha.
 */
package com.privovio.community.page.photo.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import android.Manifest
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.photo.AppSettingsClickListener
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import java.io.File
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.privovio.community.databinding.CommunityActivityPhotoDetailImageBinding
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.toast
import com.privovio.community.utils.CommunitySharedPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Displays a large photo of an image item.
 */
class PhotoDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * The key to go pick up the image url of the specific Intent.
         */
        const val KEY_IMAGE_URL_NAME = "imageUrl"

        /**
         * Key for the local Uri extra; onCreate reads it only when no non-empty url was found.
         */
        private const val BUNDLE_FILE_PATH_KEY_NAME = "bundle_file_path_key"

        /**
         * Create image full screen Intent
         *
         * @param context Context
         * @param imageUrl image url
         * @return Intent
         */
        fun createIntent(context: Context, imageUrl: String): Intent {
            // The url extra takes precedence over the Uri extra when both are present.
            val bundle = Bundle()
            bundle.putString(KEY_IMAGE_URL_NAME, imageUrl)
            return Intent(context, PhotoDetailActivity::class.java).apply {
                putExtras(bundle)
            }
        }

        /**
         * Create image full screen Intent
         *
         * @param context Context
         * @param filePath image Uri local path
         * @return Intent
         */
        fun createIntent(context: Context, filePath: Uri): Intent {
            // The Uri travels as a Parcelable and is read back with getParcelable under the same
            // key.
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_FILE_PATH_KEY_NAME, filePath)
            }
            return Intent(context, PhotoDetailActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    /**
     * ViewModel
     */
    private val viewModel: PhotoDetailViewModel by viewModel()

    /**
     * View Binding
     */
    internal lateinit var binding: CommunityActivityPhotoDetailImageBinding

    /**
     * Remote image url
     */
    internal var imageUrl = ""

    /**
     * Store bitmap
     */
    internal var photoBitmap: Bitmap? = null

    /**
     * Store bitmap local file Uri
     */
    internal var filePathUri: Uri? = null

    /**
     * Global setting storage.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    /**
     * 手勢監聽
     */
    private val gestureListener by lazy { PhotoDetailGestureListener(this) }

    /**
     * 手勢
     */
    internal val gestureDetectorCompat by lazy { GestureDetectorCompat(this, gestureListener) }

    @Suppress("unused")
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityPhotoDetailImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or null string leaves imageUrl empty, and that empty value is what
        // triggers the Uri lookup below.
        intent.extras?.run {
            getString(KEY_IMAGE_URL_NAME)?.apply {
                imageUrl = this
            }
        }
        if (imageUrl.isEmpty()) {
            intent.extras?.apply {
                filePathUri = getParcelable(BUNDLE_FILE_PATH_KEY_NAME)
            }
        }
        binding.downloadImageButton.setOnClickListener {
            // Below Android 10 the gallery needs the storage permission; its result saves the
            // photo in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                savePhoto()
            } else {
                // Request code 1001 must match the check in onRequestPermissionsResult, or the
                // granted permission never leads to a save.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
            }
        }
        // finishAfterTransition plays the shared-element return animation when one was set up,
        // instead of a plain finish.
        binding.backImageButton.setOnClickListener { finishAfterTransition() }
        binding.photoDetailImageView.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The touch listener switches the view to MATRIX on its first touch, so FIT_CENTER
            // only governs the first display.
            setOnTouchListener(PhotoDetailTouchListener(this@PhotoDetailActivity))
        }
        viewModel.also {
            // Only a non-null path published by the view model is acted on; null is ignored.
            it.sharedPathToGallery.observe(this@PhotoDetailActivity) { path ->
                if (path != null) {
                    // Ask the media scanner to index the saved file
                    val scan = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    scan.data = Uri.fromFile(File(path))
                    sendBroadcast(scan)
                }
            }
            // A toast appears only for true or false; a null value does nothing.
            it.storeSuccess.observe(this@PhotoDetailActivity) { save ->
                when (save) {
                    true -> toast("儲存圖片成功")
                    false -> toast("儲存圖片失敗")
                    else -> {}
                }
            }
            it.storeImageError.observe(this@PhotoDetailActivity) { error -> Logger.e(error, "store photo") }
            // While loading, the download button is disabled so a second save cannot start. The
            // dialog is found again by the "Progressing" tag to dismiss it, so show and dismiss
            // must use the same tag.
            it.isLoading.observe(this@PhotoDetailActivity) { loading ->
                if (loading == true) {
                    ProgressingDialogFragment.newInstance().show(supportFragmentManager, "Progressing")
                    binding.downloadImageButton.isEnabled = false
                } else if (loading == false) {
                    (supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
                    binding.downloadImageButton.isEnabled = true
                }
            }
        }

        //For transition animation.
        postponeEnterTransition()

        // Loading as a Bitmap rather than a Drawable lets the result be kept for saving. A
        // non-null filePathUri takes precedence over imageUrl.
        with(Glide.with(this).asBitmap()) {
            val data = if (filePathUri != null) {
                filePathUri
            } else {
                imageUrl
            }
            load(data)
                .into(object : CustomViewTarget<ImageView, Bitmap>(binding.photoDetailImageView) {
                    // The transition must start on failure too, or the postponed enter would keep
                    // the screen waiting.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        //For transition animation.
                        startPostponedEnterTransition()
                    }

                    // Nothing is released here; the bitmap reference stays in photoBitmap.
                    override fun onResourceCleared(placeholder: Drawable?) = Unit

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Until this runs, photoBitmap is null and savePhoto only shows a toast.
                        photoBitmap = resource
                        binding.photoDetailImageView?.setImageBitmap(resource)

                        //For transition animation.
                        startPostponedEnterTransition()
                    }
                })
        }
    }

    /**
     * Storage picture
     */
    internal fun savePhoto() {
        photoBitmap?.apply {
            // Each save takes its name from the current time in milliseconds, so saves made in
            // different milliseconds get different names.
            val fileDisplayName = "image_${System.currentTimeMillis()}.png"
            // Android 10 and above write through the ContentResolver. Older versions use the other
            // path, which is why the click handler checks the storage permission first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewModel.storePhotoAboveQ(
                    contentResolver = contentResolver,
                    folderName = "CMoneyImages",
                    fileName = fileDisplayName,
                    bitmap = this
                )
            } else {
                viewModel.storePhotoBelowQ(
                    folderName = "CMoneyImages",
                    fileName = fileDisplayName,
                    bitmap = this
                )
            }
        } ?: run {
            // Reached when the image has not loaded yet or its load failed.
            toast("No Photo to store.")
        }
    }

    /**
     * Fades a view from startAlpha to endAlpha. Visibility follows the end value: a fade to 0 ends
     * GONE, a fade to 1 ends VISIBLE, and any other end value leaves visibility unchanged.
     */
    @Suppress("SameParameterValue")
    internal fun animateAlpha(view: View, startAlpha: Float, endAlpha: Float, duration: Long) {
        view.run {
            clearAnimation()
            // The fade always begins from the given value, not from wherever an earlier fade
            // stopped.
            alpha = startAlpha
            animate()
                .setDuration(duration)
                .alpha(endAlpha)
                .setListener(object : AnimatorListenerAdapter() {
                    // A cancelled fade snaps straight to its end alpha and matching visibility.
                    override fun onAnimationCancel(animation: Animator?) {
                        alpha = endAlpha
                        if (endAlpha == 0f)
                            visibility = View.GONE
                        if (endAlpha == 1f)
                            visibility = View.VISIBLE
                    }

                    // The view is made visible at the start of a fade-out too, since a GONE view
                    // would not show the fade.
                    override fun onAnimationStart(animation: Animator?) {
                        if (endAlpha == 0f)
                            visibility = View.VISIBLE
                        if (endAlpha == 1f)
                            visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        if (endAlpha == 0f)
                            visibility = View.GONE
                        if (endAlpha == 1f)
                            visibility = View.VISIBLE
                    }
                })
                .start()
        }
    }

    /**
     * Handles only request 1001 from the download button. An empty result does nothing. A denial
     * shows a dialog whose positive button uses AppSettingsClickListener, and a grant calls
     * savePhoto again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            if (grantResults.isEmpty()) return

            // Index 0 is the only permission requested, the storage write permission.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                AlertDialog.Builder(this)
                    .setMessage("儲存圖片需要權限\n如欲儲存圖片 請開啟權限")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("重新設定權限", AppSettingsClickListener(this))
                    .show()
            } else {
                savePhoto()
            }
        }
    }
}
