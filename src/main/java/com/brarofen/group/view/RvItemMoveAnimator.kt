package com.brarofen.group.view

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the auto-moving avatar rows: the RecyclerView default add/remove/move
 * animations, whose durations the views set (addDuration).
 */
class RvItemMoveAnimator : DefaultItemAnimator()
