/*
 * Holds one shared Gson that parses leniently, accepting relaxed JSON that strict parsing would
 * reject.
 */
package com.privovio.data_logdatarecorder.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson singleton.
 */
class GsonSingleton {
    /**
     * Built once on first access and reused by every caller.
     */
    companion object {
        /**
         * Gson instance.
         */
        val INSTANCE: Gson = GsonBuilder()
            .setLenient()
            .create()
    }
}
