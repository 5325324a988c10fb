/*
 * Declares this Role as an empty class, distinct from the group enum.
 */
package com.privovio.backend2.forumocean.service.api.role

class Role
