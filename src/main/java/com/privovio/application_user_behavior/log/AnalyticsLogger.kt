/*
 * Defines the shared tag that AnalyticsLogAdapter lets through to output.
 */
package com.privovio.application_user_behavior.log

internal const val TAG = "user_behavior_analytics"
