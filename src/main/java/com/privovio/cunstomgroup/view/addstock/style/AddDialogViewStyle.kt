/*
 * Parcelable style bundle whose only setting is the per-item style, defaulting to
 * ItemAddStockStyle().
 */
package com.privovio.cunstomgroup.view.addstock.style

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddDialogViewStyle(
    val itemAddStockStyle: ItemAddStockStyle = ItemAddStockStyle()
) : Parcelable
