package com.privovio.community.utils.camara

import android.net.Uri

/**
 * Results are delivered from CameraManager.onActivityResult.
 */
interface ICameraOnResult {

    /**
     * 成功取得相片資訊
     *
     * @param uri 相片位置資訊
     */
    fun onSuccess(uri: Uri)

    /**
     * 取得相片發生錯誤
     *
     * @param resultCode 相片錯誤狀態
     * @param t 例外錯誤
     */
    fun onError(resultCode:Int,t: Throwable?)

    /**
     * 使用者取消
     */
    fun onCancel()
}
