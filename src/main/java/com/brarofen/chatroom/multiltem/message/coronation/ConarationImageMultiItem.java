/*
 * Renders a chat-room picture message (type 10) as a list item: a name line made of marker tokens
 * and image spans, plus a rounded thumbnail sized from the message's ratio. convert reads the
 * sender and image beans and takes one of two paths. Senders above the uid threshold get a plain
 * name. Everyone else gets text such as "[等级] [守护] name", which getSPBuilderPNG1 turns into a
 * SpannableString. Click and long-click on the thumbnail go to the ChatRoomClickInter given to the
 * constructor, and each call is skipped when that listener is null.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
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
 * 聊天室图片消息
 */
public class ConarationImageMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    private ChatRoomClickInter mChatRoomClickInter;
    /**
     * Transparent drawable built once per delegate and shown by every DraweeSpan here until its
     * image has loaded.
     */
    private ColorDrawable placeHolder;


    public ConarationImageMultiItem(Context context, ChatRoomClickInter chatRoomClickInter) {
        mContext = context;
        mChatRoomClickInter = chatRoomClickInter;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }


    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_image_coranation;
    }


    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 10; the other delegates here claim 9 and 16.
        return item.getType() == 10;
    }


    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Nothing is bound when the message, its user info or its image bean is null, so a
        // recycled row keeps what it showed before.
        if (chatMessageBean != null) {
            SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
            ImageMsgBean imageMsgBean = chatMessageBean.getImageMsgBean();
            if (socketUserInfo != null && imageMsgBean != null) {
                // A null or empty nickname becomes "", otherwise it is trimmed; an empty vipicon
                // likewise becomes "", which is what the level span then loads.
                String nikeName = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();
                String headLine = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
                // Senders with uid above 800000000 get only their plain nickname, with no icon or
                // recall handling. The picture is shown and the name colour is reset to white.
                if (socketUserInfo.getUid() > 800000000) {
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_item_image, true);
                    holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text, ResUtil.getColor(R.color.base_white));
                    ((BaseViewRed) holder.getView(com.brarofen.chatroom.R.id.tv_test_text)).setImageText(nikeName, "", "");
                } else {
                    // The thumbnail is hidden when isIfBeCheXiao is true. In that case the name
                    // line ends with the recall note and is drawn in the grey colour set below.
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_item_image, !chatMessageBean.isIfBeCheXiao());
                    // An empty colour or the exact string "#666" is replaced by "#ffffff"; any
                    // other value is passed on as given.
                    String nikeNameColor = TextUtils.isEmpty(socketUserInfo.getColor()) || socketUserInfo.getColor().equals("#666") ? "#ffffff" : socketUserInfo.getColor();
                    DraweeTextView tv_nikeName = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
                    String guardPic = "";
                    // Looks for a guard entry whose cid and host uid match the message's
                    // RadioGuardBean and that has at least one typeid. The loop does not stop at a
                    // match, so the last matching entry's first typeid picture wins. An empty
                    // guardPic leaves the [守护] token out of the text.
                    if (chatMessageBean.getRadioGuardBean() != null) {
                        int cid = chatMessageBean.getRadioGuardBean().getCid();
                        int host = chatMessageBean.getRadioGuardBean().getHost();
                        if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                            for (int i = 0; i < socketUserInfo.getGuard().size(); i++) {
                                if (socketUserInfo.getGuard().get(i).getCid() == cid && socketUserInfo.getGuard().get(i).getHostuid() == host
                                && socketUserInfo.getGuard().get(i).getTypeids() != null && socketUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                    guardPic = socketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                                }
                            }
                        }
                    }
                    holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text, ResUtil.getColor(chatMessageBean.isIfBeCheXiao() ?
                            com.brarofen.chatroom.R.color.room_999999 : R.color.base_white));
                    // Token order matters. getSPBuilderPNG1 finds the nickname by assuming "[等级] "
                    // (5 chars) comes first and "[守护] " (5 chars) follows only when guardPic is
                    // non-empty.
                    StringBuilder text = new StringBuilder();
                    text.append("[等级] ");
                    text.append(TextUtils.isEmpty(guardPic) ? "" : "[守护] ");
                    text.append(nikeName);
                    text.append("");
                    text.append(chatMessageBean.isIfBeCheXiao() ? " :管理已将消息撤回" : "");
                    tv_nikeName.setXuancai(XuanCaiSpanUtils.isXuancai(nikeNameColor));
                    StringBuilder builder = new StringBuilder(text.toString());
                    // withLevel is false and strLevel and pendent are empty here, so only the
                    // level, guard and emotion tokens can receive images.
                    tv_nikeName.setText(getSPBuilderPNG1(builder.toString(), headLine, "", nikeName, false, nikeNameColor, guardPic, ""));
                }
                if (imageMsgBean != null) {
                    ImageView imageView = (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_item_image);
                    // A ratio of 0 is treated as 2, giving a thumbnail half as tall as it is wide.
                    float realRatio = imageMsgBean.getRatio() == 0 ? 2 : imageMsgBean.getRatio();
                    //暂时设置最大高度或者最大高度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    // Width is fixed at 120dp and height is 120dp divided by the ratio, clamped to
                    // 1dp..180dp. For example, ratio 2 gives 60dp, while ratio 0.5 gives 240dp and
                    // is clamped to 180dp.
                    layoutParams.width = DimensionUtil.dp2px(120);
                    int height = (int) (DimensionUtil.dp2px(120) / realRatio);
                    if (height < DimensionUtil.dp2px(1)) {
                        height = DimensionUtil.dp2px(1);
                    } else if (height > DimensionUtil.dp2px(180)) {
                        height = DimensionUtil.dp2px(180);
                    }
                    layoutParams.height = height;
                    imageView.setLayoutParams(layoutParams);
                    // Loads the thumbnail URL rather than the full image, with corner radius 8 and
                    // the given drawable as placeholder.
                    GlideTools.loadImageByRound(mContext, imageMsgBean.getThumb(), imageView, 8, com.brarofen.chatroom.R.drawable.room_21000000_noline_round8);
                    // The position is captured when the row is bound. Exceptions thrown by
                    // clickMessagePic are caught and dropped, so they do not reach the list.
                    holder.setOnClickListener(com.brarofen.chatroom.R.id.iv_item_image, view -> {
                        if (mChatRoomClickInter != null) {
                            try {
                                mChatRoomClickInter.clickMessagePic(view, imageMsgBean.getThumb(), imageMsgBean.getImage(), position, imageMsgBean.isPayEmoji());
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    holder.setOnLongClickListener(com.brarofen.chatroom.R.id.iv_item_image, view -> {
                                    if (mChatRoomClickInter != null) {
                                        mChatRoomClickInter.longClickMessagePic(position);
                                    }
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        return true;
                    });
                }
            }
        }
    }

    /**
     * Builds the spanned name line. Each regex match is checked for the 头衔, 等级, 守护 and 挂件 markers
     * in that order and gets a DraweeSpan loaded from strLevel, vipIcon, guanmeng or pendent
     * respectively. Any other match is looked up in the shared emotion map and becomes a 20dp
     * image, or stays as plain text when not found.
     */
    private SpannableString getSPBuilderPNG1(String text, final String vipIcon, String strLevel, String nikeName, boolean withLevel, String nameColor, String guanmeng, String pendent) {
        SpannableString sp = SpannableString.valueOf(text);
        ChatRoomToolHelper.buildGuanMingContent(sp, text);
        String regular = RoomMessageUtils.MESSAGE_REGULAR_MATCH;
        Pattern mPattern = Pattern.compile(regular);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            if (group.contains("头衔")) {
                DraweeSpan build = new DraweeSpan.Builder(strLevel).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build();
                sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("等级")) {
                String levelRes = vipIcon;
                DraweeSpan build = new DraweeSpan.Builder(levelRes).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build();
                sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("守护")) {
                DraweeSpan build = new DraweeSpan.Builder(guanmeng).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build();
                sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("挂件")) {
                Log.d("test_pic", pendent);
                DraweeSpan build = new DraweeSpan.Builder(pendent).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build();
                sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Emotion matches use the matched text itself as the map key. A failure while
                // building the span is printed and that match stays as text.
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
                if (null != dataBean) {
                    try {
                        String url = dataBean.getImg();
                        DraweeSpan build = new DraweeSpan.Builder(url).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20)).setShowAnimaImmediately(true).build();
                        sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The nickname offset counts 5 for "[等级] ", 5 more when guanmeng is set and 5 more when
        // withLevel is true. For "Tom" with a guard picture, start is 10 and end is 13, which
        // covers exactly "Tom".
        int start = 5;
        if (withLevel) {
            start += 5;
        }
        if (!TextUtils.isEmpty(guanmeng)) {
            start += 5;
        }
        int end = start + nikeName.length();
        // The range is applied only when it fits inside the text; otherwise the name keeps the
        // view's default size and colour.
        if (end <= sp.length()) {
            sp.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When isXuancai accepts nameColor, the shared XuanCaiSpanUtils span is used instead
            // of a plain foreground colour span.
            sp.setSpan(XuanCaiSpanUtils.isXuancai(nameColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }


    /**
     * Scales the whole bitmap uniformly by newHeight divided by its current height, with filtering
     * on. For example, a 200x100 bitmap with newHeight 50 becomes 100x50.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        float scale = (float) newHeight / height;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }


}
