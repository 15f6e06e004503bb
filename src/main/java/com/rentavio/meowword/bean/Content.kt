/*
 * Immutable wrapper holding exactly one non-null Word value, with data-class equality.
 */
package com.rentavio.meowword.bean

data class Content(
    val word: Word
)
