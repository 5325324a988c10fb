package com.privovio.backend2.cellphone.service.api

/**
 * A cellphone number with its country code (e.g. "886" and "912345678").
 */
data class CellphoneParam(val countryCode: String, val cellphoneNumber: String)
