/*
 * Shows a centered popup for creating a game room: build-type tabs, a room name field, a room type
 * dropdown, a background image picker and a cost display. The constructor looks up views, sets
 * listeners and then runs initData, which checks the bean, builds both lists and lets updateView
 * fill them for the selected tab. The selected tab, room type id, background id and cost are kept
 * in fields. Tab clicks, the dropdown and the image list write these fields, and clickCreatButton
 * reads them to post ChatRoomService.buildGameRoom. The server's code decides whether the popup
 * closes, asks for a recharge or shows a tip.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BuildTypeInfo;
import com.brarofen.chatroom.bean.CostInfo;
import com.brarofen.chatroom.bean.CurrencyData;
import com.brarofen.chatroom.bean.GameSelfBuildParamBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.ImageAttachment;
import com.brarofen.chatroom.bean.RewardInfoBuild;
import com.brarofen.chatroom.bean.RoomInfo;
import com.brarofen.chatroom.bean.RoomInfoBuild;
import com.brarofen.chatroom.bean.RoomType;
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
 * The context is cast to Activity when the room type dropdown opens, so that path needs an
 * Activity context.
 */
public class BaseGameCreatPop extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView rv_game_type;
    private RelativeLayout rl_game_type;
    private TextView tv_game_type_des;
    private ImageView iv_game_type;
    private EditText et_name;
    private TextView tv_sure;
    private String userNickName;//当前用户昵称，为空时取uid
    /**
     * Index into the current tab's room types that clickCreatButton checks; nothing in this class
     * changes it from 0.
     */
    private int curentPosition = 0;
    /**
     * Index of the selected tab in getBuildTypeInfos(); updateView, the tab text colors, the
     * dropdown and clickCreatButton all read it.
     */
    private int curentTabPosition = 0;
    private CommonAdapter mAdapter;
    private CommonAdapter mTabAdapter;
    private FrameLayout flClosePop;
    private RecyclerView rvSelectBg;
    //选中图片的id
    private int currentImgBgId = -1;
    /**
     * typeId of the selected tab, sent as the first argument of GameSelfBuildParamBean.
     */
    private int currentTypeId;
    /**
     * Backing list of mAdapter; updateView clears and refills this same instance so the adapter
     * keeps seeing its contents.
     */
    private List<ImageAttachment> list = new ArrayList<>();
    /**
     * Rebuilt each time the dropdown opens, in the same order as the tab's room types, so a picked
     * position indexes that list directly.
     */
    private List<CurrencyData> selectList = new ArrayList<>();
    private ImageView ivCostType;
    private TextView tvCostMoney;

    private GameSelfCreateBean gameCreatBean;
    private BaseCreatGameBack baseCreatGameBack;

    // 当前费用类型  1钻石  其他金币
    private int currentCostType;
    // 当前费用值
    private int currentCostPay;
    // 是否推荐老师
    private boolean pushTeacher;
    /**
     * Id of the chosen RoomType, set to the tab's first room type by updateView and replaced by a
     * dropdown pick.
     */
    private int roomCurrentType;
    /**
     * Passed unchanged as the first argument of RoomInfoBuild.
     */
    private final int cid;
    private Context context;

    public BaseGameCreatPop(Context context, GameSelfCreateBean gameCreatBean, int cid, BaseCreatGameBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        this.cid = cid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        // Outside touches do not close it; the close button, a successful create and failed data
        // checks call dismiss.
        setOutSideDismiss(false);
        // Order matters: initData writes text and adapters into the views that initViews looks up.
        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_creat);
    }

    private void initViews() {
        userNickName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        if (TextUtils.isEmpty(userNickName)) {
            int useId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
            userNickName = useId + "";
        }
        rv_game_type = findViewById(R.id.rv_game_type);
        et_name = findViewById(R.id.et_name);
        rl_game_type = findViewById(R.id.rl_game_type);
        tv_game_type_des = findViewById(R.id.tv_game_type_des);
        iv_game_type = findViewById(R.id.iv_game_type);
        flClosePop = findViewById(R.id.fl_close_pop);
        rvSelectBg = findViewById(R.id.rv_select_bg);
        ivCostType = findViewById(R.id.iv_cost_type);
        tvCostMoney = findViewById(R.id.tv_cost_money);
        tv_sure = findViewById(R.id.tv_sure);
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        rl_game_type.setOnClickListener(this);
        flClosePop.setOnClickListener(this);
    }

    private void initData() {
        // Later methods index getBuildTypeInfos() and read getRoomInfo() without null checks, so
        // missing data or an empty tab list ends setup here with a toast and a dismiss.
        if (null == gameCreatBean ||
                null == gameCreatBean.getData() ||
                null == gameCreatBean.getData().getRoomInfo() ||
                null == gameCreatBean.getData().getBuildTypeInfos() ||
                gameCreatBean.getData().getBuildTypeInfos().size() <= 0
        ) {
            BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
            dismiss();
            return;
        }

        // 默认tab 定位
        curentTabPosition = 0;
        // The first tab is selected at start, and its typeId is the one sent unless a tab click
        // changes it.
        currentTypeId = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition).getTypeId();

        // 默认房间信息
        RoomInfo roomInfo = gameCreatBean.getData().getRoomInfo();
        int roomBgImg = roomInfo.getRoomBgImg();
        et_name.setText(roomInfo.getRoomName());
        // Puts the cursor after the prefilled room name.
        et_name.setSelection(et_name.getText().length());
        // 初始化各种View加载
        initTabView();
        // list is still empty here, so a roomBgImg of 0 or less leaves currentImgBgId at -1 until
        // updateView picks the default right after.
        initRecyclerView(roomBgImg);
        updateView();
    }

    /**
     * 刷新tab列表View刷新和信息
     */
    private void initTabView() {
        List<BuildTypeInfo> buildTypeInfos = gameCreatBean.getData().getBuildTypeInfos();
        mTabAdapter = new CommonAdapter<BuildTypeInfo>(context, R.layout.item_game_self_tab_wolf_chocie, buildTypeInfos) {
            @Override
            protected void convert(ViewHolder holder, BuildTypeInfo o, int position) {
                View convertView = holder.getConvertView();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) convertView.getLayoutParams();
                // The first tab gets no left margin and each later tab 43dp, so the space falls
                // only between tabs.
                layoutParams.leftMargin = DimensionUtil.dp2px(position == 0 ? 0 : 43);
                convertView.setLayoutParams(layoutParams);

                BuildTypeInfo buildTypeInfo = buildTypeInfos.get(position);
                if (null != buildTypeInfo) {
                    // The luxury icon shows only on tabs whose typeId is 3.
                    holder.setVisible(R.id.iv_luxurious_img,
                            buildTypeInfo.getTypeId() == 3);
                    holder.setText(R.id.tv_model_name, buildTypeInfo.getTypeName());
                    // The selected tab's text is white and the rest use the translucent color,
                    // which is why a tab click refreshes the whole adapter.
                    holder.setTextColor(R.id.tv_model_name,
                            ResUtil.getColor(curentTabPosition == position ? com.brarofen.android.R.color.base_white : R.color.room_80ffffff)
                    );
                }
                // 奢华版图标
                holder.setOnClickListener(R.id.iv_luxurious_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens BaseGameCreatHelpTipPop with 0 and 15; the -3 server code opens
                        // the same popup with 1 and 15.
                        new BaseGameCreatHelpTipPop(context, 0, 15).showPopupWindow();
                    }
                });

            }
        };
        mTabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                currentTypeId = buildTypeInfos.get(position).getTypeId();
                // The adapter is refreshed on every click to recolor the tabs, but updateView runs
                // only on a real change. It resets room type, background and cost to the new tab's
                // defaults, so a click on the current tab would discard choices made there.
                boolean needUpdate = curentTabPosition != position;
                curentTabPosition = position;
                mTabAdapter.notifyDataSetChanged();
                // 更新视图
                if (needUpdate) {
                    updateView();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_game_type.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_game_type.setItemAnimator(new DefaultItemAnimator());
        rv_game_type.setNestedScrollingEnabled(false);
        rv_game_type.setAdapter(mTabAdapter);
    }

    /**
     * 图片刷新View初始化
     */
    private void initRecyclerView(int imgBgId) {
        // A positive id from room info is kept as given; otherwise the first image is taken when
        // there is one.
        if (imgBgId <= 0) {
            if (list.size() > 0) {
                currentImgBgId = list.get(0).getId();
            }
        } else {
            currentImgBgId = imgBgId;
        }
        mAdapter = new CommonAdapter<ImageAttachment>(context, R.layout.item_game_creat_model_type, list) {
            @Override
            protected void convert(ViewHolder holder, ImageAttachment o, int position) {
                GlideTools.loadImageCenterCrop(context, list.get(position).getFileName(),
                        (ImageView) holder.getView(R.id.iv_bg), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
                // The check mark shows on the image whose id equals currentImgBgId; a click
                // changes that id and redraws every item.
                holder.setVisible(R.id.iv_select,
                        currentImgBgId == list.get(position).getId()
                );
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                currentImgBgId = list.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSelectBg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSelectBg.setItemAnimator(new DefaultItemAnimator());
        rvSelectBg.setNestedScrollingEnabled(false);
        rvSelectBg.setAdapter(mAdapter);
    }

    /**
     * 更新View显示
     */
    private void updateView() {
        // Resets every per-tab choice from the tab at curentTabPosition; it runs once at start and
        // on each tab change.
        BuildTypeInfo buildTypeInfo = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition);

        // 游戏类型刷新
        List<RoomType> apiRoomTypes = buildTypeInfo.getRoomTypes();

        // With no room types the previous roomCurrentType and label stay, and clickCreatButton
        // rejects a create for this tab.
        if (apiRoomTypes != null && apiRoomTypes.size() > 0) {
            roomCurrentType = apiRoomTypes.get(0).getId();
            tv_game_type_des.setText(apiRoomTypes.get(0).getName());
        }

        // Cleared in place because mAdapter holds this list; a tab without images leaves it empty.
        list.clear();
        // 图片列表刷新
        List<ImageAttachment> apiImgList = buildTypeInfo.getImageAttachments();
        if (null != apiImgList && apiImgList.size() > 0) {
            list.addAll(apiImgList);
        }

        // 默认房间信息
        int currentImgId = gameCreatBean.getData().getRoomInfo().getRoomBgImg();
        // Example: a room info background of 0 and images with ids 7 and 9 selects 7. A background
        // of 12 selects 12 even if no image in this tab has that id, and then no check mark shows.
        if (currentImgId <= 0 && list.size() > 0) {
            currentImgBgId = list.get(0).getId();
        } else {
            currentImgBgId = currentImgId;
        }
        mAdapter.notifyDataSetChanged();
        // Brings the image row back to its start after the content changes.
        rvSelectBg.scrollToPosition(0);

        // 费用刷新
        List<CostInfo> costInfos = buildTypeInfo.getCostInfo();
        // Only the first cost entry is used: type 1 shows the diamond icon and any other type the
        // gold icon. With no entries the previous cost values and display stay.
        if (null != costInfos && costInfos.size() > 0 && costInfos.get(0) != null) {
            currentCostType = costInfos.get(0).getCostType();
            currentCostPay = costInfos.get(0).getCostNum();
            ivCostType.setImageDrawable(ResUtil.getDrawable(
                    costInfos.get(0).getCostType() == 1 ? R.drawable
                            .icon_jj_zuan : R.drawable.icon_gold_room));
            tvCostMoney.setText(costInfos.get(0).getCostNum() + "");
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_sure) {
            clickCreatButton();

        } else if (i == R.id.fl_close_pop) {
            dismiss();

        } else if (i == R.id.rl_game_type) {
            // Opens a dropdown of the current tab's room types and does nothing if there are none.
            final BuildTypeInfo buildTypeInfo = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition);
            if (null == buildTypeInfo) {
                return;
            }
            final List<RoomType> apiRoomTypes = buildTypeInfo.getRoomTypes();
            if (apiRoomTypes == null || apiRoomTypes.size() == 0) {
                return;
            }

            selectList.clear();
            for (RoomType roomType : apiRoomTypes) {
                selectList.add(new CurrencyData(roomType.getName(), roomType.getId()));
            }
            // The dropdown gets the row's width so its list matches the row it hangs from.
            int width = rl_game_type.getWidth();

            // The current roomCurrentType is passed so the dropdown knows the chosen entry; the
            // Activity cast throws ClassCastException for any other context.
            CreatSelfWolfSelectListPop systemSelectListPop = new CreatSelfWolfSelectListPop((Activity) context, selectList, roomCurrentType, width,
                    new CreatSelfWolfSelectListPop.OnItemSelectListener() {
                        @Override
                        public void setSelectPosition(int position) {
                            // position indexes apiRoomTypes, which matches selectList because both
                            // have the same order.
                            RoomType roomType = apiRoomTypes.get(position);
                            roomCurrentType = roomType.getId();
                            tv_game_type_des.setText(roomType.getName());
                        }
                    });
            systemSelectListPop.setOffsetY(-DimensionUtil.dp2px(3.5f));
            systemSelectListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            systemSelectListPop.linkTo(rl_game_type);
            systemSelectListPop.showPopupWindow(rl_game_type);
            // The arrow points up while the dropdown is open, and the dismiss listener turns it
            // back down.
            iv_game_type.setImageResource(R.drawable.room_self_tab_arrow_up);
            systemSelectListPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_game_type.setImageResource(R.drawable.room_self_tab_arrow_down);
                }
            });
        }
    }

    private void clickCreatButton() {
        // 当前房间类型
        BuildTypeInfo currentBuildType = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition);
        List<RoomType> currentRoomTypes = null == currentBuildType ? null : currentBuildType.getRoomTypes();
        // Since curentPosition stays 0, this rejects a create when the current tab has no room
        // types.
        if (curentPosition < 0 || null == currentRoomTypes || currentRoomTypes.size() <= curentPosition) {
            BaseToastUtils.getInstance().showToast("游戏信息错误");
            return;
        }
        String roomName = et_name.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so a name of spaces passes this
        // check.
        if (TextUtils.isEmpty(roomName)) {
            BaseToastUtils.getInstance().showToast("请输入房间名称");
            return;
        }
        // 费用规则
        RewardInfoBuild rewardInfo = new RewardInfoBuild(currentCostType, currentCostPay);
        // pushTeacher is never assigned in this class, so it is always sent as false.
        RoomInfoBuild roomInfo = new RoomInfoBuild(
                cid,
                pushTeacher, rewardInfo, currentImgBgId,
                roomName, roomCurrentType);
        // 创造房间
        GameSelfBuildParamBean gameSelfBuildParamBean = new GameSelfBuildParamBean(currentTypeId, roomInfo);
        buildGameRoom(gameSelfBuildParamBean);
    }

    /**
     * 构建游戏房间
     */
    private void buildGameRoom(GameSelfBuildParamBean gameSelfBuildParamBean) {
        // The loading dialog shown here is closed by cancelDialog on every onNext and onError path
        // below.
        CommonDialog.show(context, "", true);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .buildGameRoom(gameSelfBuildParamBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfBuildRoomBean>() {
                    @Override
                    public void onNext(GameSelfBuildRoomBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        // The result is dropped if the hosting Activity is finishing; the loading
                        // dialog is still closed.
                        if (((context instanceof Activity) && ((Activity) context).isFinishing()) ||
                                null == gameCreatBean) {
                            CommonDialog.cancelDialog();
                            return;
                        }
                        // 金钱不足的情况处理
                        // 各种 code
                        int code = gameCreatBean.getCode();
                        // -1 shows the server message and -3 opens the help tip; both fall through
                        // to the data check below.
                        if (code == -1) {
                            BaseToastUtils.getInstance().showToast(gameCreatBean.getMessage());
                        } else if (code == -3) {
                            new BaseGameCreatHelpTipPop(context, 1, 15)
                                    .showPopupWindow();
                        }
                        // A reply without data ends here, so codes 0 and -2 act only when data is
                        // present.
                        if (null == gameCreatBean.getData()) {
                            CommonDialog.cancelDialog();
                            return;
                        }
                        // Code 0 hands the reply to the callback, shows a toast and closes this
                        // popup. Code -2 passes the recharge amount to the callback and leaves the
                        // popup open.
                        if (code == 0) {
                            // 成功直接进房间吧
                            if (baseCreatGameBack != null) {
                                baseCreatGameBack.creatWolfRoom(gameCreatBean);
                            }
                            BaseToastUtils.getInstance().showToast("专属房间创建成功");
                            BaseGameCreatPop.this.dismiss();
                        } else if (code == -2) {
                            if (baseCreatGameBack != null) {
                                baseCreatGameBack.creatGameRoomNeedRecharge(gameCreatBean.getData().getRechargeDiamonds());
                            }
                        }
                        CommonDialog.cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The popup stays open after a failure, so the same choices can be sent
                        // again.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("创建失败");
                    }
                });
    }


}
