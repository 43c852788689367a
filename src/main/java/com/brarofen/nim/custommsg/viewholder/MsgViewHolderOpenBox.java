/*
 * Renders an open-box chat message inside the bubble handling of MsgViewHolderBase.
 * inflateContentView caches the two content views. bindContentView then reads the message's
 * OpenBoxAttachment, and if that attachment is missing or has no entries it rebuilds the entry
 * list from the raw attachment JSON. When MsgViewHolderFactory.mSource is positive, one HTML
 * summary goes into tv_content and a click posts a P2PChatEvent on EventBus. Otherwise one
 * DraweeTextView per entry is appended to ll_all. The placeHolder drawable is recreated on each
 * bind and handed to StringGiftUtils for every row.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.OpenBoxAttachment;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.StringGiftUtils;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打开宝箱消息
 */

public class MsgViewHolderOpenBox extends MsgViewHolderBase {

    /**
     * Set by assignViews and written only in the mSource branch of bindContentView.
     */
    private TextView tv_content;
    /**
     * Holds one generated row per attachment entry and is emptied at the start of every bind, so a
     * recycled holder never shows the previous message's rows.
     */
    private LinearLayout ll_all;
    private ColorDrawable placeHolder;

    public MsgViewHolderOpenBox(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return ModelImUtils.getNimMessageItemOpenBox();
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }


