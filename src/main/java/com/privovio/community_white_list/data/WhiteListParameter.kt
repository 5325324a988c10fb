package com.privovio.community_white_list.data

/**
 * The member's state that the host gives the white-list chain (bound under WHITE_LIST_PARAM).
 */
interface WhiteListParameter {
    var emailDomainList: List<String>
    var userEmail: String
    var isGalviLor: Boolean
    var isCellphoneLogin: Boolean
    var isGuest: Boolean
    var isVip: Boolean
}
