/*
 * Shows a centered popup for setting up a game room, fills it from a server-provided creation
 * bean, and submits the chosen settings to the chat-room service. The constructor runs initViews,
 * initListener and initData in that order, because binding data and registering listeners both
 * need the views found first. Three click handlers open anchored dropdowns that share selectList
 * and write back into roomCurrentType, currentCostType and currentCostPay, while the background
 * grid writes currentImgBgId. clickCreatButton reads those fields, builds the request bean and
 * hands it to buildGameRoom. buildGameRoom routes the server reply to the BaseCreatGameBack
 * callback.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.BuildTypeUndercoverInfo;
import com.brarofen.chatroom.bean.CurrencyData;
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;
import com.brarofen.chatroom.bean.GameUndercoverBuildBean;
import com.brarofen.chatroom.bean.GameWhosUndercoverCreateBean;
import com.brarofen.chatroom.bean.ImageAttachmentUndercover;
import com.brarofen.chatroom.bean.LimitsUndercover;
import com.brarofen.chatroom.bean.RewardInfoUndercover;
import com.brarofen.chatroom.bean.RewardInfoUndercoverBuild;
import com.brarofen.chatroom.bean.RoomInfoUndercover;
import com.brarofen.chatroom.bean.RoomInfoUndercoverBuild;
import com.brarofen.chatroom.bean.RoomTypeUndercover;
import com.brarofen.chatroom.inter.BaseCreatGameBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements View.OnClickListener itself, so one onClick dispatches by view id for every control
 * registered in initListener.
 */
