/*
 * Drives the daily sign-in popup, which may be preceded by a returning-user reward popup.
 * gameUserReturn queries a returning-user endpoint chosen by platform and shows GameUserReturnPop
 * when there are rewards; otherwise, or after that popup closes, it calls showGameSign.
 * showGameSign stops auto calls already shown today, and getGameSignData fetches the sign list and
 * builds the popup through getGamePop. The static isLoadData flag blocks overlapping requests:
 * each request sets it, and both onNext and onError clear it before the next step starts another.
 * DissmissH5Inter is called when the flow stops at the daily check, at the auto filters or on a
 * request error, and when the sign popup closes.
 */
package com.brarofen.game.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.GameLyUserReturnBean;
import com.brarofen.chatroom.bean.GameUserReturnBean;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.DissmissH5Inter;
import com.brarofen.game.bean.GameSignListBean;
import com.brarofen.game.bean.GameSignListNewBean;
import com.brarofen.game.pop.GameLeyuanSignPop;
import com.brarofen.game.pop.GameUserReturnPop;
import com.brarofen.game.pop.GameWolfSignPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class GameSignManager {

    /**
     * Created eagerly; because the constructor is public, other instances can exist, and they
     * share the static isLoadData flag but not the popup reference.
     */
    private static GameSignManager gameSignManager = new GameSignManager();

    /**
     * Weak handle to the last sign popup shown, so a later call can check whether it is still on
     * screen and replace it, without keeping a discarded popup reachable.
     */
    private WeakReference<BasePopupWindow> weakReferenceGameWolfSignPop = null;
    /**
     * Static, so a pending request from any instance blocks gameUserReturn and getGameSignData
     * everywhere until its onNext or onError clears it.
     */
    private static boolean isLoadData;//网络请求标识

    public GameSignManager() {

    }

    public static GameSignManager getInstance() {
        if (gameSignManager == null) {
            gameSignManager = new GameSignManager();
        }
        return gameSignManager;
    }

    /**
     * 查询回归用户奖励，之后展示签到
     */
    public void gameUserReturn(Activity activity, boolean isAuto, DissmissH5Inter dissmissH5Inter) {
        // Auto calls on platform "24" stop here with nothing shown and without calling
        // DissmissH5Inter; manual calls on that platform go on.
        if (activity == null || activity.isFinishing() || isAuto && "24".equals(PlatformUtil.getPlatform())) {
            return;
        }
        // A request already in flight makes this call a no-op, again without calling
        // DissmissH5Inter.
        if (isLoadData) {
            return;
        }
        isLoadData = true;
        // Platform "124" uses the Ly endpoint and sign type 2; every other platform uses the wolf
        // endpoint and sign type 0.
        if ("124".equals(PlatformUtil.getPlatform())) {
            getLyUserReturn(activity, isAuto, dissmissH5Inter);
            return;
        }
        getWolfUserReturn(activity, isAuto, dissmissH5Inter);
    }


    private void getWolfUserReturn(Activity activity, boolean isAuto, DissmissH5Inter dissmissH5Inter) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .gameUserReturn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameUserReturnBean>() {
                    @Override
                    public void onNext(GameUserReturnBean gameUserReturnBean) {
                        super.onNext(gameUserReturnBean);
                        // Cleared before showGameSign runs, because getGameSignData returns
                        // without requesting while the flag is still set.
                        isLoadData = false;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Only a code 0 response whose data marks the user as returning shows the
                        // reward popup; any other outcome, a null body included, goes straight to
                        // the sign flow.
                        if (gameUserReturnBean != null && gameUserReturnBean.getCode() == 0
                                && gameUserReturnBean.getData() != null
                                && gameUserReturnBean.getData().isUserReturn()) {
                            showUserReturnPop(activity, isAuto, dissmissH5Inter, gameUserReturnBean.getData().getReturnRewards());
                        } else {
                            showGameSign(activity, isAuto, 0, dissmissH5Inter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadData = false;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        showGameSign(activity, isAuto, 0, dissmissH5Inter);
                    }
                });
    }

    private void getLyUserReturn(Activity activity, boolean isAuto, DissmissH5Inter dissmissH5Inter) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .gameLyUserReturn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameLyUserReturnBean>() {
                    @Override
                    public void onNext(GameLyUserReturnBean gameUserReturnBean) {
                        super.onNext(gameUserReturnBean);
                        isLoadData = false;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (gameUserReturnBean != null && gameUserReturnBean.getCode() == 0
                                && gameUserReturnBean.getData() != null && gameUserReturnBean.getData().getList().size() > 0) {
                            // Copies each Ly reward into the GameRewardBean shape that
                            // GameUserReturnPop takes: propId to id, goodsType to type, the prop
                            // type, name to title, amount to intro, plus icon and desc.
                            List<GameUserReturnBean.GameRewardBean> list = new ArrayList<>();
                            for (int i = 0; i < gameUserReturnBean.getData().getList().size(); i++) {
                                GameUserReturnBean.GameRewardBean gameRewardBean = new GameUserReturnBean.GameRewardBean();
                                gameRewardBean.setId(gameUserReturnBean.getData().getList().get(i).getPropId());
                                gameRewardBean.setType(gameUserReturnBean.getData().getList().get(i).getGoodsType());
                                gameRewardBean.setPropType(gameUserReturnBean.getData().getList().get(i).getdDPropType());
                                gameRewardBean.setTitle(gameUserReturnBean.getData().getList().get(i).getName());
                                gameRewardBean.setIntro(gameUserReturnBean.getData().getList().get(i).getAmount());
                                gameRewardBean.setIcon(gameUserReturnBean.getData().getList().get(i).getIcon());
                                gameRewardBean.setDesc(gameUserReturnBean.getData().getList().get(i).getDesc());
                                list.add(gameRewardBean);
                            }
                            showUserReturnPop(activity, isAuto, dissmissH5Inter, list);
                        } else {
                            showGameSign(activity, isAuto, 2, dissmissH5Inter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadData = false;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // A failed query still goes on to the sign flow with type 2, so a network
                        // error only skips the reward popup.
                        showGameSign(activity, isAuto, 2, dissmissH5Inter);
                    }
                });
    }

    private void showUserReturnPop(Activity activity, boolean isAuto, DissmissH5Inter dissmissH5Inter, List<GameUserReturnBean.GameRewardBean> list) {
        GameUserReturnPop gameUserReturnPop = new GameUserReturnPop(activity, list);
        // The sign flow starts from this dismiss listener, so the sign popup can only appear after
        // the reward popup closes.
        gameUserReturnPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Recomputes the sign type from the platform, giving the same 2 or 0 that the Ly
                // and wolf paths pass directly.
                int gameType = "124".equals(PlatformUtil.getPlatform()) ? 2 : 0;

                showGameSign(activity, isAuto, gameType, dissmissH5Inter);
                // Posts a "gameRefreshBalance" message on EventBus after the reward popup closes.
                BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                baseEvenTagBean.setMessageStr("gameRefreshBalance");
                EventBus.getDefault().post(baseEvenTagBean);
            }
        });
        gameUserReturnPop.showPopupWindow();  //显示弹框
    }

    /**
     * Entry point for the sign popup alone; manual calls (isAuto false) skip the daily check,
     * while auto calls consult it first.
     */
    public void showGameSign(Activity activity, boolean isAuto, int gameType, DissmissH5Inter dissmissH5Inter) {
        if (activity != null && !activity.isFinishing()) {

            // Today's date as an eight-digit yyyyMMdd string in Beijing time; it is used for the
            // daily check and stored after a popup is shown.
            String timeStr = TimeUtil.getBeijingNowTime("yyyyMMdd");
            if (isAuto) {
                // The daily check is skipped while the previous sign popup is still showing, so an
                // auto call then replaces that popup with a fresh one instead of stopping.
                if (weakReferenceGameWolfSignPop == null || weakReferenceGameWolfSignPop.get() == null
                        || !weakReferenceGameWolfSignPop.get().isShowing()) {//未展示时才检查当天记录
                    String key = "game_sign_time";//可以先判断是否已经签到过了。
                    String timeStrTemp = MmkvDataUtils.getInstance().readString(key);
                    // A stored date equal to today means the popup was already shown today, so the
                    // caller is released through dissmissH5Inter and no request is made.
                    if (!TextUtils.isEmpty(timeStrTemp) && timeStrTemp.equals(timeStr)) {
                        if (dissmissH5Inter != null) {
                            dissmissH5Inter.dissmiss();
                        }
                        return;
                    }
                }
            }
            getGameSignData(activity, isAuto, gameType, timeStr, dissmissH5Inter);
        }
    }

    private void getGameSignData(Activity activity, boolean isAuto, int gameType, String timeStr, DissmissH5Inter dissmissH5Inter) {
        // Overlapping calls return silently without calling dissmissH5Inter; onNext and onError
        // clear the flag.
        if (isLoadData) {
            return;
        }
        isLoadData = true;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameSignInfo2(gameType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSignListNewBean>() {
                    @Override
                    public void onNext(GameSignListNewBean gameSignListBean) {
                        super.onNext(gameSignListBean);
                        isLoadData = false;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // flag ends as 1 only for code 0 with non-null data and list. The auto
                        // filters below return early instead of changing it, so flag 1 is the only
                        // path that shows the popup and stores the date.
                        int flag = 0;//不为1则有异常
                        if (gameSignListBean.getCode() == 0) {
                            flag = 1;
                        }
                        if (flag == 1) {
                            if (gameSignListBean.getData() != null &&
                                    gameSignListBean.getData().getList() != null) {

                                // For sign type 2, an auto call obeys the server's popup flag and
                                // ends when that flag is false.
                                if (2 == gameType && isAuto && !gameSignListBean.getData().isPopup()) {//无需弹出
                                    if (dissmissH5Inter != null) {
                                        dissmissH5Inter.dissmiss();
                                    }
                                    return;
                                }

                                // An auto call goes on only if at least one entry has status 2;
                                // when no entry does, the call ends here and releases the caller.
                                if (isAuto) {//检查是否有可签到的项
                                    int flagTemp = 0;
                                    for (int i = 0; i < gameSignListBean.getData().getList().size(); i++) {
                                        if (2 == gameSignListBean.getData().getList().get(i).getStatus()) {
                                            flagTemp = 1;
                                            break;
                                        }
                                    }
                                    if (flagTemp == 0) {//为0代表没有可以签到的数据
                                        if (dissmissH5Inter != null) {
                                            dissmissH5Inter.dissmiss();
                                        }
                                        return;
                                    }
                                }
                            } else {
                                // Missing data or list counts as a failure. Only manual calls
                                // release the caller and show the server message or the default
                                // failure text; auto calls end silently.
                                flag = 0;
                                if (!isAuto) {

                                    if (dissmissH5Inter != null) {
                                        dissmissH5Inter.dissmiss();
                                    }

                                    String data = "获取签到信息失败";
                                    if (!TextUtils.isEmpty(gameSignListBean.getMessage())) {
                                        data = gameSignListBean.getMessage();
                                    }
                                    BaseToastUtils.getInstance().showToast(data);
                                }
                            }
                        } else {
                            // A non-zero code is handled like missing data: manual calls get the
                            // dismiss callback and a toast, and auto calls get neither.
                            if (!isAuto) {

                                if (dissmissH5Inter != null) {
                                    dissmissH5Inter.dissmiss();
                                }

                                String data = "获取签到信息失败";
                                if (!TextUtils.isEmpty(gameSignListBean.getMessage())) {
                                    data = gameSignListBean.getMessage();
                                }
                                BaseToastUtils.getInstance().showToast(data);
                            }
                        }
                        if (flag == 1) {
                            try {
                                // Closes the popup from an earlier call before showing the new
                                // one, so this instance tracks one sign popup at a time; errors
                                // while dismissing are ignored.
                                if (weakReferenceGameWolfSignPop != null && weakReferenceGameWolfSignPop.get() != null
                                        && weakReferenceGameWolfSignPop.get().isShowing()) {
                                    weakReferenceGameWolfSignPop.get().dismiss();
                                }
                            } catch (Exception e) {
                            }

                            // getGamePop uses the list for the native popups and h5_url only for
                            // the web popup variant.
                            BasePopupWindow basePopupWindow = getGamePop(activity, gameType,
                                    gameSignListBean.getData().getList(), gameSignListBean.getData().getH5_url());
                            basePopupWindow.showPopupWindow();
                            addReport("open");
                            // Reports "close" and releases the caller whenever this popup goes
                            // away, including when a later call dismisses it above.
                            basePopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    addReport("close");
                                    if (dissmissH5Inter != null) {
                                        dissmissH5Inter.dissmiss();
                                    }
                                }
                            });
                            weakReferenceGameWolfSignPop = new WeakReference<>(basePopupWindow);
                            // Stores today's date, for manual calls too, so later auto calls on
                            // the same day stop at the daily check in showGameSign.
                            MmkvDataUtils.getInstance().writeString("game_sign_time", timeStr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error the caller is always released; the toast appears only
                        // for manual calls.
                        isLoadData = false;
                        if (!isAuto) {
                            BaseToastUtils.getInstance().showToast("获取签到信息失败");
                        }

                        if (dissmissH5Inter != null) {
                            dissmissH5Inter.dissmiss();
                        }
                    }
                });
    }

    private BasePopupWindow getGamePop(Context context, int gameType,
                                       List<GameSignListBean.DataBean> data, String h5Url) {
        // Sign type 2 gets GameLeyuanSignPop. Other types get the web popup loading h5Url when
        // PlatformUtil.isUseNewWolfUiUMenCode() is true, and GameWolfSignPop otherwise.
        if (2 == gameType) {
            return new GameLeyuanSignPop(context, data, null);
        } else {
            BasePopupWindow baseCommonH5Pop;
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                baseCommonH5Pop = new BaseCommonH5Pop(context, h5Url, h5OtherOperateBean);
                return baseCommonH5Pop;
            } else {
                return new GameWolfSignPop(context, data, null);
            }
        }
    }

    public void addReport(String action) {
        // Sends a "sign_in" event whose map holds one entry, action, which the callers above set
        // to "open" or "close"; nothing is sent when reporting is off.
        if (ReportUtils.isAppCanReport()) {
            HashMap<String, String> maps = null;
            try {
                maps = new HashMap<>();
                maps.put("action", action);
                ReportEvenUtils.reportEven("sign_in", maps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 面板成功签到的回调
     */
    public interface OnGameSignSuccess {
        void onGameSignSuccess(int gameType);
    }

}
