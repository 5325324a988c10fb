/*
 * Shows a forgot-password screen with a cellphone tab and an email tab, built from paired resource
 * arrays. Each tab's tag decides which input is visible and which check runs when the send button
 * is pressed. A shared text watcher enables the button while the active input is non-empty and
 * reformats the phone number. A valid input goes to the view model, whose getVerifyCodeEvent
 * either opens the verify page or shows a dialog. The dialog's confirm, dismiss and cancel
 * callbacks report the outcome through the parent activity's login module. The custom style is
 * applied only when the activity supplies a non-default ForgotPasswordStyleSetting.
 */
package com.privovio.almevia.view.forgotpassword

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.privovio.almevia.R
import com.privovio.almevia.databinding.FragmentForgorpasswordAlmeviaBinding
import com.privovio.almevia.extension.reformatPhone
import com.privovio.almevia.module.adapter.CustomSpinnerAdapter
import com.privovio.almevia.module.style.ForgotPasswordStyleSetting
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.privovio.almevia.di.ForgotPasswordQualifier
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.forgotpassword.data.GetVerifyCodeEvent
import com.privovio.almevia.view.verifycode.VerifyFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * use for user forgot password to get verify code via cellphone or email
 * [根據使用者給予的手機號碼或信箱進行搜尋並且回傳驗證碼至指定的手機或信箱]
 */
