package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Fetches a set of previously retrieved additional information records matching specific criteria.
 *
 * This interface defines the contract for retrieving a filtered subset of additional information
 * entities based on key-value criteria and processing parameters.
 */
interface AdditionalInformationPreviousMultipleGetter {

  /**
   * Queries records of a specific type that match the provided criteria.
   *
   * @param typeKClass The Kotlin class type of the [AdditionalInformation] being queried
   * @param keyNamePath The path of key names to navigate to a specific nested value
   * @param value The value to match against the key
   * @param processingSteps List of processing steps to apply to the retrieved records
   * @param strategy Caching strategy definition for the query
   * @return Result containing list of [AdditionalInformation] records matching the criteria
   */
  suspend fun getPreviousMultiple(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    value: String,
    processingSteps: List<ProcessingStep>,
    strategy: CacheStrategy
  ): Result<List<AdditionalInformation>>

  /**
   * Clears cached data based on the specified parameters and clear type indicators.
   *
   * @param typeKClass The Kotlin class type to filter which records to clear
   * @param payloads List of values that define how to affect the clearing operation
   */
  suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>)
}
