/*
 * Declares GroupPendingApproval as an empty class holding no data.
 */
package com.privovio.backend2.forumocean.service.api.group.getapprovals

class GroupPendingApproval
