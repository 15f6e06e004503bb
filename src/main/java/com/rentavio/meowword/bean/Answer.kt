/*
 * Immutable value pairing an explanation string with an integer rightIndex; both non-null.
 */
package com.rentavio.meowword.bean

data class Answer(
    val explain: String,
    val rightIndex: Int
)
