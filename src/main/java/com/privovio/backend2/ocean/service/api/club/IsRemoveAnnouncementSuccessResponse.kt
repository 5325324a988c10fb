/*
 * Answer of removeAnnouncements; a null isSuccess is distinct from false.
 */
package com.privovio.backend2.ocean.service.api.club

data class IsRemoveAnnouncementSuccessResponse(val isSuccess: Boolean?)
