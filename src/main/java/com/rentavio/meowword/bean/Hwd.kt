package com.rentavio.meowword.bean

/**
 * Single non-null string property; equality is plain string comparison.
 */
data class Hwd(
    val w: String
)
