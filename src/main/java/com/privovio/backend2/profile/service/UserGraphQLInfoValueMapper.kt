/*
 * Function object that returns a UserGraphQLInfo's value, typed as Any, wherever a mapper function
 * is expected.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo

internal object UserGraphQLInfoValueMapper : (UserGraphQLInfo) -> Any {

    override fun invoke(info: UserGraphQLInfo): Any {
        return info.value
    }
}
