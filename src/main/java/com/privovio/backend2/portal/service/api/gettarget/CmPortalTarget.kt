/*
 * Nullable list of commKeys answered by getTarget.
 */
package com.privovio.backend2.portal.service.api.gettarget

data class CmPortalTarget(
    val commKeys: List<String>?
)
