/*
 * Callers chain the setters, each returning the same instance, to fill qqCode, vxCode, phone or
 * code before the request goes to login/login_auth. The reply is read as Bean, whose User carries
 * the profile, token and chosen book id.
 */
package com.rentavio.meowword.http.api

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi

class LoginApi : IRequestApi  {




    fun setQqCode(qqCode: String?): LoginApi {
        this.qqCode = qqCode
        return this
    }

    fun setWxCode(vxCode: String?): LoginApi {
        this.vxCode = vxCode
        return this
    }

    private var qqCode: String? = null
    private var vxCode: String? = null
    private var phone: String? = null
    private var code: String? = null
    @HttpIgnore
    private var userId: String? = null

    fun setPhone(phone: String?): LoginApi {
        this.phone = phone;return this
    }
    fun setCode(code: String?): LoginApi {
        this.code = code;return this
    }

    override fun getApi() = "login/login_auth"

    data class User(
        val createdTime: String?="",
        val id: Int?=0,
        val image: String?="",
        val name: String?="",
        val phone: String?="",
        var qqCode: String?="",
        val status: String?="",
        val token: String?="",
        val userId: String?="",
        var vxCode: String?="",
        var isChooseBook: String? = "" ,
        var learningBook: String? = "" ,
    ) {
        fun getBookId(): String {
            // A null learningBook yields an empty string, so callers never receive null.
            return learningBook ?: "" // 或者其他默认值
        }

        /**
         * isSelectBook reads the value written here. A blank id such as " " still counts as no
         * book chosen.
         */
        fun setBookId(bookId: String) {
            this.learningBook = bookId
        }

        /**
         *  判断是否已经选择了教材，有教材id值证明选过了
         */
        fun isSelectBook() =  learningBook.isNullOrBlank().not()
    }

    /**
     * token is non-null while user may be null, so check user before reading it.
     */
    data class Bean(val token: String, val user: User?)
}
