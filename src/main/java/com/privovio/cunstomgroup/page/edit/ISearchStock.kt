package com.privovio.cunstomgroup.page.edit

import android.content.Context
import android.content.Intent
import android.os.Parcelable

/**
 * Opens the stock search from the edit page, to add a stock to the group at [position].
 */
interface ISearchStock : Parcelable {
    fun onClickGoToSearchStock(context: Context, position: Int): Intent
}
