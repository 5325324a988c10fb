/*
 * Describes the two list modes, each bundling a title layout and a row layout with defaults a
 * caller may override; the adapter uses contentHolderResource as both view type and the layout to
 * inflate.
 */
package com.privovio.cunstomgroup.recyclerview.search

import androidx.annotation.LayoutRes
import com.privovio.cunstomgroup.R

sealed class Status {
    abstract val titleHolderResource: Int
    abstract val contentHolderResource: Int

    /**
     * History mode, whose default row layout is the one SearchViewHolder binds with the history
     * binding.
     */
    class History(
        @LayoutRes private val titleResource:Int = R.layout.layout_search_history_title,
        @LayoutRes private val holderResource: Int = R.layout.layout_search_history_holder
    ) : Status() {
        override val contentHolderResource: Int
            get() = holderResource
        override val titleHolderResource: Int
            get() = titleResource
    }

    class Search(
        @LayoutRes private val titleResource:Int = R.layout.layout_search_result_title,
        @LayoutRes private val holderResource: Int = R.layout.layout_search_result_holder
    ) : Status() {
        override val contentHolderResource: Int
            get() = holderResource
        override val titleHolderResource: Int
            get() = titleResource
    }

}
