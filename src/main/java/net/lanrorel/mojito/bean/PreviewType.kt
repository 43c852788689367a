package net.lanrorel.mojito.bean

enum class PreviewType {
    IMAGE, VIDEO
}
