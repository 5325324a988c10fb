/*
 * Declares SolutionExpertRankResponseBody as an empty class with no fields.
 */
package com.privovio.backend2.forumocean.service.api.rank.getsolutionexpertrank

class SolutionExpertRankResponseBody
