/*
 * Runtime class annotation carrying a domain string; the companion constant mirrors its parameter
 * name.
 */
package com.brarofen.annotations

/**
 * 备注该接口的环境域名变量
 * @param comment : 需要替换域名对应的静态域名字符串
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DomainApi(val comment: String) {
    companion object {
        const val comment = "comment"
    }
}
