/*
 * Immutable data class pairing one non-null desc string with a list of Rel entries.
 */
package com.rentavio.meowword.bean

data class RelWord(
    val desc: String,
    val rels: List<Rel>
)
