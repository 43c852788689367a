/*
 * Binds a layout's views to fields of a CommonChatFragment and routes their clicks to its handler
 * methods, then undoes both on request. The constructor looks up every view by id under the source
 * view, casts it to the field's declared type, stores it on the target, and for clickable views
 * attaches a debouncing listener that forwards to btnClick or onClickView. Each view that gets a
 * listener is also kept in a private holder field so unbind can detach it later. The expected call
 * order is construct once, then call unbind at most once; a second unbind throws.
 */
package com.brarofen.chatroom.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.custom.HeartView;
import com.brarofen.chatroom.views.CommonChatActivityBannerView;
import com.brarofen.chatroom.views.CommonChatBoxView;
import com.brarofen.chatroom.views.CommonChatLeftGiftView;
import com.brarofen.chatroom.views.CommonChatTeamStatusView;
import com.brarofen.chatroom.views.CommonChatWelcomeView;
import com.brarofen.chatroom.views.CustomRelativeLayout;
import com.brarofen.chatroom.views.RoomMessageView;
import com.brarofen.chatroom.views.TopBoxView;
import com.brarofen.chatroom.views.WelcomeSvgnView;
import com.brarofen.chatroom.views.room.RoomTopBtnView;
import com.brarofen.chatroom.views.room.RoomTopLeftView;

/**
 * Acts as the Unbinder for one target: the constructor does all binding, and unbind reverses it by
 * nulling the target's view fields and detaching every listener attached here.
 */
