/*
 * Holder for message types with no dedicated view. It picks the layout by
 * MsgViewHolderFactory.mSource, where 0 gives the full layout and any other value the simple one,
 * and binds nothing.
 */
package com.brarofen.nim.uikit.session.viewholder;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderUnknown extends MsgViewHolderBase {


    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return MsgViewHolderFactory.mSource == 0 ? R.layout.nim_message_item_unknown : R.layout.nim_message_item_unknown_simply;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

    }

    /**
     * The avatar is shown in every session type except chat rooms.
     */
    @Override
    protected boolean isShowHeadImage() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

}
