package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The rows as a JSON array of objects keyed by the column titles.
 */
fun DtnoData.toJsonArrayString(): String {
    val titles = title.orEmpty()
    val array = JsonArray()
    data.orEmpty().forEach { row ->
        val item = JsonObject()
        titles.forEachIndexed { index, name -> item.addProperty(name, row.getOrNull(index)) }
        array.add(item)
    }
    return array.toString()
}
