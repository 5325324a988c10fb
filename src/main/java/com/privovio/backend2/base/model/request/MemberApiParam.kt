package com.privovio.backend2.base.model.request

/**
 * Older calls took the app and the member's token with each call; Setting holds them now.
 */
open class ApiParam(val appId: Int, val authorization: String)

class MemberApiParam(appId: Int, val guid: String, authorization: String) : ApiParam(appId, authorization)
