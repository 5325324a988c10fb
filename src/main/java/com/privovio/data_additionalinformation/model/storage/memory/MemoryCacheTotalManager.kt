/*
 * Combines nine memory cache manager interfaces into one type: all, target, multiple, other-query
 * and signal, plus four previous variants.
 */
package com.privovio.data_additionalinformation.model.storage.memory

interface MemoryCacheTotalManager :
    MemoryCacheAllManager,
    MemoryCacheTargetManager,
    MemoryCacheMultipleManager,
    MemoryCacheOtherQueryManager,
    MemoryCacheSignalManager,
    MemoryCachePreviousAllManager,
    MemoryCachePreviousTargetManager,
    MemoryCachePreviousMultipleManager,
    MemoryCachePreviousOtherQueryManager
