/*
 * Shows a centered, non-dismissable popup for creating a game room. The form is driven by server
 * data held in gameCreatBean, nested as tabs, then games, then each game's room info and build
 * info. Picking a tab or game runs the flush methods, which reset and redraw the dependent rows:
 * board, reward currency and value, background images and cost. The current choices are kept as
 * position and id pairs in fields. The create button packs those ids into a request and posts it
 * through ChatRoomService, and the result goes to the BaseCreatGameBack callback.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;
import com.brarofen.chatroom.bean.DataGameBean;
import com.brarofen.chatroom.bean.DataPhpBean;
import com.brarofen.chatroom.bean.DataTabBean;
import com.brarofen.chatroom.bean.GamePhpBean;
import com.brarofen.chatroom.bean.GamePhpCreateBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;
import com.brarofen.chatroom.bean.PHPImageAttachment;
import com.brarofen.chatroom.bean.PhpCostInfo;
import com.brarofen.chatroom.bean.PhpLimits;
import com.brarofen.chatroom.bean.PhpRewardInfo;
import com.brarofen.chatroom.bean.PhpRoomType;
import com.brarofen.chatroom.bean.RewardInfoPhpBuild;
import com.brarofen.chatroom.bean.RoomInfoPhpBuild;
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
 * Every clickable view in the form sends its clicks to onClick, which tells them apart by view id.
 * Clicks on list items go through the item listeners of the two adapters.
 */
public class BaseGamePHPCreatPop extends BasePopupWindow implements View.OnClickListener {


    private Context context;
    private BaseCreatGameBack baseCreatGameBack;
    private ImageView ivClosePop;
    private RecyclerView rvTabType;
    private EditText etRoomName;
    private LinearLayout llGameType;
    private TextView tvGameType;
    private LinearLayout llGameBoard;
    private TextView tvGameBoard;
    private LinearLayout llGameRewards;
    private TextView tvGameRewardsType;
    private TextView tvGameRewardsValue;

    private RecyclerView rvRoomBg;

    private LinearLayout llCostInfo;
    private ImageView ivCostType;
    private TextView tvCostMoney;
    private ImageView ivPushTeacher;
    private LinearLayout llPushTeacher;

    private TextView tvCreat;

    /**
     * Holds the nested server data. getData().getData() is the tab list, and each tab's getData()
     * is its game list. Each game carries getRoomInfo(), with its room types and reward info, and
     * getBuildTypeInfos(), with its image attachments and cost info. Every flush method reads
     * through currTabPosition and currGameTypePosition.
     */
    private GamePhpCreateBean gameCreatBean;

    private CommonAdapter mTabAdapter;
    private CommonAdapter mPhpImagesAdapter;

    /**
     * Data for mPhpImagesAdapter. flushImages clears and refills this same list and then notifies
     * the adapter.
     */
    private List<PHPImageAttachment> imagesList = new ArrayList<>();

    /**
     * The position fields index into the lists of the current tab and game. The id fields are the
     * values sent in the create request.
     */
    private int cid;
    private int pGameId;
    private int currTabPosition = 0;//当前的tab页面
    private int currTabTypeId = 0;
    private int currGameTypePosition = 0;
    private int currGameTypeId = 0;
    private int currGameBoardPosition = 0;
    private int currGameBoardId = 0;
    /**
     * 1 means diamonds and 2 means coins, matching the ids in the currency picker. currCostValue
     * holds one entry of the chosen currency's limits list, and it is also the id the value picker
     * highlights.
     */
    private int currCostType = 1;
    private int currCostValue = 0;
    private int currGameImagePosition = 0;
    private int currGameImageId = 0;
    private boolean pushTeacher = false;

    private Typeface resFontBold;
    private Typeface resFontRegular;

    private Drawable drawableRightUp;
    private Drawable drawableRightDown;

    private boolean isLeYuanApp = false;//是否是乐园版

