/*
 * Declares this GroupMember as an empty class with no members.
 */
package com.privovio.backend2.forumocean.service.api.group.getmember

class GroupMember
