package com.rentavio.meowword.bean

/**
 * words may be empty; pos is stored as given, unvalidated.
 */
data class Rel(
    val pos: String,
    val words: List<WordX>
)
