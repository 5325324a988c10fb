/*
 * Declares UpdateGroupRequestBody as an empty class that carries no fields.
 */
package com.privovio.backend2.forumocean.service.api.group.update

class UpdateGroupRequestBody
