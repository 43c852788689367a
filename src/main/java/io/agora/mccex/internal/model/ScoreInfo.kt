/*
 * Pairs an integer index with the score recorded for it.
 */
package io.agora.mccex.internal.model

data class ScoreInfo(val index: Int, val score: Int)
