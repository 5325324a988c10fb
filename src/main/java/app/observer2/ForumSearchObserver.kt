/*
 * Dispatches each LiveData value to one of four screens by a kind code fixed by the secondary
 * constructor. Highlight data goes to the sixty-minute K fragment's popup and power index. A forum
 * page goes to the post list adapter. A refresh flag drives the writing page's swipe indicator and
 * skeleton. A search-page API error is shown as nothing, a dialog or a toast, depending on which
 * call failed. Each branch casts both the stored target and the value, so both must match the
 * kind.
 */
package app.observer2

import android.app.AlertDialog
import android.widget.Toast
import androidx.lifecycle.Observer
import app.listeners.search.SearchRetryClickListener
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseSixtyHighlightShowData
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.writing.WritingFragment
import com.privovio.community.variable.forum.promotion.CommunityForumPageWithAnnouncement
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.page.search.SearchFragment

/**
 * 搜尋監聽
 *
 * 可監聽的頁面有
 *  - [LinEnRuSixtyMinutesKFragment]
 *  - [ForumFragment]
 *  - [WritingFragment]
 *  - [SearchFragment]
 *
 */
class ForumSearchObserver internal constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    constructor(fragment: LinEnRuSixtyMinutesKFragment) : this(0, fragment)
    constructor(fragment: ForumFragment) : this(1, fragment)
    constructor(fragment: WritingFragment) : this(2, fragment)
    constructor(fragment: SearchFragment) : this(3, fragment)

    /**
     * Kinds 0, 2 and 3 ignore a null value, while kind 1 casts to a non-null page type and throws
     * on null.
     */
    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                val that = target as LinEnRuSixtyMinutesKFragment
                val baseSixtyHighlightShowData = any as BaseSixtyHighlightShowData?
                baseSixtyHighlightShowData?.let {
                    // A missing popup skips only the popup update; the power index is still set.
                    that.highlightPopupWindow?.updateShowData(it)
                    that.powerIndexFactory.value.setPowerIndex(it)
                }
            }
            1 -> {
                val that = target as ForumFragment
                val data = any as CommunityForumPageWithAnnouncement
                that.forumPostListAdapter.updatePage(data)
            }
            2 -> {
                val that = target as WritingFragment
                val isRefresh = any as Boolean?
                isRefresh?.let {
                    // The !! throws if the binding is null when the value arrives.
                    that.binding!!.writingPostSwipeRefreshLayout.isRefreshing = it
                    // The skeleton is hidden only when refreshing turns off; a true value leaves
                    // it as it is.
                    if (!it) {
                        that.skeletonHandler.hide()
                    }
                }
            }
            else -> {
                val that = target as SearchFragment
                val e = any as CustomGroupApiErrorException?
                e?.let {
                    // The title is the failed API's action name followed directly by the fail
                    // text, with no separator.
                    val title = "${that.getString(it.api.actionName)}${that.getString(
                        R.string.custom_group_kit_fail
                    )}"
                    when (it.api) {
                        // 刷新使用緩存時所產生的錯誤
                        CustomGroupApi.API.FetchCustomGroupRefreshCache -> {
                            // nothing
                        }
                        // 取得搜尋API錯誤時
                        CustomGroupApi.API.FetchCustomGroupFromServer -> {
                            // The keyboard is closed before the dialog opens, and the dialog's
                            // button hands retry to a listener holding the fragment.
                            that.requireActivity().closeKeyBoard()
                            AlertDialog.Builder(that.requireContext())
                                .setTitle(title)
                                .setMessage(R.string.custom_group_kit_search_page_error_dialog_positive)
                                .setPositiveButton(
                                    R.string.custom_group_kit_search_page_error_dialog_message,
                                    SearchRetryClickListener(that)
                                )
                                .show()
                        }
                        else -> {
                            // Any other API failure gets only a short toast with the title.
                            Toast.makeText(that.requireContext(), title, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                }
            }
        }
    }
}
