/*
 * Holds a table as nullable column titles and rows of string cells.
 */
package com.privovio.backend2.data.service.api

data class FundIdData(val title: List<String>?,val data: List<List<String>>?)
