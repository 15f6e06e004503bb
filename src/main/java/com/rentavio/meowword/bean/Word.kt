/*
 * Ties one ContentX to its wordHead and wordId strings; none of these accepts null.
 */
package com.rentavio.meowword.bean

data class Word(
    val content: ContentX,
    val wordHead: String,
    val wordId: String
)
