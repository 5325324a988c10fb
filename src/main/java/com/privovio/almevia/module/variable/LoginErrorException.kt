package com.privovio.almevia.module.variable

import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

/**
 * 登入時錯誤，可保留的資料
 * @param eventCode 錯誤代碼原因
 * @param apiAction 錯誤步驟
 */
class LoginErrorException(
    val eventCode : EventCode,
    val apiAction: ApiAction
) : Exception("${apiAction.name} is failed, and the reason is ${eventCode.name}")
