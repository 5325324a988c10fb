/*
 * Shows one web page inside an in-app web view, taking its URL from the extra that createIntent
 * stores under KEY_URL. onCreate inflates the layout, sets up the web view (JavaScript, DOM
 * storage, zoom without on-screen controls), installs a client that decides per link whether the
 * web view loads it or another app opens it, and then loads the URL. The back key steps through
 * the web view's history before it closes the activity. The pause and resume callbacks are passed
 * on to the web view.
 */
package com.privovio.community.page.forum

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
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.privovio.community.R
import com.privovio.community.databinding.CommunityActivityForumWebViewBinding

class ForumWebViewActivity : AppCompatActivity() {

    private lateinit var binding: CommunityActivityForumWebViewBinding

    /**
     * Read lazily on first use, which is the loadUrl call at the end of onCreate; null when the
     * activity was started without the extra.
     */
    private val webUrl by lazy {
        intent?.extras?.getString(KEY_URL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityForumWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener { finish() }

        val settings = binding.contentWebView.settings
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowContentAccess = true
            blockNetworkImage = false
            mediaPlaybackRequiresUserGesture = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        binding.contentWebView.webViewClient = object : WebViewClient() {
            // Non-http(s) links are handed over to other apps instead of being loaded in the web view
            private fun handleUri(uri: Uri?): Boolean {
                uri ?: return false

                // This is a prefix test on the scheme, so "http" and "https" stay in the web view;
                // a null scheme fails the test and takes the intent path.
                if (uri.scheme?.startsWith("http") != true) {
                    try {
                        startActivity(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        })
                    } catch (e: Exception) {
                        // A parse failure or a missing handler app both land here. The method
                        // still returns true, so the web view never tries to load the link itself.
                        Toast.makeText(this@ForumWebViewActivity, R.string.community_app_not_installed, Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                return false
            }

            // Request-based overload used from API 24 on; if handleUri throws, it returns false
            // and the web view loads the link normally.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return try {
                    handleUri(request?.url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            // String overload for older API levels; a null url becomes a null Uri, which handleUri
            // reports as not handled.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return try {
                    handleUri(url?.toUri())
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }
        binding.contentWebView.webChromeClient = WebChromeClient()
        binding.contentWebView.requestFocus()
        // A missing URL is passed on as an empty string.
        binding.contentWebView.loadUrl(webUrl.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.contentWebView.clearHistory()
    }

    override fun onBackPressed() {
        // Back first steps through the pages visited in the web view; only with no history left
        // does the activity close.
        if (binding.contentWebView.canGoBack()){
            binding.contentWebView.goBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the web view's own paused state in step with the activity's lifecycle.
        binding.contentWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.contentWebView.onResume()
    }

    companion object {

        private const val KEY_URL = "web_url_key"

        /**
         * Stores the url under KEY_URL, the key that webUrl reads back.
         */
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, ForumWebViewActivity::class.java).apply {
                val bundle = bundleOf(
                    KEY_URL to url
                )
                putExtras(bundle)
            }
        }
    }
}
