/*
 * Models the rows of a menu as a closed set of two kinds, a plain clickable row and a switch row.
 * Both carry a title, content, icon resource id and a Boolean callback, and only the switch row
 * adds an initial switch state.
 */
package com.privovio.android_linenrufuture.view.more

import com.privovio.android_linenrufuture.R

sealed class BaseMoreMenuViewData {

    abstract val title : String

    abstract val content : String

    abstract val iconDrawable : Int

    abstract val clickAction : (Boolean) -> Unit

    data class MoreMenuClickViewData(
        override val title : String,
        override val content : String = "",
        override val iconDrawable: Int,
        override val clickAction : (Boolean) -> Unit
    ) : BaseMoreMenuViewData(){

    }

    data class MoreMenuSwitchViewData(
        override val title : String,
        override val content : String = "",
        override val iconDrawable: Int = R.drawable.nan,
        val defaultSwitchOn : Boolean = false,
        override val clickAction : (Boolean) -> Unit
    ) : BaseMoreMenuViewData(){

    }
}
