/*
 * Declares the MVP contract for the square recommendation page. View lists what the presenter may
 * call on the page: host activity, window focus, root view, toasts, and the update methods that
 * receive post lists and activity data. Present lists what the page calls on its presenter:
 * cursor-based post paging, the current activity data, scroll handling and the list layout
 * manager. It also covers the video player, a seat map with per-seat voiceprint indicators,
 * opening and closing the voice and socket connections, and a destroy call for cleanup.
 */
package com.brarofen.group.fragment.group;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;
import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.ActivityData;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.group.bean.NewSquareActivityBean;
import com.brarofen.group.bean.PostInfoListBean;

import java.util.List;

/**
 * 广场推荐页面的 Contract
 */

public class HomeNewGroupRecommendContract {

    public interface View extends BaseMvpContract.BaseMvpView {

        Activity getFragmentActivity();

        boolean getWindowFocus();

        android.view.View getRootView();

        void toastMsg(String text);

        void updatePostListData(int tLastOfCursor, boolean isRefresh, PostInfoListBean postListData);

        void updateSquareActivityData(NewSquareActivityBean newSquareActivityBean);

        void prepareReportExposureCaptains();

        void checkRoomMute();

        boolean getRoomMuteState();
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {

        void getPostListRecom(int tLastOfCursor, int firstLabelId, int secondLabelId, int currentPageSize);

        void getNewRecommendActivityAndPostListRecom(int tLastOfCursorId, int lastPageSize);

        RecyclerView.OnScrollListener getOnScrollListener();

        ActivityData getCurentActivityData();

        LinearLayoutManager getLinearLayoutManager();

        void updatePageCursor(String msg);

        void initAliPlayer(AliyunGroundVideoPlayerView aliyunGroundView, ViewGroup mainRootLayout);

        void initSeatMap(int viewParentW);

        void initializeAgora(boolean isHost);

        void initializeSocket();

        void closeAgoraOrSocket(boolean isPageVisibility, boolean isActivityChatRoom);

        void dealPostInfoBeans(PostInfoListBean postListData);

        void hideUserSeatVoiceprint(int element);

        void hideAllUserSeatVoiceprint();

        int getCurrentRoomType();

        void sendSeatsSocket();

        void updateWheatUI(List<MikePersonsBean.DataBean> wheatData);

        void onDestory();
    }
}
