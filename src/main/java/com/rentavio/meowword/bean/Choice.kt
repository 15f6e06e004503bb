/*
 * Immutable value pairing a choice string with its integer choiceIndex; both non-null.
 */
package com.rentavio.meowword.bean

data class Choice(
    val choice: String,
    val choiceIndex: Int
)
