package com.brarofen.post.inter

/**
 * Callback for a successful like action; status is the type sent: 1 liked, 0 unliked.
 */
interface LikeSuccessInter {
  fun likeSuccess(status: Int)
}
