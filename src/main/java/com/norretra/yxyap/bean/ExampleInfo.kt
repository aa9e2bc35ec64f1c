/*
 * The api/example reply, which carries only a message string.
 */
package com.norretra.yxyap.bean

data class ExampleInfo(
        val message: String
)
