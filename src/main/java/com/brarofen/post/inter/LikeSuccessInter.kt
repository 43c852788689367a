package com.brarofen.post.inter

/**
 * Callback for a successful like action; addLike carries which way it went.
 */
interface LikeSuccessInter {
  fun likeSuccess(addLike: Boolean)
}
