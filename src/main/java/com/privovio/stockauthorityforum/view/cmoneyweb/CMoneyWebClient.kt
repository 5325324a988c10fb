package com.privovio.stockauthorityforum.view.cmoneyweb

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.regex.Pattern

class CMoneyWebClient : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    /**
     * Web內連結處理邏輯
     * 如果是可以接受的URI，再交由原邏輯執行，
     * 讓此WebView執行此Web連結URI導頁..etc
     *
     * 如果是不可接受URI，則將URI透過IntentView讓系統來做處理
     * >>>目前規格內只允許http..etc如果需要特殊URI可再添加Pattern即可
     *
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean {
        if (view == null) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        if (request == null) {
            return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
        }

        val url = request.url.toString()
        // The lowercased copy is only for matching. The original-case url is what gets parsed into
        // an Intent below.
        val urlString = url.lowercase()
        val matcher = acceptedUriScheme.matcher(urlString)
        // Returning false lets this WebView load the URL itself. Returning true means it was
        // handed off here.
        return if (matcher.matches()) {
            //URL正常，交由原邏輯執行,return false
            false

        } else {
            //URL不正常，走Intent邏輯,return true
            val context = view.context
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // forbid explicit call
                intent.component = null
                // forbid Intent with selector Intent
                intent.selector = null

                // With no handling activity, an intent that names a package opens its store
                // listing. Without a package, false lets the WebView try the URL.
                if (context.packageManager.resolveActivity(intent, 0) == null) {
                    // if resolve Activity = null, this means NO PACKAGE has handle.
                    val packagename = intent.`package` ?: return false
                    // get package, redirect user to google play store
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("market://details?id=${packagename}")
                    context.startActivity(i)

                    // After a handoff the hosting activity is finished, closing the web screen.
                    if (context is Activity) {
                        context.finish()
                    }
                } else {
                    context.startActivity(intent)
                    if (context is Activity) {
                        context.finish()
                    }
                }
                true
            } catch (e: Exception) {
                // A malformed intent URI, or an activity that cannot be started, falls back to the
                // WebView's own loading.
                false
            }
        }
    }

    companion object {
        /**
         * 定義可接受的URI
         *
         * URI 需符合這規則：<Schema>://<User Info>:<Host>:<Port>/<URL Path>?<Query>
         *  <Schema> 也稱https://, alphanumeric characters, '+', '-', '.', or others others例如tel:, mailto:
         *  <User Info> 有的網站會有的可選項目，含username & password
         *  <Port> 幾乎都只有0~65535的數字
         *
         * 解析：(?i) 代表這群組後面的兩個ACTION 字母大小寫都ok，接下來說明兩個ACTION
         * ACTION1: .*:.*@ 代表<User Info><Host>:<Port>
         * ACTION2: .* 代表剩下的 <URL Path>?<Query>
         *
         * example: (?i)((?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:(?!mailto:).*:.*@))(.*)
         */
        private val acceptedUriScheme =
            Pattern.compile("(?i)((?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:(?!mailto:).*:.*@))(.*)")
    }
}
