package com.privovio.almevia.module.provider.rule

import com.privovio.almevia.module.variable.Authorization
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType

/**
 * The member's authorization of a type for a subject (an app, a product...).
 */
interface AuthProvider {
    suspend fun getAuth(type: AuthorizationType, subjectId: Long): Result<Authorization>
}
