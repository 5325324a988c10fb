/*
 * Holds the outcome of a login: its type, the member profile and its authorizations, each found in
 * authMap under an authorization type paired with a Long id, so a lookup needs both.
 */
package com.privovio.almevia.module.variable

import com.privovio.almevia.module.variable.loginlibraryenum.AuthType
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import java.util.Date

data class LoginResultInfo(
    val loginType : LoginType,
    val memberProfileData : MemberProfileData,

    @Deprecated(message = "replace to use property authMap by type and subjectId" , replaceWith = ReplaceWith("authMap"))
    val authType : AuthType,

    @Deprecated(message = "replace to use property authMap by type and subjectId" , replaceWith = ReplaceWith("authMap"))
    val expiredTime : Date,
    val authMap : Map<Pair<AuthorizationType , Long>, Authorization>
)
