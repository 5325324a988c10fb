/*
 * Declares GroupResponseBody as an empty class with no members.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.groupresponse

class GroupResponseBody
