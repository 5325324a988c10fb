/*
 * Closed set of parcelable notification target cases: four hold one nullable value that Gson reads
 * under its serialized key (announcement text, media id, web URL, chat room id), and the fifth
 * wraps a TargetType.
 */
package com.privovio.android_linenrufuture.model.cmnotification

import android.os.Parcelable
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

sealed class CommonTargetType : Parcelable {
    @Parcelize
    data class Normal(
        @SerializedName("announcement")
        val announcement: String? = null
    ) : CommonTargetType()

    @Parcelize
    data class Media(
        @SerializedName("mediaId")
        val mediaId: Long?
    ) : CommonTargetType()

    @Parcelize
    data class WebView(
        @SerializedName("webUrl")
        val webUrl: String?
    ) : CommonTargetType()

    @Parcelize
    data class LiveChatRoom(
        @SerializedName("roomId")
        val roomId: Long?
    ) : CommonTargetType()

    /**
     * The field is non-null and has no SerializedName, so Gson uses the key targetType.
     */
    @Parcelize
    data class CustomTargetType(
        val targetType: TargetType
    ) : CommonTargetType()
}
