/*
 * Holds one list page's loading, empty and refresh flags together with its row states.
 */
package com.brarofen.commonlist.fragment

data class WolfTablePageUiState(
    val isLoading: Boolean = true,
    val isEmpty: Boolean = false,
    val isRefresh: Boolean = true,
    val wolfTableItems: List<WolfTableItemUiState> = mutableListOf()
)
