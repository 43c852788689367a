/*
 * Presenter that sends the user-space requests of GroupService and hands the results to the
 * attached UserSpaceContract.View. Every request follows the same path: CommonServiceFactory
 * builds the service, the call runs on the io scheduler, and the CommonObserver callbacks run on
 * the Android main thread. getView() is checked before each view call, because the view may be
 * gone by the time a response arrives. The methods share only mContext and can be called in any
 * order. Failure handling differs per method: some report failure to the view and show a toast,
 * while others drop failed responses silently.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.HomeInfoBean;
import com.brarofen.group.bean.TeacherInfoBean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.bean.search.PostListBean;
import com.brarofen.group.model.UserSpaceContract;
import com.brarofen.group.service.GroupService;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class UserSpacePresenter extends BaseMvpPresenter<UserSpaceContract.View>
        implements UserSpaceContract.Present {
    /**
     * Context given at construction; it is used for the network check, the loading dialog, string
     * resources and the version-name lookup.
     */
    Context mContext;

    public UserSpacePresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * A response counts as failed when it is null, its code is non-zero or its data is null. On
     * failure the view gets (false, null) and a toast that shows the server message, or a default
     * text when the message is empty.
     */
    @Override
    public void getHomeByUserId(int userId) {

        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getHomeByUserId("json", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeInfoBean>() {
                    @Override
                    public void onNext(HomeInfoBean homeInfoBean) {
                        super.onNext(homeInfoBean);

                        // The null test comes first, so the getCode() and getData() calls never
                        // run on a null response.
                        if (homeInfoBean == null || homeInfoBean.getCode() != 0 || homeInfoBean.getData() == null) {
                            if(getView() != null){
                                getView().getHomeByUserId(false,null);
                            }
                            if(getView() != null){
                                getView().toastMsg(homeInfoBean == null || TextUtils.isEmpty(homeInfoBean.getMessage())?"个人信息获取失败":homeInfoBean.getMessage());
                            }
                            return;
                        }
                        if(getView() != null){
                            getView().getHomeByUserId(true,homeInfoBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error takes the same failure path as a bad response, but it
                        // always uses the default toast text.
                        super.onError(e);

                        if(getView() != null){
                            getView().getHomeByUserId(false,null);
                        }
                        if(getView() != null){
                            getView().toastMsg("个人信息获取失败");
                        }
                    }
                });
    }

    /**
     * The user id is sent as a string, together with the local version name from
     * getLocalVersionName. Unlike the other requests, this one checks the error field rather than
     * code. A failed response is dropped and the view is never told.
     */
    public void getTeacherInfo(int otherUserId) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getItemUserInfo(otherUserId + "", "json", 2, "", getLocalVersionName(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherInfoBean>() {
                    @Override
                    public void onNext(TeacherInfoBean messageUserInfoBean) {
                        super.onNext(messageUserInfoBean);
                        if (messageUserInfoBean == null || messageUserInfoBean.getError() != 0 || messageUserInfoBean.getData() == null) {
                            return;
                        }
                        // Only the teacher flag, sid and online state of the data are passed on,
                        // and the first argument to the view is always true here.
                        int teacher = messageUserInfoBean.getData().getTeacher();
                        String sid = messageUserInfoBean.getData().getSid();
                        int online = messageUserInfoBean.getData().getOnline();
                        if (getView() != null) {
                            getView().getTeacherInfo(true, teacher, sid, online);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This toast goes straight through BaseToastUtils rather than through the
                        // view, so it shows even when the view has detached.
                        BaseToastUtils.getInstance().showToast("导师信息获取失败");
                    }
                });
    }

    /**
     * The method returns early with a toast when no network is available, so in that case no
     * dialog opens and no request is sent. followUser gets 1 to follow and 2 to unfollow.
     */
    @Override
    public void addAttentionOrCancel(boolean isAttention, int userId) {
        if (!NetworkUtil.isAvailable(mContext)) {
            BaseToastUtils.getInstance().showToast(mContext.getString(R.string.network_is_not_available));
            return;
        }
        // A blocking dialog opens before the request, and both onNext and onError close it, so it
        // cannot stay on screen after any outcome.
        CommonDialog.show(mContext, "",false,null);
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .followUser("json", userId, isAttention ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        CommonDialog.cancelDialog();
                        // On code zero the method shows a toast matching the action, notifies the
                        // view and posts a BaseEvenTagBean(5031) to the default EventBus for other
                        // subscribers. Any other code shows the server message, or a default text
                        // when the message is empty.
                        if (errorMsgV2Bean.getCode() == 0) {
                            if (isAttention) {
                                BaseToastUtils.getInstance().showToast("关注成功");
                            } else {
                                BaseToastUtils.getInstance().showToast("取消关注成功");
                            }
                            if (getView() != null) {
                                getView().addAttentionOrCancel(true, isAttention);
                            }
                            EventBus.getDefault().post(new BaseEvenTagBean(5031));
                        } else {

                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgV2Bean.getMessage())?"操作失败":errorMsgV2Bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    /**
     * Returns the app's versionName, or an empty string when the package is not found. Any other
     * exception, including a NullPointerException from a null PackageInfo, is rethrown to the
     * caller.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = PrivacyProxyCall.Proxy.getInstalledPackageInfo(ctx.getApplicationContext().getPackageManager(), ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (Exception e) {
            // the proxy does not declare NameNotFoundException, so only that one is handled here
            if (!(e instanceof PackageManager.NameNotFoundException)) {
                throw e;
            }
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Only a non-null response with code zero and non-null data reaches the view. Every other
     * response and every error is ignored without notice.
     */
    public  void getUserCenter(String uid) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getUserCenter(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<UserCenterBean>>() {
                    @Override
                    public void onNext(BaseBean<UserCenterBean> userCenterBeanBaseBean) {
                        super.onNext(userCenterBeanBaseBean);
                        if(userCenterBeanBaseBean != null && userCenterBeanBaseBean.code == 0 && userCenterBeanBaseBean.data != null && getView() != null){
                            getView().returnUserCenterInfo(userCenterBeanBaseBean.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The page number handed to the view comes from the response data, not from the pageNo
     * argument. The same silent-failure rule as getUserCenter applies.
     */
    public void getUserCenterPost(String uid,int pageNo) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getUserCenterPost(uid,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<PostListBean>>() {
                    @Override
                    public void onNext(BaseBean<PostListBean> userCenterBeanBaseBean) {
                        super.onNext(userCenterBeanBaseBean);
                        if(userCenterBeanBaseBean != null && userCenterBeanBaseBean.code == 0 && userCenterBeanBaseBean.data != null && getView() != null){
                            getView().returnUserCenterPostList(userCenterBeanBaseBean.data.getPostInfoBeans(),userCenterBeanBaseBean.data.getPageNo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
