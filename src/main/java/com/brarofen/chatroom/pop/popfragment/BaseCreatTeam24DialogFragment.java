/*
 * Shows a full-screen dialog for setting up a team: the player picks an area, an optional level, a
 * tag, up to three bounty gifts with a count, and writes a requirement text. onCreateView styles
 * the window, binds the views and listeners, then fills them from the PCPublishInfoBean and cid
 * passed in the arguments. The submit button takes one of two paths. When the game-live switch is
 * shown and on, it calls ChatRoomService.runGameLive and posts the result on EventBus. Otherwise
 * it builds a CreatTeamBean and hands it to the host's BaseCreatTeamBack. The pickers write the
 * chosen beans back into fields that the submit handler reads.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.PCPublishInfoBean;
import com.brarofen.chatroom.bean.PopupListBean;
import com.brarofen.chatroom.bean.socket.CreatTeamBean;
import com.brarofen.chatroom.bean.socket.RunGameLiveBean;
import com.brarofen.chatroom.pop.BaseDefaultGiftListPop;
import com.brarofen.chatroom.pop.BaseDefaultListPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment listens for clicks on its own rows, so every click goes through onClick and is told
 * apart by view id.
 */
public class BaseCreatTeam24DialogFragment extends DialogFragment implements View.OnClickListener {

    private Activity mContext;
    private View mView;
    private RelativeLayout rl_qufu;
    private TextView tv_qufu_title;
    private TextView tv_qufu;
    /**
     * -1 means no gift slot is selected; 0, 1 and 2 match the three fixed gift slots and index
     * into getGiftLists().
     */
    private int positionSelect = -1;  //当前选择的礼物位置
    private int selectGiftId = 0;  //点击的礼物ID
    private int selectGiftNum = 0;  // 选择的礼物数量
    /**
     * Read from the publish info; the price shown is scaled by fleetnum - 1, and it is computed
     * only when fleetnum is above 1.
     */
    private int fleetnum;           //乘车人数
    /**
     * With 1 the bounty gift and gift count rows are shown and a gift must be picked before
     * submit. With 0 they are hidden, view_five is shown, and the gift id and count sent to the
     * host are -1.
     */
    private int createMode = 0;
    private RelativeLayout rl_tags;  //标签
    private RelativeLayout rl_gift_num;
    private RelativeLayout rl_gift_one;
    private RelativeLayout rl_gift_two;
    private RelativeLayout rl_gift_three;
    /**
     * Area choices for the drop-down picker, rebuilt from getAreas() each time setData runs.
     */
    private List<PopupListBean> strQuFu = new ArrayList<>();
    private RelativeLayout rl_duanwei;
    /**
     * Level choices; filled only when the publish info has more than one level.
     */
    private List<PopupListBean> strDuanWei = new ArrayList<>();
    private TextView tv_gift_price; //礼物金额
    private TextView tv_gift_num; //数量
    private TextView tv_duanwei;
    private TextView tv_tag; //队伍标签
    /**
     * The current picks. Submit reads them and sends id 0 and an empty name for any that are still
     * null.
     */
    private PopupListBean selectQfBean;
    private PopupListBean selectLevelBean;
    private PopupListBean selectTagBean;
    private EditText et_xuanyan;
    private TextView tv_tital;
    private RelativeLayout rl_xuanshang_gift;
    /**
     * The gift entry for positionSelect, or null when nothing is picked; its nums list, unit and
     * diamond value drive the count picker and the price text.
     */
    private PCPublishInfoBean.DataBean.GiftListsBean mGiftListsBean;
    /**
     * The allowed counts of the selected gift, copied from mGiftListsBean.getNums() and handed to
     * the count picker.
     */
    private List<Integer> inGift = new ArrayList<>();
    private TextView tv_start_creat;
    private View view_one;
    private View view_two;
    private View view_three;
    private View view_four;
    private View view_five;
    /**
     * Host callback, set through setBaseCreatTeamBack; when it is null, the local submit path only
     * dismisses.
     */
    private BaseCreatTeamBack baseTeamListPopBack;
    private PCPublishInfoBean pcPublishInfoBean;
    private LinearLayout ll_content;
    private RelativeLayout rl_content;
    /**
     * Room id from the "cid" argument, default 0; only the game-live request sends it.
     */
    private int mCid;
    private Switch switch_button;
    private RelativeLayout rl_game_video;
    private Switch switch_button_game;
    private RelativeLayout rl_tuijian;
    private ImageView iv_gift_one;
    private ImageView iv_gift_one_select;
    private ImageView iv_gift_two;
    private ImageView iv_gift_two_select;
    private ImageView iv_gift_three;
    private ImageView iv_gift_three_select;

