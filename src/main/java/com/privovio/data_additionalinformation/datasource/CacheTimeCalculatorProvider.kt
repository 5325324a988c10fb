/*
 * Supplies a fresh CacheTimeCalculator on each invocation through a file-private function object.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator

private object CacheTimeCalculatorProvider : () -> CacheTimeCalculator {

    override fun invoke(): CacheTimeCalculator = CacheTimeCalculator()
}
