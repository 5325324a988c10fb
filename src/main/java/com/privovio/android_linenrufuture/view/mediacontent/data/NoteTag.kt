/*
 * Gson-mapped note tag whose id and name may both be null.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.google.gson.annotations.SerializedName

data class NoteTag(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?
)
