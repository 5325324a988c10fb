package com.privovio.data_additionalinformation.datasource

/**
 * 附加資訊的 Data Source API 集合介面。
 *
 * 此介面整合了所有附加資訊相關的取得功能。
 */
interface AdditionalInformationDataSource :
    AdditionalInformationAllGetter,
    AdditionalInformationTargetGetter,
    AdditionalInformationMultipleGetter,
    AdditionalInformationOtherQueryGetter,
    AdditionalInformationSignalGetter,
    AdditionalInformationPreviousAllGetter,
    AdditionalInformationPreviousTargetGetter,
    AdditionalInformationPreviousMultipleGetter ,
    AdditionalInformationPreviousOtherQueryGetter,
    AdditionalInformationTargetFinder
