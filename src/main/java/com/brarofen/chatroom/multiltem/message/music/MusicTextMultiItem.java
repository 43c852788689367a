/*
 * Binds chat rows of message type 2 in the music room. There are three parts: a sender header, a
 * message body, and an optional notice line whose links can be tapped. The header is either a
 * RoomMsgUserInfoView or a hand-built row of nickname and icons, and the constructor flag picks
 * which one for the life of the delegate. The body is either a decorated bubble or plain text,
 * chosen per message from the sender's bubble settings and uid. Rows are recycled, so convert sets
 * the visibility of each view it controls on every bind. makeLinkClickable is the only helper: it
 * swaps the notice line's URLSpans for spans that open a report screen or a web page.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Picks the header style: true shows userInfoView and hides ll_nike_name, false builds the
     * nickname row from the sender fields below.
     */
    private boolean userNewUserInfoView;

    /**
     * The one-argument constructor defaults to the RoomMsgUserInfoView header.
     */
    public MusicTextMultiItem(Context context) {

        userNewUserInfoView = true;
        mContext = context;
    }

    public MusicTextMultiItem(Context context, boolean isNew) {
        mContext = context;
        userNewUserInfoView = isNew;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_text_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Matches only messages whose type is 2.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Nothing is bound unless there is both a message and its sender info, because every later
        // step reads the sender.
        if (chatMessageBean == null) {
            return;
        }
        if (chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        SocketUserInfo info = chatMessageBean.getChatUserInfo();
        // Computed before the header branch because the padding and margins after it depend on
        // whether a pendant exists, in both header modes.
        String guaUrl = TextUtils.isEmpty(info.getPendant()) ? "" : info.getPendant();
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(info, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            // Empty or null fields become "" so the isEmpty checks and buildContent below never
            // see null; the nickname is also trimmed.
            String nikeName = TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname().trim();
            String levelUrl = TextUtils.isEmpty(info.getVipicon()) ? "" : info.getVipicon();
            String medalUrl = TextUtils.isEmpty(info.getMedal()) ? "" : info.getMedal();
            String nikeColor = TextUtils.isEmpty(info.getColor()) ? "" : info.getColor();
            String liveUrl = "";
            //排位图标
            String oneMatchIcon = TextUtils.isEmpty(info.getMatch_user_icon()) ? "" : info.getMatch_user_icon();
            boolean oneHasMatch = !TextUtils.isEmpty(oneMatchIcon);
            // Each icon's visibility is set on every bind, shown or hidden, so a recycled row
            // never keeps an icon from the previous message.
            holder.setVisible(R.id.iv_one_match, oneHasMatch);
            if (oneHasMatch) {
                GlideTools.loadImageCenterCrop(mContext, oneMatchIcon, (ImageView) holder.getView(R.id.iv_one_match), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            boolean levelHas = !TextUtils.isEmpty(levelUrl);
            holder.setVisible(R.id.iv_one_level, levelHas);
            if (levelHas) {
                GlideTools.loadImageCenterCrop(mContext, levelUrl, (ImageView) holder.getView(R.id.iv_one_level), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
            // Looks for the sender's guard entry whose cid and host both match the message's radio
            // guard bean, and takes the pic of that entry's first typeid. The loop does not stop
            // at a match, so the last matching entry wins. Example: guards (cid 5, host 9) and
            // (cid 5, host 7) with bean cid 5, host 7 give the second entry's first pic.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int hostId = chatMessageBean.getRadioGuardBean().getHost();
                if (info.getGuard() != null && info.getGuard().size() > 0) {
                    for (int i = 0; i < info.getGuard().size(); i++) {
                        if (info.getGuard().get(i).getCid() == cid && info.getGuard().get(i).getHostuid() == hostId) {
                            if (info.getGuard().get(i).getTypeids() != null && info.getGuard().get(i).getTypeids().size() > 0) {
                                liveUrl = info.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            boolean liveHas = !TextUtils.isEmpty(liveUrl);
            holder.setVisible(R.id.iv_one_radioicon, liveHas);
            if (liveHas) {
                GlideTools.loadImageCenterCrop(mContext, liveUrl, (ImageView) holder.getView(R.id.iv_one_radioicon), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
            // An empty color and "#666" are both replaced by white before the nickname text is
            // built.
            if (TextUtils.isEmpty(nikeColor) || nikeColor.equals("#666")) {
                nikeColor = "#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(nikeColor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikeName, nikeColor));
            boolean oneHasMedal = !TextUtils.isEmpty(medalUrl);
            holder.setVisible(R.id.iv_one_medal, oneHasMedal);
            if (oneHasMedal) {
                GlideTools.loadImageCenterCrop(mContext, medalUrl, (ImageView) holder.getView(R.id.iv_one_medal), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
            boolean hasGua = !TextUtils.isEmpty(guaUrl);
            holder.setVisible(R.id.iv_one_gua, hasGua);
            if (hasGua) {
                GlideTools.loadImageCenterCrop(mContext, guaUrl, (ImageView) holder.getView(R.id.iv_one_gua), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
        }
        // Uses the hasGua spacing constants when a pendant URL exists and the noGua ones
        // otherwise, for both the row's top padding and the plain content's top margin.
        holder.getView(R.id.rl_item_layout).setPadding(0, (!TextUtils.isEmpty(guaUrl)) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        params.topMargin = (!TextUtils.isEmpty(guaUrl)) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(params);
        //未撤销且需要高亮时闪烁背景
        if (!chatMessageBean.isIfBeCheXiao() && chatMessageBean.isHighLightStatus() && chatMessageBean.isPermitHighLight()) {
            //先设置为false，避免再次绑定时重复展示
            chatMessageBean.setHighLightStatus(false);
            //熄灭变亮再熄灭
            View itemRoot = holder.getView(R.id.item_root);
            // The flash has three steps: 250 ms from transparent to the highlight color, 1000 ms
            // holding that color, then 250 ms back to transparent, 1.5 s in all. ArgbEvaluator
            // makes each color channel interpolate on its own instead of blending the packed int
            // as one number.
            ObjectAnimator colorAnim1 = ObjectAnimator.ofInt(itemRoot, "backgroundColor", 0x0, 0x4dFF6691);
            ObjectAnimator colorAnim3 = ObjectAnimator.ofInt(itemRoot, "backgroundColor", 0x4dFF6691, 0x4dFF6691);
            ObjectAnimator colorAnim2 = ObjectAnimator.ofInt(itemRoot, "backgroundColor", 0x4dFF6691, 0x0);
            colorAnim1.setDuration(250);
            colorAnim2.setDuration(250);
            colorAnim3.setDuration(1000);
            colorAnim1.setEvaluator(new ArgbEvaluator());
            colorAnim2.setEvaluator(new ArgbEvaluator());
            colorAnim3.setEvaluator(new ArgbEvaluator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());//匀速
            // The order is fade-in, hold, fade-out, which is why colorAnim3 is placed between 1
            // and 2.
            animatorSet.playSequentially(colorAnim1, colorAnim3, colorAnim2);
            animatorSet.start();
        }
        // The bubble layout needs all of these: bubble flag 1, bubble_app present with a non-null
        // icon list, a non-empty background, and uid at most 800000000. Failing any of them falls
        // through to the plain branch.
        if (info.getBubble() == 1 && info.getBubble_app() != null && info.getBubble_app().getIcon() != null && !TextUtils.isEmpty(info.getBubble_app().getBg()) && info.getUid() <= 800000000) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.getView(R.id.rl_content).getLayoutParams();
            // The bubble sits 7 dp below the header without a pendant and 3 dp with one.
            params2.topMargin = DimensionUtil.dp2px(TextUtils.isEmpty(guaUrl) ? 7 : 3);
            holder.getView(R.id.rl_content).setLayoutParams(params2);
            holder.setVisible(R.id.rl_two, true);
            holder.setVisible(R.id.tv_one_content, false);
            String text_color = "#ffffff";
            // A withdrawn message stays white even when the bubble defines its own text color.
            if (!chatMessageBean.isIfBeCheXiao() && !TextUtils.isEmpty(info.getBubble_app().getText_color())) {
                text_color = info.getBubble_app().getText_color();
            }
            if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
                String chatMsg = chatMessageBean.getRoomTextBean().getRoomtext();
                // Turns "<br>" into real line breaks, because buildContent receives plain text
                // rather than HTML.
                chatMsg = chatMsg.replace("<br>", "\n");
                //撤销判断
                String messageText = chatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : chatMsg;
                SpannableString spannableString = ChatRoomToolHelper.buildContent(messageText, text_color);
                ((DraweeTextView) holder.getView(R.id.tv_test_text_two_bottom)).setText(spannableString);
            }
            ChatUserInfo.BubbleApp bubleApp = info.getBubble_app();
            // The bubble background is applied as a nine-patch image from the bg URL onto rl_back.
            ChatRoomToolHelper.setNinePathImage(mContext, (RelativeLayout) holder.getView(R.id.rl_back), bubleApp.getBg(), false);
            // Corner icons are set only when the list has at least four entries. The order is
            // top-left, top-right, bottom-left, bottom-right. With fewer entries, the corner views
            // are hidden.
            if (bubleApp.getIcon() != null && bubleApp.getIcon().size() > 3) {
                // Each corner is handled on its own: an empty URL hides just that corner and
                // leaves the others as they are.
                if (!TextUtils.isEmpty(bubleApp.getIcon().get(0))) {
                    holder.setVisible(R.id.iv_top_left, true);
                    GlideTools.loadImageFitXy(mContext, bubleApp.getIcon().get(0), (ImageView) holder.getView(R.id.iv_top_left));
                } else {
                    holder.setVisible(R.id.iv_top_left, false);
                }
                if (!TextUtils.isEmpty(bubleApp.getIcon().get(1))) {
                    holder.setVisible(R.id.iv_top_right, true);
                    GlideTools.loadImageFitXy(mContext, bubleApp.getIcon().get(1), (ImageView) holder.getView(R.id.iv_top_right));
                } else {
                    holder.setVisible(R.id.iv_top_right, false);
                }
                if (!TextUtils.isEmpty(bubleApp.getIcon().get(2))) {
                    holder.setVisible(R.id.iv_bottom_left, true);
                    GlideTools.loadImageFitXy(mContext, bubleApp.getIcon().get(2), (ImageView) holder.getView(R.id.iv_bottom_left));
                } else {
                    holder.setVisible(R.id.iv_bottom_left, false);
                }
                if (!TextUtils.isEmpty(bubleApp.getIcon().get(3))) {
                    holder.setVisible(R.id.iv_bottom_right, true);
                    GlideTools.loadImageFitXy(mContext, bubleApp.getIcon().get(3), (ImageView) holder.getView(R.id.iv_bottom_right));
                } else {
                    holder.setVisible(R.id.iv_bottom_right, false);
                }
            } else {
                holder.setVisible(R.id.iv_top_left, false);
                holder.setVisible(R.id.iv_top_right, false);
                holder.setVisible(R.id.iv_bottom_left, false);
                holder.setVisible(R.id.iv_bottom_right, false);
            }
        } else {
            // For uid above 800000000 no content is shown: both content views are hidden, so a
            // recycled row does not keep the earlier message.
            if (info.getUid() <= 800000000) {
                // The plain path shows tv_one_content and hides the bubble. It passes an empty
                // color to buildContent, unlike the bubble path's explicit white default.
                holder.setVisible(R.id.tv_one_content, true);
                holder.setVisible(R.id.rl_two, false);
                if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
                    String chatMsg = chatMessageBean.getRoomTextBean().getRoomtext();
                    chatMsg = chatMsg.replace("<br>", "\n");
                    //撤销判断
                    String messageText = chatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : chatMsg;
                    SpannableString spannableString = ChatRoomToolHelper.buildContent(messageText, "");
                    ((DraweeTextView) holder.getView(R.id.tv_one_content)).setText(spannableString);
                }
            } else {
                holder.setVisible(R.id.tv_one_content, false);
                holder.setVisible(R.id.rl_two, false);
            }
        }
        // The notice line is shown only for messages that have not been withdrawn and whose safe
        // message is not empty; otherwise it is set to GONE.
        final TextView tv = (TextView) holder.getView(R.id.tv_safe_msg);
        if (!chatMessageBean.isIfBeCheXiao() && !TextUtils.isEmpty(chatMessageBean.getSafeMsg())) {
            tv.setVisibility(View.VISIBLE);
            // Html.fromHtml turns anchor tags into URLSpans. getSpans returns a fixed array, so
            // replacing spans inside the loop does not disturb the iteration.
            CharSequence text = Html.fromHtml(chatMessageBean.getSafeMsg());
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(text);
            URLSpan[] urls = strBuilder.getSpans(0, text.length(), URLSpan.class);
            for (URLSpan span : urls) {
                makeLinkClickable(strBuilder, span, chatMessageBean.getChatUserInfo());
            }
            tv.setText(strBuilder);
            // LinkMovementMethod is what sends taps to the ClickableSpans; without it, the links
            // render but do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    //处理超链接点击事件
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final SocketUserInfo userInfo) {
        // Reads the old span's start, end and flags so the replacement covers exactly the same
        // range. The URLSpan is then removed, so only the new span handles the tap.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        strBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                // The URL "compliant" is a marker rather than an address: it opens ReportActivity
                // with the sender's uid and nickname. FLAG_ACTIVITY_NEW_TASK is required when
                // mContext is not an Activity.
                if ("compliant".equals(url)) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("userID", userInfo.getUid());
                    intent.putExtra("userName", userInfo.getNickname());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Any other non-empty URL opens in the web activity, but only when the chat
                    // room service can be found.
                    if (!TextUtils.isEmpty(url) && ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.startWebActivity(mContext, url);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link is neither underlined nor recolored with the
                // link color and keeps the surrounding text's style.
                ds.setUnderlineText(false);
            }
        }, start, end, flags);
        strBuilder.removeSpan(span);
    }
}
