package io.agora.mccex.constants

/**
 * Music content vendors; YSD is the only one the app uses.
 */
enum class ServiceVendor(val vendor: Int) {
    YSD(1)
}
