package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlin.reflect.KClass

/**
 * 取得補充資訊所支援的Target
 */
interface AdditionalInformationTargetFinder {

    /**
     * 取得補充資訊所支援的Target
     * @param typeKClass KClass
     * @param information AdditionalInformation
     * @return String? Target string, 找不到時回傳null
     */
    fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String?
}