    @Override
    protected void bindContentView() {
        if (isReceivedMessage()) {// 只显示收到的宝箱消息 背景
            // The background is set to 0 (none) when mSource is positive or
            // isNotShowBubbleAndMiddle returns true. Otherwise ModelImUtils.isLeYuan picks one of
            // two left-bubble selectors. This branch does not touch the background of sent
            // messages.
            contentContainer.setBackgroundResource(MsgViewHolderFactory.mSource > 0 || isNotShowBubbleAndMiddle() ? 0 : ModelImUtils.isLeYuan() ? R.drawable.nim_ly_selector_item_left : R.drawable.nim_selector_item_left_box);
        }
        if (ll_all != null) {
            // This clear runs before the early return below, so a message without attachment data
            // ends with an empty container instead of stale rows.
            ll_all.removeAllViews();
        }
        OpenBoxAttachment attachment = (OpenBoxAttachment) message.getAttachment();
        placeHolder = new ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        if (attachment == null || attachment.getData() == null || attachment.getData().size() == 0) {
            // 附件未解析时，从原始附件字符串重建数据
            String attachmentJson = message.getAttachStr();
            // Without the raw JSON there is nothing to rebuild, so the bind stops with ll_all
            // empty and tv_content unchanged.
            if (attachmentJson == null) return;
            attachment = new OpenBoxAttachment();
            attachment.setType(14);
            // buildDataArray returns null on any parse failure, which the check below treats the
            // same as having no data.
            attachment.setData(buildDataArray(attachmentJson));
        }
        // Only the first entry is checked for uids. The row loop below reads getUids().get(0) for
        // every entry, so entries without a uid are skipped there. A null result from
        // buildDataArray also ends up here and skips binding.
        if (attachment.getData() != null && attachment.getData().size() > 0 && attachment.getData().get(0).getUids() != null && attachment.getData().get(0).getUids().size() > 0) {
            if (MsgViewHolderFactory.mSource > 0) {
                int temp_box_num = attachment.getData().get(0).getBox_num();
                if (tv_content != null) {
                    // For example, box_num 3 gives "x3" coloured by getGiftTextColor, followed by
                    // a fixed-colour phrase in #27B5FE.
                    String text = "打开魔法<font color=" + getGiftTextColor() + ">x" + temp_box_num + "</font>,<font color=#27B5FE>立刻前去查看</font>";
                    tv_content.setText(Html.fromHtml(text));
                }
            } else {
                ll_all.removeAllViews();
                // size counts every entry, including ones later skipped for having no uids, so
                // margins follow position in the data list rather than the rows actually added.
                int size = attachment.getData().size();
                for (int i = 0; i < attachment.getData().size(); i++) {
                    DraweeTextView textView = new DraweeTextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    textView.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                    textView.setLineSpacing(0, 1);
                    textView.setMaxWidth(DimensionUtil.dp2px(259));
                    // The name is that of the message sender, so it is the same on every row.
                    String userName = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());
                    String box_name = "[魔法图标]";
                    int box_num = attachment.getData().get(i).getBox_num();
                    String title = attachment.getData().get(i).getTitle();
                    List<OpenBoxAttachment.DataBean.UidsBean> uids = attachment.getData().get(i).getUids();
                    if (uids == null || uids.size() == 0) {
                        continue;
                    }
                    // Only the first uid's num is shown for each entry; any further uids in the
                    // list are ignored.
                    int num = uids.get(0).getNum();
                    String pic = attachment.getData().get(i).getPic();
                    String box_icon = attachment.getData().get(i).getBox_icon();
                    String content = userName + "打开 " + box_name + " x " + box_num + " 获得 " + "[宝箱礼物图标]" + " x " + num;
                    // When an entry has no pic, the gift-icon marker in the text is replaced by
                    // the entry title, so the title appears in its place.
                    if (TextUtils.isEmpty(pic)) {
                        content = content.replace("[宝箱礼物图标]", title);
                    }
                    textView.setText(StringGiftUtils.getSPBuilderPNG(content, placeHolder, title, num + "", userName, box_num + "", pic, box_icon));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Example: with three entries, rows 0 and 1 get an 8dp bottom margin and row 2
                    // gets 5 raw pixels. A single entry gets 0. The 5-pixel side margins are also
                    // not converted from dp.
                    if (size > 1) {
                        if (i == size - 1) {
                            params.bottomMargin = 5;
                        } else {
                            params.bottomMargin = DimensionUtil.dp2px(8);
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
    }


    private String getAttachmentReflect(IMMessage message) {
        String content = null;
        Class messageClass = message.getClass();
        try {
            Field field = messageClass.getDeclaredField("n");
            field.setAccessible(true);
            content = (String) field.get(message);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Expects an object with a "data" array whose items each hold a "uids" array of objects with
     * uid, nickname and num. If "data", "uids" or any of those three uid keys is missing or
     * mistyped, the outer catch returns null and discards entries already parsed. pic is not read
     * here, so the DataBean constructor alone decides its value.
     */
    private List<OpenBoxAttachment.DataBean> buildDataArray(String attachmentJson) {
        try {
            JSONObject json = new JSONObject(attachmentJson);
            JSONArray dataArray = json.getJSONArray("data");
            List<OpenBoxAttachment.DataBean> dataBeanList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                JSONArray uidsArray = dataObject.getJSONArray("uids");
                List<OpenBoxAttachment.DataBean.UidsBean> uidsBeanList = new ArrayList<>();
                for (int j = 0; j < uidsArray.length(); j++) {
                    JSONObject uidObject = uidsArray.getJSONObject(j);
                    OpenBoxAttachment.DataBean.UidsBean uidsBean = new OpenBoxAttachment.DataBean.UidsBean(uidObject.getInt("uid"), uidObject.getString("nickname"), uidObject.getInt("num"));
                    uidsBeanList.add(uidsBean);
                }
                // Each optional field has its own try, so a missing key leaves only that field at
                // its default of "" or 0.
                String title = "";
                int box_num = 0;
                String box_name = "";
                String box_icon = "";
                try {
                    title = dataObject.getString("title");
                } catch (Exception e) {
                }
                try {
                    box_num = dataObject.getInt("box_num");
                } catch (Exception e) {
                }
                try {
                    box_name = dataObject.getString("box_name");
                } catch (Exception e) {
                }
                try {
                    box_icon = dataObject.getString("box_icon");
                } catch (Exception e) {
                }
                OpenBoxAttachment.DataBean dataBean =
                        new OpenBoxAttachment.DataBean(title, box_num, box_name, uidsBeanList, box_icon);
                dataBeanList.add(dataBean);
            }
            return dataBeanList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void assignViews() {
        // Both views are looked up inside the layout that getContentResId selects.
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void onItemClick() {
        // The base click handling runs in every case. The event below is posted only when mSource
        // is positive.
        super.onItemClick();
        if (MsgViewHolderFactory.mSource > 0) {
            int msg_type = -1;
            // msg_type is 0 for P2P and 1 for Team. Any other session type leaves it at -1, and
            // nothing is posted.
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                msg_type = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                msg_type = 1;
            }

            if (msg_type != -1) {
                //发送通知给单聊
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), msg_type));
            }
        }
    }
}
