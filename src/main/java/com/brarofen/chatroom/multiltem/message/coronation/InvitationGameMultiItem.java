/*
 * Renders a chat-room message of type 23 as a header line of the sender's icons and nickname,
 * followed by a titled picture card. convert reads the sender info and builds placeholder text
 * such as "[等级] [头衔] [守护] name [挂件]". It hands that text to getSPBuilderPNG1, which swaps each
 * token matched by RoomMessageUtils.MESSAGE_REGULAR_MATCH for an image span and colours the
 * nickname by fixed character offsets. The card part runs after either header branch, and only
 * when the TypeId33Type43 payload and its data exist. One transparent placeholder drawable is
 * shared by every span this item builds.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;
import com.brarofen.chatroom.views.emojitext.BaseViewRed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Path ：com.brarofen.chatroom.multiltem.message.coronation.InvitationGameMultiItem
 * @Description ：游戏邀请
 */
public class InvitationGameMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Context passed to GlideTools when the card thumbnail is loaded.
     */
    private Context mContext;
    /**
     * Transparent drawable each DraweeSpan shows until its image arrives; built once in the
     * constructor and reused on every bind.
     */
    private ColorDrawable placeHolder;

    public InvitationGameMultiItem(Context context) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_invitation_game;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Binds this layout only to messages whose type is exactly 23.
        return item.getType() == 23;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Returns before touching any view, so nothing is set for this row.
        if (chatMessageBean == null) {
            return;
        }
        // The TypeId33Type43 payload is read here but checked only after the header is drawn.
        SocketUserInfo mSocketUserInfo = chatMessageBean.getChatUserInfo();
        TypeId33Type43 mTypeId33Type43 = chatMessageBean.getTypeId33Type43();
        // With no sender info, neither the header nor the card is drawn.
        if (mSocketUserInfo == null) {
            return;
        }

        // Each sender field defaults to an empty string, so later isEmpty checks and concatenation
        // never meet null; the nickname is trimmed because its length sets the end offset of the
        // name span.
        String nickname = "";
        if (!TextUtils.isEmpty(mSocketUserInfo.getNickname())) {
            //去空格
            nickname = mSocketUserInfo.getNickname().trim();
        }
        //vip图标
        String vipicon = "";
        if (!TextUtils.isEmpty(mSocketUserInfo.getVipicon())) {
            vipicon = mSocketUserInfo.getVipicon();
        }
        //勋章
        String str_medal = "";
        if (!TextUtils.isEmpty(mSocketUserInfo.getMedal())) {
            str_medal = mSocketUserInfo.getMedal();
        }
        //昵称颜色
        String str_name_color = "";
        if (!TextUtils.isEmpty(mSocketUserInfo.getColor())) {
            str_name_color = mSocketUserInfo.getColor();
        }
        //挂件
        String msg_pendant = "";
        if (!TextUtils.isEmpty(mSocketUserInfo.getPendant())) {
            msg_pendant = mSocketUserInfo.getPendant();
        }

        // Senders with a uid above 800000000 get only the plain nickname through setImageText. The
        // recall visibility, colours and icon spans below are skipped for them.
        if (mSocketUserInfo.getUid() > 800000000) {
            ((BaseViewRed) holder.getView(com.brarofen.chatroom.R.id.tv_test_text)).setImageText(nickname, "", "");
        } else {
            //是否被撤销
            holder.setVisible(com.brarofen.chatroom.R.id.iv_item_image, !chatMessageBean.isIfBeCheXiao());
            //设置字体颜色
            String ifHasColor;
            // "#666" is handled like no colour, so such names fall back to white in the nickname
            // span.
            if (!TextUtils.isEmpty(str_name_color) && !str_name_color.equals("#666")) {
                ifHasColor = str_name_color;
            } else {
                ifHasColor = "#ffffff";
            }

            // The same view id is used here as a DraweeTextView, which can draw the image spans
            // built below.
            DraweeTextView mTvTestText = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            // 头衔文字
            String medalRegex = TextUtils.isEmpty(str_medal) ? "" : "[头衔] ";

            //挂件
            String pendantRedex = TextUtils.isEmpty(msg_pendant) ? "" : " [挂件]";

            //守护
            String guardPicUrl = "";
            // A guard icon is only looked up when the message carries a RadioGuardBean. A guard
            // entry matches only when both its cid and its host uid agree. The loop does not stop
            // at a match, so the last matching entry with a non-empty typeids list supplies the
            // picture of its first typeid.
            if (chatMessageBean.getRadioGuardBean() != null) {
                //当前房间的主播id
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                //守护主播ID
                int hostUid = chatMessageBean.getRadioGuardBean().getHost();
                if (mSocketUserInfo.getGuard() != null && mSocketUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < mSocketUserInfo.getGuard().size(); i++) {
                        if (mSocketUserInfo.getGuard().get(i).getCid() == cid && mSocketUserInfo.getGuard().get(i).getHostuid() == hostUid) {
                            if (mSocketUserInfo.getGuard().get(i).getTypeids() != null && mSocketUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                guardPicUrl = mSocketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }

            // Sets grey text for a recalled message and white otherwise, for the whole line; the
            // nickname range then gets its own colour span in getSPBuilderPNG1.
            holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text, ResUtil.getColor(chatMessageBean.isIfBeCheXiao() ? com.brarofen.chatroom.R.color.room_999999 : R.color.base_white));
            //当用户被撤销后显示的文字
            String messageContent = "[等级] " + medalRegex + (TextUtils.isEmpty(guardPicUrl) ? "" : "[守护] ") + nickname + pendantRedex + (chatMessageBean.isIfBeCheXiao() ? " :管理已将消息撤回" : "");
            /**设置悬彩昵称*/
            mTvTestText.setXuancai(XuanCaiSpanUtils.isXuancai(str_name_color));
            // The token order in messageContent is what the offsets in getSPBuilderPNG1 rely on.
            // "[等级] ", "[头衔] " and "[守护] " are five characters each. The pendant token and the
            // recall suffix follow the nickname, so they never shift it.
            mTvTestText.setText(getSPBuilderPNG1(messageContent, vipicon, str_medal, nickname,
                    !TextUtils.isEmpty(str_medal), ifHasColor, guardPicUrl, msg_pendant));

        }
        // The card part is drawn for both header branches, but only when the payload and its data
        // are present.
        if (mTypeId33Type43 == null || mTypeId33Type43.getData() == null) {
            return;
        }
        ImageView iv_item_image = (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_item_image);
        RelativeLayout rl_header_text = (RelativeLayout) holder.getView(com.brarofen.chatroom.R.id.rl_header_text);
        TextView view = (TextView) holder.getView(com.brarofen.chatroom.R.id.tv_tital);
        // numstr becomes the card title, with a fixed invitation title when it is empty.
        view.setText(TextUtils.isEmpty(mTypeId33Type43.getData().getNumstr()) ?
                "游戏组队邀请" : mTypeId33Type43.getData().getNumstr());
        // A ratio of 0 is replaced by 2, which avoids dividing by zero below; ratio 2 gives a card
        // 200dp wide and 100dp tall.
        float ratio = mTypeId33Type43.getData().getRatio() == 0.0f ? 2 : mTypeId33Type43.getData().getRatio();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_header_text.getLayoutParams();
        // The header container is pinned to the same 200dp width as the image.
        layoutParams.width = DimensionUtil.dp2px(200);
        rl_header_text.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams invitationGameLayoutParams = (RelativeLayout.LayoutParams) iv_item_image.getLayoutParams();
        invitationGameLayoutParams.width = DimensionUtil.dp2px(200);
        // The height is the pixel width divided by the ratio, truncated to int; with dp2px(200) =
        // 600 px and ratio 1.5, the height is 400 px.
        invitationGameLayoutParams.height = (int) (DimensionUtil.dp2px(200) / ratio);
        iv_item_image.setLayoutParams(invitationGameLayoutParams);
        // Loads the thumbnail with a corner value of 8 and a rounded drawable resource as the
        // fallback image.
        GlideTools.loadImageByRound(mContext, mTypeId33Type43.getData().getThumb(), iv_item_image, 8, com.brarofen.chatroom.R.drawable.room_21000000_noline_round8);
    }

    /**
     * 设置ImageSpan
     */
    private SpannableString getSPBuilderPNG1(final String textContent, final String levelUrl, String medalUrl,
                                             String nikeName, boolean ifHasMedal, String nameColor, String radioIcon, String pendantUrl) {
        // Spans are attached to a SpannableString of textContent, so every match offset below
        // indexes the same characters.
        SpannableString string = SpannableString.valueOf(textContent);
        /**官方*/
        ChatRoomToolHelper.buildGuanMingContent(string, textContent);

        // Each match is sorted by keyword in a fixed order: title, then level, then guard, then
        // pendant. The first keyword found decides the icon, and any other match is looked up as
        // an emotion key.
        Pattern p = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher m = p.matcher(textContent);
        while (m.find()) {
            String match = m.group();
            if (match.contains("头衔")) {
                // The title icon comes from the medal URL at 52x14dp, wider than the other badges.
                string.setSpan(new DraweeSpan.Builder(medalUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("等级")) {
                // The level slot shows the vipicon URL at 30x14dp.
                string.setSpan(new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("守护")) {
                string.setSpan(new DraweeSpan.Builder(radioIcon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("挂件")) {
                // The pendant is drawn as a 30x30dp square, taller than the 14dp badges.
                string.setSpan(new DraweeSpan.Builder(pendantUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An emotion is found by the exact matched text; if there is no entry, the match
                // stays as plain text.
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(match);

                if (dataBean != null) {
                    // If building the span throws, the stack trace is printed and that match stays
                    // as text while the loop goes on.
                    try {
                        String url = dataBean.getImg();
                        string.setSpan(new DraweeSpan.Builder(url)
                                        .setPlaceHolderImage(placeHolder)
                                        .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                        .setShowAnimaImmediately(true)
                                        .build(),
                                m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The nickname starts after "[等级] " (5 characters), plus 5 for a title and 5 for a guard
        // icon. With a title, a guard and the nickname "Ann": start = 15, end = 18.
        int start = (ifHasMedal ? 10 : 5) + ((TextUtils.isEmpty(radioIcon) ? 0 : 5));
        // 结束位置
        int end = (ifHasMedal ? 10 : 5) + ((TextUtils.isEmpty(radioIcon) ? 0 : 5)) + nikeName.length();
        // The size and colour spans are applied only when the computed end lies inside the text.
        if (end <= string.length()) {
            // The nickname is drawn at 15dp. Its colour is the shared XuanCai span when
            // isXuancai(nameColor) holds; otherwise it is the parsed colour, with a white
            // fallback.
            string.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置显示中字体颜色
            string.setSpan(
                    XuanCaiSpanUtils.isXuancai(nameColor) ?
                    XuanCaiSpanUtils.getInstance().getXuanCaiSpan():
                            new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * Scales both axes by newHeight / height, which keeps the aspect ratio; a 400x200 bitmap with
     * newHeight 100 gets scale 0.5 and comes out 200x100.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scale = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }
}