    /**
     * Applies immersive full-screen flags to the decor view every time the dialog starts, so the
     * status and navigation bars stay hidden after the dialog comes back to the front.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception while setting up, including missing arguments or publish info, dismisses
        // the dialog instead of crashing.
        try {
            // The title bar is removed only when arguments are present; without arguments, the
            // getArguments() lookups below throw and the catch dismisses.
            if (getArguments() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Consuming the insets stops the system from padding the content for the bars, so the
            // layout can run under them.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> insets.consumeSystemWindowInsets());
            // 设置沉浸式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));
            // Removing the decor padding together with MATCH_PARENT width and height makes the
            // window cover the whole screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Touching outside or pressing back cancels the dialog.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
            mView = inflater.inflate(com.brarofen.chatroom.R.layout.pop_creat_chat_room_24_team, container);
            window.setBackgroundDrawable((new ColorDrawable(ResUtil.getColor(com.brarofen.chatroom.R.color.room_transparent))));
            // mContext must be set before setData, which passes it to Glide to load the gift
            // icons.
            this.mContext = this.getActivity();
            // Order matters: views are found first, then listeners are attached, then setData
            // fills the views, which needs them bound.
            initPopView();
            initPopListener();
            // Expects the publish info under the "publishInfoBean" key and casts it.
            PCPublishInfoBean publishInfoBean = (PCPublishInfoBean) getArguments().get("publishInfoBean");
            mCid = getArguments().getInt("cid", 0);
            setData(publishInfoBean);
        } catch (Exception e) {
            this.dismiss();
        }
        return mView;
    }

    /**
     * Binds every view field from the inflated layout, then applies the createMode visibility
     * through setGiftView().
     */
    private void initPopView() {
        rl_content = mView.findViewById(com.brarofen.chatroom.R.id.rl_content);
        ll_content = mView.findViewById(com.brarofen.chatroom.R.id.ll_top_content);
        tv_tital = mView.findViewById(com.brarofen.chatroom.R.id.tv_tital);
        rl_qufu = mView.findViewById(com.brarofen.chatroom.R.id.rl_qufu);
        tv_qufu_title = mView.findViewById(com.brarofen.chatroom.R.id.tv_qufu_title);
        tv_qufu = mView.findViewById(com.brarofen.chatroom.R.id.tv_qufu);
        view_one = mView.findViewById(com.brarofen.chatroom.R.id.view_one);
        view_two = mView.findViewById(com.brarofen.chatroom.R.id.view_two);
        view_three = mView.findViewById(com.brarofen.chatroom.R.id.view_three);
        view_four = mView.findViewById(com.brarofen.chatroom.R.id.view_four);
        view_five = mView.findViewById(com.brarofen.chatroom.R.id.view_five);
        rl_duanwei = mView.findViewById(com.brarofen.chatroom.R.id.rl_duanwei);
        tv_duanwei = mView.findViewById(com.brarofen.chatroom.R.id.tv_duanwei);
        et_xuanyan = mView.findViewById(com.brarofen.chatroom.R.id.et_xuanyan);
        rl_xuanshang_gift = mView.findViewById(com.brarofen.chatroom.R.id.rl_xuanshang_gift);
        rl_gift_one = mView.findViewById(com.brarofen.chatroom.R.id.rl_gift_one);
        iv_gift_one = mView.findViewById(com.brarofen.chatroom.R.id.iv_gift_one);
        iv_gift_one_select = mView.findViewById(com.brarofen.chatroom.R.id.iv_gift_one_select);
        rl_gift_two = mView.findViewById(com.brarofen.chatroom.R.id.rl_gift_two);
        iv_gift_two = mView.findViewById(com.brarofen.chatroom.R.id.iv_gift_two);
        iv_gift_two_select = mView.findViewById(com.brarofen.chatroom.R.id.iv_gift_two_select);
        rl_gift_three = mView.findViewById(com.brarofen.chatroom.R.id.rl_gift_three);
        iv_gift_three = mView.findViewById(com.brarofen.chatroom.R.id.iv_gift_three);
        iv_gift_three_select = mView.findViewById(com.brarofen.chatroom.R.id.iv_gift_three_select);
        rl_gift_num = mView.findViewById(com.brarofen.chatroom.R.id.rl_gift_num);
        tv_gift_num = mView.findViewById(com.brarofen.chatroom.R.id.tv_gift_num);
        tv_gift_price = mView.findViewById(com.brarofen.chatroom.R.id.tv_gift_price);
        rl_tags = mView.findViewById(com.brarofen.chatroom.R.id.rl_tags);
        tv_tag = mView.findViewById(com.brarofen.chatroom.R.id.tv_tag);
        tv_start_creat = mView.findViewById(com.brarofen.chatroom.R.id.tv_start_creat);
        rl_tuijian = mView.findViewById(com.brarofen.chatroom.R.id.rl_tuijian);
        switch_button = mView.findViewById(com.brarofen.chatroom.R.id.switch_button);
        rl_game_video = mView.findViewById(com.brarofen.chatroom.R.id.rl_game_video);
        switch_button_game = mView.findViewById(com.brarofen.chatroom.R.id.switch_button_game);
        setGiftView();
    }

