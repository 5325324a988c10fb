/*
 * Removes cached rows for a batch of targets of one commodity type from the local cache database
 * in one DAO call. The type's config supplies the type name, version and column names. The
 * key-name path and an empty processing-step list are serialized to strings so they match the
 * stored rows.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * 用來刪除目標的 class
 */
internal class DeleteTargets(
    private val impl: TimeEventManagerImpl,
    private val cacheKey: TimeEventManagerImpl.CacheKey,
    private val cacheKeys: List<TimeEventManagerImpl.CacheKey>
) {

    /**
     * Config comes only from cacheKey's type; the targets of every entry in cacheKeys are deleted
     * under that type, whatever type each entry carries.
     */
    suspend operator fun invoke() {
        val config = impl.configHelper.getConfig(cacheKey.typeKClass)
        val dao = impl.cacheDatabase.localCacheDao()
        val typeName = config.typeName
        val typeVersion = config.version
        val keyColumnPath = config.columnNames
            .let { impl.valueConverter.parseToString(it) }
        val expectPath = CommodityValidTime.KEY_NAME_PATH
            .let { impl.valueConverter.parseToString(it) }
        val keys = cacheKeys.map { it.target }
        // An empty step list is serialized here, matching the empty processingSteps that
        // InsertTargets writes.
        val keyPath = emptyList<ProcessingStep>()
            .let { impl.processingStepConverter.parseToString(it) }
        dao.deleteTargets(
            typeName = typeName,
            version = typeVersion,
            columnNamesString = keyColumnPath,
            keyNamePathString = expectPath,
            values = keys,
            processingStepsString = keyPath
        )
    }
}
