/*
 * Abstracts a vertically scrolling list of T items, exposing visible positions, item data, child
 * views and scroll ability for choosing which item plays video.
 */
package com.privovio.community.model.forum

import android.view.View

interface IVideoPlayTargetDetector<T> {

    fun getFirstVisiblePosition(): Int

    fun getLastVisiblePosition(): Int

    /**
     * getData may return null, and isDataNeedToPlay accepts that null directly.
     */
    fun isDataNeedToPlay(data: T?): Boolean

    fun getData(index: Int): T?

    fun getViewChildAt(index: Int): View?

    fun isIndexAvailable(index: Int): Boolean

    fun getVisibleVideoPlayViewYPosition(playPosition: Int): Int

    fun recyclerViewCanScrollVertically(direction: Int): Boolean

    fun getTargetPosition(isEndOfList: Boolean): Int

}
