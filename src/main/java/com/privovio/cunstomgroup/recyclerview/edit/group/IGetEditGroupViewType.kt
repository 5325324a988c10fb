package com.privovio.cunstomgroup.recyclerview.edit.group

import androidx.annotation.LayoutRes

/**
 * The layout of a group row in a given status (also its view type).
 */
interface IGetEditGroupViewType {
    @LayoutRes
    fun getViewResource(): Int
}
