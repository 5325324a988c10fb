/*
 * Runs the screen where a user writes a forum post with text, stock tags and images, and sends it
 * through NewPostViewModel. onCreate reads the author and style from the intent, styles and wires
 * the views, and then observes the view model's LiveData. Photos picked from storage or the camera
 * reach the view model as a Result through two registered callbacks, while the tag and image
 * adapters report removals back through weak references to this activity. The stock search
 * fragment lives in a container that is shown on demand and removed on back press or on a close
 * signal. Sending shows a dialog tagged "Progressing"; failure dismisses it and success finishes
 * with a result.
 */
package com.privovio.community.page.newpost

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityActivityNewPostBinding
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.di.COMMUNITY_NEW_POST_VIEWMODEL
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.newpost.ICancelLabelStock
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.source.CommunityError
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.camara.CameraManager
import com.privovio.community.utils.camara.ICameraOnResult
import com.privovio.community.utils.storage.IStorageOnResult
import com.privovio.community.utils.storage.StorageManager
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.newpost.NewPostPage
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import android.app.Activity
import androidx.fragment.app.DialogFragment
import app.newpost.NewPostFocusListener
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.showKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

class NewPostActivity : AppCompatActivity(), ICancelLabelStock, ICancelUploadImage {
    /**
     * user 資訊
     */
    private var user: User? = null
    /**
     * Set in onCreate before any view is styled, and read later by the TextWatcher, so it must be
     * initialized before the first text change.
     */
    private lateinit var newPostStyle: CommunityNewPostStyle

    /**
     * Resolved through Koin with the COMMUNITY_NEW_POST_VIEWMODEL qualifier; it holds the draft,
     * the upload state and the send state that this activity observes.
     */
    private val viewModel: NewPostViewModel by viewModel(COMMUNITY_NEW_POST_VIEWMODEL)

    /**
     * Created on first access, which happens when onCreate registers it with the StorageManager
     * singleton.
     */
    private val storageCallback by lazy {
        StorageResultCallback()
    }

    private val cameraCallback by lazy {
        CameraResultCallback()
    }

