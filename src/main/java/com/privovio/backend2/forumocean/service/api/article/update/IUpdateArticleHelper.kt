/*
 * Declares a member-less interface; implementers gain no methods to provide.
 */
package com.privovio.backend2.forumocean.service.api.article.update

interface IUpdateArticleHelper
