/*
 * Declares ExchangeCount as an empty class with no properties or methods.
 */
package com.privovio.backend2.forumocean.service.api.article

class ExchangeCount
