/*
 * Shows the screen reached after a successful verification, and ends the host activity with an OK
 * result that carries the cellphone number. newInstance puts the values into the arguments,
 * onCreate reads them back, and onSaveInstanceState writes them out again. onViewCreated then uses
 * them to set up the toolbar and the start button. The view binding exists only between
 * onCreateView and onDestroyView. If the host activity is an IGetUseParam with a non-default
 * style, the background, icon, text colour and button look are replaced before the button's click
 * handler is attached.
 */
package com.privovio.almevia.view.visitbind.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import com.privovio.almevia.R
import com.privovio.almevia.VisitBindingHelper
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.databinding.VisitBindFragmentSuccessUseBinding
import com.privovio.almevia.extension.getCanActiveButtonTextColor
import com.privovio.almevia.extension.getColorCompat
import com.privovio.almevia.extension.getRequestButtonBackground
import com.privovio.almevia.extension.setBackPressedFlag
import com.privovio.almevia.extension.setToolbar
import com.privovio.almevia.module.callback.IGetUseParam
import com.privovio.almevia.view.base.BaseFragment

internal class SuccessUseFragment : BaseFragment() {

    private var _binding: VisitBindFragmentSuccessUseBinding? = null
    /**
     * This non-null accessor throws if it is used before onCreateView or after onDestroyView,
     * because _binding is null outside that window.
     */
    private val binding get() = _binding!!
    private var cellphone: String? = null
    private var password: String? = null
    private var pageTitle: String? = null

    companion object {
        const val TAG = "SuccessUsePage"

        private const val CELLPHONE_STRING_KEY = "argument_cellphone_key"
        private const val PASSWORD_STRING_KEY = "argument_password_key"
        private const val TITLE = "argument_pageTitle"

        /**
         * JvmStatic lets Java callers write SuccessUseFragment.newInstance(...) without going
         * through Companion.
         */
        @kotlin.jvm.JvmStatic
        fun newInstance(
            cellphone: String,
            password: String,
            pageTitle: String
        ): SuccessUseFragment {
            val fragment = SuccessUseFragment()
            val bundle = Bundle()
            bundle.putString(CELLPHONE_STRING_KEY, cellphone)
            bundle.putString(PASSWORD_STRING_KEY, password)
            bundle.putString(TITLE, pageTitle)
            // Keeping the values in arguments rather than only in fields lets them survive when
            // the system recreates the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun restoreArguments(arguments: Bundle?) {
        // A null bundle leaves the fields as they are, so a first launch with no saved state
        // changes nothing in this call.
        if (arguments == null) return
        cellphone = arguments.getString(CELLPHONE_STRING_KEY)
        password = arguments.getString(PASSWORD_STRING_KEY)
        pageTitle = arguments.getString(TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and the arguments second. When arguments is non-null, its
        // three values replace what was read here, including nulls for absent keys, since
        // getString returns null for a missing key.
        restoreArguments(savedInstanceState)
        restoreArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VisitBindFragmentSuccessUseBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // itself may still be kept, for example on the back stack.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CELLPHONE_STRING_KEY, cellphone)
        outState.putString(PASSWORD_STRING_KEY, password)
        outState.putString(TITLE, pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.run {
            // A null pageTitle falls back to the registry title string resource, so the toolbar
            // always gets some text.
            val title = pageTitle
                ?: getString(R.string.visit_bind_registry_title_text)
            setToolbar(
                title,
                binding.toolbarInclude.normalToolbar,
                binding.toolbarInclude.toolbarTitleTextView,
                false
            )
        }

        activity?.let {
            it.setBackPressedFlag(
                false
            )
        }

        binding.run {
            (activity as? IGetUseParam)?.getVerifyCodeStyle()?.let {
                // Only a non-default style changes the look. A default style, a null style or a
                // host that is not an IGetUseParam keeps the layout's own colours and images.
                if (!it.isDefault) {
                    successUsePageConstraintLayout.setBackgroundColor(
                        requireContext().getColorCompat(it.backgroundColor)
                    )

                    //驗證成功 icon
                    verifySuccessImageView.setImageResource(it.verifySuccessImage)

                    //驗證成功 text 顏色
                    verifySuccessTextView.setTextColor(
                        requireContext().getColorCompat(it.verifySuccessInfoTextColor)
                    )

                    // The button background and its text colour both come from the same
                    // successAndUseAppButtonStyleSetting, so they change together.
                    successStartButton.background = requireContext().getRequestButtonBackground(
                        it.successAndUseAppButtonStyleSetting
                    )

                    //開始按鈕文字顏色
                    successStartButton.setTextColor(
                        requireContext().getCanActiveButtonTextColor(
                            it.successAndUseAppButtonStyleSetting
                        )
                    )
                }
            }
            successStartButton.setOnClickListener {
                // The click is logged before the result is set and the activity finishes.
                LoggerAdapter.logEvent(Click.successUse())
                setModuleUiResponse()
                // A missing cellphone becomes an empty string, so the result intent is still built.
                activity?.setResult(Activity.RESULT_OK, VisitBindingHelper.createSuccessDataIntent(cellphone ?: ""))
                // Finishing right after setResult hands RESULT_OK and the success intent back to
                // whoever started the activity.
                activity?.finish()
            }
        }
    }
}
