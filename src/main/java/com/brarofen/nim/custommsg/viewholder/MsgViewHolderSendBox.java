/*
 * Renders a chat message whose attachment lists magic-box gifts, and handles taps on it.
 * bindContentView picks one of several renderings. When MsgViewHolderFactory.mSource is positive
 * it fills the tv_content summary line. Otherwise it rebuilds ll_all with DraweeTextView rows,
 * building each row's text with StringGiftUtils.getSPBuilderPNG. onItemClick checks the same
 * mSource switch: it either posts a P2PChatEvent for the session, or, for team boxes with a tid,
 * toggles a BaseGroupSendBoxListPop.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.SendBoxAttachment;
import com.brarofen.nim.gift.pop.BaseGroupSendBoxListPop;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.StringGiftUtils;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderSendBox extends MsgViewHolderBase {

    /**
     * Row container; bindContentView clears it and adds one DraweeTextView per rendered gift line.
     */
    private LinearLayout ll_all;
    /**
     * Transparent drawable, rebuilt on every bind and handed to StringGiftUtils.getSPBuilderPNG as
     * its placeholder drawable.
     */
    private ColorDrawable placeHolder;
    /**
     * Single-line summary view, written only when mSource is positive; the null check below
     * tolerates layouts without it.
     */
    private TextView tv_content;
    /**
     * Kept between clicks so a second tap on the same item can dismiss the list popup instead of
     * opening another one.
     */
    private BaseGroupSendBoxListPop baseGroupSendBoxListPop;

    /**
     * 自定义消息 布局
     */
    public MsgViewHolderSendBox(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_sendbox;
    }

    @Override
    protected void inflateContentView() {
        // Only looks up the views; bindContentView and the click handler depend on these fields
        // being set first.
        assignViews();
    }

    @Override
    protected void bindContentView() {
        //判断是否是收到的消息体
        if (isReceivedMessage()) {
            // Received messages use the left box selector only when mSource is not positive and
            // the bubble is shown; otherwise the background resource is cleared to 0.
            contentContainer.setBackgroundResource(MsgViewHolderFactory.mSource <= 0 && !isNotShowBubbleAndMiddle() ? R.drawable.nim_selector_item_left_box : 0);
        }
        SendBoxAttachment sendBoxAttachment = (SendBoxAttachment) message.getAttachment();
        placeHolder = new ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

        try {
            // Every branch reads getData().get(0) and its first uid, so the method exits with
            // nothing drawn unless both lists are non-empty. Only the first entry is checked here;
            // the per-entry loop further down also needs a non-empty uids list in every other
            // entry.
            if (null == sendBoxAttachment || sendBoxAttachment.getData() == null || sendBoxAttachment.getData().size() <= 0 || sendBoxAttachment.getData().get(0).getUids() == null || sendBoxAttachment.getData().get(0).getUids().size() <= 0) {
                return;
            }
            if (MsgViewHolderFactory.mSource > 0) {
                // Summary mode uses only the first data entry and its first recipient.
                int box_num = sendBoxAttachment.getData().get(0).getBox_num();
                String recipientName = NimUserInfoCache.getInstance().getUserDisplayNameYou(sendBoxAttachment.getData().get(0).getUids().get(0).getUid() + "");

                if (tv_content != null) {
                    StringBuilder msg = new StringBuilder();
                    // The sender-text colour comes from getGiftTextColor(), and the count and link
                    // use fixed colours; the markup is then parsed by Html.fromHtml.
                    msg.append("送给<font color=").append(getGiftTextColor())
                            .append(">")
                            .append(recipientName)
                            .append("</font>魔法<font color=#ff6691>x")
                            .append(box_num)
                            .append("</font>,<font color=#27B5FE>立刻前去查看</font>");
                    tv_content.setText(Html.fromHtml(msg.toString()));
                }
            } else {
                // The holder is reused across messages, so old rows must be dropped before adding
                // new ones, or rows from earlier binds would pile up.
                ll_all.removeAllViews();
                String recipientName;
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    // A positive tid selects the single group-wide line, which has a trailing
                    // details link and no per-recipient name.
                    if (sendBoxAttachment.getData().get(0).getTid() > 0) {
                        DraweeTextView textView = new DraweeTextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        textView.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                        textView.setLineSpacing(0f, 1.0f);
                        textView.setMaxWidth(DimensionUtil.dp2px(259f));
                        String sender = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());
                        String gift_name = sendBoxAttachment.getData().get(0).getBox_name();
                        int gift_num = sendBoxAttachment.getData().get(0).getBox_num();
                        String name = sendBoxAttachment.getData().get(0).getTitle();
                        int num = sendBoxAttachment.getData().get(0).getUids().get(0).getNum();
                        String giftUrl = sendBoxAttachment.getData().get(0).getPic();
                        String tagUrl = sendBoxAttachment.getData().get(0).getBox_icon();
                        // The final line of this text is five characters long, which is what the
                        // span below relies on.
                        String msg = "送群内所有人   [魔法图标] x " + gift_num + "\n礼物详情>";
                        msg = TextUtils.isEmpty(giftUrl) ? msg.replace("[宝箱礼物图标]", name) : msg;

                        SpannableString str = StringGiftUtils.getSPBuilderPNG(msg, placeHolder, name, num + "", sender, gift_num + "",
                                giftUrl, tagUrl);
                        // highlight the trailing "礼物详情>" link text
                        int startIndex = str.length();
                        // Example: if str has length 40, characters 35 to 39 are coloured. A
                        // result shorter than five characters makes setSpan throw, and the catch
                        // at the end of the method absorbs that.
                        str.setSpan(new ForegroundColorSpan(0xFFFF6691), startIndex - 5, startIndex, Spannable
                                .SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(str);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // These margins are raw pixels, unlike the dp-converted max width.
                        params.bottomMargin = 5;
                        params.leftMargin = 5;
                        params.rightMargin = 5;
                        textView.setLayoutParams(params);
                        ll_all.addView(textView);
                        return;
                    }
                    // A team message without a tid uses a line naming only the first recipient
                    // from the first entry.
                    DraweeTextView textView = new DraweeTextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    textView.setLineSpacing(0f, 1.0f);
                    textView.setMaxWidth(DimensionUtil.dp2px(259f));
                    String sender = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());
                    recipientName = NimUserInfoCache.getInstance().getUserDisplayNameYou(sendBoxAttachment.getData().get(0).getUids().get(0).getUid() + "");
                    String gift_name = sendBoxAttachment.getData().get(0).getBox_name();
                    int gift_num = sendBoxAttachment.getData().get(0).getBox_num();
                    String name = sendBoxAttachment.getData().get(0).getTitle();
                    int num = sendBoxAttachment.getData().get(0).getUids().get(0).getNum();
                    String giftUrl = sendBoxAttachment.getData().get(0).getPic();
                    String tagUrl = sendBoxAttachment.getData().get(0).getBox_icon();
                    // The "[宝箱礼物图标]" token is swapped for the title text when there is no gift
                    // picture URL; otherwise getSPBuilderPNG gets the token with both URLs.
                    String msg = "送给 " + recipientName + " [魔法图标] x " + gift_num + " 获得 [宝箱礼物图标] x " + num;
                    msg = TextUtils.isEmpty(giftUrl) ? msg.replace("[宝箱礼物图标]", name) : msg;

                    SpannableString str = StringGiftUtils.getSPBuilderPNG(msg, placeHolder, name, num + "", sender, gift_num + "",
                            giftUrl, tagUrl);
                    textView.setText(str);
                    textView.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = 0;
                    params.leftMargin = 5;
                    params.rightMargin = 5;
                    textView.setLayoutParams(params);
                    ll_all.addView(textView);
                } else {
                    // In non-team sessions each data entry gets its own row, naming the sender and
                    // that entry's first recipient.
                    int childCount = sendBoxAttachment.getData().size();
                    for (int i = 0; i < sendBoxAttachment.getData().size(); i++) {
                        DraweeTextView textView = new DraweeTextView(context);
                        // The ModelImUtils.isLeYuan() variant uses a bold font, a different colour
                        // and 15dp text instead of 17dp.
                        if (ModelImUtils.isLeYuan()) {
                            textView.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));
                            textView.setTextColor(ResUtil.getColor(R.color.nim_color_45494d));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            textView.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                        }
                        textView.setLineSpacing(0f, 1.0f);
                        textView.setMaxWidth(DimensionUtil.dp2px(259f));
                        String sender = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());
                        recipientName = NimUserInfoCache.getInstance().getUserDisplayNameYou(sendBoxAttachment.getData().get(i).getUids().get(0).getUid() + "");
                        String gift_name = sendBoxAttachment.getData().get(i).getBox_name();
                        int gift_num = sendBoxAttachment.getData().get(i).getBox_num();
                        String name = sendBoxAttachment.getData().get(i).getTitle();
                        int num = sendBoxAttachment.getData().get(i).getUids().get(0).getNum();
                        String giftUrl = sendBoxAttachment.getData().get(i).getPic();
                        String tagUrl = sendBoxAttachment.getData().get(i).getBox_icon();
                        String msg = sender + "送给 " + recipientName + " [魔法图标] x " + gift_num + " 获得 [宝箱礼物图标] x " + num;
                        msg = TextUtils.isEmpty(giftUrl) ? msg.replace("[宝箱礼物图标]", name) : msg;

                        SpannableString str = StringGiftUtils.getSPBuilderPNG(msg, placeHolder, name, num + "", sender,
                                gift_num + "",
                                giftUrl, tagUrl);
                        textView.setText(str);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Spacing example: with 3 entries the bottom margins are 8dp, 8dp, then
                        // 5px on the last row. A single entry gets 0.
                        if (childCount > 1) {
                            if (i == childCount - 1) {
                                params.bottomMargin = 5;
                            } else {
                                params.bottomMargin = DimensionUtil.dp2px(8f);
                            }
                        } else {
                            params.bottomMargin = 0;
                        }
                        params.leftMargin = 5;
                        params.rightMargin = 5;
                        textView.setLayoutParams(params);
                        ll_all.addView(textView);
                    }
                }
            }
        } catch (Exception error) {

        }
    }

    private void assignViews() {
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Uses the same mSource switch as binding. In that mode a tap opens the chat: type 0 for
        // P2P, 1 for Team, and no event for other session types.
        if (MsgViewHolderFactory.mSource > 0) {
            int type = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                type = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                type = 1;
            }
            if (type != -1) {
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(),
                        message.getSessionId(), type));
            }
        } else {
            if (message.getSessionType() == SessionTypeEnum.Team) {
                SendBoxAttachment sendBoxAttachment = (SendBoxAttachment) message.getAttachment();
                // Only team boxes with a positive tid have a list popup; other taps do nothing
                // beyond the base handling.
                if (null != sendBoxAttachment && sendBoxAttachment.getData() != null && sendBoxAttachment.getData().size() > 0
                        && sendBoxAttachment.getData().get(0).getTid() > 0) {
                    // If the popup is already showing, the tap only closes it. Otherwise a fresh
                    // popup is built for the first entry's tid.
                    if (null != baseGroupSendBoxListPop && baseGroupSendBoxListPop.isShowing()) {
                        baseGroupSendBoxListPop.dismiss();
                        return;
                    }
                    baseGroupSendBoxListPop = new BaseGroupSendBoxListPop(context, sendBoxAttachment.getData().get(0).getTid());
                    baseGroupSendBoxListPop.showPopupWindow();
                }
            }
        }
    }
}
