package com.privovio.backend2.notification2.service.api.gethistorynotifyall

import com.google.gson.Gson

/**
 * Reads each notification's customParameter JSON as [parameterClass].
 */
fun <T> List<GetNotifyAllResponseBody>.formatCustomParameter(gson: Gson, parameterClass: Class<T>) =
    map { it.copy(parameter = it.customParameter?.let { json -> gson.fromJson(json, parameterClass) }) }
