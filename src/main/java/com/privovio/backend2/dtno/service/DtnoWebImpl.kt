/*
 * Implements DtnoWeb by calling DtnoService on the IO dispatcher. Each call reads the access
 * token, app id and member guid from Setting at call time. Each response goes through
 * checkIsSuccessful, requireBody, checkIWithError and toRealResponse, and any exception thrown
 * along the way becomes a failed Result. K-line payloads are then re-parsed with Gson into a typed
 * list. The overloads that take MemberApiParam ignore it and delegate to the plain versions.
 */
package com.privovio.backend2.dtno.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.dtno.service.api.getLatestBasicInfo.BasicInfoResponseBody
import com.privovio.backend2.dtno.service.api.getklindata.KLineData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * dispatcherProvider defaults to DefaultDispatcherProvider; its io() dispatcher hosts the network
 * work of both request paths.
 */
internal class DtnoWebImpl(
    private val gson: Gson,
    private val service: DtnoService,
    private val setting: Setting,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : DtnoWeb {
    override suspend fun getLatestBasicInfo(
        commKeys: List<String>,
        appServiceId: Int
    ): Result<BasicInfoResponseBody> {
        // The request and its checks run on io(), and the caller resumes in its own context with
        // only the Result.
        return withContext(dispatcherProvider.io()) {
            kotlin.runCatching {
                // commKeys are joined with commas, so ["2330", "0050"] becomes "2330,0050", and an
                // empty list sends an empty string.
                service.getLatestBasicInfo(
                    //Bearer sso token
                    token = setting.accessToken.createAuthorizationBearer(),
                    //多組商品代號，用逗號(,)隔開
                    comKey = commKeys.joinToString(","),
                    //用於識別使用 APP 用戶指定資訊用
                    appId = setting.appId,
                    //會員 id
                    cmoneyId = setting.identityToken.memberGuid,
                    //會員中心定義的產品代號
                    productId = appServiceId
                ).checkIsSuccessful().requireBody().checkIWithError().toRealResponse()
            }
        }
    }

    override suspend fun getLatestBasicInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        appServiceId: Int
    ): Result<BasicInfoResponseBody> {
        // apiParam is unused; credentials always come from setting.
        return getLatestBasicInfo(
            commKeys,
            appServiceId
        )
    }

    override suspend fun getKLineData(
        commKey: String,
        timeRangeType: Int,
        number: Int
    ): Result<List<KLineData>> {
        return withContext(dispatcherProvider.io()) {
            kotlin.runCatching {
                val body = service.getKLineData(
                    token = setting.accessToken.createAuthorizationBearer(),
                    comKey = commKey,
                    timeRangeType = timeRangeType,
                    number = number,
                    appId = setting.appId,
                    cmoneyId = setting.identityToken.memberGuid
                ).checkIsSuccessful().requireBody().checkIWithError().toRealResponse()
                // The checked body is serialized to a JSON array string, and a TypeToken keeps the
                // List<KLineData> element type that erasure would otherwise lose, so Gson builds
                // KLineData objects rather than maps.
                gson.fromJson<List<KLineData>>(
                    body.toJsonArrayString(),
                    object : TypeToken<List<KLineData>>() {}.type
                )
            }
        }
    }

    override suspend fun getKLineData(
        apiParam: MemberApiParam,
        commKey: String,
        timeRangeType: Int,
        number: Int
    ): Result<List<KLineData>> {
       // apiParam is dropped here too, so both overloads send identical requests.
       return getKLineData(commKey, timeRangeType, number)
    }
}