    /**
     * The constructor order matters. Views are looked up first, listeners are attached to them
     * next, and only then is data bound to them.
     */
    public BaseGamePHPCreatPop(Context context, int cid, int pGameId, GamePhpCreateBean gameCreatBean, BaseCreatGameBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.cid = cid;
        this.pGameId = pGameId;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;

        // Field initializers run after super(context) returns, so the platform check is done again
        // here before initViews uses it. onCreateContentView makes its own check because it can
        // run before this line.
        isLeYuanApp = PlatformUtil.getPlatform().equals("124");
        //输入法弹出时的适配模式
        setAdjustInputMode(R.id.rv_room_bg, 589824);
        // The popup is centered over a dimmed background, and a tap outside it does not dismiss
        // it.
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        //点击外部后是否自动关闭Popupwindow
        setOutSideDismiss(false);

        initViews();
        initListener();
        initData();
    }

    /**
     * Returns one of two layouts. Both must supply the ids that initViews looks up, because the
     * rest of the class reads them without checking which layout is in use.
     */
    @Override
    public View onCreateContentView() {
        isLeYuanApp = PlatformUtil.getPlatform().equals("124");
        if (isLeYuanApp) {
            return createPopupById(R.layout.pop_php_game_creat_leyuan);
        } else {
            return createPopupById(R.layout.pop_php_game_creat);
        }
    }