public class BaseLeyuanGameCreatPop extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private GameWhosUndercoverCreateBean gameCreatBean;
    private String userNickName;
    private BaseCreatGameBack baseCreatGameBack;
    /**
     * Cost currency id: 1 for diamonds and 2 for gold coins, matching the options built in
     * onClick. It stays 0 when the bean carries no reward info.
     */
    private int currentCostType;
    /**
     * Chosen reward amount. It is set only from an entry of diamondLimits or coinLimits, or from
     * the parsed text of such an entry, and is otherwise 0.
     */
    private int currentCostPay;
    private CheckBox cbNotifyCaptain;
    private RelativeLayout rlNotifyCaptain;
    private TextView tv_sure;
    private View ivClose;
    private ImageView ivGameType,ivRoomRewardType,ivRoomRewardRange;
    private EditText et_name;
    private TextView tvRoomReward,tvTital,tvRoomRewardType,tvRoomRewardRange,tvGameTypeDes,tvGoldCoinNum;
    private RelativeLayout rlRoomRewardType,rlRoomRewardRange,rlGameType;
    /**
     * Seeded from roomInfo and toggled by the notify row. It is sent to the server only when
     * selfTabTypeId is 2.
     */
    private boolean pushTeacher;
    private RecyclerView rvSelectBg;
    /**
     * Tab type id of the room being created. The value 2 reveals the reward and notify rows and
     * enables the luxury-room settings. The id is also matched against each build type's typeId
     * and sent as the request's type.
     */
    private final int selfTabTypeId;
    /**
     * Allowed reward amounts per currency, read from the reward limits in initData only for tab 2.
     * They stay null otherwise, and the reward-range dropdown then opens nothing.
     */
    private List<Integer> diamondLimits,coinLimits;
    private CommonAdapter mAdapter;
    /**
     * Index into the build type list. initData reassigns it, and clickCreatButton treats a
     * negative value as no match.
     */
    private int curentPosition = 0;
    private int gameType;
    private boolean isFromLeyuanHome = false;
    /**
     * Starts as roomInfo's roomType and changes only through the type dropdown.
     */
    private int roomCurrentType;//房间类型
    /**
     * Background images of the matched build type, bound to the grid adapter. initData clears and
     * refills this list in place before the adapter is built.
     */
    private List<ImageAttachmentUndercover> list = new ArrayList<>();
    /**
     * Id of the selected background image, -1 until initRecyclerView picks one. It is sent as the
     * room background.
     */
    private int currentImgBgId = -1;
    /**
     * Scratch list reused by all three dropdowns. Each click handler clears and refills it, and
     * the selection callbacks index into it, so it must not change while a dropdown is open.
     */
    private List<CurrencyData> selectList = new ArrayList<>();
    /**
     * Passed unchanged into the build request.
     */
    private final int cid;

    /**
     * The BasePopupWindow super constructor runs first. Popup gravity and the dimmed background
     * are then set before the three init steps.
     */
    public BaseLeyuanGameCreatPop(Context context, GameWhosUndercoverCreateBean gameCreatBean,int selfTabTypeId, int cid,boolean isFromLeyuanHome, BaseCreatGameBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        this.selfTabTypeId = selfTabTypeId;
        this.isFromLeyuanHome = isFromLeyuanHome;
        this.cid = cid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        // The stored user id, as text, is used when no nickname is saved.
        userNickName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) + "";
        }
        tvTital = findViewById(com.brarofen.chatroom.R.id.tv_tital);
        et_name = findViewById(com.brarofen.chatroom.R.id.et_name);
        tvRoomReward = findViewById(com.brarofen.chatroom.R.id.tv_room_reward);
        rlRoomRewardType = findViewById(com.brarofen.chatroom.R.id.rl_room_reward_type);
        tvRoomRewardType = findViewById(com.brarofen.chatroom.R.id.tv_room_reward_type);
        ivRoomRewardType = findViewById(com.brarofen.chatroom.R.id.iv_room_reward_type);
        rlRoomRewardRange = findViewById(com.brarofen.chatroom.R.id.rl_room_reward_range);
        tvRoomRewardRange = findViewById(com.brarofen.chatroom.R.id.tv_room_reward_range);
        ivRoomRewardRange = findViewById(com.brarofen.chatroom.R.id.iv_room_reward_range);
        rlGameType = findViewById(com.brarofen.chatroom.R.id.rl_game_type);
        tvGameTypeDes = findViewById(com.brarofen.chatroom.R.id.tv_game_type_des);
        ivGameType = findViewById(com.brarofen.chatroom.R.id.iv_game_type);
        ivClose = findViewById(com.brarofen.chatroom.R.id.ivClose);
        rvSelectBg = findViewById(com.brarofen.chatroom.R.id.rv_select_bg);//房间背景列表
        rlNotifyCaptain = findViewById(com.brarofen.chatroom.R.id.rl_notify_captain);
        cbNotifyCaptain = findViewById(com.brarofen.chatroom.R.id.cb_notify_captain);
        tvGoldCoinNum = findViewById(com.brarofen.chatroom.R.id.tv_gold_coin_num);
        tv_sure = findViewById(com.brarofen.chatroom.R.id.tv_sure);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout whose ids initViews looks up; those lookups depend on this content
        // view existing.
        return createPopupById(com.brarofen.chatroom.R.layout.pop_whos_undercover_creat_leyuan);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each of the last three branches opens a dropdown
        // anchored to its row and sized to the row's width. It flips that row's arrow up, and
        // flips it back down when the dropdown closes.
        if(v.getId() == com.brarofen.chatroom.R.id.tv_sure){
            clickCreatButton();
        } else if(v.getId() == com.brarofen.chatroom.R.id.rl_notify_captain){
            // The row, not the checkbox, receives the click, so the flag is toggled here and
            // pushed to the box.
            pushTeacher = !pushTeacher;
            cbNotifyCaptain.setChecked(pushTeacher);
        } else if (v.getId() == com.brarofen.chatroom.R.id.ivClose){
            dismiss();
        } else if(v.getId() == com.brarofen.chatroom.R.id.rl_game_type){//选择类型
            // Builds the type choices from the server room types, each carrying the type name and
            // id. Null or empty types leave the click with no effect.
            RoomInfoUndercover roomInfo = gameCreatBean.getData().getRoomInfo();
            List<RoomTypeUndercover> roomTypes = roomInfo.getRoomTypes();
            if(roomTypes == null || roomTypes.size() == 0){
                return;
            }
            selectList.clear();//房间列表
            for(RoomTypeUndercover roomType : roomTypes){
                selectList.add(new CurrencyData(roomType.getName(),roomType.getId()));
            }
            int width = rlGameType.getWidth();
            CreatLeyuanSelectListPop createSelfWolfSelectListPop = new CreatLeyuanSelectListPop((Activity) context,
                    selectList, roomCurrentType, width, new CreatLeyuanSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    // Position indexes roomTypes directly. This works because selectList was
                    // filled from roomTypes in the same order.
                    RoomTypeUndercover roomType = roomTypes.get(position);
                    roomCurrentType = roomType.getId();
                    tvGameTypeDes.setText(roomType.getName());
                }
            });
            createSelfWolfSelectListPop.setOffsetY(-DimensionUtil.dp2px(40.5f));
            createSelfWolfSelectListPop.linkTo(rlGameType);
            createSelfWolfSelectListPop.showPopupWindow(rlGameType);
            ivGameType.setImageResource(com.brarofen.chatroom.R.drawable.room_self_tab_arrow_up_leyuan);
            createSelfWolfSelectListPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivGameType.setImageResource(com.brarofen.chatroom.R.drawable.room_self_tab_arrow_down_leyuan);
                }
            });
        }else if(v.getId() == com.brarofen.chatroom.R.id.rl_room_reward_type){//房间付费类型
            // Offers two fixed currency choices with ids 1 and 2, the same ids stored in
            // currentCostType.
            selectList.clear();
            selectList.add(new CurrencyData("钻石",1));
            selectList.add(new CurrencyData("金币",2));
            int width = rlRoomRewardType.getWidth();
            CreatSelfWolfSelectListPop dialog = new CreatSelfWolfSelectListPop((Activity) context,
                    selectList, currentCostType, width, new CreatSelfWolfSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    CurrencyData currencyData = selectList.get(position);
                    currentCostType = currencyData.getId();
                    tvRoomRewardType.setText(currencyData.getShowName());
                    // Switching currency resets the amount to the first limit of the new currency.
                    // If that currency's list is null or empty, the previous amount and its text
                    // stay.
                    if(currentCostType == 1) {
                        if (diamondLimits != null && diamondLimits.size() > 0) {
                            currentCostPay = diamondLimits.get(0);
                            tvRoomRewardRange.setText(currentCostPay+"");
                        }
                    }else if(currentCostType == 2) {//金币
                        if (coinLimits != null && coinLimits.size() > 0) {
                            currentCostPay = coinLimits.get(0);
                            tvRoomRewardRange.setText(currentCostPay+"");
                        }
                    }
                }
            });
            dialog.setOffsetY(-DimensionUtil.dp2px(3.5f));
            dialog.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            dialog.linkTo(rlRoomRewardType);
            dialog.showPopupWindow(rlRoomRewardType);
            ivRoomRewardType.setImageResource(com.brarofen.chatroom.R.drawable.room_self_tab_arrow_up_leyuan);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivRoomRewardType.setImageResource(com.brarofen.chatroom.R.drawable.room_self_tab_arrow_down_leyuan);
                }
            });
        }else if(v.getId() == com.brarofen.chatroom.R.id.rl_room_reward_range){//房间金额范围
            // Lists the allowed amounts for the current currency and preselects the one equal to
            // currentCostPay. With no match, the first entry is preselected.
            RoomInfoUndercover roomInfo = gameCreatBean.getData().getRoomInfo();
            RewardInfoUndercover rewardInfo = roomInfo.getRewardInfo();
            if(rewardInfo == null || rewardInfo.getLimits() == null){
                return;
            }
            int selectCurent = 0;
            selectList.clear();
            if(currentCostType == 1) {//钻石
                if (diamondLimits != null && diamondLimits.size() > 0) {
                    for (int i = 0; i < diamondLimits.size(); i++) {
                        Integer limit = diamondLimits.get(i);
                        // Compares an Integer with an int, which unboxes the list value. For
                        // limits [10, 50, 100] and currentCostPay 50, selectCurent becomes 1.
                        if(limit == currentCostPay){
                            selectCurent = i;
                        }
                        // The id is the index, while the shown name is the amount as text, which
                        // the callback parses back.
                        selectList.add(new CurrencyData(limit+"",i));
                    }
                }
            }else if(currentCostType == 2) {//金币
                tvRoomRewardType.setText("金币");
                if (coinLimits != null && coinLimits.size() > 0) {
                    for (int i = 0; i < coinLimits.size(); i++) {
                        Integer limit = coinLimits.get(i);
                        if(limit == currentCostPay){
                            selectCurent = i;
                        }
                        selectList.add(new CurrencyData(limit+"",i));
                    }
                }
            }
            // Nothing opens when the current currency has no limits or currentCostType is neither
            // 1 nor 2.
            if(selectList.size() == 0) return;
            int width = rlRoomRewardRange.getWidth();
            CreatSelfWolfSelectListPop dialog = new CreatSelfWolfSelectListPop((Activity) context,
                    selectList, selectCurent, width, new CreatSelfWolfSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    CurrencyData currencyData = selectList.get(position);
                    String showName = currencyData.getShowName();
                    // Parses the amount from the displayed text. In the example above, picking
                    // "100" sets currentCostPay to 100.
                    currentCostPay = Integer.parseInt(showName);
                    tvRoomRewardRange.setText(showName);
                }
            });
            dialog.setOffsetY(-DimensionUtil.dp2px(3.5f));
            dialog.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            dialog.linkTo(rlRoomRewardRange);
            dialog.showPopupWindow(rlRoomRewardRange);
            ivRoomRewardRange.setImageResource(com.brarofen.chatroom.R.drawable.room_self_tab_arrow_up_leyuan);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivRoomRewardRange.setImageResource(com.brarofen.chatroom.R.drawable.room_self_tab_arrow_down_leyuan);
                }
            });
        }
    }

    private void initListener() {
        // Registers every id that onClick handles.
        tv_sure.setOnClickListener(this);
        rlNotifyCaptain.setOnClickListener(this);
        rlGameType.setOnClickListener(this);
        rlRoomRewardType.setOnClickListener(this);
        rlRoomRewardRange.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initData() {
        // Missing data closes the popup at once with an error toast and skips all binding.
        if(gameCreatBean == null || gameCreatBean.getData() == null || gameCreatBean.getData().getRoomInfo() == null){
            BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
            dismiss();
            return;
        }
        // Reward and notify rows are revealed only for tab 2; other tabs keep the layout's own
        // visibility.
        if(selfTabTypeId == 2){//涉及到钻石消耗
            tvRoomReward.setVisibility(View.VISIBLE);
            rlRoomRewardType.setVisibility(View.VISIBLE);
            rlRoomRewardRange.setVisibility(View.VISIBLE);
            rlNotifyCaptain.setVisibility(View.VISIBLE);
        }
        RoomInfoUndercover roomInfo = gameCreatBean.getData().getRoomInfo();
        //乐园首页进入创建
        if(isFromLeyuanHome && gameCreatBean.getData().getBuildTypeInfos() != null) {
           for (int i = 0; i < gameCreatBean.getData().getBuildTypeInfos().size(); i++) {
               if(gameCreatBean.getData().getBuildTypeInfos().get(i).getCheckStatus() == 1){
                   curentPosition = i;
               }
           }
            if(curentPosition < gameCreatBean.getData().getBuildTypeInfos().size()) {
                tvGoldCoinNum.setText(gameCreatBean.getData().getBuildTypeInfos().get(curentPosition).getCostDesc());
            }
            tvTital.setText("创建房间");
        }else{
            tvTital.setText(selfTabTypeId == 2 ? "设置房间-豪华房":"设置房间-普通房");
        }
        et_name.setText(roomInfo.getRoomName());//房间名称
        // On focus, the cursor moves to the end of the prefilled name.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    et_name.setSelection(et_name.getText().length());
                }
            }
        });
        if(selfTabTypeId == 2) {//豪华房间，设置其它信息
            RewardInfoUndercover rewardInfo = roomInfo.getRewardInfo();//奖励信息
            // Without reward info the cost type stays 0. Then neither currency branch below runs
            // and the reward texts stay unset.
            if(rewardInfo != null) currentCostType = rewardInfo.getCostType();
            LimitsUndercover limits = rewardInfo != null ? rewardInfo.getLimits() : null;//奖励范围
            if(limits != null) {
                diamondLimits = limits.getDiamondLimits();//钻石限制
                coinLimits = limits.getCoinLimits();//金币限制
                // The first limit of the saved currency becomes the default amount; for example,
                // diamond limits [10, 50] give 10.
                if(currentCostType == 1) {//钻石
                    tvRoomRewardType.setText("钻石");
                    if (diamondLimits != null && diamondLimits.size() > 0) {
                        tvRoomRewardRange.setText(""+String.valueOf(diamondLimits.get(0)));
                        currentCostPay = diamondLimits.get(0);
                    }
                }else if(currentCostType == 2) {//金币
                    tvRoomRewardType.setText("金币");
                    if (coinLimits != null && coinLimits.size() > 0) {
                        tvRoomRewardRange.setText(""+String.valueOf(coinLimits.get(0)));
                        currentCostPay = coinLimits.get(0);
                    }
                }
            }
        }
        gameType = roomInfo.getGameType();//游戏类型
        int roomType = roomInfo.getRoomType();//房间类型
        List<RoomTypeUndercover> roomTypes = roomInfo.getRoomTypes();//房间类型
        // Starts from the saved room type. Its name is shown only if a matching id exists in
        // roomTypes, and with duplicate ids the last match's name wins.
        roomCurrentType = roomType;
        if(roomTypes != null && roomTypes.size() > 0) {
            for(RoomTypeUndercover roomItemType : roomTypes){
                if(roomItemType.getId() == roomType){
                    tvGameTypeDes.setText(roomItemType.getName());
                }
            }
        }
        // Cleared before the refill so the grid shows only the matched build type's images.
        list.clear();
        List<BuildTypeUndercoverInfo> buildTypeInfos = gameCreatBean.getData().getBuildTypeInfos();
        if (buildTypeInfos != null && buildTypeInfos.size() > 0) {
            // The match found below is kept in the field that clickCreatButton checks.
            curentPosition = -1;
            for (int i = 0; i < buildTypeInfos.size(); i++) {
                BuildTypeUndercoverInfo roomInfoModel = buildTypeInfos.get(i);
                if(roomInfoModel.getTypeId() == selfTabTypeId){
                    curentPosition = i;
                    break;
                }
            }
            if(curentPosition >= 0) {
                BuildTypeUndercoverInfo roomInfoModel = buildTypeInfos.get(curentPosition);
                if (roomInfoModel != null) {
                    List<ImageAttachmentUndercover> imageAttachments = roomInfoModel.getImageAttachments();
                    if (imageAttachments != null && imageAttachments.size() > 0) {
                        list.addAll(imageAttachments);
                    }
                }
            }
            // The grid is built even when no build type matched, in which case the list is empty.
            // When the bean has no build types at all, this step is skipped and currentImgBgId
            // stays -1.
            initRecyclerView(roomInfo.getRoomBgImg());
        }
        // The saved notify flag replaces the default. For tabs other than 2 it is kept but not
        // sent.
        pushTeacher = roomInfo.getPushTeacher();
        cbNotifyCaptain.setChecked(pushTeacher);
    }

    /**
     * The parameter is the saved background image id. A value of zero or below picks the first
     * image's id, so saved 0 with image ids [7, 9] gives 7. A positive id is used as is, and if no
     * image has it, no tile is marked.
     */
    private void initRecyclerView(int curentPosition) {
        if(curentPosition <= 0){
            if(list.size() > 0){
                currentImgBgId = list.get(0).getId();
            }
        }else {
            currentImgBgId = curentPosition;
        }
        // Each tile loads its image center-cropped with transparent placeholders. Only the tile
        // whose id equals currentImgBgId shows the check mark.
        mAdapter = new CommonAdapter<ImageAttachmentUndercover>(context, com.brarofen.chatroom.R.layout.item_game_creat_model_type_leyuan, list) {
            @Override
            protected void convert(ViewHolder holder, ImageAttachmentUndercover o, final int position) {
                GlideTools.loadImageCenterCrop(context,
                        list.get(position).getFileName(),
                        (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_bg),
                        0,
                        R.color.base_transparent,
                        R.color.base_transparent,
                        R.color.base_transparent);
                holder.setVisible(com.brarofen.chatroom.R.id.iv_select,currentImgBgId == list.get(position).getId());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Refreshes all tiles so the previous mark clears and the new one shows.
                currentImgBgId = list.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSelectBg.setLayoutManager(new GridLayoutManager(context, 2));
        rvSelectBg.setItemAnimator(new DefaultItemAnimator());
        rvSelectBg.setNestedScrollingEnabled(false);
        rvSelectBg.setAdapter(mAdapter);
    }
    private void clickCreatButton() {
        // The field curentPosition holds the build type matched to the tab in initData, or -1 if
        // none matched. With no background images, creation always stops here with a toast.
        if(curentPosition < 0 || list.isEmpty()){
            BaseToastUtils.getInstance().showToast("游戏信息错误");
            return;
        }
        // A name made only of spaces passes this check, since isEmpty does not trim.
        String roomName = et_name.getText().toString();
        if(TextUtils.isEmpty(roomName)){
            BaseToastUtils.getInstance().showToast("请输入房间名称");
            return;
        }

        // Carries the currency and amount as set by initData or the dropdowns. For tabs other than
        // 2, initData does not set them.
        RewardInfoUndercoverBuild gameSelfReward = new RewardInfoUndercoverBuild(currentCostType,currentCostPay);
        // The notify flag is forced to false unless the tab is 2. cid, background id, name, room
        // type and game type fill the rest.
        RoomInfoUndercoverBuild gameSelfBuildRoom = new RoomInfoUndercoverBuild(cid,selfTabTypeId == 2 ? pushTeacher : false,gameSelfReward,currentImgBgId,roomName,roomCurrentType,gameType);//房间信息
        GameUndercoverBuildBean gameSelfBuildParamBean = new GameUndercoverBuildBean(selfTabTypeId,gameSelfBuildRoom);
        buildGameRoom(gameSelfBuildParamBean);
    }


    /**
     * 创建房间
     */
    private void buildGameRoom(GameUndercoverBuildBean gameSelfBuildParamBean) {
        // Shows the loading dialog before the request. The request runs on the io scheduler, and
        // the reply is handled on the main thread, where views can be touched.
        CommonDialog.show(context,"",true);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .buildGameWhosUndercoverRoom(gameSelfBuildParamBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfBuildRoomBean>() {

                    @Override
                    public void onNext(GameSelfBuildRoomBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        // The reply may arrive after the host activity is finishing, so no UI but
                        // the loading dialog is touched then.
                        if (context instanceof Activity && ((Activity) context).isFinishing()) {
                            CommonDialog.cancelDialog();
                            return;
                        }
                        if(gameCreatBean == null){
                            return;
                        }
                        // Code -1 shows the server message. Code 0 with data reports the new room
                        // and closes the popup, and -2 with data asks the host to prompt a
                        // recharge for the needed diamonds. Any other code, or null data, leads
                        // only to closing the loading dialog.
                        int code = gameCreatBean.getCode();
                       if (code == -1){
                           BaseToastUtils.getInstance().showToast(gameCreatBean.getMessage());
                        }
                       if(gameCreatBean.getData() != null) {
                           if (code == 0) {
                               if (baseCreatGameBack != null)
                                   baseCreatGameBack.creatWhosUndercoverRoom(gameCreatBean);
                               BaseToastUtils.getInstance().showToast("专属房间创建成功");
                               // The popup is dismissed before the loading dialog is cancelled
                               // below.
                               dismiss();
                           }else if(code == -2){
                               if(baseCreatGameBack != null)
                                   baseCreatGameBack.creatGameRoomNeedRecharge(gameCreatBean.getData().getRechargeDiamonds());
                           }
                       }
                        CommonDialog.cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure closes the loading dialog and shows a generic failure toast.
                        // The popup stays open, so the user can submit again.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("创建失败");
                    }
                });
    }
}
