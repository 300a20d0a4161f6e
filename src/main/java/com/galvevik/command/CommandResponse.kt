package com.galvevik.command

/** A card's answer to a command: whether the command succeeded, and the body it returned. */
class CommandResponse(private val successful: Boolean, private val body: ResponseBody) {

    /** The data of a response, without its status word. */
    class ResponseBody(val data: ByteArray)

    fun isSuccessful(): Boolean = successful

    fun body(): ResponseBody = body
}
