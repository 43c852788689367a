package com.brarofen.yuewan.utils.homebg

enum class HomeBgResType {
    //不支持的类型
    UNSUPPORTED,

    //图片
    IMAGE,

    //视频
    VIDEO,

    //SVGA+图片
    IMAGE_PLUS_SVGA,

    //SVGA+视频
    SVGA_PLUS_VIDEO;
}
