/*
 * Hosts the room-finding list, where each row's itemType picks one of the registered providers to
 * bind and handle it. The tab index and tab name are passed to the providers that need them for
 * reporting and entrance tagging.
 */
package com.brarofen.yuewan.adapter.findroom

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.brarofen.yuewan.entity.WolfTablesListBean

class FindRoomListAdapter(tabIndexType:Int,tabName:String): BaseProviderMultiAdapter<WolfTablesListBean.DataBean>() {

    init {
        //没开房间
        addItemProvider(NoCreateRoomMultiItem())
        //无离线房
        addItemProvider(NoOfflineRoomMultiItem())
        //已开过房间
        addItemProvider(CreatedRoomMultiItem(tabIndexType=tabIndexType,tabName=tabName))
        addItemProvider(PlayRoomMultiItem(tabIndexType=tabIndexType,tabName=tabName))
        addItemProvider(TitleMultiItem())
        addItemProvider(TogetherPlayedMultiItem(tabIndexType=tabIndexType))
    }

    /**
     * 重写getItemType来区分类型
     */
    override fun getItemType(data: List<WolfTablesListBean.DataBean>, position: Int): Int {
        // The value must match the itemViewType of a registered provider. For example, 1 gives
        // CreatedRoomMultiItem, 2 gives NoCreateRoomMultiItem and -2 gives NoOfflineRoomMultiItem.
        return data[position].itemType
    }

}
