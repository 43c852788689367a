/*
 * Persists the selected filter tag ids for the two FilterTagType groups through MmkvDataUtils,
 * each group under its own key as a set of ints. Add, remove, write and read each take a group and
 * map it to that group's key. The no-argument read and getFilterTagId combine both groups, and the
 * clear methods overwrite a group's set with an empty one. All state lives in MMKV storage, so
 * every caller sees the same selections.
 */
package com.brarofen.yuewan.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

object FollowRoomUtil {

    const val FILTER_POPUP_IDS_PARTNER = "FILTER_POPUP_IDS_PARTNER"
    const val FILTER_POPUP_IDS_GAME_WAY = "FILTER_POPUP_IDS_GAME_WAY"


    fun addFilterTagIds(filerType: FilterTagType, id: Int) {
        when (filerType) {
            FilterTagType.PARTNER -> {
                MmkvDataUtils.getInstance().append2IntSet(FILTER_POPUP_IDS_PARTNER, id)
            }
            FilterTagType.GAME_WAY -> {
                MmkvDataUtils.getInstance().append2IntSet(FILTER_POPUP_IDS_GAME_WAY, id)
            }
        }
    }

    fun removeFilterTagIds(filerType: FilterTagType, id: Int) {
        when (filerType) {
            FilterTagType.PARTNER -> {
                MmkvDataUtils.getInstance().removeIntSet(FILTER_POPUP_IDS_PARTNER, id)
            }
            FilterTagType.GAME_WAY -> {
                MmkvDataUtils.getInstance().removeIntSet(FILTER_POPUP_IDS_GAME_WAY, id)
            }
        }
    }

    fun writeFilterTagIds(filerType: FilterTagType, id: Set<Int>) {
        when (filerType) {
            FilterTagType.PARTNER -> {
                MmkvDataUtils.getInstance().writeIntSet(FILTER_POPUP_IDS_PARTNER, id)
            }
            FilterTagType.GAME_WAY -> {
                MmkvDataUtils.getInstance().writeIntSet(FILTER_POPUP_IDS_GAME_WAY, id)
            }
        }

    }

    fun getFilterSelectedIds(filerType: FilterTagType): Set<Int> {
        return when (filerType) {
            FilterTagType.PARTNER -> {
                MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_PARTNER)!!
            }
            FilterTagType.GAME_WAY -> {
                MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_GAME_WAY)!!
            }
        }
    }

    /**
     * Returns the union of both groups, so an id stored in both appears once, and game-way ids
     * come first. Example: partner {1, 2} and game way {2, 3} give {2, 3, 1}.
     */
    fun getFilterSelectedIds(): Set<Int> {
        val ids1 = MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_PARTNER)
        val ids2 = MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_GAME_WAY)
        return ids2!! + ids1!!
    }

    /**
     * 获取已选的全部筛选标签ID
     */
    fun getFilterTagId(): List<Int> {
        // The list follows the union's iteration order and contains no duplicates.
        val set = getFilterSelectedIds()
        return set.toList()
    }

    /**
     * Both branches write an empty set under the given group's key and leave the other group
     * untouched.
     */
    fun cleaFilterTagId(filerType: FilterTagType) {
        when (filerType) {
            FilterTagType.PARTNER -> { //重置为默认值
                writeFilterTagIds(filerType, HashSet<Int>())
            }
            FilterTagType.GAME_WAY -> { //重置为默认值
                writeFilterTagIds(filerType, HashSet<Int>())
            }
        }
    }

    fun cleaFilterAll() { //重置为默认值
        writeFilterTagIds(FilterTagType.GAME_WAY, HashSet<Int>())
        writeFilterTagIds(FilterTagType.PARTNER, HashSet<Int>())
    }

}
