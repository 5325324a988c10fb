/*
 * Routes clicks to one of three fragment kinds, chosen by which constructor built the listener.
 * Each constructor stores a type code with its fragment, and onClick switches on that code and
 * casts the target back. For the purchase fragment it logs analytic events around an asynchronous
 * purchase and sends failures to Crashlytics. For the community fragment it forwards a back press.
 * For the registry-email fragment it also switches on the clicked view's id to reset the email
 * field and request a code, open a policy page, or start Facebook or Google registration through
 * the host activity's login module.
 */
package app.ui2

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.view.purchase.iap.IapFragment
import com.privovio.community.page.main.CommunityMainFragment
import com.privovio.almevia.R
import com.privovio.almevia.extension.setRegistryNormalBackgroundDrawable
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.web.WebFragment
import com.privovio.tools_android.extension.gone
import com.google.firebase.crashlytics.FirebaseCrashlytics
import login.registry.FacebookLoginCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so clickType always matches the runtime type of target, and
 * the casts in onClick rely on that pairing.
 */
class FragmentClickListener private constructor(private val clickType: Int, private val target: Any) :
    View.OnClickListener {

    companion object {
        /**
         * Type codes held in clickType; each one is set only by its matching secondary constructor
         * below.
         */
        const val IAP = 0

        const val COMMUNITY_FRAGMENT = 1

        const val REGISTER_FRAGMENT = 2
    }

    /**
     * purchase
     */
    constructor(target: IapFragment): this(IAP, target)
    /**
     * community
     */
    constructor(target: CommunityMainFragment): this(COMMUNITY_FRAGMENT, target)

    /**
     * register
     */
    constructor(target: RegistryEmailFragment): this(REGISTER_FRAGMENT, target)

    /**
     * Only the REGISTER_FRAGMENT branch looks at the clicked view's id; the other two branches act
     * the same for any view.
     */
    override fun onClick(v: View) {
        when (clickType) {
            IAP -> {
                // The bare cast smart-casts target to IapFragment for the rest of this branch; it
                // cannot fail, because only the IapFragment constructor sets IAP.
                target as IapFragment
                CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseButton_063")
                // The purchase runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed before it completes.
                target.lifecycleScope.launch {
                    val result = target.viewModel.purchase(target.requireActivity())
                    val error = result.exceptionOrNull()
                    // Success is logged only when the Result holds MOBILE or COMPUTER; a
                    // successful Result holding any other value, or null, is logged as a failure
                    // but is not sent to Crashlytics.
                    if (error == null) {
                        when (result.getOrNull()) {
                            EnRuFutureAuthorizationType.MOBILE,
                            EnRuFutureAuthorizationType.COMPUTER -> CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseSuccess_063")

                            else -> CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseFail_063")
                        }
                    } else {
                        // A failed Result is both logged as a failure event and reported to
                        // Crashlytics with its exception.
                        CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseFail_063")
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }
                }
            }
            // The safe call means the click does nothing when no back press listener is set.
            COMMUNITY_FRAGMENT -> {
                (target as CommunityMainFragment).backPressListener?.onCommunityMainBackPress()
            }
            REGISTER_FRAGMENT -> {
                target as RegistryEmailFragment
                when(v.id) {
                    R.id.next_step_button -> {
                        // Show Normal
                        run {
                            // return@run leaves only this block, so when the host isn't
                            // AlmeViaMainActivity or has no registerStyleSetting, the restyling is
                            // skipped but the verify code request below still runs.
                            val activity =
                                target.activity as? AlmeViaMainActivity ?: return@run
                            val setting = activity.registerStyleSetting ?: return@run
                            target.binding.emailAccountErrorInfoTextView.gone()
                            target.binding.registryEmailAccountEditText.setRegistryNormalBackgroundDrawable(
                                setting.editTextBackgroundColor,
                                setting.editTextBorderColor,
                                setting.editTextBorderWidth
                            )
                        }

                        // request verify code
                        val account = target.binding.registryEmailAccountEditText.text.toString()
                        // The field's text is passed as-is as the account id.
                        target.viewModel.requestVerifyCode(accountId = account)
                    }
                    R.id.service_license_text_textView -> {
                        // Both policy links open a WebFragment through the host; nothing happens
                        // unless the host is a AlmeViaMainActivity.
                        val activity = target.activity as? AlmeViaMainActivity
                        activity?.let {
                            val webUrl = target.getString(R.string.almevia_service_policy_url)
                            val webTitle = target.getString(R.string.almevia_service_web_page_title)
                            val webFragment = WebFragment.newInstance(webUrl,webTitle)
                            activity.changeFragment(target, webFragment, "WebFragment")
                        }
                    }
                    // Works like the service link above, but uses the privacy policy URL and title
                    // resources.
                    R.id.privacy_license_text_textView -> {
                        val activity = target.activity as? AlmeViaMainActivity
                        activity?.let {
                            val webUrl = target.getString(R.string.almevia_privacy_policy_url)
                            val webTitle = target.getString(R.string.almevia_privacy_web_page_title)
                            val webFragment = WebFragment.newInstance(webUrl,webTitle)
                            activity.changeFragment(target, webFragment, "WebFragment")
                        }
                    }
                    R.id.fb_sign_in_constraintLayout -> {
                        //Log
                        LoggerAdapter.logEvent(event = Click.onRegisterForFacebook())
                        // Facebook clicks log a second event from the Chinese event set; the
                        // Google branch below logs only the English one.
                        LoggerAdapter.logEvent(event = ClickChinese.onRegisterForFacebook())

                        //facebook response set and login type setting
                        val activity = target.activity as? AlmeViaMainActivity
                        activity?.let {
                            // These calls finish before the coroutine below is launched, so the
                            // responder and the register and login types are set before
                            // FacebookLoginCoroutine runs.
                            activity.loginModule.setUiResponser(responser = target)

                            activity.loginModule.registerManager.setRegisterType(registerType = RegisterType.FACEBOOK)
                            activity.loginModule.loginManager.setLoginType(type = LoginType.FACEBOOK_REGISTER)
                        }

                        // Launched in the view lifecycle scope, so the Facebook flow is cancelled
                        // when the fragment's view is destroyed, not only when the fragment is.
                        target.viewLifecycleOwner.lifecycleScope.launch {
                            FacebookLoginCoroutine(activity)
                        }
                    }
                    // Mirrors the Facebook branch with the GOOGLE types, except that sign-in is
                    // started by the view model instead of a coroutine launched here.
                    R.id.google_sign_in_constraintLayout -> {
                        //Log
                        LoggerAdapter.logEvent(event = Click.onRegisterForGoogle())

                        //google response set and login type setting
                        val activity = target.activity as? AlmeViaMainActivity
                        activity?.let {
                            activity.loginModule.setUiResponser(responser = target)

                            activity.loginModule.registerManager.setRegisterType(registerType = RegisterType.GOOGLE)
                            activity.loginModule.loginManager.setLoginType(type = LoginType.GOOGLE_REGISTER)
                        }

                        // The fragment itself is handed to the view model, which runs the Google
                        // sign-in.
                        target.viewModel.googleSignIn(fragment = target)
                    }
                }
            }
        }
    }
}
