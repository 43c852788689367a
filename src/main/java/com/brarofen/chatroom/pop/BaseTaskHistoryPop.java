/*
 * Shows a centered popup listing past task records fetched from ChatRoomService. The constructor
 * finds the views, sets the title, binds an adapter to the dataEntities list, then starts the
 * request. On the main thread, results are appended to that shared list and the adapter is told to
 * refresh. A missing or empty list shows the rl_none placeholder instead. Showing and dismissing
 * both use a 360 ms scale animation around the center.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.TaskHistoryBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.SpacesItemDecoration;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseTaskHistoryPop extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private String tital;

    private TextView tv_tital;
    private RelativeLayout rl_none;
    private RecyclerView recycler_invite;
    private CommonAdapter<TaskHistoryBean.DataEntity> historyAdapter;

    /**
     * Backing list shared by reference with the adapter. It is changed only in dealHistoryData,
     * which calls notifyDataSetChanged right after, so the adapter never sees a stale size.
     */
    private List<TaskHistoryBean.DataEntity> dataEntities = new ArrayList<>();

    public BaseTaskHistoryPop(Context context, String s) {
        super(context);
        this.context = context;
        this.tital = s;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_task_history);
    }

    /**
     * Only looks up views. It must run before initData, which writes the title and binds the
     * RecyclerView.
     */
    private void initListener() {
        tv_tital = findViewById(R.id.tv_tital);
        rl_none = findViewById(R.id.rl_none);
        recycler_invite = findViewById(R.id.recycler_invite);

    }

    private void initData() {
        tv_tital.setText(tital);
        // The adapter is attached before the request, so a response can append to a list the
        // RecyclerView is already showing.
        initAdapter();
        getPageInfo();
    }

    private void initAdapter() {
        historyAdapter = new CommonAdapter<TaskHistoryBean.DataEntity>(context, R.layout.item_newperson_history, dataEntities) {

            @Override
            protected void convert(ViewHolder viewHolder, TaskHistoryBean.DataEntity dataEntity, final int position) {
                // Reads the item from dataEntities by position rather than using the dataEntity
                // parameter. A null entry skips binding for that row.
                TaskHistoryBean.DataEntity dataEntity1 = dataEntities.get(position);
                if (dataEntity1 == null) {
                    return;
                }
                RoundImageView riv_his = viewHolder.getConvertView().findViewById(R.id.riv_his);
                if (riv_his != null) {
                    // Glide loads the avatar asynchronously and sets it on the round image when
                    // ready. The lookup is null-checked in case the row layout lacks riv_his.
                    Glide.with(mContext).load(dataEntity1.getAvatar()).into(riv_his);
                }
                viewHolder.setText(R.id.text_history_name, dataEntity1.getNickName());
                viewHolder.setText(R.id.text_history_time, dataEntity1.getDate());
                // The row summary puts gift income and award into one line, each followed by a
                // currency label. For example, income 20 and award 5 appear in that order.
                viewHolder.setText(R.id.text_history_data, "礼物" + dataEntity1.getGiftIncome() + "点点币 奖励" + dataEntity1.getAward() + "点点币");
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_invite.setLayoutManager(linearLayoutManager);
        // Adds a SpacesItemDecoration built with 10 between the list rows.
        recycler_invite.addItemDecoration(new SpacesItemDecoration(10));
        recycler_invite.setAdapter(historyAdapter);
    }

    private void getPageInfo() {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).taskHistory("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TaskHistoryBean>() {
                    @Override
                    public void onNext(TaskHistoryBean historyBean) {
                        super.onNext(historyBean);
                        // Null responses and non-zero error codes leave the list and placeholder
                        // untouched. Exceptions while applying the data are caught and printed
                        // here, so they never reach the observer.
                        if (historyBean != null && historyBean.getError() == 0) {
                            try {
                                dealHistoryData(historyBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });


    }

    private void dealHistoryData(TaskHistoryBean historyBean) {
        List<TaskHistoryBean.DataEntity> data = historyBean.getData();
        // Records are appended rather than replacing existing ones. The request runs once per
        // popup, so the list starts empty. In the empty case the RecyclerView's visibility is left
        // as the layout sets it.
        if (data != null && data.size() > 0) {
            dataEntities.addAll(data);
            historyAdapter.notifyDataSetChanged();
            recycler_invite.setVisibility(View.VISIBLE);
            rl_none.setVisibility(View.GONE);
        } else {
            rl_none.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }


}
