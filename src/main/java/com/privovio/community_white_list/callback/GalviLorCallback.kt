package com.privovio.community_white_list.callback

import android.app.Activity
import android.os.Parcelable

/**
 * Told when the phone binding succeeded; handed to the verify screen in its arguments.
 */
interface GalviLorCallback : Parcelable {
    fun onSuccess(activity: Activity)
}
