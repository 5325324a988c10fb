/*
 * Shows a modal dialog with a title, a message and confirm and cancel labels, and runs a
 * caller-supplied callback after either button closes it. newInstance puts the four texts into the
 * argument bundle and sets the two callbacks directly on the instance. onCreateView reads the
 * texts back, styles the window, fills the bound views and wires the click listeners. Only the
 * texts travel in the bundle; the callbacks live solely in fields.
 */
package com.privovio.android_linenrufuture.view.dilaog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.privovio.android_linenrufuture.databinding.MessageDialogFragmentBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingDialogFragment

class MessageDialogFragment : BaseViewBindingDialogFragment<MessageDialogFragmentBinding>() {

    /**
     * Assigned in onCreateView; reading any of these before that throws because they are lateinit.
     */
    private lateinit var titleText: String
    private lateinit var messageText: String
    private lateinit var confirmText: String
    private lateinit var cancelText: String

    /**
     * Nullable, and invoked with ?.invoke(), so when no callback is set the button only dismisses
     * the dialog.
     */
    private var confirmOnClick: (() -> Unit)? = null
    private var cancelOnClick: (() -> Unit)? = null

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> MessageDialogFragmentBinding
        get() = MessageDialogFragmentBinding::inflate

    companion object {
        fun newInstance(
            title: String,
            message: String,
            confirmText: String = "確認",
            cancelText: String = "取消",
            confirmOnClick: () -> Unit,
            cancelOnClick: () -> Unit,
        ): MessageDialogFragment {

            val fragment = MessageDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("confirm", confirmText)
            args.putString("cancel", cancelText)
            fragment.arguments = args
            // Back presses and outside taps do not close the dialog, so the user must press one of
            // the two buttons.
            fragment.isCancelable = false
            fragment.confirmOnClick = confirmOnClick
            fragment.cancelOnClick = cancelOnClick
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A null arguments bundle, a missing key or a stored null all give an empty string.
        titleText = arguments?.getString("title", "") ?: ""
        messageText = arguments?.getString("message", "") ?: ""
        confirmText = arguments?.getString("confirm", "") ?: ""
        cancelText = arguments?.getString("cancel", "") ?: ""
        // Transparent window background and no title bar, so only the custom layout shows
        dialog?.let {
            if (it.window != null) {
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature has to run before the window's content is set, which is why it
                // runs here rather than after the view is created.
                it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        binding.run {
            this.titleTextView.text = titleText
            this.contentTextView.text = messageText
            this.confirmTextView.text = confirmText
            this.cancelTextView.text = cancelText
            confirmTextView.setOnClickListener {
                // The dialog is dismissed before the callback runs, so the callback executes after
                // the dismiss request.
                dismiss()
                confirmOnClick?.invoke()
            }
            cancelTextView.setOnClickListener {
                dismiss()
                cancelOnClick?.invoke()
            }
        }
        return binding.root
    }

}
