/*
 * Shows a paged, pull-to-refresh list of notification messages, opens the related post or comment
 * screen when an item is tapped, and marks that item read both locally and on the server. An int
 * creation argument picks one of two list endpoints and one of two tap-routing schemes. The
 * refresh layout's refresh and load-more callbacks set mPage and call the matching request method.
 * Both request observers read mPage, not their page parameter, to decide whether to replace or
 * append the list and which indicator to finish. mMainMessageTipsBeans is the adapter's data and
 * is indexed by click position.
 */
package com.brarofen.group.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.group.R;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.activity.SecondCommentListActivity;
import com.brarofen.group.bean.BaseBean2;
import com.brarofen.group.bean.MainMessageTipReadState;
import com.brarofen.group.bean.MainMessageTipsBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.group.utils.PreventDoubleClickUtil;
import com.brarofen.post.activity.JavaPostDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * description：系统消息的通知提醒
 */
public class TipsFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {

    /**
     * Hosts both pull-down refresh and pull-up load-more. This fragment is its listener for both.
     */
    private SmartRefreshLayout mRefreshLayout;
    private EmptyStatusView emptyView;
    private RecyclerView rv_listview;

    /**
     * Handed to the adapter at construction. The request callbacks mutate this list and then call
     * the adapter's notify methods. Clicks look items up here by adapter position.
     */
    private ArrayList<MainMessageTipsBean.MessageBean> mMainMessageTipsBeans = new ArrayList<>();
    private CommonAdapter<MainMessageTipsBean.MessageBean> adapter;
    /**
     * Current 1-based page. It is set to 1 on refresh and incremented before each load-more. It is
     * decremented when a load-more fails, so a retry asks for the same page: a failed page 3
     * leaves it at 2, and the next load-more requests 3 again.
     */
    private int mPage = 1;
    /**
     * True only when the fragment was created with type 1. It selects getImTxcNoticeList and the
     * postType-based tap routing.
     */
    private boolean isTxcType = false;

