package com.privovio.cunstomgroup.page.edit

import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferDialogViewStyle

/**
 * Makes the dialog that moves a stock of the group at [fromPosition] to another group.
 */
interface ITransferStock : Parcelable {
    val viewStyle: TransferDialogViewStyle

    val fragmentTag: String

    fun getTransferDialogFragment(key: String, name: String, fromPosition: Int): DialogFragment
}
