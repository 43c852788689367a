/*
 * Tracks the loudest audio level seen in 16-bit little-endian PCM buffers. update folds each
 * buffer's peak level into maxVolume, and getLastMaxVolume returns that value and resets it to 0;
 * both are synchronized on the instance.
 */
package com.brarofen.tencent.api

class TencentUserVolume {

    companion object {

        private const val WEBRTC_SPL_WORD16_MAX = 32767

        private fun webRtcSplMaxAbsValueW16(vector: ByteArray?): Int {
            if (vector == null || vector.isEmpty()){
                return -1
            }
            var maxAbsValue = 0
            var i = 0
            while (i < vector.size) {
                // The high byte is sign-extended, shifted left 8 and OR'd with the unsigned low
                // byte. For example, bytes 0x00,0x80 give -32768, whose absolute value of 32768 is
                // later clamped to 32767.
                val buffer = vector[i + 1].toInt() shl 8 or (vector[i].toInt() and 0xff).toShort().toInt()
                var absValue = Math.abs(buffer)
                if (absValue > maxAbsValue) {
                    maxAbsValue = absValue
                }
                i = i + 2
            }
            return if (maxAbsValue > WEBRTC_SPL_WORD16_MAX) {
                WEBRTC_SPL_WORD16_MAX
            } else maxAbsValue
        }

        private fun energyToLevel(audioLeveFullRange: Int): Int {
            // Maps 0..32767 onto 0..255, then boosts quiet levels: 6553 gives 51.0, which is
            // doubled to 102, while 32767 stays at 255.
            var dBovFS = audioLeveFullRange * 255.0f / WEBRTC_SPL_WORD16_MAX
            if (dBovFS < 50) {
                dBovFS *= 2.5f
            } else if (dBovFS < 100) {
                dBovFS *= 2f
            } else if (dBovFS < 150) {
                dBovFS *= 1.5f
            }
            return dBovFS.toInt()
        }
    }

    private var maxVolume = 0

    @Synchronized
    fun update(data: ByteArray?){
        val energy = webRtcSplMaxAbsValueW16(data)
        maxVolume = Math.max(maxVolume, energyToLevel(energy))
    }

    @Synchronized
    fun getLastMaxVolume(): Int {
        val tx = maxVolume
        maxVolume = 0
        return tx
    }
}
