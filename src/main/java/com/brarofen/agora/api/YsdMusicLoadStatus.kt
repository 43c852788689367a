/*
 * Maps music load states (completed, failed, in progress) to integer codes.
 */
package com.brarofen.agora.api

enum class YsdMusicLoadStatus(val value: Int) {
  COMPLETED(0),
  FAILED(1),
  INPROGRESS(2)
}
