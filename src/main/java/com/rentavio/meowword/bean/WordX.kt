/*
 * Pairs the non-null strings hwd and tran in an immutable value type.
 */
package com.rentavio.meowword.bean

data class WordX(
    val hwd: String,
    val tran: String
)
