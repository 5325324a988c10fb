package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Turns a row of column strings (in the config's column order) into an information, and back.
 */
interface DataParser {
    fun parse(informationRaw: List<String>): AdditionalInformation

    fun toOrigin(information: AdditionalInformation): List<String>
}