    private void initViews() {
        ivClosePop = findViewById(R.id.iv_close_pop);
        rvTabType = findViewById(R.id.rv_tab_type);
        etRoomName = findViewById(R.id.et_room_name);
        llGameType = findViewById(R.id.ll_game_type);
        tvGameType = findViewById(R.id.tv_game_type);
        llGameBoard = findViewById(R.id.ll_game_board);
        tvGameBoard = findViewById(R.id.tv_game_board);
        llGameRewards = findViewById(R.id.ll_game_rewards);
        tvGameRewardsType = findViewById(R.id.tv_game_rewards_type);
        tvGameRewardsValue = findViewById(R.id.tv_game_rewards_value);
        rvRoomBg = findViewById(R.id.rv_room_bg);
        llCostInfo = findViewById(R.id.ll_cost_info);
        ivCostType = findViewById(R.id.iv_cost_type);
        tvCostMoney = findViewById(R.id.tv_cost_money);
        ivPushTeacher = findViewById(R.id.iv_push_teacher);
        llPushTeacher = findViewById(R.id.ll_push_teacher);
        tvCreat = findViewById(R.id.tv_creat);

        // The arrow drawables are swapped on each picker's text view: up while its dropdown is
        // open, down again when the dropdown is dismissed.
        drawableRightUp = context.getResources().getDrawable(isLeYuanApp ? R.drawable.icon_arrow_php_creat_up_ly : R.drawable.icon_arrow_php_creat_up);
        drawableRightDown = context.getResources().getDrawable(isLeYuanApp ? R.drawable.icon_arrow_php_creat_down_ly : R.drawable.icon_arrow_php_creat_down);

        // These fonts are used only by the Leyuan tab items, where the selected tab is drawn bold
        // and the others regular.
        resFontBold = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold);
        resFontRegular = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_regular);
    }

    /**
     * The close button, the four picker texts, the push row and the create button are wired here.
     * Taps on list items are handled by the adapters set up in initTabs and initImages.
     */
    private void initListener() {
        ivClosePop.setOnClickListener(this);
        tvGameType.setOnClickListener(this);
        tvGameBoard.setOnClickListener(this);
        tvGameRewardsType.setOnClickListener(this);
        tvGameRewardsValue.setOnClickListener(this);
        llPushTeacher.setOnClickListener(this);
        tvCreat.setOnClickListener(this);
    }

    /**
     * Returns before any adapter is set when the server sent no tabs, so both lists stay empty and
     * the name field stays blank. initImages must run before flushGameType, because flushGameType
     * notifies mPhpImagesAdapter.
     */
    private void initData() {
        final DataPhpBean data = gameCreatBean.getData();
        if (data.getData().size() == 0) return;
        initTabs();
        flushPushTeacher();
        initImages();
        currGameTypePosition = 0;
        flushGameType();
        String roomName;
        // The suggested room name always comes from the first game of the first tab. If any list
        // on that path is empty or any link is null, the exception leaves the name field blank.
        try {
            roomName = data.getData().get(0).getData().get(0).getRoomInfo().getRoomName();
        } catch (Exception e) {
            return;
        }
        etRoomName.setText(roomName);
    }

    /**
     * Each picker branch works the same way. It turns the choices into CurrencyData(label, id),
     * opens a dropdown anchored to the tapped text with the current id highlighted, and turns the
     * arrow up until the dropdown is dismissed. Choosing the id that is already selected does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_close_pop) {
            dismiss();
        } else if (vid == R.id.tv_game_type) {//选择游戏类型
            // The game picker lists the games of the current tab and does not open when the tab
            // has none.
            DataTabBean tab = gameCreatBean.getData().getData().get(currTabPosition);
            if (tab.getData().size() == 0) return;
            List<CurrencyData> tabTypeList = new ArrayList<>();
            for (DataGameBean game : tab.getData()) {
                tabTypeList.add(new CurrencyData(game.getGameTitle(), game.getGameType()));
            }
            BasePopupWindow pop = null;
            if (isLeYuanApp) {
                // Choosing a game sets both its id and its position. flushGameType then reads the
                // game by position and rebuilds the board, reward, images and cost rows for it.
                pop = new CreatLeyuanSelectListPop((Activity) context, tabTypeList, currGameTypeId, tvGameType.getWidth(), index -> {
                    if (currGameTypeId == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currGameTypeId = tabTypeList.get(index).getId();

                    currGameTypePosition = index;
                    flushGameType();
                });
            } else {
                pop = new CreatPhpSelectListPop((Activity) context, tabTypeList, currGameTypeId, tvGameType.getWidth(), index -> {
                    if (currGameTypeId == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currGameTypeId = tabTypeList.get(index).getId();

                    currGameTypePosition = index;
                    flushGameType();
                });
                // Only the standard dropdown gets this faint background color. The Leyuan dropdown
                // keeps its own.
                pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            }
            // The dropdown is shifted up from its anchor, by 40 dp in the Leyuan layout and by 4
            // dp otherwise.
            pop.setOffsetY(-DimensionUtil.dp2px(isLeYuanApp ? 40.0F : 4.0F));
            pop.linkTo(tvGameType);
            pop.showPopupWindow(tvGameType);
            tvGameType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightUp, null);
            pop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvGameType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
            });
        } else if (vid == R.id.tv_game_board) {//选房间版式
            // The board picker lists the room types of the current game and does not open when
            // there are none.
            if (gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getRoomInfo().getRoomTypes().size() == 0)
                return;
            List<PhpRoomType> roomTypes = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getRoomInfo().getRoomTypes();
            List<CurrencyData> tabTypeList = new ArrayList<>();
            for (PhpRoomType phpRoomType : roomTypes) {
                tabTypeList.add(new CurrencyData(phpRoomType.getName(), phpRoomType.getId()));
            }
            BasePopupWindow pop = null;
            if (isLeYuanApp) {
                // Changing the board touches only the board id and label. The reward, images and
                // cost stay as they were.
                pop = new CreatLeyuanSelectListPop((Activity) context, tabTypeList, currGameBoardId, tvGameBoard.getWidth(), index -> {
                    if (currGameBoardId == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currGameBoardId = tabTypeList.get(index).getId();

                    currGameBoardPosition = index;
                    flushGameBoard();
                });
            } else {
                pop = new CreatPhpSelectListPop((Activity) context, tabTypeList, currGameBoardId, tvGameBoard.getWidth(), index -> {
                    if (currGameBoardId == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currGameBoardId = tabTypeList.get(index).getId();

                    currGameBoardPosition = index;
                    flushGameBoard();
                });
                pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            }
            pop.setOffsetY(-DimensionUtil.dp2px(isLeYuanApp ? 40.0F : 4.0F));
            pop.linkTo(tvGameBoard);
            pop.showPopupWindow(tvGameBoard);
            tvGameBoard.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightUp, null);
            pop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvGameBoard.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
            });
        } else if (vid == R.id.tv_game_rewards_type) {//选钻石和金币
            // The currency list is fixed. Its ids, 1 and 2, are the values that currCostType and
            // flushGameReward test.
            List<CurrencyData> tabTypeList = new ArrayList<>();
            tabTypeList.add(new CurrencyData("钻石", 1));
            tabTypeList.add(new CurrencyData("金币", 2));
            BasePopupWindow pop = null;
            if (isLeYuanApp) {
                // A new currency goes through flushGameReward, which resets currCostValue to the
                // first value allowed for that currency. For example, choosing coins with coin
                // limits [100, 500] shows 100.
                pop = new CreatLeyuanSelectListPop((Activity) context, tabTypeList, currCostType, tvGameRewardsType.getWidth(), index -> {
                    if (currCostType == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currCostType = tabTypeList.get(index).getId();

                    flushGameReward();
                });
            } else {
                pop = new CreatPhpSelectListPop((Activity) context, tabTypeList, currCostType, tvGameRewardsType.getWidth(), index -> {
                    if (currCostType == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currCostType = tabTypeList.get(index).getId();

                    flushGameReward();
                });
                pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            }
            pop.setOffsetY(-DimensionUtil.dp2px(isLeYuanApp ? 40.0F : 4.0F));
            pop.linkTo(tvGameRewardsType);
            pop.showPopupWindow(tvGameRewardsType);
            tvGameRewardsType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightUp, null);
            pop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvGameRewardsType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
            });
        } else if (vid == R.id.tv_game_rewards_value) {//选金币和钻石值
            // The value choices are the current game's limits for the selected currency. The
            // picker does not open when that list is null or empty.
            PhpLimits limits = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getRoomInfo().getRewardInfo().getLimits();
            List<Integer> values;
            if (currCostType == 1) {
                values = limits.getDiamondLimits();
            } else {
                values = limits.getCoinLimits();
            }
            if (values == null) return;
            if (values.size() == 0) return;
            List<CurrencyData> tabTypeList = new ArrayList<>();
            for (Integer value : values) {
                // Each value is both its label and its id, so the highlight and the selection
                // compare values directly.
                tabTypeList.add(new CurrencyData(value + "", value));
            }
            BasePopupWindow pop = null;
            if (isLeYuanApp) {
                pop = new CreatLeyuanSelectListPop((Activity) context, tabTypeList, currCostValue, tvGameRewardsValue.getWidth(), index -> {
                    if (currCostValue == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currCostValue = tabTypeList.get(index).getId();

                    // Only the shown value changes here, and nothing else is refreshed.
                    tvGameRewardsValue.setText(currCostValue + "");
                });
            } else {
                pop = new CreatPhpSelectListPop((Activity) context, tabTypeList, currCostValue, tvGameRewardsValue.getWidth(), index -> {
                    if (currCostValue == tabTypeList.get(index).getId()) {
                        return;
                    }
                    currCostValue = tabTypeList.get(index).getId();

                    tvGameRewardsValue.setText(currCostValue + "");
                });
                pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            }
            pop.setOffsetY(-DimensionUtil.dp2px(isLeYuanApp ? 40.0F : 4.0F));
            pop.linkTo(tvGameRewardsValue);
            pop.showPopupWindow(tvGameRewardsValue);
            tvGameRewardsValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightUp, null);
            pop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvGameRewardsValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
            });
        } else if (vid == R.id.ll_push_teacher) {
            // Flips the flag. flushPushTeacher redraws the check icon and checks again whether the
            // row should be visible.
            pushTeacher = !pushTeacher;
            flushPushTeacher();
        } else if (vid == R.id.tv_creat) {//创建房间
            clickCreatTeam();
        }
    }

    /*初始化tab*/
    private void initTabs() {
        // Any exception here is swallowed and leaves rvTabType without an adapter.
        try {
            // Reads the type id of the starting tab (position 0 at first). The tab listener
            // updates it on every change, and flushGameType, flushPushTeacher and the request
            // depend on it.
            currTabTypeId = gameCreatBean.getData().getData().get(currTabPosition).getTypeId();
            List<DataTabBean> tabsList = gameCreatBean.getData().getData();
            int layoutId = isLeYuanApp ? R.layout.item_game_tab_php_leyuan : R.layout.item_game_tab_php;
            mTabAdapter = new CommonAdapter<DataTabBean>(context, layoutId, tabsList) {
                @Override
                protected void convert(ViewHolder holder, DataTabBean dataTab, final int position) {
                    // In the standard layout the first tab has no left margin and every later tab
                    // gets 40 dp, which spaces the tabs along the row.
                    if (!isLeYuanApp) {
                        View rootView = holder.getConvertView();
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                        float marginLeft = position == 0 ? 0 : 40;
                        layoutParams.leftMargin = DimensionUtil.dp2px(marginLeft);
                        rootView.setLayoutParams(layoutParams);
                    }

                    DataTabBean item = tabsList.get(position);
                    if (item != null) {
                        // The marker icon is shown only on tabs with type id 2, and not when
                        // pGameId is 24.
                        holder.setVisible(R.id.iv_luxurious_img, item.getTypeId() == 2 && pGameId != 24);
                        holder.setText(R.id.tv_item_model_name, item.getTypeName());
                        // The selected tab is shown with the bold font in the Leyuan layout and
                        // with the base white color otherwise. The other tabs use the regular font
                        // or the translucent color.
                        if (isLeYuanApp) {
                            ((TextView) holder.getView(R.id.tv_item_model_name)).setTypeface(currTabPosition == position ? resFontBold : resFontRegular);
                        } else {
                            holder.setTextColor(R.id.tv_item_model_name, ResUtil.getColor(currTabPosition == position ? com.brarofen.android.R.color.base_white : R.color.room_80ffffff));
                        }
                    }

                    // In the Leyuan layout the help tip opens over this popup. Otherwise this
                    // popup is dismissed, and the tip is given a reference to showPopupWindow so
                    // it can reopen it.
                    holder.setOnClickListener(R.id.iv_luxurious_img, v -> {
                        if (isLeYuanApp) {
                            new BaseLYHelpTipPop(context, pGameId, null).showPopupWindow();
                        } else {
                            new BasePhpHelpTipPop(context, pGameId, BaseGamePHPCreatPop.this::showPopupWindow).showPopupWindow();
                            dismiss();
                        }
                    });
                    // The Leyuan item views are null-checked because a layout may lack them. The
                    // divider is hidden after the last tab, and the selected tab gets the selected
                    // icon.
                    if (isLeYuanApp) {
                        View viewHold = holder.getView(R.id.view_hold);
                        if (viewHold != null)
                            viewHold.setVisibility(position == tabsList.size() - 1 ? View.GONE : View.VISIBLE);
                        ImageView ivTabSelect = holder.getView(R.id.iv_item_tab_select);
                        if (ivTabSelect != null)
                            ivTabSelect.setImageResource(currTabPosition == position ? R.drawable.icon_item_ly_select : R.drawable.icon_item_ly_unselect);
                    }
                }
            };
            // Tapping the current tab is ignored. A new tab redraws all tab items, goes back to
            // the first game, and runs flushGameType and then flushPushTeacher, whose visibility
            // depends on the new currTabTypeId.
            mTabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //刷新tab数据
                    if (currTabPosition == position) return;
                    currTabPosition = position;
                    currTabTypeId = tabsList.get(position).getTypeId();
                    mTabAdapter.notifyDataSetChanged();
                    currGameTypePosition = 0;
                    flushGameType();
                    flushPushTeacher();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            // The tabs scroll horizontally in a single row.
            rvTabType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvTabType.setItemAnimator(new DefaultItemAnimator());
            rvTabType.setNestedScrollingEnabled(false);
            rvTabType.setAdapter(mTabAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Binds imagesList, which stays empty until flushGameType calls flushImages. Any exception
     * leaves rvRoomBg without an adapter.
     */
    private void initImages() {
        try {
            int layoutId = isLeYuanApp ? R.layout.item_game_creat_model_type_leyuan : R.layout.item_game_image_php;
            mPhpImagesAdapter = new CommonAdapter<PHPImageAttachment>(context, layoutId, imagesList) {
                @Override
                protected void convert(ViewHolder holder, PHPImageAttachment attachment, final int position) {
                    if (isLeYuanApp) {
                        // Loads each image center-cropped with transparent placeholders and marks
                        // the one at currGameImagePosition. The standard layout also draws a
                        // divider after every image but the last.
                        GlideTools.loadImageCenterCrop(context, imagesList.get(position).getFileName(), (ImageView) holder.getView(R.id.iv_bg), 0
                                , com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                        holder.setVisible(R.id.iv_select, currGameImagePosition == position ? true : false);
                    } else {
                        GlideTools.loadImageCenterCrop(context, imagesList.get(position).getFileName(), (ImageView) holder.getView(R.id.iv_bg), 0
                                , com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                        holder.setVisible(R.id.iv_select, currGameImagePosition == position);
                        holder.setVisible(R.id.viewLine, position != imagesList.size() - 1);
                    }
                }
            };
            // Every tap, even on the image already chosen, stores that image's id and position and
            // redraws all items so only one is marked.
            mPhpImagesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    currGameImageId = imagesList.get(position).getId();
                    currGameImagePosition = position;
                    mPhpImagesAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            //乐园版背景图用两列网格
            if (isLeYuanApp) {
                rvRoomBg.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                // In the standard layout the backgrounds scroll horizontally in one row.
                rvRoomBg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            rvRoomBg.setItemAnimator(new DefaultItemAnimator());
            rvRoomBg.setNestedScrollingEnabled(false);
            rvRoomBg.setAdapter(mPhpImagesAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Central refresh for the current tab and game. A tab with no games zeroes the ids, hides the
     * game, reward, push and cost rows and clears the images. Otherwise the game is chosen, the
     * board goes back to its first entry and the currency back to diamonds, and the reward, images
     * and cost are redrawn from that game.
     */
    private void flushGameType() {
        try {
            DataTabBean tab = gameCreatBean.getData().getData().get(currTabPosition);
            if (tab.getData().size() == 0) {
                currGameTypeId = 0;
                currGameBoardId = 0;
                currGameImageId = 0;
                llGameType.setVisibility(View.GONE);
                llGameRewards.setVisibility(View.GONE);
                llPushTeacher.setVisibility(View.GONE);
                llCostInfo.setVisibility(View.GONE);
                imagesList.clear();
                mPhpImagesAdapter.notifyDataSetChanged();
                return;
            }
            // The game row is hidden when the tab has one game, and that game's type is used. The
            // exception is pGameId 24 with tab type 1, where the row is shown even for a single
            // game.
            if (tab.getData().size() <= 1 && !(pGameId == 24 && currTabTypeId == 1)) {
                currGameTypePosition = 0;
                currGameTypeId = tab.getData().get(0).getGameType();
                llGameType.setVisibility(View.GONE);
            } else {
                // Clamps a leftover position to the first game. For example, position 2 in a tab
                // with 2 games becomes 0.
                if (currGameTypePosition >= tab.getData().size())
                    currGameTypePosition = 0;
                DataGameBean game = tab.getData().get(currGameTypePosition);
                currGameTypeId = game.getGameType();
                tvGameType.setText(game.getGameTitle());
                llGameType.setVisibility(View.VISIBLE);
            }
            // The board is reset here so that flushGameBoard reads the first room type. If the
            // game has no room types, flushGameBoard throws, and currGameBoardId stays at 0.
            currGameBoardPosition = 0;
            currGameBoardId = 0;
            flushGameBoard();
            // Each game starts on diamonds, and flushGameReward may switch to coins.
            currCostType = 1;
            flushGameReward();
            flushImages();
            flushCreatCostInfo();
        } catch (Exception e) {
        }
    }

    /**
     * Any failure to read the room type, such as an empty list, is swallowed. Then the id and the
     * label keep whatever they held before.
     */
    private void flushGameBoard() {
        try {
            PhpRoomType roomType = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getRoomInfo().getRoomTypes().get(currGameBoardPosition);
            currGameBoardId = roomType.getId();
            tvGameBoard.setText(roomType.getName());
        } catch (Exception e) {
        }
    }

    private void flushGameReward() {
        try {
            PhpRewardInfo rewardInfo = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getRoomInfo().getRewardInfo();

            if (rewardInfo == null || rewardInfo.getLimits() == null) {
                llGameRewards.setVisibility(View.GONE);
                return;
            }
            // Type 1 is diamonds and 2 is gold coins, the same ids that the currency picker
            // offers. A currency with no allowed values falls back to the other one, so the row
            // and its currency picker stay shown while either currency has values.
            if (currCostType == 2 && (rewardInfo.getLimits().getCoinLimits() == null || rewardInfo.getLimits().getCoinLimits().size() == 0)) {
                currCostType = 1;
            } else if (currCostType == 1 && (rewardInfo.getLimits().getDiamondLimits() == null || rewardInfo.getLimits().getDiamondLimits().size() == 0)) {
                currCostType = 2;
            }
            // Shows the row with the first allowed value of the chosen currency. For example, with
            // no diamond values and coin values [50, 200], the fallback above sets type 2 and this
            // sets the value to 50.
            if (currCostType == 1 && rewardInfo.getLimits().getDiamondLimits() != null && rewardInfo.getLimits().getDiamondLimits().size() > 0) {
                currCostValue = rewardInfo.getLimits().getDiamondLimits().get(0);
                tvGameRewardsType.setText("钻石");
                llGameRewards.setVisibility(View.VISIBLE);
            } else if (currCostType == 2 && rewardInfo.getLimits().getCoinLimits() != null && rewardInfo.getLimits().getCoinLimits().size() > 0) {
                currCostValue = rewardInfo.getLimits().getCoinLimits().get(0);
                tvGameRewardsType.setText("金币");
                llGameRewards.setVisibility(View.VISIBLE);
            } else {
                llGameRewards.setVisibility(View.GONE);
            }
            // The value text is written even when the row has just been hidden.
            tvGameRewardsValue.setText(currCostValue + "");
        } catch (Exception e) {

        }
    }

    /**
     * Sets the images of the current game and selects the first one. If reading the list throws,
     * the previous images and selection stay in place.
     */
    private void flushImages() {
        try {
            List<PHPImageAttachment> list = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getBuildTypeInfos().getImageAttachments();
            // An empty list clears the previous game's images, and currGameImageId goes back
            // to 0.
            currGameImagePosition = 0;
            currGameImageId = list.size() == 0 ? 0 : list.get(0).getId();
            imagesList.clear();
            imagesList.addAll(list);
            mPhpImagesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Hides the push row when the game has no reward info or limits. Otherwise it draws the icon
     * for the current flag and shows the row only on tabs with type id 2. The flag itself is not
     * reset when the tab or game changes.
     */
    private void flushPushTeacher() {
        try {
            PhpRewardInfo rewardInfo = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getRoomInfo().getRewardInfo();
            if (rewardInfo == null || rewardInfo.getLimits() == null) {
                llPushTeacher.setVisibility(View.GONE);
                return;
            }
            if (isLeYuanApp) {
                ivPushTeacher.setImageResource(pushTeacher ? R.drawable.icon_item_ly_select : R.drawable.icon_item_ly_unselect);
            } else {
                ivPushTeacher.setImageResource(pushTeacher ? R.drawable.icon_creatlist_select : R.drawable.icon_creatlist_unselect);
            }
            llPushTeacher.setVisibility(currTabTypeId == 2 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the cost row only when the game has cost info. Cost type 1 gets the diamond icon and
     * any other type a gold icon; the standard layout with pGameId 15 uses the room gold icon.
     */
    private void flushCreatCostInfo() {
        try {
            PhpCostInfo costInfo = gameCreatBean.getData().getData().get(currTabPosition).getData().get(currGameTypePosition).getBuildTypeInfos().getCostInfo();
            llCostInfo.setVisibility(costInfo == null ? View.GONE : View.VISIBLE);
            if (costInfo == null) return;
            if (!isLeYuanApp && pGameId == 15) {
                ivCostType.setImageResource(costInfo.getCostType() == 1 ? com.brarofen.android.R.drawable.icon_ly_small_diamond : R.drawable.icon_gold_room);
            } else {
                ivCostType.setImageResource(costInfo.getCostType() == 1 ? com.brarofen.android.R.drawable.icon_ly_small_diamond : com.brarofen.android.R.drawable.icon_ly_small_gold);
            }
            tvCostMoney.setText(costInfo.getCostNum() + "");
        } catch (Exception e) {
        }
    }

    /**
     * Only an empty name is refused, so a name made only of spaces passes. Any exception while
     * building the request is swallowed, and nothing is sent.
     */
    private void clickCreatTeam() {
        try {
            String userName = etRoomName.getText().toString();
            if (userName.isEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入房间名称");
                return;
            }
            // The reward is sent only while its row is visible. flushGameReward() hides the row
            // when reward info or limits are missing, or when neither currency has values.
            RewardInfoPhpBuild rewardInfo = llGameRewards.getVisibility() == View.VISIBLE ? new RewardInfoPhpBuild(currCostType, currCostValue) : null;
            // The push flag is sent only while its row is shown and is false otherwise. The
            // arguments are, in order: cid, push flag, reward, image id, room name, board id and
            // game type id. The request is wrapped with the current tab's type id.
            RoomInfoPhpBuild build = new RoomInfoPhpBuild(cid, llPushTeacher.getVisibility() == View.VISIBLE ? pushTeacher : false, rewardInfo, currGameImageId, userName, currGameBoardId, currGameTypeId);
            buildGameRoom(new GamePhpBean(currTabTypeId, build));
        } catch (Exception e) {
        }

    }

    /**
     * Shows a loading dialog, sends the request on an io thread and handles the result on the main
     * thread.
     */
    private void buildGameRoom(GamePhpBean build) {
        CommonDialog.show(context, "", true);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).buildPhpGameRoom(build)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfBuildRoomBean>() {
                    @Override
                    public void onNext(GameSelfBuildRoomBean gameCreatBean) {
                        // Inside onNext, gameCreatBean is the response parameter, which hides the
                        // field of the same name.
                        super.onNext(gameCreatBean);
                        // The loading dialog is closed first; when the Activity is finishing, the
                        // response is then dropped before any toast.
                        CommonDialog.cancelDialog();
                        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                        // With no response or no callback, nothing further happens, not even a
                        // failure toast.
                        if (gameCreatBean == null || baseCreatGameBack == null) return;
                        // Code 0 passes the new room to the callback and closes the popup. Code -2
                        // asks the callback for a recharge, passing the amount from the response
                        // or 0 when it has no data. Any other code shows the server message, or a
                        // default failure text when the message is empty. The popup stays open in
                        // both of those cases.
                        if (gameCreatBean.getCode() == 0) {
                            if (baseCreatGameBack != null)
                                baseCreatGameBack.creatWolfRoom(gameCreatBean);
                            BaseGamePHPCreatPop.this.dismiss();
                        } else if (gameCreatBean.getCode() == -2) {
                            if (gameCreatBean.getData() != null) {
                                if (baseCreatGameBack != null)
                                    baseCreatGameBack.creatGameRoomNeedRecharge(gameCreatBean.getData().getRechargeDiamonds());
                            } else {
                                if (baseCreatGameBack != null)
                                    baseCreatGameBack.creatGameRoomNeedRecharge(0);
                            }
                        } else {
                            if (TextUtils.isEmpty(gameCreatBean.getMessage())) {
                                BaseToastUtils.getInstance().showToast("创建失败");
                            } else {
                                BaseToastUtils.getInstance().showToast(gameCreatBean.getMessage());

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request closes the loading dialog and shows the default failure
                        // text. The popup stays open, so the user can try again.
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("创建失败");
                    }
                });
    }
}
