/*
 * Routes observer callbacks to the UI code of one of several screens: each constructor stores the
 * screen in target and fixes a matching kind code, and onChanged casts both the target and the
 * emitted value by that code. The branches fill views, submit chat lists, log a reported post,
 * drive a verify-code resend button and timeout dialog, or finish a verification by navigating or
 * closing the activity. Because kind never changes after construction, the observed data must
 * always carry the value type that the chosen screen's branch expects.
 */
package app.observer2

import android.app.Activity
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import galvilor.FinishClickListener
import galvilor.ResendClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.android_linenrufuture.view.more.UserProfileViewData
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.almevia.VisitBindingHelper
import com.privovio.almevia.extension.replaceFragment
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.bind.cellphone.verify.data.VerifyViewState
import com.privovio.almevia.view.visitbind.registery.RegistryCellphonePasswordFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.privovio.tools_android.extension.hideKeyBoard
import app.listeners3.MultiTaskRunnable
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

/**
 * Observer shared by several screens; the constructor used decides which screen's
 * handling runs in [onChanged].
 */
class ObserverRouter: Observer<Any?> {
    /**
     * Set only by the constructors to a value from 0 to 5, it picks the branch in onChanged and
     * must match the runtime type of target, or the cast there throws ClassCastException.
     */
    val kind: Int
    val target: Any

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Codes 0 to 4 have their own branches, while 5, set only by the VerifyFragment
        // constructor, falls into else.
        when(kind){
            0 -> {
                var b = target as LinEnRuSixMinutesKFragment
               var d = t as Boolean?
                if(null != d)
                    b.binding.mainChartTopBarView.countVisible = d
            }
            1 -> {
                var b = target as PersonalProfileActivity
                var d = t as UserProfileViewData?
                if (d != null) {
                    b.binding.run {
                        userNicknameContentTextView.text = d.nickName
                        userAccountContentTextView.text = d.account
                        userAuthExpiredDateContentTextView.text = d.expiredDate
                        userAuthTypeContentTextView.text = d.authType.shownName
                    }
                    // A null or empty URL falls back to the bundled logo drawable, and both paths
                    // share the grey placeholder and circle crop, so the avatar looks the same
                    // while it loads.
                    if(d.headImageUrl.isNullOrEmpty()){
                        Glide.with(b)
                            .load(ContextCompat.getDrawable(b,R.mipmap.linenru_future_logo))
                            .placeholder(ColorDrawable(ContextCompat.getColor(b,R.color.grey_189)))
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(b.binding.userHeadImageView)
                    }
                    else{
                        Glide.with(b)
                            .load(d.headImageUrl)
                            .placeholder(ColorDrawable(ContextCompat.getColor(b,R.color.grey_189)))
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(b.binding.userHeadImageView)
                    }
                }
            }
            2 -> {
                val b = target as LiveStreamDetailActivity
                val pair = t as Pair<*, *>
                // True when the last visible row is the final item, for example last visible
                // position 9 with 10 items; it is measured before submitting, so it reflects the
                // list the user was looking at.
                val shouldScrollToBottom =
                    b.layoutManager.findLastVisibleItemPosition() + 1 == b.chatAdapter.itemCount
                // The pair's second element is the new list, and the pair, the flag and the
                // activity go into MultiTaskRunnable, which submitList runs as its commit callback
                // once the list is applied.
                b.chatAdapter.submitList(pair.second as List<Nothing>?, MultiTaskRunnable(shouldScrollToBottom,
                    pair,b))
            }
            3 -> {
                val b = target as PostDetailActivity
                // Only a non-null Unit counts as a successful report; a null emission neither logs
                // nor shows a toast.
                var d = t as Unit?
                if (null != d) {
                    // The access type is chosen from the stored pro-user flag, and the page source
                    // is always the post detail page.
                    CommunityLogger.logEvent(
                        CommunityEvent.Forum.ImpeachPost(
                            type = AccessType.getType(b.communitySharedPreferences.isProUser()),
                            pageFrom = PageFrom.POST_DETAIL_PAGE
                        )
                    )
                    b.toast(com.privovio.community.R.string.community_impeach_post_success)
                }
            }
            4->{
                val b = target as MemberGalviLorVerifyActivity
                val data = t as VerifyViewState
                // A remaining time of exactly 0 counts as timed out; any other value, negative
                // ones included, goes to the resend-state branch.
                if (data.countDownState.lastTime == 0L) {
                    b.binding.reSendVerifyCodeButton.isEnabled = false
                    // Any dialog still showing is dismissed before the reference is replaced, so
                    // repeated timeouts leave at most one dialog on screen.
                    b.alertDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    // The dialog cannot be cancelled, so the user must pick one of the two
                    // buttons, and both listeners receive the activity.
                    b.alertDialog = AlertDialog.Builder(b)
                        .setTitle(com.privovio.almevia.R.string.almevia_operation_is_overTime_text)
                        .setMessage(com.privovio.almevia.R.string.almevia_operation_is_overtime_message)
                        .setPositiveButton(
                            com.privovio.almevia.R.string.almevia_reSend_verifyCode_dialog_confirm,
                            ResendClickListener(b)
                        )
                        .setNegativeButton(
                            com.privovio.almevia.R.string.almevia_back_to_before_page_text,
                            FinishClickListener(b)
                        )
                        .setCancelable(false)
                        .show()
                } else {
                    val canResendVerifyCode = data.resendState.canSend
                    val reSendTime = data.resendState.canSendWaitingTime
                    b.binding.apply {
                        reSendVerifyCodeButton.isEnabled = canResendVerifyCode
                        reSendVerifyCodeButton.setTextAppearanceBy(canResendVerifyCode)
                        if (canResendVerifyCode) {
                            // The underline flag is OR-ed in when resending is allowed and masked
                            // off with its inverse otherwise, so the other paint flags stay as
                            // they were.
                            reSendVerifyCodeButton.paintFlags =
                                reSendVerifyCodeButton.paintFlags or UNDERLINE_TEXT_FLAG
                            reSendVerifyCodeButton.setText(com.privovio.almevia.R.string.almevia_reSend_verifyCode_text)
                        } else {
                            reSendVerifyCodeButton.paintFlags =
                                reSendVerifyCodeButton.paintFlags and UNDERLINE_TEXT_FLAG.inv()
                            // The waiting time arrives in milliseconds and is shown in whole
                            // seconds, rounded down, so 4500 ms reads as 4.
                            reSendVerifyCodeButton.text =
                                b.getString(
                                    com.privovio.almevia.R.string.almevia_reSend_waitingTime_text,
                                    TimeUnit.MILLISECONDS.toSeconds(reSendTime)
                                )
                        }
                    }
                }
            }
            else->{
                val b = target as VerifyFragment
                var d = t as Boolean?
                if(null != d && d) {
                    // The preference manager comes from Koin's root scope, looked up by class with
                    // no qualifier and no parameters.
                    val koin: Koin = b.getKoin()
                    val spm = koin.scopeRegistry.rootScope.get<AlmeViaSharedPreferenceManager>(AlmeViaSharedPreferenceManager::class,null,null)
                    // Guests go on to registration with the country code, the phone number and the
                    // typed code, while members return RESULT_OK with a success intent and the
                    // activity closes.
                    if (spm.isGuest()) {
                        val fragment = RegistryCellphonePasswordFragment.newInstance(
                            b.countryCode,
                            b.cellphone,
                            b.binding!!.verifyCodeEditText.text.toString()
                        )
                        // Back-press handling is cleared and the navigation flag is set before the
                        // fragment swap.
                        b.clearDealBackPressed()
                        b.isNavigatedToRegistry = true
                        b.activity?.run {
                            hideKeyBoard()
                        }
                        (b.activity as? AppCompatActivity)?.run {
                            // The swap happens only when the host is an AppCompatActivity, and the
                            // fragment goes on the back stack under the tag RegistryCPFull.
                            replaceFragment(
                                fragment = fragment,
                                backStackTag = "RegistryCPFull"
                            )
                        }
                    } else {
                        // The result is set before finish is called, so the calling screen
                        // receives it.
                        b.activity?.apply {
                            setResult(
                                Activity.RESULT_OK,
                                VisitBindingHelper.createSuccessDataIntent(b.cellphone)
                            )
                        }
                        b.activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * Each constructor ties one kind code to one screen type; supporting a new screen means adding
     * a constructor with an unused code and a matching when branch.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(a: LinEnRuSixMinutesKFragment) : super() {
        this.kind=0
        this.target=a
    }

    constructor(a: PersonalProfileActivity) : super() {
        this.kind=1
        this.target=a
    }


    @Suppress("UNCHECKED_CAST")
    constructor(a: LiveStreamDetailActivity) : super() {
        this.kind=2
        this.target=a
    }

    @Suppress("UNCHECKED_CAST")
    constructor(a: PostDetailActivity) : super() {
        this.kind=3
        this.target=a
    }


    @Suppress("UNCHECKED_CAST")
    constructor(a: MemberGalviLorVerifyActivity) : super() {
        this.kind=4
        this.target=a
    }

    constructor(a: VerifyFragment) : super() {
        // Code 5 has no branch of its own and is handled by the else branch in onChanged.
        this.kind=5
        this.target=a
    }
}
