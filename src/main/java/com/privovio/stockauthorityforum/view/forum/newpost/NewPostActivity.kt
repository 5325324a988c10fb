/*
 * Renders a new-post screen driven by NewPostViewModel. Clicks and text go to the view model or
 * start other screens, and three LiveData streams (images, stock tags, publish state) redraw the
 * screen. Picked photos come back through StorageManager or CameraManager to one callback that
 * adds them to the view model. A picked stock returns through onActivityResult under request code
 * 1005. On a successful publish the activity logs the event, hands the article back as its result
 * and closes with a fade.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityNewArticleBinding
import com.privovio.stockauthorityforum.factory.SearchIntentFactory
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.StockTag
import com.privovio.stockauthorityforum.model.interfaceimpl.StockTagSingleDataPage
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.manager.CameraManager
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.newpostimages.NewArticleStockTag
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 發文: the text of a new post, up to three photos (gallery or camera) and stock tags chosen on the
 * stock search page; publishing returns the new article to the board (result key
 * publish_article_result_key).
 */
class NewPostActivity : SupportViewBindingActivity<ForumActivityNewArticleBinding>() {

    /**
     * Built on first use from the launching intent's extras, in the order channel id, author,
     * isPro, ignore list. The intent must come from createIntent, since a missing ignore list
     * fails the cast.
     */
    internal val viewModel: NewPostViewModel by viewModel {
        parametersOf(
            intent.getLongExtra(CHANNEL_ID_KEY, 0L),
            intent.getParcelableExtra<Author>(AUTHOR_KEY),
            intent.getBooleanExtra(IS_PRO_KEY, false),
            intent.getSerializableExtra(IGNORE_LIST_KEY) as List<Long>
        )
    }

    /** The style of the stock search page that picks the stock tags. */
    val searchStyleSetting: Lazy<StockTagChoosePageSetting?> = lazy {
        // Null when the extra is absent; read on the first tap of the tag button.
        intent.getParcelableExtra<StockTagChoosePageSetting>(STOCK_TAG_CHOOSE_KEY)
    }

    internal val cameraManager = CameraManager()

    /** Kept here: the managers hold their callbacks weakly. */
    private val imagePicked = object : PickImageResult, CameraManager.CameraCallback {
        // Gallery and camera both end here, so either path adds the photo the same way.
        override fun onSuccess(uri: Uri) {
            viewModel.addImage(uri)
        }
    }

    override fun getViewBindingFactory(): (LayoutInflater) -> ForumActivityNewArticleBinding =
        ForumActivityNewArticleBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any picker can start, so results forwarded from onActivityResult reach
        // imagePicked.
        StorageManager.getInstance().registerCallback(imagePicked)
        cameraManager.registerCallback(imagePicked)

        binding.backImageView.setOnClickListener {
            // The cancel event is logged before finishing.
            ForumLogger.logEvent(ForumLoggerEvent.NewPost.NewPostCancel(AccessType.getType(viewModel.isPro), viewModel.author.channelId))
            finishAfterTransition()
        }
        binding.tagStockButtonTextView.setOnClickListener {
            // Request code 1005 must match the check in onActivityResult.
            startActivityForResult(
                SearchIntentFactory.createIntent(this, searchStyleSetting.value, StockTagSingleDataPage()),
                1005
            )
        }
        // Both pickers are started from this activity, so their results arrive in onActivityResult
        // and are forwarded to the managers.
        binding.addPictureTextView.setOnClickListener { StorageManager.getInstance().startGetStoragePhoto(this) }
        binding.takePhotoButtonTextView.setOnClickListener { cameraManager.startToTakePicture(this) }
        // Publishing is allowed only while the text has a non-blank character: typing only spaces
        // keeps the button disabled.
        binding.articleEditText.doAfterTextChanged { binding.publishButton.enable = !it.isNullOrBlank() }
        // The text goes as typed, untrimmed.
        binding.publishButton.setClickAction {
            viewModel.publishArticle(this, binding.articleEditText.text.toString())
        }

