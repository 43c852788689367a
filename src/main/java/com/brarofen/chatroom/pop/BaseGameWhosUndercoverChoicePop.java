/*
 * Lets the user pick one game mode from a two-column grid and, when the confirm button is tapped,
 * passes the chosen mode's type id to BaseUndercoverTabBack. The mode list is copied from the
 * create bean at construction. The first selection is the row marked as checked, and tapping a row
 * moves the selection and redraws the grid. The description line under the grid follows the
 * selected mode's cost text. If the bean has no mode list, an error toast is shown and the popup
 * dismisses itself.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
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
import com.brarofen.chatroom.bean.BuildTypeUndercoverInfo;
import com.brarofen.chatroom.bean.GameWhosUndercoverCreateBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

// 游戏谁是卧底 类型选择
public class BaseGameWhosUndercoverChoicePop extends BasePopupWindow implements View.OnClickListener {
    private final Context context;
    private RecyclerView rv_game_type;
    private TextView tv_game_tab_des;
    private TextView tv_sure;
    private final BaseUndercoverTabBack baseCreatGameBack;
    private CommonAdapter mAdapter;
    private final GameWhosUndercoverCreateBean gameCreatBean;
    /**
     * Index into list of the selected mode; it stays 0 when no mode is marked as checked.
     */
    private int curentPosition = 0;
    private final List<BuildTypeUndercoverInfo> list = new ArrayList<>();

    public BaseGameWhosUndercoverChoicePop(Context context, GameWhosUndercoverCreateBean gameCreatBean,
                                           BaseUndercoverTabBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        initViews();
        initData();
    }

    private void initViews() {
        rv_game_type = (RecyclerView) findViewById(R.id.rv_game_type);
        tv_game_tab_des = (TextView) findViewById(R.id.tv_game_tab_des);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_whos_undercover_chocie);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            clickCreatButton();
        }
    }

    private void initData() {
        // Any missing level of the bean, or an empty mode list, leads to the toast-and-dismiss
        // branch instead of an empty grid.
        if (gameCreatBean != null && gameCreatBean.getData() != null && gameCreatBean.getData().getBuildTypeInfos() != null
                && gameCreatBean.getData().getBuildTypeInfos().size() > 0) {
            list.clear();
            list.addAll(gameCreatBean.getData().getBuildTypeInfos());
            // If several modes have checkStatus 1, the last one wins; for example, flags 1, 0, 1
            // select index 2.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCheckStatus() == 1) {
                    curentPosition = i;
                }
            }
            initRecyclerView();
        } else {
            BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
            dismiss();
        }
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter(context, R.layout.item_game_self_tab_chocie, list) {
            @Override
            protected void convert(ViewHolder holder, Object data, final int position) {
                // Runs on every row bind and reads the selected item, not the row being bound, so
                // each notifyDataSetChanged after a selection change also refreshes the
                // description.
                tv_game_tab_des.setText(list.get(curentPosition).getCostDesc());
                holder.setText(R.id.tv_model_name, list.get(position).getTypeName());
                holder.setImageDrawable(R.id.iv_select_img, curentPosition == position ? ResUtil.getDrawable(R.drawable.room_game_selected_icon) : ResUtil.getDrawable(R.drawable.room_game_unselect_icon));
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // notifyDataSetChanged rebinds every row, so both the old and the new selection
                // icons update.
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
    }

    public interface BaseUndercoverTabBack {

        void choiceUndercoverTab(int curentTab);

    }

    private void clickCreatButton() {
        // Reports the mode's type id, not its grid index; for example, selecting the second cell
        // sends list.get(1).getTypeId(). The popup is dismissed whether or not the callback ran.
        BuildTypeUndercoverInfo typeInfo = list.get(curentPosition);
        if (typeInfo != null) {
            baseCreatGameBack.choiceUndercoverTab(typeInfo.getTypeId());
        }
        dismiss();
    }

}
