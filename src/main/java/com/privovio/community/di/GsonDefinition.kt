/*
 * Configures the Gson instance for Koin so that null fields are written as JSON nulls, output is
 * indented, and parsing tolerates malformed JSON.
 */
package com.privovio.community.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.definition.Definition

object GsonDefinition {

    /**
     * 利用此definition取得 gson
     */
    val instance: Definition<Gson> = {
        GsonBuilder()
            .serializeNulls()
            .setPrettyPrinting()
            .setLenient()
            .create()
    }
}
