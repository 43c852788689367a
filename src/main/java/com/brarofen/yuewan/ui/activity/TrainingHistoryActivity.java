/*
 * Shows the user's booking history as a list fetched from YueWanService.getYuYueList. From each
 * row the user can cancel a booking, message the teacher, rate the lesson or open its recording.
 * initData reads the navigation bar height, builds the adapter over mListData and only then calls
 * getData, so the adapter exists before the first response arrives. mListData is the shared state:
 * getData replaces its contents, clickSure removes one entry, and every row binding and click
 * handler reads it by position. Cancelling goes through QuXiaoYuYuePop, which calls back into
 * clickSure; the rating screen, opened for result, triggers a reload when it returns result code
 * 10.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.YuYueHistoryListBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.PopUitls;
import com.brarofen.yuewan.view.pop.QuXiaoYuYuePop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrainingHistoryActivity extends BaseAppActivity implements View.OnClickListener, QuXiaoYuYuePop.SureBack {

    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private RecyclerView rv_list;
    private RelativeLayout rl_empty;
    private RelativeLayout root;
    /**
     * Row bindings and click handlers index straight into this list, so it is changed in place and
     * each change is followed by notifyDataSetChanged.
     */
    private List<YuYueHistoryListBean.DataBean> mListData = new ArrayList<>();
    private CommonAdapter mAdapter;

    // 底部导航栏高度，用作取消预约弹窗的Y偏移
    private int popYSize;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_training_history;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Clears the value under DATAKEY_NAMESS when the screen opens; the message-teacher button
        // writes the row's name under the same key just before it starts a peer chat.
        MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS, "");
    }

    @Override
    protected void initViews() {
        root = findViewById(R.id.root);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        rv_list = findViewById(R.id.rv_list);
        rl_empty = findViewById(R.id.rl_empty);
    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        popYSize = PopUitls.getNavigationBarHeight(this);
        tv_titlebar_title.setText("预约记录");
        // The adapter must exist before getData runs, because the response handler calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter(TrainingHistoryActivity.this, R.layout.item_history_training, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                holder.setText(R.id.tv_item_name, mListData.get(position).getName());
                holder.setText(R.id.tv_item_time, mListData.get(position).getTimestr());
                GlideTools.loadImageCenterCrop(TrainingHistoryActivity.this, mListData.get(position).getLitpic(), (ImageView) holder.getView(R.id.riv_header), 1, 0);

                if (mListData.get(position).getStatus() == 0 || mListData.get(position).getStatus() == 1) {
                    // 等待上课
                    holder.setText(R.id.tv_item_status, "等待上课");
                    holder.setTextColor(R.id.tv_item_status, ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                    holder.setBackgroundRes(R.id.tv_quxiao, com.brarofen.common.R.drawable.bg_ffffff_line1_e5e5e5_round90);
                    holder.setBackgroundRes(R.id.tv_im_teacher, com.brarofen.common.R.drawable.bg_ff4844_noline_round90);
                    // The cancel text is dark only when isPower is true and grey otherwise; the
                    // cancel click handler uses the same flag to choose between opening the popup
                    // and showing a failure toast.
                    holder.setTextColor(R.id.tv_quxiao, ResUtil.getColor(mListData.get(position).isPower() ? com.brarofen.common.R.color.bg_333333 : com.brarofen.common.R.color.bg_999999));
                    holder.setTextColor(R.id.tv_im_teacher, ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    // Every branch sets all four button visibilities explicitly, because a
                    // recycled view may still carry the layout of a row with a different status.
                    holder.setVisible(R.id.tv_quxiao, true);
                    holder.setVisible(R.id.tv_im_teacher, true);
                    holder.setVisible(R.id.tv_pingjia, false);
                    holder.setVisible(R.id.tv_lookvideo, false);
                } else if (mListData.get(position).getStatus() == 2) {
                    // 等待评价
                    holder.setText(R.id.tv_item_status, "等待评价");
                    holder.setText(R.id.tv_pingjia, "评价课程");
                    holder.setTextColor(R.id.tv_item_status, ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                    holder.setBackgroundRes(R.id.tv_im_teacher, com.brarofen.common.R.drawable.bg_ffffff_line1_e5e5e5_round90);
                    holder.setTextColor(R.id.tv_im_teacher, ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                    holder.setBackgroundRes(R.id.tv_pingjia, com.brarofen.common.R.drawable.bg_ff4844_noline_round90);
                    holder.setTextColor(R.id.tv_pingjia, ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setBackgroundRes(R.id.tv_lookvideo, com.brarofen.common.R.drawable.bg_ffffff_line1_e5e5e5_round90);
                    holder.setTextColor(R.id.tv_lookvideo, ResUtil.getColor(com.brarofen.common.R.color.bg_333333));

                    holder.setVisible(R.id.tv_quxiao, false);
                    holder.setVisible(R.id.tv_im_teacher, true);
                    holder.setVisible(R.id.tv_pingjia, true);
                    // The watch-video button shows only when getVideourl is neither null nor
                    // empty.
                    holder.setVisible(R.id.tv_lookvideo, !TextUtils.isEmpty(mListData.get(position).getVideourl()));
                } else if (mListData.get(position).getStatus() == 3) {
                    // 已完成
                    holder.setText(R.id.tv_item_status, "已完成");
                    holder.setText(R.id.tv_pingjia, "查看评语");
                    holder.setTextColor(R.id.tv_item_status, ResUtil.getColor(com.brarofen.common.R.color.bg_999999));

                    holder.setBackgroundRes(R.id.tv_im_teacher, com.brarofen.common.R.drawable.bg_ffffff_line1_e5e5e5_round90);
                    holder.setTextColor(R.id.tv_im_teacher, ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                    holder.setBackgroundRes(R.id.tv_pingjia, com.brarofen.common.R.drawable.bg_ff4844_noline_round90);
                    holder.setTextColor(R.id.tv_pingjia, ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setBackgroundRes(R.id.tv_lookvideo, com.brarofen.common.R.drawable.bg_ffffff_line1_e5e5e5_round90);
                    holder.setTextColor(R.id.tv_lookvideo, ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                    holder.setVisible(R.id.tv_quxiao, false);
                    holder.setVisible(R.id.tv_im_teacher, true);
                    holder.setVisible(R.id.tv_pingjia, true);
                    holder.setVisible(R.id.tv_lookvideo, !TextUtils.isEmpty(mListData.get(position).getVideourl()));
                }

                // 取消预约
                holder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup receives the time string, the aid, this row's position and
                        // this activity as its SureBack; that position is what clickSure later
                        // removes.
                        if (mListData.get(position).isPower()){
                            QuXiaoYuYuePop quXiaoYuYuePop = new QuXiaoYuYuePop(TrainingHistoryActivity.this, mListData.get(position).getTimestr(), mListData.get(position).getAid(), position, TrainingHistoryActivity.this);
                            // With clipping off, the popup window may extend past the screen
                            // edges. It is anchored bottom-centre and raised by the navigation bar
                            // height so it sits above the bar.
                            quXiaoYuYuePop.setClippingEnabled(false);
                            quXiaoYuYuePop.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, popYSize);
                        }else {
                            BaseToastUtils.getInstance().showToast("取消预约失败");
                        }
                    }
                });

                // 私聊老师
                holder.setOnClickListener(R.id.tv_im_teacher, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The IM service is looked up through ARouter; when it is unavailable the
                        // tap does nothing. The uid is turned into a String by concatenating it
                        // with "".
                        if (ARouterUtil.navigationImService() != null) {
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS, mListData.get(position).getName());
                            ARouterUtil.navigationImService().startP2PMessageActivity(false, mListData.get(position).getUid() + "");
                        }
                    }
                });

                // 评价老师
                holder.setOnClickListener(R.id.tv_pingjia, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 2 opens the rating screen for result with request code 1. Status
                        // 3 opens it without expecting a result, since there is nothing to reload.
                        // Rows with other statuses ignore the tap.
                        if (mListData.get(position).getStatus() == 2) {
                            // 评价老师
                            Intent intent = new Intent(TrainingHistoryActivity.this, TrainingPingJiaAcitivity.class);
                            // The row bean travels as an extra; the rating screen reads it back
                            // with getSerializableExtra.
                            intent.putExtra("data", mListData.get(position));
                            intent.putExtra("status", 0); // 是否已评价  0表示未评价
                            startActivityForResult(intent, 1);
                        } else if (mListData.get(position).getStatus() == 3) {
                            // 查看评语
                            Intent intent = new Intent(TrainingHistoryActivity.this, TrainingPingJiaAcitivity.class);
                            intent.putExtra("data", mListData.get(position));
                            intent.putExtra("status", 1); // 是否已评价  1表示已评价
                            startActivity(intent);
                        }

                    }
                });

                // The handler is attached even while the button is hidden, so it checks the URL
                // again and shows a toast when the URL is missing. The player receives a fixed
                // poster image and empty title and type.
                holder.setOnClickListener(R.id.tv_lookvideo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(mListData.get(position).getVideourl())) {
                            BaseToastUtils.getInstance().showToast("暂无录像");
                        } else {
                            Intent intent = new Intent(TrainingHistoryActivity.this, ItemVideoDetailsActivity.class);
                            intent.putExtra("videoUrl", mListData.get(position).getVideourl());
                            intent.putExtra("videoPic", "https://res.media.example/templet/teach/m/video/images/poster.jpg?v=3");
                            intent.putExtra("videoTital", "");
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off for the list.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(mAdapter);
    }


    private void getData() {
        // The request runs on the io scheduler and delivers on the main thread, so onNext can
        // touch views directly. A null or empty data list hides the list and shows the empty view.
        // Otherwise the list contents are replaced as a whole and the adapter is told to rebind.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getYuYueList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<YuYueHistoryListBean>() {
                    @Override
                    public void onNext(YuYueHistoryListBean s) {
                        super.onNext(s);
                        if (s.getData() == null || s.getData().size() == 0) {
                            rv_list.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {

                            mListData.clear();
                            mListData.addAll(s.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to CommonObserver's handling; the screen keeps whatever
                        // it last showed.
                        super.onError(e);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titlebar_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the result TrainingPingJiaAcitivity sets after a successful submit. The request
        // code is not checked, so any result of 10 reloads the list from the server.
        if (resultCode == 10) {
            // 刷新数据
            getData();
        }
    }

    @Override
    public void clickSure(int position) {
        mListData.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListData.isEmpty()) {
            rv_list.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
    }
}
