package com.privovio.almevia.module.activityresult

import android.content.Intent

/**
 * What a started activity handed back.
 */
data class ActivityResult(val resultCode: Int, val data: Intent?)
