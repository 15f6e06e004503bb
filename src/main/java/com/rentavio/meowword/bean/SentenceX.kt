/*
 * Holds the two non-null strings sCn and sContent, compared by value as a data class.
 */
package com.rentavio.meowword.bean

data class SentenceX(
    val sCn: String,
    val sContent: String
)
