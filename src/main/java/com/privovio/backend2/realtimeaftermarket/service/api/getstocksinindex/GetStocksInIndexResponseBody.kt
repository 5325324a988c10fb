/*
 * Error-free form of the index member list; commKeys may be null.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex

data class GetStocksInIndexResponseBody(
    val commKeys: List<String>?
)
