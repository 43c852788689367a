/*
 * Multi-type adapter for the find-room list: each row's itemType picks one of three registered
 * providers, which draw room rows, section titles or played-with users.
 */
package com.brarofen.commonlist.adapter.findroom

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.brarofen.commonlist.entity.WolfRoomItemBean

class FindRoomListAdapter(tabIndexType: Int, tabName: String) :
    BaseProviderMultiAdapter<WolfRoomItemBean.DataBean>() {

    init {
        addItemProvider(PlayRoomMultiItem(tabIndexType = tabIndexType, tabName = tabName))
        addItemProvider(TitleMultiItem())
        addItemProvider(TogetherPlayedMultiItem(tabIndexType = tabIndexType))
    }

    override fun getItemType(
        data: List<WolfRoomItemBean.DataBean>,
        position: Int
    ): Int {
        // itemType must equal a provider's itemViewType: 0 room, -1 title, 5 played-with user.
        return data[position].itemType
    }
}
