/*
 * A parcelable bundle of an app id and two screen style settings, so the visitor-binding flow can
 * be handed its configuration in one value.
 */
package com.privovio.almevia.module.variable

import android.os.Parcelable
import com.privovio.almevia.module.style.VerifyCodeStyleSetting
import com.privovio.almevia.module.style.VisitRegisterStyleSetting
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each property, so both style classes must be types it can write; omitted styles
 * default to freshly built Builder values.
 */
@Parcelize
data class VisitBindUseParam(
    /**
     * AppId
     */
    val appId: Int,
    /**
     * 訪客相關Style
     */
    val visitRegisterStyleSetting: VisitRegisterStyleSetting = VisitRegisterStyleSetting.Builder().build(),
    /**
     * 輸入驗證碼頁相關Style
     */
    val verifyCodeStyleSetting: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().build()
) : Parcelable
