/*
 * Lays out a chat-room seat panel with one video-capable host seat and four ordinary seats, keyed
 * by seat position in viewMap once initView has inflated the layout. initSeat sets the host label
 * and inflates the name-and-avatar overlay that setData later places over the host video. setData
 * indexes the incoming seat list by position, switches local video in AudioHelper on or off
 * depending on whether the current user holds the host seat, then redraws each seat and tags it
 * with its occupant's uid. The host video toggle posts a "setLive" message on EventBus after a
 * teacher-flag check and a camera and microphone permission request. upDataLive1Users feeds an
 * avatar strip that always starts with the current user's avatar.
 */
package com.brarofen.chatroom.seatview;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MsgVideoOpenOff;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.inter.PermissionRequestCallback;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.room.AutoMoveItemRecyclerView;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type1000SeatView extends BaseSeatView {

    /**
     * Label shown on the host seat's title; initSeat replaces it with the room's cap role only
     * when that value is non-empty.
     */
    private String capRole = "主持";
    private RelativeLayout toVideoView;
    private AutoMoveItemRecyclerView rv_auto_list;
    private View view_pop_bottom;
    private ImageView round_room_user_header;
    private TextView tv_video_user_name;

    /**
     * Overlay with the host's nickname and avatar, inflated once in initSeat and added into the
     * host video frame after each video view is built.
     */
    private View viewVideo;

    private View rlSeatRootViewBg;
    private Context mContext;
    /**
     * Last value passed to AudioHelper.enableLocalVideo, so setData only calls it when the state
     * actually changes.
     */
    private boolean enableLocalVideo = false;
    /**
     * Current user's avatar URL, read from MMKV with a fixed default when empty; upDataLive1Users
     * overwrites it with the avatar from the live user list.
     */
    private String curentHeader;

    /**
     * Creates teamViewMap and viewMap only when they are still null, then loads the stored avatar,
     * falling back to the default image when the stored string is empty.
     */
    public Type1000SeatView(Context context) {
        super(context);
        this.mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        curentHeader = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
        curentHeader = TextUtils.isEmpty(curentHeader) ? "https://cdn.example/images/noavatar_1.jpg" : curentHeader;
    }

    /**
     * Same setup as the single-argument constructor, for inflation from XML attributes.
     */
    public Type1000SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        curentHeader = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
        curentHeader = TextUtils.isEmpty(curentHeader) ? "https://cdn.example/images/noavatar_1.jpg" : curentHeader;
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_1000_seat, this);
        rlSeatRootViewBg = findViewById(R.id.root_bg);
        view_pop_bottom = findViewById(R.id.view_pop_bottom);
        rv_auto_list = findViewById(R.id.rv_auto_list);
        ImageView ivRecVideoStatus = findViewById(R.id.iv_rec_video_status);
        // Outside the music app the video status icon is moved to a 50dp top and 13dp right
        // margin.
        boolean ifIsMusicApp = ChatUtil.ifIsMusicApp();
        if (!ifIsMusicApp) {
            //调整视频标识位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRecVideoStatus.getLayoutParams();
            layoutParams.topMargin = DimensionUtil.dp2px(50.0F);
            layoutParams.rightMargin = DimensionUtil.dp2px(13.0F);
            ivRecVideoStatus.setLayoutParams(layoutParams);
        }

        if (ivRecVideoStatus != null) {
            // The icon's selected state mirrors the host's isLiving flag (set in setData), so a
            // click asks for the opposite state for the uid tagged on the host seat; nothing is
            // sent while the host seat has no tag.
            ivRecVideoStatus.setOnClickListener(v -> {
                if (toVideoView != null && toVideoView.getTag() != null) {
                    socketSendVideoOpenOrOff(Integer.parseInt(toVideoView.getTag().toString()), !ivRecVideoStatus.isSelected());
                }
            });
        }

        //主持_头部
        toVideoView = findViewById(R.id.host_top_seat);
        // setData hides host_seat when position 2 is empty, so clicks on an empty host seat are
        // dropped; when occupied the click carries the host uid and the only true flag among the
        // seat listeners in the fourth argument.
        toVideoView.setOnClickListener(v -> {
            if (seatClickListener != null) {
                RelativeLayout hostSeat = toVideoView.findViewById(R.id.host_seat);
                if (hostSeat.getVisibility() == VISIBLE) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, toVideoView.getTag() == null ? -1 : Integer.parseInt(toVideoView.getTag().toString()), true, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            }
        });
        // Keys 2 to 6 are the seat position values from the server; setData looks up each seat's
        // data by these same keys.
        viewMap.put(2, toVideoView);

        // 1号座位
        RelativeLayout toChatViewOne = findViewById(R.id.host_one);
        // Ordinary seats forward clicks even when empty, in which case the tag is null and the uid
        // sent is -1.
        toChatViewOne.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, toChatViewOne.getTag() == null ? -1 : Integer.parseInt(toChatViewOne.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(3, toChatViewOne);
        // 2号座位
        RelativeLayout toChatViewTwo = findViewById(R.id.host_two);
        toChatViewTwo.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, toChatViewTwo.getTag() == null ? -1 : Integer.parseInt(toChatViewTwo.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(4, toChatViewTwo);
        // 3号座位
        RelativeLayout toChatViewThree = findViewById(R.id.host_three);
        toChatViewThree.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, toChatViewThree.getTag() == null ? -1 : Integer.parseInt(toChatViewThree.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(5, toChatViewThree);
        // 4号座位
        RelativeLayout toChatViewFour = findViewById(R.id.host_four);
        toChatViewFour.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, toChatViewFour.getTag() == null ? -1 : Integer.parseInt(toChatViewFour.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(6, toChatViewFour);
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        WebRoomDetailsBean roomDetailsBean = webRoomDetailsBean;
        // An empty cap role keeps the current label, which is the default or the last non-empty
        // value.
        if (!TextUtils.isEmpty(webRoomDetailsBean.getData().getCap_role())) {
            capRole = roomDetailsBean.getData().getCap_role();
        }

        // Inflated only once so the same overlay instance is reused on every host video rebuild.
        if (viewVideo == null) {
            //视频画面上的昵称与头像
            viewVideo = LayoutInflater.from(mContext).inflate(R.layout.layout_type_31_seat_video_top_header, null);
        }
        tv_video_user_name = viewVideo.findViewById(R.id.tv_video_user_name);
        round_room_user_header = viewVideo.findViewById(R.id.round_room_user_header);
    }

    /**
     * 刷新麦位数据
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Maps seat position to seat entry; if two entries share a position, the later one
            // wins.
            Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
            map.clear();
            boolean isLiving = false;
            //如果麦位数据有值
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                //遍历麦位列表
                for (int i = 0; i < mikePersonsListBean.getData().size(); ++i) {
                    map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                    //主持位是自己
                    if (mikePersonsListBean.getData().get(i).getPosition() == 2 && mikePersonsListBean.getData().get(i).getUid() == getCurrUid()) {
                        isLiving = true;
                    }
                }
            }
            //如果自己开启过 && 当前没有自己了
            if (enableLocalVideo && !isLiving) {
                this.enableLocalVideo = false;
                AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), false);
            }
            //如果自己没有开启过 && 当前是自己
            else if (!enableLocalVideo && isLiving) {
                this.enableLocalVideo = true;
                AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), true);
            }

            // Local video stays muted whenever the current user is not the host; setData unmutes
            // it later only when it builds the user's own preview.
            AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), !isLiving, false);

            //是否是麦上
            boolean selfOnMic = false;
            // selfOnMic controls whether the video toggle icon is shown on occupied seats, so only
            // the host sees it.
            if (map.get(2) != null && map.get(2).getUid() == getCurrUid())
                selfOnMic = true;

            for (Integer position : viewMap.keySet()) {
                RelativeLayout itemView = viewMap.get(position);
                MikePersonsBean.DataBean dataBean = map.get(position);
                TextView tvName = itemView.findViewById(R.id.tv_video_frame_user_name);
                // The avatar is located by view type rather than by id.
                ImageView imageHeader = (ImageView) ViewUtil.findChildViewByType(itemView, AvatarImageView.class);
                SVGAImageView siv_item_image = itemView.findViewById(R.id.siv_item_image);
                SVGAImageView svga = itemView.findViewById(R.id.svga);

                RelativeLayout rlSeat = itemView.findViewById(R.id.host_seat);
                FrameLayout rlVideo = itemView.findViewById(R.id.host_video);
                RelativeLayout rlNoState = itemView.findViewById(R.id.rl_no_state);
                TextView title = itemView.findViewById(R.id.title);
                ImageView ivRecVideoStatus = itemView.findViewById(R.id.iv_rec_video_status);
                ImageView imageAnimLine = itemView.findViewById(R.id.image_line);
                View tvOnlineLevel = itemView.findViewById(R.id.tv_online_leavel);
                if (dataBean == null) {
                    // The uid that last sat here is passed to checkUserPendantData before the tag
                    // is cleared.
                    if (itemView.getTag() != null) {
                        Integer lastUid = (Integer) itemView.getTag();
                        checkUserPendantData(lastUid, 1);
                    }
                    //清空数据
                    itemView.setTag(null);
                    //隐藏：onLine
                    setViewVisible(tvOnlineLevel, View.GONE);
                    //隐藏：动画边lineAnimImage
                    setViewVisible(imageAnimLine, View.INVISIBLE);
                    // An empty host seat shows the empty-state view and hides the seat and video
                    // frames; empty ordinary seats keep both frames visible.
                    setViewVisible(rlNoState, position == 2 ? View.VISIBLE : GONE);
                    setViewVisible(rlSeat, position == 2 ? GONE : View.VISIBLE);
                    setViewVisible(rlVideo, position == 2 ? View.GONE : View.VISIBLE);

                    if (position == 2 && rlVideo != null) {
                        rlVideo.removeAllViews();
                    }

                    if (imageHeader != null) {
                        // Resetting the tag to -1 makes the next occupant's uid differ from it, so
                        // the avatar branch below reloads the picture.
                        imageHeader.setTag(-1);
                        // An empty URL makes Glide show the join-video drawable in all three
                        // states.
                        GlideTools.loadImageCenterCrop(getContext(), "", imageHeader, 1, R.drawable.sendorders_btn_join_video, R.drawable.sendorders_btn_join_video, R.drawable.sendorders_btn_join_video);
                    }
                    setText(tvName, "虚位以待");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    setViewGone(siv_item_image);
                    setViewGone(svga);
                    //隐藏：视频标识ivRecVideoStatus
                    setViewGone(ivRecVideoStatus);
                } else {
                    // lastUid is the uid tagged on the previous refresh, or -1 if the seat was
                    // empty, and is compared with the new occupant to decide whether the video
                    // must be rebuilt.
                    int lastUid = -1;
                    if (itemView.getTag() != null) {
                        lastUid = Integer.parseInt(itemView.getTag().toString());
                    }
                    int currentUid = dataBean.getUid();
                    itemView.setTag(dataBean.getUid());
                    setViewVisible(rlNoState, View.GONE);
                    setViewVisible(rlSeat);
                    // The online-level badge is shown for any online value other than 1.
                    setViewVisible(tvOnlineLevel, dataBean.getOnline() == 1 ? View.GONE : View.VISIBLE);
                    setViewVisible(ivRecVideoStatus, selfOnMic ? View.VISIBLE : View.GONE);
                    //主持_
                    if (position == 2) {
                        setText(title, capRole);
                        if (ivRecVideoStatus != null)
                            ivRecVideoStatus.setSelected(dataBean.isLiving());
                        // A host who is not live has any leftover video view removed.
                        if (rlVideo != null && !dataBean.isLiving()) {
                            //清空视频流
                            rlVideo.removeAllViews();
                        }

                        //如果是视频流 并且 rlVideo不存在视频view 需要重新添加视频view
                        if (dataBean.isLiving() && rlVideo != null) {
                            if (rlSeatRootViewBg != null)
                                rlSeatRootViewBg.setBackgroundResource(0);

                            // A different host occupant means the old video views belong to
                            // someone else and are dropped.
                            if (lastUid != currentUid) {
                                rlVideo.removeAllViews();
                            }
                            // Rebuilding is skipped only when the frame is already visible for the
                            // same uid; for example the same live host on two refreshes builds on
                            // the first and skips on the second, because the frame was made
                            // visible at the end of the first.
                            if (!(rlVideo.getVisibility() == VISIBLE && lastUid == currentUid)) {
                                //如果是自己的视频流
                                if (getCurrUid() == dataBean.getUid()) {
                                    boolean isGranted = XXPermissions.isGranted((AppCompatActivity) getContext(),
                                            Manifest.permission.CAMERA);
                                    boolean b = XXPermissions.isGranted((AppCompatActivity) getContext(),
                                            Manifest.permission.RECORD_AUDIO);
                                    if (isGranted && b) {
                                        //开启视频流
                                        AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), false, true);
                                        // The video view goes in first and the overlay second, so
                                        // the nickname and avatar sit on top of the video.
                                        rlVideo.addView(AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), getCurrUid(), true, mContext));
                                        setText(tv_video_user_name, dataBean.getNickname());
                                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), round_room_user_header, 1,
                                                com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                        rlVideo.addView(viewVideo);
                                    } else {
                                        socketSendVideoOpenOrOff(getCurrUid(), false);
                                        BaseToastUtils.getInstance().showToast("视频模式必须获取相机权限和麦克风权限");
                                    }
                                }
                                //如果不是自己的视频流
                                else {
                                    // For another user the remote stream is set up and its view is
                                    // rendered with the same overlay on top.
                                    AudioHelper.getInstance().setVideoStreamTypeAndMuteVideoStream("声网", true, dataBean.getUid(), false);
                                    rlVideo.addView(AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), dataBean.getUid(), false, mContext));
                                    setText(tv_video_user_name, dataBean.getNickname());
                                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), round_room_user_header, 1,
                                            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                    rlVideo.addView(viewVideo);
                                }
                            }
                        } else {
                            if (rlSeatRootViewBg != null)
                                rlSeatRootViewBg.setBackgroundResource(R.drawable.icon_video_bg);
                        }
                        // Visibility is set after the rebuild so the check above sees it on the
                        // next refresh.
                        setViewVisible(rlVideo, dataBean.isLiving() ? View.VISIBLE : View.GONE);
                    }

                    setText(tvName, dataBean.getNickname());

                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                    // The seat animation is shown and loaded only when the entry has an avatar
                    // SVGA URL.
                    setViewVisible(siv_item_image, TextUtils.isEmpty(dataBean.getAvatarSvga()) ? View.GONE : View.VISIBLE);
                    if (siv_item_image != null && !TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }

                    if (imageHeader != null) {
                        int imageHeaderUid = -1;
                        // The avatar's tag holds the uid whose picture it shows, so the image is
                        // reloaded only when the occupant changes.
                        if (imageHeader.getTag() != null) {
                            imageHeaderUid = (int) imageHeader.getTag();
                        }
                        //是另外一个人
                        if (imageHeaderUid != dataBean.getUid()) {
                            imageHeader.setTag(dataBean.getUid());
                            GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageHeader, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                        }
                    }

                    // Users not yet in the joined-users cache have their info fetched by uid.
                    ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (userInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }
                }
            }
        }
    }

    /**
     * 获取Top距离
     */
    @Override
    public int getTeamListTop() {
        // Returns the screen top of the bottom marker view; without the view, or when its visible
        // top is 0 or less (for example off-screen), the default top is used.
        if (view_pop_bottom == null)
            return getDefaultTop();
        Rect outRect = new Rect();
        view_pop_bottom.getGlobalVisibleRect(outRect);
        int top = outRect.top;
        return top > 0 ? top : getDefaultTop();
    }


    /**
     * Opening needs the teacher flag in MMKV and both permissions before "setLive" is posted with
     * open value 1; closing posts 0 without any checks.
     */
    private void socketSendVideoOpenOrOff(int uid, boolean isVideo) {
        if (isVideo) {
            if (!MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)) {
                BaseToastUtils.getInstance().showToast("只有队长能开启视频哦~");
                return;
            }
            requestVideoPermission(result -> {
                if (result) {
                    MsgVideoOpenOff msg = new MsgVideoOpenOff(getCid(), uid, 5, 1);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setLive", msg));
                } else {
                    BaseToastUtils.getInstance().showToast("视频模式必须获取相机权限和麦克风权限");
                    // On refusal a close message is sent for the current user, not for the uid
                    // that was asked for.
                    socketSendVideoOpenOrOff(getCurrUid(), false);
                }
            });
        } else {
            MsgVideoOpenOff msg = new MsgVideoOpenOff(getCid(), uid, 5, 0);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setLive", msg));
        }
    }

    /**
     * 请求相机，麦克风权限
     */
    private void requestVideoPermission(PermissionRequestCallback callback) {
        // When the context is not an AppCompatActivity the callback is never invoked; a destroyed
        // activity reports false at once.
        if (getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getContext();
            if (activity.isDestroyed()) {
                callback.onResult(false);
                return;
            }
            boolean isGranted = XXPermissions.isGranted((AppCompatActivity) getContext(), Manifest.permission.CAMERA);
            boolean b = XXPermissions.isGranted((AppCompatActivity) getContext(), Manifest.permission.RECORD_AUDIO);
            if (!isGranted || !b) {
                // Both permissions are requested together when either is missing; if both are
                // already held the callback gets true without re-initializing audio.
                XXPermissions.with((AppCompatActivity) getContext())
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .permission(Manifest.permission.CAMERA)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant also reaches onDenied, which reports false
                                // once.
                                if (all) {
                                    // The audio API is re-initialized for the room channel only
                                    // after a fresh full grant.
                                    AudioHelper.getInstance().initAudioApiAfterRequestVideoPermission(mWebRoomDetailsBean.getData().getChannel());
                                    callback.onResult(true);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                callback.onResult(false);
                            }
                        });
            } else {
                callback.onResult(true);
            }
        }
    }

    /**
     * Puts the current user's avatar first; e.g. users A, B (the current user), C give avatarList
     * A, B, C, ii 1, and after removal B, A, C with curentHeader set to B's avatar.
     */
    public void upDataLive1Users(List<AppTeamTypeid39Bean.DataBean> users) {
        if (rv_auto_list == null)
            return;

        List<String> avatarList = new ArrayList<>();
        int ii = -1;
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                avatarList.add(users.get(i).getAvatar());
                if (users.get(i).getUid() == getCurrUid())
                    ii = i;
            }
        }
        // When the current user is not in the list, ii stays -1 and the stored avatar is
        // prepended, so A, B, C becomes the stored avatar followed by A, B, C; an empty or null
        // list yields just that one avatar.
        if (ii >= 0) {
            curentHeader = avatarList.remove(ii);
        }
        avatarList.add(0, curentHeader);
        rv_auto_list.putData(avatarList, curentHeader);
    }
}
