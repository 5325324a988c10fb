/*
 * Stateless helpers in a companion object: two predicates sort an EnRuFutureAuthorizationType into
 * a pro or pro-or-trial group, and a converter turns a raw integer back into that enum by matching
 * each entry's value field.
 */
package com.privovio.android_linenrufuture.model.userauthorization

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType

class AuthTypeParser {
    companion object {
        /**
         * Only MOBILE qualifies; TRIAL, FREE, COMPUTER and UNKNOWN all return false.
         */
        fun isPro(enruAuthType: EnRuFutureAuthorizationType): Boolean {
            return enruAuthType == EnRuFutureAuthorizationType.MOBILE
        }

        fun isProOrTrial(enruAuthType: EnRuFutureAuthorizationType): Boolean {
            // Widens isPro by also accepting TRIAL.
            return enruAuthType == EnRuFutureAuthorizationType.MOBILE || enruAuthType == EnRuFutureAuthorizationType.TRIAL
        }

        /**
         * Any integer that matches none of the four listed entries falls back to UNKNOWN rather
         * than throwing.
         */
        fun toEnRuFutureAuthorizationType(rawType: Int): EnRuFutureAuthorizationType {
            return when (rawType) {
                EnRuFutureAuthorizationType.MOBILE.value -> EnRuFutureAuthorizationType.MOBILE
                EnRuFutureAuthorizationType.TRIAL.value -> EnRuFutureAuthorizationType.TRIAL
                EnRuFutureAuthorizationType.FREE.value -> EnRuFutureAuthorizationType.FREE
                EnRuFutureAuthorizationType.COMPUTER.value -> EnRuFutureAuthorizationType.COMPUTER
                else -> EnRuFutureAuthorizationType.UNKNOWN
            }
        }
    }
}
