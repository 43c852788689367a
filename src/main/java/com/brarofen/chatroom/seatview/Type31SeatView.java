/*
 * Draws a chat-room seat panel and drives each seat's camera video through AudioHelper. initView
 * inflates the host area and registers four host seats in viewMap under positions 2 to 5, plus the
 * featured video seat under key 66. initSeat then inflates a team area chosen from the room's
 * fleet count and stores it in teamViewMap under key 0. setData rebuilds a position-to-occupant
 * map on every seat update, switches local capture on or off, and refreshes each seat, keeping the
 * occupant's uid in the seat view's tag so later refreshes and clicks can compare against it.
 * Video on/off and recommend buttons change no views themselves; they post setLive or setLiveRec
 * events on EventBus, and seat views change only through setData and setTeamData.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MsgVideoOpenOff;
import com.brarofen.chatroom.bean.MsgVideoRecommend;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.inter.PermissionRequestCallback;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type31SeatView extends BaseSeatView {
    /**
     * Context kept from the constructor; used to inflate the video header overlay, to build the
     * recycler adapter and grid, and as the context handed to prepareRtcVideo.
     */
    private Context mContext;
    private LinearLayout linearRootLayout;
    private LayoutInflater layoutInflater;
    /**
     * The featured video seat (host_top_seat), registered under key 66; its tag holds the uid
     * shown there, which switchMyVideoOpenOrOff compares with the seat being toggled.
     */
    private RelativeLayout toVideoView;
    /**
     * viewVideo is a single overlay inflated once in initSeat; setData fills its name and avatar
     * and adds it on top of the video only in the key-66 seat. view_pop_bottom is the anchor
     * measured by getTeamListTop.
     */
    private View view_pop_bottom, ll_seat_all, viewVideo;
    private TextView tv_video_user_name;
    private ImageView round_room_user_header;

    /**
     * Copied from fleetnum in initSeat; it picks the team layout, bounds the child indices
     * initTeamView fills (1 through this value) and sizes the recycler list.
     */
    private int seatsTotalNum;//单页展示的座位的数量，从后台获取
    /**
     * heightBottomLayout is the pixel height given to ll_seat_all in initView; topBottomLayout is
     * a top margin derived from it and stays 0 unless that height exceeds 80dp.
     */
    private int heightBottomLayout, topBottomLayout;
    /**
     * Re-read from mWebRoomDetailsBean before each host check in setData and
     * switchMyVideoOpenOrOff.
     */
    private List<String> anchorIds = new ArrayList<>();//当前房间的主持Id集合

    //开启视频模式相关的
    boolean enableLocalVideoHost = false, enableLocalVideo = false;

    public Type31SeatView(Context context) {
        super(context);
        // mContext is assigned only after super returns, so code run during the base constructor
        // sees it as null; initView relies on getContext() alone.
        mContext = context;
    }

    public Type31SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // Chosen by ChatUtil.ifIsMusicApp(); both layouts must contain every id and tag looked up
        // below, because the results are dereferenced directly.
        layoutInflater.inflate(ChatUtil.ifIsMusicApp() ? R.layout.layout_type_31_seat_music : R.layout.layout_type_31_seat_dd, this);
        ll_seat_all = findViewById(R.id.ll_seat_all);
        view_pop_bottom = findViewById(R.id.view_pop_bottom);

        // When ifShowNormalLayout() is true the height scales with screen width: a 1440-pixel-wide
        // screen gives 1440 × 0.7659574468085106 / 4 ≈ 275.7, truncated to 275. Otherwise it is a
        // fixed 72dp.
        heightBottomLayout = ChatUtil.ifShowNormalLayout() ? (int) (DimensionUtil.screenWidth() * 0.7659574468085106 / 4d) : DimensionUtil.dp2px(72f);
        // Cast to LinearLayout.LayoutParams, so ll_seat_all must sit directly inside a
        // LinearLayout in both layouts.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_seat_all.getLayoutParams();
        layoutParams.height = heightBottomLayout;
        ll_seat_all.setLayoutParams(layoutParams);


        //计算 上边距
        if (heightBottomLayout > DimensionUtil.dp2px(80f)) {
            // Worked through with 56dp, 12dp and 80dp as 168, 36 and 240 pixels: a height of 275
            // passes the 240 check and gives (275 − 168) × 0.4 − 36 = 6.8, cast to 6. Smaller
            // heights can come out negative, which the clamp turns into 0.
            topBottomLayout = (int) (((heightBottomLayout - DimensionUtil.dp2px(56f)) * 0.4) - DimensionUtil.dp2px(12f));
            topBottomLayout = Math.max(topBottomLayout, 0);
        }

        // Only a positive margin is applied, so the four bottom layouts keep their layout-defined
        // top margin when the row is 80dp or less or the value clamps to 0.
        if (topBottomLayout > 0) {
            setBottomTopHeight(findViewById(R.id.rl_content_layout_btone), topBottomLayout);
            setBottomTopHeight(findViewById(R.id.rl_content_layout_bttwo), topBottomLayout);
            setBottomTopHeight(findViewById(R.id.rl_content_layout_btthree), topBottomLayout);
            setBottomTopHeight(findViewById(R.id.rl_content_layout_btfour), topBottomLayout);
        }

        RelativeLayout hostOneLayout = findViewById(R.id.host_one);
        // Each host seat's tag holds the occupant's uid, written by setData, or null when empty,
        // in which case the click reports -1. Only host_one passes true as the fourth
        // SeatClickBean argument, the same slot initTeamView fills with true for its first team
        // seat.
        hostOneLayout.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                        hostOneLayout.getTag() == null ? -1 : Integer.valueOf(hostOneLayout.getTag().toString()),
                        true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        // Acts only on an occupied seat, passing the uid from the seat tag; whether that user may
        // open video is decided in switchMyVideoOpenOrOff.
        hostOneLayout.findViewWithTag("tag_video_open_or_close").setOnClickListener(v -> {
            if (hostOneLayout != null && hostOneLayout.getTag() != null) {
                switchMyVideoOpenOrOff(hostOneLayout, Integer.parseInt(hostOneLayout.getTag().toString()));
            }
        });

        View hostOneVideoDownUp = hostOneLayout.findViewWithTag("tag_video_down_up");
        // The button's selected state mirrors the occupant's isLiveRec flag (set in setData), so
        // sending its negation toggles recommendation. Only the user currently seated at host_one
        // may send it, per isIamHost.
        hostOneVideoDownUp.setOnClickListener(v -> {
            if (hostOneLayout != null && hostOneLayout.getTag() != null) {
                int seatViewUid = Integer.parseInt(hostOneLayout.getTag().toString());
                if (isIamHost()) {
                    socketSendVideoRecommend(seatViewUid, !isVideoRecommend(hostOneVideoDownUp));
                }
            }
        });
        // Key 2 is also the position setData treats as the host seat when it computes iamHost.
        viewMap.put(2, hostOneLayout);
        RelativeLayout hostTwoLayout = findViewById(R.id.host_two);
        // Same wiring as host_one, except the fourth SeatClickBean argument is false; host_three
        // and host_four follow the same pattern.
        hostTwoLayout.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                        hostTwoLayout.getTag() == null ? -1 : Integer.parseInt(hostTwoLayout.getTag().toString()),
                        false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        hostTwoLayout.findViewWithTag("tag_video_open_or_close").setOnClickListener(v -> {
            if (hostTwoLayout != null && hostTwoLayout.getTag() != null) {
                switchMyVideoOpenOrOff(hostTwoLayout, Integer.parseInt(hostTwoLayout.getTag().toString()));
            }
        });

        View hostTwoVideoDownUp = hostTwoLayout.findViewWithTag("tag_video_down_up");
        hostTwoVideoDownUp.setOnClickListener(v -> {
            if (hostTwoLayout != null && hostTwoLayout.getTag() != null) {
                int seatViewUid = Integer.parseInt(hostTwoLayout.getTag().toString());
                if (isIamHost()) {
                    socketSendVideoRecommend(seatViewUid, !isVideoRecommend(hostTwoVideoDownUp));
                }
            }
        });
        viewMap.put(3, hostTwoLayout);
        RelativeLayout hostThreeLayout = findViewById(R.id.host_three);
        hostThreeLayout.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                        hostThreeLayout.getTag() == null ? -1 : Integer.valueOf(hostThreeLayout.getTag().toString()),
                        false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        hostThreeLayout.findViewWithTag("tag_video_open_or_close").setOnClickListener(v -> {
            if (hostThreeLayout != null && hostThreeLayout.getTag() != null) {
                switchMyVideoOpenOrOff(hostThreeLayout, Integer.parseInt(hostThreeLayout.getTag().toString()));
            }
        });

        View hostThreeVideoDownUp = hostThreeLayout.findViewWithTag("tag_video_down_up");
        hostThreeVideoDownUp.setOnClickListener(v -> {
            if (hostThreeLayout != null && hostThreeLayout.getTag() != null) {
                int seatViewUid = Integer.parseInt(hostThreeLayout.getTag().toString());
                if (isIamHost()) {
                    socketSendVideoRecommend(seatViewUid, !isVideoRecommend(hostThreeVideoDownUp));
                }
            }
        });
        viewMap.put(4, hostThreeLayout);
        RelativeLayout hostFourLayout = findViewById(R.id.host_four);
        hostFourLayout.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                        hostFourLayout.getTag() == null ? -1 : Integer.valueOf(hostFourLayout.getTag().toString()),
                        false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        hostFourLayout.findViewWithTag("tag_video_open_or_close").setOnClickListener(v -> {
            if (hostFourLayout != null && hostFourLayout.getTag() != null) {
                switchMyVideoOpenOrOff(hostFourLayout, Integer.parseInt(hostFourLayout.getTag().toString()));
            }
        });
        View hostFourVideoDownUp = hostFourLayout.findViewWithTag("tag_video_down_up");
        hostFourVideoDownUp.setOnClickListener(v -> {
            if (hostFourLayout != null && hostFourLayout.getTag() != null) {
                int seatViewUid = Integer.parseInt(hostFourLayout.getTag().toString());
                if (isIamHost()) {
                    socketSendVideoRecommend(seatViewUid, !isVideoRecommend(hostFourVideoDownUp));
                }
            }
        });
        viewMap.put(5, hostFourLayout);
        //to video adjust position;
        toVideoView = findViewById(R.id.host_top_seat);
        // The featured seat reports clicks only while host_seat is visible; setData hides
        // host_seat at key 66 when no one is recommended, so taps on the empty featured seat do
        // nothing.
        toVideoView.setOnClickListener(v -> {
            if (seatClickListener != null) {
                RelativeLayout hostSeat = toVideoView.findViewById(R.id.host_seat);
                if (hostSeat.getVisibility() == View.VISIBLE) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                            toVideoView.getTag() == null ? -1 : Integer.valueOf(toVideoView.getTag().toString()),
                            false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            }
        });
        // Key 66 is not a seat position; setData fills it with whichever occupant has isLiveRec
        // set.
        viewMap.put(66, toVideoView);
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (viewVideo == null) {
            viewVideo = LayoutInflater.from(mContext).inflate(R.layout.layout_type_31_seat_video_top_header, null);
        }
        tv_video_user_name = viewVideo.findViewById(R.id.tv_video_user_name);
        round_room_user_header = viewVideo.findViewById(R.id.round_room_user_header);
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        layoutInflater.inflate(R.layout.layout_type_30_seat_root, this);
        linearRootLayout = this.findViewById(R.id.rlSeatRoot).findViewById(R.id.linerRootView);
        // fleetnum picks the team layout: 4, 8 and 5 get fixed layouts (5 has a music variant),
        // and any other value, including 0, gets a RecyclerView grid.
        int fleetnum = webRoomDetailsBean.getData().getFleetnum();
        seatsTotalNum = fleetnum;
        int layoutId;
        if (fleetnum == 4) {
            layoutId = R.layout.layout_type_30_team_seat_four;
        } else if (fleetnum == 8) {
            layoutId = R.layout.layout_type_30_team_seat_eight;
        } else if (fleetnum == 5) {
            layoutId = ChatUtil.ifIsMusicApp() ? R.layout.layout_type_30_team_seat_five_top_music : R.layout.layout_type_30_team_seat_five_top;
        } else {
            layoutId = R.layout.layout_type_30_team_seat_recycle;
        }
        // Inflated with attachToRoot false so linerRootView's layout params apply, then added
        // explicitly after its background is set.
        ViewGroup childeView = (ViewGroup) layoutInflater.inflate(layoutId, linearRootLayout, false);
        // Only the five-seat music layout gets the music background; every other case uses
        // seat_bg_one.
        childeView.setBackground(ContextCompat.getDrawable(getContext(), seatsTotalNum == 5 ? (ChatUtil.ifIsMusicApp() ? R.drawable.room_bg_team_music_new : R.drawable.seat_bg_one) : R.drawable.seat_bg_one));
        linearRootLayout.addView(childeView);
        // Fixed layouts are stored themselves, so initTeamView walks their direct children; the
        // recycler case stores the RecyclerView, whose children are its bound item views. This
        // class stores only key 0, which setTeamData pairs with the first team list entry.
        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
            teamViewMap.put(0, childeView);
        } else {
            RecyclerView recyclerView = childeView.findViewById(R.id.rv_recycleview);
            initRecyclerView(recyclerView, webRoomDetailsBean.getData().getCap_role());
            teamViewMap.put(0, recyclerView);
        }
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            //所有在麦位上的人
            Map<Integer, MikePersonsBean.DataBean> vroomSeatMap = new HashMap<>();
            //自己是否在麦上
            boolean iamInVroomMike = false, vroomSeatVideoRecommend = false;
            // Keys are occupant positions; a recommended occupant is also stored under 66. If
            // several occupants have isLiveRec, or a position repeats, the later entry in list
            // order wins.
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    vroomSeatMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                    if (mikePersonsListBean.getData().get(i).isLiveRec()) {
                        vroomSeatMap.put(66, mikePersonsListBean.getData().get(i));
                    }
                    // vroomSeatVideoRecommend ends up true only when the current user is seated
                    // and isLiving; it later decides whether the local video stream is muted.
                    if (mikePersonsListBean.getData().get(i).getUid() == getCurrUid()) {
                        iamInVroomMike = true;
                        if (mikePersonsListBean.getData().get(i).isLiving()) {
                            vroomSeatVideoRecommend = true;
                        }
                    }
                }
            }


            //打开关闭当前房间视频模式
            boolean iamHost = vroomSeatMap.get(2) != null && vroomSeatMap.get(2).getUid() == getCurrUid();//我是否是主持
            // The enable flags record what was last sent to AudioHelper, so local video is enabled
            // once when the user takes position 2 and not again on each refresh.
            if (iamHost) {
                if (!enableLocalVideoHost) {
                    enableLocalVideoHost = true;
                    AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), true);
                }
            } else {//关闭视频
                // Leaving position 2 clears the host flag without disabling video itself; the
                // branches below decide that.
                enableLocalVideoHost = false;

                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    anchorIds = mWebRoomDetailsBean.getData().getAnchor_ids();
                }
                //自己是否是当前房间的主持
                boolean iamHostOfCurrRoom = waiterIdsMap.containsKey(getCurrUid() + "") || ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(getCurrUid(), anchorIds);
                // A room waiter or anchor toggles capture only on transitions: appearing on a seat
                // enables it once, leaving disables it once. For example, with enableLocalVideo
                // false and the user now in the list, video is enabled; the next update with them
                // still seated calls nothing. Anyone else gets enableLocalVideo(false) on every
                // update.
                if (iamHostOfCurrRoom) {
                    if (enableLocalVideo && !iamInVroomMike) {
                        enableLocalVideo = false;
                        AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), false);
                    } else if (!enableLocalVideo && iamInVroomMike) {
                        enableLocalVideo = true;
                        AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), true);
                    }
                } else {
                    AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), false);
                }
            }

            //关闭本地视频流采集
            AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), !vroomSeatVideoRecommend, false);


            // Every registered seat view is refreshed, empty ones included, so a seat whose
            // occupant is gone from the list is reset. Each seat layout is expected to contain the
            // ids and tags looked up here.
            for (Integer key : viewMap.keySet()) {
                RelativeLayout itemViewLayout = viewMap.get(key);
                MikePersonsBean.DataBean userInfoBean = vroomSeatMap.get(key);
                // The avatar is located by its AvatarImageView type through ViewUtil rather than
                // by id.
                ImageView imgItemHeader = (ImageView) ViewUtil.findChildViewByType(itemViewLayout, AvatarImageView.class);
                SVGAImageView imgViewBgSvga = itemViewLayout.findViewById(R.id.siv_item_image);
                SVGAImageView aroundFlowerSvga = itemViewLayout.findViewById(R.id.svga);
                ImageView imgItemLineView = itemViewLayout.findViewById(R.id.image_line);
                View videoOpenOrClose = itemViewLayout.findViewWithTag("tag_video_open_or_close");
                View videoDownUp = itemViewLayout.findViewWithTag("tag_video_down_up");
                RelativeLayout hostSeat = itemViewLayout.findViewById(R.id.host_seat);
                FrameLayout hostVideo = itemViewLayout.findViewById(R.id.host_video);
                RelativeLayout noStateNeedToHideAtLivingMode = itemViewLayout.findViewById(R.id.rl_no_state);
                TextView titleView = itemViewLayout.findViewById(R.id.title);
                TextView tvVideoFrameName = itemViewLayout.findViewById(R.id.tv_video_frame_user_name);
                View btBottomLayout = itemViewLayout.findViewById(R.id.rl_parent_voice);

                // The bottom voice row is hidden whenever the occupant is recommended, which
                // always holds for a filled key-66 seat.
                setViewVisible(btBottomLayout, userInfoBean != null && userInfoBean.isLiveRec() ? View.GONE : View.VISIBLE);
                if (userInfoBean == null) {//麦上没人
                    // The previous occupant's uid, still in the tag, goes to checkUserPendantData
                    // with 1 before the tag is cleared; team seats pass 2.
                    if (itemViewLayout.getTag() != null)
                        checkUserPendantData((Integer) itemViewLayout.getTag(), 1);
                    setViewVisible(imgItemLineView, View.INVISIBLE);
                    itemViewLayout.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                    itemViewLayout.setTag(null);
                    // An empty featured seat shows its no-state view and hides host_seat; regular
                    // seats keep host_seat visible to show the join placeholder.
                    setViewVisible(noStateNeedToHideAtLivingMode, key == 66 ? View.VISIBLE : View.GONE);
                    setViewVisible(hostSeat, key == 66 ? View.GONE : View.VISIBLE);
                    // Children are removed as well as hidden so no video view from the previous
                    // occupant remains.
                    setViewGone(hostVideo);
                    hostVideo.removeAllViews();
                    if (imgItemHeader != null) {
                        // Resetting the avatar tag to -1 forces the next occupant's avatar to
                        // load, since the occupied branch reloads only when the tag differs from
                        // the uid.
                        imgItemHeader.setTag(-1);
                        GlideTools.loadImageCenterCrop(getContext(), "", imgItemHeader, 1, R.drawable.sendorders_btn_join_video,
                                R.drawable.sendorders_btn_join_video, R.drawable.sendorders_btn_join_video);
                    }
                    setText(tvVideoFrameName, "虚位以待");
                    tvVideoFrameName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    setViewGone(imgViewBgSvga);
                    setViewGone(aroundFlowerSvga);
                    setViewGone(videoOpenOrClose);
                    setViewGone(videoDownUp);
                } else {//麦上有人
                    // The featured seat keeps its own background; regular seats get the dim fill.
                    if (key != 66) {
                        itemViewLayout.setBackgroundColor(ResUtil.getColor(R.color.room_33000000));
                    }

                    // The uid shown before this update, taken from the tag, is compared below with
                    // the new occupant to decide whether the video view must be rebuilt.
                    int preSeatViewUid = -1;
                    if (itemViewLayout.getTag() != null) {
                        preSeatViewUid = Integer.parseInt(itemViewLayout.getTag().toString());
                    }
                    int currSeatViewUid = userInfoBean.getUid();

                    itemViewLayout.setTag(userInfoBean.getUid());
                    setViewVisible(noStateNeedToHideAtLivingMode, View.GONE);
                    setViewVisible(hostSeat);
                    // Only the host sees recommend buttons; the on/off button shows on the current
                    // user's own seat, or for the host on any seat that is live.
                    setViewVisible(videoDownUp, iamHost ? View.VISIBLE : View.GONE);
                    setViewVisible(videoOpenOrClose, currSeatViewUid == getCurrUid() || (iamHost && userInfoBean.isLiving()) ? View.VISIBLE : View.GONE);
                    if (key == 66) {
                        // At the featured seat the title tells whether the recommended user sits
                        // at position 2 (主持) or elsewhere (嘉宾).
                        setText(titleView, userInfoBean.getPosition() == 2 ? "主持" : "嘉宾");
                    }

                    // Video plays at the featured seat for a live occupant there, and at a regular
                    // seat only for a live occupant who is not recommended, so a recommended
                    // user's video appears only at key 66.
                    if ((key == 66 && userInfoBean.isLiving()) || (key != 66 && !userInfoBean.isLiveRec() && userInfoBean.isLiving())) {
                        // A new occupant's container is cleared first; the same occupant keeps the
                        // existing view.
                        if (preSeatViewUid != currSeatViewUid) {
                            hostVideo.removeAllViews();
                        }
                        // Views are added only when the container was hidden or the occupant
                        // changed, so repeated updates do not stack video views. Example: uid 100
                        // live on seat 3 in two updates in a row; the second finds host_video
                        // visible and the same uid, and adds nothing.
                        if (hostVideo.getVisibility() != View.VISIBLE || preSeatViewUid != currSeatViewUid) {
                            setViewVisible(hostVideo);
                            if (getCurrUid() == userInfoBean.getUid()) {
                                // For the user's own seat, camera and microphone permission must
                                // be held before the local preview is added; the answer may arrive
                                // later, after the user responds to the dialog.
                                requestVideoPermission(granted -> {
                                    if (granted) {
                                        // Unmutes the local stream, then adds the local preview
                                        // that prepareRtcVideo returns for the current uid.
                                        AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), false, true);
                                        hostVideo.addView(AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), getCurrUid(), true, mContext));
                                        if (key == 66) {
                                            setText(tv_video_user_name, userInfoBean.getNickname());
                                            GlideTools.loadImageCenterCrop(getContext(), userInfoBean.getAvatar(), round_room_user_header, 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                            // The header overlay goes on top of the video only in
                                            // the featured seat.
                                            hostVideo.addView(viewVideo);
                                        }
                                    } else {
                                        // On refusal the user is told, and a setLive off message
                                        // is sent for their own uid.
                                        BaseToastUtils.getInstance().showToast("暂无权限开启直播");
                                        socketSendVideoOpenOrOff(getCurrUid(), false);
                                    }
                                });
                            } else {
                                // For a remote occupant, AudioHelper is called with the occupant's
                                // isLiveRec flag and uid before the remote view for that uid is
                                // added.
                                AudioHelper.getInstance().setVideoStreamTypeAndMuteVideoStream("声网", userInfoBean.isLiveRec(), userInfoBean.getUid(), false);
                                hostVideo.addView(AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), userInfoBean.getUid(), false, mContext));
                                if (key == 66) {
                                    setText(tv_video_user_name, userInfoBean.getNickname());
                                    GlideTools.loadImageCenterCrop(getContext(), userInfoBean.getAvatar(), round_room_user_header, 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                    hostVideo.addView(viewVideo);
                                }
                            }
                        }
                    } else {
                        setViewGone(hostVideo);
                        //隐藏之后把SurfaceView 摧毁
                        hostVideo.removeAllViews();
                    }
                    // These selected states feed the buttons: the recommend click sends the
                    // negation of isLiveRec, and the on/off button reflects isLiving.
                    setSelect(videoDownUp, userInfoBean.isLiveRec());
                    setSelect(videoOpenOrClose, userInfoBean.isLiving());
                    setText(tvVideoFrameName, userInfoBean.getNickname());
                    tvVideoFrameName.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                    // The decoration animation is shown and loaded only when the occupant has an
                    // avatarSvga value.
                    setViewVisible(imgViewBgSvga, TextUtils.isEmpty(userInfoBean.getAvatarSvga()) ? View.GONE : View.VISIBLE);
                    if (imgViewBgSvga != null && !TextUtils.isEmpty(userInfoBean.getAvatarSvga())) {
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), imgViewBgSvga,
                                userInfoBean.getAvatarSvga(), userInfoBean.getWheat_attr());
                    }

                    // The avatar tag remembers the uid whose image was last requested, so each
                    // occupant's image loads once rather than on every update.
                    int imgItemHeaderTag = imgItemHeader != null && imgItemHeader.getTag() != null ? (int) imgItemHeader.getTag() : -1;
                    if (imgItemHeader != null && imgItemHeaderTag != userInfoBean.getUid()) {
                        imgItemHeader.setTag(userInfoBean.getUid());
                        GlideTools.loadImageCenterCrop(getContext(), userInfoBean.getAvatar(), imgItemHeader, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }

                    // Occupants missing from the joined-users map are handed to
                    // RoomUtils.saveUsersInfo by uid string.
                    ChatUserInfo currUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(userInfoBean.getUid() + "");
                    if (currUserInfo == null) {
                        RoomUtils.saveUsersInfo(userInfoBean.getUid() + "");
                    }
                }
            }

        }
    }

    /**
     * Fills one team panel from its page's member list. Child index i, from 1 to seatsTotalNum,
     * shows the member whose position is i; index 0 and any later index are left untouched. With
     * seatsTotalNum 4 and members at positions 1 and 3, children 2 and 4 show the join prompt.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> currPageTeamlist, ViewGroup itemTypeTeamView) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> map = new HashMap<>();

        boolean iamInTeam = false;
        boolean you_are_the_first_one_in_the_team_of_friends_at_this_page = false;
        // The first-in-team flag is set only when the current user holds position 1 and
        // getInvite() is 1; setTeamData sets that invite value just before calling here.
        if (currPageTeamlist != null && !currPageTeamlist.isEmpty()) {
            for (int i = 0; i < currPageTeamlist.size(); i++) {
                map.put(currPageTeamlist.get(i).getPosition(), currPageTeamlist.get(i));
                if (currPageTeamlist.get(i).getUid() == getCurrUid() && currPageTeamlist.get(i).getPosition() == 1) {
                    if (getInvite() == 1) {
                        you_are_the_first_one_in_the_team_of_friends_at_this_page = true;
                    }
                }
            }
        }

        //itemtypeviewindex
        for (int index = 0; index < itemTypeTeamView.getChildCount(); index++) {
            View teamSeatItemView = itemTypeTeamView.getChildAt(index);
            if (index >= 1 && index < (seatsTotalNum + 1)) {
                TeamListBean.DataBeanX.DataBean seatHolder = map.get(index);

                TextView name = teamSeatItemView.findViewById(R.id.name);
                ImageView image = teamSeatItemView.findViewById(R.id.image);
                SVGAImageView imgViewBgSvga = teamSeatItemView.findViewById(R.id.siv_item_image);
                SVGAImageView aroundFlowerSvg = teamSeatItemView.findViewById(R.id.svga);
                boolean isSelfMic = index == 1;
                // The listener is replaced on each call and reads the panel tag (team fid, or -2
                // when the page has no data) and the seat tag (member uid) at click time, so it
                // reports current values.
                teamSeatItemView.setOnClickListener((v) -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, itemTypeTeamView.getTag() == null ? -1 : Integer.valueOf(itemTypeTeamView.getTag().toString()), teamSeatItemView.getTag() != null ? Integer.valueOf(teamSeatItemView.getTag().toString()) : -1, isSelfMic, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                if (seatHolder == null) {
                    // The previous member's uid goes to checkUserPendantData with 2 before the
                    // seat tag is cleared.
                    if (teamSeatItemView.getTag() != null)
                        checkUserPendantData((Integer) teamSeatItemView.getTag(), 2);
                    teamSeatItemView.setTag(null);
                    name.setText("点击上车");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    // Only the last seat can show the invite icon, and only when iamInTeam was
                    // already set by an occupied seat at a lower index in this loop and the
                    // first-in-team flag holds; otherwise it shows the join button.
                    if (index == seatsTotalNum) {
                        if (iamInTeam && you_are_the_first_one_in_the_team_of_friends_at_this_page) {
                            GlideTools.loadImageCenterCrop(getContext(), "", image, 1, R.drawable.icon_yaoqing,
                                    R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", image, 1, R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 1, R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }

                    if (imgViewBgSvga != null) {
                        imgViewBgSvga.setVisibility(View.GONE);
                    }

                    if (aroundFlowerSvg != null) {
                        aroundFlowerSvg.setVisibility(View.GONE);
                    }
                } else {
                    if (getCurrUid() == seatHolder.getUid()) {
                        iamInTeam = true;
                    }
                    if (imgViewBgSvga != null) {
                        if (TextUtils.isEmpty(seatHolder.getAvatarSvga())) {
                            imgViewBgSvga.setVisibility(View.GONE);
                        } else {
                            imgViewBgSvga.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), imgViewBgSvga,
                                    seatHolder.getAvatarSvga(), seatHolder.getWheat_attr());
                        }
                    }
                    // The seat tag holds the member uid, read by the click listener and by
                    // checkUserPendantData when the seat later empties.
                    teamSeatItemView.setTag(seatHolder.getUid());
                    name.setText(seatHolder.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    GlideTools.loadImageCenterCrop(getContext(), seatHolder.getAvatar(), image, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

            }

        }

    }

    /**
     * Builds a five-column grid whose first item spans the whole row. The list holds -1 followed
     * by 0 through seatsTotalNum − 1, so seatsTotalNum 10 gives 11 items: one full-width item,
     * then two rows of five. roleMan goes only to FirstMultiItem.
     */
    private void initRecyclerView(RecyclerView recyclerView, String roleMan) {
        List<Integer> seats = new ArrayList<>();
        seats.add(-1);//first for roleman;
        for (int index = 0; index < seatsTotalNum; index++) {
            seats.add(index);
        }
        MultiItemTypeAdapter typeAdapter = new MultiItemTypeAdapter(mContext, seats);
        EmptyMultiItem emptyItemView = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), roleMan);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        typeAdapter.addItemViewDelegate(emptyItemView);
        typeAdapter.addItemViewDelegate(firstMultiItem);
        typeAdapter.addItemViewDelegate(otherMultiItem);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(typeAdapter);
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        Map<Integer, TeamListBean.DataBeanX> map = new HashMap<>();
        map.clear();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX currPageTeamlist = teamListBean.getData().get(i);
            map.put(i, currPageTeamlist);
        }


        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            Integer key = entry.getKey();
            ViewGroup currPageTeamView = entry.getValue();
            TeamListBean.DataBeanX currPageTeamData = map.get(key);
            if (currPageTeamData == null)
                currPageTeamView.setTag(-2);
            else
                currPageTeamView.setTag(currPageTeamData.getFid());
            // setInvite has to run before initTeamView, which reads getInvite() for this panel.
            setInvite(currPageTeamData != null ? currPageTeamData.getInvite() : 0);
            initTeamView(currPageTeamData != null ? currPageTeamData.getData() : null, currPageTeamView);
        }

    }

    /**
     * 获取队列的距离
     */
    @Override
    public int getTeamListTop() {
        // Returns the screen y of view_pop_bottom's visible top; a missing view or a top of 0, as
        // when it is not laid out or not visible, falls back to getDefaultTop().
        if (view_pop_bottom == null) {
            return getDefaultTop();
        }
        Rect rectf = new Rect();
        view_pop_bottom.getGlobalVisibleRect(rectf);
        return rectf.top > 0 ? rectf.top : getDefaultTop();
    }

    //=================================================Video功能=================================================//
    private boolean isVideoRecommend(View view) {
        // The selected flag mirrors the occupant's isLiveRec, set in setData; a null view counts
        // as not recommended.
        if (view != null) {
            return view.isSelected();
        }
        return false;
    }//是否是推荐

    private boolean isIamHost() {
        // Host status comes from host_one's tag, which setData sets to the position-2 occupant's
        // uid and clears when that seat is empty.
        RelativeLayout hostViewOne = (RelativeLayout) findViewById(R.id.host_one);
        if (hostViewOne != null) {
            if (hostViewOne.getTag() != null)
                return (int) hostViewOne.getTag() == getCurrUid();
        }
        return false;
    }//我是否是主持

    private void setSelect(View view, boolean haveSelect) {
        if (view != null) {
            view.setSelected(haveSelect);
        }
    }
    //=================================================Video功能=================================================//

    /**
     * 打开或者关闭视频
     *
     * @param whichSeatViewNeedToOpen
     * @param seatViewUid
     */
    private void switchMyVideoOpenOrOff(ViewGroup whichSeatViewNeedToOpen, int seatViewUid) {
        // Only an occupant who is a room waiter or anchor can be toggled; otherwise a toast shows
        // and nothing is sent. The on/off state is read from visibility: when the user is also in
        // the featured seat, video counts as on if either container is visible. Off sends setLive
        // 0 at once; on sends setLive 1 after permission. Example: uid 100 at seat 3 and at key
        // 66, with only the key-66 container visible, sends off.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            anchorIds = mWebRoomDetailsBean.getData().getAnchor_ids();
        }


        //该麦位用户是否是当前房间的主持
        boolean iamHostOfCurrRoom = waiterIdsMap.containsKey(seatViewUid + "") || ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(seatViewUid, anchorIds);
        if (!iamHostOfCurrRoom) {
            BaseToastUtils.getInstance().showToast("只有当前厅的队长或主持才可以开视频哦~");
            return;
        }


        // A null featured-seat tag counts as uid 0 in this comparison.
        boolean iHaveAtVideoPostion = (toVideoView != null && toVideoView.getTag() != null ? Integer.parseInt(toVideoView.getTag().toString()) : 0) == seatViewUid;
        if (iHaveAtVideoPostion) {
            if (toVideoView != null) {
                ViewGroup iamSeatView = whichSeatViewNeedToOpen.findViewById(R.id.host_video);
                ViewGroup iamInVideoSeatView = toVideoView.findViewById(R.id.host_video);
                boolean iamHostVideoVisible = iamSeatView.getVisibility() == View.VISIBLE || iamInVideoSeatView.getVisibility() == View.VISIBLE;
                if (iamHostVideoVisible) {
                    socketSendVideoOpenOrOff(seatViewUid, false);
                } else {
                    // A refused permission sends nothing.
                    requestVideoPermission(granted -> {
                        if (granted) {
                            socketSendVideoOpenOrOff(seatViewUid, true);
                        }
                    });
                }
                return;
            }
        } else {
            ViewGroup hostVideoLayout = whichSeatViewNeedToOpen.findViewById(R.id.host_video);
            if (hostVideoLayout != null) {
                if (hostVideoLayout.getVisibility() == View.VISIBLE) {
                    socketSendVideoOpenOrOff(seatViewUid, false);
                } else {
                    requestVideoPermission((granted) -> {
                        if (granted) {
                            socketSendVideoOpenOrOff(seatViewUid, true);
                        }
                    });
                }
            }
        }
    }

    //socket 推直播
    private void socketSendVideoOpenOrOff(int seatViewUid, boolean isVideoOpenOrOff) {
        // Carries the room id, target uid, the constant 31 and 1 for on or 0 for off, posted on
        // the default EventBus as a RoomSocketEvent named setLive.
        MsgVideoOpenOff msgVideoOpenOff = new MsgVideoOpenOff(getCid(), seatViewUid, 31, isVideoOpenOrOff ? 1 : 0);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setLive", msgVideoOpenOff));
    }

    //socket 推荐直播
    private void socketSendVideoRecommend(int seatViewUid, boolean isVideoRecommend) {
        // Same shape as setLive, posted as setLiveRec with 1 to recommend and 0 to withdraw.
        MsgVideoRecommend msgVideoRecommend = new MsgVideoRecommend(getCid(), seatViewUid, 31, isVideoRecommend ? 1 : 0);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setLiveRec", msgVideoRecommend));
    }

    //========================申请视频权限===============================================//
    //申请视频权限
    private void requestVideoPermission(PermissionRequestCallback callback) {
        // Works only when the view's context is an AppCompatActivity; with any other context the
        // callback is never invoked, so callers' granted branches do not run. A destroyed activity
        // answers false at once.
        if (getContext() instanceof AppCompatActivity) {
            AppCompatActivity context = (AppCompatActivity) getContext();
            if (context.isDestroyed()) {
                callback.onResult(false);
                return;
            }
            // Holding both permissions already answers true synchronously, without the audio
            // reinitialisation done after a fresh grant.
            if (XXPermissions.isGranted(context, "android.permission.CAMERA") && XXPermissions.isGranted(context, "android.permission.RECORD_AUDIO")) {
                callback.onResult(true);
                return;
            }
            // Camera and microphone are requested together, with the interceptor given
            // PERMISSION_EXTERNAL_STORAGE_AND_CAMERA; results arrive in the callbacks below.
            XXPermissions.with((AppCompatActivity) getContext())
                    .permission("android.permission.CAMERA")
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // A partial grant also reaches onDenied, which reports false once.
                            // After a full grant, the audio API is reinitialised for the channel
                            // before the callback runs.
                            if (allGranted) {//全部授权
                                AudioHelper.getInstance().initAudioApiAfterRequestVideoPermission(mWebRoomDetailsBean.getData().getChannel());
                                callback.onResult(true);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // Every denial reports false; doNotAskAgain is not used.
                            callback.onResult(false);
                        }
                    });
        }

    }

    /**
     * Sets the top margin of a view whose params must be RelativeLayout.LayoutParams, so each
     * target has to be a direct child of a RelativeLayout; a null view is skipped, letting
     * initView pass ids a layout may lack.
     */
    public void setBottomTopHeight(View view, int toHeight) {
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = toHeight;
            view.setLayoutParams(layoutParams);
        }
    }

}