class ForgotPasswordFragment :
    BaseFragment(),
    TabLayout.OnTabSelectedListener,
    AdapterView.OnItemSelectedListener,
    TextWatcher,
    View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. The many binding!! calls hold only while
     * the view exists, and posted callbacks use binding? because they may run after it is cleared.
     */
    private var _binding: FragmentForgorpasswordAlmeviaBinding? = null
    /**
     * Nullable on purpose, so callers outside the view's lifetime get null rather than an
     * exception.
     */
    internal val binding get() = _binding
    private val viewModel by viewModel<ForgotPasswordViewModel>()
    /**
     * The tab whose input onClick reads. It is set in onTabSelected and onTabReselected, and while
     * it is null onClick does nothing.
     */
    private var currentTab: TabLayout.Tab? = null
    /**
     * Read from string resources in onViewCreated before the tab listener is registered, so the
     * tab callbacks never see them uninitialized.
     */
    private lateinit var cellphoneTag: String
    private lateinit var emailTag: String


    /**
     * confirm click of the result dialog, leave the page when the verify code request succeeded
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // Only a successful forgot-password request pops this page. A wrong-format dialog uses
        // ApiAction.DEFAULT and so leaves the user on the page.
        if (isSuccess && (apiAction == ApiAction.FORGOT_PASSWORD_CELLPHONE || apiAction == ApiAction.FORGOT_PASSWORD_EMAIL)) {
            activity?.supportFragmentManager?.popBackStack()
        }
        // The result is reported on every confirm, whether or not the page was popped.
        notifyForgotPasswordResult(loginType, isSuccess, errorCode)
    }

    /**
     * Dismissing the dialog reports the same result but never leaves the page.
     */
    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyForgotPasswordResult(loginType, isSuccess, errorCode)
    }

    /**
     * Cancel behaves like dismiss: it reports the result and stays.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyForgotPasswordResult(loginType, isSuccess, errorCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToParent, because the fragment manager adds the returned view
        // itself.
        _binding = FragmentForgorpasswordAlmeviaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the binding is dropped here to stop it
        // holding the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the keyboard on any touch of the page background. Returning false leaves the
        // touch to normal handling.
        view.setOnTouchListener { _, _ ->
            AlmeViaCommandMethod.closeKeyBoard(requireActivity())
            false
        }
        //toolbar setting
        AlmeViaCommandMethod.setToolbar(getString(R.string.almevia_forgotPassword_title_text),
            parentActivity,
            binding!!.toolbarInclude.normalToolbar,
            binding!!.toolbarInclude.toolbarTitleTextView)
        //get current module style
        val forgotPasswordStyleSetting = parentActivity?.forgotPasswordStyleSetting

        //apply forgot password style setting
        if(forgotPasswordStyleSetting != null && !forgotPasswordStyleSetting.isDefault){
            // Everything up to the end of this block runs only for a non-default style, so default
            // layouts keep their XML colors.
            binding!!.forgotPasswordPageConstraintLayout.setBackgroundResource(forgotPasswordStyleSetting.backgroundColor)
            binding!!.toolbarInclude.toolbarTitleTextView.setTextColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.titleColor, requireContext()))
            binding!!.pageInfoTextView.setTextColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.pageInfoTextColor, requireContext()))

            binding!!.forgotPasswordTabLayout.setSelectedTabIndicatorColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.tabIndicatorColor, requireContext()))

            // mutate() gives this view its own copy of the drawable, so recoloring does not affect
            // other views sharing the resource. A background that is not a GradientDrawable skips
            // both the color and the stroke.
            val backgroundDrawable = (binding!!.forgotPasswordTabLayout.background.mutate() as? GradientDrawable).apply {
                this?.color = ColorStateList.valueOf(Tools.getXmlColorResource(forgotPasswordStyleSetting.unselectedTabBackground, requireContext()))
            }
            // The border width dimension is converted to pixels and truncated to an int.
            backgroundDrawable?.setStroke(resources.getDimension(forgotPasswordStyleSetting.tabBorderWidth).toInt(), ColorStateList.valueOf(Tools.getXmlColorResource(forgotPasswordStyleSetting.tabBorderColor, requireContext())))

            // Posted so it runs after layout. Example: a 40px layout height with a 1px border
            // gives an indicator height of 40 - 1*4 = 36px.
            binding!!.forgotPasswordTabLayout.post {
                // Indicator height is the tab layout height minus four border widths.
                binding?.forgotPasswordTabLayout?.setSelectedTabIndicatorHeight(
                    (resources.getDimension(R.dimen.almevia_forgotPassword_tablayout_height) -
                        resources.getDimension(forgotPasswordStyleSetting.tabBorderWidth) * 4).toInt()
                )
            }
            // Text and hint colors go to both inputs.
            applyEditTextColors(binding!!.forgotPasswordEmailEditText, forgotPasswordStyleSetting)
            applyEditTextColors(binding!!.forgotPasswordCellphoneEditText, forgotPasswordStyleSetting)
            (binding!!.forgotPasswordEmailEditText.background.mutate() as? GradientDrawable)?.setColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.editTextBackgroundColor, requireContext()))
            // The email field gets its border directly.
            Tools.setEditTextBorderColorAndWidth(resources, requireContext(), binding!!.forgotPasswordEmailEditText, forgotPasswordStyleSetting.editTextBorderColor, forgotPasswordStyleSetting.editTextBorderWidth)
            (binding!!.forgotPasswordCellphoneEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.editTextBackgroundColor, requireContext()))
            // The cellphone border goes on the background TextView behind the number field, not on
            // the EditText itself.
            Tools.setEditTextBorderColorAndWidth(resources, requireContext(), binding!!.forgotPasswordCellphoneEditTextBackgroundTextView, forgotPasswordStyleSetting.editTextBorderColor, forgotPasswordStyleSetting.editTextBorderWidth)
            // Colors the divider between the country code spinner and the number.
            binding!!.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(forgotPasswordStyleSetting.countryCodeSeparateLineColor)

            // Background and text color both come from the nested next-step button style.
            binding!!.sendRequestButton.background = Tools.getRequestButtonBackground(requireContext(), forgotPasswordStyleSetting.nextStepButtonStyleSetting)
            binding!!.sendRequestButton.setTextColor(Tools.getRequestButtonTextColor(requireContext(), forgotPasswordStyleSetting.nextStepButtonStyleSetting))
        }

        //keyboard action of the edit texts
        val sendOnDone = TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding!!.sendRequestButton.isEnabled) {
                // The keyboard's Done key sends through the same path as a tap, and only while the
                // button is enabled. Returning true consumes the action; false leaves the default
                // Done handling.
                binding!!.sendRequestButton.performClick()
                true
            } else {
                // Covers every other action, and also Done while the input is empty.
                false
            }
        }
        // One listener is shared by both inputs, so Done works on whichever tab is showing.
        binding!!.forgotPasswordEmailEditText.setOnEditorActionListener(sendOnDone)
        binding!!.forgotPasswordCellphoneEditText.setOnEditorActionListener(sendOnDone)

        cellphoneTag = getString(R.string.almevia_cellphone_tabItem_tag)
        emailTag = getString(R.string.almevia_email_tabItem_tag)
        // Tags and titles are paired by index, so the titles array needs at least as many entries
        // as the tags array.
        var tabTagsArray = resources.getStringArray(R.array.forgotPassword_tab_tags_almevia)
        var tabTitlesArray = resources.getStringArray(R.array.forgotPassword_tabItem_titles_almevia)

        //build the tablayout content
        //建立 tablayout
        for ((currentIndex, tagItem) in tabTagsArray.withIndex()) {
            // TabLayout puts the tab's text into the android.R.id.text1 view of the custom layout.
            // setTabTextColor relies on the same id.
            val tab = binding!!.forgotPasswordTabLayout.newTab().apply {
                this.setCustomView(R.layout.layout_forgotpassword_tabitem_loginlirary)
                this.text = tabTitlesArray[currentIndex]
                this.tag = tagItem
            }
            // Every tab starts with the unselected color. The selected color is applied later by
            // the tab callbacks.
            tab.customView?.findViewById<TextView>(android.R.id.text1)?.let {
                val unselectedColor = forgotPasswordStyleSetting?.unselectedTabTextColor ?: R.color.almevia_forgot_password_unselected_tabTextColor
                it.setTextColor(Tools.getXmlColorResource(unselectedColor, requireContext()))
            }
            // TabLayout selects the first tab added on its own. That happens here, before this
            // fragment is registered as listener.
            binding!!.forgotPasswordTabLayout.addTab(tab)
        }
        //修改tab的layout
        val tabLayout = binding!!.forgotPasswordTabLayout
        // The first child of a TabLayout is its internal strip holding the tab views. If it is not
        // a ViewGroup, padding is skipped.
        val tabStrip = tabLayout.getChildAt(0)
        var tabStripGroup = tabStrip as? ViewGroup
        tabStripGroup?.let {
            val itemCount = it.childCount
            if (itemCount == 0)
                return@let
            for (tabItemIndex in 0 until itemCount) {
                tabStripGroup.getChildAt(tabItemIndex)?.apply {
                    // Padding is the border width in pixels, truncated and then times four.
                    // Example: 1.5px truncates to 1, giving 4px. The first tab gets start padding
                    // and every other tab gets end padding.
                    val currentPaddingDimen = forgotPasswordStyleSetting?.tabBorderWidth ?: R.dimen.almevia_forgotPassword_tabLayout_background_borderWidth
                    when (tabItemIndex) {
                        //0(left) - paddingStart use currentPaddingDimen * 4
                        0 -> setPadding(this@ForgotPasswordFragment.resources.getDimension(currentPaddingDimen).toInt() * 4, 0, 0, 0)
                        //paddingEnd use currentPaddingDimen * 4
                        itemCount -> setPadding(0, 0, this@ForgotPasswordFragment.resources.getDimension(currentPaddingDimen).toInt() * 4, 0)
                        //other - paddingEnd use currentPaddingDimen * 4
                        else -> setPadding(0, 0, this@ForgotPasswordFragment.resources.getDimension(currentPaddingDimen).toInt() * 4, 0)
                    }
                }
            }

        }
        // Registered after the tabs were added, so the first tab's automatic selection is never
        // reported to onTabSelected.
        binding!!.forgotPasswordTabLayout.addOnTabSelectedListener(this)
        //select the first tab
        if (tabTagsArray.isNotEmpty()) {
            // The first tab is already selected, so this call reaches onTabReselected, not
            // onTabSelected. That is why onTabReselected also sets currentTab and the selected
            // text color.
            binding!!.forgotPasswordTabLayout.getTabAt(0)?.select()
        }

        //update the country code list with the country code strings and drawables
        val countryCodeStringArray = resources.getStringArray(R.array.cellphone_countryCodes_almevia)
        // A TypedArray has to be recycled after use, which happens just below.
        val cellphoneDrawablesTypeArray = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
        // Built in the same order as the country code strings. Entries whose drawable is null are
        // left out of the list.
        val drawableList = mutableListOf<Drawable>().apply {
            countryCodeStringArray.forEachIndexed { index, _ ->
                cellphoneDrawablesTypeArray.getDrawable(index)?.let { this.add(it) }
            }
        }
        cellphoneDrawablesTypeArray.recycle()


        val countryCodeAdapter =
            CustomSpinnerAdapter(requireContext(),
                R.layout.textview_countrycode_spinner_item_almevia,
                android.R.id.text1,
                countryCodeStringArray, drawableList)
        countryCodeAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_almevia)
        binding!!.cellphoneCountryCodeSpinner.adapter = countryCodeAdapter
        binding!!.cellphoneCountryCodeSpinner.onItemSelectedListener = this
        // Posted so the spinner's selected view exists. It applies the icon and text color to the
        // item shown at start.
        binding!!.cellphoneCountryCodeSpinner.post {
            binding?.cellphoneCountryCodeSpinner?.let { onItemSelected(it, it.selectedView, it.selectedItemPosition, 0) }
        }

        //disable the cellphone area spinner set, if the list only have one item
        //spinner list 如果只有一個選項的話，按下去鎖住
        if (countryCodeStringArray.size == 1)
            // With a single country code there is nothing to choose, so the spinner is locked.
            binding!!.cellphoneCountryCodeSpinner.isEnabled = false

        //init(observer the viewModel event)
        //viewModel初始化(監聽事件)
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GetVerifyCodeEvent.CellphoneSuccess -> {
                    LoggerAdapter.logEvent(Write.phoneNumberForForgotPassword())
                    openVerifyPage(ForgotPasswordQualifier.CELLPHONE.value, event.account, R.string.almevia_forgot_password_cellphone_title)
                }
                is GetVerifyCodeEvent.EmailSuccess -> {
                    LoggerAdapter.logEvent(Write.emailForForgotPassword())
                    openVerifyPage(ForgotPasswordQualifier.EMAIL.value, event.account, R.string.almevia_forgot_password_email_title)
                }
                is GetVerifyCodeEvent.CellphoneFailure -> showCustomDialog(event.code, ApiAction.FORGOT_PASSWORD_CELLPHONE)
                is GetVerifyCodeEvent.EmailFailure -> showCustomDialog(event.code, ApiAction.FORGOT_PASSWORD_EMAIL)
            }
        }

        // The fragment handles its own button click in onClick.
        binding!!.sendRequestButton.setOnClickListener(this)

        //focus on the inputText and show the keyboard
        AlmeViaCommandMethod.showKeyBoard(requireActivity(), binding!!.forgotPasswordCellphoneEditText)
    }

    /**
     * Closes the keyboard, registers the SMS consent receiver and opens the verify page for the
     * account the code was sent to.
     */
    private fun openVerifyPage(qualifier: String, account: String, @StringRes title: Int) {
        // Nothing happens if the fragment is no longer attached to an activity.
        activity?.let {
            AlmeViaCommandMethod.closeKeyBoard(it)
            (activity as? IHandleSmsBroadcast)?.let { broadcast -> SmsVerifyUtil.registerSmsConsentReceiver(broadcast) }
            // Created with parentFragmentManager, and the result of the title resource is passed
            // as a string.
            val verifyFragment = VerifyFragment.createFragment(parentFragmentManager, qualifier, account, getString(title))
            (activity as? AlmeViaMainActivity)?.changeFragment(this, verifyFragment, "VerifyFragment")
        }
    }

    private fun verifyPhoneAndRequestCode(phoneString: CharSequence) {
        // The string arrives already stripped to digits by onClick. A wrong format shows a dialog
        // with ApiAction.DEFAULT and makes no request.
        if (Tools.isPhone(phoneString)) {
            viewModel.getSmsVerifyCode(phoneString.toString())
        } else {
            showCustomDialog(EventCode.WRONG_FORMAT, ApiAction.DEFAULT)
        }
    }

    private fun verifyEmailAndRequestCode(emailString: CharSequence) {
        // An invalid address only shows the wrong-format dialog, and no request is sent.
        if (Tools.isEmail(emailString)) {
            viewModel.getEmailVerifyCode(emailString.toString())
        } else {
            showCustomDialog(EventCode.WRONG_FORMAT, ApiAction.DEFAULT)
        }
    }

    private fun updateSendButtonState(editable: Editable?) {
        // Example: null or "" gives false and disables the button, while any single character
        // enables it.
        val isInputExist = if (editable == null || editable.isEmpty()) {
            false
        } else {
            true
        }

        binding!!.sendRequestButton.isEnabled = isInputExist
    }

    override fun onResume() {
        //註冊 edittext 監聽事件 (onTextChanged)
        binding!!.forgotPasswordEmailEditText.addTextChangedListener(this)
        binding!!.forgotPasswordCellphoneEditText.addTextChangedListener(this)
        super.onResume()
    }

    override fun onPause() {
        //unregister  edittext 監聽事件 (onTextChanged)
        binding!!.forgotPasswordEmailEditText.removeTextChangedListener(this)
        binding!!.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        //close keyBoard
        AlmeViaCommandMethod.closeKeyBoard(requireActivity())
        super.onPause()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Both inputs share this watcher, so an edit in the email field also runs the phone
        // reformat below.
        updateSendButtonState(s)
        //format the cellphone number
        //phone number display 格式化
        binding!!.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        binding!!.forgotPasswordCellphoneEditText.reformatPhone()
        binding!!.forgotPasswordCellphoneEditText.addTextChangedListener(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab == null)
            return
        // Also reached for the first tab at start-up, as noted where the first tab is selected.
        currentTab = tab
        val activity = parentActivity

        val setTabTextColor = activity?.forgotPasswordStyleSetting?.selectedTabTextColor ?: R.color.almevia_forgot_password_selected_tabTextColor
        setTabTextColor(tab, Tools.getXmlColorResource(setTabTextColor, requireContext()))
    }

    /**
     * when tabLayout selected, need to execute the relative tag work
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tags are compared by equality. A tab matching neither tag only gets the color update,
        // and currentTab stays as it was.
        if (tab?.tag == cellphoneTag) {
            binding!!.cellphoneEditGroup.visibility = View.VISIBLE
            // The button state is recomputed from the newly shown input, because it was last set
            // by the other tab's text.
            updateSendButtonState(binding!!.forgotPasswordCellphoneEditText.text)
            // The keyboard is posted so it opens after the group has become visible.
            binding!!.cellphoneEditGroup.post {
                binding?.forgotPasswordCellphoneEditText?.let { AlmeViaCommandMethod.showKeyBoard(requireActivity(), it) }
            }
            currentTab = tab
        } else if (tab?.tag == emailTag) {
            binding!!.forgotPasswordEmailEditText.visibility = View.VISIBLE
            updateSendButtonState(binding!!.forgotPasswordEmailEditText.text)
            binding!!.forgotPasswordEmailEditText.post {
                binding?.forgotPasswordEmailEditText?.let { AlmeViaCommandMethod.showKeyBoard(requireActivity(), it) }
            }
            currentTab = tab
        }
        val setTabTextColor = parentActivity?.forgotPasswordStyleSetting?.selectedTabTextColor ?: R.color.almevia_forgot_password_selected_tabTextColor
        setTabTextColor(tab, Tools.getXmlColorResource(setTabTextColor, requireContext()))
    }

    /**
     * unselected, use for update the textView color to default
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // The input of the tab being left is hidden. Its text is kept for when the tab is selected
        // again.
        AlmeViaCommandMethod.closeKeyBoard(requireActivity())
        if (tab?.tag == cellphoneTag) {
            binding!!.cellphoneEditGroup.visibility = View.GONE
        } else if (tab?.tag == emailTag) {
            binding!!.forgotPasswordEmailEditText.visibility = View.GONE
        }
        val setTabTextColor = parentActivity?.forgotPasswordStyleSetting?.unselectedTabTextColor ?: R.color.almevia_forgot_password_unselected_tabTextColor
        setTabTextColor(tab, Tools.getXmlColorResource(setTabTextColor, requireContext()))
    }


    override fun onClick(v: View?) {
        // Pressing the button before any tab is recorded does nothing.
        currentTab ?: return
        val tabTag = currentTab?.tag
        when (tabTag) {
            // Non-digits are removed before validation. Example: "(02) 1234-5678" becomes
            // "0212345678".
            cellphoneTag -> verifyPhoneAndRequestCode(
                binding!!.forgotPasswordCellphoneEditText.text.toString().replace("\\D+".toRegex(), ""))
            emailTag -> verifyEmailAndRequestCode(binding!!.forgotPasswordEmailEditText.text.toString())
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * user select the cellphone area spinner item, need to update the currentDrawable on the textview
     * [使用者選取城市的項目，更新textView的currentDrawable]
     * @param parent current spinner
     * @param view textView
     * @param position currentPosition of spinner selection
     * @param id id of the item
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the drawable array directly, which is in the same order as the
        // country code strings. The array is obtained and recycled on every selection.
        val drawables = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_almevia)
        // The drawable is read before the array is recycled below.
        val drawable = drawables.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        (view as? TextView)?.let {
            // The text color is reapplied on each selection, because the spinner may hand back a
            // fresh view.
            val textColorResId = parentActivity?.forgotPasswordStyleSetting?.countryCodeTextColor ?: R.color.almevia_countryCode_spinner_textColor
            it.setTextColor(Tools.getXmlColorResource(textColorResId, requireContext()))
        }
        drawables.recycle()
    }

    /**
     * notify the forgot password result
     */
    private fun notifyForgotPasswordResult(type: LoginType, isSuccess: Boolean, code: ErrorCode?) {
        // Every link in this chain is nullable. If any is missing, the result is dropped silently.
        parentActivity?.loginModule?.forgotPasswordManager?.onForgotPasswordResultListener?.onForgotPasswordComplete(type, isSuccess, code)
    }

    /**
     *  apply editText style setting
     */
    private fun applyEditTextColors(text: EditText, forgotPasswordStyleSetting: ForgotPasswordStyleSetting) {
        // The colors are resource ids resolved against the current context.
        text.setTextColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.editTextTextColor, requireContext()))
        text.setHintTextColor(Tools.getXmlColorResource(forgotPasswordStyleSetting.editTextHintTextColor, requireContext()))
    }

    private fun setTabTextColor(tab: TabLayout.Tab?, textColor: Int) {
        // A null tab, which the listener interface allows, is ignored.
        tab ?: return
        // Tabs without a custom view, or whose view has no text1 child, are left unchanged.
        tab.customView?.findViewById<TextView>(android.R.id.text1)?.let {
            it.setTextColor(textColor)
        }
    }
    companion object {
        const val TAG = "ForgotPassword"
        /**
         * Takes no arguments. Everything the page needs comes from resources and the parent
         * activity.
         */
        fun newInstance(): ForgotPasswordFragment = ForgotPasswordFragment()
    }
}
