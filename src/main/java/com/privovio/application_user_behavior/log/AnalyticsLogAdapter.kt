/*
 * Logger adapter that prints an entry only when its tag equals TAG.
 */
package com.privovio.application_user_behavior.log

import com.orhanobut.logger.AndroidLogAdapter

internal class AnalyticsLogAdapter : AndroidLogAdapter() {

    override fun isLoggable(priority: Int, tag: String?): Boolean {
      return tag == TAG
    }
}
