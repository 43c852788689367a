/*
 * Renders a chat-room row for type-38 messages that carry a team audio clip: the sender header,
 * the clip's background and player, a like counter, and buttons for private chat and for opening
 * the clip's link. convert binds everything from the ChatMessageBean each time a row is shown.
 * User-detail and private-chat requests are posted through EventBus rather than handled here.
 * Liking goes through doTeamVoiceLike, which calls the chat-room service and writes the new count
 * and liked flag back into the same KingTeamAudioMsgBean, so later rebinds and taps see the
 * updated state.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.KingTeamAudioMsgBean;
import com.brarofen.chatroom.bean.KingTeamAudioMsgLikeResult;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.ChatMsgTeamAudioView;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.bean.P2PChatEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MusicKingTeamAudioMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Chooses the sender header style: true, the default of the one-argument constructor, uses the
     * composite RoomMsgUserInfoView; false builds the nickname row from separate icon and text
     * views.
     */
    private boolean userNewUserInfoView = true;

    public MusicKingTeamAudioMultiItem(Context context) {
        mContext = context;
    }

    public MusicKingTeamAudioMultiItem(Context context,boolean userNewUserInfoView) {
        mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_king_team_audio_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 38;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        // All three beans are dereferenced below and in the click handlers without further checks,
        // so a row missing any of them is left unbound and keeps whatever a recycled view last
        // showed.
        if(chatMessageBean==null||chatMessageBean.getKingTeamAudioMsgBean()==null||chatMessageBean.getChatUserInfo()==null){
            return;
        }
        // Both branches set the visibility of both header views because rows are recycled; a row
        // last bound in the other mode would otherwise keep the wrong header visible.
        if(userNewUserInfoView){
            RoomMsgUserInfoView rlUserInfo = holder.getView(R.id.userInfoView);
            rlUserInfo.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name,false);
            rlUserInfo.setData(chatMessageBean.getChatUserInfo(),null);
        }else{
            holder.setVisible(R.id.ll_nike_name,true);
            holder.setVisible(R.id.userInfoView,false);
            String strNickName = chatMessageBean.getChatUserInfo().getNickname();
            String strLevelPng = "";
            String strMedal = "";
            String strColorLevel = "";
            String strGua = "";
            String strUserName = "";
            if(!TextUtils.isEmpty(chatMessageBean.getChatUserInfo().getVipicon())){
                strLevelPng = chatMessageBean.getChatUserInfo().getVipicon();
            }
            if(!TextUtils.isEmpty(chatMessageBean.getChatUserInfo().getMedal())){
                strMedal = chatMessageBean.getChatUserInfo().getMedal();
            }
            if(!TextUtils.isEmpty(chatMessageBean.getChatUserInfo().getColor())){
                strColorLevel = chatMessageBean.getChatUserInfo().getColor();
            }
            if(!TextUtils.isEmpty(chatMessageBean.getChatUserInfo().getPendant())){
                strGua = chatMessageBean.getChatUserInfo().getPendant();
            }
            if(!TextUtils.isEmpty(strNickName)){
                strUserName = strNickName;
            }
            // Falls back to white when no color is set or the color is exactly "#666"; any other
            // value, e.g. "#ff8800", goes to buildContent unchanged.
            String nickColor = "#ffffff";
            if(TextUtils.isEmpty(strColorLevel)||strColorLevel.equals("#666")){
                nickColor = "#ffffff";
            }else{
                nickColor = strColorLevel;
            }
            // Each icon's visibility is set before the optional load, so a recycled row hides an
            // icon that the previous sender had and this one lacks.
            holder.setVisible(R.id.iv_one_level,!TextUtils.isEmpty(strLevelPng));
            if(!TextUtils.isEmpty(strLevelPng)){
                GlideTools.loadImageCenterCrop(mContext, strLevelPng, holder.getView(R.id.iv_one_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            MarqueeDraweeTextView ivNikeName = (MarqueeDraweeTextView)holder.getView(R.id.iv_one_nikenname);
            ivNikeName.setText(ChatRoomToolHelper.buildContent(strUserName, nickColor));
            holder.setVisible(R.id.iv_one_medal,!TextUtils.isEmpty(strMedal));
            if(!TextUtils.isEmpty(strMedal)){
                GlideTools.loadImageCenterCrop(mContext, strMedal, holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            holder.setVisible(R.id.iv_one_gua,!TextUtils.isEmpty(strGua));
            if(!TextUtils.isEmpty(strGua)){
                GlideTools.loadImageCenterCrop(mContext, strGua, holder.getView(R.id.iv_one_gua), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        }
        // The tvUserName and ivUserAvatar pair is filled in both header modes, independent of the
        // branch above.
        setUserInfo(holder, chatMessageBean.getChatUserInfo());
        // The avatar tap opens nothing itself; it posts a tagged event carrying the sender uid for
        // whichever subscriber shows the user detail popup.
        holder.setOnClickListener(R.id.ivUserAvatar, v -> {
            BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
            baseEvenTagBean.setMessageStr("showNewUserDetailPop");
            baseEvenTagBean.setValue(chatMessageBean.getChatUserInfo().getUid());
            EventBus.getDefault().post(baseEvenTagBean);
        });

        ImageView ivBg = holder.getView(R.id.bgKingTeamAudio);
        GlideTools.loadImageCenterCrop(mContext, chatMessageBean.getKingTeamAudioMsgBean().getBg_image(), ivBg, 0, com.brarofen.android.R.color.base_transparent);

        ChatMsgTeamAudioView rawChatMsgTeamAudioView = holder.getView(R.id.audioView);
        rawChatMsgTeamAudioView.setData(chatMessageBean.getKingTeamAudioMsgBean());
        // Shows the count cached in the bean, which doTeamVoiceLike updates after a successful
        // like, so a rebind keeps the latest known number.
        holder.setText(R.id.tvAudioMsgLikeNum, "" + chatMessageBean.getKingTeamAudioMsgBean().getLike_count());
        holder.setOnClickListener(R.id.llAudioMsgLike, v -> doTeamVoiceLike(holder, chatMessageBean.getKingTeamAudioMsgBean()));

        holder.setOnClickListener(R.id.clAudioContent, v -> {
        });
        holder.setOnClickListener(R.id.ivTeamMsgIm, v -> {
            // The uid is turned into a string by concatenation before it is posted as a
            // private-chat request.
            P2PChatEvent p2PChatEvent = new P2PChatEvent("", "" + chatMessageBean.getChatUserInfo().getUid(), 0);
            EventBus.getDefault().post(p2PChatEvent);
        });

        holder.setOnClickListener(R.id.ivTeamAudioUpload, v -> {
            if (!TextUtils.isEmpty(chatMessageBean.getKingTeamAudioMsgBean().getLink_url())) {
                // Only an h5_open_type of 2 leaves the room for a full web page, showing the room
                // float window first; any other value opens the link in a popup over the room.
                // Nothing happens when the link is empty.
                if (2 == chatMessageBean.getKingTeamAudioMsgBean().getH5_open_type()) {
                    FloatWindowUtils.getInstance().showRoomFloat();
                    ARouterUtil.startWebActivity(mContext,chatMessageBean.getKingTeamAudioMsgBean().getLink_url());
                } else {
                    H5OtherOperateBean bean = new H5OtherOperateBean();
                    BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(mContext, chatMessageBean.getKingTeamAudioMsgBean().getLink_url(), bean);
                    baseCommonH5Pop.showPopupWindow();
                }
            }
        });
    }

    private void doTeamVoiceLike(ViewHolder holder, KingTeamAudioMsgBean kingTeamAudioMsgBean) {
        // An already liked clip only refreshes the icon and sends no request, so repeated taps
        // after a success cost no network call.
        if (kingTeamAudioMsgBean.isLiked()) {
            holder.setImageResource(R.id.ivAudioMsgLike, R.drawable.room_ic_audio_msg_like);
        } else {
            // Sends the like for this clip id with the fixed argument 2 on the io scheduler and
            // handles the reply on the main thread, where the captured holder's views can be
            // changed.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).audiohandle(kingTeamAudioMsgBean.getId(), 2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<KingTeamAudioMsgLikeResult>>() {
                        @Override
                        public void onNext(BaseResp<KingTeamAudioMsgLikeResult> response) {
                            super.onNext(response);
                            // Codes 0 and 2 both count as success when data is present; the bean's
                            // count and liked flag are updated along with the views, so the state
                            // survives a rebind.
                            if (response != null && (response.getCode() == 0 || 2 == response.getCode()) && response.getData() != null) {
                                kingTeamAudioMsgBean.setLike_count(response.getData().getLike_count());
                                holder.setText(R.id.tvAudioMsgLikeNum, "" + response.getData().getLike_count());
                                holder.setImageResource(R.id.ivAudioMsgLike, R.drawable.room_ic_audio_msg_like);
                                kingTeamAudioMsgBean.setLiked(true);
                                // The server's message is preferred for the toast; the fixed text
                                // is used only when it is empty.
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(response.getMessage()) ? "点赞成功" : response.getMessage());
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(response.getMessage()) ? "点赞失败" : response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request shows the fixed failure text and leaves the bean
                            // and the views unchanged.
                            BaseToastUtils.getInstance().showToast("点赞失败");
                        }
                    });
        }
    }

    private void setUserInfo(ViewHolder holder, SocketUserInfo userInfo) {
        TextView textView = holder.getView(R.id.tvUserName);
        String userName = userInfo.getNickname() == null ? "" : userInfo.getNickname();
        // Names longer than seven characters are cut to their first seven plus an ellipsis, e.g. a
        // 10-character name shows 7 characters followed by "..."; a null name shows as empty.
        textView.setText(userName.length()>7?userName.substring(0,7)+"...":userName);
        ImageView ivUserAvatar = holder.getView(R.id.ivUserAvatar);
        GlideTools.loadImageCenterCrop(mContext, userInfo.getAvatar(), ivUserAvatar, 1, com.brarofen.android.R.color.base_transparent);
    }
}
