/*
 * Exposes YueWan features to other modules as an ARouter service: screen launches, routing through
 * ModelYue, user-center requests, a room-list fragment factory, logout and a wolf coin box popup.
 * Launches that build Intents use the Context stored by init and need it set first. The coin box
 * popup instead uses the Context passed in, after a network fetch that runs on the IO scheduler
 * and reports back on the main thread. isHomeFragment reads state from a live HomeActivity and
 * falls back to false.
 */
package com.brarofen.yuewan.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService;
import com.brarofen.yuewan.entity.WolfCoinBoxData;
import com.brarofen.yuewan.ui.activity.GameRankingActivity;
import com.brarofen.yuewan.ui.activity.ImageViewpagerActivity;
import com.brarofen.yuewan.ui.activity.ItemVideoDetailsActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.fragment.WolfRoomCommonListFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseWolfIconBoxPop;
import com.brarofen.yuewan.utils.LoginOutUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/diandian_wolf_yuewan/YuewanServiceImpl")
public class YuewanExportInterImpl implements YuewanWolfService {

    private Context mContext;
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void startTeacherMainInfoActivity(int teacherId) {
        ModelYue.routerToTeacherPager(teacherId);
    }

    @Override
    public void startItemImageDetailActivity(int clickPosition, String imageData) {
        Intent intent = new Intent(mContext, ImageViewpagerActivity.class);
        // NEW_TASK is needed because the stored Context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ClickPosition", clickPosition);
        // The image data is passed as one string, alongside the clicked position.
        intent.putExtra("ImageDataExport", imageData);
        mContext.startActivity(intent);
    }

    @Override
    public void startItemVideoDetailActivity(String videoUrl) {
        Intent intent = new Intent(mContext, ItemVideoDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoUrl", videoUrl);
        mContext.startActivity(intent);
    }

    @Override
    public void startLeaderApproveActivity() {
        // A null lookup means the request is ignored; the service is resolved a second time for
        // the call.
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().startServiceListActivity();
        }
    }

    @Override
    public void loginOutAccount(Activity context) {
        // Logout is skipped for a null or already destroyed activity, so nothing runs against a
        // torn-down screen.
        if(context!=null && !context.isDestroyed()){
            LoginOutUtils.loginout(context);
        }
    }

    @Override
    public void startEditdataActivity(int pagerNO) {
        if (ARouterUtil.navigationCommonUserCenterService() != null){
            ARouterUtil.navigationCommonUserCenterService().startEditdataActivity(pagerNO);
        }
    }

    @Override
    public void routerToFriendsList() {
        ModelYue.routerToFriendsList();
    }

    @Override
    public void routerToFllowList() {
        ModelYue.routerToRoomsList();
    }

    @Override
    public Fragment obtainWolfRoomCommonListFragment(int pageType, String export_name) {
        // Builds the fragment through the Kotlin companion factory, passing the page type and
        // export name unchanged.
        return WolfRoomCommonListFragment.Companion.getInstance(pageType, export_name);
    }

    @Override
    public void openOneOrderPop(int soureType, Activity currentActivity, int from, int amount, String orderId, int price, int gift_id) {

    }

    @Override
    public void openOrderPop(int soureType, Activity currentActivity, int from, int amount, String orderId, int price, int gift_id) {

    }

    @Override
    public void routerToGameRankingActivity() {
        // Any exception from the launch, including one caused by a missing init, is swallowed, so
        // a failed start leaves no trace.
        try {
            Intent intent = new Intent(mContext, GameRankingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {}
    }

    @Override
    public void openWolfBoxPop(Context context) {
        // The request runs on the IO scheduler and the observer is called on the main thread,
        // which the popup and toasts need.
        CommonServiceFactory.getInstance().createCommonService(YueWanService.class).getWolfCoinBoxData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<WolfCoinBoxData>>() {
                    @Override
                    public void onNext(BaseBean2<WolfCoinBoxData> baseBean2) {
                        super.onNext(baseBean2);
                        // Only a successful response carrying data shows the popup. Otherwise the
                        // server message is shown, or a fixed fallback text when that message is
                        // empty.
                        if (baseBean2.isOk() && baseBean2.data != null){
                            BaseWolfIconBoxPop pop = new BaseWolfIconBoxPop(context, baseBean2.data);
                            pop.showPopupWindow();
                        }else {
                            BaseToastUtils.getInstance().showToast(baseBean2 != null && !TextUtils.isEmpty(baseBean2.message) ? baseBean2.message : "获取福袋信息出错");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Stream errors end here and show the same fallback text.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast( "获取福袋信息出错");
                    }
                });
    }

    @Override
    public boolean isHomeFragment(Activity activity) {
        try {
            // Any activity other than HomeActivity, or an exception from the page check, yields
            // false.
            if (activity instanceof HomeActivity){
                HomeActivity homeActivity = (HomeActivity) activity;
               return homeActivity.isCurrentWolfPage();
            }
        } catch (Exception e) {}
        return false;
    }

    @Override
    public void startBeginnerPrice99Activity() {
    }
}