    /**
     * Stores the type in the fragment arguments, where initData reads it back.
     */
    public static TipsFragment instance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TipsFragment fragment = new TipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_message_tips;
    }

    @Override
    protected void initViews() {
        emptyView = rootView.findViewById(R.id.empty_status_view);
        rv_listview = rootView.findViewById(R.id.rv_listview);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sm_item_flush);
        mRefreshLayout.setFooterHeight(48);

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Read before the first refresh, because onRefresh chooses the endpoint from isTxcType.
     * Missing arguments, or any type other than 1, leave it false.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            isTxcType = getArguments().getInt("type", 0) == 1;
        }
        initRecyclerView();
        // Starts the first load through the listener registered in initListener, which routes into
        // onRefresh with page 1.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<MainMessageTipsBean.MessageBean>(getFragmentContext(), R.layout.item_tips_new, mMainMessageTipsBeans) {

            @Override
            protected void convert(ViewHolder holder, final MainMessageTipsBean.MessageBean dataBean, int position) {
                RoundImageView im_avatar = holder.getView(R.id.iv_avatar);
                TextView tv_nick_name = holder.getView(R.id.tv_nick_name);
                TextView tv_user_desc = holder.getView(R.id.tv_user_description);
                TextView tvTime = holder.getView(R.id.tv_message_time);
                ImageView iv_message_tip = holder.getView(R.id.iv_message_tip);

                GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.headImg, im_avatar, 0, Color.WHITE);

                im_avatar.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //跳转用户详情页
                        if (ARouterUtil.navigationCommonUserCenterService() != null) {
                            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(dataBean.userId);
                        }
                    }
                });

                tv_nick_name.setText(dataBean.nickName);
                // The followed tag is shown only when attention equals 1.
                holder.getView(R.id.tv_attention).setVisibility(dataBean.attention == 1 ? View.VISIBLE : View.GONE);
                // Renders commentContent into the text view through MoonUtil, which handles
                // emoticon text.
                MoonUtil.identifyFaceExpression(getContext(), tv_user_desc, dataBean.commentContent, 0);

                // Prefers the IM service's formatting of the Unix timestamp, converted from
                // seconds to milliseconds (90 becomes 90000). It falls back to the server's
                // commentTime string when the service is absent or the timestamp is 0 or negative.
                if (ARouterUtil.navigationImService() != null && dataBean.commentTimeUnix > 0) {
                    tvTime.setText(ARouterUtil.navigationImService().getImShowTime(dataBean.commentTimeUnix * 1000L));
                } else {
                    tvTime.setText(dataBean.commentTime);
                }


                // When a post has no image, the pending Glide request and the drawable are both
                // cleared. Otherwise a recycled row could keep showing a previous item's picture.
                if (dataBean.postImg != null) {
                    Glide.with(activity).load(dataBean.postImg).into(iv_message_tip);
                } else {
                    Glide.with(activity).clear(iv_message_tip);
                    iv_message_tip.setImageDrawable(null);
                }

                // Read rows hide the unread dot and use a transparent background. Unread rows show
                // the dot on a tinted background.
                if (dataBean.messageIsRead()) {
                    holder.getView(R.id.ivUnreadNote).setVisibility(View.GONE);
                    holder.getView(R.id.clContent).setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                } else {
                    holder.getView(R.id.ivUnreadNote).setVisibility(View.VISIBLE);
                    holder.getView(R.id.clContent).setBackgroundColor(ResUtil.getColor(R.color.group_color_fbfbfb));
                }


            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Drops taps that PreventDoubleClickUtil reports as too close together, so only
                // one screen is opened per tap.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    MainMessageTipsBean.MessageBean bean = mMainMessageTipsBeans.get(position);
                    // In this mode, postType 1 opens a web page whose URL is built from a domain
                    // lookup plus postId. postType 2 opens the native post detail with postId as a
                    // string. Other values open nothing, but the item is still marked read below.
                    if (isTxcType) {
                        if (bean.postType == 1) {
                            String url = DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + bean.postId;
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
                            }


                        } else if (bean.postType == 2) {
                            Intent detailIntent = new Intent(getFragmentActivity(), JavaPostDetailActivity.class);
                            detailIntent.putExtra("postId", bean.postId);
                            startActivity(detailIntent);
                        }
                    } else {
                        // The first branch is checked first, so sourceType 1 with businessType 2
                        // opens post detail rather than the comment list. Any other sourceType 1
                        // to 3 opens the comment list. Other values open nothing.
                        if (bean.sourceType == 4 || (bean.businessType == 2 && bean.sourceType == 1)) {
                            Intent detailIntent = new Intent(getFragmentActivity(), PostInfoDetailActivity.class);
                            // Asks the detail screen to scroll to the first comment only for
                            // businessType 1.
                            detailIntent.putExtra("needScrollFirstCommentItem", bean.businessType == 1);
                            // postId arrives as a string and is parsed here. A non-numeric value
                            // throws NumberFormatException, and the item is then not marked read.
                            detailIntent.putExtra("postId", Integer.parseInt(bean.postId));
                            detailIntent.putExtra("remindId", bean.remindId);
                            detailIntent.putExtra("ifShowSoftKeyBoard", false);
                            startActivity(detailIntent);
                        } else if (bean.sourceType == 1 || bean.sourceType == 2 || bean.sourceType == 3) {
                            //跳转评论详情
                            Intent detailIntent = new Intent(getFragmentActivity(), SecondCommentListActivity.class);
                            detailIntent.putExtra("commentId", bean.firstCommentId);
                            detailIntent.putExtra("postId", Integer.parseInt(bean.postId));
                            detailIntent.putExtra("needScrollFirstCommentItem", bean.businessType == 1);
                            detailIntent.putExtra("postType", bean.postType);
                            detailIntent.putExtra("remindId", bean.remindId);
                            detailIntent.putExtra("ifShowSoftKeyBoard", false);
                            detailIntent.putExtra("source", 2);
                            startActivity(detailIntent);
                            // Must run right after startActivity to replace the default
                            // transition. The enter animation resource depends on the platform
                            // value.
                            getFragmentActivity().overridePendingTransition("54".equals(PlatformUtil.getPlatform()) ? R.anim.news_slide_in_bottom : R.anim.group_slide_in_bottom, R.anim.group_stay_static);
                        }
                    }
                    // The bounds check guards the local update. notifyItemChanged redraws just
                    // this row, which hides its unread dot.
                    if (position >= 0 && position < mMainMessageTipsBeans.size()) {
                        mMainMessageTipsBeans.get(position).setMessageRead();
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    }

                    // Fire-and-forget: the response is not inspected, and a server error does not
                    // revert the local read state.
                    updateMessageReadState(position, bean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unconsumed.
                return false;

            }
        });
        rv_listview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so scroll gestures stay with the RecyclerView inside the
        // refresh layout.
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
    }


    private void updateMessageReadState(int adapterItemPosition, MainMessageTipsBean.MessageBean messageBean) {
        // Sends only the message id. Both callbacks just delegate to CommonObserver, and the
        // position parameter is not used.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).updateMessageReadState("json", messageBean.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<MainMessageTipReadState>>() {
                    @Override
                    public void onNext(BaseBean2<MainMessageTipReadState> mainMessageTipReadStateBaseBean2) {
                        super.onNext(mainMessageTipReadStateBaseBean2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 外部调用刷新
     */
    public void outRequestMessageData() {
        // Does nothing before initViews has assigned the layout. Otherwise it triggers onRefresh,
        // the same as a pull-down.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 请求通知列表详情
     *
     * @param page 第几页
     */
    private void requestMessageData(final int page) {
        // The page argument goes to the server, but every branch below tests mPage. The caller
        // must update mPage before calling, as onRefresh and onLoadMore do.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getImNoticeList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<MainMessageTipsBean>>() {
                    @Override
                    public void onNext(BaseBean2<MainMessageTipsBean> mainMessageTipsBeanBaseBean2) {
                        super.onNext(mainMessageTipsBeanBaseBean2);
                        // Only a successful response with a non-null list changes the data. On
                        // page 1 the list is replaced, and an empty result swaps to the empty
                        // view. On a later page an empty result changes nothing, and mPage stays
                        // advanced.
                        if (mainMessageTipsBeanBaseBean2.isOk() && mainMessageTipsBeanBaseBean2.data.list != null) {
                            if (mPage == 1) {
                                rv_listview.setVisibility(mainMessageTipsBeanBaseBean2.data.list.isEmpty() ? View.GONE : View.VISIBLE);
                                emptyView.setVisibility(mainMessageTipsBeanBaseBean2.data.list.isEmpty() ? View.VISIBLE : View.GONE);
                                mMainMessageTipsBeans.clear();
                                mMainMessageTipsBeans.addAll(mainMessageTipsBeanBaseBean2.data.list);
                                adapter.notifyDataSetChanged();
                            } else if (!mainMessageTipsBeanBaseBean2.data.list.isEmpty()) {
                                // Records the old size as the insert start. With 20 items and 10
                                // new ones, rows 20 to 29 are announced as inserted, so existing
                                // rows are not rebound.
                                int insertStart = mMainMessageTipsBeans.size();
                                mMainMessageTipsBeans.addAll(mainMessageTipsBeanBaseBean2.data.list);
                                adapter.notifyItemRangeInserted(insertStart, mainMessageTipsBeanBaseBean2.data.list.size());
                            }

                        }
                        // The indicator for the current request is always finished, even for a
                        // failed or list-less response. On page 1 a non-OK result also shows the
                        // empty view. An OK response with a null list leaves both views as they
                        // were.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            if (!mainMessageTipsBeanBaseBean2.isOk()) {
                                rv_listview.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page 1 shows the empty view but keeps the old items in memory.
                        // A failed later page rolls mPage back before finishing load-more.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            rv_listview.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            mPage--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });


    }


    /**
     * Requests pages of 10 from the alternate endpoint. Response and error handling match
     * requestMessageData step for step, including the reliance on mPage.
     */
    private void requestTxcMessageData(final int page) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getImTxcNoticeList(page, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<MainMessageTipsBean>>() {
                    @Override
                    public void onNext(BaseBean2<MainMessageTipsBean> mainMessageTipsBeanBaseBean2) {
                        super.onNext(mainMessageTipsBeanBaseBean2);
                        if (mainMessageTipsBeanBaseBean2.isOk() && mainMessageTipsBeanBaseBean2.data.list != null) {
                            if (mPage == 1) {
                                rv_listview.setVisibility(mainMessageTipsBeanBaseBean2.data.list.isEmpty() ? View.GONE : View.VISIBLE);
                                emptyView.setVisibility(mainMessageTipsBeanBaseBean2.data.list.isEmpty() ? View.VISIBLE : View.GONE);
                                mMainMessageTipsBeans.clear();
                                mMainMessageTipsBeans.addAll(mainMessageTipsBeanBaseBean2.data.list);
                                adapter.notifyDataSetChanged();
                            } else if (!mainMessageTipsBeanBaseBean2.data.list.isEmpty()) {
                                int insertStart = mMainMessageTipsBeans.size();
                                mMainMessageTipsBeans.addAll(mainMessageTipsBeanBaseBean2.data.list);
                                adapter.notifyItemRangeInserted(insertStart, mainMessageTipsBeanBaseBean2.data.list.size());
                            }

                        }
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            if (!mainMessageTipsBeanBaseBean2.isOk()) {
                                rv_listview.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            rv_listview.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            mPage--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network, this shows a toast and ends the refresh animation. The list and mPage
        // are left untouched.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            // Reset before the request, because the observer's replace-versus-append decision
            // reads mPage.
            mPage = 1;
            if (isTxcType) {
                requestTxcMessageData(1);
            } else {
                requestMessageData(1);
            }
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no network check here. A failed request is undone by the onError decrement, so
        // the page number cannot drift past the last loaded page.
        mPage++;
        if (isTxcType) {
            requestTxcMessageData(mPage);
        } else {
            requestMessageData(mPage);
        }
    }

}
