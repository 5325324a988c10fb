/*
 * Declares GroupManipulation as an empty class that holds no values.
 */
package com.privovio.backend2.forumocean.service.api.group.v2

class GroupManipulation
