package com.privovio.data_additionalinformation.model.storage

import java.util.Calendar

/**
 * The clock of the caches and time events.
 */
interface TimeProvider {
    fun utcTime(): Calendar

    fun currentTimeMillis(): Long = utcTime().timeInMillis
}
