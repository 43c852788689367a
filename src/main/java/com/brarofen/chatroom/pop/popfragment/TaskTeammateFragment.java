/*
 * Shows a history list fetched from the chat room service, with a name, a bound-new-user marker
 * and a chat button on each row. initViews builds the adapter over mListData, and initData then
 * sends the request with a limit of 20. The response replaces mListData on the main thread and
 * refreshes that adapter, so the adapter must already exist when onNext runs. Rows marked as bound
 * open a reminder popup built from a second request. The chat button opens a private chat only
 * when the row's online value is 1.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.chatroom.bean.HistoryBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskTeammateFragment extends BaseAppFragment {
    private RecyclerView mRecyclerView;
    private CommonAdapter commonAdapter;
    private TextView mTvBottomStatus;
    /**
     * Shared by the adapter and the response handler: getHistoryList clears and refills this same
     * instance, so the adapter, built once over it, sees the new rows after notifyDataSetChanged.
     */
    private List<HistoryBean.DataBean> mListData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_task;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // The cast assumes the RecyclerView sits inside a RelativeLayout in fragment_common_task;
        // the 10dp top and bottom margins are set in code, not in the layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = DimensionUtil.dp2px(10);
        layoutParams.topMargin = DimensionUtil.dp2px(10);
        mRecyclerView.setLayoutParams(layoutParams);
        mTvBottomStatus = rootView.findViewById(R.id.tv_task_bottom_status);
        // The shared layout's bottom status text is not used by this list, so it is hidden.
        mTvBottomStatus.setVisibility(View.GONE);

        //创建适配器
        commonAdapter = new CommonAdapter(activity, R.layout.item_taskpop_history, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // Rows are read from mListData by position rather than from the adapter's item
                // argument o.
                final HistoryBean.DataBean bean=mListData.get(position);

                holder.setText(R.id.tv_item_nikename, mListData.get(position).getName());
                final View mTvBindStatus = holder.getView(R.id.tv_bind_status);
                final View mLLContent = holder.getView(R.id.ll_content);
                // Views are recycled, so both branches must set the marker's visibility and the
                // click listener; clearing the listener to null stops a reused row from opening
                // another user's popup.
                if (bean.isBindNewUser()) {
                    mTvBindStatus.setVisibility(View.VISIBLE);
                    mLLContent.setOnClickListener((v) -> openCaptainNewcomerTaskRemindPop(bean.getUid()));
                } else {
                    mTvBindStatus.setVisibility(View.GONE);
                    mLLContent.setOnClickListener(null);
                }

                // Any online value other than 1, including 0 or an unexpected code, shows the "离线"
                // label; both labels use the same colour.
                if (mListData.get(position).getOnline() == 1) {
                    holder.setText(R.id.tv_item_im_task, "私信");
                    holder.setTextColor(R.id.tv_item_im_task, ResUtil.getColor(R.color.room_cccccc));
                } else {
                    holder.setText(R.id.tv_item_im_task, "离线");
                    holder.setTextColor(R.id.tv_item_im_task, ResUtil.getColor(R.color.room_cccccc));
                }

                holder.setOnClickListener(R.id.tv_item_im_task, (view) -> {
                    // The lambda captures the position from bind time, so the list may have shrunk
                    // by the time of the tap; the size check avoids an out-of-range get.
                    if (mListData != null && mListData.size() > position) {
                        // Offline rows show a label but their tap does nothing.
                        if (mListData.get(position).getOnline() != 1) {
                            return;
                        }
                        if (ARouterUtil.navigationImService() != null) {
                            // The uid is turned into a string by concatenation with "" before it
                            // is passed to the chat screen.
                            ARouterUtil.navigationImService().startP2PMessageActivity(false, "" + mListData.get(position).getUid());
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(commonAdapter);
    }

    /**
     * Fetches the newcomer-task data for userId and, on a successful response, passes it as a JSON
     * string to the IM service's popup; RxUtil.io_main() sets the threading in place of the
     * explicit schedulers used in getHistoryList.
     */
    private void openCaptainNewcomerTaskRemindPop(int userId) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getUserNewPacket(userId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<CaptainNewcomerTaskRemindBean>>() {

                    @Override
                    public void onNext(BaseBean1<CaptainNewcomerTaskRemindBean> response) {
                        super.onNext(response);

                        // A null response, a response whose isOk() is false, or one with no data
                        // shows no popup.
                        if (response == null || !response.isOk() || response.data == null) {
                            return;
                        }

                        // The popup takes a JSON string, so the typed bean is serialized back to
                        // JSON here.
                        String messageBody = GsonUtil.toJson(response.data);
                        if (ARouterUtil.navigationImService() != null) {
                            ARouterUtil.navigationImService().showCaptainNewcomerTaskRemindPop(getFragmentActivity(), messageBody);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();

        getHistoryList();
    }

    private void getHistoryList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getHistory("json",20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HistoryBean>() {
                    @Override
                    public void onNext(HistoryBean historyBean) {
                        super.onNext(historyBean);
                        // Only an error code of 0 with non-null data replaces the rows; otherwise
                        // the old rows stay as they are.
                        if(historyBean != null && historyBean.getError() == 0 && historyBean.getData() != null){
                            mListData.clear();
                            mListData.addAll(historyBean.getData());
                        }
                        // The refresh still runs after a rejected response; it is skipped only
                        // when the host activity is null or already destroyed.
                        if (activity != null && !activity.isDestroyed()) {
                            commonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
