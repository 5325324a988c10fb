/*
 * Shows one web page in a WebView under a toolbar titled with the page title. newInstance stores
 * the URL and title in the arguments. onCreateView restores them from saved state, and
 * onViewCreated then reads the arguments under the same keys, sets up the toolbar and WebView, and
 * loads the URL. The binding exists only between onCreateView and onDestroyView.
 */
package com.privovio.almevia.view.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovio.almevia.databinding.FragmentWebAlmeviaBinding
import com.privovio.almevia.util.AlmeViaCommandMethod

/**
 * 使用webview show 瀏覽器畫面
 */
class WebFragment : Fragment() {

    companion object {
        const val TAG = "WebFragment"
        private const val WEB_URL_KEY = "AlmeVia_URL_KEY"
        private const val WEB_PAGE_TITLE_KEY = "AlmeVia_WEB_TITLE_KEY"

        fun newInstance(
            url: String,
            title: String
        ) = WebFragment().apply {
            arguments = Bundle().apply {
                putString(WEB_URL_KEY, url)
                putString(WEB_PAGE_TITLE_KEY, title)
            }
        }

        /**
         * Uses the same two keys as newInstance, so loadArguments can read either an arguments
         * Bundle or a saved-state Bundle.
         */
        private fun saveBundle(bundle: Bundle, url: String, title: String) {
            bundle.putString(WEB_URL_KEY, url)
            bundle.putString(WEB_PAGE_TITLE_KEY, title)
        }
    }

    private var fragmentBinding: FragmentWebAlmeviaBinding? = null
    private var webUrl = ""
    private var webTitle = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadArguments(savedInstanceState)
        fragmentBinding =
            FragmentWebAlmeviaBinding.inflate(inflater, container, false)
        return fragmentBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment outlives its view.
        fragmentBinding = null
    }

    private fun loadArguments(savedInstanceState: Bundle?) {
        // A null Bundle leaves the fields unchanged, and they start as empty strings. A missing
        // key also yields an empty string.
        savedInstanceState?.run {
            webUrl = getString(WEB_URL_KEY, "")
            webTitle = getString(WEB_PAGE_TITLE_KEY, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveBundle(outState, webUrl, webTitle)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the saved-state read in onCreateView, so whenever arguments are present
        // their values replace the restored ones.
        loadArguments(arguments)
        val appCompatActivity = activity as? AppCompatActivity
        // The binding is non-null here because onCreateView assigned it before this callback.
        fragmentBinding!!.let { fragmentBinding ->
            AlmeViaCommandMethod.setToolbar(
                toolbarTitle = webTitle,
                activity = appCompatActivity,
                toolbar = fragmentBinding.toolbarInclude.normalToolbar,
                toolbarTitleTextView = fragmentBinding.toolbarInclude.toolbarTitleTextView
            )
            fragmentBinding.showUrlWebView.settings.apply {
                javaScriptEnabled = true
                mediaPlaybackRequiresUserGesture = true
                domStorageEnabled = true
            }
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            fragmentBinding.showUrlWebView.webViewClient = WebViewClient()
            fragmentBinding.showUrlWebView.webChromeClient = WebChromeClient()
            fragmentBinding.showUrlWebView.requestFocus()
            fragmentBinding.showUrlWebView.loadUrl(webUrl)
        }
    }

}
