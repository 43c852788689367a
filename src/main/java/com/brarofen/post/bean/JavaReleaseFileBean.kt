/*
 * Describes one file chosen for a release: an integer type, optional image, voice or video details
 * and a size. Every nested class also implements Serializable, which the whole object needs in
 * order to serialize.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaReleaseFileBean : Serializable {
    var fileType = 0
    var imageFile: ImageFile? = null
    var voiceFile: VoiceFile? = null
    var videoFile: VideoFile? = null
    var size:Long = 0

    class ImageFile(var filePath: String) : Serializable {
        var widthFile = 0
        var highFile = 0

        /**
         * Renders the path and both dimensions; the toString calls on the quote and brace
         * characters only turn them into strings for concatenation.
         */
        override fun toString(): String {
            return "ImageFile{" +
                    "filePath='" + filePath + '\''.toString() +
                    ", widthFile=" + widthFile +
                    ", highFile=" + highFile +
                    '}'.toString()
        }
    }

    class VoiceFile : Serializable {
        var filePath: String? = null
        var duration: Long = 0
        var widthImage = 0
        var highImage = 0
        var imagePath: String? = null
    }

    class VideoFile : Serializable {
        var filePath: String? = null
        var duration: Long = 0
        var widthImage = 0
        var highImage = 0
        var imagePath: String? = null
    }

    constructor()
    /**
     * Sets only fileType, so the nested files stay null and size stays zero.
     */
    constructor(fileType: Int) {
        this.fileType = fileType
    }
}