    /**
     * Fills the form from the publish info: it stores the bean, sets row visibility, rebuilds the
     * area, tag and gift-count lists, preselects the defaults and shows the starting price. It is
     * public, so it can run again after creation; selectQfBean, selectLevelBean and selectTagBean
     * are not reset, so a pick from an earlier call is kept whenever no entry matches the default
     * id.
     */
    public void setData(PCPublishInfoBean pcPublishInfoBean) {
        this.pcPublishInfoBean = pcPublishInfoBean;
        fleetnum = pcPublishInfoBean.getData().getFleetnum();
        // The recommend row is shown only when getNewrec() is 1 and the game-live row only when
        // getGame_live() is 1.
        if(pcPublishInfoBean != null && pcPublishInfoBean.getData() != null){
            rl_tuijian.setVisibility(pcPublishInfoBean.getData().getNewrec() == 1 ? View.VISIBLE : View.GONE);
            rl_game_video.setVisibility(pcPublishInfoBean.getData().getGame_live() == 1 ? View.VISIBLE : View.GONE);
        }else {
            rl_tuijian.setVisibility(View.GONE);
            rl_game_video.setVisibility(View.GONE);
        }

        strQuFu.clear();
        strTags.clear();
        inGift.clear();
        // The area row title falls back to "大区" when the server sends no area name.
        tv_qufu_title.setText(TextUtils.isEmpty(pcPublishInfoBean.getData().getArea_name()) ? "大区" : pcPublishInfoBean.getData().getArea_name());
        // 初始化队伍默认大区
        int areaid = pcPublishInfoBean.getData().getAreaid();
        // Each area becomes a picker entry. The entry whose id equals getAreaid() becomes the
        // default; if several match, the last one wins.
        for (int i = 0; i < pcPublishInfoBean.getData().getAreas().size(); i++) {
            strQuFu.add(new PopupListBean(pcPublishInfoBean.getData().getAreas().get(i).getId(),
                    pcPublishInfoBean.getData().getAreas().get(i).getValue()));
            if(pcPublishInfoBean.getData().getAreas().get(i).getId() == areaid){
                selectQfBean = new PopupListBean(pcPublishInfoBean.getData().getAreas().get(i).getId(),
                        pcPublishInfoBean.getData().getAreas().get(i).getValue());
            }
        }
        // With no match, the first area is the default. Example: ids 3, 7, 9 with areaid 7 select
        // 7; with areaid 5 they select 3.
        if(selectQfBean == null && pcPublishInfoBean.getData().getAreas().size() > 0){
            selectQfBean = new PopupListBean(pcPublishInfoBean.getData().getAreas().get(0).getId(),
                    pcPublishInfoBean.getData().getAreas().get(0).getValue());
        }
        if(selectQfBean != null){
            tv_qufu.setText(TextUtils.isEmpty(selectQfBean.getValue()) ? "" : selectQfBean.getValue());
            // The requirement text is prefilled from getDesc() only when an area could be chosen.
            et_xuanyan.setText(TextUtils.isEmpty(pcPublishInfoBean.getData().getDesc()) ? "" : pcPublishInfoBean.getData().getDesc());
        }


        // 初始化队伍默认段位
        if(pcPublishInfoBean.getData().getLevels() != null && pcPublishInfoBean.getData().getLevels().size() > 1){
            rl_duanwei.setVisibility(View.VISIBLE);
            view_two.setVisibility(View.VISIBLE);
            int levelid = pcPublishInfoBean.getData().getLevelid();
            for (int i = 0;i < pcPublishInfoBean.getData().getLevels().size(); i++){
                strDuanWei.add(new PopupListBean(pcPublishInfoBean.getData().getLevels().get(i).getId(),
                        pcPublishInfoBean.getData().getLevels().get(i).getValue()));
                if(pcPublishInfoBean.getData().getLevels().get(i).getId() == levelid){
                    selectLevelBean = new PopupListBean(pcPublishInfoBean.getData().getLevels().get(i).getId(),
                            pcPublishInfoBean.getData().getLevels().get(i).getValue());
                }
            }
            if(selectLevelBean == null && pcPublishInfoBean.getData().getLevels().size() > 0){
                selectLevelBean = new PopupListBean(pcPublishInfoBean.getData().getLevels().get(0).getId(),
                        pcPublishInfoBean.getData().getLevels().get(0).getValue());
            }
            if(selectLevelBean != null){
                tv_duanwei.setText(TextUtils.isEmpty(selectLevelBean.getValue()) ? "" : selectLevelBean.getValue());
            }
        }else {
            rl_duanwei.setVisibility(View.GONE);
            view_two.setVisibility(View.GONE);
        }


        // Gift selection is rebuilt from scratch: each of the first three gifts loads into its
        // slot, and the slot whose id equals getGiftid() becomes selected with getGiftnum() as its
        // count. Gifts past the third are not shown.
        positionSelect = -1;
        // 礼物列表
        if(pcPublishInfoBean.getData().getGiftLists().size() > 0){
            GlideTools.loadImageCenterCrop(mContext, pcPublishInfoBean.getData().getGiftLists().get(0).getIcon(), iv_gift_one, 0, R.color.base_transparent,
                    R.color.base_transparent, R.color.base_transparent);

            if(pcPublishInfoBean.getData().getGiftLists().get(0).getId() == pcPublishInfoBean.getData().getGiftid()){
                positionSelect = 0;
                iv_gift_one_select.setVisibility(View.VISIBLE);
                selectGiftId = pcPublishInfoBean.getData().getGiftLists().get(0).getId();
                selectGiftNum = pcPublishInfoBean.getData().getGiftnum();
            }
        }
        if(pcPublishInfoBean.getData().getGiftLists().size() > 1){
            GlideTools.loadImageCenterCrop(mContext, pcPublishInfoBean.getData().getGiftLists().get(1).getIcon(), iv_gift_two, 0, R.color.base_transparent,
                    R.color.base_transparent, R.color.base_transparent);
            if(pcPublishInfoBean.getData().getGiftLists().get(1).getId() == pcPublishInfoBean.getData().getGiftid()) {
                positionSelect = 1;
                iv_gift_two_select.setVisibility(View.VISIBLE);
                selectGiftId = pcPublishInfoBean.getData().getGiftLists().get(1).getId();
                selectGiftNum = pcPublishInfoBean.getData().getGiftnum();
            }
        }
        if(pcPublishInfoBean.getData().getGiftLists().size() > 2){
            GlideTools.loadImageCenterCrop(mContext, pcPublishInfoBean.getData().getGiftLists().get(2).getIcon(), iv_gift_three, 0, R.color.base_transparent,
                    R.color.base_transparent, R.color.base_transparent);
            if(pcPublishInfoBean.getData().getGiftLists().get(2).getId() == pcPublishInfoBean.getData().getGiftid()) {
                positionSelect = 2;
                iv_gift_three_select.setVisibility(View.VISIBLE);
                selectGiftId = pcPublishInfoBean.getData().getGiftLists().get(2).getId();
                selectGiftNum = pcPublishInfoBean.getData().getGiftnum();
            }
        }
        // Price is count × (fleetnum - 1) × diamond per gift. Example: count 3, fleetnum 5,
        // diamond 10 give 3 × 4 × 10 = 120, shown as "消耗120钻". With no preselected gift or
        // fleetnum 1 or less, the zero texts are shown instead.
        if(-1 != positionSelect && fleetnum > 1){
            mGiftListsBean = pcPublishInfoBean.getData().getGiftLists().get(positionSelect);
            tv_gift_num.setText(selectGiftNum  + pcPublishInfoBean.getData().getGiftLists().get(positionSelect).getUnit());
            tv_gift_price.setText("消耗" + selectGiftNum * (fleetnum -1) * mGiftListsBean.getDiamond() + "钻");
            // Copies the allowed counts so the count picker can offer them without a tap on a gift
            // first.
            for(int i = 0 ; i < mGiftListsBean.getNums().size(); i++){
                inGift.add(mGiftListsBean.getNums().get(i));
            }
        }else {
            tv_gift_num.setText("0朵");
            tv_gift_price.setText("消耗0钻");
        }

        // 标签
        if(pcPublishInfoBean.getData().getTags() != null && pcPublishInfoBean.getData().getTags().size() > 0){
            rl_tags.setVisibility(View.VISIBLE);
            view_four.setVisibility(View.VISIBLE);
            int tagid = pcPublishInfoBean.getData().getTagid();
            for(int i = 0; i < pcPublishInfoBean.getData().getTags().size(); i++){
                strTags.add(new PopupListBean(pcPublishInfoBean.getData().getTags().get(i).getId(),
                        pcPublishInfoBean.getData().getTags().get(i).getValue()));
                if(pcPublishInfoBean.getData().getTags().get(i).getId() == tagid) {
                    selectTagBean = new PopupListBean(pcPublishInfoBean.getData().getTags().get(i).getId(),
                            pcPublishInfoBean.getData().getTags().get(i).getValue());
                }
            }
            if(selectTagBean == null && pcPublishInfoBean.getData().getTags().size() > 0){
                selectTagBean = new PopupListBean(pcPublishInfoBean.getData().getTags().get(0).getId(),
                        pcPublishInfoBean.getData().getTags().get(0).getValue());
            }

            if(selectTagBean != null){
                tv_tag.setText(TextUtils.isEmpty(selectTagBean.getValue()) ? "" : selectTagBean.getValue());
            }
        } else {
            rl_tags.setVisibility(View.GONE);
            view_four.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bounty gift rows and their divider only when createMode is 1, and view_five only
     * when it is 0.
     */
    private void setGiftView(){
        rl_xuanshang_gift.setVisibility(createMode == 1 ? View.VISIBLE : View.GONE);
        rl_gift_num.setVisibility(createMode == 1 ? View.VISIBLE : View.GONE);
        view_three.setVisibility(createMode == 1 ? View.VISIBLE : View.GONE);
        view_five.setVisibility(createMode == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Tag choices for the picker, rebuilt by setData.
     */
    private List<PopupListBean> strTags = new ArrayList<>();
    /**
     * Only these views get click handling; the two switches get no listener and are read only when
     * submit is pressed.
     */
    private void initPopListener() {
        tv_tital.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        tv_start_creat.setOnClickListener(this);
        rl_qufu.setOnClickListener(this);
        rl_duanwei.setOnClickListener(this);
        rl_gift_one.setOnClickListener(this);
        rl_gift_two.setOnClickListener(this);
        rl_gift_three.setOnClickListener(this);
        rl_gift_num.setOnClickListener(this);
        rl_tags.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A finished or missing activity dismisses the dialog, and the click is still handled
        // below.
        if(mContext == null || mContext.isFinishing()) {
            this.dismiss();
        }

        // rl_content is the full-screen backdrop, so a tap on it closes the dialog. ll_content and
        // tv_tital are registered but match no branch, so taps on the panel are caught without
        // closing it.
        if(id == com.brarofen.chatroom.R.id.rl_content){
            dismiss();
        } else if (id == com.brarofen.chatroom.R.id.tv_start_creat) {
            // Submit does nothing without an area; the text and gift checks follow, each showing a
            // toast and stopping.
            if(selectQfBean == null){
                return;
            }
            if(TextUtils.isEmpty(et_xuanyan.getText().toString())){
                BaseToastUtils.getInstance().showToast("请输入队伍要求");
                return;
            }
            // A missing bounty gift blocks submit only when createMode is 1.
            if(mGiftListsBean == null || -1 == positionSelect){
                if(createMode == 1){
                    BaseToastUtils.getInstance().showToast("请先选择悬赏礼物");
                    return;
                }
            }

            // The game-live path runs only when the game-live row is visible and its switch is on;
            // it shows a loading dialog and sends cid, area id, tag id, a 0 and the trimmed text.
            if(rl_game_video != null && rl_game_video.getVisibility() == View.VISIBLE && switch_button_game != null && switch_button_game.isChecked()) {
                CommonDialog.show(mContext, "", false, null);
                ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
                service.runGameLive("json", mCid, selectQfBean == null ? 0 : selectQfBean.getId(), selectTagBean == null ? 0 : selectTagBean.getId(), 0,
                        et_xuanyan.getText().toString().trim())
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<RunGameLiveBean>() {
                            @Override
                            public void onNext(RunGameLiveBean bean) {
                                CommonDialog.cancelDialog();
                                // Success needs error 0 and non-null data. The result is then
                                // posted as an EvenTagBean with tag 5061 and the dialog closes.
                                // Otherwise the server's error_msg, or a default text, is shown
                                // and the dialog stays open.
                                if(bean != null && bean.getError() == 0 && bean.getData() != null){
                                    EvenTagBean evenTagBean = new EvenTagBean(5061);
                                    evenTagBean.setRunGameLiveBean(bean);
                                    EventBus.getDefault().post(evenTagBean);
                                    BaseCreatTeam24DialogFragment.this.dismiss();
                                }else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "房间创建失败" : bean.getError_msg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed request closes the loading dialog and shows the default
                                // failure text, leaving the form open for another try.
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("房间创建失败");
                            }
                        });
            } else {
                // The dialog is dismissed first; the fields stay readable, so the bean below is
                // still built from the current picks.
                dismiss();
                int tempId = mGiftListsBean == null ? -1 : mGiftListsBean.getId();
                // -1 marks "no gift". Even with a gift picked, the bean gets -1 for id and count
                // unless createMode is 1.
                int tempNum = mGiftListsBean == null ? -1 : selectGiftNum;
                if(baseTeamListPopBack != null){
                    CreatTeamBean creatTeamBean = new CreatTeamBean(et_xuanyan.getText().toString().trim(),
                            selectQfBean == null ? 0 : selectQfBean.getId(),
                            selectQfBean == null ? "" : selectQfBean.getValue(),
                            selectLevelBean == null ? 0 : selectLevelBean.getId(),
                            selectLevelBean == null ? "" : selectLevelBean.getValue(),
                            createMode == 1 ? tempId : -1,
                            createMode == 1 ? tempNum : -1,
                            createMode == 1 && mGiftListsBean != null ? mGiftListsBean.getIcon() : "",
                            selectTagBean == null ? 0 : selectTagBean.getId(),
                            selectTagBean == null ? "" : selectTagBean.getValue());
                    // Guidance is set, to 100 when the recommend switch is on and 0 when off, only
                    // when the recommend row was shown; otherwise it is left unset on the bean.
                    if(pcPublishInfoBean != null && pcPublishInfoBean.getData() != null && pcPublishInfoBean.getData().getNewrec() == 1){
                        creatTeamBean.setGuidance(switch_button.isChecked() ? 100 : 0);
                    }
                    baseTeamListPopBack.creatTeam(creatTeamBean);
                }
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_qufu){
            // Opens the area picker as type 1, with the current area marked and the drop-down
            // placed near the right edge of view_one (its width minus 111dp).
            if(strQuFu != null && strQuFu.size() != 0){
                BaseDefaultListPop listPop = new BaseDefaultListPop(mContext, strQuFu, new BaseDefaultListPop.OnItemSelectListener() {
                    @Override
                    public void setSelectBean(PopupListBean bean) {
                        // A pick is applied only while the area text is on screen, so a late
                        // callback after the dialog is gone leaves selectQfBean unchanged.
                        if (null != tv_qufu && tv_qufu.isShown() && bean != null) {
                            // 大区
                            selectQfBean = bean;
                            tv_qufu.setText(TextUtils.isEmpty(bean.getValue()) ? "" : bean.getValue());
                        }
                    }

                    @Override
                    public void showMoreEaraPop() {
                        // Hands the more-areas data to the host, which is expected to return the
                        // pick through selectQuFu.
                        baseTeamListPopBack.openDuanWeiPop(pcPublishInfoBean.getData().getMoreAreas());
                    }
                });
                listPop.setType(1);
                listPop.setPressStr(selectQfBean);
                listPop.showAsDropDown(view_one, view_one.getWidth() - DimensionUtil.dp2px(111f), 0);
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_duanwei){
            // The level picker uses type 2 and anchors on view_two, which is visible only when the
            // level row is.
            if(strDuanWei != null && strDuanWei.size() != 0){
                BaseDefaultListPop listPop = new BaseDefaultListPop(mContext, strDuanWei, new BaseDefaultListPop.OnItemSelectListener() {
                    @Override
                    public void setSelectBean(PopupListBean bean) {
                        if (null != tv_duanwei && tv_duanwei.isShown() && bean != null) {
                            selectLevelBean = bean;
                            tv_duanwei.setText(TextUtils.isEmpty(bean.getValue()) ? "" : bean.getValue());
                        }
                    }

                    @Override
                    public void showMoreEaraPop() {
                    }
                });
                listPop.setType(2);
                listPop.setPressStr(selectLevelBean);
                listPop.showAsDropDown(view_two, view_two.getWidth() - DimensionUtil.dp2px(111f), 0);
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_tags){
            // The tag picker uses type 3 and anchors on view_four.
            if(strTags != null && strTags.size() != 0){
                BaseDefaultListPop listPop = new BaseDefaultListPop(mContext, strTags, new BaseDefaultListPop.OnItemSelectListener() {
                    @Override
                    public void setSelectBean(PopupListBean bean) {
                        if (null != tv_tag && tv_tag.isShown() && bean != null) {
                            selectTagBean = bean;
                            tv_tag.setText(TextUtils.isEmpty(bean.getValue()) ? "" : bean.getValue());
                        }
                    }

                    @Override
                    public void showMoreEaraPop() {
                    }
                });
                listPop.setType(3);
                listPop.setPressStr(selectTagBean);
                listPop.showAsDropDown(view_four, view_four.getWidth() - DimensionUtil.dp2px(111f), 0);
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_gift_one){
            // Tapping the selected slot again clears the gift; tapping any other slot selects it.
            if(positionSelect != 0){
                clickGiftPosition(0);
            } else {
                clickGiftPosition(-1);
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_gift_two){
            if(positionSelect != 1){
                clickGiftPosition(1);
            } else {
                clickGiftPosition(-1);
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_gift_three){
            if(positionSelect != 2){
                clickGiftPosition(2);
            } else {
                clickGiftPosition(-1);
            }
        } else if(id == com.brarofen.chatroom.R.id.rl_gift_num){
            // The count picker needs a selected gift; otherwise a toast asks the user to pick one
            // first.
            if(mGiftListsBean == null || -1 == positionSelect) {
                BaseToastUtils.getInstance().showToast("请先选择悬赏礼物");
                return;
            }
            // The allowed counts are copied again from the current gift, so the picker always
            // offers the counts of the gift shown as selected.
            inGift.clear();
            for(int i = 0; i < mGiftListsBean.getNums().size(); i++){
                inGift.add(mGiftListsBean.getNums().get(i));
            }
            if(inGift.size() != 0){
                BaseDefaultGiftListPop giftListPop = new BaseDefaultGiftListPop(mContext, inGift,
                        new BaseDefaultGiftListPop.OnItemSelectListener() {
                            @Override
                            public void setSelectBean(int num) {
                                // A picked count replaces selectGiftNum and the count text; the
                                // price text is updated only when fleetnum is above 1, using the
                                // same formula as setData.
                                selectGiftNum = num;
                                tv_gift_num.setText(num +  mGiftListsBean.getUnit());
                                if(fleetnum > 1){
                                    tv_gift_price.setText("消耗" + num * (fleetnum -1) * mGiftListsBean.getDiamond() + "钻");
                                }
                            }
                        });
                // Gives the picker the unit, diamond price, current count and fleetnum.
                giftListPop.setInitData(mGiftListsBean.getUnit(),mGiftListsBean.getDiamond(),  selectGiftNum, fleetnum );
                // Centres the 185dp-wide picker under view_three: (width - 185dp) / 2 is its left
                // offset.
                giftListPop.showAsDropDown(view_three, (view_three.getWidth() - DimensionUtil.dp2px(185f)) / 2, 0);
            }
        }
    }

    /**
     * Makes the gift at position current, copies its allowed counts and resets the count to the
     * first of them. Example: counts 1, 5, 10 start at 1. It expects a non-empty counts list and a
     * gift list long enough for position.
     */
    private void setGiftView(int position){
        mGiftListsBean = pcPublishInfoBean.getData().getGiftLists().get(position);
        inGift.clear();
        for(int i = 0; i < mGiftListsBean.getNums().size(); i++){
            inGift.add(mGiftListsBean.getNums().get(i));
        }
        selectGiftNum = mGiftListsBean.getNums().get(0);
        tv_gift_num.setText(selectGiftNum  + mGiftListsBean.getUnit());
        if(fleetnum > 1){
            tv_gift_price.setText("消耗" + selectGiftNum * (fleetnum -1)* mGiftListsBean.getDiamond() + "钻");
        }
    }

    /**
     * Updates all three check marks in one pass, so at most one stays visible. Positions 0 to 2
     * select that gift through setGiftView(int). -1 clears the gift, the count and the counts
     * list, and shows the zero count and price texts.
     */
    private void clickGiftPosition(int position){
        if(position == 0) {
            selectGiftId = pcPublishInfoBean.getData().getGiftLists().get(0).getId();
            iv_gift_one_select.setVisibility(View.VISIBLE);
            positionSelect = 0;
            setGiftView(position);
        } else {
            iv_gift_one_select.setVisibility(View.GONE);
        }
        if(position == 1) {
            selectGiftId = pcPublishInfoBean.getData().getGiftLists().get(1).getId();
            iv_gift_two_select.setVisibility(View.VISIBLE);
            positionSelect = 1;
            setGiftView(position);
        } else {
            iv_gift_two_select.setVisibility(View.GONE);
        }
        if(position == 2) {
            selectGiftId = pcPublishInfoBean.getData().getGiftLists().get(2).getId();
            iv_gift_three_select.setVisibility(View.VISIBLE);
            positionSelect = 2;
            setGiftView(position);
        } else {
            iv_gift_three_select.setVisibility(View.GONE);
        }
        if(position == -1){
            mGiftListsBean = null;
            positionSelect = -1;
            selectGiftNum = 0;
            inGift.clear();
            tv_gift_num.setText("0朵");
            tv_gift_price.setText("消耗0钻");
        }
    }



    /**
     * Applies an area chosen in the host's more-areas picker. It updates the area text and the id
     * and value of the current selectQfBean, creating an empty bean first when there is none.
     */
    public void selectQuFu(PCPublishInfoBean.DataBean.MoreAreasBean.ListBean bean) {
        tv_qufu.setText(bean.getValue());
        if(selectQfBean == null){
            selectQfBean = new PopupListBean();
        }
        selectQfBean.setId(bean.getId());
        selectQfBean.setValue(bean.getValue());
    }



    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Must be called before submit for the local create path to reach the host.
     */
    public void setBaseCreatTeamBack(BaseCreatTeamBack baseTeamListPopBack) {
        this.baseTeamListPopBack = baseTeamListPopBack;
    }

    /**
     * Lets the host open the more-areas picker; the result comes back through selectQuFu. The
     * team built locally on start is handed to the host through creatTeam.
     */
    public interface BaseCreatTeamBack {
        /**
         * Called from the area picker with getMoreAreas() of the publish info.
         */
        void openDuanWeiPop(PCPublishInfoBean.DataBean.MoreAreasBean moreAreasBean);

        /**
         * Receives the team built from the current picks after the dialog has been dismissed.
         */
        void creatTeam(CreatTeamBean creatTeamBean);
    }
}
