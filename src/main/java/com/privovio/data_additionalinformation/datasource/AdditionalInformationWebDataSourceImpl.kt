/*
 * Fetches additional information and channel signals from a remote service and turns the raw
 * responses into domain objects. Each query method looks up a per-type configuration through the
 * config helper. It passes that configuration's type name and column names, together with the
 * caller's key or query values, to the matching web call under a path taken from the service path
 * object. It then parses every returned row with the configuration's parser. Signal requests
 * instead run on the compute dispatcher, and their string rows are regrouped into one signal list
 * per channel, while the clear hooks do no work.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.ServicePath
import com.privovio.backend2.additioninformationrevisit.service.api.request.ProcessStep
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * Holds the base URL and the set of service paths used for every request; both can be given
 * directly or taken from the web client by the secondary constructor.
 */
class AdditionalInformationWebDataSourceImpl(
    private val domainUrl: String,
    private val servicePath: ServicePath = ServicePath(),
    private val additionalInformationConfigHelper: AdditionalInformationConfigHelper,
    private val additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : AdditionalInformationDataSource {

    /**
     * Reads the domain URL from the web client's settings and the service paths from the client
     * itself, so both come from the same client object that is passed in.
     */
    constructor(
        additionalInformationConfigHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
    ) : this(
        domainUrl = additionalInformationRevisitWeb.setting.domainUrl,
        servicePath = additionalInformationRevisitWeb.servicePath,
        additionalInformationConfigHelper = additionalInformationConfigHelper,
        additionalInformationRevisitWeb = additionalInformationRevisitWeb,
        dispatcherProvider = dispatcherProvider
    )

    /**
     * Returns null when the type's configuration has no target finder; otherwise the finder
     * derives the target string from the given information, with no web call involved.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String? {
        return additionalInformationConfigHelper.getConfig(typeKClass)
            .targetFinder?.getTarget(information)
    }

    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        // Runs the request and the row mapping on the dispatcher provider's compute dispatcher,
        // unlike the query methods below, which stay on the caller's coroutine context.
        return withContext(dispatcherProvider.compute()) {
            // An empty channel list fails at once with IllegalStateException, and no request is
            // made.
            if (channels.isEmpty()) {
                return@withContext Result.failure(IllegalStateException("Request an empty channel list."))
            }

            // Signals are fetched under the same path as getAll; the channel names are passed as
            // the request.
            val path = servicePath.all
            val result = additionalInformationRevisitWeb.getSignal(
                domainUrl = domainUrl,
                servicePath = path,
                request = channels
            )
            if (result.isSuccess) {
                // runCatching turns any exception thrown while regrouping rows into a failed
                // Result instead of letting it escape.
                runCatching {
                    mapToSignalListMap(
                        channels,
                        result.getOrThrow()
                    )
                }
            } else {
                // Builds a new failure of this method's result type carrying the same throwable;
                // the web call's failure cannot be returned as is because its success type
                // differs.
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    }

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // The configuration supplies the type name, the column names to request and the parser for
        // each returned row; the same lookup starts every query method below.
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        val result = additionalInformationRevisitWeb.getAll(
            domainUrl = domainUrl,
            servicePath = servicePath.all,
            columnNames = config.columnNames,
            typeName = config.typeName,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            // Parsing is all or nothing: if the parser throws on any row, the whole call fails
            // with that exception and no partial list is returned.
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            // Same re-wrapping as in getSignal: the throwable is passed on unchanged.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // The key path and value are handed to the web call exactly as given, along with the type
        // name, under the multiple path.
        val result = additionalInformationRevisitWeb.getMultiple(
            domainUrl = domainUrl,
            servicePath = servicePath.multiple,
            typeName = config.typeName,
            columnNames = config.columnNames,
            keyPath = keyNamePath,
            value = value,
            processingSteps = processingSteps.toProcessSteps()
        )

        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // requestType and responseType go to the web call unchanged; unlike getAll and
        // getMultiple, no type name is sent, only the column names.
        val result = additionalInformationRevisitWeb.getOtherQuery(
            domainUrl = domainUrl,
            servicePath = servicePath.otherQuery,
            requestType = requestType,
            responseType = responseType,
            columnNames = config.columnNames,
            value = value,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // Same flow as getAll, but against the previousAll path and the web client's previous-all
        // call.
        val result = additionalInformationRevisitWeb.getPreviousAll(
            domainUrl = domainUrl,
            servicePath = servicePath.previousAll,
            columnNames = config.columnNames,
            typeName = config.typeName,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // Mirrors getMultiple with the previousMultiple path; parsing and failure handling are
        // identical.
        val result = additionalInformationRevisitWeb.getPreviousMultiple(
            domainUrl = domainUrl,
            servicePath = servicePath.previousMultiple,
            typeName = config.typeName,
            columnNames = config.columnNames,
            keyPath = keyNamePath,
            value = value,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // Like getOtherQuery, this sends no type name, only the column names and the two type
        // strings, here under the previousOtherQuery path.
        val result = additionalInformationRevisitWeb.getPreviousOtherQuery(
            domainUrl = domainUrl,
            servicePath = servicePath.previousOtherQuery,
            requestType = requestType,
            responseType = responseType,
            columnNames = config.columnNames,
            value = value,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // Each query method pairs its web call with its own path field; pointing a call at another
        // path changes the endpoint while parsing stays the same.
        val result = additionalInformationRevisitWeb.getPreviousTarget(
            domainUrl = domainUrl,
            servicePath = servicePath.previousTarget,
            typeName = config.typeName,
            columnNames = config.columnNames,
            keyPath = keyNamePath,
            value = value,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        // Sends the key path and value with the type name under the target path; rows are parsed
        // with the same configuration parser as every other query.
        val result = additionalInformationRevisitWeb.getTarget(
            domainUrl = domainUrl,
            servicePath = servicePath.target,
            typeName = config.typeName,
            columnNames = config.columnNames,
            keyPath = keyNamePath,
            value = value,
            processingSteps = processingSteps.toProcessSteps()
        )
        return if (result.isSuccess) {
            runCatching {
                result.getOrThrow()
                    .map { config.parser.parse(it) }
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * Each clear hook returns Unit without touching the payloads or making any web call.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) = Unit

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) = Unit

    /**
     * Each row holds a date, a time and then one boolean flag per requested channel,
     * in the order of [request].
     */
    private fun mapToSignalListMap(
        request: List<String>,
        data: List<List<String>>
    ): Map<String, List<Signal>> {
        // Empty rows are dropped here and again when dataTimeList is built below, so index i in
        // both lists refers to the same row.
        val rows = data.filter { it.isNotEmpty() }
        val dataTimeList = data.map { row ->
            val dateTime = row.firstOrNull()
            if (dateTime == null) {
                null
            } else {
                // A missing or non-numeric second column yields Long.MIN_VALUE as the time, so
                // such rows still produce signals.
                dateTime to (row.getOrNull(1)?.toLongOrNull() ?: Long.MIN_VALUE)
            }
        }.filterNotNull()

        // Example: for request [a, b] and data [[d1, 930, true, x], [], [d2]], both lists keep two
        // rows. Channel a gets (d1, 930, true) and (d2, Long.MIN_VALUE, false). Channel b gets
        // (d1, 930, false) and (d2, Long.MIN_VALUE, false). If a channel name repeats, toMap keeps
        // the list built for its last position.
        return request.mapIndexed { columnIndex, requestChannel ->
            requestChannel to dataTimeList.mapIndexed { index, (date, time) ->
                rows.getOrNull(index)?.run {
                    // The first two columns are date and time, so flags start at position 2; a row
                    // with two or fewer columns has no flags.
                    val signals = if (size > 2) {
                        subList(2, size)
                    } else {
                        emptyList()
                    }
                    // A missing column counts as false, and only text equal to true, ignoring
                    // case, becomes true.
                    val value = signals.getOrNull(columnIndex)
                        ?.toBoolean() ?: false
                    Signal(
                        date,
                        requestChannel,
                        value,
                        time
                    )
                }
            }.filterNotNull()
        }.toMap()
    }

    /**
     * Copies each domain step's type and json into the request model, keeping the order; an empty
     * list maps to an empty list.
     */
    private fun List<ProcessingStep>.toProcessSteps(): List<ProcessStep> {
        return this.map { step ->
            ProcessStep(
                type = step.type,
                json = step.json
            )
        }
    }
}
