package com.brarofen.annotations

/**
 * 在打包编译阶段静态替换api对应的域名
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReplaceApi(val preReleaseDomain: String, val testDomain: String)
