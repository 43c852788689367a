/*
 * Runs a full-screen matching transition: a reveal animation expands from a circle whose position
 * and size come from intent extras, then a ripple starts and a match request is sent for navid.
 * The server's answer either opens a chat room, starts a game join, or plays the reveal in reverse
 * and closes the page. isThePageOperable is set true only once the expand animation ends, and
 * canThePageContinue consumes it, so only the first of cancel, back, response or error gets to
 * act. Animation progress and page show/close are posted on EventBus, and bus messages about
 * entering a game or room close the page.
 */
package com.brarofen.yuewan.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.GameRoomBean;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.pop.BaseGameSureTextPop;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MatchResultBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.view.LinearGradientView;
import com.brarofen.yuewan.view.MatchRippleBackground;
import com.brarofen.yuewan.view.RevealAnimationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransMatchActivity extends BaseAppActivity {

    private MatchRippleBackground rbgVoice;
    private CircleImageView rivHeaderSelf;
    private TextView tv_game_name;
    private TextView tv_match_cancel;
    /**
     * Read from the intent in initExtra; centerY, viewRadius and heightRipple are handed to
     * mClipAnimationLayout.setData before the first animation starts.
     */
    private int navid;
    private String tital;
    private int centerY;
    private int viewRadius;
    private String headerPath;
    private int heightRipple;
    private RevealAnimationLayout mClipAnimationLayout;
    private LinearGradientView lgView;
    private int matchEnterType = -1;

    /**
     * Flips to true only when the Circle animation ends; canThePageContinue and every closing path
     * set it back to false.
     */
    private boolean isThePageOperable= false;//当前页面是否可以操作，
    /**
     * Set by finishActivityWithoutAnimation and onDestroy so that late animation callbacks become
     * no-ops.
     */
    private boolean isHasFinishActivity= false;//是否已经执行了关闭页面的操作

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.trans_match_activity;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Absent extras fall back to 0 for the ints and null for the strings; matchEnterType falls
        // back to -1.
        navid = getIntent().getIntExtra("navid", 0);
        tital = getIntent().getStringExtra("tital");
        centerY = getIntent().getIntExtra("centerY", 0);
        viewRadius = getIntent().getIntExtra("viewRadius", 0);
        headerPath = getIntent().getStringExtra("headerPath");
        heightRipple = getIntent().getIntExtra("heightRipple", 0);
        matchEnterType = getIntent().getIntExtra("matchEnterType", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rbgVoice = findViewById(R.id.rbg_voice);
        rivHeaderSelf = findViewById(R.id.riv_header_self);
        tv_game_name = findViewById(R.id.tv_game_name);
        tv_match_cancel = findViewById(R.id.tv_match_cancel);
        this.mClipAnimationLayout = findViewById(R.id.animat_layout);
        lgView = findViewById(R.id.lg_view);
        String color1 = getIntent().getStringExtra("color1");
        // When color1 is empty the ripple keeps its own default color.
        if (!TextUtils.isEmpty(color1)) {
            rbgVoice.changeColor(color1);
        }
        String color2 = getIntent().getStringExtra("color2");
        String color3 = getIntent().getStringExtra("color3");

        // The gradient changes only when both colors are present, and color3 is passed before
        // color2.
        if (!TextUtils.isEmpty(color3) && !TextUtils.isEmpty(color2)) {
            lgView.setColors(color3, color2);
        }

        // Must run before initData starts the Circle animation, which reads this geometry.
        mClipAnimationLayout.setData(centerY, viewRadius, heightRipple);

        if (!TextUtils.isEmpty(tital)) {
            // For example, a tital of "狼人杀" shows "狼人杀匹配中…"; with no tital the layout's own text
            // stays.
            tv_game_name.setText(tital + "匹配中…");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mClipAnimationLayout.setOnViewScaleListener(new RevealAnimationLayout.OnViewScaleListener() {
            @Override
            public void onAnimationEnd(RevealAnimationLayout.AnimaType animaType) {
                if (isDestroyed()||isHasFinishActivity){
                    return;
                }
                // BackCircle ending means the reverse animation is done, so the page closes with
                // no window transition.
                if(animaType == RevealAnimationLayout.AnimaType.BackCircle) {
                    finishActivityWithoutAnimation();
                }else if(animaType == RevealAnimationLayout.AnimaType.Circle){
                    // Made operable before the request is sent, so that its response can pass
                    // canThePageContinue.
                    isThePageOperable = true;
                    //通知主页，过度页已展示完毕
                    EventBus.getDefault().post(new EvenTagBean(5048));
                    rbgVoice.startRippleAnimation();
                    performMatchingOperation();
                }
            }

            @Override
            public void onAnimationProgress(int i) {
                if (isDestroyed()||isHasFinishActivity){
                    return;
                }
                // Each progress value from the layout is forwarded on the bus as it arrives.
                EvenTagBean evenTagBean = new EvenTagBean(5045);
                evenTagBean.setValue(i);
                EventBus.getDefault().post(evenTagBean);
            }
        });

        tv_match_cancel.setOnClickListener(view ->{
            // Because canThePageContinue clears the flag, repeated taps start at most one reverse
            // animation.
            if (canThePageContinue()) {
                executeAnimationToFinishActivity();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        GlideTools.loadImageCenterCrop(this, headerPath, rivHeaderSelf, 1, -1);
        // The end of this Circle animation is what starts the ripple and the match request.
        mClipAnimationLayout.startAnimal(RevealAnimationLayout.AnimaType.Circle);
    }

    /**
     * Hold values from the latest match response; cid stays "-1" until a response carrying data
     * arrives.
     */
    private String cid="-1";
    private String gameType = "0";

    //用于进行匹配操作
    private void performMatchingOperation() {
        //发起匹配
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .getMatch(navid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchResultBean>(){

                    @Override
                    public void onNext(MatchResultBean resultBean) {
                        super.onNext(resultBean);
                        // Type 1 opens the chat room right away; if the router service is null the
                        // page still closes.
                        if (resultBean != null && resultBean.error == 0 && resultBean.data != null
                                && resultBean.data.type==1) {//回到房间
                            //直接进入房间
                            if(canThePageContinue()) {
                                cid = resultBean.data.cid;
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(resultBean.data.typeid, resultBean.data.channel_name, 0, true);
                                    joinInRoomBean.setEntrance_type(3);
                                    ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(TransMatchActivity.this, null, GsonUtil.toJson(joinInRoomBean));
                                }
                                finishActivityWithoutAnimation();
                            }
                        }else if (resultBean != null && resultBean.error == 0 && resultBean.data != null
                                && resultBean.data.type == 3){//游戏的消息
                            // Type 3 does not call canThePageContinue, so the page stays operable
                            // while the game join runs, and the enterGameSuccess or enterGameError
                            // bus messages decide how it closes.
                            gameType = resultBean.data.game_type;
                            addGameInformation(resultBean.data.cid, resultBean.data.channel_name, resultBean.data.typeid, gameType);
                        }else {
                            //关闭界面
                            if (canThePageContinue()) {
                                // Any other outcome lands here: a nonzero error, null data, or a
                                // type other than 1 or 3. cid is still recorded when data is
                                // present, then the page animates closed.
                                if (resultBean != null && resultBean.error == 0 && resultBean.data != null) {
                                    cid = resultBean.data.cid;
                                }
                                executeAnimationToFinishActivity();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also animates the page closed, but only if nothing else
                        // has acted first.
                        super.onError(e);
                        if (canThePageContinue()) {
                            executeAnimationToFinishActivity();
                        }
                    }
                });
    }

    /**
     * 去加入游戏
     */
    private void addGameInformation(String gameCid, String channelName, int typeid, String gameType){
        // Stays 0 when gameType is not a number, so for example "abc" or null yields game type 0.
        int gameTypeInt = 0;
        try {
            gameTypeInt = Integer.parseInt(gameType);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (ARouterUtil.navigationChatRoomService() != null) {
            // Picks one of two entry paths, both tagged with enter source "match" and entrance
            // type 3. The newer joinGame path takes room info as JSON. The other builds a
            // JoinCocosRoomBean carrying the game cid and passes it to onGameInfoCheck.
            if(AppUtil.isNewJoinGame()){
                ARouterUtil.navigationChatRoomService().joinGame(this, JoinGameBean.configGameEntryParamsByGameId(gameTypeInt)
                        .roomInfoJsonStr(GsonUtil.toJson(new JoinInRoomBean(typeid, channelName, 0, true)))
                        .enterSource("match")
                        .entranceType(3));
            }else {
                JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(-1, -1, gameTypeInt, -1, "");
                joinCocosRoomBean.setCidStr(gameCid);
                joinCocosRoomBean.setEnterSource("match");
                joinCocosRoomBean.setEntrance_type(3);
                ARouterUtil.navigationChatRoomService().onGameInfoCheck(this, GsonUtil.toJson(joinCocosRoomBean),
                        GsonUtil.toJson(new JoinInRoomBean(typeid, channelName, 0, true)), -1, true);
            }
        }
    }


    /**
     * 依次询问是否回到未结束的游戏或房间，列表为空时关闭界面
     */
    private void dealCanJoinGameRoomData(List<GameRoomBean> gameRoomBeans) {
        //如果集合为空
        if (gameRoomBeans == null || gameRoomBeans.isEmpty()) {
            // An empty or null list ends the prompt chain by animating the page closed.
            executeAnimationToFinishActivity();
            return;
        }
        //有数据
        GameRoomBean dataBean = gameRoomBeans.remove(0);
        //如果数据为空，进行下一次循环调用
        if (dataBean == null) {
            // Null entries are skipped without showing a dialog.
            dealCanJoinGameRoomData(gameRoomBeans);
            return;
        }
        BaseGameSureTextPop dialog = new BaseGameSureTextPop(this, true, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // A game_position of 1 leaves the current chat room and re-enters the game. A
                // game_position of 2 opens the chat room. Any other value only closes the page.
                if (dataBean.getGame_position() == 1) {
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().exitChatRoom();
                        if (AppUtil.isNewJoinGame()) {
                            ARouterUtil.navigationChatRoomService().joinGame(null, JoinGameBean.configGameEntryParams(dataBean.getFid(), dataBean.getCid(),
                                    dataBean.getType()).isCheckRunGame(false).isU3d(dataBean.is_u3d));
                        } else {
                            JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(dataBean.getFid(), dataBean.getCid(),
                                    dataBean.getType(), dataBean.getType_icon());
                            joinCocosRoomBean.setIs_u3d(dataBean.is_u3d);
                            ARouterUtil.navigationChatRoomService().routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinCocosRoomBean));
                        }
                    }
                } else if (dataBean.getGame_position() == 2) {
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true);
                        joinInRoomBean.setEntrance_type(3);
                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(TransMatchActivity.this, null, GsonUtil.toJson(joinInRoomBean));
                    }
                }
                // Runs for every position once the user confirms.
                finishActivityWithoutAnimation();
            }

            @Override
            public void clickNo() {
                dealCanJoinGameRoomData(gameRoomBeans);
            }
        });
        // An empty title falls back to a default prompt; "否" maps to clickNo and "是" to clickSure.
        dialog.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        dialog.showPopupWindow();
    }

    /**
     * 当前界面是否可以继续执行操作。与 {@link #isHasFinishActivity} 变量有区别，是否已经执行了关闭页面操作
     * isHasFinishActivity 值代表否已经执行了关闭页面操作，但是页面还在执行动画中，所以值不一定代表此页面是否会继续操作
     *
     * 之后，置当前界面为不可操作
     * @return
     *         true，界面可以继续执行
     *         false，界面不可执行
     */
    private boolean canThePageContinue(){
        // Returns true at most once per operable period, because a true result also clears the
        // flag. A destroyed activity always returns false.
        if(this.isDestroyed()||!isThePageOperable){
            return false;
        }
        isThePageOperable = false;
        return true;
    }

    /**
     * 关闭当前的界面
     */
    public void finishActivityWithoutAnimation() {
        // Flags are set before finish so that animation callbacks arriving during teardown are
        // ignored.
        this.isThePageOperable = false;
        this.isHasFinishActivity = true;
        //通知主页，过度页已经结束
        EventBus.getDefault().post(new EvenTagBean(5048));
        this.finish();
        // Zero resources suppress the activity exit animation; the reveal layout has already done
        // the visual transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 执行动画，去关闭当前的界面
     * 1、置界面不可点击，
     * 2、若匹配操作的波纹在动画，则停止动画，由RevealAnimationLayout来控制界面的关闭
     */
    public void executeAnimationToFinishActivity(){
        //1、置界面不可点击
        this.isThePageOperable = false;
        //2、如果动画正在执行，则关闭当前波纹
        if(rbgVoice!=null&&rbgVoice.isRippleAnimationRunning()){
            rbgVoice.stopRippleAnimation();
        }
        //3、执行动画，由RevealAnimationLayout来控制界面的关闭
        mClipAnimationLayout.startAnimal(RevealAnimationLayout.AnimaType.BackCircle);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses are ignored while the page is not operable;
        // otherwise they play the reverse animation.
        if (canThePageContinue()) {
            executeAnimationToFinishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvenTagBean event) {
        // Events are matched by the suffix of their message string, so any prefix is accepted.
        if (event == null || TextUtils.isEmpty(event.getMessageStr())) {
            return;
        }
        // Success messages close the page at once without checking or consuming the operable flag.
        if (event.getMessageStr().endsWith("enterGameSuccess")) {
            this.finishActivityWithoutAnimation();
        }
        else if (event.getMessageStr().endsWith("enterRoomSuccess")) {
            this.finishActivityWithoutAnimation();
        }
        else if(event.getMessageStr().endsWith("enterGameError")){
            // A failed game entry goes through the same gate as cancel, then animates closed.
            if (canThePageContinue()) {
                executeAnimationToFinishActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only if registered, mirroring the guard in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared here too, so animation listeners that fire after destruction do nothing.
        this.isThePageOperable = false;//禁用当前界面
        this.isHasFinishActivity = true;//标志位，界面已被销毁。
    }
}
