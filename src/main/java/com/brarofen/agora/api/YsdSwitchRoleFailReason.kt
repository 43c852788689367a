/*
 * Lists reasons a role switch can fail, each carrying an integer code.
 */
package com.brarofen.agora.api

enum class YsdSwitchRoleFailReason(val value: Int) {
  JOIN_CHANNEL_FAIL(0),
  NO_PERMISSION(1)
}
