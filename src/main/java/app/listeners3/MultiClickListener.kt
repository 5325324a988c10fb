/*
 * One click listener serves three screens, chosen by the constructor that builds it: the live
 * stream detail activity, the cellphone registration fragment and the verify fragment. Each public
 * constructor stores a fixed type code with its target. onClick switches on that code, casts the
 * target back, then dispatches on the clicked view id. Views whose id is not listed in a branch do
 * nothing, except in the verify branch, which ignores the id.
 */
package app.listeners3

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.community.R
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.utils.storage.StorageManager
import com.privovio.almevia.R as AlmeViaR
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.privovio.almevia.view.web.WebFragment
import kotlinx.coroutines.launch
import login.registry.FacebookLogin

/**
 * The constructor is private, so type and target only ever arrive as a matched pair from the three
 * public constructors, which keeps the casts in onClick valid.
 */
class MultiClickListener private constructor(val type: Int, val target: Any) : View.OnClickListener {

    constructor(activity: LiveStreamDetailActivity) : this(0, activity)

    constructor(fragment: RegistryCellphoneFragment) : this(1, fragment)

    constructor(fragment: VerifyFragment) : this(2, fragment)

    override fun onClick(v: View) {
        when(type) {


            0/*LiveStreamDetailActivity*/ -> {
                val liveStreamDetailActivity = target as LiveStreamDetailActivity
                when (v.id) {
                    R.id.back_imageView -> liveStreamDetailActivity.finish()
                    R.id.sticker_toggleButton -> liveStreamDetailActivity.hideKeyBoard()
                    R.id.message_editText -> liveStreamDetailActivity.clearStickerToggle()
                    R.id.photo_imageView -> liveStreamDetailActivity.run {
                        StorageManager.instance.startGetStoragePhoto(liveStreamDetailActivity)
                    }
                    R.id.reply_send_imageView -> {
                        // Sends the text as typed, without trimming: whitespace-only input such as
                        // "   " is dropped, while " hi " is sent with its spaces.
                        val content = liveStreamDetailActivity.binding.messageEditText.text.toString()

                        if (!content.isBlank()) {
                            liveStreamDetailActivity.viewModel.sendText(content = content)
                        }
                    }
                }
            }



            /*RegistryCellphoneFragment*/1 -> {
                val registryCellphoneFragment = target as RegistryCellphoneFragment
                when (v.id) {
                    AlmeViaR.id.privacy_license_text_textView -> {
                        // If the fragment has no parent activity the tap does nothing; otherwise
                        // the privacy policy page replaces this fragment under the tag
                        // "WebFragment".
                        registryCellphoneFragment.parentActivity?.run {
                            val url = registryCellphoneFragment.getString(AlmeViaR.string.almevia_privacy_policy_url)
                            val title = registryCellphoneFragment.getString(AlmeViaR.string.almevia_privacy_web_page_title)
                            changeFragment(
                                    oldFragment = registryCellphoneFragment, newFragment = WebFragment.newInstance(
                                    url = url, title = title), newTag = "WebFragment")
                        }
                    }
                    AlmeViaR.id.next_step_button -> {
                        // The non-null assertion throws if the binding has already been cleared,
                        // for example when a tap arrives after the view is destroyed.
                        val viewBinding = registryCellphoneFragment._binding!!
                        // Resets the error text and the normal background first, so an error shown
                        // by an earlier tap disappears once the number passes the check.
                        viewBinding.cellphoneAccountErrorInfoTextView.visibility = View.GONE
                        viewBinding.cellphoneAccountEditTextBackgroundTextView.background = 
                                Tools.getEditTextBackgroundDrawable(context = registryCellphoneFragment.requireContext(), 
                                drawableResourceId = AlmeViaR.drawable.shape_edittext_normal_background,
                                backgroundColorResourceId = registryCellphoneFragment.parentActivity?.registerStyleSetting?.editTextBackgroundColor ?: android.R.color.white
                            )
                        registryCellphoneFragment.highlightEditText(viewBinding.cellphoneAccountEditTextBackgroundTextView)
                        var needSendVerifyCodeApi = true
                        if (!Tools.isPhone(viewBinding.registryCellphoneAccountEditText.text.toString())) {
                            viewBinding.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE
                            //判斷edit text 的border是否該顯示紅色 依據錯誤的狀況決定要不要顯示紅色
                            val borderDrawable = viewBinding.cellphoneAccountEditTextBackgroundTextView.background?.mutate() as? GradientDrawable
                            borderDrawable?.run {
                                setColor(Tools.getXmlColorResource(colorResourceId = registryCellphoneFragment.parentActivity?.registerStyleSetting?.editTextBackgroundColor ?: android.R.color.white, context = registryCellphoneFragment.requireContext()))
                                // The error border width is read in pixels and truncated to an
                                // int. The border colour falls back to the library error colour
                                // when no style setting exists.
                                setStroke(registryCellphoneFragment.resources.getDimension(AlmeViaR.dimen.almevia_editText_error_border_width).toInt(),
                                    Tools.getXmlColorResource(colorResourceId = registryCellphoneFragment.parentActivity?.registerStyleSetting?.editTextInvalidBorderColor ?: AlmeViaR.color.almevia_editText_error_color, context = registryCellphoneFragment.requireContext()))
                            }
                            needSendVerifyCodeApi = false
                        }
                        if (needSendVerifyCodeApi) {
                            // Strips every run of non-digits before the request, so "0912-345 678"
                            // becomes "0912345678".
                            val phone = viewBinding.registryCellphoneAccountEditText.text.toString().replace("\\D+".toRegex(), "")
                            registryCellphoneFragment.registryViewModel.requestVerifyCode(phone = phone)
                        }
                    }
                    AlmeViaR.id.fb_sign_in_constraintLayout -> {
                        // Logs the click in both the English and Chinese event sets, then records
                        // FACEBOOK as the register type and FACEBOOK_REGISTER as the login type
                        // before sign-in starts.
                        LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                        LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())
                        registryCellphoneFragment.setModuleUiResponse()
                        registryCellphoneFragment.parentActivity?.loginModule?.registerManager?.setRegisterType(registerType = RegisterType.FACEBOOK)
                        registryCellphoneFragment.setLoginType(loginType = LoginType.FACEBOOK_REGISTER)
                        // Launched in the view lifecycle scope, so the coroutine is cancelled when
                        // the fragment's view is destroyed.
                        registryCellphoneFragment.viewLifecycleOwner.lifecycleScope.launch {
                            FacebookLogin(loginFragment = registryCellphoneFragment)
                        }
                    }
                    AlmeViaR.id.google_sign_in_constraintLayout -> {
                        LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                        registryCellphoneFragment.setModuleUiResponse()
                        registryCellphoneFragment.parentActivity?.loginModule?.registerManager?.setRegisterType(registerType = RegisterType.GOOGLE)
                        registryCellphoneFragment.setLoginType(loginType = LoginType.GOOGLE_REGISTER)
                        // Uses the same setup as the Facebook path with the Google types, but
                        // hands the sign-in itself to the view model.
                        registryCellphoneFragment.registryViewModel.googleSignIn(fragment = registryCellphoneFragment)
                    }
                }
            }



            /*VerifyFragment*/else -> {
                (target as VerifyFragment).run {
                    // Any click on a view using this listener resends the verification code with
                    // the fragment's current country code and cellphone.
                    verifyViewModel.reSendGetVerifyCode(countryCode = countryCode,
                                                        cellphone = cellphone)
                }
            }
        }
    }
}
