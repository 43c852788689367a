/*
 * Network environments; their ordinals are persisted, so declaration order matters.
 */
package com.brarofen.android.network

/**
 * 环境枚举
 */
enum class NetEnv {
    DEFAULT, TEST, PRODUCT, PRE_RELEASE
}
