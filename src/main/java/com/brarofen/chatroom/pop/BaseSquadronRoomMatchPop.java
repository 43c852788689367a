/*
 * Shows a centered list of match events for a chat room. Each row shows an item's name on an
 * alternating background. Tapping a row sends gameTeamMatch with the room id and that item's id.
 * The server message is toasted when present, code 0 closes the popup, and a request error shows a
 * retry toast.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MatchEventItem;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSquadronRoomMatchPop extends BasePopupWindow {

    // pop设置: 范围布局
    private RecyclerView recyclerView;
    /**
     * Binds mList to item_pop_squadron_room_match rows; it is built once in initData.
     */
    private CommonAdapter<MatchEventItem> mAdapter;

    //item 按钮背景色
    private int[] itemBsgs = {
            R.drawable.room_bg_match_item1,
            R.drawable.room_bg_match_item2
    };

    // 集合
    private List<MatchEventItem> mList;

    // 聊天室id
    private int mCid;

    //上下文
    private Context mContext;

    /**
     * 初始化
     */
    public BaseSquadronRoomMatchPop(Context context, int cid, List<MatchEventItem> list) {
        // The list is stored as given and handed to the adapter in initData. mCid is sent with
        // every match request.
        super(context);
        mContext = context;
        mCid = cid;
        mList = list;

        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_transparent);
        initViews();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 200 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% around the center over 200 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_squadron_rooom_match);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initData() {
        mAdapter = new CommonAdapter<MatchEventItem>(mContext, R.layout.item_pop_squadron_room_match, mList) {
            @Override
            protected void convert(ViewHolder holder, MatchEventItem matchEventItem, int position) {
                holder.setText(R.id.tvTitle, matchEventItem.getName());

                // Alternates the two backgrounds by row: position 0 gets item1, 1 gets item2 and 2
                // gets item1 again.
                holder.setBackgroundRes(R.id.tvTitle, itemBsgs[position % itemBsgs.length]);
                holder.setOnClickListener(R.id.tvTitle, view -> {
                    // Reads the item by the position captured when the row was bound.
                    gametMatch(mList.get(position));
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 小队游戏点击请求
     */
    private void gametMatch(MatchEventItem matchEventItem) {
        // Sends the room id with the tapped item's id. The popup stays open until a reply with
        // code 0 arrives.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .gameTeamMatch(mCid, matchEventItem.getId())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        // The message is toasted whenever it is non-empty, for success and failure
                        // alike.
                        if (!TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                            BaseToastUtils.getInstance().showToast(respNoDataBaseResp.getMessage());
                        }
                        // Only code 0 dismisses; any other code leaves the list open for another
                        // pick.
                        if (respNoDataBaseResp != null && respNoDataBaseResp.getCode() == 0) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("网络异常,请重试");
                    }

                });
    }
}
