/*
 * Read-only holder for a list of Hwd plus non-null pos and tran strings.
 */
package com.rentavio.meowword.bean

data class SynoX(
    val hwds: List<Hwd>,
    val pos: String,
    val tran: String
)
