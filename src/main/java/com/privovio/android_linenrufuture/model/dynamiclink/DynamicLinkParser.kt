/*
 * Resolves an incoming intent or URI into a TargetType destination. getTargetTypeFromIntent waits
 * off the main thread for Firebase's dynamic-link result and passes its link to parseUri. parseUri
 * switches on the lowercase "type" query parameter and fills each TargetType from further
 * parameters, supplying defaults for missing ones.
 */
package com.privovio.android_linenrufuture.model.dynamiclink

import android.content.Intent
import android.net.Uri

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

import com.privovio.android_linenrufuture.utils.Logg
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicLinkParser(
    private val firebaseDynamicLinks: FirebaseDynamicLinks
) {
    companion object {
        /**
         * 預設
         */
        val defaultTargetType = TargetType.Main(0)
    }

    /**
     * 解析申請到的短網址
     */
    suspend fun getTargetTypeFromIntent(intent: Intent): TargetType? = withContext(Dispatchers.Default) {
        // Tasks.await blocks its thread, hence Dispatchers.Default; a failed lookup yields null
        // rather than throwing.
        val pendingDynamicLinkData = kotlin.runCatching {
            Tasks.await(firebaseDynamicLinks.getDynamicLink(intent))
        }.getOrNull()

        // Null when there is no pending link or the link has no Uri.
        pendingDynamicLinkData?.link?.run { parseUri(this) }
    }

    /**
     * 解析uri
     */
    fun parseUri(uri: Uri): TargetType {

        // getQueryParameter throws on opaque URIs such as mailto:, so any failure is logged and
        // read as a missing parameter.
        fun Uri.getQueryParameterFix(parameter: String): String? {
            return runCatching {
                getQueryParameter(parameter)
            }.onFailure {
                Logg.debugLog("Parse Error", it.toString())
            }.getOrNull()
        }

        // Lowercased so type=Main matches "main"; an absent type is null and gets
        // defaultTargetType, Main(0).
        val targetType =
            uri.getQueryParameterFix("type")?.toLowerCase(Locale.current)

        Logg.debugLog("DynamicLinkParser", "DynamicLink targetType :$targetType")

        return when (targetType) {
            "crm" -> TargetType.CRM
            "2" -> {
                val title = uri.getQueryParameterFix("title")
                // A missing url abandons the WebView and returns Main(0).
                val url = uri.getQueryParameterFix("url") ?: return defaultTargetType
                // toBoolean is true only for a case-insensitive "true", so needLogin=1 gives
                // false.
                val needLogin = uri.getQueryParameterFix("needLogin")?.toBoolean() ?: false
                TargetType.WebView(title, url, needLogin)
            }
            "main" -> {
                // An absent tab and a non-numeric one such as tab=abc both give tab 0.
                val tab = uri.getQueryParameterFix("tab")?.toIntOrNull() ?: 0
                TargetType.Main(tab)
            }
            "monitor" -> {
                val monitor = uri.getQueryParameterFix("monitor") ?: "sixminutek"
                TargetType.Monitor(monitor)
            }
            "article" -> {
                // nid has no default, so type=article alone gives Article(null, 2).
                val nid = uri.getQueryParameterFix("nid")?.toIntOrNull()
                val article = uri.getQueryParameterFix("article")?.toIntOrNull() ?: 2
                TargetType.Article(nid, article)
            }
            "more" -> {
                val more = uri.getQueryParameterFix("more") ?: "Beginnerguide"
                TargetType.More(more)
            }
            "notice" -> {
                val notice = uri.getQueryParameterFix("notice") ?: "monitor"
                TargetType.Notice(notice)
            }
            "futures" -> {
                val futures = uri.getQueryParameterFix("futures") ?: "sixminutek"
                TargetType.Futures(futures)
            }
            "class" -> {
                val nid = uri.getQueryParameterFix("nid")?.toIntOrNull()
                val lectureClass = uri.getQueryParameterFix("class")?.toIntOrNull() ?: 0
                TargetType.Lecture(nid, lectureClass)
            }
            "video" -> {
                val nid = uri.getQueryParameterFix("nid")?.toIntOrNull()
                val video = uri.getQueryParameterFix("video")?.toIntOrNull() ?: 1
                TargetType.Video(nid, video)
            }
            "club" -> {
                val clubId = uri.getQueryParameterFix("club") ?: "vipPost"
                // Unlike the article branch, article stays an unparsed nullable string.
                val article = uri.getQueryParameterFix("article")
                TargetType.Club(clubId, article)
            }
            else -> defaultTargetType
        }
    }
}
