/*
 * Builds a bottom sheet whose content is a vertical column of buttons, one per ButtonSetting, all
 * styled with a single text color and a single background color. Callers usually go through
 * Builder, which gathers settings and colors and hands them to setButton before the sheet is
 * shown. The companion factories build ready-made settings that open a follow-up dialog for a
 * ForumPost. A click gives its action a transaction that removes this sheet, so the follow-up
 * dialog replaces the sheet in one commit.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.privovio.community.R
import com.privovio.community.variable.forum.post.ForumPost
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A dialog fragment can directly add button in view and set value to its button.
 */
class AddableBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Each factory's action calls DialogFragment.show with the transaction it receives, so
     * removing this sheet and adding the new dialog commit together.
     */
    companion object {
        const val TAG = "AddableBottomSheetDialogFragment"

        fun getDeleteButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "\u522a\u9664\u8cbc\u6587"
            ) {
                DeleteCheckDialogFragment.newInstance(post, isFromActivity).show(
                    it,
                    "Delete_check"
                )

            }
        }

        fun getImpeachButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "\u6aa2\u8209\u8cbc\u6587"
            ) {
                ImpeachDialogFragment.newInstance(post, isFromActivity).show(
                    it,
                    "Impeach"
                )
            }
        }

        fun getEditButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "\u7de8\u8f2f\u8cbc\u6587"
            ) {
                CancelAnnouncementFragment.newInstance(
                    post = post,
                    isFromActivity = isFromActivity
                ).show(it, CancelAnnouncementFragment.TAG)
            }
        }

        fun getUpdateAnnouncementButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "\u8a2d\u70ba\u516c\u544a"
            ) {
                CreateOrUpdateAnnouncementFragment.newInstance(
                    post,
                    isFromActivity
                ).show(it, CancelAnnouncementFragment.TAG)
            }
        }

        fun getCancelAnnouncementButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "\u53d6\u6d88\u516c\u544a"
            ) {
                CancelAnnouncementFragment.newInstance(
                    post = post,
                    isFromActivity = isFromActivity
                ).show(it, CancelAnnouncementFragment.TAG)
            }
        }
    }

    /**
     * This is read only when onCreateDialog runs, so settings must be in place before the dialog
     * is created; if the list is empty, the sheet shows an empty column.
     */
    private val buttonSettings = mutableListOf<ButtonSetting>()

    /**
     * These are color resource ids resolved through ContextCompat for each button, not ARGB
     * values.
     */
    @ColorRes
    var textColorRes: Int = R.color.community_forum_post_header_post_write_hint_textColor

    @ColorRes
    var backgroundColorRes: Int = R.color.community_forum_post_divider_color

    /**
     * The layout is built in code rather than inflated, with dividers drawn between buttons only,
     * so a single button shows no divider.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())

        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.BLACK)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.community_shape_forum_post_divider
            )

            // The buttons appear in the same order as the list.
            buttonSettings.forEach { setting ->
                Button(requireContext()).apply {

                    // Width 0 lets the button stretch across the vertical layout
                    width = 0
                    text = setting.buttonText
                    setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColorRes))
                    setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
                    // Each click hands the action a new, uncommitted transaction from the parent
                    // fragment manager that removes this sheet. The action decides what to do with
                    // it, such as passing it to DialogFragment.show, which commits it.
                    setOnClickListener {
                        setting.clickAction(
                            parentFragmentManager.beginTransaction().remove(this@AddableBottomSheetDialogFragment)
                        )
                    }
                    // Inside Button.apply, this is the button, while addView resolves to the
                    // enclosing LinearLayout, so each button is appended to the column.
                    addView(this)
                }
            }
        }.also {
            dialog.setContentView(it)
        }

        return dialog
    }

    /**
     * @param list List of button setting.
     * @param textColor Defined color resource for all buttons' text color.
     * @param backgroundColor Defined color resource for all buttons' background color.
     */
    fun setButton(
        list: List<ButtonSetting>,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int
    ) {
        // The list is cleared before adding, so a second call replaces the buttons instead of
        // appending; the elements are copied in, so later changes to the caller's list do not
        // affect this sheet.
        this.buttonSettings.clear()
        this.buttonSettings.addAll(list)

        this.textColorRes = textColor
        this.backgroundColorRes = backgroundColor
    }

    /**
     * The action receives a transaction that has not been committed; if the action never commits
     * it, the sheet stays open.
     */
    data class ButtonSetting(
        val buttonText: String,
        val clickAction: (FragmentTransaction) -> Unit
    )

    /**
     * Holds the buttons and colors until build, so the finished fragment receives everything in
     * one setButton call.
     */
    class Builder {

        private val buttons = mutableListOf<ButtonSetting>()

        @ColorRes
        private var textColorRes =
            R.color.community_forum_post_header_post_write_hint_textColor

        @ColorRes
        private var backgroundColorRes =
            R.color.community_forum_post_divider_color

        fun addButton(button: ButtonSetting): Builder {
            this.buttons.add(button)
            return this
        }

        /**
         * Calling this without an argument restores the default text color; setBackgroundColor
         * behaves the same way for the background.
         */
        fun setTextColor(
            @ColorRes textColor: Int = R.color.community_forum_post_header_post_write_hint_textColor
        ): Builder {
            textColorRes = textColor
            return this
        }

        fun setBackgroundColor(
            @ColorRes backgroundColor: Int = R.color.community_forum_post_divider_color
        ): Builder {
            backgroundColorRes = backgroundColor

            return this
        }

        fun build(): AddableBottomSheetDialogFragment {
            return AddableBottomSheetDialogFragment().apply {
                // This runs inside apply on the new fragment, so the this@Builder labels are
                // needed to read the builder's fields rather than the fragment's fields of the
                // same names.
                setButton(
                    list = this@Builder.buttons,
                    textColor = this@Builder.textColorRes,
                    backgroundColor = this@Builder.backgroundColorRes
                )
            }
        }
    }
}
