/*
 * Models each destination a dynamic link can open as a parcelable sealed type, and turns it back
 * into a query-style parameter string. Each subtype starts from the shared KEY_TARGET_TYPE paired
 * with its own VALUE_TARGET_TYPE, then appends optional pairs through plusParameterOrBlank, which
 * drops null or empty values. Pairs are joined with "&" and values are inserted as they are, with
 * no encoding. NAN is the one case that yields an empty string.
 */
package com.privovio.android_linenrufuture.model.dynamiclink

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class TargetType : Parcelable {

    /**
     * Produces "type=<value>" followed by zero or more "&key=value" pairs, with no leading "?" or
     * "&"; NAN overrides this to return nothing.
     */
    abstract fun toParameterString(): String

    @Parcelize
    object NAN : TargetType() {
        /**
         * NAN emits no parameters at all, not even the type pair.
         */
        override fun toParameterString(): String = ""
    }

    @Parcelize
    data class Main(val tab: Int) : TargetType() {

        /**
         * tab.toString() is never empty, so the tab pair is always appended; for example Main(2)
         * gives "type=main&tab=2".
         */
        override fun toParameterString(): String =
            "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" + plusParameterOrBlank(TAB_KEY, tab.toString())

        companion object {
            const val VALUE_TARGET_TYPE = "main"
            const val TAB_KEY = "tab"
        }
    }

    @Parcelize
    data class Monitor(val subTab: String) : TargetType() {

        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // An empty subTab leaves just "type=monitor", while Monitor(MONITOR_VALUE_PRICE) gives
            // "type=monitor&monitor=price".
            return uri + plusParameterOrBlank(MONITOR_KEY, subTab)
        }

        companion object {
            const val MONITOR_KEY = "monitor"
            /**
             * The constructor accepts any string, so subTab is not limited to the values listed
             * here.
             */
            const val MONITOR_VALUE_INDEX = "index"
            const val MONITOR_VALUE_PRICE = "price"
            const val VALUE_TARGET_TYPE = "monitor"
        }
    }

    @Parcelize
    data class Notice(val subTab: String) : TargetType() {

        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // Same pattern as Monitor: Notice(NOTICE_VALUE_COMMON) gives
            // "type=notice&notice=common", and an empty subTab drops the second pair.
            return uri + plusParameterOrBlank(NOTICE_KEY, subTab)
        }

        companion object {
            const val NOTICE_KEY = "notice"
            const val NOTICE_VALUE_MONITOR = "monitor"
            const val NOTICE_VALUE_COMMON = "common"
            const val VALUE_TARGET_TYPE = "notice"
        }
    }

    @Parcelize
    object CRM : TargetType() {
        /**
         * CRM carries no data, so its string is always exactly "type=crm".
         */
        override fun toParameterString(): String = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"

        /**
         * Declared directly in the object body, since an object can hold const vals without a
         * companion.
         */
        const val VALUE_TARGET_TYPE = "crm"
    }

    @Parcelize
    data class Futures(val subTab: String) : TargetType() {

        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // Futures(FUTURES_VALUE_DAY_K) gives "type=futures&futures=dayk"; an empty subTab
            // leaves only the type pair.
            return uri + plusParameterOrBlank(FUTURES_KEY, subTab)
        }

        companion object {
            const val FUTURES_KEY = "futures"
            const val FUTURES_VALUE_DAY_K = "dayk"
            const val FUTURES_VALUE_SIXTY_K = "sixtyminutek"
            const val FUTURES_VALUE_SIX_K = "sixminutek"
            const val VALUE_TARGET_TYPE = "futures"
        }
    }

    @Parcelize
    data class Video(
        val nid: Int?,
        val subTab: Int,
    ) : TargetType() {
        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // Pairs come in the order type, nid, video, and a null nid is skipped: Video(null,
            // VIDEO_VALUE_REPORT) gives "type=video&video=1", while Video(7, 0) gives
            // "type=video&nid=7&video=0".
            return uri + plusParameterOrBlank(NID_KEY, nid?.toString()) + plusParameterOrBlank(
                VIDEO_KEY, subTab.toString()
            )
        }

        companion object {
            const val VIDEO_KEY = "video"
            const val VIDEO_VALUE_LIVE = 0
            const val VIDEO_VALUE_REPORT = 1
            const val VIDEO_VALUE_FAVORITE = 2
            const val VALUE_TARGET_TYPE = "video"
            const val NID_KEY = "nid"
        }
    }

    @Parcelize
    data class Lecture(
        val nid: Int?,
        val subTab: Int,
    ) : TargetType() {
        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // "class" serves as both the target type value and the subtab key, so Lecture(null, 1)
            // gives "type=class&class=1".
            return uri + plusParameterOrBlank(NID_KEY, nid?.toString()) + plusParameterOrBlank(
                LECTURE_KEY, subTab.toString()
            )
        }

        companion object {
            const val LECTURE_KEY = "class"
            const val LECTURE_VALUE_ALL = 0
            const val LECTURE_VALUE_PURCHASE = 1
            const val NID_KEY = "nid"
            const val VALUE_TARGET_TYPE = "class"
        }
    }

    @Parcelize
    data class Article(
        val nid: Int?,
        val subTab: Int,
    ) : TargetType() {
        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // Article(3, ARTICLE_VALUE_TEACH) gives "type=article&nid=3&article=2"; the subtab
            // pair is always present because an Int never prints empty.
            return uri + plusParameterOrBlank(NID_KEY, nid?.toString()) + plusParameterOrBlank(
                ARTICLE_KEY, subTab.toString()
            )
        }

        companion object {
            const val ARTICLE_KEY = "article"
            const val ARTICLE_VALUE_STOCK = 0
            const val ARTICLE_VALUE_FUTURE = 1
            const val ARTICLE_VALUE_TEACH = 2
            const val VALUE_TARGET_TYPE = "article"
            const val NID_KEY = "nid"
        }
    }

    @Parcelize
    data class Club(val club: String, val article: String?) : TargetType() {
        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // A null or empty article drops the last pair, and an empty club drops its pair too,
            // leaving just "type=club" in the extreme case.
            return uri + plusParameterOrBlank(CLUB_KEY, club) + plusParameterOrBlank(
                ARTICLE_KEY, article
            )
        }

        companion object {
            const val CLUB_KEY = "club"
            const val ARTICLE_KEY = "article"
            const val ARTICLE_VALUE_VIP = "vipPost"
            const val ARTICLE_VALUE_AUTHOR = "authorPost"
            const val VALUE_TARGET_TYPE = "club"
        }
    }

    @Parcelize
    data class More(val morePage: String) : TargetType() {
        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // More("fanpage") gives "type=more&more=fanpage"; the key and the type value are the
            // same word.
            return uri + plusParameterOrBlank(MORE_KEY, morePage)
        }

        companion object {
            const val VALUE_TARGET_TYPE = "more"
            const val MORE_KEY = "more"
            const val MORE_VALUE_MEMBER = "membercentre"
            const val MORE_VALUE_ACTIVATE = "activationnumber"
            const val MORE_VALUE_FANS = "fanpage"
            const val MORE_VALUE_TUTOR = "beginnerguide"
            const val MORE_VALUE_CLASSMATE = "stockchat"
            const val MORE_VALUE_COMMENT = "comment"
        }
    }

    @Parcelize
    data class WebView(
        val title: String?,
        val url: String,
        val needLogin: Boolean,
    ) : TargetType() {

        override fun toParameterString(): String {
            val uri = "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
            // title is skipped when null or empty, but needLogin always adds "needLogin=true" or
            // "needLogin=false", since a Boolean never prints empty.
            return uri + plusParameterOrBlank(TITLE, title) + plusParameterOrBlank(
                URL, url
            ) + plusParameterOrBlank(NEED_LOGIN, needLogin.toString())
        }

        companion object {
            const val VALUE_TARGET_TYPE = "2"
            const val TITLE = "title"
            const val URL = "url"
            const val NEED_LOGIN = "needLogin"
        }
    }

    companion object {
        const val KEY_TARGET_TYPE = "type"

        /**
         * Returns "" when value is null or empty, otherwise "&key=value"; the leading "&" lets
         * every subtype concatenate the result straight after its type pair, and key itself is
         * never checked.
         */
        fun plusParameterOrBlank(key: String, value: String?): String {
            return when {
                value.isNullOrEmpty() -> {
                    ""
                }
                else -> {
                    "&$key=$value"
                }
            }
        }
    }
}
