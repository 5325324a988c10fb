/*
 * Acts as one LiveData Observer for three fragment types, with the constructor used fixing the
 * kind that onChanged switches on. Values are cast to the type each branch expects. One branch
 * forwards a popup motion state, another handles a video link target and then clears it, and the
 * last drives a resend-code countdown button.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaFragment
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.community_white_list.R
import com.privovio.community_white_list.view.VerifyFragment

// kind selects which owner this observer serves and how the value is handled
class FragmentStateObserver private constructor(
    val kind: Int,
    val owner: Any
) : Observer<Any?> {

    constructor(fragment: LinEnRuDayKFragment) : this(0, fragment)

    constructor(fragment: MediaFragment) : this(1, fragment)

    constructor(fragment: VerifyFragment) : this(2, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as LinEnRuDayKFragment
                // The safe call drops the value when no popup exists; the cast is non-null, so a
                // null state throws even then.
                fragment.highlightPopupWindow?.setHighlightPopupWindowVisible(value as PopupWindowMotionState)
            }

            1 -> {
                val fragment = owner as MediaFragment
                val videoData = value as TargetType.Video
                // The jump runs before the target is cleared, and the cast object is the value
                // held by dynamicLinkViewModel.
                fragment.jumpTargetType(videoData)
                (fragment.dynamicLinkViewModel.value as DynamicLinkTransferViewModel).clearTargetType()
            }

            else -> {
                val fragment = owner as VerifyFragment
                // Only a countdown of exactly 0 enables resend; for example 30 gives a disabled
                // button reading "(30 秒)" after the string, and 0 enables it.
                val countdownSecond = value as Int?
                fragment.binding.resendVerifyCodeTextView.isEnabled = countdownSecond != null && countdownSecond == 0
                fragment.binding.resendVerifyCodeTextView.text = "${fragment.getString(R.string.resend_verify_code)}(${countdownSecond} 秒)"
            }
        }
    }
}
