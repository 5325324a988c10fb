/*
 * Lets one Observer class serve three screens. The constructor that is used fixes an integer tag
 * and an owner, and onChanged switches on that tag to cast the owner back and apply the value. The
 * day-K fragment pushes highlight data into its popup and power index, the post detail screen
 * shows a delete-error toast, and the verify fragment toggles its next-step and resend controls
 * from phone-input results.
 */
package app.observer2

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseDayHighlightShowData
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.community_white_list.databinding.FragmentVerifyBinding
import com.privovio.community_white_list.view.MobilePhoneInputEvent
import com.privovio.community_white_list.view.VerifyFragment

class FragmentEventObserver : Observer<Any> {

    // Selects which owner the observed value belongs to
    private val type: Int
    private val owner: Any

    constructor(owner: LinEnRuDayKFragment) {
        this.type = 0
        this.owner = owner
    }

    constructor(owner: PostDetailActivity) {
        this.type = 1
        this.owner = owner
    }

    constructor(owner: VerifyFragment) {
        this.type = 2
        this.owner = owner
    }

    /**
     * Each owner must observe a source whose values match its branch, because a value of another
     * type fails the event cast; a null event does nothing in branches 0 and 2.
     */
    override fun onChanged(event: Any?) {
        when (type) {
            0 -> {
                val fragment = owner as LinEnRuDayKFragment
                //區塊指標資料
                (event as BaseDayHighlightShowData?)?.let {
                    fragment.highlightPopupWindow?.updateShowData(it)
                    fragment.powerIndexFactory.value.setPowerIndex(it)
                }
            }

            1 -> {
                val activity = owner as PostDetailActivity
                // The value is never read, so every change produces the toast whatever it holds.
                activity.toast(R.string.community_delete_post_error)
            }

            else -> {
                val fragment = owner as VerifyFragment
                when (event as MobilePhoneInputEvent?) {
                    is MobilePhoneInputEvent.Wrong -> {
                        with(fragment.binding as FragmentVerifyBinding) {
                            nextStepTextView.isEnabled = false
                            resendVerifyCodeTextView.visibility = View.VISIBLE
                        }
                        fragment.setNextStepTextColor(com.privovio.community_white_list.R.color.color_7A7A7A)
                    }
                    is MobilePhoneInputEvent.Correct -> {
                        with(fragment.binding as FragmentVerifyBinding) {
                            nextStepTextView.isEnabled = true
                            resendVerifyCodeTextView.visibility = View.GONE
                        }
                        fragment.setNextStepTextColor(com.privovio.community_white_list.R.color.color_212121)
                    }
                    else -> {}
                }
            }
        }
    }
}
