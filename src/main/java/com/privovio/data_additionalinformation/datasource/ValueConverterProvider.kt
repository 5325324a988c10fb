/*
 * Supplies a fresh ValueConverter on each invocation through a file-private function object.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.storage.room.ValueConverter

private object ValueConverterProvider : () -> ValueConverter {

    override fun invoke(): ValueConverter = ValueConverter()
}
