/*
 * Supplies a fresh ProcessingStepConverter on each invocation through a file-private function
 * object.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter

private object ProcessingStepConverterProvider : () -> ProcessingStepConverter {

    override fun invoke(): ProcessingStepConverter = ProcessingStepConverter()
}
