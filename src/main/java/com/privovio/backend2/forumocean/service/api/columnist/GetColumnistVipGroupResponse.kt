/*
 * Declares GetColumnistVipGroupResponse as an empty class holding no values.
 */
package com.privovio.backend2.forumocean.service.api.columnist

class GetColumnistVipGroupResponse
