/*
 * Five read-only non-null strings; as a data class, equality, hashCode and copy use all five.
 */
package com.rentavio.meowword.bean

data class Tran(
    val descCn: String,
    val descOther: String,
    val pos: String,
    val tranCn: String,
    val tranOther: String
)
