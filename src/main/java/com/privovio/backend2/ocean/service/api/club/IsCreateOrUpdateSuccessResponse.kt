/*
 * Answer of createOrUpdateAnnouncement; isSuccess may be null, not only false.
 */
package com.privovio.backend2.ocean.service.api.club

data class IsCreateOrUpdateSuccessResponse(val isSuccess: Boolean?)
