/*
 * Declares GetBanStateResponseBody as an empty class without any members.
 */
package com.privovio.backend2.forumocean.service.api.article.getbanstate

class GetBanStateResponseBody
