/*
 * Converts each CommodityValidTime into a LocalCacheTarget row and writes all rows to the local
 * cache in one insertTarget call. Each item's own class selects its config, so a set of mixed
 * types is handled item by item. Its commKey becomes the key value, and the config parser's
 * toOrigin output is stored as the raw value.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * 將 targets 插入 db
 */
internal class InsertTargets(
    private val commodityValidTimeSet: Set<CommodityValidTime>,
    private val impl: TimeEventManagerImpl
) {

    /**
     * Every row uses the same key-name path and an empty step list, which DeleteTargets matches
     * when removing rows. An empty set still calls insertTarget, with an empty array.
     */
    suspend operator fun invoke() =
        commodityValidTimeSet
            .asSequence()
            .map { commodityValidTime ->
                val config = impl.configHelper.getConfig(commodityValidTime::class)
                val typeName = config.typeName
                val typeVersion = config.version
                val keyColumnPath = CommodityValidTime.KEY_NAME_PATH
                val key = commodityValidTime.commKey
                val keyPath = listOf<ProcessingStep>()
                val columnNames = config.columnNames
                val origin = config.parser.toOrigin(commodityValidTime)
                LocalCacheTarget(
                    version = typeVersion,
                    typeName = typeName,
                    columnNames = columnNames,
                    keyNamePath = keyColumnPath,
                    value = key,
                    processingSteps = keyPath,
                    rawValue = origin
                )
            }
            .toList()
            .toTypedArray()
            .let { targets ->
                impl.cacheDatabase
                    .localCacheDao()
                    .insertTarget(targets)
            }
}
