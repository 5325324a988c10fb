/*
 * Declares SearchMembersResponseBody as an empty class holding no data.
 */
package com.privovio.backend2.forumocean.service.api.support

class SearchMembersResponseBody
