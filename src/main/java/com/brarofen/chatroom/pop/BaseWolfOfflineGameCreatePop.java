/*
 * Shows a centred popup for creating an offline game room from a GameSelfCreateBean: it fills a
 * name field, a room-type picker and a horizontal strip of background images from the first build
 * type, then posts the chosen values to the server. The constructor finds views, attaches
 * listeners and loads data in that order. initData checks the bean and builds the adapter, and
 * updateView then refills the shared image list that the adapter shows. The fields
 * roomCurrentType, currentImgBgId and currentTypeId hold the current choices: the type picker and
 * image taps change them, and the confirm button reads them to build the request. A response with
 * code 0 and data goes to BaseCreateOfflineGameBack before the popup closes.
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
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BuildTypeInfo;
import com.brarofen.chatroom.bean.CurrencyData;
import com.brarofen.chatroom.bean.GameOfflineBuildParamBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.ImageAttachment;
import com.brarofen.chatroom.bean.RoomInfo;
import com.brarofen.chatroom.bean.RoomInfoOfflineBuild;
import com.brarofen.chatroom.bean.RoomType;
import com.brarofen.chatroom.inter.BaseCreateOfflineGameBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseWolfOfflineGameCreatePop extends BasePopupWindow implements View.OnClickListener {

    private FrameLayout flClosePop;
    private GameSelfCreateBean gameCreatBean;
    private RecyclerView rvSelectBg;
    private TextView tv_sure;
    private Context context;
    private EditText et_name;
    private BaseCreateOfflineGameBack baseCreatGameBack;
    /**
     * Nothing in the shown code changes this, so it stays 0. clickCreatButton compares it against
     * the image list size.
     */
    private int curentPosition = 0;//当前游戏选择存储
    /**
     * Index into getBuildTypeInfos(). It is only ever set to 0, so the first build type drives the
     * type picker, the images and currentTypeId.
     */
    private int curentTabPosition = 0;
    private RelativeLayout rlGameType;
    private TextView tvGameTypeDes;
    private ImageView ivGameType;
    /**
     * Holds a RoomType id, not a list index. updateView sets it to the first room type's id, and
     * the picker callback overwrites it.
     */
    private int roomCurrentType;//当前选中房间类型
    private String userNickName;
    private int currentTypeId;
    private CommonAdapter mAdapter;
    /**
     * Stays -1 until initRecyclerView or updateView assigns an image id or the room's saved
     * background id.
     */
    private int currentImgBgId = -1;//当前选中背景图的id
    /**
     * Backing list shared with mAdapter. updateView clears and refills it in place, so the
     * adapter's reference stays valid.
     */
    private List<ImageAttachment> list = new ArrayList<>();
    /**
     * Labels handed to the type picker. They are rebuilt on each open in the same order as
     * roomTypes, so a picked position maps straight back to a RoomType.
     */
    private List<CurrencyData> selectList = new ArrayList<>();

    private final int cid;

    public BaseWolfOfflineGameCreatePop(Context context, GameSelfCreateBean gameCreatBean,
                                        int cid, BaseCreateOfflineGameBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        this.cid = cid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Touches outside do not close the popup. The close button, a failed data check or a
        // successful create dismiss it.
        setOutSideDismiss(false);
        // Views must be found before listeners are attached and before initData writes into them.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        userNickName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        // With no saved user name, the stored user id is used as text, so a uid of 1234 gives
        // "1234".
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) + "";
        }
        et_name = findViewById(R.id.et_name);
        rlGameType = findViewById(R.id.rl_game_type);
        tvGameTypeDes = findViewById(R.id.tv_game_type_des);
        ivGameType = findViewById(R.id.iv_game_type);
        flClosePop = findViewById(R.id.fl_close_pop);
        rvSelectBg = findViewById(R.id.rv_select_bg);
        tv_sure = findViewById(R.id.tv_sure);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_wolf_offline_creat);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // There is no return here, so a tap on tv_sure also runs the id checks below, which do not
        // match its id.
        if (resId == R.id.tv_sure) {
            clickCreatButton();

        }
        if (resId == R.id.fl_close_pop) {
            dismiss();
            return;
        }

        if (resId == R.id.rl_game_type) {
            // curentTabPosition is 0, so this always opens the room types of the first build type.
            BuildTypeInfo typeInfo = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition);
            if (typeInfo == null) return;
            List<RoomType> roomTypes = typeInfo.getRoomTypes();
            if (roomTypes == null || roomTypes.size() == 0) return;
            selectList.clear();
            for (RoomType roomType : roomTypes) {
                selectList.add(new CurrencyData(roomType.getName(), roomType.getId()));
            }
            // The picker gets the row's current pixel width and the currently selected type id.
            int width = rlGameType.getWidth();
            CreateWolfSelectListPop wolfSelectListPop = new CreateWolfSelectListPop((Activity) context, selectList, roomCurrentType, width, new CreateWolfSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    // position indexes roomTypes directly. This holds because selectList was built
                    // from roomTypes in the same order.
                    RoomType roomType = roomTypes.get(position);
                    roomCurrentType = roomType.getId();
                    tvGameTypeDes.setText(roomType.getName());
                }
            });
            wolfSelectListPop.setOffsetY(-DimensionUtil.dp2px(3.5f));
            wolfSelectListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            wolfSelectListPop.linkTo(rlGameType);
            wolfSelectListPop.showPopupWindow(rlGameType);
            // The arrow points up while the picker is shown and switches back down in the dismiss
            // listener.
            ivGameType.setImageResource(R.drawable.room_wolf_self_tab_arrow_up);
            wolfSelectListPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivGameType.setImageResource(R.drawable.room_wolf_self_tab_arrow_down);
                }
            });

        }


    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        rlGameType.setOnClickListener(this);
        flClosePop.setOnClickListener(this);
    }

    private void initData() {
        // Later steps index build type 0 and read the room info without further null checks, so
        // any missing part or an empty build type list shows an error toast and dismisses.
        if (gameCreatBean == null  ||
                gameCreatBean.getData() == null ||
                gameCreatBean.getData().getRoomInfo() == null ||
                gameCreatBean.getData().getBuildTypeInfos() == null ||
                gameCreatBean.getData().getBuildTypeInfos().size() <= 0) {
            BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
            dismiss();
            return;
        }
        curentTabPosition = 0;
        currentTypeId = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition).getTypeId();
        RoomInfo roomInfo = gameCreatBean.getData().getRoomInfo();
        int imgBgId = roomInfo.getRoomBgImg();
        et_name.setText(roomInfo.getRoomName());
        // Puts the cursor after the prefilled name.
        et_name.setSelection(et_name.getText().length());
        // Must run before updateView, which calls mAdapter.notifyDataSetChanged() and would fail
        // on a null adapter.
        initRecyclerView(imgBgId);
        updateView();
    }

    private void initRecyclerView(int bgId) {
        // When called from initData the list is still empty, so a bgId of 0 or less leaves
        // currentImgBgId at -1 until updateView sets it.
        if (bgId <= 0) {
            if (list.size() > 0) {
                currentImgBgId = list.get(0).getId();
            }
        } else {
            currentImgBgId = bgId;
        }
        mAdapter = new CommonAdapter(context, R.layout.item_wolf_game_creat_model_type, list){

            @Override
            protected void convert(ViewHolder holder, Object o, int posi) {
                ImageView ivBg = holder.getView(R.id.iv_bg);
                GlideTools.loadImageCenterCrop(context, list.get(posi).getFileName(),
                        ivBg, 0, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
                // Each item whose id equals currentImgBgId shows the iv_select mark, and all the
                // others hide it.
                holder.setVisible(R.id.iv_select, currentImgBgId == list.get(posi).getId());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A full refresh redraws every item, so the mark moves from the old selection to
                // the tapped one.
                currentImgBgId = list.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSelectBg.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSelectBg.setItemAnimator(new DefaultItemAnimator());
        rvSelectBg.setNestedScrollingEnabled(false);
        rvSelectBg.setAdapter(mAdapter);
    }

    private void updateView() {
        BuildTypeInfo typeInfo = gameCreatBean.getData().getBuildTypeInfos().get(curentTabPosition);
        List<RoomType> roomTypes = typeInfo.getRoomTypes();

        if (roomTypes != null && roomTypes.size() > 0) {
            // Resets the chosen type to the first room type. With no room types, roomCurrentType
            // keeps its old value, which is 0 on the first run.
            roomCurrentType = roomTypes.get(0).getId();
            tvGameTypeDes.setText(roomTypes.get(0).getName());
        }

        // Clearing before adding keeps repeated calls from duplicating images.
        list.clear();
        List<ImageAttachment> lisattai = typeInfo.getImageAttachments();

        if (lisattai != null && lisattai.size() > 0) {
            list.addAll(lisattai);
        }

        int imgBg = gameCreatBean.getData().getRoomInfo().getRoomBgImg();
        // A positive saved background wins, otherwise the first image is used. For example, saved
        // 0 with image ids 7 and 9 gives 7. Saved 12 gives 12 even if no image has id 12, and then
        // no item shows the mark. Saved 0 with no images gives 0.
        if (imgBg <= 0 && list.size() > 0) {
            currentImgBgId = list.get(0).getId();
        } else {
            currentImgBgId = imgBg;
        }

        mAdapter.notifyDataSetChanged();
        // Brings the strip back to its first image after the refill.
        rvSelectBg.scrollToPosition(0);
    }

    //创建房间
    private void clickCreatButton() {

        // Because curentPosition is 0, this passes only when at least one background image is
        // loaded.
        if (curentPosition < 0 || list.size() <= curentPosition) {
            BaseToastUtils.getInstance().showToast("游戏信息错误");
            return;
        }
        String et_game_name = et_name.getText().toString();
        // Only an empty string is rejected. A name made of spaces is sent as typed.
        if (TextUtils.isEmpty(et_game_name)) {
            BaseToastUtils.getInstance().showToast("请输入房间名称");
            return;
        }
        // Packs the chosen background id, name and room type id. currentTypeId is the typeId of
        // build type 0.
        RoomInfoOfflineBuild roomInfo = new RoomInfoOfflineBuild(currentImgBgId, et_game_name, roomCurrentType);
        GameOfflineBuildParamBean gameSelfBuildParamBean = new GameOfflineBuildParamBean(currentTypeId, roomInfo);
        buildGameRoom(gameSelfBuildParamBean);

    }

    private void buildGameRoom(GameOfflineBuildParamBean gameSelfBuildParamBean) {
        // Shows a loading dialog while the request runs. The response and error handlers close it.
        CommonDialog.show(context, "", true);
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .buildOffline(gameSelfBuildParamBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfBuildRoomBean>() {
                    @Override
                    public void onNext(GameSelfBuildRoomBean gameCreatBean) {
                        super.onNext(gameCreatBean);

                        // No UI work but closing the loading dialog is done once the host Activity
                        // is finishing.
                        if (context instanceof Activity) {
                            if (((Activity) context).isFinishing()) {
                                CommonDialog.cancelDialog();
                                return;
                            }
                        }
                        if (gameCreatBean == null)
                            return;
                        // Code -1 shows the server's message and -3 opens BaseGameCreatHelpTipPop.
                        // Other codes show nothing here and go on to the success check.
                        switch (gameCreatBean.getCode()) {
                            case -1:
                                BaseToastUtils.getInstance().showToast(gameCreatBean.getMessage());
                                break;
                            case -3:
                                new BaseGameCreatHelpTipPop(context, 1, 15).showPopupWindow();
                                break;
                        }
                        if (gameCreatBean.getData() != null) {
                            // Only code 0 with non-null data counts as success. The callback
                            // receives the response, a success toast shows, and the popup closes.
                            switch (gameCreatBean.getCode()) {
                                case 0:
                                    if (baseCreatGameBack != null) {
                                        baseCreatGameBack.createWolfOfflineRoom(gameCreatBean);
                                    }
                                    BaseToastUtils.getInstance().showToast("房间创建成功");
                                    dismiss();
                                    break;
                            }
                        }
                        CommonDialog.cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("创建失败");

                    }

                });
    }

}
