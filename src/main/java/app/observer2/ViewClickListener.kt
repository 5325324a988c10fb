/*
 * Lets one View.OnClickListener serve seven screens: each constructor stores one target and sets
 * index, and onClick switches on index. The actions are small and independent of each other:
 * calling reverseDefault on the chart setting adapter, toggling the activity between landscape and
 * portrait, going back from three different activities, inverting a transfer entry's switch, and
 * starting the stock tag search page from the newer new-post screen. Only the field matching index
 * is set, and each branch dereferences it with !!.
 */
package app.observer2

import android.content.pm.ActivityInfo
import android.view.View
import com.privovio.android_linenrufuture.view.indexandfuture.ChartSettingBottomSheetDialogFragment
import com.privovio.android_linenrufuture.view.more.EditNicknameActivity
import com.privovio.community.page.forum.ForumWebViewActivity
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.cunstomgroup.recyclerview.transgerdialog.TransferEntryViewHolder
import com.privovio.stockauthorityforum.factory.SearchIntentFactory
import com.privovio.stockauthorityforum.model.interfaceimpl.StockTagSingleDataPage
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting

class ViewClickListener :
    View.OnClickListener {
    // Set by the constructor used; selects the branch taken in onClick
    private var index: Int = 0
    private var fragment: ChartSettingBottomSheetDialogFragment? = null
    private var fragmentActivity: com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment? =
        null
    private var editNicknameActivity: EditNicknameActivity? = null
    private var forumWebViewActivity: ForumWebViewActivity? = null
    private var oldNewPostActivity: NewPostActivity? = null
    private var transferEntryViewHolder: TransferEntryViewHolder? = null
    private var newPostActivity: com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity? =
        null

    constructor(fragment: ChartSettingBottomSheetDialogFragment) {
        index = 0
        this.fragment = fragment
    }

    constructor(fragment: com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment) {
        index = 1
        this.fragmentActivity = fragment
    }

    constructor(activity: EditNicknameActivity) {
        index = 2
        this.editNicknameActivity = activity
    }

    constructor(activity: ForumWebViewActivity) {
        index = 3
        this.forumWebViewActivity = activity
    }

    constructor(activity: NewPostActivity) {
        index = 4
        this.oldNewPostActivity = activity
    }

    constructor(holder: TransferEntryViewHolder) {
        index = 5
        this.transferEntryViewHolder = holder
    }

    constructor(activity: com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity) {
        index = 6
        this.newPostActivity = activity
    }

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment!!.chartSettingAdapter.reverseDefault()
            }

            1 -> {
                // Landscape flips to portrait; any other requested orientation, unspecified
                // included, flips to landscape.
                if (fragmentActivity!!.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    fragmentActivity!!.requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    fragmentActivity!!.requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            2 -> {
                // Each back branch hands the tap to the activity's own onBackPressed, so that
                // activity decides what going back does.
                editNicknameActivity!!.onBackPressed()
            }

            3 -> {
                forumWebViewActivity!!.onBackPressed()
            }

            4 -> {
                oldNewPostActivity!!.onBackPressed()
            }

            5 -> {
                // Writes back the inverse of the current checked state, so two taps restore the
                // original value.
                transferEntryViewHolder!!.binding.chooseCheckSwitch.isChecked =
                    !(transferEntryViewHolder!!.binding.chooseCheckSwitch.isChecked)
            }

            else -> {
                // Inside run, this is the activity and serves as the intent's Context;
                // searchStyleSetting's value must be set and be a StockTagChoosePageSetting, or
                // the !! or the cast throws, and the result comes back to the activity's
                // onActivityResult under request code 1005.
                newPostActivity!!.run {
                    startActivityForResult(
                        SearchIntentFactory.createIntent(
                            this,
                            newPostActivity!!.searchStyleSetting.value!! as StockTagChoosePageSetting,
                            StockTagSingleDataPage()
                        ),
                        1005
                    )
                }
            }
        }
    }
}
