/*
 * Immutable data class grouping SentenceX entries under one desc string; equality compares both
 * fields.
 */
package com.rentavio.meowword.bean

data class Sentence(
    val desc: String,
    val sentences: List<SentenceX>
)
