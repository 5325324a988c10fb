package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.request.Language

/**
 * The Accept-Language header value, e.g. "zh-TW;q=1.0,en-US;q=0.9".
 */
fun List<Language>.asRequestHeader(): String = joinToString(",") { "${it.tag};q=${it.weight}" }
