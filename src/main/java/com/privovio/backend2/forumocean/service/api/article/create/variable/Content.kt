/*
 * Models posted content as a closed hierarchy in which every kind carries text. The four Article
 * kinds add nothing more, the two PersonalArticle kinds also carry a title, and Question stands
 * alone. A when over Content can therefore be exhaustive without an else branch.
 */
package com.privovio.backend2.forumocean.service.api.article.create.variable

/**
 * What a member posts.
 */
sealed class Content(val text: String) {

    sealed class Article(text: String) : Content(text) {
        class General(text: String) : Article(text)
        class Group(text: String) : Article(text)
        class Shared(text: String) : Article(text)
        class Column(text: String) : Article(text)
    }

    sealed class PersonalArticle(val title: String, text: String) : Content(text) {
        class Columnist(title: String, text: String) : PersonalArticle(title, text)
        class Note(title: String, text: String) : PersonalArticle(title, text)
    }

    class Question(text: String) : Content(text)
}
