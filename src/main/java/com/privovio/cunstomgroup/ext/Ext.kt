package com.privovio.cunstomgroup.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.privovio.cunstomgroup.model.setting.MarketType

/** Hides the soft keyboard of the activity's focused window. */
fun Activity.closeKeyBoard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("closeKeyBoardOf")
fun closeKeyBoard(activity: Activity) = activity.closeKeyBoard()

/** Focuses the text field and shows the soft keyboard for it. */
fun Activity.showKeyBoard(editText: EditText) {
    editText.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

/** A market type that is not known is Unknown. */
fun MarketType?.orDefault(): MarketType = this ?: MarketType.Unknown

/** A stock whose name is not known shows an empty name. */
fun String?.orDefaultStockName(): String = this ?: ""

@JvmName("orDefaultStockNameOf")
fun orDefaultStockName(name: String?): String = name.orDefaultStockName()
