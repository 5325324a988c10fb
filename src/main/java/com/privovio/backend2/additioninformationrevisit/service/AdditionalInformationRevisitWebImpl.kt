/*
 * Each public query serializes its arguments into one JSON string and hands it to getRows, which
 * posts it with the app id, member guid and processing steps to domainUrl plus the caller's
 * servicePath on the IO dispatcher. The outcome comes back as a Result, so an HTTP refusal, an
 * empty body or a thrown network error becomes a failure instead of propagating. Each "Previous"
 * method builds exactly the same query as its current counterpart, so only the servicePath the
 * caller passes tells the server which one is meant. Setting is read on every call, so tokens
 * replaced after construction take effect at once.
 */
package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.additioninformationrevisit.service.api.request.GetRequestParam
import com.privovio.backend2.additioninformationrevisit.service.api.request.ProcessStep
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The query (type name, columns, key path and value, or request and response type) travels as
 * one JSON string in [GetRequestParam.json]; a signal query sends the channel list as a JSON array.
 */
class AdditionalInformationRevisitWebImpl(
    override val setting: Setting,
    private val service: AdditionalInformationRevisitService,
    private val gson: Gson,
    override val servicePath: ServicePath = ServicePath(),
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : AdditionalInformationRevisitWeb {

    /**
     * Sends only the type and columns, e.g. typeName "T" with columns a, b gives
     * {"TypeName":"T","ColumnNames":["a","b"]}; key order follows the mapOf insertion order.
     */
    override suspend fun getAll(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        typeName: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, allQuery(typeName, columnNames), processingSteps)

    override suspend fun getPreviousAll(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        typeName: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, allQuery(typeName, columnNames), processingSteps)

    /**
     * Adds the key path and value to the type and columns, so the server can select rows by that
     * key.
     */
    override suspend fun getTarget(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, keyQuery(typeName, columnNames, keyPath, value), processingSteps)

    override suspend fun getPreviousTarget(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, keyQuery(typeName, columnNames, keyPath, value), processingSteps)

    /**
     * Builds the same body as getTarget; only the servicePath argument selects the multiple-row
     * endpoint.
     */
    override suspend fun getMultiple(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, keyQuery(typeName, columnNames, keyPath, value), processingSteps)

    override suspend fun getPreviousMultiple(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, keyQuery(typeName, columnNames, keyPath, value), processingSteps)

    /**
     * Names a request type and a response type instead of a TypeName, along with the columns and
     * value.
     */
    override suspend fun getOtherQuery(
        domainUrl: String,
        servicePath: String,
        requestType: String,
        responseType: String,
        columnNames: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, otherQuery(requestType, responseType, columnNames, value), processingSteps)

    override suspend fun getPreviousOtherQuery(
        domainUrl: String,
        servicePath: String,
        requestType: String,
        responseType: String,
        columnNames: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ) = getRows(domainUrl, servicePath, otherQuery(requestType, responseType, columnNames, value), processingSteps)

    /**
     * The channel list itself is the query, e.g. listOf("a", "b") is sent as the JSON text
     * ["a","b"], and no processing steps are attached.
     */
    override suspend fun getSignal(
        domainUrl: String,
        servicePath: String,
        request: List<String>
    ) = getRows(domainUrl, servicePath, gson.toJson(request), emptyList())

    /**
     * Gson writes the map as a JSON object, and the list of column names becomes a JSON array.
     */
    private fun allQuery(typeName: String, columnNames: List<String>) =
        gson.toJson(mapOf("TypeName" to typeName, "ColumnNames" to columnNames))

    /**
     * The key path stays a list, so a nested key is sent as an array such as ["Outer","Inner"].
     */
    private fun keyQuery(typeName: String, columnNames: List<String>, keyPath: List<String>, value: String) =
        gson.toJson(
            mapOf(
                "TypeName" to typeName,
                "ColumnNames" to columnNames,
                "KeyNamePath" to keyPath,
                "Value" to value
            )
        )

    /**
     * An empty columnNames list is still sent, as an empty array, rather than being left out.
     */
    private fun otherQuery(requestType: String, responseType: String, columnNames: List<String>, value: String) =
        gson.toJson(
            mapOf(
                "RequestType" to requestType,
                "ResponseType" to responseType,
                "ColumnNames" to columnNames,
                "Value" to value
            )
        )

    /**
     * This servicePath parameter shadows the servicePath property, so the URL is built from the
     * caller's path and not from the ServicePath defaults.
     */
    private suspend fun getRows(
        domainUrl: String,
        servicePath: String,
        json: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>> = withContext(dispatcher.io()) {
        runCatching {
            // The URL is plain string concatenation, so any slash between the two parts must come
            // from one of them. checkIsSuccessful throws HttpException on a non-2xx status, and
            // requireBody throws EmptyBodyException on a null body; runCatching turns both into a
            // failed Result.
            service.getRows(
                url = domainUrl + servicePath,
                authorization = setting.accessToken.createAuthorizationBearer(),
                body = GetRequestParam(
                    appId = setting.appId,
                    guid = setting.identityToken.memberGuid,
                    json = json,
                    processing = processingSteps
                )
            ).checkIsSuccessful()
                .requireBody()
        }
    }
}
