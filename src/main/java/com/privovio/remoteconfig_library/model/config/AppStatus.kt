/*
 * Models the app status that comes from remote config as a sealed set of states. Each subclass
 * fixes its own numeric code and carries an announcement text. create turns a raw code and text
 * into the matching subclass. Any code it does not recognise becomes NeedUpdate.
 */
package com.privovio.remoteconfig_library.model.config

/**
 * The constructor only sets code, and each subclass fixes it. announcement is open so each data
 * class can redeclare it as its own property, which puts it into equals, copy and the
 * destructuring functions.
 */
sealed class AppStatus(
    val code: Long,
    open val announcement: String
) {
    data class IsInMaintain(override val announcement: String = "") : AppStatus(code = 0, announcement = announcement) {
        override fun toString(): String {
            return "IsInMaintain(announcement=$announcement)"
        }
    }

    data class CanUse(override val announcement: String = "") : AppStatus(code = 1, announcement = announcement) {
        override fun toString(): String {
            return "CanUse(announcement=$announcement)"
        }
    }

    data class IsUnderReview(override val announcement: String = "") : AppStatus(code = 2, announcement = announcement) {
        override fun toString(): String {
            return "IsUnderReview(announcement=$announcement)"
        }
    }
    /**
     * The negative codes stand for update states: -2 is SuggestUpdate and -1 is NeedUpdate.
     */
    data class SuggestUpdate(override val announcement: String = "") : AppStatus(code = -2, announcement = announcement) {
        override fun toString(): String {
            return "SuggestUpdate(announcement=$announcement)"
        }
    }
    data class NeedUpdate(override val announcement: String = "") : AppStatus(code = -1, announcement = announcement) {
        override fun toString(): String {
            return "NeedUpdate(announcement=$announcement)"
        }
    }

    companion object {
        /**
         * 產生Status
         * @param code Long
         * @param announcement String
         * @return AppStatus
         */
        @JvmStatic
        fun create(code: Long, announcement: String) = when (code) {
            // Codes other than 0, 1, 2 and -2 fall through to NeedUpdate. For example, create(5,
            // "x") returns NeedUpdate("x"), the same result as the explicit -1 branch.
            0L -> IsInMaintain(announcement)
            1L -> CanUse(announcement)
            2L -> IsUnderReview(announcement)
            -2L -> SuggestUpdate(announcement)
            -1L -> NeedUpdate(announcement)
            else -> NeedUpdate(announcement)
        }
    }
}
