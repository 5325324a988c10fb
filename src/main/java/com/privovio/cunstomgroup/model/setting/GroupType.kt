package com.privovio.cunstomgroup.model.setting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The type of the group
 * @param name the identifier
 * @param marketType the market type of the group
 */
sealed class GroupType(
    val name:String,
    val marketType:String
):Parcelable {
    /**
     * 台股
     */
    @Parcelize
    object Tw : GroupType(name = "TW", marketType = "Stock")
    /**
     * 美股
     */
    @Parcelize
    object Us : GroupType(name = "US", marketType = "Ustock")
}
