package com.rentavio.meowword.bean

/**
 * choices may be empty; nothing here ties answer to a choice.
 */
data class Exam(
    val answer: Answer,
    val choices: List<Choice>,
    val examType: Int,
    val question: String
)
