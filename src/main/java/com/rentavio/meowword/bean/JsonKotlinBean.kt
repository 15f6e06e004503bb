package com.rentavio.meowword.bean

/**
 * wordRank is an unchecked Int; equality compares all four properties.
 */
data class JsonKotlinBean(
    val bookId: String,
    val content: Content,
    val headWord: String,
    val wordRank: Int
)
