package com.rentavio.meowword.bean

/**
 * Two independent strings; copy() can replace either one alone.
 */
data class PhraseX(
    val pCn: String,
    val pContent: String
)
