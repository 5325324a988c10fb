/*
 * Closed set of nickname upload states, started, succeeded or failed, with no payload.
 */
package com.privovio.android_linenrufuture.view.more

sealed class EditNickNameEvent{
    object UploadNickName : EditNickNameEvent()

    object UploadNickNameSuccess : EditNickNameEvent()

    object UploadNickNameFailure : EditNickNameEvent()

}
