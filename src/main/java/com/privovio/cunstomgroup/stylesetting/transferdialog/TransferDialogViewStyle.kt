package com.privovio.cunstomgroup.stylesetting.transferdialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The dialog that moves a stock to another group.
 */
@Parcelize
class TransferDialogViewStyle(
    val transferCellStyle: TransferCellStyle = TransferCellStyle()
) : Parcelable
