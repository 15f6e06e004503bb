/*
 * Groups SynoX entries under one desc string; equality, hashCode and copy use both fields.
 */
package com.rentavio.meowword.bean

data class Syno(
    val desc: String,
    val synos: List<SynoX>
)
