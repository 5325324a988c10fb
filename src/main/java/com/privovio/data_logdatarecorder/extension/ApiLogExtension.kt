package com.privovio.data_logdatarecorder.extension

import com.google.gson.Gson
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntityContent
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog

/**
 * The JSON of this log's [ApiLogEntityContent], as stored in the database.
 */
fun ApiLog.asApiLogEntityContent(gson: Gson): String = gson.toJson(
    ApiLogEntityContent(
        domain = domain,
        path = path,
        userId = userId,
        request = apiLogRequest,
        response = apiLogResponse,
        error = apiLogError
    )
)
