/*
 * Declares IUpdateCommentHelper as an interface that requires no methods.
 */
package com.privovio.backend2.forumocean.service.api.comment.update

interface IUpdateCommentHelper
