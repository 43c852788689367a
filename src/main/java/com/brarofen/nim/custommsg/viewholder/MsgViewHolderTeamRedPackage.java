/*
 * Renders a group red-packet chat message in one of two forms, chosen by the attachment's
 * msg_type: type 1 is a tappable packet card and type 2 is a one-line notice of who claimed whose
 * packet. When MsgViewHolderFactory.mSource is positive, both types collapse to a short linked
 * text line, and a click posts a P2PChatEvent instead. Tapping the card calls checkGiveRedPacket,
 * and the response code picks between the open popup, the detail screen and a toast. The opened
 * state is held in isUnOpen and saved in the message's local extension under "openedGroupRed",
 * which bindContentView reads back on every rebind. leftBackground and rightBackground also read
 * isUnOpen, so they are only called after that flag has been updated.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.TeamRedPackageAttachment;
import com.brarofen.nim.pop.BaseTeamOpenRedPackagePop;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.redpacket.TeamRedPackageDetailActivity;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderTeamRedPackage extends MsgViewHolderBase {

    private TextView tvChatRoomContent;
    /**
     * Set in inflateContentView by an unchecked cast, so a message with any other attachment type
     * throws there; the click listener and the layout flags all read it.
     */
    private TeamRedPackageAttachment attachment;
    private RelativeLayout rlWaitingOpenRed;
    private TextView tvRedPackageDes;
    private TextView tvRedPackageTip;
    /**
     * Time in milliseconds of the last click onItemClick accepted; starting at 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;
    private ImageView ivRed;
    private LinearLayout llOpenRedMsg;
    /**
     * Starts true and drops to false once the packet is known to be opened; it selects the text
     * colours, the icon and the bubble drawable.
     */
    private boolean isUnOpen = true;

    public MsgViewHolderTeamRedPackage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    protected int getContentResId() {
        return R.layout.nim_message_team_red_package;
    }


    protected void inflateContentView() {
        // The attachment is cached before assignViews because the card's click listener reads it
        // later.
        attachment = (TeamRedPackageAttachment) message.getAttachment();
        assignViews();
    }

    @Override
    protected void bindContentView() {
        // The account is compared as a string with the integer uids, so uid 1001 matches only the
        // account "1001".
        String account = NimUIKitImpl.getAccount();
        // In source mode both message types become one linked line at size 14, and the early
        // return skips the card and bubble logic; a msg_type other than 1 or 2 keeps whatever text
        // the view last showed.
        if (MsgViewHolderFactory.mSource > 0) {
            rlWaitingOpenRed.setVisibility(View.GONE);
            llOpenRedMsg.setVisibility(View.VISIBLE);
            if (attachment.getMsg_type() == 1) {
                tvChatRoomContent.setText(Html.fromHtml("红包消息," + "<font color=" + getSourceTextColor() + ">" + "立刻前去查看" + "<font/>"));
            } else if (attachment.getMsg_type() == 2) {
                tvChatRoomContent.setText(Html.fromHtml("领取了红包消息," + "<font color=" + getSourceTextColor() + ">" + "立刻前去查看" + "<font/>"));
            }
            tvChatRoomContent.setTextSize(14);
            return;
        }
        if (1 == attachment.getMsg_type()) {
            rlWaitingOpenRed.setVisibility(View.VISIBLE);
            llOpenRedMsg.setVisibility(View.GONE);
            tvRedPackageDes.setText(attachment.getDesc());
            Map<String, Object> localExtension = message.getLocalExtension();
            // A missing map, an empty map or a missing key all count as unopened.
            if (localExtension == null || localExtension.isEmpty() || !localExtension.containsKey("openedGroupRed")) {
                isUnOpen = true;
            } else {
                final boolean openedGroupRedPackage = (Boolean) localExtension.get("openedGroupRed");
                if (openedGroupRedPackage) {
                    isUnOpen = false;
                    // The background is set again because leftBackground and rightBackground read
                    // the just-cleared isUnOpen and so now return the half drawable.
                    if (isReceivedMessage()) {
                        contentContainer.setBackgroundResource(leftBackground());
                    } else {
                        contentContainer.setBackgroundResource(rightBackground());
                    }
                } else {
                    isUnOpen = true;
                }
            }
            // Unopened gives white description text, a ccffffff tip and the full icon; opened
            // gives FCF2E9 for both texts and the alpha icon.
            tvRedPackageDes.setTextColor(ResUtil.getColor(isUnOpen ? com.brarofen.android.R.color.base_white : R.color.nim_bg_FCF2E9));
            tvRedPackageTip.setTextColor(ResUtil.getColor(isUnOpen ? R.color.nim_bg_ccffffff : R.color.nim_bg_FCF2E9));
            ivRed.setImageResource(isUnOpen ? R.drawable.nim_msg_group_red_icon : R.drawable.nim_msg_group_red_icon_aplh);
        } else if (2 == attachment.getMsg_type()) {
            rlWaitingOpenRed.setVisibility(View.GONE);
            llOpenRedMsg.setVisibility(View.VISIBLE);
            final StringBuilder builder = new StringBuilder();
            final int uid = attachment.getUid();
            final int giveUid = attachment.getGive_uid();
            final String giveUserNickName = attachment.getGive_nickname();
            final String userNickName = attachment.getNickname();
            // uid is matched as the packet owner and give_uid as the claimer; with account "7",
            // uid 7 and give_uid 9 the text reads that give_nickname claimed your packet, and if
            // neither uid matches both nicknames are used.
            if (account.equals(uid + "") && account.equals(giveUid + "")) {
                builder.append("你领取了自己的");
            } else if (account.equals(uid + "")) {
                builder.append(giveUserNickName + "领取了你的");
            } else if (account.equals(giveUid + "")) {
                builder.append("你领取了" + userNickName + "的");
            } else {
                builder.append(giveUserNickName + "领取了" + userNickName + "的");
            }
            final int isLuck = attachment.getIs_luck();
            // An is_luck of 1 adds a suffix naming the claimer the luckiest; any other value ends
            // after the word for red packet.
            if (isLuck == 1) {
                SpanUtils.with(tvChatRoomContent)
                        .appendImage(R.drawable.nim_ic_chat_group_red_icon, 2)
                        .appendSpace(DimensionUtil.dp2px(4))
                        .append(builder.toString())
                        .append("红包,成为了运气王")
                        .setClickSpan(ResUtil.getColor(R.color.nim_bg_E0A067), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .create();
            } else {
                SpanUtils.with(tvChatRoomContent)
                        .appendImage(R.drawable.nim_ic_chat_group_red_icon, 2)
                        .appendSpace(DimensionUtil.dp2px(4))
                        .append(builder.toString())
                        .append("红包")
                        .setClickSpan(ResUtil.getColor(R.color.nim_bg_E0A067), false, null)
                        .create();
            }
            // Claim notices get background 0 on both sides, so no bubble drawable is shown.
            if (isReceivedMessage()) {
                contentContainer.setBackgroundResource(0);
            } else {
                contentContainer.setBackgroundResource(0);
            }
        } else {
            // An unknown msg_type hides both layouts and leaves an empty row.
            rlWaitingOpenRed.setVisibility(View.GONE);
            llOpenRedMsg.setVisibility(View.GONE);
        }
    }

    private void assignViews() {
        tvChatRoomContent = findViewById(R.id.tv_content);
        rlWaitingOpenRed = findViewById(R.id.rlWaitingOpenRed);
        tvRedPackageDes = findViewById(R.id.tvRedPackageDes);
        tvRedPackageTip = findViewById(R.id.tvRedPackageTip);
        ivRed = findViewById(R.id.ivRed);
        llOpenRedMsg = findViewById(R.id.llOpenRedMsg);
        // NoDoubleClickListener filters repeated taps, and msg_type is checked again at click
        // time; anything other than 1 shows an error toast and sends no request.
        rlWaitingOpenRed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (1 == attachment.getMsg_type()) {
                    openRedPackage(attachment.getTrade_no(), message.getSessionId());
                } else {
                    BaseToastUtils.getInstance().showToast("红包消息异常");
                }
            }
        });
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, because
     * the handler touches views and starts an activity.
     */
    private void openRedPackage(String tradeOn, String sessionId) {
        BrarofenImService imService = CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class);
        imService.checkGiveRedPacket(tradeOn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp o) {
                        super.onNext(o);
                        if (o != null) {
                            final int code = o.getCode();
                            // Codes 0, 3 and 4 all show the open popup with different text; 2 goes
                            // to the detail screen; any other code shows the server's message.
                            if (code == 0 || code == 3 || code == 4) {
                                // The popup's onSuccess marks the card opened only after the user
                                // actually opens it, in the code 0 case.
                                BaseTeamOpenRedPackagePop pop = new BaseTeamOpenRedPackagePop(context, sessionId, new BaseTeamOpenRedPackagePop.OpenRedCallback() {
                                    @Override
                                    public void onSuccess() {
                                        setRedPackageState();
                                    }
                                });
                                String desc;
                                if (code == 0) {
                                    desc = attachment.getDesc();
                                } else if (code == 3) {
                                    // For code 3 (all claimed) and code 4 (expired), the card is
                                    // marked opened before the popup shows, so it stays dimmed
                                    // even if the popup is dismissed.
                                    setRedPackageState();
                                    desc = "手慢了，红包已派完";
                                } else {
                                    setRedPackageState();
                                    desc = "红包已过期";
                                }
                                pop.setData(code, tradeOn, attachment.getNickname(), attachment.getAvatar(), desc, attachment.getBackground_image());
                                pop.showPopupWindow();
                            } else if (code == 2) {
                                // This is the same work as setRedPackageState, guarded so the
                                // local extension is written and saved only once.
                                if (isUnOpen) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("openedGroupRed", true);
                                    // The new map replaces the local extension with a single key,
                                    // and updateIMMessage saves it so bindContentView sees the
                                    // opened state after the row is recycled.
                                    message.setLocalExtension(map);
                                    NIMClient.getService(MsgService.class).updateIMMessage(message);
                                    isUnOpen = false;
                                    if (isReceivedMessage()) {
                                        contentContainer.setBackgroundResource(leftBackground());
                                    } else {
                                        contentContainer.setBackgroundResource(rightBackground());
                                    }
                                    tvRedPackageDes.setTextColor(ResUtil.getColor(isUnOpen ? com.brarofen.android.R.color.base_white : R.color.nim_bg_FCF2E9));
                                    tvRedPackageTip.setTextColor(ResUtil.getColor(isUnOpen ? com.brarofen.android.R.color.base_white : R.color.nim_bg_FCF2E9));
                                    ivRed.setImageResource(isUnOpen ? R.drawable.nim_msg_group_red_icon : R.drawable.nim_msg_group_red_icon_aplh);
                                }
                                //跳已领取详情页
                                Intent intent = new Intent(context, TeamRedPackageDetailActivity.class);
                                // The detail screen opens whether or not the card had already been
                                // marked opened.
                                intent.putExtra("team_red_package_trade_on", tradeOn);
                                intent.putExtra("team_id", sessionId);
                                context.startActivity(intent);
                            } else {
                                BaseToastUtils.getInstance().showToast(o.getMessage());
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("服务异常");
                    }
                });
    }

    /**
     * Calling this more than once is harmless because isUnOpen gates it; the popup callback can
     * therefore follow a code 3 or 4 that already ran it.
     */
    private void setRedPackageState() {
        if (isUnOpen) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("openedGroupRed", true);
            message.setLocalExtension(map);
            NIMClient.getService(MsgService.class).updateIMMessage(message);
            isUnOpen = false;
            if (isReceivedMessage()) {
                contentContainer.setBackgroundResource(leftBackground());
            } else {
                contentContainer.setBackgroundResource(rightBackground());
            }
            tvRedPackageDes.setTextColor(ResUtil.getColor(isUnOpen ? com.brarofen.android.R.color.base_white : R.color.nim_bg_FCF2E9));
            tvRedPackageTip.setTextColor(ResUtil.getColor(isUnOpen ? com.brarofen.android.R.color.base_white : R.color.nim_bg_FCF2E9));
            ivRed.setImageResource(isUnOpen ? R.drawable.nim_msg_group_red_icon : R.drawable.nim_msg_group_red_icon_aplh);
        }
    }

    @Override
    protected void onItemClick() {
        final long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // A click less than MIN_CLICK_DELAY_TIME milliseconds after the last accepted one is
        // dropped, and lastClickTime moves only on accepted clicks.
        if (timeInMillis - lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return;
        } else {
            lastClickTime = timeInMillis;
            if (MsgViewHolderFactory.mSource > 0) {
                // P2P maps to 0 and Team to 1; any other session type posts no event.
                int chatType = -1;
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    chatType = 0;
                } else if (message.getSessionType() == SessionTypeEnum.Team) {
                    chatType = 1;
                }
                if (chatType != -1) {
                    EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), chatType));
                }
            }
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // In normal mode a type 1 card is laid out as a side message with a head image and bubble,
        // and notices are centred; in source mode every row is centred with no head image and no
        // bubble.
        if (MsgViewHolderFactory.mSource == 0) {
            return !(attachment != null && attachment.getMsg_type() == 1);
        }
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        if (MsgViewHolderFactory.mSource == 0) {
            return attachment != null && attachment.getMsg_type() == 1;
        }
        return false;
    }

    @Override
    protected boolean isShowReadReceiptView() {
        return false;
    }

    @Override
    protected int leftBackground() {
        // The drawable depends on isUnOpen only for type 1 in normal mode; everything else gets 0,
        // meaning no background.
        if (MsgViewHolderFactory.mSource == 0) {
            if (attachment != null && attachment.getMsg_type() == 1) {
                return isUnOpen ? R.drawable.nim_selector_reb_normal_left : R.drawable.nim_selector_reb_half_left;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    protected int rightBackground() {
        if (MsgViewHolderFactory.mSource == 0) {
            if (attachment != null && attachment.getMsg_type() == 1) {
                return isUnOpen ? R.drawable.nim_selector_reb_normal_right : R.drawable.nim_selector_reb_half_right;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    protected boolean isShowBubble() {
        if (MsgViewHolderFactory.mSource == 0) {
            return attachment != null && attachment.getMsg_type() == 1;
        } else {
            return false;
        }
    }
}
