/*
 * Shows a centered popup that asks the user to pick one room from a list fetched from
 * ChatRoomService.getBaoRoomList. The list sits in a two-column grid. selectItemData holds the
 * selected index, with -1 meaning none. A successful, non-empty response replaces the list and
 * selects the first room. Tapping a cell moves the selection and redraws only the old and new
 * cells. The start button then dismisses the popup and passes uid and the selected room to the
 * callback.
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择点单房间
 *
 */
public class BaseNewWaiterSelectRoomPop extends BasePopupWindow {
    private final Context mContext;
    private final int uid;
    private TextView tv_start_creat;
    private RecyclerView rv_room_list;
    private List<BaoRoomListBean.DataBean> listData = new ArrayList<>();
    private CommonAdapter mAdapter2;
    /**
     * -1 means nothing is selected, and the start button does nothing until a selection exists.
     */
    private int selectItemData = -1;

    public BaseNewWaiterSelectRoomPop(Context context, int uid,BaseWaiterSelectRoomBack baseWaiterSelectRoomBack) {
        super(context);
        mContext = context;
        this.uid = uid;
        this.baseWaiterSelectRoomBack = baseWaiterSelectRoomBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_b3000000);
        // The popup does not resize or move for the soft keyboard.
        setAdjustInputMethod(false);
        initView();
        initListenser();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_waiter_select_room);
    }

    private BaseWaiterSelectRoomBack baseWaiterSelectRoomBack;

    private void initListenser() {
        // Ignored while nothing is selected. Dismissal happens before the callback receives the
        // chosen room.
        tv_start_creat.setOnClickListener(view -> {
            if (selectItemData!=-1) {
                dismiss();
                baseWaiterSelectRoomBack.onCLickSelectRoom(uid,listData.get(selectItemData));
            }
        });
    }

    public interface BaseWaiterSelectRoomBack {
        void onCLickSelectRoom(int uid,BaoRoomListBean.DataBean mDataBean);
    }

    private void initView() {
        rv_room_list = (RecyclerView) findViewById(R.id.rv_room_list);
        tv_start_creat = (TextView) findViewById(R.id.tv_start_creat);
    }

    private void initData() {
        initRecyclerView();
        getRoomList();

    }

    private void initRecyclerView() {
        mAdapter2 = new CommonAdapter(mContext, R.layout.item_pop_select_room, listData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The selected cell shows the check mark and the highlight colour; others use the
                // grey colour.
                holder.setVisible(R.id.iv_select_item, position == selectItemData);
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(position == selectItemData ? R.color.room_ff5588 : R.color.room_999999));
                // The label uses the 1-based index and the room's count: position 1 with a count
                // of 5 gives "派单2厅(5人)".
                holder.setText(R.id.tv_item_text, "派单" + (position + 1) + "厅" + "(" + listData.get(position).getNum() + "人)");
            }
        };
        mAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Keeping the old index lets both cells redraw: moving from 0 to 3 refreshes cells
                // 0 and 3 only.
                int temp = selectItemData;
                selectItemData = position;
                mAdapter2.notifyItemChanged(temp);
                mAdapter2.notifyItemChanged(selectItemData);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_room_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_room_list.setItemAnimator(new DefaultItemAnimator());

        rv_room_list.setNestedScrollingEnabled(false);
        rv_room_list.setAdapter(mAdapter2);
    }

    private void getRoomList() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter can be changed.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getBaoRoomList("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaoRoomListBean>() {

                    @Override
                    public void onNext(BaoRoomListBean baoRoomListBean) {
                        super.onNext(baoRoomListBean);
                        // A null or empty response leaves the current list and selection
                        // untouched. A non-empty one replaces the list and resets the selection to
                        // the first room.
                        if (baoRoomListBean != null && baoRoomListBean.getData() != null && baoRoomListBean.getData().size() > 0) {
                            selectItemData = 0;
                            listData.clear();
                            listData.addAll(baoRoomListBean.getData());
                            mAdapter2.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left entirely to CommonObserver; the list stays as it was.
                        super.onError(e);
                    }
                });
    }


}
