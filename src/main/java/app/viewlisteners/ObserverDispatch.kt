/*
 * One observer class serves three screens, with the kind fixed by the constructor used: 0 feeds a
 * monitor-sign list to its adapter, 1 refreshes the forum after posting, and any other value
 * redraws stock tags on the new-post screen. Values arrive untyped and are cast per kind, so
 * pairing a kind with the wrong target or data throws ClassCastException.
 */
package app.viewlisteners

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState
import com.privovio.android_linenrufuture.view.monitor.monitorsign.MonitorSignFragment
import com.privovio.android_linenrufuture.view.monitor.monitorsign.MonitorSignSettingAdapter
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
import com.privovio.stockauthorityforum.view.forum.newpost.StockTagState
import com.privovio.stockauthorityforum.view.newpostimages.NewArticleStockTag

/**
 * 依 kind 分派三種 LiveData 觀察者：0 監控訊號列表、1 論壇發文結果、其他為新貼文股票標籤狀態。
 */
internal class ObserverDispatch(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {
    /**
     * Each secondary constructor pairs its target type with the matching kind, keeping the casts
     * in onChanged consistent.
     */
    constructor(target: MonitorSignFragment) : this(0, target)
    constructor(target: ForumFragment) : this(1, target)
    constructor(target: NewPostActivity) : this(2, target)

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as MonitorSignFragment
                @Suppress("UNCHECKED_CAST")
                val list = t as List<MonitorSignViewState>?
                (fragment.binding.monitorSignRecyclerView.adapter as? MonitorSignSettingAdapter)?.submitList(list)
            }
            1 -> {
                val fragment = target as ForumFragment
                val result = t as Unit?
                fragment.refresh()
                // The refresh runs on every emission, but the success toast only appears when a
                // non-null Unit arrived.
                if (result != null) {
                    fragment.toast(R.string.community_announcement_post_success)
                }
            }
            else -> {
                val activity = target as NewPostActivity
                val state = t as StockTagState?
                if (state is StockTagState.UpdateStockTag) {
                    // Old tags are cleared first so each update redraws the whole list; an empty
                    // list leaves the layout hidden.
                    activity.binding.stockTagsFlexboxLayout.removeAllViewsInLayout()
                    activity.binding.stockTagsFlexboxLayout.visibility =
                        if (state.list.isNotEmpty()) View.VISIBLE else View.GONE
                    state.list.map { stockTag ->
                        val tagView = NewArticleStockTag(activity.binding.stockTagsFlexboxLayout.context)
                        // Each tag's remove callback hands its own stockTag back to the activity.
                        tagView.setStockTag(stockTag.stockName) { activity.removeStockTag(stockTag) }
                        activity.binding.stockTagsFlexboxLayout.addView(tagView)
                    }
                }
            }
        }
    }
}
