/*
 * Binds chat-room image messages of type 10 into a row with a sender header and a picture card.
 * convert first fills the header in one of two ways: through a RoomMsgUserInfoView, or through
 * separate level, guard, medal and pendant ImageViews plus a nickname text. It then sets the top
 * spacing according to whether the sender has a pendant. Last, it shows either a retraction notice
 * or a sized thumbnail. Taps and long presses on the image go to the ChatRoomClickInter given at
 * construction, and a tap opens a web page instead when the image carries a URL.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * 功能：图片消息样式
 */
public class MusicImageMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    private ChatRoomClickInter mChatRoomClickInter; // 消息点击处理
    /**
     * True by default, and the two-argument constructor keeps that; false switches convert to the
     * header built from individual views.
     */
    private boolean userNewUserInfoView = true; // 是否使用新头部

    public MusicImageMultiItem(Context context, ChatRoomClickInter chatRoomClickInter) {
        this.mContext = context;
        this.mChatRoomClickInter = chatRoomClickInter;
    }

    public MusicImageMultiItem(Context context, boolean userNewUserInfoView, ChatRoomClickInter chatRoomClickInter) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
        this.mChatRoomClickInter = chatRoomClickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_image_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 10;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // A message without a sender, or one whose sender uid is above 800000000, returns before
        // any view is touched.
        if (chatMessageBean == null
                || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        if (chatMessageBean.getChatUserInfo().getUid() > 800000000) {
            return;
        }
        final SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();

        // The pendant is read outside the header branch because it also sets the row padding and
        // margins below, whichever header is used.
        String strGua = "";       //挂件
        if(!TextUtils.isEmpty(chatUserInfo.getPendant())){
            strGua = chatUserInfo.getPendant();       //挂件
        }

        // Each branch sets the visibility of both header variants, because a recycled row may have
        // shown the other variant before.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);//设置用户等级、头衔
            userInfoView.setData(chatUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);

            String strNikeName = "";
            String strVip = "";       //等级
            String strMedal = "";     //头衔
            String strColor = "";     //颜色
            String strRadioIcon = ""; // 电台图标
            if (!TextUtils.isEmpty(chatUserInfo.getNickname())) {
                strNikeName = chatUserInfo.getNickname().trim();   //用户昵称
            }
            if(!TextUtils.isEmpty(chatUserInfo.getVipicon())){
                strVip = chatUserInfo.getVipicon();       //vip等级图地址
            }
            if(!TextUtils.isEmpty(chatUserInfo.getMedal())){
                strMedal = chatUserInfo.getMedal();       //用户头衔
            }
            if(!TextUtils.isEmpty(chatUserInfo.getColor())){
                strColor = chatUserInfo.getColor();       //昵称颜色
            }

            // Visibility is set on every bind, and the image is loaded only when a URL exists, so
            // a row without a level URL hides the view instead of showing an older picture.
            holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(strVip));
            if (!TextUtils.isEmpty(strVip)) {
                GlideTools.loadImageCenterCrop(mContext, strVip, (ImageView) holder.getView(R.id.iv_one_level),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            // An entry matches when both its cid and its hostuid equal the radio guard values. The
            // loop does not stop at a match, so with several matches the first type picture of the
            // last one is used.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int host = chatMessageBean.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null
                        && chatUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == cid &&
                                chatUserInfo.getGuard().get(i).getHostuid() == host) {
                            if (chatUserInfo.getGuard().get(i).getTypeids() != null
                                    && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                strRadioIcon = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(strRadioIcon));
            if (!TextUtils.isEmpty(strRadioIcon)) {
                GlideTools.loadImageCenterCrop(mContext, strRadioIcon, (ImageView) holder.getView(R.id.iv_one_radioicon),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            if (TextUtils.isEmpty(strColor) || strColor.equals("#666")){
                //后台返回""或者#666默认白色显示
                strColor = "#ffffff";
            }

            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(strColor));//这里判断是否需要设置炫彩效果
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(strNikeName, strColor));

            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(strMedal));
            if (!TextUtils.isEmpty(strMedal)) {
                GlideTools.loadImageCenterCrop(mContext, strMedal, (ImageView) holder.getView(R.id.iv_one_medal),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(strGua));
            if (!TextUtils.isEmpty(strGua)) {
                GlideTools.loadImageCenterCrop(mContext, strGua, (ImageView) holder.getView(R.id.iv_one_gua),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
        }

        // 头像框处理
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(strGua) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
        // Both the text and the image card get the hasGua top margin when a pendant exists, and
        // the noGua margin otherwise. This runs before the retraction check, so both outcomes get
        // the same spacing.
        RelativeLayout.LayoutParams tv_one_contentlayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        tv_one_contentlayoutParams.topMargin = !TextUtils.isEmpty(strGua) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(tv_one_contentlayoutParams);

        RelativeLayout.LayoutParams cvItemImageLayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.cvItemImage).getLayoutParams();
        cvItemImageLayoutParams.topMargin = !TextUtils.isEmpty(strGua) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.cvItemImage).setLayoutParams(cvItemImageLayoutParams);

        // The position is captured as final for the listeners below, so they report the position
        // from this bind.
        final int currentPosition = position;
        // A retracted message hides the image card, shows the notice and returns before the image
        // is sized or any listener is set.
        if (chatMessageBean.isIfBeCheXiao()) {
            holder.setVisible(R.id.cvItemImage, false);
            holder.setVisible(R.id.tv_one_content, true);
            holder.setText(R.id.tv_one_content, "管理已将消息撤回");
            return;
        }
        // These are reset on the normal path because a recycled row may have shown the retraction
        // notice.
        holder.setVisible(R.id.cvItemImage, true);
        holder.setVisible(R.id.tv_one_content, false);
        holder.setText(R.id.tv_one_content, "");
        ImageMsgBean imageMsgBean = chatMessageBean.getImageMsgBean();

        if (imageMsgBean != null) {
            //widthHeightRatio = imageWidth / imageHeight
            float ratio = imageMsgBean.getRatio() == 0 ? 2.0f : imageMsgBean.getRatio();

            // Width is the message width in dp, or 120 dp when that width is not positive, capped
            // at 250 dp. Height is the width divided by the ratio, with 2.0 used when the ratio is
            // 0, then clamped to 1–300 dp. Example: width 0 and ratio 0 give 120 by 60 dp. Width
            // 400 and ratio 0.5 give 250 dp wide and 500 dp high, and the height is clamped to 300
            // dp.
            int imageWidth = DimensionUtil.dp2px(imageMsgBean.getWidth() > 0 ? imageMsgBean.getWidth() : 120f);
            if (imageMsgBean.getWidth() > 250) {
                imageWidth = DimensionUtil.dp2px(250);
            }
            int imageHeight = (int)(imageWidth / ratio);
            if (imageHeight < DimensionUtil.dp2px(1f)) {
                imageHeight = DimensionUtil.dp2px(1f);
            } else if (imageHeight > DimensionUtil.dp2px(300f)) {
                imageHeight = DimensionUtil.dp2px(300f);
            }

            ImageView imageView = ((ImageView) holder.getView(R.id.iv_item_image));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);

            // Only the thumbnail is loaded into the row; the full image is passed on when the
            // image is tapped.
            GlideTools.loadImageCenterCrop(mContext, imageMsgBean.getThumb(), imageView, 0, R.drawable.room_21000000_noline_round8);

            // Without a URL, the tap hands the thumbnail, the full image, the position and the
            // pay-emoji flag to the click interface. With a URL, it opens a web activity instead.
            // Without a click interface the tap does nothing.
            holder.setOnClickListener(R.id.iv_item_image, v -> {
                if (mChatRoomClickInter != null) {
                    if (TextUtils.isEmpty(imageMsgBean.getUrl())) {
                        mChatRoomClickInter.clickMessagePic(v, imageMsgBean.getThumb(), imageMsgBean.getImage(), currentPosition, imageMsgBean.isPayEmoji());
                    } else {
                        ARouterUtil.navigationChatRoomService().startWebActivity(imageMsgBean.getUrl(), true);
                    }
                    return;
                }
            });

            // This always returns true, so the long press is consumed even when no click interface
            // is set.
            holder.setOnLongClickListener(R.id.iv_item_image, v -> {
                if (mChatRoomClickInter != null) {
                    mChatRoomClickInter.longClickMessagePic(currentPosition);
                    return true;
                }
                return true;
            });
        }
    }


}
