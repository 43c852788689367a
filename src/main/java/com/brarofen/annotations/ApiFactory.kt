package com.brarofen.annotations

/**
 * 标记api组件化 工厂
 */
@Target(AnnotationTarget.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ApiFactory
