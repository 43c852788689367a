/*
 * Shows a paged, pull-to-refresh list of activity banners and opens a tapped entry either as a
 * chat room or as a web page. initData loads page 1. The refresh listener resets the page field to
 * 1, load-more raises it before loading, and loadActivitiesItem replaces the adapter data for page
 * 1 and appends it for later pages. The page field is shared between the listener and the request
 * callbacks, which roll it back when a later page fails so that the same page is requested again.
 * A numeric banner value is treated as a channel id and resolved through onClickBannerJumpRoom;
 * any other value is opened as a web address.
 */
package com.brarofen.group.fragment.group;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.adapter.ActivitiesItemAdapter;
import com.brarofen.group.bean.ActivitiesItemBean;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @Description 活动模块
 */

public class HomeNewGroupActivityFragment extends BaseLazyFragment {

    private RecyclerView rvActivitiesItem;
    private SmartRefreshLayout smartRefreshLayout;

    private View pbLoading;

    private ActivitiesItemAdapter activitiesItemAdapter;
    /**
     * Next page to request, starting at 1; load-more raises it before the response arrives, and
     * the callbacks lower it again on failure.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.group_fragment_home_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        rvActivitiesItem = rootView.findViewById(R.id.rv_activities_item);
        pbLoading = rootView.findViewById(R.id.pb_loading);
        smartRefreshLayout = rootView.findViewById(R.id.srl_refresh);

        activitiesItemAdapter = new ActivitiesItemAdapter();
        rvActivitiesItem.setAdapter(activitiesItemAdapter);
        activitiesItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> beans = adapter.getData();
            if (beans.size() >= position){
                ActivitiesItemBean.Data data = (ActivitiesItemBean.Data) beans.get(position);
                // The tap is ignored when the value is null or empty, or when the chat room route
                // service cannot be found, so neither branch runs without a target.
                if (data.getValue() == null || data.getValue().isEmpty()) {
                    return;
                }
                if (ARouterUtil.navigationChatRoomService() == null){
                    return;
                }
                if (isInteger(data.getValue())) {
                    try {
                        // Values such as "+" or "99999999999" pass isInteger but make
                        // Integer.valueOf throw; the catch prints the trace and the tap then does
                        // nothing.
                        Integer channelId = Integer.valueOf(data.getValue());
                        onClickBannerJumpRoom(getFragmentActivity(), channelId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ARouterUtil.navigationChatRoomService().startWebActivity(data.getValue(), false, "square");
                }
            }

        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadActivitiesItem(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadActivitiesItem(page);
            }
        });
    }

    @Override
    protected void initData() {
        loadActivitiesItem(page);
    }

    /**
     * The parameter shadows the field: it is the page this request was made for, while the field
     * may already have moved on through a refresh or another load-more by the time the response
     * arrives.
     */
    private void loadActivitiesItem(int page) {
        CommonServiceFactory.getInstance()
                .createService(GroupService.class).getActivitiesItems(page).compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ActivitiesItemBean>() {
                    @Override
                    public void onNext(ActivitiesItemBean response) {
                        super.onNext(response);
                        // Returns before touching any view once the host activity is gone.
                        if (getFragmentActivity() == null || getFragmentActivity().isDestroyed()) {
                            return;
                        }
                        // A null body, a non-zero error code or a missing banner list counts as
                        // failure. Page 1 only hides the loading view and keeps the current rows.
                        // A later page is rolled back only if the field still points at it: a
                        // failed page 3 with the field at 3 sets it to 2, so the next load-more
                        // asks for 3 again.
                        if (null == response || response.getError() != 0 || response.getBanner() == null) {
                            if (page == 1) {
                                pbLoading.setVisibility(View.GONE);
                            } else if (HomeNewGroupActivityFragment.this.page == page) {
                                HomeNewGroupActivityFragment.this.page--;
                            }
                            // Both finish calls run on every path, so whichever refresh or
                            // load-more animation is running stops.
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                            return;
                        }
                        if (page==1){
                            pbLoading.setVisibility(View.GONE);
                            activitiesItemAdapter.setNewInstance(response.getBanner());
                        }else {
                            activitiesItemAdapter.addData(response.getBanner());
                        }
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The rollback runs before the activity check, so the counter is corrected
                        // even when the views are no longer updated.
                        if (page > 1 && HomeNewGroupActivityFragment.this.page == page) {
                            HomeNewGroupActivityFragment.this.page--;
                        }
                        if (getFragmentActivity() == null  || getFragmentActivity().isDestroyed()) {
                            return;
                        }
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Static, so it needs only a context. It fetches room info for the channel id and, when the
     * data block is non-null, builds a JoinInRoomBean from its type id and channel name with
     * entrance type 2. It serializes that bean with Gson and hands the JSON to the chat room
     * service. A pending CommonDialog is cancelled on both success and error; null data shows a
     * toast saying the room details could not be loaded.
     */
    public static void onClickBannerJumpRoom(Context mContext, int channelId) {
        CommonServiceFactory.getInstance().createService(GroupService.class).getItemRoomInfo(channelId, "json")
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean itemChatRoomInfoBean) {
                        super.onNext(itemChatRoomInfoBean);
                        CommonDialog.cancelDialog();
                        if (itemChatRoomInfoBean.getData() != null) {
                            AppNewListBean.DataBean itemData = itemChatRoomInfoBean.getData();
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(itemData.getTypeid(), itemData.getChannel_name(), 0, true);
                                joinInRoomBean.setEntrance_type(2);
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean));
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }
    /**
     * Accepts an optional leading sign followed by zero or more digits, so "", "-" and digit
     * strings too long for an int also match; callers must still handle parse failures.
     */
    public boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
