/*
 * Centered dialog for creating a room: it lists game modes and gold options from a
 * GameCatBoomCreatBean in two 2-column grids, tracks one chosen index per grid and reads a room
 * name from a text field. On construction the bean's lists are copied into local lists and both
 * adapters are built; if either list is missing or empty a toast is shown and dismiss is called
 * instead. Tapping a grid item stores its index and redraws that grid. The confirm button checks
 * the mode index and the name, then passes the chosen mode id, gold id and name to
 * BaseCreatCatBoomBack and dismisses.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseGameCatBoomCreatPop extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private TextView tv_sure;
    private RecyclerView rv_game_type, rv_ground_type;
    private EditText et_name;

    private CommonAdapter mAdapter, mGroundAdapter;
    private GameCatBoomCreatBean gameCreatBean;
    /**
     * Chosen game-mode index; starting at 0 preselects the first mode.
     */
    private int curentPosition = 0;
    /**
     * Chosen gold index; as an int field it also starts at 0, so the first gold option is
     * preselected.
     */
    private int curentGroundPosition;
    /**
     * Popup-owned lists filled by initData; the adapters bind to these exact instances, so they
     * are cleared and refilled rather than reassigned.
     */
    private List<GameCatBoomCreatBean.DataBean.GameModeBean> list = new ArrayList<>();
    private List<GameCatBoomCreatBean.DataBean.GoldBean> listGround = new ArrayList<>();



    private BaseCreatCatBoomBack baseCreatGameBack;


    public BaseGameCatBoomCreatPop(Context context, GameCatBoomCreatBean gameCreatBean, BaseCreatCatBoomBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        initViews();
        initListener();
        // initData runs last because it binds adapters to the RecyclerViews found in initViews.
        initData();
    }

    private void initViews() {
        rv_game_type = findViewById(R.id.rv_game_type);
        rv_ground_type = findViewById(R.id.rv_ground_type);
        et_name = findViewById(R.id.et_name);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }

    private void initListener() {

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_cat_boom_creat);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            clickCreatButton();
        }
    }

    private void initData() {

        // Both lists must be non-empty; a full gold list with an empty mode list still takes the
        // error branch.
        if (gameCreatBean != null && gameCreatBean.getData() != null && gameCreatBean.getData().getGameMode() != null && gameCreatBean.getData().getGameMode().size() > 0
                && gameCreatBean.getData().getGold() != null && gameCreatBean.getData().getGold().size() > 0) {
            // clear then addAll copies the entries, so later changes to the bean's lists do not
            // reach the grids.
            list.clear();
            list.addAll(gameCreatBean.getData().getGameMode());
            listGround.clear();
            listGround.addAll(gameCreatBean.getData().getGold());
            initRecyclerView();
        } else {
            BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
            dismiss();
        }
    }


    private void initRecyclerView() {
        mAdapter = new CommonAdapter<GameCatBoomCreatBean.DataBean.GameModeBean>(context, R.layout.item_game_cat_creat_model_type, list) {
            @Override
            protected void convert(ViewHolder holder, GameCatBoomCreatBean.DataBean.GameModeBean o, int position) {
                holder.setText(R.id.tv_model_name, "" + list.get(position).getValue());
                // Colour and icon both come from comparing the row position to curentPosition, so
                // exactly one row looks selected at a time.
                holder.setTextColor(R.id.tv_model_name, ResUtil.getColor(curentPosition == position ? R.color.room_ff6691 : R.color.room_ffffff));
                holder.setImageDrawable(R.id.iv_select, ResUtil.getDrawable(curentPosition == position ? R.drawable.icon_game_cat_creat_model_select : R.drawable.icon_game_cat_creat_model_unselect));
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // notifyDataSetChanged rebinds every row: e.g. moving from 0 to 1 redraws row 0
                // unselected and row 1 selected.
                curentPosition = position;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_game_type.setLayoutManager(new GridLayoutManager(context, 2));
        rv_game_type.setItemAnimator(new DefaultItemAnimator());
        rv_game_type.setNestedScrollingEnabled(false);
        rv_game_type.setAdapter(mAdapter);

        // Uses the same item layout as the mode grid, with the highlight driven by
        // curentGroundPosition instead.
        mGroundAdapter = new CommonAdapter<GameCatBoomCreatBean.DataBean.GoldBean>(context, R.layout.item_game_cat_creat_model_type, listGround) {
            @Override
            protected void convert(ViewHolder holder, GameCatBoomCreatBean.DataBean.GoldBean o, int position) {
                holder.setText(R.id.tv_model_name, "" + listGround.get(position).getValue());
                holder.setTextColor(R.id.tv_model_name, ResUtil.getColor(curentGroundPosition == position ? R.color.room_ff6691 : R.color.room_ffffff));
                holder.setImageDrawable(R.id.iv_select, ResUtil.getDrawable(curentGroundPosition == position ? R.drawable.icon_game_cat_creat_model_select : R.drawable.icon_game_cat_creat_model_unselect));
            }
        };

        mGroundAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                curentGroundPosition = position;
                mGroundAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_ground_type.setLayoutManager(new GridLayoutManager(context, 2));
        rv_ground_type.setItemAnimator(new DefaultItemAnimator());
        rv_ground_type.setNestedScrollingEnabled(false);
        rv_ground_type.setAdapter(mGroundAdapter);
    }


    private void clickCreatButton() {

        if (curentPosition >= 0 && list.size() > curentPosition) {
            // TextUtils.isEmpty only checks length, so a name made of spaces passes and is sent as
            // typed.
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                BaseToastUtils.getInstance().showToast("请输入房间名称");
                return;
            }
            // Sends the beans' ids, not indexes; e.g. mode index 1 and gold index 0 pass
            // list.get(1).getId() and listGround.get(0).getId().
            baseCreatGameBack.createCatBoomRoom(list.get(curentPosition).getId(), listGround.get(curentGroundPosition).getId(), et_name.getText().toString());
            // The popup closes only on this path; a failed name or mode check leaves it open with
            // a toast.
            dismiss();
        } else {
            BaseToastUtils.getInstance().showToast("游戏信息错误");
        }
    }


    /**
     * Implemented by the caller to carry out the creation with the chosen ids and name.
     */
    public interface BaseCreatCatBoomBack {
        void createCatBoomRoom(int type, int goldType, String name);
    }
}
