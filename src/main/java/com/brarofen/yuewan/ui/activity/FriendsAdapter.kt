/*
 * Binds a friends list of WolfFriendPlayItemEntity rows using four view types. Types 1 and 3 share
 * the play layout and are the only ones filled in convert. Types 0 (empty view) and 2 (title) show
 * their layouts with no data bound. Clicks on the avatar and the enter button are registered as
 * child clicks, so the host receives them through the adapter's child-click listener.
 */
package com.brarofen.yuewan.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfFriendPlayItemEntity

/**
 * The adapter starts with a null data list, and rows are supplied later by the host.
 */
class FriendsAdapter<T>(public val activity:Activity) : BaseMultiItemQuickAdapter<WolfFriendPlayItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_wolf_friend_empty_view);
        addItemType(1, R.layout.item_wolf_friend_play);
        addItemType(2, R.layout.item_wolf_friend_play_title);
        addItemType(3,R.layout.item_wolf_friend_play);
        addChildClickViewIds(R.id.iv_friend_header,R.id.tv_enter_gaming)
    }
    override fun convert(holder: BaseViewHolder, item: WolfFriendPlayItemEntity) {
        // Types 1 and 3 are bound identically. A row whose data is null keeps whatever the
        // recycled view last showed.
        if(item.itemType==1||item.itemType==3) {
            if(item.data!=null){
                GlideTools.loadImageCenterCrop(activity,item.data!!.avatar,holder.getView<ImageView>(R.id.iv_friend_header),1,com.brarofen.android.R.color.base_f2f2f2,com.brarofen.common.R.drawable.ic_default_header,com.brarofen.common.R.drawable.ic_default_header)
                holder.setText(R.id.tv_friend_name,item.data!!.userName)
                // Only sex == 1 gets the boy icon. Every other value, including 0 or unknown, gets
                // the girl icon.
                holder.setImageResource(R.id.iv_friend_sex,if(item.data!!.sex==1) R.drawable.wolf_sex_boy_icon else R.drawable.wolf_sex_girl_icon)
                // The enter button shows when either roomNum is non-empty or cid is positive. For
                // example, roomNum "" with cid 0 hides it, while roomNum "" with cid 5 shows it.
                if(TextUtils.isEmpty(item.data!!.roomNum)&&item.data!!.cid<=0){
                    //不在房间中，隐藏进入按钮
                    holder.setVisible(R.id.tv_enter_gaming,false)
                }else{
                    holder.setVisible(R.id.tv_enter_gaming,true)
                }
                // Room number takes priority over cid. For example, roomTypeDesc "Classic" with
                // roomNum "12" shows "Classic | 12". Every branch sets the text, so no stale label
                // survives view recycling.
                if(!TextUtils.isEmpty(item.data!!.roomNum)){
                    holder.setText(R.id.tv_table_type_des,"${item.data!!.roomTypeDesc} | ${item.data!!.roomNum}" )
                }else if(item.data!!.cid>0){
                    holder.setText(R.id.tv_table_type_des,item.data!!.roomTypeDesc)
                }else{
                    holder.setText(R.id.tv_table_type_des," ")
                }

            }

        }
    }
}
