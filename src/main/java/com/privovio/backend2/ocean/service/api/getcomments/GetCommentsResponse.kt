/*
 * Replies of an article, read from the JSON key data.
 */
package com.privovio.backend2.ocean.service.api.getcomments

import com.privovio.backend2.ocean.service.api.variable.Comment

data class GetCommentsResponse(val data: List<Comment>?)
