package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousAllManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousAllManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * Implementation of [AdditionalInformationPreviousAllGetter] that puts an in-memory cache
 * in front of another getter.
 *
 * This implementation provides these features:
 * 1. Memory caching of previous query results
 * 2. Cache expiration checking
 * 3. Running the work on the compute dispatcher
 * 4. Automatic cache insertion for successful queries
 * 5. Support for targeted cache clearing operations
 *
 * @property dispatcherProvider Provides the dispatcher the work runs on
 * @property cacheManagerPreviousAll Manager for in-memory caching of query results
 * @property previousAllGetter Underlying getter implementation that performs actual data retrieval
 */
internal open class AdditionalInformationPreviousAllGetterImpl(
  private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
  private val cacheManagerPreviousAll: MemoryCachePreviousAllManager = MemoryCachePreviousAllManagerImpl(
    dispatcherProvider = dispatcherProvider
  ),
  private val previousAllGetter: AdditionalInformationPreviousAllGetter
) : AdditionalInformationPreviousAllGetter {

  /**
   * Fetches all previous additional information with caching capabilities.
   *
   * This method performs these operations:
   * 1. Checks whether the cached data is expired
   * 2. If it is not expired, returns the cached data
   * 3. Otherwise deletes the cached entries
   * 4. Fetches fresh data using the underlying getter
   * 5. Caches successful results for future queries
   *
   * @param typeKClass The Kotlin class type of the [AdditionalInformation] being queried
   * @param processingSteps List of processing steps to apply to the query
   * @param strategy Caching strategy definition for the query
   * @return Result containing list of [AdditionalInformation] records from previous queries
   */
  private suspend fun fetchPreviousAll(
    typeKClass: KClass<*>,
    processingSteps: List<ProcessingStep>,
    strategy: CacheStrategy
  ): Result<List<AdditionalInformation>> {
    // The whole check, delete, fetch and insert sequence runs on the compute dispatcher, so
    // callers can invoke this from any context.
    return withContext(context = dispatcherProvider.compute()) {
      // The same strategy, type and processing steps identify the cache entry for the expiry
      // check, query, delete and insert, so they must stay identical across all four calls.
      val isExpired: Boolean = cacheManagerPreviousAll.isExpiredPreviousAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps
      )

      if (!isExpired) {
        // A cache read that throws comes back as a failed Result and is not retried through the
        // underlying getter.
        return@withContext runCatching {
          cacheManagerPreviousAll.queryPreviousAll(
            strategy = strategy,
            typeKClass = typeKClass,
            processingSteps = processingSteps
          )
        }
      }

      // Stale entries are removed before fetching, so a failed fetch leaves no expired data
      // behind.
      cacheManagerPreviousAll.deletePreviousAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps
      )
      val rawData = previousAllGetter.getPreviousAll(
        typeKClass = typeKClass,
        processingSteps = processingSteps,
        strategy = strategy
      )

      // Only successful results are cached; a failure is returned without touching the cache.
      rawData.onSuccess { data ->
        cacheManagerPreviousAll.insertPreviousAll(
          strategy = strategy,
          typeKClass = typeKClass,
          processingSteps = processingSteps,
          informationList = data
        )
      }
      // The underlying getter's Result is returned as is, failure included.
      rawData
    }
  }

  /**
   * Handles cleanup operations for cached data.
   *
   * This method performs these operations:
   * 1. Checks for any [ClearType.Memory] instructions in the payloads
   * 2. If found, clears the corresponding in-memory cache
   * 3. Forwards the clear request to the underlying getter
   *
   * @param typeKClass The Kotlin class type to clear from the cache
   * @param payloads Additional parameters to refine the clearing operation
   */
  private suspend fun runOnClearPreviousAll(
    typeKClass: KClass<*>,
    payloads: List<Any>
  ) {
    // Payloads that are not a ClearType are ignored here; with an empty list the memory cache is
    // left untouched.
    val clearTypes: List<ClearType> = payloads.filterIsInstance<ClearType>()
    if (clearTypes.any { clearType -> clearType == ClearType.Memory }) {
      // The full payload list is passed on, not only the ClearType values.
      cacheManagerPreviousAll.clearPreviousAll(payloads = payloads)
    }
    // This forwarding always runs, whether or not the memory cache was cleared.
    previousAllGetter.onClearPreviousAll(
      typeKClass = typeKClass,
      payloads = payloads
    )
  }

  override suspend fun getPreviousAll(
    typeKClass: KClass<*>,
    processingSteps: List<ProcessingStep>,
    strategy: CacheStrategy
  ): Result<List<AdditionalInformation>> {
    return fetchPreviousAll(
      typeKClass = typeKClass,
      processingSteps = processingSteps,
      strategy = strategy
    )
  }

  override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) {
    runOnClearPreviousAll(
      typeKClass = typeKClass,
      payloads = payloads
    )
  }
}
