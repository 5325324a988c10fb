/*
 * Declares CreateQuestionResponseBody with no fields, so instances carry no data.
 */
package com.privovio.backend2.forumocean.service.api.article.createquestion

class CreateQuestionResponseBody
