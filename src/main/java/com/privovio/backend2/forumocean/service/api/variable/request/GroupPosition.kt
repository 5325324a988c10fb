/*
 * Declares GroupPosition as an empty class without any fields.
 */
package com.privovio.backend2.forumocean.service.api.variable.request

class GroupPosition
