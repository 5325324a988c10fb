/*
 * Parcelable button action for users without permission to open another page, started from the
 * Activity passed to onClick.
 */
package com.privovio.stockauthorityforum.model.callback

import android.app.Activity
import android.os.Parcelable

/**
 * 無權限的按鈕點擊事件
 * 讓使用者可以導入其他頁面
 *
 */
interface NoAuthButtonClickAction : Parcelable {

    companion object {
        const val REQUEST_CODE : Int = 10031
    }
    /**
     * 按鈕點擊跳入
     *
     * @param activity 帶入起始的activity，讓他可以activityStartForResult activity
     */
    fun onClick(activity: Activity)
}
