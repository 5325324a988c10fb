/*
 * Declares GetNotifyResponseBody as an empty class holding no fields.
 */
package com.privovio.backend2.forumocean.service.api.notify.get

class GetNotifyResponseBody
