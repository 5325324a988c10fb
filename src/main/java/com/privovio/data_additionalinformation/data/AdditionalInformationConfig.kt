package com.privovio.data_additionalinformation.data

import com.privovio.data_additionalinformation.model.DataParser
import com.privovio.data_additionalinformation.model.TargetFinder
import kotlin.reflect.KClass

/**
 * The setting of one additional information type.
 *
 * @param typeKClass the information class
 * @param typeName the server's name of the type
 * @param version the cache version of the type
 * @param commodityTypeName the commodity type whose valid time ends this type's cache, if any
 * @param parser turns a server row into an information and back
 * @param targetFinder finds the target (key) of an information, if the type has one
 * @param extra not read by this app; always null
 * @param columnNames the server columns, in the row order the parser reads
 * @param sources the types whose realtime updates feed this type
 */
class AdditionalInformationConfig(
    val typeKClass: KClass<*>,
    val typeName: String,
    val version: Int,
    val commodityTypeName: String?,
    val parser: DataParser,
    val targetFinder: TargetFinder?,
    val extra: Any?,
    val columnNames: List<String>,
    val sources: List<KClass<*>>
)
