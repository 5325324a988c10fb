/*
 * Declares GetNotifyCountResponseBody as an empty class with no members.
 */
package com.privovio.backend2.forumocean.service.api.notify.getcount

class GetNotifyCountResponseBody
