package com.privovio.community.source.remote.service.talk.api.getliveviewerquantity

/**
 * @param count 目前觀眾人數
 */
data class GetLiveViewerQuantity(val count: Int?)
