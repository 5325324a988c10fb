package com.privovio.backend2.authorization.service.api.getexpiredtime

/**
 * The kind of authorization asked about; value is its name in the request path.
 */
enum class Type(val value: String) {
    RICH_POWER_PAID("richpowerpaid"),
    RICH_POWER_TRY_OUT("richpowertryout"),
    RICH_POWER_FREE("richpowerfree"),
    RICH_POWER_FUNCTION("richpowerfunction"),
    MOBILE_PAID("mobilepaid"),
    MEDIA_PAID("mediapaid"),
    RICH_POWER_WEB_PAID("richpowerwebpaid"),
    MOBILE_FUNCTION_PAID("mobilefunctionpaid")
}
