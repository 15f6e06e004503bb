package com.rentavio.meowword.bean

/**
 * phrases may be empty; equals() compares list elements in order.
 */
data class Phrase(
    val desc: String,
    val phrases: List<PhraseX>
)
