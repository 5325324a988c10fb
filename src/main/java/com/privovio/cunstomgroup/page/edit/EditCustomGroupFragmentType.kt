/*
 * Maps a tab index to the fragment type shown in that tab; the type supplies the tag the activity
 * uses to look its fragment up.
 */
package com.privovio.cunstomgroup.page.edit

sealed class EditCustomGroupFragmentType : IGetFragment {

    companion object {

        /**
         * 用at index來找出他應該要是何種Type
         * 如果回傳null代表index錯了
         */
        @JvmStatic
        fun getType(position: Int): EditCustomGroupFragmentType? {
            // A new instance is created on each call, so the activity matches types by subtype and
            // tag, not by identity.
            return when (position) {
                0 -> EditCustomGroupStockList("fragment_editCustomGroupStockList")
                1 -> EditCustomGroupGroup("fragment_editCustomGroupGroupFragment")
                else -> null
            }
        }
    }
}
