/*
 * Loads a room's bounty-task rewards and shows them in one RecyclerView, with a different row
 * layout depending on the response's week type. initViews sets 10dp vertical margins on the list
 * and hides the shared layout's week-ranking header, then initData starts the only request. On a
 * successful response the matching list is refilled and initRecycle builds a new layout manager
 * and adapter over it. The optional listener is told the load has finished, whether it succeeded
 * or failed, but only while the fragment is marked visible to the user.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.TaskMoneyBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskMoneyFragment extends BaseAppFragment {

    private RecyclerView mRecyclerView;
    private CommonAdapter commonAdapter;
    private CommonAdapter commonAdapter2;// 新版赏金奖励任务
    /**
     * Backing list for the older reward layout. It is passed to the adapter constructor, and
     * getMoneyData clears and refills it before each adapter is built.
     */
    private List<TaskMoneyBean.LevelBean> mListData = new ArrayList<>();
    /**
     * Backing list for the week-type-1 layout, refilled the same way as mListData.
     */
    private List<TaskMoneyBean.LevelBean2> mListData2 = new ArrayList<>();
    /**
     * Sent as the second argument of getTaskMoney. It stays 0 when the no-argument constructor is
     * used.
     */
    private int mCid;// 房间id
    /**
     * May be null, because two of the three constructors never set it. Every call site checks for
     * null first.
     */
    private OnWeektypeClickListener listener;

    public TaskMoneyFragment() {
    }

    public TaskMoneyFragment(int cid) {
        this.mCid = cid;
    }

    public TaskMoneyFragment(int cid, OnWeektypeClickListener listener) {
        this.mCid = cid;
        this.listener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_task_bottom_ranking;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // The cast requires the recycler's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = DimensionUtil.dp2px(10.0F);
        layoutParams.topMargin = DimensionUtil.dp2px(10.0F);
        mRecyclerView.setLayoutParams(layoutParams);
        // The layout is shared with a ranking view, so its week-ranking header is hidden here.
        rootView.findViewById(R.id.rl_week_ranking).setVisibility(View.GONE);
    }

    /**
     * Runs after every successful response and replaces the layout manager and adapter each time.
     * weekType 1 picks the compact LevelBean2 row; any other value picks the LevelBean row.
     */
    private void initRecycle(int weekType) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (weekType == 1) {
            commonAdapter2 = new CommonAdapter<TaskMoneyBean.LevelBean2>(activity, R.layout.item_taskpop_task, mListData2) {
                @Override
                protected void convert(ViewHolder holder, TaskMoneyBean.LevelBean2 resultsBean, int position) {

                    holder.setText(R.id.tv_item_content, TextUtils.isEmpty(resultsBean.getMsg()) ? "" : resultsBean.getMsg());
                    // A dblock of 0 gets the first rounded background; any other value gets the
                    // second.
                    holder.setBackgroundRes(R.id.tv_item_right, resultsBean.getDblock() == 0
                            ? R.drawable.room_8025203a_noline_topright_bottomrightround5
                            : R.drawable.room_00000000_noline_topright_bottomrightround5);
                    // Builds the progress label from process, total and unit. For example, process
                    // 3, total 10 and unit "x" give "3/10x".
                    String str = resultsBean.getProcess() + "/" + resultsBean.getTotal() + resultsBean.getUnit();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.tv_item_right).getLayoutParams();
                    // Labels longer than six characters get the wider 87dp cell. "3/10x" has 5
                    // characters and gets 60dp, while "12/100x" has 7 and gets 87dp.
                    layoutParams.width = DimensionUtil.dp2px(str.length() > 6 ? 87.0F : 60.0F);
                    holder.getView(R.id.tv_item_right).setLayoutParams(layoutParams);
                    holder.setText(R.id.tv_item_right, str);
                }
            };
            mRecyclerView.setAdapter(commonAdapter2);
        } else {
            commonAdapter = new CommonAdapter<TaskMoneyBean.LevelBean>(activity, R.layout.item_task_money, mListData) {
                @Override
                protected void convert(ViewHolder holder, TaskMoneyBean.LevelBean resultsBean, int position) {

                    ImageView ivIconItem = holder.getView(R.id.iv_icon_item);
                    TextView tvIconItem = holder.getView(R.id.tv_icon_item);// 任务名称
                    TextView tvItemMoney = holder.getView(R.id.tv_item_money);// 任务金额
                    TextView tvItemMoneyKey = holder.getView(R.id.tv_item_money_key);// 金额单位

                    tvIconItem.setText(resultsBean.getSalaryname());
                    // The reward name, amount and unit all share the same colour and opacity from
                    // the bean, with "#FFFFFF" passed as the second argument.
                    tvIconItem.setTextColor(ColorUtils.parseColor(resultsBean.getHourly_color(), "#FFFFFF"));
                    // View.setAlpha expects a float from 0 (transparent) to 1 (opaque), so the
                    // opacity value should fall in that range.
                    tvIconItem.setAlpha(resultsBean.getHourly_opacity());


                    tvItemMoney.setText(resultsBean.getSalary());
                    tvItemMoney.setTextColor(ColorUtils.parseColor(resultsBean.getHourly_color(), "#FFFFFF"));
                    tvItemMoney.setAlpha(resultsBean.getHourly_opacity());


                    tvItemMoneyKey.setText(resultsBean.getSalary_unit());
                    tvItemMoneyKey.setTextColor(ColorUtils.parseColor(resultsBean.getHourly_color(), "#FFFFFF"));
                    tvItemMoneyKey.setAlpha(resultsBean.getHourly_opacity());


                    // Locations 1, 2 and 3 pick the finished, in-progress and not-started icons.
                    // Any other value leaves the image as it was, which on a recycled holder is
                    // the icon of the row it last showed.
                    if (1 == resultsBean.getHourly_location()) {
                        ivIconItem.setImageResource(R.drawable.task_money_finish);
                    } else if (2 == resultsBean.getHourly_location()) {
                        ivIconItem.setImageResource(R.drawable.task_money_ing);
                    } else if (3 == resultsBean.getHourly_location()) {
                        ivIconItem.setImageResource(R.drawable.task_money_no);
                    }

                    TextView tvItemTaskone = holder.getView(R.id.tv_money_content_one);
                    TextView tvItemTasktwo = holder.getView(R.id.tv_money_content_two);
                    TextView tvItemTaskthree = holder.getView(R.id.tv_money_content_three);

                    TextView tvItemTaskfour = holder.getView(R.id.tv_money_content_four);
                    TextView tvItemTaskfive = holder.getView(R.id.tv_money_content_five);

                    // Up to five taskinfo entries fill five fixed text views: slot i is shown when
                    // the list has more than i entries and hidden otherwise. For example, two
                    // entries show slots one and two and hide three to five. Entries past the
                    // fifth are never displayed.
                    if (mListData.get(position).getTaskinfo() != null && mListData.get(position).getTaskinfo().size() > 0) {
                        TaskMoneyBean.LevelBean.TaskinfoBean taskinfoBean = mListData.get(position).getTaskinfo().get(0);
                        setRightTextView(tvItemTaskone, taskinfoBean);
                    } else {
                        tvItemTaskone.setVisibility(View.GONE);
                    }

                    if (mListData.get(position).getTaskinfo() != null && mListData.get(position).getTaskinfo().size() > 1) {
                        TaskMoneyBean.LevelBean.TaskinfoBean taskinfoBean = mListData.get(position).getTaskinfo().get(1);
                        setRightTextView(tvItemTasktwo, taskinfoBean);
                    } else {
                        tvItemTasktwo.setVisibility(View.GONE);
                    }

                    if (mListData.get(position).getTaskinfo() != null && mListData.get(position).getTaskinfo().size() > 2) {
                        TaskMoneyBean.LevelBean.TaskinfoBean taskinfoBean = mListData.get(position).getTaskinfo().get(2);
                        setRightTextView(tvItemTaskthree, taskinfoBean);
                    } else {
                        tvItemTaskthree.setVisibility(View.GONE);
                    }


                    if (mListData.get(position).getTaskinfo() != null && mListData.get(position).getTaskinfo().size() > 3) {
                        TaskMoneyBean.LevelBean.TaskinfoBean taskinfoBean = mListData.get(position).getTaskinfo().get(3);
                        setRightTextView(tvItemTaskfour, taskinfoBean);
                    } else {
                        tvItemTaskfour.setVisibility(View.GONE);
                    }


                    if (mListData.get(position).getTaskinfo() != null && mListData.get(position).getTaskinfo().size() > 4) {
                        TaskMoneyBean.LevelBean.TaskinfoBean taskinfoBean = mListData.get(position).getTaskinfo().get(4);
                        setRightTextView(tvItemTaskfive, taskinfoBean);
                    } else {
                        tvItemTaskfive.setVisibility(View.GONE);
                    }
                }
            };
            mRecyclerView.setAdapter(commonAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The single fetch is started here, once the fragment's data phase begins.
        getMoneyData();
    }


    private void getMoneyData() {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so onNext and onError can touch views directly.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getTaskMoney("json", mCid, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TaskMoneyBean>() {
                    @Override
                    public void onNext(TaskMoneyBean taskMoneyBean) {
                        super.onNext(taskMoneyBean);
                        // Only a non-null bean with error 0 and an activity that is not destroyed
                        // is shown. In any other case nothing changes and the listener is not
                        // called.
                        if (taskMoneyBean != null && taskMoneyBean.getError() == 0
                                && activity != null && !activity.isDestroyed()) {
                            // A week type of 1 selects the LevelBean2 list and layout. Every other
                            // value falls back to the LevelBean list.
                            if (taskMoneyBean.getWeektype() == 1) {// 新版赏金

                                mListData2.clear();
                                // getLevelv2 must return a non-null list here, because addAll
                                // throws NullPointerException on null. The same holds for getLevel
                                // below.
                                mListData2.addAll(taskMoneyBean.getLevelv2());
                                initRecycle(1);

                            } else {

                                mListData.clear();
                                mListData.addAll(taskMoneyBean.getLevel());
                                initRecycle(0);
                            }
                            // On the success path the callback fires only while getUserVisibleHint
                            // is true.
                            if (listener != null && getUserVisibleHint()) {
                                listener.onDataLoadComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path calls the same callback, so the listener hears about both
                        // outcomes under the same visibility condition.
                        if (listener != null && getUserVisibleHint()) {
                            listener.onDataLoadComplete();
                        }
                    }
                });

    }

    /**
     * 设置右边文本按钮显示，对应任务完成时候的样式与未完成时候的样式
     */
    private void setRightTextView(TextView tvItemTask, TaskMoneyBean.LevelBean.TaskinfoBean resultsBean) {
        // A null or empty detail is shown as an empty string.
        tvItemTask.setText(TextUtils.isEmpty(resultsBean.getDetail()) ? "" : resultsBean.getDetail());
        tvItemTask.setTextColor(ColorUtils.parseColor(resultsBean.getDetail_color(), "#FFFFFF"));
        tvItemTask.setAlpha(resultsBean.getOpacity());
        // The view is made visible again because a recycled row may have had this slot hidden for
        // an item with fewer tasks.
        tvItemTask.setVisibility(View.VISIBLE);
    }

    /**
     * Callback with one method, invoked after the reward request ends in either success or
     * failure.
     */
    public interface OnWeektypeClickListener {

        void onDataLoadComplete();
    }

}
