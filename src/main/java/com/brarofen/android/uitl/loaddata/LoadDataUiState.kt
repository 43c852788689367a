package com.brarofen.android.uitl.loaddata

data class LoadDataUiState<DataItem>(
    val itemsData: MutableList<DataItem> = mutableListOf(),
    val loadAction: LoadDataAction = LoadDataAction.Refresh,
) {
    /**
     * A [LoadDataUiState] is never equal to any object, not even to itself.
     */
    override fun equals(other: Any?): Boolean {
        // Always false, so flows that drop equal values, such as StateFlow, still deliver every
        // emitted state.
        return false
    }

    /**
     * Returns the hash code of the [LoadDataUiState]'s values.
     */
    override fun hashCode(): Int {
        var result = itemsData.hashCode()
        result = 31 * result + loadAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoadDataUiState(itemsData=$itemsData, loadAction=$loadAction)"
    }
}
