/*
 * Closed set of head image upload states: started, succeeded, failed, plus a separate image
 * failure.
 */
package com.privovio.android_linenrufuture.view.more

sealed class EditHeadImageEvent{
    object UploadHeadImage : EditHeadImageEvent()

    object UploadHeadImageSuccess : EditHeadImageEvent()

    object UploadHeadImageFailure : EditHeadImageEvent()

    object TransportableImageFailure : EditHeadImageEvent()
}
