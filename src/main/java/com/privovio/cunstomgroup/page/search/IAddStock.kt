package com.privovio.cunstomgroup.page.search

import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.view.addstock.style.AddDialogViewStyle

/**
 * Makes the dialog that adds a stock found in search to the member's custom groups.
 */
interface IAddStock : Parcelable {
    val addDialogViewStyle: AddDialogViewStyle

    val fragmentTag: String

    fun getAddStockDialogFragment(
        isFromHistory: Boolean,
        key: String,
        name: String,
        language: Language,
        marketType: MarketType,
        position: Int
    ): DialogFragment
}
