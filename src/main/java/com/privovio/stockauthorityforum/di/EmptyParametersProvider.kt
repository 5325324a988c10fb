/*
 * Supplies parameters that hold a single empty `List<Long>`, for use-case lookups that have no
 * ignore list of their own.
 */
package com.privovio.stockauthorityforum.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * 提供空的阻擋清單參數
 */
internal object EmptyParametersProvider : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        // The empty list is still passed as a value, so definitions that read index 0 find a list
        // rather than no value.
        return parametersOf(listOf<Long>())
    }
}
