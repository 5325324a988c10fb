/*
 * Turns each click into an action for the screen it was built with. Every public constructor takes
 * one screen type and pairs it with its own integer tag through the private constructor. onClick
 * switches on that tag and casts the stored owner back to the matching type. Because only those
 * constructors can set the tag, each cast matches the object that was stored. The actions open a
 * screen, pick a photo, send a comment, clear search history, go to password recovery or hide the
 * keyboard.
 */
package app.observer2

import android.view.View
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.view.signaldescription.SignalsDescriptionActivity
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.community.utils.storage.StorageManager
import com.privovio.cunstomgroup.logevent.search.Search
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment
import com.privovio.tools_android.extension.hideKeyBoard

/**
 * The constructor is private so a tag can never be paired with an owner of a different type, and a
 * tag outside 0 to 5 can't occur.
 */
class ActionClickListener private constructor(
    private val action: Int,
    private val owner: Any
) : View.OnClickListener {

    constructor(owner: MainIndexAndFutureFragment) : this(0, owner)

    constructor(owner: com.privovio.community.page.newpost.NewPostActivity) : this(1, owner)

    constructor(owner: WritingDetailActivity) : this(2, owner)

    constructor(owner: SearchFragment) : this(3, owner)

    constructor(owner: LoginFragment) : this(4, owner)

    constructor(owner: RegistryCellphoneFragment) : this(5, owner)

    override fun onClick(v: View?) {
        when(action) {
            // requireContext throws if the fragment is not attached when the click arrives.
            0 -> (owner as MainIndexAndFutureFragment).startActivity(
                SignalsDescriptionActivity.createIntent(
                    owner.requireContext()
                )
            )
            1 -> StorageManager.instance.startGetStoragePhoto(owner as com.privovio.community.page.newpost.NewPostActivity)
            2 -> {
                owner as WritingDetailActivity
                val comment = owner.binding.replyEditText.text.toString()
                // A blank reply is dropped; nothing is logged or sent.
                if (comment.isNotEmpty()) {
                    CommunityLogger.logEvent(CommunityEvent.WritingDetail.SendMessage)
                    owner.viewModel.createComment(comment)
                }
            }
            3 -> {
                owner as SearchFragment
                // The event is logged before the history is cleared, on every click.
                CustomGroupLogger.onEvent(Search.clickClearHistory())
                owner.viewModel.clearHistory()
            }
            4 -> {
                owner as LoginFragment
                // The same event is logged twice, once through each event set.
                LoggerAdapter.logEvent(Click.onLoginGoToForgotPassword())
                LoggerAdapter.logEvent(ClickChinese.onLoginGoToForgotPassword())
                // Each safe call stops the chain on null, so a missing parent activity skips both
                // the callback and the fragment change. When present, the callback runs before the
                // switch.
                owner.parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onGoToForgotPassword()
                owner.parentActivity?.changeFragment(owner, FragmentType.FORGOTPASSWORD)
            }
            // If the fragment is detached, activity is null and nothing happens.
            5 -> (owner as RegistryCellphoneFragment).activity?.hideKeyBoard()
        }
    }
}
