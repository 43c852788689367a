/*
 * The four share targets, each mapped by ShareManager to a SHARE_MEDIA value.
 */
package com.brarofen.umen.share;

/**
 * description: 分享平台
 */
public enum SharePlatform {
  QQ,
  WE_CHAT,
  SINA,
  WE_CHAT_CIRCLE
}