    /**
     * Opens the camera from the camera button and also receives every onActivityResult call
     * forwarded by this activity.
     */
    private val cameraManager: CameraManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Read only when logging the cancel event, to supply the access type and the author id.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)

    private lateinit var imagesAdapter: NewPostImagesAdapter

    private lateinit var labelStocksAdapter: LabelStockAdapter

    /**
     * A tap on the text field sets this to true; the next tap on the surrounding content layout
     * resets it and hides the keyboard, and any other tap on that layout shows the keyboard.
     */
    internal var isPostSending = false

    private lateinit var binding: CommunityActivityNewPostBinding

    companion object {
        /**
         * 以User的身份發文
         */
        fun createIntent(
            context: Context,
            user: User,
            style: CommunityNewPostStyle
        ): Intent {
            return Intent(context, NewPostActivity::class.java)
                .putExtra("community_user_key", user)
                .putExtra("community_new_post_style_key", style)
        }

        /**
         * 以登入者的身份發文
         */
        fun createIntent(context: Context, style: CommunityNewPostStyle): Intent {
            return Intent(context, NewPostActivity::class.java)
                .putExtra("community_new_post_style_key", style)
        }
    }

    /**
     * Called by LabelStockAdapter through its weak reference when a chosen tag is removed.
     */
    override fun cancelLabelStock(stock: StockTag) {
        this.viewModel.cancelLabelStock(stock)
    }

    /**
     * Called by NewPostImagesAdapter through its weak reference when an image card is cancelled.
     */
    override fun cancelUpload(image: Image) {
        this.viewModel.cancelUploadImage(image)
    }

    /**
     * A null fragment is a no-op. Otherwise the fragment is removed and its container hidden
     * again, undoing the stock button's click handler.
     */
    private fun removeLabelStockFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        this.supportFragmentManager.beginTransaction().apply {
            remove(fragment)
        }.commit()
        this.binding.labelStockPageContainerFrameLayout.visibility = View.GONE
    }

    /**
     * Each result is passed to both the storage and the camera manager; which of them acts on a
     * given request code is up to those managers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
        this.cameraManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back handling runs in three steps. An open stock search fragment is closed first. A draft
     * for which isAvailablePost() is false exits at once. Otherwise a confirm dialog is shown, and
     * that includes the case where the page has no value yet, because of the true default.
     */
    override fun onBackPressed() {
        val isLabelStockSearchFragment = this.supportFragmentManager.findFragmentByTag("LabelStockSearchFragment")
        if (isLabelStockSearchFragment != null && isLabelStockSearchFragment.isAdded) {
            this.removeLabelStockFragment(isLabelStockSearchFragment)
            return
        }
        val isAvailablePost =
            this.viewModel.newPostPage.value?.newPost?.isAvailablePost() ?: true
        if (!isAvailablePost) {
            super.onBackPressed()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.community_new_post_cancel_edit_title)
            .setMessage(R.string.community_new_post_cancel_edit_message)
            .setPositiveButton(R.string.community_new_psot_positive_button) { dialog, i ->
                CommunityLogger.logEvent(
                    CommunityEvent.NewPost.NewPostCancel(
                        AccessType.getType(sharedPreferences.isProUser),
                        sharedPreferences.authorId
                    )
                )
                // Inside the lambda this calls the superclass handler, not this override, so
                // confirming exits instead of reopening the dialog.
                super.onBackPressed()
            }
            .setNegativeButton(R.string.community_new_post_negative_button) { dialog: DialogInterface, value: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The binding must be inflated and set before the intent is read and any view is touched. The
     * style must be resolved before the views are styled and the TextWatcher is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = CommunityActivityNewPostBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)
        // The style falls back to a default CommunityNewPostStyle when its extra is missing.
        this.intent?.apply {
            user =
                this.getParcelableExtra("community_user_key")
            newPostStyle =
                this.getParcelableExtra("community_new_post_style_key")
                    ?: CommunityNewPostStyle()
        }
        this.user = this.user ?: this.viewModel.user
        // Covers a null intent, where the apply block above is skipped and the lateinit style
        // would otherwise stay unset.
        if (!this::newPostStyle.isInitialized) {
            this.newPostStyle = CommunityNewPostStyle()
        }
        binding.newPostPageContentConstrainLayout.setOnClickListener {
            if (isPostSending) {
                isPostSending = false
                hideKeyBoard(binding.newPostTextContentEditText)
            } else {
                showKeyBoard(binding.newPostTextContentEditText)
            }
        }
        // Registration comes before the photo and camera buttons are wired, so a pick always has a
        // callback to report to.
        StorageManager.getInstance().registerCallback(this.storageCallback)
        this.cameraManager.registerCallback(cameraCallback)
        // Cancel goes through onBackPressed so it gets the same fragment closing and confirm
        // dialog.
        binding.cancelTouchView.setOnClickListener { onBackPressed() }
        binding.sendTouchButton.setOnClickListener { v ->
            // More than 600 characters shows a dialog and sends nothing. Exactly 600 is allowed.
            if (binding.newPostTextContentEditText.length() > 600) {
                AlertDialog.Builder(v.context)
                    .setPositiveButton(R.string.community_confirm_text, null)
                    .setTitle(getString(R.string.community_content_reach_maximum_number, 600))
                    .show()
            } else {
                // The progress dialog is shown before sending.
                ProgressingDialogFragment.newInstance().show(supportFragmentManager, "Progressing")
                // No result is returned here; the sendResult observer below either dismisses the
                // "Progressing" dialog or finishes the activity.
                viewModel.sendNewPost()
            }
        }
        // The header shows the author's circle-cropped avatar and name. The ranking row appears
        // only when the author has a ranking and the style's showUserRanking allows it.
        this.user?.apply {
            Glide.with(this@NewPostActivity).load(this.author.profileUrl)
                .apply(RequestOptions.circleCropTransform()).into(
                    binding.newPostHeaderInclude.profileImageView
                )
            binding.newPostHeaderInclude.authorNameTextView.text =
                this.author.displayName
            val author = this.author
            val ranking = author.ranking
            // A null ranking leaves the ranking group at its layout visibility.
            if (ranking != null) {
                val isShowRanking =
                    newPostStyle.showUserRanking.isShowRanking(ranking)
                binding.newPostHeaderInclude.rankingGroup.visibility =
                    if (isShowRanking) View.VISIBLE else View.GONE
                if (isShowRanking) {
                    val rankingDrawableId = ranking.iconDrawable
                    binding.newPostHeaderInclude.authorRankingIconImageView.setImageResource(
                        rankingDrawableId
                    )
                    val rankingName = ranking.displayName
                    binding.newPostHeaderInclude.authorRankingTextView.text = rankingName
                }
            }
        }
        // The header include is shared with published posts, so actions and create time are hidden
        // for a draft.
        binding.newPostHeaderInclude.moreActionImageView.visibility = View.GONE
        binding.newPostHeaderInclude.moreActionTouchView.visibility = View.GONE
        binding.newPostHeaderInclude.postCreateTimeTextView.visibility = View.GONE
        binding.newPostHeaderInclude.stockTagContainerRecyclerView.overScrollMode =
            View.OVER_SCROLL_NEVER
        // Tags wrap onto new lines instead of scrolling in a single row.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.newPostHeaderInclude.stockTagContainerRecyclerView.layoutManager =
            flexboxLayoutManager
        // The adapter holds this activity only through a WeakReference, so the adapter does not
        // keep it alive.
        this.labelStocksAdapter = LabelStockAdapter(
            requestManager = Glide.with(this@NewPostActivity),
            iCancelLabelStock = WeakReference(this)
        )
        binding.newPostHeaderInclude.stockTagContainerRecyclerView.adapter = labelStocksAdapter
        // Every edit is pushed to the view model as a string, with null sent as empty. The send
        // button is enabled only for non-blank text, so text of only spaces keeps it disabled and
        // grey.
        binding.newPostTextContentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onTextChange(text?.toString() ?: "")
            }

            override fun afterTextChanged(text: Editable?) {
                if (!text.isNullOrBlank()) {
                    binding.sendNewPostTextView.setTextColor(
                        ContextCompat.getColor(
                            this@NewPostActivity,
                            this@NewPostActivity.newPostStyle.publishAbleTextColor
                        )
                    )
                    this@NewPostActivity.binding.sendTouchButton.isEnabled = true
                } else {
                    binding.sendNewPostTextView.setTextColor(
                        ContextCompat.getColor(
                            this@NewPostActivity,
                            this@NewPostActivity.newPostStyle.publishUnableTextColor
                        )
                    )
                    this@NewPostActivity.binding.sendTouchButton.isEnabled = false
                }
            }
        })
        binding.newPostTextContentEditText.onFocusChangeListener =
            NewPostFocusListener(this)
        binding.newPostTextContentEditText.setOnClickListener { isPostSending = true }
        binding.newPostImagesRecyclerView.overScrollMode =
            View.OVER_SCROLL_NEVER
        // Images are laid out in two columns, and the divider decoration gets the same count of 2;
        // both values must change together.
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.newPostImagesRecyclerView.layoutManager = gridLayoutManager
        val imagesDividerItemDecoration = ImagesDividerItemDecoration(this, 2)
        binding.newPostImagesRecyclerView.addItemDecoration(imagesDividerItemDecoration)
        val sendPhotoCardStyle = this.newPostStyle.sendPhotoCardStyle
        this.imagesAdapter = NewPostImagesAdapter(
            style = sendPhotoCardStyle,
            requestManager = Glide.with(this@NewPostActivity),
            iCancelUploadImage = WeakReference(this)
        )
        this.binding.newPostImagesRecyclerView.adapter = this.imagesAdapter
        // The fragment is added with the tag "LabelStockSearchFragment", which onBackPressed and
        // the closeLabelStock observer use to find it. Using replace keeps at most one instance in
        // the container.
        binding.communityLabelStockImageButton.setOnClickListener {
            binding.labelStockPageContainerFrameLayout.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .replace(R.id.label_stock_page_container_frameLayout, LabelStockSearchFragment.newInstance(), "LabelStockSearchFragment")
                .commit()
        }
        // Both pickers need this activity; their results come back through onActivityResult to the
        // callbacks registered above.
        binding.communityPhotoImageButton.setOnClickListener { StorageManager.getInstance().startGetStoragePhoto(this) }
        binding.communityCameraImageButton.setOnClickListener { cameraManager.startToTakePicture(this) }
        this.binding.newPostContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(this, this.newPostStyle.backgroundColor)
        )
        this.binding.newPostPageTitleTextView.apply {
            this.setText(newPostStyle.title)
            this.setTextColor(ContextCompat.getColor(this@NewPostActivity, newPostStyle.titleTextColor))
        }
        binding.cancelNewPostTextView.setTextColor(ContextCompat.getColor(this, this.newPostStyle.cancelTextColor))
        // The TextWatcher fires only on changes, so the send label color is set once here for the
        // text already in the field. The button's enabled state is left as the layout sets it.
        val canPublish = !binding.newPostTextContentEditText.text.isBlank()
        if (canPublish) {
            binding.sendNewPostTextView.setTextColor(ContextCompat.getColor(this, newPostStyle.publishAbleTextColor))
        } else {
            binding.sendNewPostTextView.setTextColor(ContextCompat.getColor(this, newPostStyle.publishUnableTextColor))
        }
        // Header colors come from the style's headerStyle; the ranking icon is tinted, not
        // replaced.
        val headerStyle = newPostStyle.headerStyle
        binding.newPostHeaderInclude.authorNameTextView.setTextColor(ContextCompat.getColor(this, headerStyle.nameTextColor))
        binding.newPostHeaderInclude.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, headerStyle.rankingIconTintColor))
        binding.newPostHeaderInclude.authorRankingTextView.setTextColor(ContextCompat.getColor(this, headerStyle.rankingTextColor))
        binding.newPostTextContentEditText.setHint(newPostStyle.hint)
        binding.newPostTextContentEditText.setHintTextColor(ContextCompat.getColor(this, newPostStyle.hintTextColor))
        binding.newPostTextContentEditText.setTextColor(ContextCompat.getColor(this, newPostStyle.inputTextColor))
        binding.communityCameraImageButton.setImageResource(newPostStyle.cameraIcon)
        binding.communityPhotoImageButton.setImageResource(newPostStyle.photoIcon)

        // The tag and image lists are resubmitted on every page update; a null page or a null part
        // submits null.
        this.viewModel.newPostPage.observe(this) { page ->
            // The picked stock tags and images follow the draft.
            labelStocksAdapter.submitList(page?.header?.stockTags)
            imagesAdapter.submitList(page?.newPost?.images)
        }
        // On success the activity shows a toast and returns RESULT_OK with an intent built by
        // ForumFragment from the sent data, then finishes. On failure only the "Progressing"
        // dialog is dismissed, so the draft stays editable. A null value is ignored.
        this.viewModel.sendResult.observe(this) { result ->
            when (result) {
                is NewPostSendResult.Success -> {
                    toast(R.string.community_new_post_success)
                    setResult(Activity.RESULT_OK, ForumFragment.createNewPostIntent(result.data))
                    finish()
                }
                NewPostSendResult.Failure -> {
                    (supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
                }
                null -> {}
            }
        }
        // Only a ServerException shows its message as a toast; any other error gets no feedback
        // here.
        this.viewModel.sendError.observe(this) { e ->
            if (e is ServerException) toast(e.message)
        }
        // Only an explicit true closes the search fragment; false or null is ignored.
        this.viewModel.closeLabelStock.observe(this) { shouldRemove ->
            if (shouldRemove == true) {
                removeLabelStockFragment(supportFragmentManager.findFragmentByTag("LabelStockSearchFragment"))
            }
        }
    }

    /**
     * Maps camera outcomes onto one Result for the view model. A success passes the photo's Uri.
     * An error becomes ILLEGAL with PICK_IMAGE and keeps the throwable but drops errorCode. A
     * cancel becomes CANCEL with PICTURE_CAPTURE.
     */
    private inner class CameraResultCallback : ICameraOnResult {
        override fun onSuccess(uri: Uri) {
            viewModel.uploadImage(Result.success(uri))
        }

        override fun onError(errorCode: Int, throwable: Throwable?) {
            viewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        CommunityError.Code.ILLEGAL,
                        CommunityError.API.PICK_IMAGE,
                        origin = throwable
                    )
                )
            )
        }

        override fun onCancel() {
            viewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        CommunityError.Code.CANCEL,
                        CommunityError.API.PICTURE_CAPTURE,
                        origin = null
                    )
                )
            )
        }
    }

    /**
     * Mirrors the camera callback for storage picks, except that a cancel is reported with
     * PICK_IMAGE instead of PICTURE_CAPTURE.
     */
    private inner class StorageResultCallback : IStorageOnResult {
        override fun onSuccess(uri: Uri) {
            this@NewPostActivity.viewModel.uploadImage(Result.success(uri))
        }

        override fun onError(errorCode: Int, throwable: Throwable?) {
            this@NewPostActivity.viewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        CommunityError.Code.ILLEGAL,
                        CommunityError.API.PICK_IMAGE,
                        origin = throwable
                    )
                )
            )
        }

        override fun onCancel() {
            this@NewPostActivity.viewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        CommunityError.Code.CANCEL,
                        CommunityError.API.PICK_IMAGE,
                        origin = null
                    )
                )
            )
        }
    }
}
