/*
 * Holds one user's home profile values: coins, diamonds, avatar, rating, VIP details and a
 * freshman flag.
 */
package com.brarofen.yuewan.entity

/**
 * Diamonds come both as text and as an Int, and is_u3d is the only var, so it can change after
 * construction.
 */
data class HomeUser(val coins: String,
                          val diamonds: String,
                          val diamondsInt: Int,
                          val headImg: String,
                          val ratingName: String,
                          val ticket: String,
                          val userId: Int,
                          val userName: String,
                          val vip: Int,
                          val vipIcon: String,
                          val ratingIcon: String,
                          val ratingRankLevel: Int,
                          val freshman: Boolean,
                          var is_u3d: Int = 0 //0否 1是
)
