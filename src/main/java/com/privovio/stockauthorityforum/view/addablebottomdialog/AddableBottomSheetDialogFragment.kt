/*
 * Bottom sheet dialog that shows one button for each ButtonSetting in a vertical layout with
 * dividers. Builder collects the settings and two color resource ids, newInstance stores them in
 * the fragment arguments, and onCreateDialog reads them back to build the buttons. A button click
 * starts a transaction that removes this fragment, applies LaunchSendButtonTypeLambda for that
 * setting, and then dismisses. articleMoreActionViewModel is resolved lazily from the parent
 * fragment or else the activity, so the host shares the same CommonViewModel instance.
 */
package com.privovio.stockauthorityforum.view.addablebottomdialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.di.ARTICLE_CLICK_MORE_ACTION
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.ext.android.getViewModel

@ExperimentalCoroutinesApi
@FlowPreview
internal class AddableBottomSheetDialogFragment : BottomSheetDialogFragment() {

    // Shared with the parent fragment if there is one, otherwise with the activity
    internal val articleMoreActionViewModel: CommonViewModel<ClickBottomSheetButtonIntent> by lazy {
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment, which sends the lookup to the activity-scoped view model with the same
        // qualifier.
        try {
            val fragment = requireParentFragment()
            fragment.getViewModel<CommonViewModel<ClickBottomSheetButtonIntent>>(ARTICLE_CLICK_MORE_ACTION)
        } catch (e: IllegalStateException) {
            val activity = requireActivity()
            activity.getViewModel<CommonViewModel<ClickBottomSheetButtonIntent>>(ARTICLE_CLICK_MORE_ACTION)
        }
    }

    /**
     * Builds a transaction that removes this fragment, lets the caller add its own steps, then
     * dismisses. If fragmentManager is null, neither the caller's steps nor dismiss run.
     */
    private fun dismissBefore(function: FragmentTransaction.() -> Unit) {
        val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        transaction?.remove(this)
        transaction?.let {
            function(it)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These are color resource ids, turned into color values with ContextCompat.getColor
        // below. They are null only when arguments is null.
        val textColor = arguments?.getInt(TEXT_COLOR_KEY)
        val backgroundColor = arguments?.getInt(BACKGROUND_COLOR_KEY)
        // Missing settings fall back to an empty list, which gives a sheet with no buttons.
        val buttonSettingList: List<ButtonSetting> =
            arguments?.getParcelableArrayList<ButtonSetting>(BUTTON_SETTING_LIST_KEY)
                ?: listOf()
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val linearLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.forum_more_action_divider)
            buttonSettingList.forEach { buttonSetting ->
                val button = Button(requireContext())
                button.width = 0
                button.text = buttonSetting.text
                backgroundColor?.let {
                    button.setBackgroundColor(ContextCompat.getColor(requireContext(), it))
                }
                textColor?.let {
                    button.setTextColor(ContextCompat.getColor(requireContext(), it))
                }
                // Each listener captures its own buttonSetting, so the lambda handed to
                // dismissBefore matches the button that was pressed.
                button.setPreventDoubleClickListener {
                    dismissBefore(LaunchSendButtonTypeLambda(this@AddableBottomSheetDialogFragment, buttonSetting))
                }
                addView(button)
            }
        }

        bottomSheetDialog.setContentView(linearLayout)
        return bottomSheetDialog
    }

    companion object {
        internal const val TAG = "AddableBottomSheetDialogFragment"

        private fun newInstance(
            buttonSettings: List<ButtonSetting>,
            textColor: Int,
            backgroundColor: Int
        ): AddableBottomSheetDialogFragment {
            return AddableBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    BUTTON_SETTING_LIST_KEY to buttonSettings,
                    TEXT_COLOR_KEY to textColor,
                    BACKGROUND_COLOR_KEY to backgroundColor,
                )
            }
        }
    }

    /**
     * Collects buttons in insertion order, which is their top-to-bottom order on the sheet. Both
     * color ids are required up front.
     */
    internal class Builder(@ColorRes textColor: Int, @ColorRes backgroundColor: Int) {
        private val buttonSettings = mutableListOf<ButtonSetting>()
        val textColor: Int = textColor
        private val backgroundColor: Int = backgroundColor
        fun addButton(buttonSetting: ButtonSetting): Builder {
            buttonSettings.add(buttonSetting)
            return this
        }

        fun build(): AddableBottomSheetDialogFragment {
            return newInstance(buttonSettings, textColor, backgroundColor)
        }
    }
}

private const val BUTTON_SETTING_LIST_KEY = "button_setting_list_key"
private const val TEXT_COLOR_KEY = "text_color_key"
private const val BACKGROUND_COLOR_KEY = "background_color_key"
