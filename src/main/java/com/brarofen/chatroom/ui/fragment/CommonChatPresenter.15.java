package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.ShowQueuePopEvent;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type74;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type1Message;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private int mCid;
    private int mTypeID;
    private CommonChatContract.View mView;
    public void enterBindDateLitterRoom(TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData) {
        // Joins the room from the bind-date info with entrance type 17.
        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(bindDateInfoData.getTypeid(), bindDateInfoData.getChannel(), 0, true);
        joinInRoomBean.setLive(bindDateInfoData.getLive());
        joinInRoomBean.setEntrance_type(17);
        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(P2PChatEvent entity) {
        // Events with no session id change nothing.
        if (entity == null || TextUtils.isEmpty(entity.getSessionID())) {
            return;
        }
        mView.processFloatWindows();
        // An empty string is stored when the session has no name, never null.
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_IM_SESSION_USER_NAME, TextUtils.isEmpty(entity.getSessionName()) ? "" : entity.getSessionName());
        if (ARouterUtil.navigationImService() != null) {
            // A typeSession of 0 opens a one-to-one chat and 1 opens a team chat. Other values
            // open nothing, but the contact pop is still dismissed.
            if (entity.getTypeSession() == 0) {
                ARouterUtil.navigationImService().startP2PMessageActivity(false, entity.getSessionID());
            } else if (entity.getTypeSession() == 1) {
                ARouterUtil.navigationImService().startTeamMessageActivity(0, entity.getSessionID());
            }
        }

        mView.dismissChatRoomContactPop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowQueuePopEvent(ShowQueuePopEvent event) {
        mView.showQueuePop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(RoomSocketEvent socketEvent) {
        // First login sets up the socket events; later ones reload the room info
        if (socketEvent.type == 4) {
            if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN)) {
                // The flag is set before initSocketEven, so every later type 4 event takes the
                // reload path instead of setting up again.
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN, true);

                initSocketEven();
            } else {
                regetRoomInfo();
            }
        }
    }

    private void getWheatList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getWheatList(mCid, mTypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WheatListBean>() {
                    @Override
                    public void onNext(WheatListBean wheatListBean) {
                        super.onNext(wheatListBean);
                        // The reply arrives later on the main thread. It is skipped if the view or
                        // activity is gone or finishing, so type1Logic never runs on a dead
                        // screen.
                        if (mView != null
                                && mView.getActivity() != null
                                && !mView.getActivity().isFinishing()
                                && !mView.getActivity().isDestroyed()) {
                            if (wheatListBean.getError() == 0) {
                                if (wheatListBean.getData() != null) {
                                    // Lists for any room other than mCid are dropped, so a reply
                                    // that lands after mCid has changed does nothing.
                                    if (wheatListBean.getData().getCid() == mCid) {
                                        RoomListEvenBusUtils.getInstanse().updateWheatMap(wheatListBean.getData());
                                        type1Logic(wheatListBean.getData());
                                    }
                                }
                            }
                        }
                    }
                });
    }



    private void checkPublish(boolean isFromClick) {
        // Type 5 rooms never run the publish check, so the create flag stays as it was.
        if (mTypeID == 5) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).checkPublish("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            // Without a click this only records whether a team may be created.
                            // After a click it opens the create pop or tells the user why not.
                            if (!isFromClick) {
                                mView.getState().updateTeamCreateFlag(true);
                            } else {
                                if (mView != null) {
                                    mView.showRoomCreatTeamPop();
                                }
                            }
                        } else {
                            if (!isFromClick) {
                                mView.getState().updateTeamCreateFlag(false);
                            } else {
                                // Error 3 shows no toast. Other failures show the server message,
                                // or fixed text when that is empty.
                                if (errorMsgBean != null && errorMsgBean.getError() != 3) {
                                    String message = errorMsgBean.getError_msg();
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(message) ? "加载数据异常" : message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures are only shown after a click. Background checks fail
                        // silently.
                        if (isFromClick) {
                            BaseToastUtils.getInstance().showToast("网络异常");
                        }
                    }
                });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type1Message(Type1Message type1Message) {
        Log.e("seatlog", "sendSeatMessage -- get");
        if (type1Message == null || type1Message.obj3 == null) {
            return;
        }
        MikePersonsBean mikePersonsListBean = GsonUtil.fromJson((String) type1Message.obj3, MikePersonsBean.class);
        // This is the same room filter as in getWheatList. Seat messages for another cid are
        // ignored.
        if (mikePersonsListBean.getCid() == mCid) {
            type1Logic(mikePersonsListBean);
        }
    }
}
