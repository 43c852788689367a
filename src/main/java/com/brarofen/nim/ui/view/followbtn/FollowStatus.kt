package com.brarofen.nim.ui.view.followbtn

/**
 * Adding a value needs a new branch in every button's when.
 */
enum class FollowStatus {
    /**未关注*/
    NO_FOLLOWED,
    /**已关注*/
    FOLLOWED,
    /**回关*/
    FOLLOW_BACK,
    /**已互关*/
    EACH_FOLLOWED
}