public class CommonChatFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; a null value is how unbind detects that
     * bindings were already cleared.
     */
    private CommonChatFragment target;

    /**
     * Holds the iv_room_gift view once its click listener is attached; this and the 18 holder
     * fields below exist only so unbind can remove the listeners again.
     */
    private View view7f0a06a7;

    private View view7f0a087d;

    private View view7f0a087e;

    private View view7f0a0859;

    private View view7f0a08d4;

    private View view7f0a08b8;

    private View view7f0a0701;

    private View view7f0a0803;

    private View view7f0a0807;

    private View view7f0a0793;

    private View view7f0a0733;

    private View view7f0a0864;

    /**
     * Holds the heart_progress view, the one clickable view whose clicks go to onClickView rather
     * than btnClick.
     */
    private View view7f0a02c6;

    private View view7f0a02d6;

    private View view7f0a0525;

    private View view7f0a020a;

    /**
     * Holds the rl_back_room view, which gets a listener but no target field, so this holder is
     * the only reference this class keeps to it.
     */
    private View view7f0a084a;

    private View view7f0a08e8;

    private View view7f0a08c6;

    /**
     * Runs every lookup in a fixed order against source; all ids are required, so a layout lacking
     * any of them, or holding one of the wrong type, makes the constructor throw and no binding
     * object is returned.
     */
    public CommonChatFragment_ViewBinding(final CommonChatFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an IllegalStateException when the id is absent or
        // the view cannot be cast to the given class; the quoted description, here "field
        // 'rl_top'", is used to name the failing binding in that message.
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.ivBackAll = Utils.findRequiredViewAsType(source, R.id.iv_back_all, "field 'ivBackAll'", ImageView.class);
        target.sv_back_all = Utils.findRequiredViewAsType(source, R.id.sv_back_all, "field 'sv_back_all'", SVGAImageView.class);
        target.roomTopLeftView = Utils.findRequiredViewAsType(source, R.id.roomTopLeftView, "field 'roomTopLeftView'", RoomTopLeftView.class);
        target.roomTopBtnView = Utils.findRequiredViewAsType(source, R.id.roomTopBtnView, "field 'roomTopBtnView'", RoomTopBtnView.class);
        target.rl_welcom_svgn = Utils.findRequiredViewAsType(source, R.id.rl_welcom_svgn, "field 'rl_welcom_svgn'", WelcomeSvgnView.class);
        target.leftGiftShowView = Utils.findRequiredViewAsType(source, R.id.left_gift_show_view, "field 'leftGiftShowView'", CommonChatLeftGiftView.class);
        target.mRLAll = Utils.findRequiredViewAsType(source, R.id.rl_room_all, "field 'mRLAll'", CustomRelativeLayout.class);
        target.mRlMessages = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessages'", RelativeLayout.class);
        target.mRoomMsgView = Utils.findRequiredViewAsType(source, R.id.room_msg_view, "field 'mRoomMsgView'", RoomMessageView.class);
        target.ll_svga = Utils.findRequiredViewAsType(source, R.id.ll_svga, "field 'll_svga'", RelativeLayout.class);
        target.tbv_top_box = Utils.findRequiredViewAsType(source, R.id.tbv_top_box, "field 'tbv_top_box'", TopBoxView.class);
        target.chatWelcomeToRoom = Utils.findRequiredViewAsType(source, R.id.cl_welcome_to_room, "field 'chatWelcomeToRoom'", CommonChatWelcomeView.class);
        target.commonChatActBannerView = Utils.findRequiredViewAsType(source, R.id.commonChatActBannerView, "field 'commonChatActBannerView'", CommonChatActivityBannerView.class);
        // Clickable views take two steps: findRequiredView fetches the untyped view, then castView
        // narrows it for the field, because the same untyped reference is also needed for the
        // holder field and the listener; the description names both field and method so a failure
        // points at either.
        View view = Utils.findRequiredView(source, R.id.iv_room_gift, "field 'mIVGift' and method 'btnClick'");
        target.mIVGift = Utils.castView(view, R.id.iv_room_gift, "field 'mIVGift'", ImageView.class);
        view7f0a06a7 = view;
        // DebouncingOnClickListener keeps its enabled flag in a static, so a click on any view
        // bound with one blocks clicks on all of them until the re-enable runnable it posts has
        // run; for example, tapping iv_room_gift and then rl_order before that runs delivers only
        // the first tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final target parameter, not the local view,
                // and passes the clicked view through, so p0 here is the same object stored in
                // target.mIVGift.
                target.btnClick(p0);
            }
        });
        target.mRLHost = Utils.findRequiredViewAsType(source, R.id.rl_host, "field 'mRLHost'", RelativeLayout.class);
        target.rlSeatConent = Utils.findRequiredViewAsType(source, R.id.rl_seatConent, "field 'rlSeatConent'", LinearLayout.class);
        target.tv_shangmai = Utils.findRequiredViewAsType(source, R.id.tv_shangmai, "field 'tv_shangmai'", TextView.class);
        target.riv_shangmai = Utils.findRequiredViewAsType(source, R.id.riv_shangmai, "field 'riv_shangmai'", RoundImageView.class);
        // The local view is reused for each clickable binding; this is fine because each listener
        // is already attached and nothing captures the local itself.
        view = Utils.findRequiredView(source, R.id.rl_audio_test, "field 'mRLAudioTest' and method 'btnClick'");
        target.mRLAudioTest = Utils.castView(view, R.id.rl_audio_test, "field 'mRLAudioTest'", RelativeLayout.class);
        view7f0a087d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.mTVMikeStatus = Utils.findRequiredViewAsType(source, R.id.tv_mike_status, "field 'mTVMikeStatus'", TextView.class);
        target.mRIVMikeStatus = Utils.findRequiredViewAsType(source, R.id.riv_mike_status, "field 'mRIVMikeStatus'", RoundImageView.class);
        // Same pattern as above: mRLOpenWheat is cast to RelativeLayout and its clicks are
        // forwarded to btnClick.
        view = Utils.findRequiredView(source, R.id.rl_open_wheat, "field 'mRLOpenWheat' and method 'btnClick'");
        target.mRLOpenWheat = Utils.castView(view, R.id.rl_open_wheat, "field 'mRLOpenWheat'", RelativeLayout.class);
        view7f0a087e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_room_task, "field 'iv_room_task' and method 'btnClick'");
        target.iv_room_task = Utils.castView(view, R.id.iv_room_task, "field 'iv_room_task'", ImageView.class);
        view7f0a0859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.iv_room_task_red = Utils.findRequiredViewAsType(source, R.id.iv_room_task_red, "field 'iv_room_task_red'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_apply_wheat, "field 'rl_apply_wheat' and method 'btnClick'");
        target.rl_apply_wheat = Utils.castView(view, R.id.rl_apply_wheat, "field 'rl_apply_wheat'", RelativeLayout.class);
        view7f0a08d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_put_song, "field 'rl_put_song' and method 'btnClick'");
        target.rl_put_song = Utils.castView(view, R.id.rl_put_song, "field 'rl_put_song'", RelativeLayout.class);
        view7f0a08b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.tv_apply_wheat = Utils.findRequiredViewAsType(source, R.id.tv_apply_wheat, "field 'tv_apply_wheat'", TextView.class);
        target.riv_apply_wheat = Utils.findRequiredViewAsType(source, R.id.riv_apply_wheat, "field 'riv_apply_wheat'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_maixu, "field 'rl_maixu' and method 'btnClick'");
        target.rl_maixu = Utils.castView(view, R.id.rl_maixu, "field 'rl_maixu'", RelativeLayout.class);
        view7f0a0701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.tv_maixu = Utils.findRequiredViewAsType(source, R.id.tv_maixu, "field 'tv_maixu'", TextView.class);
        target.riv_maixu = Utils.findRequiredViewAsType(source, R.id.riv_maixu, "field 'riv_maixu'", RoundImageView.class);
        target.riv_maixu_red = Utils.findRequiredViewAsType(source, R.id.riv_maixu_red, "field 'riv_maixu_red'", RoundImageView.class);
        // rl_order and rl_order2 are separate ids with separate holder fields; both forward to the
        // same btnClick, which receives the clicked view to tell them apart.
        view = Utils.findRequiredView(source, R.id.rl_order, "field 'rl_order' and method 'btnClick'");
        target.rl_order = Utils.castView(view, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
        view7f0a0803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_order2, "field 'rl_order2' and method 'btnClick'");
        target.rl_order2 = Utils.castView(view, R.id.rl_order2, "field 'rl_order2'", RelativeLayout.class);
        view7f0a0807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.tv_order2 = Utils.findRequiredViewAsType(source, R.id.tv_order2, "field 'tv_order2'", TextView.class);
        target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_red_unread, "field 'mTvUnread'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_num_team, "field 'rl_num_team' and method 'btnClick'");
        target.rl_num_team = Utils.castView(view, R.id.rl_num_team, "field 'rl_num_team'", RelativeLayout.class);
        view7f0a0793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.tv_num_team = Utils.findRequiredViewAsType(source, R.id.tv_num_team, "field 'tv_num_team'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wanfa, "field 'rl_wanfa' and method 'btnClick'");
        target.rl_wanfa = Utils.castView(view, R.id.rl_wanfa, "field 'rl_wanfa'", RelativeLayout.class);
        view7f0a0864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        // fl_room_user_list is only required to be a ViewGroup, so any layout container with that
        // id satisfies the cast.
        view = Utils.findRequiredView(source, R.id.fl_room_user_list, "field 'fl_room_user_list' and method 'btnClick'");
        target.fl_room_user_list = Utils.castView(view, R.id.fl_room_user_list, "field 'fl_room_user_list'", ViewGroup.class);
        view7f0a02d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        // This binding is the exception to the btnClick routing: clicks on heart_progress call
        // target.onClickView, and its holder is view7f0a02c6 even though it is bound after
        // view7f0a02d6.
        view = Utils.findRequiredView(source, R.id.heart_progress, "field 'heartProgress' and method 'onClickView'");
        target.heartProgress = Utils.castView(view, R.id.heart_progress, "field 'heartProgress'", HeartView.class);
        view7f0a02c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.rl_room_bottom = Utils.findRequiredViewAsType(source, R.id.rl_room_bottom, "field 'rl_room_bottom'", RelativeLayout.class);
        // findRequiredView without a type returns a plain View, so statusBarView accepts whatever
        // view class the layout uses for view_top, and no cast can fail here.
        target.statusBarView = Utils.findRequiredView(source, R.id.view_top, "field 'statusBarView'");
        target.commonChatBoxView = Utils.findRequiredViewAsType(source, R.id.common_chat_box_view, "field 'commonChatBoxView'", CommonChatBoxView.class);
        view = Utils.findRequiredView(source, R.id.tv_room_chat, "field 'tvRoomChat' and method 'btnClick'");
        target.tvRoomChat = Utils.castView(view, R.id.tv_room_chat, "field 'tvRoomChat'", TextView.class);
        view7f0a0525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_room_chat, "field 'ivRoomChat' and method 'btnClick'");
        target.ivRoomChat = Utils.castView(view, R.id.iv_room_chat, "field 'ivRoomChat'", ImageView.class);
        view7f0a020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.rl_loading_room = Utils.findRequiredViewAsType(source, R.id.rl_loading_room, "field 'rl_loading_room'", RelativeLayout.class);
        target.cl_status_team = Utils.findRequiredViewAsType(source, R.id.cl_status_team, "field 'cl_status_team'", CommonChatTeamStatusView.class);
        target.halfScreenSvgaBg = Utils.findRequiredViewAsType(source, R.id.half_screen_svga_bg, "field 'halfScreenSvgaBg'", FrameLayout.class);
        target.rlHalfScreenSvga = Utils.findRequiredViewAsType(source, R.id.rl_half_screen_svga, "field 'rlHalfScreenSvga'", RelativeLayout.class);
        // From here on, four views are bound only for clicks: the description names a method but
        // no field, nothing is assigned on target, and each view is reachable only through its
        // holder field.
        view = Utils.findRequiredView(source, R.id.rl_back_room, "method 'btnClick'");
        view7f0a084a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shared_room, "method 'btnClick'");
        view7f0a08e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_room_contact, "method 'btnClick'");
        view7f0a08c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        // Last binding. If any lookup before this point throws, the views already processed keep
        // their target fields and listeners, since nothing in the constructor undoes earlier
        // steps.
        view = Utils.findRequiredView(source, R.id.view_star, "method 'btnClick'");
        view7f0a0733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor: clears the target reference, nulls every view field on the target,
     * then detaches and drops every listener this class attached.
     */
    @Override
    public void unbind() {
        CommonChatFragment target = this.target;
        // Guards against a second call; after the first unbind the target reference is null, so a
        // repeat call fails immediately instead of dereferencing the nulled holder fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the work means the binding is marked cleared up
        // front; the local copy keeps the target usable for the nulling steps below.
        this.target = null;

        // Nulling these fields releases the target's references to the views, so code on the
        // target that reads them after unbind will see null and must check for it.
        target.rl_top = null;
        target.ivBackAll = null;
        target.sv_back_all = null;
        target.roomTopLeftView = null;
        target.roomTopBtnView = null;
        target.rl_welcom_svgn = null;
        target.leftGiftShowView = null;
        target.mRLAll = null;
        target.mRlMessages = null;
        target.mRoomMsgView = null;
        target.ll_svga = null;
        target.tbv_top_box = null;
        target.chatWelcomeToRoom = null;
        target.commonChatActBannerView = null;
        target.mIVGift = null;
        target.mRLHost = null;
        target.rlSeatConent = null;
        target.tv_shangmai = null;
        target.riv_shangmai = null;
        target.mRLAudioTest = null;
        target.mTVMikeStatus = null;
        target.mRIVMikeStatus = null;
        target.mRLOpenWheat = null;
        target.iv_room_task = null;
        target.iv_room_task_red = null;
        target.rl_apply_wheat = null;
        target.rl_put_song = null;
        target.tv_apply_wheat = null;
        target.riv_apply_wheat = null;
        target.rl_maixu = null;
        target.tv_maixu = null;
        target.riv_maixu = null;
        target.riv_maixu_red = null;
        target.rl_order = null;
        target.tv_order = null;
        target.rl_order2 = null;
        target.tv_order2 = null;
        target.mTvUnread = null;
        target.rl_num_team = null;
        target.tv_num_team = null;
        target.rl_wanfa = null;
        target.fl_room_user_list = null;
        target.heartProgress = null;
        target.rl_room_bottom = null;
        target.statusBarView = null;
        target.commonChatBoxView = null;
        target.tvRoomChat = null;
        target.ivRoomChat = null;
        target.rl_loading_room = null;
        target.cl_status_team = null;
        target.halfScreenSvgaBg = null;
        // The four click-only views have no target field, so the field list ends here while the
        // listener list below covers all 19 holders.
        target.rlHalfScreenSvga = null;

        // Each listener holds the target through its captured reference, so removing it stops the
        // views from keeping the target reachable and stops later clicks from reaching btnClick;
        // no null check is needed because the constructor set every holder or threw.
        view7f0a06a7.setOnClickListener(null);
        view7f0a06a7 = null;
        view7f0a087d.setOnClickListener(null);
        view7f0a087d = null;
        view7f0a087e.setOnClickListener(null);
        view7f0a087e = null;
        view7f0a0859.setOnClickListener(null);
        view7f0a0859 = null;
        view7f0a08d4.setOnClickListener(null);
        view7f0a08d4 = null;
        view7f0a08b8.setOnClickListener(null);
        view7f0a08b8 = null;
        view7f0a0701.setOnClickListener(null);
        view7f0a0701 = null;
        view7f0a0803.setOnClickListener(null);
        view7f0a0803 = null;
        view7f0a0807.setOnClickListener(null);
        view7f0a0807 = null;
        view7f0a0793.setOnClickListener(null);
        view7f0a0793 = null;
        view7f0a0864.setOnClickListener(null);
        view7f0a0864 = null;
        view7f0a02d6.setOnClickListener(null);
        view7f0a02d6 = null;
        // heart_progress is detached in the same way even though its listener forwarded to
        // onClickView rather than btnClick.
        view7f0a02c6.setOnClickListener(null);
        view7f0a02c6 = null;
        view7f0a0525.setOnClickListener(null);
        view7f0a0525 = null;
        view7f0a020a.setOnClickListener(null);
        view7f0a020a = null;
        view7f0a084a.setOnClickListener(null);
        view7f0a084a = null;
        view7f0a08e8.setOnClickListener(null);
        view7f0a08e8 = null;
        view7f0a08c6.setOnClickListener(null);
        view7f0a08c6 = null;
        // Final holder; after this line the object keeps no view or target references, and only a
        // further unbind call, which throws, can touch it again.
        view7f0a0733.setOnClickListener(null);
        view7f0a0733 = null;
    }
}
