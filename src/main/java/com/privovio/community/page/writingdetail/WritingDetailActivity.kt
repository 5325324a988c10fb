/*
 * Shows one writing's page in a WebView, with a reply bar under it for posting comments.
 * createIntent packs the id and url into an intent extra. onCreate hands that extra to the view
 * model, sets up the WebView and the reply bar, and subscribes to the comment events and the
 * comment count. Only then does it load the page and ask for the count. Links in the page whose
 * scheme is not http or https are launched as external intents instead of being loaded. The back
 * button first steps back through the page history.
 */
package com.privovio.community.page.writingdetail

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.community.writing.WritingDetailCommentLambda
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import androidx.core.content.ContextCompat
import community.callback.MessageTypeClickListener
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.R
import com.privovio.community.databinding.CommunityActivityWritingDetailBinding
import com.privovio.community.page.writingdetail.data.WritingDetailBundle
import org.koin.androidx.viewmodel.ext.android.viewModel

class WritingDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Both createIntent and setProperty use this key, so it must stay the same in both places.
         */
        private const val DataKey = "writing_detail_bundle"

        fun createIntent(context: Context, id: Long, url: String): Intent {
            return Intent(context, WritingDetailActivity::class.java).apply {
                val bundle = WritingDetailBundle(
                    id = id,
                    url = url
                )
                putExtra(DataKey, bundle)
            }
        }
    }

    internal lateinit var binding: CommunityActivityWritingDetailBinding
    internal val viewModel by viewModel<WritingDetailViewModel>()

    override fun onBackPressed() {
        // Back moves through the pages visited inside the WebView first, and closes the activity
        // only when there is no history left.
        if (binding.contentWebView.canGoBack()) {
            binding.contentWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityWritingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setProperty()
    }

    private fun CommunityActivityWritingDetailBinding.setProperty() {
        val bundle = intent.getParcelableExtra<WritingDetailBundle>(DataKey)
        // If the extra is missing, the bundle stays null, and the view model then reports id 0 and
        // an empty url.
        bundle?.let {
            viewModel.writingDetailBundle = bundle
        }
        replyEditText.setOnClickListener(MessageTypeClickListener.INSTANCE)
        backImageView.setOnClickListener { onBackPressed() }

        // 讓 web view 內容內容能撐開
        with(contentWebView.settings) {
            javaScriptEnabled = true
            // Media in the page will not autoplay; it needs a tap to start.
            mediaPlaybackRequiresUserGesture = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // Pinch zoom works, and displayZoomControls = false hides the on-screen zoom buttons.
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        contentWebView.webViewClient = object : WebViewClient() {
            private val activity = this@WritingDetailActivity

            private fun handleIntentUri(uri: Uri?): Boolean {
                // Any uri whose scheme is null or does not start with "http" is handled here, for
                // example "mailto:" or "intent:" links. Returning true stops the WebView from
                // loading that uri itself, while returning false lets it load http and https pages
                // normally.
                if (uri != null && uri.scheme?.startsWith("http") != true) {
                    try {
                        activity.startActivity(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                            // Adding CATEGORY_BROWSABLE and clearing the component and selector
                            // that the uri may name means the launch is matched only by intent
                            // filters that accept browsable links.
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        })
                    } catch (e: Exception) {
                        // This toast appears if parsing fails or no installed app can handle the
                        // intent.
                        Toast.makeText(
                            activity,
                            R.string.community_app_not_installed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return true
                }
                return false
            }

            // This is the request-based overload used on API 24 and later, and the string overload
            // below serves older versions. Both send their uri through handleIntentUri. If that
            // throws, they return false and let the WebView load the url itself.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return try {
                    handleIntentUri(request?.url)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    false
                }
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return try {
                    handleIntentUri(Uri.parse(url))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    false
                }
            }
        }
        contentWebView.webChromeClient = WebChromeClient()
        replyCommentImageButton.setOnClickListener { openComments() }
        replySendImageView.setOnClickListener {
            val comment = replyEditText.text.toString()
            // An empty field sends nothing, but text made only of spaces is still posted.
            if (comment.isNotEmpty()) {
                CommunityLogger.logEvent(CommunityEvent.WritingDetail.SendMessage)
                viewModel.createComment(comment)
            }
        }
        viewModel.createCommentEvent.observe(this@WritingDetailActivity) { event ->
            when (event) {
                is CreateCommentEvent.Success -> {
                    // After a successful post, the comment button is tinted, and the field is
                    // cleared, unfocused and the keyboard hidden.
                    replyCommentImageButton.setColorFilter(ContextCompat.getColor(this@WritingDetailActivity, R.color.community_color_ffb13c))
                    replyEditText.setText("")
                    replyEditText.clearFocus()
                    hideKeyBoard()
                    toast(R.string.community_comment_add_success_info)
                }
                is CreateCommentEvent.Failure -> toast(R.string.community_comment_add_failure_info)
                else -> {}
            }
        }
        // Counts above 99 are capped in the label, so 120 shows "99+" while 99 shows "99".
        viewModel.commentCount.observe(this@WritingDetailActivity) { count ->
            replyCommentCountTextView.text = if (count > 99) "99+" else count.toString()
        }
        contentWebView.requestFocus()
        // 設定網頁路徑
        contentWebView.loadUrl(viewModel.writingUrl)
        // The count arrives later through the commentCount observer set up above.
        viewModel.getCommentCountByNoteIds()
    }

    /**
     * Opens the comments, with the reply typed so far; closing them hands the text and the count
     * back.
     */
    private fun openComments() {
        CommunityLogger.logEvent(CommunityEvent.WritingDetail.MessageIcon)
        // If the reply field has focus, that focus is dropped and the keyboard hidden before the
        // comment dialog opens.
        if (binding.replyEditText.isFocused) {
            binding.replyEditText.clearFocus()
            hideKeyBoard()
        }
        // The dialog is looked up by tag so that a second copy is not stacked on top of one that
        // is already open.
        val current = supportFragmentManager.findFragmentByTag(CommentDialogFragment.TAG)
        // A repeat tap while the dialog is showing and not being removed does nothing.
        if (current is CommentDialogFragment && current.dialog?.isShowing == true && !current.isRemoving) return
        // The dialog gets the text typed so far and the current count, using 0 if the count has
        // not loaded yet.
        CommentDialogFragment.newInstance(
            viewModel.writingId,
            binding.replyEditText.text.toString(),
            viewModel.commentCount.value ?: 0
        ).apply {
            // The close handler is attached before show(), so it is in place for the whole life of
            // the dialog.
            onCloseClick = WritingDetailCommentLambda(this@WritingDetailActivity)::invoke
            show(supportFragmentManager, CommentDialogFragment.TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity's resume is passed on to the WebView so that it resumes together with the
        // screen.
        binding.contentWebView.onResume()
    }
}