        // MoreThenMax only shows a toast; the photos on screen stay as the last UpdateImages left
        // them.
        viewModel.imageState.observe(this) { state ->
            when (state) {
                is ImageState.UpdateImages -> binding.articleMultipleImageView.apply {
                    // An empty list hides the view, but setImage is still called with it.
                    visibility = if (state.list.isEmpty()) View.GONE else View.VISIBLE
                    // A tap on a photo takes it out of the post.
                    setImage(state.list) { _, position -> viewModel.deleteImage(position) }
                }
                is ImageState.MoreThenMax ->
                    Toast.makeText(this, getString(R.string.forum_new_post_more_then_max_image), Toast.LENGTH_SHORT).show()
            }
        }
        // Other stock tag states are ignored.
        viewModel.stockTagState.observe(this) { state ->
            if (state is StockTagState.UpdateStockTag) {
                // Clearing first stops tags from piling up when the state is emitted again.
                binding.stockTagsFlexboxLayout.removeAllViewsInLayout()
                // An empty list hides the whole layout.
                binding.stockTagsFlexboxLayout.visibility = if (state.list.isNotEmpty()) View.VISIBLE else View.GONE
                state.list.forEach { stockTag ->
                    val tagView = NewArticleStockTag(binding.stockTagsFlexboxLayout.context)
                    // The tag view is not removed here; the layout changes only when a later
                    // UpdateStockTag arrives.
                    tagView.setStockTag(stockTag.stockName) { removeStockTag(stockTag) }
                    binding.stockTagsFlexboxLayout.addView(tagView)
                }
            }
        }
        viewModel.articlePublishState.observe(this) { publishState ->
            when (publishState) {
                is PublishState.PublishSuccess -> {
                    // Logged before the result is set and the activity closes.
                    ForumLogger.logEvent(
                        ForumLoggerEvent.NewPost.NewPostSuccess(
                            accessType = AccessType.getType(isPro = viewModel.isPro),
                            channelId = viewModel.author.channelId
                        )
                    )
                    //回傳發表的文章並且返回上一頁
                    setResult(Activity.RESULT_OK, Intent().putExtra("publish_article_result_key", publishState.article))
                    finish()
                    // Called right after finish so the fade replaces the default closing
                    // animation.
                    applyFadeTransition()
                }
                is PublishState.PublishError -> {
                    // The failure code is always -1; the message is empty when the throwable has
                    // none.
                    ForumLogger.logEvent(
                        ForumLoggerEvent.NewPost.NewPostFail(
                            accessType = AccessType.getType(isPro = viewModel.isPro),
                            channelId = viewModel.author.channelId,
                            code = -1,
                            message = publishState.throwable.message.orEmpty()
                        )
                    )
                    Toast.makeText(this, publishState.throwable.message, Toast.LENGTH_SHORT).show()
                }
                is PublishState.StartLoading -> ProgressingDialogFragment.showDialogFragment(supportFragmentManager)
                is PublishState.FinishLoading -> ProgressingDialogFragment.hideDialogFragment(supportFragmentManager)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A stock pick counts only with RESULT_OK and data; a cancelled search falls through to
        // the managers with code 1005.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null) {
            // Without a stock id the result is dropped and not forwarded to the managers; a
            // missing name is sent as an empty name.
            val stockId = data.getStringExtra("pick_stock_id_key") ?: return
            viewModel.addStockTag(StockTag(stockId, data.getStringExtra("pick_stock_name_key").orEmpty()))
            return
        }
        // Every other result goes to both managers in turn.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
        cameraManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by each stock tag view's remove action.
     */
    fun removeStockTag(stockTag: StockTag) {
        viewModel.removeStockStag(stockTag)
    }

    fun applyFadeTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Extra keys shared by createIntent and the reads in viewModel and searchStyleSetting.
         */
        private const val CHANNEL_ID_KEY = "new_post_channel_id_key"
        private const val AUTHOR_KEY = "new_post_author_key"
        private const val IS_PRO_KEY = "new_post_is_pro_key"
        private const val STOCK_TAG_CHOOSE_KEY = "new_post_stock_tag_choose_key"
        private const val IGNORE_LIST_KEY = "new_post_ignore_list_key"

        /**
         * The ignore list is copied into an ArrayList so it travels as a Serializable extra and
         * matches the getSerializableExtra read.
         */
        fun createIntent(
            context: Context,
            channelId: Long,
            author: Author,
            isPro: Boolean,
            stockTagChoose: StockTagChoosePageSetting,
            ignoreBlackList: List<Long>
        ): Intent = Intent(context, NewPostActivity::class.java)
            .putExtra(CHANNEL_ID_KEY, channelId)
            .putExtra(AUTHOR_KEY, author)
            .putExtra(IS_PRO_KEY, isPro)
            .putExtra(STOCK_TAG_CHOOSE_KEY, stockTagChoose)
            .putExtra(IGNORE_LIST_KEY, ArrayList(ignoreBlackList))
    }
}
