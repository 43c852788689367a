/*
 * Persists the selected filter-tag ids in MMKV, one int set per FilterTagType. `add`, `remove`,
 * `write` and `clear` change one group's set, and the read methods return either one group's set
 * or the union of both.
 */
package com.brarofen.commonlist.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

object FollowRoomUtil {

    /**
     * These strings are the storage keys, so renaming them drops the selections already saved on
     * the device.
     */
    const val FILTER_POPUP_IDS_PARTNER = "FILTER_POPUP_IDS_PARTNER"
    const val FILTER_POPUP_IDS_GAME_WAY = "FILTER_POPUP_IDS_GAME_WAY"

    /**
     * 添加指定的filterTag Id
     */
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

    /**
     * 删除指定的filterTag Id
     */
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

    /**
     * 写入 选中的filterTag Id
     */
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

    /**
     * 获取 选中的filterTag Id
     */
    fun getFilterSelectedIds(filerType: FilterTagType): Set<Int> {
        return when (filerType) {
            FilterTagType.PARTNER -> {
                // The `!!` means a null from readIntSet throws NullPointerException here rather
                // than returning an empty set.
                MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_PARTNER)!!
            }
            FilterTagType.GAME_WAY -> {
                MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_GAME_WAY)!!
            }
        }
    }

    /**
     * 获取 全部选中的filterTag Id
     */
    fun getFilterSelectedIds(): Set<Int> {
        val set1 = MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_PARTNER)
        val set2 = MmkvDataUtils.getInstance().readIntSet(FILTER_POPUP_IDS_GAME_WAY)
        // Union with duplicates collapsed: game-way {3,2} plus partner {1,2} gives {3,2,1},
        // game-way ids first and then partner ids not already present; a null read on either key
        // throws.
        return set2!! + set1!!
    }

    /**
     * 获取全部筛选Id
     */
    fun getFilterTagId(): List<Int> {
        // The list keeps the union's iteration order and has no duplicate ids.
        return getFilterSelectedIds().toList()
    }


    /**
     * 清除选中的 filterTag id
     */
    fun cleaFilterTagId(filerType: FilterTagType) {
        // Both branches write an empty set under the given type's key, which clears the selection
        // by overwriting it rather than deleting the key.
        when (filerType) {
            FilterTagType.PARTNER -> {
                writeFilterTagIds(filerType, HashSet())
            }
            FilterTagType.GAME_WAY -> {
                writeFilterTagIds(filerType, HashSet())
            }
        }
    }

    /**
     *    清理全部的选中的 filterTag id
     */
    fun cleaFilterAll() {
        // Clears both groups, so the union read afterwards returns an empty set.
        writeFilterTagIds(FilterTagType.GAME_WAY, HashSet())
        writeFilterTagIds(FilterTagType.PARTNER, HashSet())
    }

}
