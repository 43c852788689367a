/*
 * Presents a centered popup for setting up and creating a room. It prefills a room name, a room
 * type, a background template and, for tab id 2 only, a reward currency and amount, all taken from
 * a GameWhosUndercoverCreateBean. The user can change these, and the popup then posts them to
 * ChatRoomService. The constructor binds views, attaches click listeners and fills data, in that
 * order. Each dropdown row opens a CreatSelfWolfSelectListPop whose selection callback writes back
 * into this popup's fields. Those fields are the only state clickCreatButton reads to build the
 * request, and the server reply is passed to the BaseCreatGameBack callback.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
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
 * des:   谁是卧底-->创建房间的基类popWindow
 */
public class BaseWhosUndercoverCreatPop extends BasePopupWindow implements View.OnClickListener {
    private ImageView ivGameType;
    private TextView tvGameTypeDes;
    private RelativeLayout rlGameType;
    private RelativeLayout rlNotifyCaptain;
    private CheckBox cbNotifyCaptain;
    private FrameLayout flClosePop;
    private TextView tv_sure;
    private TextView tvTital;
    private EditText et_name;
    private TextView tvRoomReward;
    private RelativeLayout rlRoomRewardType;
    private TextView tvRoomRewardType;
    private ImageView ivRoomRewardType;
    private RelativeLayout rlRoomRewardRange;
    private TextView tvRoomRewardRange;
    private ImageView ivRoomRewardRange;
    private RecyclerView rvSelectBg;
    /**
     * Index checked by clickCreatButton against the template list. Nothing in this class changes
     * it from 0, so that check passes only when at least one template was loaded.
     */
    private int curentPosition = 0;
    /**
     * Stays -1 until initRecyclerView runs. It is sent as the room background, and an adapter row
     * shows its tick when its id equals this value.
     */
    private int currentImgBgId = -1;//当前选择的模板id
    /**
     * Template images for the current tab. initData fills it and the adapter reads it by position,
     * so it must be filled before initRecyclerView builds the adapter.
     */
    private List<ImageAttachmentUndercover> list = new ArrayList<>();
    private String userNickName;

    private final int selfTabTypeId;//当前tab标题id
    private int gameType; // 游戏类型
    /**
     * Tab id that turns on the luxury-room behaviour: reward rows, the notify row and a real
     * notify flag in the request. Any other tab gets the plain-room title and always sends false
     * for notify.
     */
    private static final int hostRoom = 2;//豪华房
    /**
     * Always either the first entry of the chosen currency's limit list or an entry picked from
     * it, so it is one of the server-offered amounts. It stays 0 when that list is empty or no
     * currency is set.
     */
    private int currentCostPay;//目前选择的支出金额
    /**
     * 1 means diamonds and 2 means coins, matching the fixed picker ids. It is 0 when the server
     * sent no reward info, in which case the range picker builds no options.
     */
    private int currentCostType;//目前选择的是金币还是钻石
    /**
     * Server-offered amount options per currency, set only for the luxury tab in initData. While
     * null, the pickers treat them as having no options.
     */
    private List<Integer> diamondLimits;
    private List<Integer> coinLimits;
    private final int cid;
    private GameWhosUndercoverCreateBean gameCreatBean;// 房间信息
    private BaseCreatGameBack baseCreatGameBack;
    /**
     * Holds the id of a RoomTypeUndercover entry, not a list position. The picker callback maps
     * the chosen position back to an id.
     */
    private int roomCurrentType;//房间类型
    /**
     * Backing list shared by all three pickers. Each picker clears and refills it before opening,
     * so the position a picker returns indexes the list as that picker built it.
     */
    private List<CurrencyData> selectList = new ArrayList<>();
    private Context context;

    /**
     * Toggled by the notify row and initialized from the server room info.
     */
    private boolean pushTeacher;//是否打开提示
    private CommonAdapter mAdapter;

