/*
 * Provides a GalviLorCallback that can be passed as a Parcelable. On success, its only action is
 * to close the given activity.
 */
package com.privovio.community_white_list.model

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.privovio.community_white_list.callback.GalviLorCallback
import kotlinx.parcelize.Parcelize

/**
 * The class has no properties, so its parcel carries no state and every restored copy behaves the
 * same.
 */
@Parcelize
class DefaultGalviLorCallbackImpl : GalviLorCallback, Parcelable {
    override fun onSuccess(activity: Activity) {
        activity.finishAfterTransition()
    }
}
