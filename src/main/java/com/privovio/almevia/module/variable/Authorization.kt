package com.privovio.almevia.module.variable

/**
 * 權限資料格式
 * @property isExpired 是否過期
 * @property expireTime 過期時間
 */
data class Authorization(
    val isExpired: Boolean,
    @Deprecated(message = "New Api not available to provide this, get it by call Authorization/{Type}/{SubjectId} when you real need it")
    val expireTime: Long = 0
)
