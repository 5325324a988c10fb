/*
 * Declares VoteInfo as an empty class that carries no data.
 */
package com.privovio.backend2.forumocean.service.api.vote.get

class VoteInfo
