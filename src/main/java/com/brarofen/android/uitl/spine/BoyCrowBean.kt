/*
 * Holds the settings BoyCrow reads when building its skeleton: where the files are, how to size
 * and place it, and which animation to play at what speed.
 */
package com.brarofen.android.uitl.spine

class BoyCrowBean(
    var spineName: String,
    var spineVersion: String? = "",
    var spineDownPath: String,
    var spaceScaleSpine: Float = 1.0f,
    var spineHeight: Float = 0f,
    var timeScaleSpine: Float = 1.0f,
    var xPosition: Float = 0f,
    var yPosition: Float = 0f,
    var animationName: String = "move",
    var animationLoop: Boolean = true,
    var playAssets: Boolean = true,//是否预制播放直接播放，否则走文件播放
    var checkRoleHeigh: Boolean = false,//是否判断ske文件真实身材范围
)
