/*
 * Request that sends a message to the given phone through login/sendMsg. The reply is read as
 * Bean.
 */
package com.rentavio.meowword.http.api

import com.hjq.http.config.IRequestApi

class SendCodeApi : IRequestApi {
    override fun getApi() = "login/sendMsg"

    private var phone: String? = null

    fun setPhone(phone: String?): SendCodeApi {
        this.phone = phone;return this
    }

    class Bean{
        val data:String?=null
        val token:String?=null
    }
}
