/*
 * Renders a game-invite chat message and handles taps on it. bindContentView reads the
 * GameInviteAttachment from the message and picks one of two forms. When
 * MsgViewHolderFactory.mSource is positive it shows a one-line HTML text in tv_content. Otherwise
 * it shows the ll_content card with an image and four text fields, styled by sender side in
 * layoutDirection. onItemClick relies on the attachment cached by the last bind: in text form it
 * posts a P2PChatEvent on EventBus, otherwise it opens the game through the chat room service.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CocosRoomBean;
import com.brarofen.nim.custommsg.extension.GameInviteAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderGameInvite extends MsgViewHolderBase {

    public MsgViewHolderGameInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private TextView tvChatRoomContent;

    /**
     * Set by each bindContentView and read by onItemClick, so a tap acts on whichever message was
     * last bound to this holder.
     */
    private GameInviteAttachment attachment;

    private RoundTextView tvGameRoom;
    private RoundTextView tvPersonGame;
    private TextView tvGameRomeName;
    private TextView tvJoinGame;
    private ImageView iv_game_icon;
    private LinearLayout ll_content;
    //点击时间
    private long lastClickTime = 0;

    @Override
    protected int getContentResId() {
        // The layout id comes from ModelImUtils, and assignViews expects that layout to contain
        // ll_content, iv_game_icon, the four text views and tv_content.
        return ModelImUtils.getNimMessageItemGameInvite();
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {

        attachment = (GameInviteAttachment) message.getAttachment();
        // Positive mSource switches to the text form: the card is hidden and tv_content shows a
        // sent or received prefix followed by a phrase colored by getSourceTextColor; the card
        // fields are left untouched.
        if (MsgViewHolderFactory.mSource > 0) {
            ll_content.setVisibility(View.GONE);
            tvChatRoomContent.setVisibility(View.VISIBLE);
            String desc = "已发送游戏邀请,";
            if (isReceivedMessage()) {
                desc = "收到游戏邀请,";
            }
            tvChatRoomContent.setText(Html.fromHtml(desc + "<font color=" + getSourceTextColor() + ">立刻前去查看<font/>"));
            return;
        }
        // Background and chip colors are reapplied on every bind, because the same holder may be
        // reused for a message from the other side.
        layoutDirection();
        ll_content.setVisibility(View.VISIBLE);
        tvChatRoomContent.setVisibility(View.GONE);
        GlideTools.loadImageCenterCrop(context, attachment.getGameImg(), iv_game_icon, 0, 0);
        String game_title = attachment.getOrder();
        String show_title = attachment.getShow_title();
        String game_room = attachment.getGame_area_title();
        String show_desc = attachment.getShow_desc();
        // Each empty field is set to "" rather than skipped, so a recycled holder never keeps text
        // from the previously bound message.
        if (!TextUtils.isEmpty(game_room)) {
            tvPersonGame.setText(game_room);
        }else{
            tvPersonGame.setText("");
        }
        if (!TextUtils.isEmpty(game_title)) {
            tvGameRoom.setText(game_title);
        }else{
            tvGameRoom.setText("");
        }
        if (!TextUtils.isEmpty(show_title)) {
            tvJoinGame.setText(show_title);
        }else{
            tvJoinGame.setText("");
        }
        if (!TextUtils.isEmpty(show_desc)) {
            tvGameRomeName.setText(show_desc);
        }else{
            tvGameRomeName.setText("");
        }
    }

    private void assignViews() {
        ll_content = findViewById(R.id.ll_content);
        iv_game_icon = findViewById(R.id.iv_game_icon);
        tvPersonGame = findViewById(R.id.tv_person_game);
        tvGameRoom = findViewById(R.id.tv_game_room);
        tvGameRomeName = findViewById(R.id.tv_room_name);
        tvJoinGame = findViewById(R.id.tv_join_game);
        tvChatRoomContent = findViewById(R.id.tv_content);
    }

    /**
     * Received messages get the left bubble drawable and one of two chip colors depending on
     * isLeYuan; sent messages get the right drawable and one chip color in both variants. Only the
     * round chips tvPersonGame and tvGameRoom are recolored, through their RoundViewDelegate.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ll_content.setBackgroundResource(ModelImUtils.isLeYuan() ? (MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_ly_selector_item_left) : (MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_selector_item_left));
            RoundViewDelegate delegate = tvPersonGame.getDelegate();
            RoundViewDelegate delegate2 = tvGameRoom.getDelegate();
            if (ModelImUtils.isLeYuan()) {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_color_e49c39));
                delegate2.setBackgroundColor(ResUtil.getColor(R.color.nim_color_e49c39));
            } else {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_9cff6691));
                delegate2.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_9cff6691));

            }
        } else {
            ll_content.setBackgroundResource(ModelImUtils.isLeYuan() ? (MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_ly_selector_item_right) : (MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_selector_item_right));
            RoundViewDelegate delegate = tvPersonGame.getDelegate();
            RoundViewDelegate delegate2 = tvGameRoom.getDelegate();
            delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_6e67b7ff));
            delegate2.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_6e67b7ff));

        }
    }

    /**
     * Returns 0 for the base class's bubble backgrounds; the bubble drawable is set on ll_content
     * itself in layoutDirection.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
        // A tap within NoDoubleClickListener.MIN_CLICK_DELAY_TIME of the last accepted tap is
        // dropped. lastClickTime moves only on accepted taps, so rapid repeated taps cannot
        // stretch the window.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = nowTime;
        if (MsgViewHolderFactory.mSource > 0) {
            // Maps the session type to the event's code: P2P gives 0 and Team gives 1. Any other
            // type leaves -1, and nothing is posted.
            int session = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                session = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                session = 1;
            }
            if (session != -1)
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), session));
        } else {
            // Entering the game needs a bound attachment with a positive cid and an available chat
            // room service; if any is missing, the tap does nothing.
            if (attachment != null && attachment.getCid() != null && attachment.getCid() > 0
                    && ARouterUtil.navigationChatRoomService() != null) {
                Activity activity = null;
                // If the context is not an Activity, the cast throws ClassCastException, which is
                // swallowed here, so activity stays null and is passed on as null.
                try {
                    activity = (Activity) context;
                } catch (Exception e) {
                    // context is not an Activity
                }
                // Both branches enter with fid, cid and entrance type 4. The new path passes a
                // JoinGameBean, and the old path serializes a CocosRoomBean to JSON for
                // onGameInfoCheck.
                if (AppUtil.isNewJoinGame()) {
                    JoinGameBean joinGameBean = JoinGameBean.configGameEntryParams(attachment.getFid(), attachment.getCid(), 0).entranceType(4);
                    ARouterUtil.navigationChatRoomService().joinGame(activity, joinGameBean);
                } else {
                    CocosRoomBean bean = new CocosRoomBean(attachment.getFid(), attachment.getCid(), 0, -1, "");
                    bean.setEntrance_type(4);
                    ARouterUtil.navigationChatRoomService().onGameInfoCheck(activity,GsonUtil.toJson(bean),null,-1,true);
                }
            }
        }

    }
}
