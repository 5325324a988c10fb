/*
 * Shows web content in a WebView after asking the injected repository to turn a target URL into an
 * in-app URL. The URL and a back-handling flag are written into the arguments Bundle by
 * newInstance or setWebArguments, and onCreate reads them back, so they must be set before the
 * fragment is created. onCreateView inflates the binding that holds the WebView; onViewCreated
 * then resolves the URL and calls initWebView with the result. Links that are not http or https
 * are handed to other apps as intents, and back presses can step back through WebView history.
 */
package com.privovio.accessweb.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.accessweb.R
import com.privovio.accessweb.databinding.FragmentAccessWebBinding
import com.privovio.accessweb.model.WebAccessTokenRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Work with [WebAccessTokenRepository]
 * show webUrl's content.
 *
 * If use with backend2, use [newInstance].
 * [targetWebUrl] is classX's in app url.
 * [needHandleBackPressed] means will handle back to webview goBack or close fragment back stack.
 */
class AccessWebFragment : Fragment() {

    /**
     * The deprecated overload ignores authToken, guid, appId and serverUrl and keeps only the URL
     * and back-press flag.
     */
    companion object {

        /**
         * If use with backend2, use [newInstance].
         * [targetWebUrl] is classX's in app url.
         * [isNeedHandleBackPressed] means will handle back to webView goBack or close fragment back stack.
         */
        @Deprecated("change to use backend2, so web about setting will not work, only targetWebUrl can work")
        @JvmStatic
        fun newInstance(
            targetWebUrl: String?,
            authToken: String?,
            guid: String?,
            appId: String?,
            serverUrl: String?,
            isNeedHandleBackPressed: Boolean
        ) = newInstance(targetWebUrl, isNeedHandleBackPressed)

        /**
         * If use with backend2, use this one.
         * [targetWebUrl] is classX's in app url.
         * [isNeedHandleBackPressed] means will handle back to webview goBack or close fragment back stack.
         */
        @JvmStatic
        fun newInstance(targetWebUrl: String?, isNeedHandleBackPressed: Boolean): AccessWebFragment {
            val fragment = AccessWebFragment()
            // Storing values in the arguments Bundle lets them survive fragment recreation, unlike
            // constructor parameters.
            fragment.setWebArguments(targetWebUrl, isNeedHandleBackPressed)
            return fragment
        }
    }

    /**
     *  Target url.
     *  Backend will redirect this url to in app webView url.
     */
    private var targetWebUrl: String? = null
    /**
     * Null until onCreateView runs; initWebView dereferences it with !!, so it must not run before
     * the view exists.
     */
    private var binding: FragmentAccessWebBinding? = null
    /**
     * The default true applies only when there is no arguments Bundle; a Bundle without the key
     * makes getBoolean return false.
     */
    private var needHandleBackPressed: Boolean = true
    private val repository: WebAccessTokenRepository by inject()

    /**
     * Init webView,which setting webView's setting.
     */
    private fun initWebView(url: String) {
        binding!!.accessTokenWebView.apply {
            settings.apply {
                javaScriptEnabled = true //allow JavaScript
                mediaPlaybackRequiresUserGesture = true //audio and video need a user gesture to start playing.
                domStorageEnabled = true // enable HTML5 DOM storage.
            }
            webViewClient = object : WebViewClient() {

                // The older String overload is still overridden for earlier API levels, and both
                // overloads route through handleExternalUri; any exception returns false, so the
                // WebView loads the URL itself.
                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return try {
                        handleExternalUri(request?.url)
                    } catch (error: Exception) {
                        error.printStackTrace()
                        false
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return try {
                        handleExternalUri(Uri.parse(url))
                    } catch (error: Exception) {
                        error.printStackTrace()
                        false
                    }
                }

                private fun handleExternalUri(uri: Uri?): Boolean {
                    uri ?: return false

                    // "http" as a prefix matches both http and https; a null scheme counts as
                    // non-web and is sent to the intent path.
                    val isWebScheme = uri.scheme?.startsWith("http") == true

                    return if (isWebScheme) {
                        false
                    } else {
                        try {
                            // URI_INTENT_SCHEME also parses intent: URIs, so a "mailto:x" link
                            // becomes an intent that a mail app can handle.
                            startActivity(Intent.parseUri(uri.toString() ?: "", Intent.URI_INTENT_SCHEME).apply {
                                // Adding BROWSABLE and clearing component and selector limit the
                                // launch to activities that accept browsable links, not an
                                // explicit component named in the URI.
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                component = null
                                selector = null
                            })
                        } catch (e: Exception) {
                            // Any failure, such as no matching app or an unparsable URI, ends in
                            // this toast rather than a crash.
                            Toast.makeText(requireContext(), R.string.access_web_app_not_installed, Toast.LENGTH_SHORT).show()
                        }
                        // Returns true even after a failure, so the WebView never tries to load a
                        // non-web scheme itself.
                        true
                    }
                }
            }
            webChromeClient = WebChromeClient()
            requestFocus()
            loadUrl(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            targetWebUrl = it.getString("target_web_url_key")
            needHandleBackPressed = it.getBoolean("is_need_handle_back_pressed")
        }

        // With the flag false, no callback is registered and the host activity handles back as
        // usual.
        if (!needHandleBackPressed) return

        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If the binding is null, webView is null, the check fails and the activity
                // finishes.
                binding?.accessTokenWebView.let { webView ->
                    if (webView?.canGoBack() == true) {
                        webView.goBack()
                    } else {
                        //close fragment
                        activity?.finishAfterTransition()
                    }
                }
            }
        }.also { callback ->
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This uses the fragment's layoutInflater property, not the inflater parameter.
        binding = FragmentAccessWebBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Forwarding pause and resume lets the WebView suspend and restart its own processing with
        // the fragment.
        binding?.accessTokenWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.accessTokenWebView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null targetWebUrl returns without loading anything, and a failed result leaves the
        // WebView empty, because only onSuccess is handled.
        lifecycleScope.launch {
            repository.getRedirectUrl(targetWebUrl ?: return@launch).onSuccess { inAppUrl ->
                initWebView(inAppUrl)
            }
        }
    }

    /**
     * The Bundle keys must match those read in onCreate, or the fragment falls back to a null URL
     * and false.
     */
    fun setWebArguments(
        targetWebUrl: String?,
        isNeedHandleBackPressed: Boolean
    ) {
        arguments = bundleOf(
            "target_web_url_key" to targetWebUrl,
            "is_need_handle_back_pressed" to isNeedHandleBackPressed
        )
    }
}
