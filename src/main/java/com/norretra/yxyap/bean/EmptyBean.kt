package com.norretra.yxyap.bean

/**
 * The payload of calls that return nothing; the server sends {} so that a success has data.
 */
class EmptyBean
