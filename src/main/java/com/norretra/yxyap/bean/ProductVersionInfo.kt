/*
 * Immutable record for one product version: file checksum and size, publish time, validity flags
 * and an untyped update value.
 */
package com.norretra.yxyap.bean

data class ProductVersionInfo(
    val client: Int,
    val code: String,
    val fileMd5: String,
    val fileSize: Double,
    val id: Int,
    val isNew: Int,
    val isValid: Int,
    val name: String,
    val publishDate: Long,
    val summary: String,
    val update: Any,
    val version: String
)
