/*
 * Observes values for three different fragments through one Observer<Any?>, pairing a type code
 * with the fragment its constructor received and casting each incoming value to match. For the
 * six-minute K fragment it pushes highlight data to the popup and three chart factories. For the
 * custom group editor it syncs the TabLayout to a list of (name, id) pairs while keeping the
 * current selection. For the forum it hides the progress dialog, logs some actions and resubmits
 * the post list.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.view.customerize.BullBearSignFactory
import com.privovio.android_linenrufuture.view.customerize.PowerIndexFactory
import com.privovio.android_linenrufuture.view.customerize.StrongGapFactory
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.model.pageevent.SingleArticlePageEvent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.google.android.material.tabs.TabLayout
import forum.listeners.JaldeRo

class FragmentObserver : Observer<Any?> {

    /** 0: 六分K, 1: 自訂分組, 2: 文章 */
    val type: Int
    /**
     * Cast back in onChanged according to type, so each constructor and its branch must stay
     * paired.
     */
    val target: Any

    constructor(fragment: LinEnRuSixMinutesKFragment) {
        type = 0
        target = fragment
    }

    //自訂分組
    constructor(fragment: EditCustomGroupStockListFragment) {
        type = 1
        target = fragment
    }

    /**
     * 文章
     */
    constructor(fragment: ForumFragment) {
        type = 2
        target = fragment
    }

    /**
     * value arrives untyped and each branch casts it, so a value of the wrong class throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as LinEnRuSixMinutesKFragment
                // A null value skips all updates; the popup is updated only if it exists, while
                // each factory's value is cast and must be the expected factory class.
                val newValue = value as BaseSixHighLightShowData?
                newValue?.let {
                    fragment.highlightPopupWindow?.updateShowData(it)
                    (fragment.bullBearSignFactory.value as BullBearSignFactory).setBullBearSign(it)
                    (fragment.strongGapFactory.value as StrongGapFactory).setStrongGap(it)
                    (fragment.powerIndexFactory.value as PowerIndexFactory).setPowerIndex(it)
                }
            }
            1 -> {
                val fragment = target as EditCustomGroupStockListFragment
                // pair first:名稱 second:id
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Pair<String, String>>
                fragment.binding!!.run {

                    // Read once before the loop so selection follows the group chosen before this
                    // update; with no selected tab the position is -1, getTabAt returns null and
                    // selectTabId is null, as it also is when the tag is not a String.
                    val selectTabId: String? = run {
                        val selectedTabIndex = editStockListTabLayout.selectedTabPosition
                        editStockListTabLayout.getTabAt(selectedTabIndex)?.tag as? String
                    }

                    // Tabs are matched by position, not id. Example: tabs A, B, C with C selected
                    // (tag c) and a new list (X, x), (C2, c): tab 0 is renamed X, tab 1 becomes C2
                    // with tag c and is selected, and tab 2 is removed below.
                    list.forEachIndexed { index: Int, pair: Pair<String, String> ->
                        val (groupName, groupId) = pair
                        val tab: TabLayout.Tab? = editStockListTabLayout.getTabAt(index)

                        //如果初始化不知道要選哪個, 就選第一個
                        var selected: Boolean = (index == 0)
                        //有選到
                        if (selectTabId != null) {
                            // When the previous id is absent from the list, every selected flag is
                            // false and the loop selects no tab.
                            selected = selectTabId == groupId
                        }

                        if (tab == null) {
                            val newTab: TabLayout.Tab = editStockListTabLayout.newTab()
                            newTab.text = groupName
                            newTab.tag = groupId
                            // tab is null only when index is at or past tabCount, and the loop
                            // runs in order, so appending puts the new tab at index.
                            editStockListTabLayout.addTab(newTab, selected)
                        } else {
                            //已經有tab存在, 不做新增
                            tab.text = groupName
                            tab.tag = groupId
                            // Skips selectTab for a tab that is already selected, so the selection
                            // is not re-applied on every update.
                            if (selected && !tab.isSelected) {
                                editStockListTabLayout.selectTab(tab, true)
                            }
                        }

                    }

                    //如果目前顯示的數量比更新的數量多 → 刪除多餘的
                    if (editStockListTabLayout.tabCount > list.size) {
                        (editStockListTabLayout.tabCount - 1).downTo(list.size).forEach {
                            // Removes from the highest index down so lower indices do not shift
                            // mid-loop; with 5 tabs and 3 groups it removes index 4, then 3.
                            editStockListTabLayout.removeTabAt(it)
                        }
                    }
                }
            }
            else -> {
                val fragment = target as ForumFragment
                val event = value as SingleArticlePageEvent?
                ProgressingDialogFragment.hideDialogFragment(fragment.parentFragmentManager)
                when (event) {
                    is SingleArticlePageEvent.LikeResponse -> {
                        // Most events just resubmit the post list; replying, deleting and
                        // impeaching an article first log with the access type from isProUser.
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    // 展開回覆
                    is SingleArticlePageEvent.UnFoldResponse -> {
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    // 回覆文章
                    is SingleArticlePageEvent.ReplyArticle -> {
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.Detail.ReplySuccess(
                                AccessType.getType(
                                    fragment.viewModel.isProUser()
                                )
                            )
                        )
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    // 刪除文章
                    is SingleArticlePageEvent.DeleteArticle -> {
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.DeletePost(
                                AccessType.getType(
                                    fragment.viewModel.isProUser()
                                ), ForumPageFrom.FORUM
                            )
                        )
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    //舉報文章
                    is SingleArticlePageEvent.ImpeachArticle -> {
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.ImpeachPost(
                                AccessType.getType(
                                    fragment.viewModel.isProUser()
                                ), ForumPageFrom.FORUM
                            )
                        )
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    // 點讚回覆
                    is SingleArticlePageEvent.LikeReply -> {
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    // 檢舉回覆
                    is SingleArticlePageEvent.ImpeachReply -> {
                        fragment.forumPostAdapter.submitList(event.list)
                    }
                    // 刪除回覆
                    is SingleArticlePageEvent.DeleteReply -> {
                        // Only this branch passes a commit callback, which submitList runs once
                        // the new list has been committed.
                        fragment.forumPostAdapter.submitList(event.list, JaldeRo.commitCallback)
                    }

                    // 錯誤時不處理
                    is SingleArticlePageEvent.SingleArticlePageError -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
