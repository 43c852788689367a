package com.brarofen.nim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.recent.RecentContactsCallback;
import com.brarofen.nim.uikit.recent.TeamMemberAitHelper;
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;

/**
 * A conversation row: avatar, name (user or team), digest of the last message, its time, the unread
 * count ("99+" above 99), and a grey background when the conversation is stuck on top.
 */
public class BrarofenRecentHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, ConversationInfo> {

    public BrarofenRecentHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, ConversationInfo recent, int position, boolean isScrolling) {
        ImageView head = holder.getView(R.id.img_head);
        TextView name = holder.getView(R.id.tv_nickname);
        TextView message = holder.getView(R.id.tv_message);
        TextView time = holder.getView(R.id.tv_date_time);
        TextView unread = holder.getView(R.id.unread_number_tip);
        ImageView status = holder.getView(R.id.img_msg_status);

        name.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        loadAvatar(head, recent);
        message.setText(digest(recent));
        time.setText(recent.getTime() > 0 ? TimeUtil.getTimeShowString2(recent.getTime()) : "");
        int count = recent.getUnreadCount();
        unread.setVisibility(count > 0 && !recent.getMute() ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        MsgStatusEnum s = recent.getMsgStatus();
        status.setVisibility(s == MsgStatusEnum.fail || s == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        holder.getConvertView().setBackgroundResource(recent.isStickTop()
                ? R.color.color_item_session_bg_selected : R.color.color_item_session_bg_normal);
    }

    private void loadAvatar(ImageView head, ConversationInfo recent) {
        String url = null;
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = recent.getTeamInfo() != null ? recent.getTeamInfo() : TeamDataCache.getInstance().getTeamById(recent.getContactId());
            url = team == null ? null : team.getIcon();
        } else if (NimUIKitImpl.getUserInfoProvider() != null) {
            UserInfo user = NimUIKitImpl.getUserInfoProvider().getUserInfo(recent.getContactId());
            url = user == null ? null : user.getAvatar();
        }
        if (TextUtils.isEmpty(url)) {
            head.setImageResource(recent.getSessionType() == SessionTypeEnum.Team ? R.drawable.nim_avatar_group : R.drawable.nim_avatar_default);
        } else {
            Glide.with(head.getContext().getApplicationContext()).load(url)
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.nim_avatar_default)).into(head);
        }
    }

    /**
     * The screen's digest for attachments and tips when it gives one, else the app's digest.
     */
    private String digest(ConversationInfo recent) {
        RecentContactsCallback callback = getAdapter() instanceof RecentContactAdapter
                ? ((RecentContactAdapter) getAdapter()).getCallback() : null;
        String text = null;
        if (callback != null) {
            if (recent.getMsgType() == MsgTypeEnum.tip) {
                text = callback.getDigestOfTipMsg(recent);
            } else if (recent.getAttachment() != null) {
                text = callback.getDigestOfAttachment(recent, recent.getAttachment());
            }
        }
        if (TextUtils.isEmpty(text) && NimUIKitImpl.getRecentCustomization() != null) {
            text = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
        }
        if (recent.getSessionType() == SessionTypeEnum.Team && !TextUtils.isEmpty(text) && recent.getFromAccount() != null
                && recent.getMsgType() != MsgTypeEnum.tip && recent.getMsgType() != MsgTypeEnum.undef) {
            text = TeamDataCache.getInstance().getTeamMemberDisplayNameYou(recent.getContactId(), recent.getFromAccount()) + ": " + text;
        }
        if (TeamMemberAitHelper.hasAitExtension(recent) && recent.getUnreadCount() > 0) {
            text = "[有人@我]" + (text == null ? "" : text);
        }
        return text == null ? "" : text;
    }
}
