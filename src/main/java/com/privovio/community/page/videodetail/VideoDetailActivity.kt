/*
 * Shows one video in a WebView, using the title, preview URL, VideoDetail and CommunityWebStyle
 * extras that createIntent puts on the Intent. onCreate copies those extras into VideoDetailModel,
 * sets up the WebView and styling, and shows a progress dialog tagged "Progressing". A CMoneyVideo
 * asks the model for a playable URL and waits for getVideoEvent to load it. A YoutubeVideo is
 * rendered at once as an inline iframe page. The chrome client attaches fullscreen video views to
 * the window's decor view, and lifecycle callbacks pause and resume the WebView.
 */
package com.privovio.community.page.videodetail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.webkit.WebViewClientCompat
import com.privovio.community.databinding.CommunityActivityVideoDetailBinding
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.style.web.CommunityWebStyle
import com.orhanobut.logger.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoDetailActivity: AppCompatActivity() {
    private val videoDetailModel: VideoDetailModel by viewModel()

    private lateinit var webStyle: CommunityWebStyle

    private lateinit var binding: CommunityActivityVideoDetailBinding

    /**
     * Uses the same "Progressing" tag as the showNow call in onCreate; when no such dialog is
     * found the safe cast yields null and nothing happens, so repeated calls are harmless.
     */
    private fun dismissProgressDialog(){
        (supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
    }

    /**
     * Reads videoDetailModel.title once, so it must run after onCreate has copied the intent
     * extras; the toolbar text set here is then replaced by webStyle.title later in onCreate.
     */
    private fun initWebView(){
        binding.apply {
            toolbarTitleTextView.text = videoDetailModel.title

            backImageView.setOnClickListener { finish() }
            // 將觸控事件轉交給webView
            webViewTouchView.setOnTouchListener { _, event -> binding.webView.dispatchTouchEvent(event) }

            webView.settings.run {
                javaScriptEnabled = true // 開啟javaScript
                useWideViewPort = true // 自適應螢幕
                loadWithOverviewMode = true
                allowFileAccess = true // 可取得檔案
                javaScriptCanOpenWindowsAutomatically = true

            }
            // Keeps every navigation inside this WebView; see shouldOverrideUrlLoading.
            webView.webViewClient = VideoDetailWebViewClient()
            // Inner class, because it needs this activity's window to add and remove fullscreen
            // views.
            webView.webChromeClient = CustomViewWebChromeClient()
        }
    }

    /**
     * 監聽畫面旋轉問題
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The two flags are swapped so that only one of FULLSCREEN and FORCE_NOT_FULLSCREEN is set
        // at a time; any other orientation value leaves the flags unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //隱藏status bar
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                //顯示status bar
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommunityActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no intent at all, the model keeps its current values and only the style falls back
        // to the default.
        intent?.let {
            it.getStringExtra("title")
                ?.let { title ->
                    videoDetailModel.title = title
                }

            it.getStringExtra("preview_url")
                ?.let { previewUrl ->
                    videoDetailModel.previewImage = previewUrl
                }

            it.getParcelableExtra<VideoDetail>("video_detail")
                ?.let { videoDetail ->
                    videoDetailModel.videoDetail = videoDetail
                }

            // A missing or unreadable style extra falls back to a default CommunityWebStyle, so
            // webStyle is always initialised before it is used below.
            webStyle = it.getParcelableExtra<CommunityWebStyle>("community_web_style_key")
                ?: CommunityWebStyle()
        } ?: run {
            webStyle = CommunityWebStyle()
        }

        initWebView()

        binding.apply {
            // The style fields hold resource ids, so colours are resolved through ContextCompat
            // here rather than used directly.
            videoDetailContainerConstraintLayout.setBackgroundColor(ContextCompat.getColor(this@VideoDetailActivity, webStyle.backgroundColor))
            backImageView.setImageResource(webStyle.backIcon)
            toolbarTitleTextView.setText(webStyle.title)
            toolbarTitleTextView.setTextColor(ContextCompat.getColor(this@VideoDetailActivity, webStyle.titleTextColor))
        }

        // The observer is registered before getVideoUrl is called, so the result is not missed;
        // every event closes the dialog.
        videoDetailModel.getVideoEvent.observe(this) { event ->
            dismissProgressDialog()
            // An error leaves the page empty.
            if (event is VideoDetailModel.GetVideoEvent.Success) binding.webView.loadUrl(event.url)
        }
        // showNow commits synchronously, so findFragmentByTag can already find the dialog when the
        // YouTube or null branch dismisses it a few lines later.
        ProgressingDialogFragment.newInstance()
            .showNow(supportFragmentManager, "Progressing")

        val target = videoDetailModel.videoDetail
        if(target is VideoDetail.CMoneyVideo){
            videoDetailModel.getVideoUrl(target.id)
        }else if(target is VideoDetail.YoutubeVideo){
            dismissProgressDialog()
            // The id is URI-encoded so that characters such as "?" or "\"" become percent escapes
            // (for example "%3F") and cannot end the src path or the attribute.
            val youtubeIframe = "<iframe width=100% height=100% src=\"https://www.youtube.com/embed/${Uri.encode(target.id)}\" title=\"YouTube video player\" frameborder=\"0\" allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>"

            // The viewport meta tag and zero body margin let the 100% iframe fill the WebView
            // exactly.
            val metaTag = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" /><style type=\"text/css\">body{margin:0;}</style>"
            val html = metaTag + youtubeIframe

            // The page is passed as an HTML string, not a URL, so onPageStarted and onPageFinished
            // report whatever URL the WebView gives for inline data.
            binding.webView.loadDataWithBaseURL(null,html,"text/html","UTF-8",null)

        }else if(target == null){
            dismissProgressDialog()
        }



    }

    /**
     * 用戶看別的App時要暫停播放影片
     */
    override fun onPause() {
        super.onPause()
        // Pauses the WebView together with the activity; onResume below undoes this.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * 自訂註冊web內容的行為
     */
    class VideoDetailWebViewClient : WebViewClientCompat() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.d("onPageFinished:$url")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            Logger.d("onPageStarted:$url")
        }

        /**
         * Loading the URL in the same view and returning true means links never leave for an
         * external browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    inner class CustomViewWebChromeClient : WebChromeClient() {

        /**
         * Remembers the view added in onShowCustomView so that onHideCustomView can remove the
         * same instance.
         */
        var customView: View? = null
        override fun onHideCustomView() {
            //返回时恢复normal screen
            (window.decorView as FrameLayout).removeView(customView)
            customView = null
        }

        override fun onShowCustomView(
            paramView: View,
            paramCustomViewCallback: CustomViewCallback
        ) {
            // The layout params of -1 by -1 are MATCH_PARENT in both directions, so the video
            // covers the whole window above the activity's layout.
            customView = paramView

            (window.decorView as FrameLayout).addView(

                customView,
                FrameLayout.LayoutParams(
                    -1,
                    -1
                )
            )
        }
    }

    companion object {
        /**
         * 建立開啟影片頁的Intent
         */
        fun createIntent(context: Context,title: String,previewUrl: String, videoDetail: VideoDetail, style: CommunityWebStyle): Intent {
            // These extra keys must match the ones onCreate reads, or the values are silently
            // ignored there.
            return Intent(context, VideoDetailActivity::class.java).also {
                it.putExtra("title", title)
                it.putExtra("preview_url",previewUrl)
                it.putExtra("video_detail", videoDetail)
                it.putExtra("community_web_style_key", style)
            }
        }
    }


}
