/*
 * Turns an incoming push notification into a navigation destination. A payload is built either
 * from the string extras of a system-tray Intent or from a library CommonNotification.
 * getTargetType then resolves that payload in a fixed order: first a deep link, which
 * DynamicLinkParser maps to a TargetType, then a legacy JSON parameter decoded by hand, then a
 * commonParameter that Gson decodes according to commonTargetType. Failed decoding of parameter or
 * commonParameter falls back to TargetType.Main(0) or a default CommonTargetType.Normal().
 */
package com.privovio.android_linenrufuture.model.cmnotification

import android.content.Intent
import android.net.Uri
import com.privovio.android_linenrufuture.model.dynamiclink.DynamicLinkParser
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.notify_library.variable.CommonNotification
import com.google.gson.Gson
import org.json.JSONObject

class PushNotificationParser(
    private val gson: Gson,
    private val dynamicLinkParser: DynamicLinkParser
) {

    /**
     * Returns null when the Intent lacks the google.message_id extra, so Intents without it yield
     * no payload. Otherwise text fields default to an empty string, so commonParameter is never
     * null on this path, while a missing deeplink stays null.
     */
    fun getPayloadFromSystemTray(intent: Intent): PushNotificationPayload? {
        if (!intent.hasExtra("google.message_id")) {
            return null
        }

        // Numbers arrive as strings. A missing or non-numeric sn or analyticsId becomes null,
        // whereas targetType and commonTargetType fall back to 0, so a targetType of "abc" gives
        // 0.
        val sn = intent.getStringExtra("sn")
            ?.toLongOrNull()
        val title =
            intent.getStringExtra("title") ?: ""
        val message =
            intent.getStringExtra("msg") ?: ""
        val targetType =
            intent.getStringExtra("targetType")
                ?.toIntOrNull()
                ?: 0
        val parameter =
            intent.getStringExtra("parameter") ?: ""
        val commonTargetType =
            intent.getStringExtra("commonTargetType")
                ?.toIntOrNull() ?: 0
        val commonParameter =
            intent.getStringExtra("commonParameter") ?: ""
        val analyticsId =
            intent.getStringExtra("analyticsId")
                ?.toLongOrNull()
        val deepLink = intent.getStringExtra("deeplink")

        return PushNotificationPayload(
            sn = sn,
            title = title,
            message = message,
            targetType = targetType,
            parameter = parameter,
            commonTargetType = commonTargetType,
            commonParameter = commonParameter,
            analyticsId = analyticsId,
            deepLink = deepLink
        )
    }

    /**
     * Copies the library notification's fields one to one; only the deep link changes name, from
     * deeplink to deepLink.
     */
    fun getPayloadFromCommonNotification(commonNotification: CommonNotification): PushNotificationPayload {
        return commonNotification.run {
            PushNotificationPayload(
                sn = sn,
                title = title,
                message = message,
                targetType = targetType,
                parameter = parameter,
                commonTargetType = commonTargetType,
                commonParameter = commonParameter,
                analyticsId = analyticsId,
                deepLink = deeplink
            )
        }
    }

    /**
     * The first matching case wins: a deep link, then a null commonParameter, then
     * commonTargetType 0, 2, 4 and 5, then anything else. A null commonTargetType never equals 0
     * and so lands in the last case.
     */
    fun getTargetType(pushNotificationPayload: PushNotificationPayload): CommonTargetType {
        // An explicit deepLink wins. Only when it is null is parameter read as a TargetParameter
        // JSON, and a Gson failure or a null result yields null rather than an exception.
        val dynamicLink =
            pushNotificationPayload.deepLink ?: runCatching {
                gson.fromJson(
                    pushNotificationPayload.parameter,
                    TargetParameter::class.java
                )
            }
                .getOrNull()
                ?.deeplink

        return when {
            // 優先判斷是否有dynamicLink
            dynamicLink != null -> CommonTargetType.CustomTargetType(
                targetType = dynamicLinkParser.parseUri(
                    Uri.parse(dynamicLink)
                )
            )

            // Reached only for payloads whose commonParameter is null, which
            // getPayloadFromSystemTray never produces; the destination is then TargetType.Main(0).
            pushNotificationPayload.commonParameter == null -> {
                CommonTargetType.CustomTargetType(targetType = TargetType.Main(0))
            }
            pushNotificationPayload.commonTargetType == 0 -> {
                // Inside run, targetType names the local JSONObject, while this.targetType is the
                // payload's Int. The result starts as Main(0) and stays that way when parameter is
                // not valid JSON, when the key matches no case, or when a WebView has no url.
                val targetType = pushNotificationPayload.run {
                    var targetType: JSONObject? = null
                    var result: TargetType = TargetType.Main(0)

                    // JSONObject throws on a null or malformed parameter; catching that leaves the
                    // local null, so the dispatch is skipped.
                    runCatching  {
                        targetType =  JSONObject(parameter)
                    }

                    // Example: parameter {"targetType":"video","video":"3"} gives Video(null, 3).
                    // With no targetType key and a null payload targetType, the key becomes the
                    // text "null", which matches no case.
                    if(targetType != null) {
                        // Dispatch on the parsed JSON's target type, falling back to the payload's
                        when(targetType?.optNonEmptyString("targetType") ?: "${this.targetType}") {
                            "monitor" -> {
                                result = TargetType.Monitor(
                                    targetType?.optNonEmptyString("monitor") ?: "sixminutek"
                                )
                            }
                            "video" -> {
                                result = TargetType.Video(
                                    targetType?.optNonEmptyString("nid")?.toIntOrNull(),
                                    targetType?.optNonEmptyString("video")?.toIntOrNull() ?: 1
                                )
                            }
                            "futures" -> {
                                result = TargetType.Futures(
                                    targetType?.optNonEmptyString("futures") ?: "sixminutek"
                                )
                            }
                            "more" -> {
                                result = TargetType.More(
                                    targetType?.optNonEmptyString("more") ?: "Beginnerguide"
                                )
                            }
                            "article" -> {
                                result = TargetType.Article(
                                    targetType?.optNonEmptyString("nid")?.toIntOrNull(),
                                    targetType?.optNonEmptyString("article")?.toIntOrNull() ?: 2
                                )
                            }
                            "crm" -> {
                                result = TargetType.CRM

                            }
                            "club" -> {

                                result = TargetType.Club(
                                    targetType?.optNonEmptyString("club") ?: "vipPost",
                                    targetType?.optNonEmptyString("article")
                                )
                            }
                            "notice" -> {
                                result = TargetType.Notice(
                                    targetType?.optNonEmptyString("notice") ?: "monitor"
                                )
                            }
                            "2" -> {
                                // Legacy numeric type 2 opens a web page only when url is
                                // non-empty. needLogin becomes true only for a case-insensitive
                                // "true"; a missing value gives false.
                                val title = targetType?.optNonEmptyString("title")
                                val url = targetType?.optNonEmptyString("url")
                                if (url != null) {
                                    result = TargetType.WebView(
                                        title,
                                        url = url,
                                        needLogin = targetType?.optNonEmptyString("needLogin").toBoolean()
                                    )
                                }
                            }
                            "class" -> {
                                result = TargetType.Lecture(
                                    targetType?.optNonEmptyString("nid")?.toIntOrNull(),
                                    targetType?.optNonEmptyString("class")?.toIntOrNull() ?: 0
                                )
                            }
                        }

                    }

                    result
                }

                CommonTargetType.CustomTargetType(
                    targetType = targetType
                )
            }
            // Types 2, 4 and 5 decode commonParameter straight into the matching CommonTargetType
            // class with Gson. Malformed JSON falls back to a default Normal destination instead
            // of failing.
            pushNotificationPayload.commonTargetType == 2 -> {
                // liveChatRoom
                runCatching<CommonTargetType> {
                    gson.fromJson(
                        pushNotificationPayload.commonParameter,
                        CommonTargetType.LiveChatRoom::class.java
                    )
                }
                    .getOrElse {
                        CommonTargetType.Normal()
                    }
            }
            pushNotificationPayload.commonTargetType == 4 -> {
                // WebView
                runCatching<CommonTargetType> {
                    gson.fromJson(
                        pushNotificationPayload.commonParameter,
                        CommonTargetType.WebView::class.java
                    )
                }
                    .getOrElse {
                        CommonTargetType.Normal()
                    }
            }
            pushNotificationPayload.commonTargetType == 5 -> {
                // Media
                runCatching<CommonTargetType> {
                    gson.fromJson(
                        pushNotificationPayload.commonParameter,
                        CommonTargetType.Media::class.java
                    )
                }
                    .getOrElse {
                        CommonTargetType.Normal()
                    }
            }
            else -> {
                // Normal
                runCatching<CommonTargetType> {
                    // Any other commonTargetType, including null, decodes as Normal and uses the
                    // same default when decoding fails.
                    gson.fromJson(
                        pushNotificationPayload.commonParameter,
                        CommonTargetType.Normal::class.java
                    )
                }
                    .getOrElse {
                        CommonTargetType.Normal()
                    }
            }
        }
    }

    /**
     * org.json returns an empty string for a missing key. Mapping that to null, and a null
     * receiver to null, lets callers apply defaults with ?:; for example, a missing monitor key
     * gives sixminutek.
     */
    private fun JSONObject?.optNonEmptyString(key: String): String? = this?.optString(key)?.takeIf { it.isNotEmpty() }

    companion object
}