    /**
     * Order matters here. initViews must run first so initListener and initData find non-null
     * views. initData runs last because it writes into those views and may dismiss the popup when
     * the bean is incomplete. Outside taps never close the popup.
     */
    public BaseWhosUndercoverCreatPop(Context context, GameWhosUndercoverCreateBean gameCreatBean, int selfTabTypeId, int cid, BaseCreatGameBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        this.selfTabTypeId = selfTabTypeId;
        this.cid = cid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        setOutSideDismiss(false);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        // An empty saved nickname falls back to the stored uid as text; for example, uid 1024
        // gives "1024".
        userNickName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        if (TextUtils.isEmpty(userNickName)) {
            int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
            userNickName = String.valueOf(uid);
        }
        tvTital = findViewById(R.id.tv_tital);
        et_name = findViewById(R.id.et_name);
        tvRoomReward = findViewById(R.id.tv_room_reward);

        rlRoomRewardType = findViewById(R.id.rl_room_reward_type);
        tvRoomRewardType = findViewById(R.id.tv_room_reward_type);
        ivRoomRewardType = findViewById(R.id.iv_room_reward_type);

        rlRoomRewardRange = findViewById(R.id.rl_room_reward_range);
        tvRoomRewardRange = findViewById(R.id.tv_room_reward_range);
        ivRoomRewardRange = findViewById(R.id.iv_room_reward_range);

        rlGameType = findViewById(R.id.rl_game_type);
        tvGameTypeDes = findViewById(R.id.tv_game_type_des);
        ivGameType = findViewById(R.id.iv_game_type);
        flClosePop = findViewById(R.id.fl_close_pop);
        rvSelectBg = findViewById(R.id.rv_select_bg);
        rlNotifyCaptain = findViewById(R.id.rl_notify_captain);
        cbNotifyCaptain = findViewById(R.id.cb_notify_captain);
        tv_sure = findViewById(R.id.tv_sure);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_whos_undercover_creat);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all six views registered in initListener, dispatched by view id.
        int id = v.getId();
        if (id == R.id.tv_sure) {
            clickCreatButton();
        } else if (id == R.id.rl_notify_captain) {
            // The flag is the source of truth: each tap flips it and then overwrites the checkbox
            // state to match.
            pushTeacher = !pushTeacher;
            cbNotifyCaptain.setChecked(pushTeacher);
        } else if (id == R.id.fl_close_pop) {
            dismiss();
        } else if (id == R.id.rl_game_type) {
            // Options come from the server room types. With none, tapping the row does nothing.
            List<RoomTypeUndercover> roomTypes = gameCreatBean.getData().getRoomInfo().getRoomTypes();
            if (roomTypes != null && roomTypes.size() != 0) {
                selectList.clear();
                for (RoomTypeUndercover roomType : roomTypes) {
                    selectList.add(new CurrencyData(roomType.getName(), roomType.getId()));
                }
                // The picker is given the row's width so the dropdown matches the row it hangs
                // from.
                int width = rlGameType.getWidth();
                CreatSelfWolfSelectListPop selectPresentListPop = new CreatSelfWolfSelectListPop((Activity) context, selectList, roomCurrentType, width, new CreatSelfWolfSelectListPop.OnItemSelectListener() {
                    @Override
                    public void setSelectPosition(int position) {
                        // Uses the captured roomTypes list, whose order matches selectList as
                        // built above, so position i maps to the i-th room type and its id.
                        RoomTypeUndercover roomType = roomTypes.get(position);
                        roomCurrentType = roomType.getId();
                        tvGameTypeDes.setText(roomType.getName());
                    }
                });
                // Shifts the dropdown up by 3.5dp relative to its anchor row. The arrow icon flips
                // up while the list is open and back down in the dismiss listener.
                selectPresentListPop.setOffsetY(-DimensionUtil.dp2px(3.5F));
                selectPresentListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
                selectPresentListPop.linkTo(rlGameType);
                selectPresentListPop.showPopupWindow(rlGameType);
                ivGameType.setImageResource(R.drawable.room_self_tab_arrow_up);
                selectPresentListPop.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivGameType.setImageResource(R.drawable.room_self_tab_arrow_down);
                    }
                });
            }
        } else if (id == R.id.rl_room_reward_type) {
            //房间消费类型
            selectList.clear();
            // Fixed currency options whose ids are the values stored in currentCostType.
            selectList.add(new CurrencyData("钻石", 1));
            selectList.add(new CurrencyData("金币", 2));
            int width = rlRoomRewardType.getWidth();
            CreatSelfWolfSelectListPop selectPresentListPop = new CreatSelfWolfSelectListPop((Activity) context, selectList, currentCostType, width, new CreatSelfWolfSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    CurrencyData currencyData = selectList.get(position);
                    currentCostType = currencyData.getId();
                    tvRoomRewardType.setText(currencyData.getShowName());
                    // Switching currency resets the amount to that currency's first option. For
                    // example, coin limits [100, 500] set the amount to 100 and show "100". If the
                    // new list is empty, the previous amount and text remain.
                    if (currentCostType == 1) {//选择钻石
                        if (diamondLimits != null && diamondLimits.size() > 0) {
                            currentCostPay = diamondLimits.get(0);
                            tvRoomRewardRange.setText(currentCostPay + "");
                        }
                    } else if (currentCostType == 2) {//选择金币
                        if (coinLimits != null && coinLimits.size() > 0) {
                            currentCostPay = coinLimits.get(0);
                            tvRoomRewardRange.setText(currentCostPay + "");
                        }
                    }

                }
            });
            selectPresentListPop.setOffsetY(-DimensionUtil.dp2px(3.5F));
            selectPresentListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            selectPresentListPop.linkTo(rlRoomRewardType);
            selectPresentListPop.showPopupWindow(rlRoomRewardType);
            ivRoomRewardType.setImageResource(R.drawable.room_self_tab_arrow_up);
            selectPresentListPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivRoomRewardType.setImageResource(R.drawable.room_self_tab_arrow_down);
                }
            });
        } else if (id == R.id.rl_room_reward_range) {
            // Opens only when the server sent a limits object, although the options themselves
            // come from the cached diamondLimits and coinLimits lists.
            RewardInfoUndercover rewardInfo = gameCreatBean.getData().getRoomInfo().getRewardInfo();
            if (rewardInfo != null) {
                LimitsUndercover limits = rewardInfo.getLimits();
                if (limits != null) {
                    selectList.clear();
                    // Preselects the entry equal to the current amount, and falls back to the
                    // first entry when none matches. For example, diamond limits [10, 50, 100]
                    // with amount 50 give index 1. Each option's id is its index.
                    int selcetIndex = 0;
                    if (currentCostType == 1) {//选择钻石
                        if (diamondLimits != null && diamondLimits.size() > 0) {
                            for (int i = 0; i < diamondLimits.size(); i++) {
                                Integer diamond = diamondLimits.get(i);
                                // Comparing an Integer with an int unboxes it, so this compares
                                // values rather than references.
                                if (diamond == currentCostPay) {
                                    selcetIndex = i;
                                }
                                selectList.add(new CurrencyData(diamond + "", i));
                            }
                        }
                    } else if (currentCostType == 2) {//选择金币
                        tvRoomRewardType.setText("金币");
                        if (coinLimits != null && coinLimits.size() > 0) {
                            for (int i = 0; i < coinLimits.size(); i++) {
                                Integer coinLimit = coinLimits.get(i);
                                if (coinLimit == currentCostPay) {
                                    selcetIndex = i;
                                }
                                selectList.add(new CurrencyData(coinLimit + "", i));
                            }
                        }
                    }
                    // With no cost type chosen, or an empty list for that type, no picker opens.
                    if (selectList.size() != 0) {
                        int width = rlRoomRewardRange.getWidth();
                        CreatSelfWolfSelectListPop selectPresentListPop = new CreatSelfWolfSelectListPop((Activity) context, selectList, selcetIndex, width, new CreatSelfWolfSelectListPop.OnItemSelectListener() {
                            @Override
                            public void setSelectPosition(int position) {
                                CurrencyData currencyData = selectList.get(position);
                                String showName = currencyData.getShowName();
                                // The label was built from an Integer, so parsing it back restores
                                // the amount. Choosing "100" sets currentCostPay to 100.
                                currentCostPay = Integer.parseInt(showName);
                                tvRoomRewardRange.setText(showName);
                            }
                        });
                        selectPresentListPop.setOffsetY(-DimensionUtil.dp2px(3.5F));
                        selectPresentListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
                        selectPresentListPop.linkTo(rlRoomRewardRange);
                        selectPresentListPop.showPopupWindow(rlRoomRewardRange);
                        ivRoomRewardRange.setImageResource(R.drawable.room_self_tab_arrow_up);
                        selectPresentListPop.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivRoomRewardRange.setImageResource(R.drawable.room_self_tab_arrow_down);
                            }
                        });
                    }
                }
            }
        }
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        rlNotifyCaptain.setOnClickListener(this);
        rlGameType.setOnClickListener(this);
        rlRoomRewardType.setOnClickListener(this);
        rlRoomRewardRange.setOnClickListener(this);
        flClosePop.setOnClickListener(this);
    }

    private void initData() {
        // All prefill needs both the data and its room info. Without them the code falls through
        // to the error toast and closes the popup.
        if (gameCreatBean != null && gameCreatBean.getData() != null && gameCreatBean.getData().getRoomInfo() != null) {
            // Only tab id 2 makes the reward and notify rows visible here.
            if (selfTabTypeId == hostRoom) {//豪华房:显示奖励设置
                tvRoomReward.setVisibility(View.VISIBLE);
                rlRoomRewardType.setVisibility(View.VISIBLE);
                rlRoomRewardRange.setVisibility(View.VISIBLE);
                rlNotifyCaptain.setVisibility(View.VISIBLE);
            }
            RoomInfoUndercover roomInfo = gameCreatBean.getData().getRoomInfo();
            tvTital.setText(selfTabTypeId == hostRoom ? "设置房间-豪华房" : "设置房间-普通房");
            et_name.setText(roomInfo.getRoomName());
            // Puts the cursor at the end of the prefilled name.
            et_name.setSelection(et_name.getText().length());
            if (selfTabTypeId == hostRoom) {//豪华房:根据现有字段显示限制列表
                RewardInfoUndercover rewardInfo = roomInfo.getRewardInfo();
                // Becomes 0 when there is no reward info, which leaves both reward labels unset
                // and the amount at 0.
                currentCostType = rewardInfo != null ? rewardInfo.getCostType() : 0;
                LimitsUndercover limits = rewardInfo != null ? rewardInfo.getLimits() : null;
                if (limits != null) {
                    // Cached for the range picker. The default amount is the first entry of the
                    // list for the server's cost type.
                    diamondLimits = limits.getDiamondLimits();
                    coinLimits = limits.getCoinLimits();
                    if (currentCostType == 1) {
                        tvRoomRewardType.setText("钻石");
                        if (diamondLimits != null && diamondLimits.size() > 0) {
                            tvRoomRewardRange.setText(diamondLimits.get(0) + "");
                            currentCostPay = diamondLimits.get(0);
                        }
                    } else if (currentCostType == 2) {
                        tvRoomRewardType.setText("金币");
                        if (coinLimits != null && coinLimits.size() > 0) {
                            tvRoomRewardRange.setText(coinLimits.get(0)+"");
                            currentCostPay = coinLimits.get(0);
                        }
                    }
                }
            }

            // gameType is passed to the request unchanged. The room type is passed unchanged too,
            // unless the user picks another one.
            gameType = roomInfo.getGameType();
            //游戏类型数据处理
            int roomCurrentType = roomInfo.getRoomType();
            List<RoomTypeUndercover> roomTypes = roomInfo.getRoomTypes();
            this.roomCurrentType = roomCurrentType;
            if (roomTypes != null && roomTypes.size() > 0) {
                for (RoomTypeUndercover roomType : roomTypes) {
                    if (roomType.getId() == roomCurrentType) {
                        tvGameTypeDes.setText(roomType.getName());
                    }
                }
            }
            // The template list is rebuilt from scratch on each call.
            list.clear();
            // 使用图片模板信息：根据标识显示不同类型的模板集合
            List<BuildTypeUndercoverInfo> buildTypeInfos = gameCreatBean.getData().getBuildTypeInfos();
            if (buildTypeInfos != null && buildTypeInfos.size() > 0) {
                int index = -1;
                // Takes the first build type whose typeId equals the tab id. If none matches, the
                // list stays empty but the adapter is still built from it.
                for (int i = 0; i < buildTypeInfos.size(); i++) {
                    BuildTypeUndercoverInfo buildTypeInfo = buildTypeInfos.get(i);
                    //寻找当前类型 tab
                    if (buildTypeInfo.getTypeId() == selfTabTypeId) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    BuildTypeUndercoverInfo buildTypeInfo = buildTypeInfos.get(index);
                    if (buildTypeInfo != null) {
                        List<ImageAttachmentUndercover> imageAttachments = buildTypeInfo.getImageAttachments();
                        if (imageAttachments != null && imageAttachments.size() > 0) {
                            list.addAll(imageAttachments);
                        }
                    }
                }
                // Runs only when build types exist. Otherwise no adapter is set, currentImgBgId
                // stays -1, and clickCreatButton rejects the request because the list is empty.
                initRecyclerView(roomInfo.getRoomBgImg());
            }
            pushTeacher= roomInfo.getPushTeacher();
            // Syncs the checkbox with the server value so the first tap on the row flips from the
            // correct state.
            cbNotifyCaptain.setChecked(pushTeacher);
            return;
        }
        // 数据出错：toast提示并关闭当前弹窗
        BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
        dismiss();
    }


    /**
     * A bg of zero or below means the room has no background yet, so the first template is
     * preselected. A positive bg is used as given even when no template has that id, in which case
     * no row shows a tick.
     */
    private void initRecyclerView(int bg) {
        if (bg <= 0) {//没有
            if (list.size() > 0) {
                currentImgBgId = list.get(0).getId();//默认第一张
            }
        } else {//有
            currentImgBgId = bg;//设置所需
        }
        mAdapter = new CommonAdapter(context, R.layout.item_game_creat_model_type, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // Loads each template image center-cropped, with transparent placeholder, error
                // and fallback colours.
                GlideTools.loadImageCenterCrop(context, list.get(position).getFileName(), (ImageView) holder.getView(R.id.iv_bg), 0
                        , com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                //判断是否是当前选择的
                holder.setVisible(R.id.iv_select, currentImgBgId == list.get(position).getId());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a template records its id and redraws every row, so only the tapped one
                // shows the tick.
                currentImgBgId = list.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Lays the templates out as a horizontal strip. Nested scrolling is disabled so its
        // scrolling is not forwarded to a scrolling parent.
        rvSelectBg.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSelectBg.setItemAnimator(new DefaultItemAnimator());
        rvSelectBg.setNestedScrollingEnabled(false);
        rvSelectBg.setAdapter(mAdapter);
    }

    /**
     * type的id：当前tab标题id
     * gameType：游戏类型id
     * imageAttachmentId：用户选择模板的id
     * roomName：房间名称
     * rewardInfo对象：消费类型和支出金额
     */
    private void clickCreatButton() {
        //当前item是否为空
        if (curentPosition < 0 || list.size() <= curentPosition) {
            // Reached when no template was loaded, since the index stays 0.
            BaseToastUtils.getInstance().showToast("游戏信息错误");//错误：
            return;
        }
        //房间名称
        String roomName = et_name.getText().toString();
        // Only an empty name is rejected; a name of only spaces passes.
        if (TextUtils.isEmpty(roomName)) {
            BaseToastUtils.getInstance().showToast("请输入房间名称");
            return;
        }

        // For plain rooms the cost type and amount keep their defaults of 0, because only the
        // luxury branch of initData and the luxury-only rows set them.
        RewardInfoUndercoverBuild rewardInfo = new RewardInfoUndercoverBuild(currentCostType, currentCostPay);
        // The notify flag is forced to false outside tab 2, whatever the checkbox shows.
        RoomInfoUndercoverBuild room = new RoomInfoUndercoverBuild(cid, selfTabTypeId == hostRoom ? pushTeacher : false, rewardInfo, currentImgBgId, roomName, roomCurrentType, gameType);
        GameUndercoverBuildBean undercoverBuildBean = new GameUndercoverBuildBean(selfTabTypeId, room);
        buildGameRoom(undercoverBuildBean);
    }

    /**
     * 请求创建谁是卧底房间
     */
    private void buildGameRoom(GameUndercoverBuildBean gameSelfBuildParamBean) {
        // A loading dialog is shown before the request, and both onNext and onError cancel it.
        CommonDialog.show(context,"",true);
        // The request runs on the io scheduler and callbacks are delivered on the main thread, so
        // they can update views and show toasts.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .buildGameWhosUndercoverRoom(gameSelfBuildParamBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfBuildRoomBean>() {
                    @Override
                    public void onNext(GameSelfBuildRoomBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        // The response is handled only if the host Activity is not finishing and
                        // the body is non-null. The loading dialog is cancelled in either case.
                        if ((!(context instanceof Activity) || !((Activity) context).isFinishing()) && gameCreatBean != null) {
                            int code = gameCreatBean.getCode();
                            // Code -1 only shows the server's message; the switch below has no
                            // case for it. Code 0 notifies the callback, shows a success toast and
                            // closes the popup. Code -2 passes the required recharge diamonds to
                            // the callback and leaves the popup open. Other codes only cancel the
                            // dialog.
                            if (code == -1) {
                                BaseToastUtils.getInstance().showToast(gameCreatBean.getMessage());
                            }
                            if (gameCreatBean.getData() != null) {
                                switch (code) {
                                    case 0:
                                        if (baseCreatGameBack != null) {
                                            baseCreatGameBack.creatWhosUndercoverRoom(gameCreatBean);
                                        }
                                        BaseToastUtils.getInstance().showToast("专属房间创建成功");
                                        dismiss();
                                        break;
                                    case -2://需要充值
                                        if (baseCreatGameBack != null) {
                                            baseCreatGameBack.creatGameRoomNeedRecharge(gameCreatBean.getData().getRechargeDiamonds());
                                        }
                                        break;
                                }
                            }
                        }
                        CommonDialog.cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // On failure the popup stays open with all its fields intact, so the user
                        // can press confirm again.
                        BaseToastUtils.getInstance().showToast("创建失败");
                    }
                });
    }
}
