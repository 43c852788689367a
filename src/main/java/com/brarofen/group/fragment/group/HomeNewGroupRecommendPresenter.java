/*
 * Drives a home feed screen that mixes a paged post list with a live group voice room preview. It
 * fetches posts and the room's activity data, lays out five seat views, and keeps them in step
 * with socket seat lists and voice engine callbacks. The recommendation request stores the
 * ActivityData that initializeSocket, initializeAgora and sendSeatsSocket need, so those calls do
 * nothing until it has succeeded. initSeatMap must run before seat updates, because mWheatMap,
 * keyed by seat position, is the only link between server positions and views. Each occupied
 * seat's uid is held in its RelativeLayout tag, written by updateWheatUI and read back by the
 * voiceprint, mute and volume logic.
 */
package com.brarofen.group.fragment.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;
import com.brarofen.android.entity.bus.group.GroupSocketBackBean;
import com.brarofen.android.entity.bus.group.GroupSocketEvent;
import com.brarofen.android.entity.bus.group.GroupSocketInitBean;
import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.chartroom.callback.GroupAgoraHandler;
import com.brarofen.commonservice.chartroom.callback.bean.GroupAudioVolumeInfo;
import com.brarofen.group.R;
import com.brarofen.group.bean.ActivityData;
import com.brarofen.group.bean.GroupTogetherBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.group.bean.NewSquareActivityBean;
import com.brarofen.group.bean.PostInfoListBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.bean.groupsocket.GroupSeatBean;
import com.brarofen.group.bean.groupsocket.GroupSocketLoginOutBean;
import com.brarofen.group.bean.groupsocket.GroupViewsBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.group.utils.SvgnImageUtils;
import com.brarofen.group.utils.chat.GroupAgoraUtils;
import com.brarofen.group.utils.video.ScrollCalculatorHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewGroupRecommendPresenter extends BaseMvpPresenter<HomeNewGroupRecommendContract.View> implements HomeNewGroupRecommendContract.Present {


    /**
     * Handed to the RecyclerView through getLinearLayoutManager; the scroll listener reads visible
     * positions from this same instance, so the view must install it for those reads to mean
     * anything.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Paging cursor sent with every post request; it is set from outside through updatePageCursor,
     * and a null value is sent as an empty string.
     */
    private String pageCursor = "";
    /**
     * Maps a seat position number to the views of that seat and is rebuilt by initSeatMap;
     * positions depend on room type, so keys are not simply 0 to 4.
     */
    private Map<Integer, GroupViewsBean> mWheatMap = new HashMap<>();
    /**
     * Also stops the 500 ms seat list retry loop once true; closeAgoraOrSocket resets it when the
     * socket is closed.
     */
    private boolean socketFirstConnectSuccess = false;//socket 是否已经成功连上第一次
    /**
     * Set only from an activity response with error 0; supplies the uid, token, channel and socket
     * address used to open the socket and voice channel.
     */
    private ActivityData mActivityData;
    /**
     * Room type last passed to initSeatMap; stays -1 until that call succeeds.
     */
    private int mCurrentRoomType = -1;

    /**
     * Registers with EventBus so groupSocketMessage receives socket replies; the isRegistered
     * check avoids registering the same instance twice, and onDestory undoes it.
     */
    public HomeNewGroupRecommendPresenter(Context context) {
        super(context);
        linearLayoutManager = new LinearLayoutManager(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }


    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        // Builds a play band 100 dp above and below the screen's vertical middle; e.g. on a 1920
        // px tall screen at 3x density the center is 960 and the band runs from 660 to 1260 px.
        int centerVisibleCenter = DimensionUtil.screenHeight() / 2;
        int topPlayVideo = centerVisibleCenter - DimensionUtil.dp2px(100);
        int bottomPlayVideo = centerVisibleCenter + DimensionUtil.dp2px(100);
        // The helper receives the id of the player view inside list items together with the two
        // band limits.
        ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.ijkv_post_list, topPlayVideo, bottomPlayVideo);
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                // Exposure reporting waits until scrolling stops, so flings do not trigger a
                // report for every item passed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getView().prepareReportExposureCaptains();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible range comes from the presenter's own layout manager; e.g. first 3 and
                // last 6 passes 3 as the last argument.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }


        };
    }

    /**
     * Configures a muted preview player: 5000 ms network timeout, one retry, frames cleared on
     * stop and at most 1000 ms buffered, then writes the edited config back with setPlayerConfig.
     */
    @Override
    public void initAliPlayer(AliyunGroundVideoPlayerView groundVideoPlayerView, ViewGroup videoStatusView) {
        groundVideoPlayerView.setAllowDoubleClick(false);
        groundVideoPlayerView.initBtnClick();
        groundVideoPlayerView.setVideoParentView(videoStatusView);
        PlayerConfig playerConfig = groundVideoPlayerView.getPlayerConfig();
        playerConfig.mNetworkTimeout = 5000;
        playerConfig.mNetworkRetryCount = 1;
        playerConfig.mClearFrameWhenStop = true;
        playerConfig.mMaxBufferDuration = 1000;
        groundVideoPlayerView.setPlayerConfig(playerConfig);
        groundVideoPlayerView.setMute(true);
    }

    /**
     * Rebuilds mWheatMap for a room type; when the view or its root view is missing nothing
     * changes, not even the stored room type.
     */
    @Override
    public void initSeatMap(int typeid) {

        if (getView() == null) return;

        View rootView = getView().getRootView();

        if (rootView == null) return;

        mCurrentRoomType = typeid;

        // Old entries are dropped first because another room type uses different position keys,
        // and stale keys would still point at reused views.
        mWheatMap.clear();

        // Room types 1, 7 and 23 use positions 2,1,3,4,5; type 26 uses 2,0,1,3,4; every other type
        // uses 2,3,4,5,6.
        List<Integer> seatIndex = new ArrayList<>();

        // Position 2 is always added first, so it is always bound to the first set of views.
        seatIndex.add(2);//房主位置

        //不同房型对应的麦位序号不同
        if (typeid == 1 || typeid == 7 || typeid == 23) {
            seatIndex.add(1);
            seatIndex.add(3);
            seatIndex.add(4);
            seatIndex.add(5);
        } else if (typeid == 26) {
            seatIndex.add(0);
            seatIndex.add(1);
            seatIndex.add(3);
            seatIndex.add(4);
        } else {
            seatIndex.add(3);
            seatIndex.add(4);
            seatIndex.add(5);
            seatIndex.add(6);
        }

        // List order decides which view set a position gets: e.g. for type 26 position 0 is bound
        // to the second views and position 4 to the fifth. Every type yields exactly five
        // positions, so each of the five branches runs once.
        for (int i = 0; i < seatIndex.size(); i++) {
            if (i == 0) {//房主

                mWheatMap.put(seatIndex.get(i), new GroupViewsBean((RelativeLayout) rootView.findViewById(R.id.rl_wheat_one),
                        (SVGAImageView) rootView.findViewById(R.id.sound_ripple_one),
                        (ImageView) rootView.findViewById(R.id.iv_portrait_one),
                        (SVGAImageView) rootView.findViewById(R.id.svga_portrait_frame_one),
                        (RoundTextView) rootView.findViewById(R.id.tv_tag_one),
                        (TextView) rootView.findViewById(R.id.tv_name_one)));

            } else if (i == 1) {

                mWheatMap.put(seatIndex.get(i), new GroupViewsBean((RelativeLayout) rootView.findViewById(R.id.rl_wheat_two),
                        (SVGAImageView) rootView.findViewById(R.id.sound_ripple_two),
                        (ImageView) rootView.findViewById(R.id.iv_portrait_two),
                        (SVGAImageView) rootView.findViewById(R.id.svga_portrait_frame_two),
                        (RoundTextView) rootView.findViewById(R.id.tv_tag_two),
                        (TextView) rootView.findViewById(R.id.tv_name_two)));

            } else if (i == 2) {

                mWheatMap.put(seatIndex.get(i), new GroupViewsBean((RelativeLayout) rootView.findViewById(R.id.rl_wheat_three),
                        (SVGAImageView) rootView.findViewById(R.id.sound_ripple_three),
                        (ImageView) rootView.findViewById(R.id.iv_portrait_three),
                        (SVGAImageView) rootView.findViewById(R.id.svga_portrait_frame_three),
                        (RoundTextView) rootView.findViewById(R.id.tv_tag_three),
                        (TextView) rootView.findViewById(R.id.tv_name_three)));
            } else if (i == 3) {

                mWheatMap.put(seatIndex.get(i), new GroupViewsBean((RelativeLayout) rootView.findViewById(R.id.rl_wheat_four),
                        (SVGAImageView) rootView.findViewById(R.id.sound_ripple_four),
                        (ImageView) rootView.findViewById(R.id.iv_portrait_four),
                        (SVGAImageView) rootView.findViewById(R.id.svga_portrait_frame_four),
                        (RoundTextView) rootView.findViewById(R.id.tv_tag_four),
                        (TextView) rootView.findViewById(R.id.tv_name_four)));

            } else if (i == 4) {

                mWheatMap.put(seatIndex.get(i), new GroupViewsBean((RelativeLayout) rootView.findViewById(R.id.rl_wheat_five),
                        (SVGAImageView) rootView.findViewById(R.id.sound_ripple_five),
                        (ImageView) rootView.findViewById(R.id.iv_portrait_five),
                        (SVGAImageView) rootView.findViewById(R.id.svga_portrait_frame_five),
                        (RoundTextView) rootView.findViewById(R.id.tv_tag_five),
                        (TextView) rootView.findViewById(R.id.tv_name_five)));

            }

        }

    }


    /**
     * Fires the activity request and the first post page together; zip emits only after both have
     * answered, so a failure in either one lands in onError and the page is reported as failed
     * even if the other succeeded.
     */
    @Override
    public void getNewRecommendActivityAndPostListRecom(int type, int firstLabelId) {
        //这里其实是两个请求，用 zip 合并两个结果
        GroupService service = CommonServiceFactory.getInstance().createService(GroupService.class);
        Observable<NewSquareActivityBean> one = service.getNewRecommendActivity("json");
        // firstLabelId -2 sends flag 1, any other value sends 0.
        Observable<PostInfoListBean> two = service.postListRecomWithGo(pageCursor == null ? "" : pageCursor, firstLabelId == -2 ? 1 : 0, "", "");
        Observable.zip(one, two, GroupTogetherBean::new)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<GroupTogetherBean>() {
                    @Override
                    public void onNext(GroupTogetherBean groupRecommendBean) {
                        super.onNext(groupRecommendBean);
                        if (getView() == null) {
                            return;
                        }
                        NewSquareActivityBean newSquareActivityBean = groupRecommendBean.getNewSquareActivityBean();
                        // Activity data is kept only when the response error is 0; otherwise the
                        // previous mActivityData stays in place.
                        if (getView() != null && newSquareActivityBean != null && newSquareActivityBean.getError() == 0) {
                            mActivityData = newSquareActivityBean.getData();//这个变量用于socket 和 声网使用
                            getView().updateSquareActivityData(newSquareActivityBean);
                        }

                        PostInfoListBean listBean = groupRecommendBean.getPostInfoListBean();
                        // The post list is passed on as a success even when it is null; handling
                        // of that case is left to the view.
                        if (getView() != null) getView().updatePostListData(type, true, listBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        getView().updatePostListData(type, false, null);
                    }
                });
    }

    /**
     * Chooses the endpoint from the label ids, then delivers the outcome to the view on the main
     * thread.
     */
    @Override
    public void getPostListRecom(int type, int firstLabelId, int secondLabelId, int labelTabId) {
        Observable<PostInfoListBean> observable;
        TwLocation twLocation = LocationUtils.getInstance().getLocation();

        GroupService service = CommonServiceFactory.getInstance().createService(GroupService.class);
        // Only secondLabelId -1 with firstLabelId -1 or -2 uses the recommendation endpoint, e.g.
        // (-2,-1) sends flag 1; any other pair, such as (5,-1), queries by labels with the device
        // location.
        if (secondLabelId == -1 && (firstLabelId == -1 || firstLabelId == -2)) {
            observable = service.postListRecomWithGo(pageCursor == null ? "" : pageCursor, firstLabelId == -2 ? 1 : 0, "", "");
        } else {
            observable = service.getPostList(pageCursor == null ? "" : pageCursor
                    , firstLabelId
                    , secondLabelId
                    , labelTabId
                    , twLocation == null ? 0 : (twLocation.getLatitude())
                    , twLocation == null ? 0 : (twLocation.getLongitude()));
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PostInfoListBean>() {
                    @Override
                    public void onNext(PostInfoListBean postInfoBean) {
                        super.onNext(postInfoBean);
                        if (getView() == null) {
                            return;
                        }
                        getView().updatePostListData(type, true, postInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        // On failure the view gets false with no data, the same as in the combined
                        // request.
                        getView().updatePostListData(type, false, null);
                    }
                });
    }

    /**
     * Sets each post's attachment type in place. One attachment with fileType below 5 copies that
     * fileType, and two or more attachments give 5. No attachments, an empty list, or one
     * attachment with fileType 5 or above give 0. E.g. a single fileType 2 gives 2, three
     * attachments give 5, and a single fileType 7 gives 0. Null entries are left untouched.
     */
    @Override
    public void dealPostInfoBeans(PostInfoListBean postInfoBean) {
        if (postInfoBean == null || postInfoBean.getData() == null || postInfoBean.getData().getPostInfoBeans() == null) {
            return;
        }

        for (int i = 0; i < postInfoBean.getData().getPostInfoBeans().size(); i++) {
            if (postInfoBean.getData().getPostInfoBeans().get(i) != null) {
                if (postInfoBean.getData().getPostInfoBeans().get(i).getAttachments() != null && postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().size() == 1 && postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() < 5) {
                    postInfoBean.getData().getPostInfoBeans().get(i).setAttachmentType(postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType());
                } else if (postInfoBean.getData().getPostInfoBeans().get(i).getAttachments() != null && postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().size() > 1) {
                    //多张图片
                    postInfoBean.getData().getPostInfoBeans().get(i).setAttachmentType(5);
                } else {
                    //正常帖子
                    postInfoBean.getData().getPostInfoBeans().get(i).setAttachmentType(0);
                }
            }
        }
    }

    /**
     * The stored cursor is used by the next getPostListRecom or combined request; nothing is
     * fetched here.
     */
    @Override
    public void updatePageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }


    /**
     * Hides the sound ripple of the first seat whose tag parses to senderUid, then stops. Seats
     * with no tag or a non-numeric tag are skipped.
     */
    @Override
    public void hideUserSeatVoiceprint(int senderUid) {
        if (mWheatMap == null || mWheatMap.isEmpty()) return;

        for (Map.Entry<Integer, GroupViewsBean> entry : mWheatMap.entrySet()) {

            GroupViewsBean groupViewsBean = entry.getValue();

            //麦位上用户的uid保存在Tag中
            Object object = groupViewsBean.getRl_wheat().getTag();

            if (object != null) {
                try {
                    int uid = Integer.parseInt(object.toString());
                    if (uid == senderUid) {
                        groupViewsBean.getSound_ripple().setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Hides the ripple on every seat without looking at the tags.
     */
    @Override
    public void hideAllUserSeatVoiceprint() {
        if (mWheatMap == null || mWheatMap.isEmpty()) return;
        for (Map.Entry<Integer, GroupViewsBean> entry : mWheatMap.entrySet()) {

            GroupViewsBean groupViewsBean = entry.getValue();
            groupViewsBean.getSound_ripple().setVisibility(View.GONE);
        }
    }

    /**
     * Needs both the chat room service and loaded activity data, and returns without starting
     * anything otherwise; the activity info fields are serialized to JSON and handed to the
     * service to open the socket.
     */
    @Override
    public void initializeSocket() {
        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService == null) return;
        if (mActivityData == null || mActivityData.getInfo() == null) return;
        String message = GsonUtil.toJson(new GroupSocketInitBean(1, mActivityData.getInfo().getUid(), mActivityData.getInfo().getTime(), mActivityData.getInfo().getSocketToken(), mActivityData.getInfo().getSocketPort(), mActivityData.getInfo().getSocketDomain(), 1));
        chatRoomService.startGroupSocket(message);
    }

    /**
     * Joins the voice channel for the current activity. If the shared GroupAgoraUtils state shows
     * the same domain, channel and port already joined, it only reapplies the mute flag.
     */
    @Override
    public void initializeAgora(boolean isForbidden) {
        if (mActivityData == null || mActivityData.getInfo() == null || TextUtils.isEmpty(mActivityData.getInfo().getSocketDomain()))
            return;

        // Example: a first call joins channel A on some domain and port, and a later call carrying
        // the same three values only runs muteRoom; a different port makes it go through the full
        // join again.
        if (GroupAgoraUtils.initializeGroupAgora && !TextUtils.isEmpty(GroupAgoraUtils.channel) && !TextUtils.isEmpty(GroupAgoraUtils.socketDomain) && mActivityData.getInfo().getSocketDomain().equals(GroupAgoraUtils.socketDomain) && mActivityData.getInfo().getChannel().equals(GroupAgoraUtils.channel) && mActivityData.getInfo().getSocketPort() == GroupAgoraUtils.socketPort) {
            ARouterUtil.navigationChatRoomService().muteRoom(isForbidden);
            return;
        }

        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService == null) return;

        // The new target is recorded before joining, so a later call with the same data takes the
        // early-return path above; without the service nothing is joined and nothing is recorded.
        GroupAgoraUtils.initializeGroupAgora = true;
        GroupAgoraUtils.channel = mActivityData.getInfo().getChannel();
        GroupAgoraUtils.socketPort = mActivityData.getInfo().getSocketPort();
        GroupAgoraUtils.socketDomain = mActivityData.getInfo().getSocketDomain();
        //停掉旧的
        ARouterUtil.navigationChatRoomService().stopGroupSocket();
        //静音
        ARouterUtil.navigationChatRoomService().muteRoom(isForbidden);
        //登录
        chatRoomService.startGroupAgora(mActivityData.getInfo().getChannelKey(), mActivityData.getInfo().getChannel(), mActivityData.getInfo().getUid(), groupAgoraHandler);
    }

    /**
     * Either part can be closed on its own. Closing the socket clears socketFirstConnectSuccess,
     * so the next sendSeatsSocket starts its retry loop again, and posts a disconnect event over
     * EventBus.
     */
    @Override
    public void closeAgoraOrSocket(boolean isCloseAgora, boolean isCloseSocket) {
        if (isCloseSocket) {
            socketFirstConnectSuccess = false;
            GroupSocketLoginOutBean groupSocketLoginOutBean = new GroupSocketLoginOutBean(1);
            GroupSocketEvent groupSocketEvent = GroupSocketEvent.createDisconnectMessage("disconnect", groupSocketLoginOutBean);
            EventBus.getDefault().post(groupSocketEvent);
        }

        if (isCloseAgora) {
            // The shared join state is cleared first, so a later initializeAgora always joins
            // again. The logout itself is skipped when the service is missing or a floating window
            // is showing, which keeps a background room connected.
            GroupAgoraUtils.resetGroupAgora();
            if (ARouterUtil.navigationChatRoomService() == null || ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())//判断是否是后台房间
                return;
            ARouterUtil.navigationChatRoomService().loginOutGroupAgora();
        }
    }

    /**
     * Runs on the main thread for each socket reply; only typeid -4 and 1 are acted on, and
     * nothing happens without a view or the chat room service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupSocketMessage(GroupSocketBackBean groupSocketBackBean) {
        if (groupSocketBackBean == null || getView() == null) return;
        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService == null)
            return;

        // Typeid -4 triggers a fresh seat list request.
        if (groupSocketBackBean.getTypeid() == -4) {
            sendSeatsSocket();
            return;
        }
        if (groupSocketBackBean.getTypeid() == 1) {

            if (TextUtils.isEmpty(groupSocketBackBean.getMessage())) return;

            // Marks the first seat list as received, which ends the 500 ms retry loop in
            // handlerPresenter.
            socketFirstConnectSuccess = true;

            MikePersonsBean mikePersonsBean = GsonUtil.fromJson(groupSocketBackBean.getMessage(), MikePersonsBean.class);
            //重置权限关系
            List<Integer> beforeUids = getHostAndGuestBeforeUid();
            Map<Integer, Integer> temp = GroupUtils.mikeBean3Map(mikePersonsBean);

            //麦序变化,优先处理（管理关闭声音）
            //移除当前没有的
            for (int i = 0; i < beforeUids.size(); i++) {
                if (temp.containsKey(beforeUids.get(i))) continue;
                //麦序中是否有当前uid
                if (ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())//判断是否是后台房间
                    continue;

                if (GroupAgoraUtils.initializeGroupAgora)
                    chatRoomService.muteRemoteAudioStream(beforeUids.get(i), true);//关闭声音

            }

            List<MikePersonsBean.DataBean> list = mikePersonsBean.getData();

            //移除数据变化,添加数据变化
            if (list == null || list.size() <= 0) {
                // An empty or missing list clears every seat.
                getView().getFragmentActivity().runOnUiThread(() -> updateWheatUI(null));
            } else {
                // Users at a position this layout shows are unmuted; entries at other positions
                // are neither unmuted nor drawn.
                for (int i = 0; i < list.size(); i++) {
                    if (mWheatMap.containsKey(list.get(i).getPosition())) {//麦序中是否有当前uid
                        if (ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())//判断是否是后台房间
                            continue;

                        if (GroupAgoraUtils.initializeGroupAgora)
                            chatRoomService.muteRemoteAudioStream(list.get(i).getUid(), false);//开启声音
                    }
                }

                getView().getFragmentActivity().runOnUiThread(() -> updateWheatUI(list));
            }

        }

    }

    /**
     * Posts a "wheatlist" request carrying the activity's cid and typeid over EventBus; does
     * nothing without activity data.
     */
    @Override
    public void sendSeatsSocket() {
        //发送获取麦序列表指令
        if (mActivityData == null || mActivityData.getInfo() == null) return;
        GroupSeatBean groupSeatBean = new GroupSeatBean(mActivityData.getInfo().getCid());
        groupSeatBean.setTypeid(mActivityData.getInfo().getTypeid());//typeid
        EventBus.getDefault().post(GroupSocketEvent.createMessage("wheatlist", groupSeatBean));
        //发送麦序后一段时间如果没有回调则再次发送
        if (handlerPresenter != null && !socketFirstConnectSuccess) {
            handlerPresenter.sendEmptyMessageDelayed(1, 500);
        }

    }

    /**
     * Redraws every seat by matching list positions to mWheatMap keys; a null list empties all
     * seats, and if two entries share a position the later one wins.
     */
    @Override
    public void updateWheatUI(List<MikePersonsBean.DataBean> mData) {
        Map<Integer, MikePersonsBean.DataBean> mMikeMap = new HashMap<>();
        if (mData != null) {
            for (MikePersonsBean.DataBean data : mData) {
                mMikeMap.put(data.getPosition(), data);
            }
        }

        for (Map.Entry<Integer, GroupViewsBean> newMap : mWheatMap.entrySet()) {

            MikePersonsBean.DataBean dataBean = mMikeMap.get(newMap.getKey());
            //头像
            ImageView iv_portrait = newMap.getValue().getIv_portrait();
            //名字
            TextView tv_name = newMap.getValue().getTv_name();
            //扬声器
            SVGAImageView sound_ripple = newMap.getValue().getSound_ripple();

            SVGAImageView svga_portrait_frame = newMap.getValue().getSvga_portrait_frame();//头像框

            if (dataBean != null) {//有数据

                // The voiceprint, mute and volume code read the uid back from this tag.
                newMap.getValue().getRl_wheat().setTag(dataBean.getUid());
                tv_name.setText(dataBean.getNickname());
                if (iv_portrait != null) {
                    GlideTools.loadImageCenterCrop(iv_portrait.getContext(), dataBean.getAvatar(), iv_portrait, 1, R.drawable.group_anim_header_loading, R.drawable.group_home_tab_wheat_join, R.drawable.group_home_tab_wheat_join);
                }
                if (svga_portrait_frame != null) {
                    String avatarSvgn = dataBean.getAvatarSvga();//获取路径
                    // An empty frame path hides the frame; otherwise the SVGA frame is loaded from
                    // the network.
                    if (TextUtils.isEmpty(avatarSvgn)) {//头像框
                        svga_portrait_frame.setVisibility(View.GONE);

                    } else {
                        svga_portrait_frame.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), svga_portrait_frame, avatarSvgn);//头像svg
                    }

                }
            } else {//无数据
                // Clearing the tag drops this seat from getHostAndGuestBeforeUid, so its former
                // user counts as off seat in the next seat or volume update.
                newMap.getValue().getRl_wheat().setTag(null);
                tv_name.setText("虚位以待");
                svga_portrait_frame.setVisibility(View.GONE);
                sound_ripple.setVisibility(View.GONE);
                // An empty URL is loaded with the join drawable passed for every image argument.
                GlideTools.loadImageCenterCrop(iv_portrait.getContext(), "", iv_portrait, 0, R.drawable.group_home_tab_wheat_join, R.drawable.group_home_tab_wheat_join, R.drawable.group_home_tab_wheat_join);
            }
        }
    }

    /**
     * Returns the data kept from the last activity response with error 0, or null before one
     * arrives.
     */
    @Override
    public ActivityData getCurentActivityData() {
        return mActivityData;
    }

    @Override
    public int getCurrentRoomType() {
        return mCurrentRoomType;
    }

    /**
     * Collects the uids currently tagged on seats, leaving out tags that are missing, non-numeric
     * or not above 0. Order follows HashMap iteration; the callers shown here only test membership
     * or loop over the result.
     */
    public List<Integer> getHostAndGuestBeforeUid() {
        List<Integer> list = new ArrayList<>();

        for (Map.Entry<Integer, GroupViewsBean> entry : mWheatMap.entrySet()) {
            GroupViewsBean beforeHostAndGuest = entry.getValue();
            if (beforeHostAndGuest == null || beforeHostAndGuest.getRl_wheat().getTag() == null) continue;
            Object object = beforeHostAndGuest.getRl_wheat().getTag();
            try {
                int beforeUid = Integer.parseInt(object.toString());
                if (beforeUid > 0) {
                    list.add(beforeUid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 根据uid获取map的key
     */

    private int byUidGetMapKey(int uid) {
        // Returns the seat position whose tag parses to uid, or -1 when nothing matches or the map
        // is empty; -1 is never a key that initSeatMap adds.
        if (mWheatMap == null || mWheatMap.isEmpty()) return -1;
        for (Map.Entry<Integer, GroupViewsBean> entry : mWheatMap.entrySet()) {
            GroupViewsBean groupViewsBean = entry.getValue();
            //麦位上用户的uid保存在Tag中
            Object object = groupViewsBean.getRl_wheat().getTag();
            if (object != null) {
                try {
                    int tempUid = Integer.parseInt(object.toString());
                    if (tempUid == uid) return entry.getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return -1;
    }

    /**
     * Voice engine callbacks passed to startGroupAgora. The join callbacks set the room mute
     * state, and the audio callbacks update seat ripples and mute speakers who are not seated.
     */
    GroupAgoraHandler groupAgoraHandler = new GroupAgoraHandler() {

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);

            // Ignored once GroupAgoraUtils has been reset, e.g. after closeAgoraOrSocket.
            if (getView() == null || !GroupAgoraUtils.initializeGroupAgora)
                return;

            if (getView() == null || ARouterUtil.navigationChatRoomService() == null || ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())//判断是否是后台房间
                return;
            // With window focus the room is unmuted when getRoomMuteState is true and muted when
            // it is false; without focus it is always muted.
            if (getView().getWindowFocus()) {
                if (getView().getRoomMuteState()) {
                    ARouterUtil.navigationChatRoomService().muteRoom(false);//开启声音
                } else {
                    ARouterUtil.navigationChatRoomService().muteRoom(true);//关闭声音
                }

            } else {
                ARouterUtil.navigationChatRoomService().muteRoom(true);//关闭声音
            }
        }


        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            // Same rule as the rejoin callback; any exception in this block is swallowed.
            try {

                if (getView() == null || !GroupAgoraUtils.initializeGroupAgora)
                    return;

                if (getView() == null || ARouterUtil.navigationChatRoomService() == null || ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())//判断是否是后台房间
                    return;
                if (getView().getWindowFocus()) {
                    if (getView().getRoomMuteState()) {
                        ARouterUtil.navigationChatRoomService().muteRoom(false);//开启声音
                    } else {
                        ARouterUtil.navigationChatRoomService().muteRoom(true);//关闭声音
                    }

                } else {
                    ARouterUtil.navigationChatRoomService().muteRoom(true);//关闭声音
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            if (getView() == null)
                return;
            // The check runs 600 ms later on the main handler, and only a uid still seated at that
            // moment has its ripple hidden.
            getView().getFragmentActivity().runOnUiThread(() -> handlerPresenter.postDelayed(() -> {
                if (getHostAndGuestBeforeUid().contains(uid)) {
                    hideUserSeatVoiceprint(uid);
                }
            }, 600));
        }

        @Override
        public void onAudioVolumeIndication(List<GroupAudioVolumeInfo> speakers) {
            super.onAudioVolumeIndication(speakers);

            // Skipped when the activity is gone or finishing, since the work below is posted to
            // its UI thread.
            if (getView() == null || getView().getFragmentActivity() == null || getView().getFragmentActivity().isFinishing())
                return;
            getView().getFragmentActivity().runOnUiThread(() -> {
                if (getView() == null || speakers == null) return;
                if (speakers.size() > 0) {
                    Map<Integer, GroupAudioVolumeInfo> newMap = new HashMap<>();
                    for (GroupAudioVolumeInfo data : speakers) {
                        if (data.uid != 0) {//跳过uid为0的数据
                            // Duplicate uids keep the last reading.
                            newMap.put(data.uid, data);
                        }
                    }

                    List<Integer> beforeUids = getHostAndGuestBeforeUid();

                    //麦上用户显示声波，其他用户关闭声音
                    for (Map.Entry<Integer, GroupAudioVolumeInfo> entry : newMap.entrySet()) {
                        int uid = entry.getKey();
                        // Seated speakers with volume 4 or more show the ripple, and the SVGA
                        // starts only when it is not already animating; quieter ones hide it. E.g.
                        // volumes 10 and 2 for two seated users show one ripple and hide the
                        // other.
                        if (beforeUids.contains(uid)) {
                            int key = byUidGetMapKey(uid);
                            // When no seat is found for this uid, the whole pass ends here,
                            // skipping the remaining speakers and checkRoomMute.
                            if (!mWheatMap.containsKey(key)) return;

                            GroupViewsBean beforeHostAndGuest = mWheatMap.get(key);

                            GroupAudioVolumeInfo value = entry.getValue();

                            if (value != null && value.getVolume() >= 4) {

                                //svga用户波纹
                                if (!beforeHostAndGuest.getSound_ripple().isAnimating()) {
                                    SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), beforeHostAndGuest.getSound_ripple());//扬声器svg
                                }
                                beforeHostAndGuest.getSound_ripple().setVisibility(View.VISIBLE);
                            } else {
                                beforeHostAndGuest.getSound_ripple().setVisibility(View.GONE);
                            }

                        } else {//用户
                            // A speaker on no seat is muted, but only while the window has focus,
                            // no floating window is showing and the channel is joined.
                            if (ARouterUtil.navigationChatRoomService() == null || !getView().getWindowFocus() || ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() || !GroupAgoraUtils.initializeGroupAgora)
                                continue;
                            ARouterUtil.navigationChatRoomService().muteRemoteAudioStream(uid, true);//关闭声音
                        }
                    }
                    // After the pass the view rechecks its room mute state.
                    if (getView() != null) getView().checkRoomMute();
                } else {
                    // An empty speaker list hides every ripple.
                    hideAllUserSeatVoiceprint();
                }
            });

        }

    };

    /**
     * Main thread handler for the seat list retry, which also runs the delayed voiceprint checks.
     * Message 1 resends only while no seat list has arrived, so a message that fires after success
     * does nothing.
     */
    private final Handler handlerPresenter = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 1 && !socketFirstConnectSuccess) {// 尚未收到麦序列表，重新发送
                sendSeatsSocket();
            }
        }
    };

    /**
     * Clears the seats, ends EventBus delivery, and drops queued retries and delayed checks so
     * they cannot run after the view is gone.
     */
    @Override
    public void onDestory() {
        if (mWheatMap != null) mWheatMap.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (handlerPresenter != null) {
            handlerPresenter.removeCallbacksAndMessages(null);
        }
    }


}
