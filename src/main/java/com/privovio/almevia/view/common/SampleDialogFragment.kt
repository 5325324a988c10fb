/*
 * Shows a simple alert dialog whose title, message and button labels are passed in fragment
 * arguments and read back in onCreateDialog, so they survive recreation. Each part is added only
 * when its value is non-null. ErrorMessageFactory builds a confirm-only dialog from a Throwable.
 * The click callback properties are not kept in the arguments, so a recreated instance starts with
 * them null.
 */
package com.privovio.almevia.view.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.almevia.R
import positivelistener.SampleDialogPositiveListener
import negativelistener.SampleDialogNegativeListener
import retrofit2.HttpException

/**
 * 基本dialog
 */
class SampleDialogFragment : DialogFragment() {

    companion object {
        /**
         * Every parameter defaults to null, so newInstance(message = "x") gives a dialog with only
         * a message and no buttons.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            positionText: String? = null,
            negativeText : String? = null
        ): SampleDialogFragment {
            val fragment = SampleDialogFragment()
            val bundle = bundleOf(
                "title" to title,
                "message" to message,
                "positionText" to positionText,
                "negativeText" to negativeText
            )
            fragment.arguments = bundle
            return fragment
        }

        const val TAG: String = "MessageDialogFragment"
    }

    var onPositiveButtonClick: (() -> Unit)? = null

    var onNegativeButtonClick : (() -> Unit)? = null

    class ErrorMessageFactory {
        companion object {
            fun create(
                context: Context,
                throwable: Throwable
            ) : SampleDialogFragment {
                // HttpException and ServerException messages are shown as they are, and a null
                // message leaves the dialog without one. Any other error, such as an IOException,
                // shows the generic server-or-network string instead.
                return if (throwable is HttpException || throwable is ServerException) {
                    newInstance(
                        message = throwable.message,
                        positionText = context.getString(R.string.login_library_dialog_confirm)
                    )
                } else {
                    newInstance(
                        message = context.getString(R.string.login_library_server_or_network_error),
                        positionText = context.getString(R.string.login_library_dialog_confirm)
                    )
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These keys must match the ones written in newInstance, or the value reads back as null
        // and that part is left out.
        val title: String? = arguments?.getString("title")

        val message: String? = arguments?.getString("message")

        val positionText: String? = arguments?.getString("positionText")

        val negativeText: String? = arguments?.getString("negativeText")

        val builder = AlertDialog.Builder(context)
            .setCancelable(true)

        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        // Both listeners receive this fragment, and a button appears only when its label is
        // non-null.
        positionText?.let { builder.setPositiveButton(it, SampleDialogPositiveListener(this)) }
        negativeText?.let { builder.setNegativeButton(it, SampleDialogNegativeListener(this)) }

        return builder.create()
    }

    /**
     * Uses TAG as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }
}
