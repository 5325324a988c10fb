/*
 * Declares CreateGroupResponseBody with no properties, methods or constructor parameters.
 */
package com.privovio.backend2.forumocean.service.api.group.create

class CreateGroupResponseBody
