package com.rentavio.meowword.bean

/**
 * All twelve properties are non-nullable and feed equals() and hashCode().
 */
data class ContentX(
    val sentence: Sentence,
    val exam: List<Exam>,
    val usphone: String,
    val syno: Syno,
    val ukphone: String,
    val ukspeech: String,
    val star: Int,
    val phrase: Phrase,
    val speech: String,
    val usspeech: String,
    val relWord: RelWord,
    val trans: List<Tran>
)
