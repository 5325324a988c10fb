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
import app.community.writing.ReplyClickListener
import app.listener.click.PriceInputClickListener
import app.observer2.ActionClickListener
import app.observer2.ForumDetailObserver
import app.observer2.ResultObserver
import com.privovio.community.R
import com.privovio.community.databinding.CommunityActivityWritingDetailBinding
import com.privovio.community.page.writingdetail.data.WritingDetailBundle
import selnovan.ui.ClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class WritingDetailActivity : AppCompatActivity() {

    companion object {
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

    private lateinit var binding: CommunityActivityWritingDetailBinding
    private val viewModel by viewModel<WritingDetailViewModel>()

    override fun onBackPressed() {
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
        bundle?.let {
            viewModel.writingDetailBundle = bundle
        }
        replyEditText.setOnClickListener(ReplyClickListener)
        backImageView.setOnClickListener(PriceInputClickListener(activity = this@WritingDetailActivity))

        // 讓 web view 內容內容能撐開
        with(contentWebView.settings) {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        contentWebView.webViewClient = object : WebViewClient() {
            private val activity = this@WritingDetailActivity

            private fun handleIntentUri(uri: Uri?): Boolean {
                if (uri != null && uri.scheme?.startsWith("http") != true) {
                    try {
                        activity.startActivity(Intent.parseUri(uri.toString(), 0))
                    } catch (e: Exception) {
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
        replyCommentImageButton.setOnClickListener(ClickHandler(activity = this@WritingDetailActivity))
        replySendImageView.setOnClickListener(ActionClickListener(this@WritingDetailActivity))
        viewModel.createCommentEvent.observe(
            this@WritingDetailActivity,
            ForumDetailObserver(activity = this@WritingDetailActivity)
        )
        viewModel.commentCount.observe(
            this@WritingDetailActivity,
            ResultObserver(activity = this@WritingDetailActivity)
        )
        contentWebView.requestFocus()
        // 設定網頁路徑
        contentWebView.loadUrl(viewModel.writingUrl)
        viewModel.getCommentCountByNoteIds()
    }

    override fun onResume() {
        super.onResume()
        binding.contentWebView.onResume()
    }
}
