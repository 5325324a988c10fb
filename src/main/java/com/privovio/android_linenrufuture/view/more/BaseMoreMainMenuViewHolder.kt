package com.privovio.android_linenrufuture.view.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 可以自動bind對應頁面的ViewHolder
 */
abstract class BaseMoreMainMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * 顯示資料
     *
     * @param viewData 需要顯示的資料
     */
    abstract fun <T> onBind(viewData: T) where T : BaseMoreMenuViewData

}
