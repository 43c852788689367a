/*
 * Shows a type 29 message as one line, a yellow label followed by the message text in white, built
 * as HTML and converted with Html.fromHtml.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.Html;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

public class MusicSubjudgeMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public MusicSubjudgeMsgMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_subjudge_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 29;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        if (chatMessageBean != null) {

            // Assumes the sub-judge bean is present whenever the message itself is non-null.
            String roomSubjudgeMsg = chatMessageBean.getRoomSubJudgeMsgBean().getRoomSubJudgeMsg();

            DraweeTextView draweeTextView = holder.getView(R.id.tv_test_text);

            // The message is concatenated into the markup unescaped, so any tags it contains are
            // parsed rather than shown literally.
            draweeTextView.setText(Html.fromHtml("<font color='" + "#FFEC00" + "'>" + "小法官" + "</font>" + "<font color='" + "#FFFFFF" + "'>" + "：" + roomSubjudgeMsg + "</font>"));

        }
    }
}
