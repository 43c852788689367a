/*
 * Shows a host's guard ranking inside a chat-room popup: a paged list of guards, a header card for
 * the host, and either the viewer's own guard row or a prompt to join. getListData requests one
 * page for hostUid and mCid, then on the main thread fills the header, picks the own-guard or join
 * row, and replaces or extends listData depending on whether a refresh or a load-more asked for
 * it. listData is shared with the adapter and changed in place, followed by notifyDataSetChanged.
 * Taps on a list item or the host card resolve a ChatUserInfo, from the joined-users map or from a
 * network lookup, and hand it to the BaseXpopUserListClick callback; the guard buttons call
 * setAddGuard on that callback.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GankUserBean;
import com.brarofen.chatroom.pop.XPopUserList;
import com.brarofen.chatroom.pop.XpopOpenGuardDescription;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IntegralFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private NewClassicsFooter mClassicsFooter;

    private RecyclerView rv_intefral;
    private ImageView iv_host_back;
    private CircleImageView riv_header;
    private TextView tv_host_name,tv_host_values_week,tv_paiming_num,tv_integral_num;
    private RelativeLayout rl_host_info;
    private CommonAdapter mAdapter;
    /**
     * A hostUid of 0 means there is no host: initData then requests nothing and turns off both
     * pull directions, so the list stays empty.
     */
    private int hostUid =0,mCid;
    private XPopUserList.BaseXpopUserListClick baseXpopUserListClick;
    /**
     * The adapter holds this same list object, so rows change by clearing or appending to it,
     * never by assigning a new list.
     */
    private List<GankUserBean.DataBean.ListBean> listData = new ArrayList<>();

    private RelativeLayout rl_my_shouhu,rl_join_shouhu;
    private TextView tv_my_shouhu_num;
    private RoundImageView riv_my_shouhu_icon;
    private TextView tv_add_shouhu,tv_myshouhu_value,tv_myshouhu_time,tv_join_shouhu,tv_unshouhu_toast;
    private ImageView iv_wenhao;
    /**
     * Set only by a response that carries a hosts block; the host-card click reads it and shows a
     * toast while it is still null.
     */
    private GankUserBean.HostsBean hostsBean;
    /**
     * Set only when a response shows the own-guard row (a users block with a non-empty avatar,
     * plus a hosts block); the add-guard click reads its users block.
     */
    private GankUserBean gankUserBean;



    /**
     * The three arguments are kept in fields and read later, in initData, getListData and the
     * click handlers.
     */
    public IntegralFragment(int hostUid, int cid, XPopUserList.BaseXpopUserListClick baseXpopUserListClick) {
        this.hostUid = hostUid;
        this.mCid = cid;
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_integral;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_intefral = rootView.findViewById(R.id.rv_intefral);
        iv_host_back = rootView.findViewById(R.id.iv_host_back);
        riv_header =  rootView.findViewById(R.id.riv_header);
        tv_host_name = rootView.findViewById(R.id.tv_host_name);
        tv_host_values_week = rootView.findViewById(R.id.tv_host_values_week);
        tv_paiming_num = rootView.findViewById(R.id.tv_paiming_num);
        tv_integral_num = rootView.findViewById(R.id.tv_integral_num);
        rl_host_info = rootView.findViewById(R.id.rl_host_info);
        mRefreshLayout = rootView.findViewById(R.id.srl_home_youxi);
        rl_my_shouhu = rootView.findViewById(R.id.rl_my_shouhu);
        tv_my_shouhu_num = rootView.findViewById(R.id.tv_my_shouhu_num);
        riv_my_shouhu_icon = rootView.findViewById(R.id.riv_my_shouhu_icon);
        tv_add_shouhu = rootView.findViewById(R.id.tv_add_shouhu);
        tv_myshouhu_value = rootView.findViewById(R.id.tv_myshouhu_value);
        tv_myshouhu_time = rootView.findViewById(R.id.tv_myshouhu_time);
        rl_join_shouhu = rootView.findViewById(R.id.rl_join_shouhu);
        tv_join_shouhu = rootView.findViewById(R.id.tv_join_shouhu);
        tv_unshouhu_toast = rootView.findViewById(R.id.tv_unshouhu_toast);
        iv_wenhao = rootView.findViewById(R.id.iv_wenhao);

        riv_header.setBorderWidth(DimensionUtil.sp2px(1));


    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_host_info.setOnClickListener(this);
        iv_wenhao.setOnClickListener(this);
        tv_add_shouhu.setOnClickListener(this);
        tv_join_shouhu.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initSmartRefreshLayout();
        // The check keeps initData from restarting the animation when one is already attached to
        // the view; the linear interpolator gives it a constant rate.
        if(iv_host_back.getAnimation() == null){
            Animation animation = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.img_animation);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            iv_host_back.startAnimation(animation);
        }
        initRecyclerView();

        // Status 0 is REFLUSH_LIST, so the first load takes the refresh path and replaces the list
        // with page 1.
        if(hostUid!=0){
            getListData(0);
        }else {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    private void initSmartRefreshLayout() {
        // Both casts need the layout's header and footer to be NewClassicsHeader and
        // NewClassicsFooter, or a ClassCastException is thrown here.
        mClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        NewClassicsHeader headerAnimView = (NewClassicsHeader) mRefreshLayout.getRefreshHeader();
        headerAnimView.setTextWhiteColor();
        //上拉加载样式---平移
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);

        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setFooterHeight(60);
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter<GankUserBean.DataBean.ListBean>(getFragmentContext(), R.layout.item_xpop_integle_user,listData) {

            @Override
            protected void convert(ViewHolder holder, GankUserBean.DataBean.ListBean o, final int position) {

                // Positions 0 to 2 hide the number and show a medal image instead; from position 3
                // the label is position plus one, so position 5 shows "6".
                holder.setText(R.id.tv_item_num,(position<3?0:position+1)+"");
                holder.setVisible(R.id.tv_item_num,!(position<3));

                // The medal view is hidden for position 3 and later, so a recycled holder that
                // once showed a medal does not keep it.
                if(position == 0){
                    ((ImageView)holder.getView(R.id.iv_top_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.shouhu_one));
                    holder.setVisible(R.id.iv_top_three,true);
                }else if(position == 1){
                    ((ImageView)holder.getView(R.id.iv_top_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.shouhu_two));
                    holder.setVisible(R.id.iv_top_three,true);
                }else if(position == 2){
                    ((ImageView)holder.getView(R.id.iv_top_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.shouhu_three));
                    holder.setVisible(R.id.iv_top_three,true);
                }else {
                    holder.setVisible(R.id.iv_top_three,false);
                }

                GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getAvatar(), (RoundImageView)holder.getView(R.id.riv_item_header), 1, 0);

                GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);

                // Rows without a guard icon URL hide that view rather than load an empty source.
                if(TextUtils.isEmpty(listData.get(position).getTreaicon())){
                    holder.setVisible(R.id.iv_shouhu,false);
                }else {
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getTreaicon(), (ImageView) holder.getView(R.id.iv_shouhu), 0, 0);
                    holder.setVisible(R.id.iv_shouhu,true);
                }

                holder.setText(R.id.tv_user_name, listData.get(position).getNickname());

                holder.setText(R.id.tv_gongxian_num, listData.get(position).getScore_total()+" "+listData.get(position).getUnit());
                holder.setText(R.id.tv_shengyu_day,listData.get(position).getTreaname()+"剩余："+listData.get(position).getEday());

                // Only sex 1 gets the boy icon; any other value, 0 included, gets the girl icon.
                if(listData.get(position).getSex() == 1){
                    ((ImageView)holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                }else {
                    ((ImageView)holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check drops clicks that land on stale positions, and any exception
                // thrown while resolving the user is caught and ignored.
                if(listData.size()>position&&position>=0){
                    try {
                        onClickItemJiFen(position);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_intefral.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_intefral.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the RecyclerView does not pass nested scroll events to its
        // parents.
        rv_intefral.setNestedScrollingEnabled(false);
        rv_intefral.setAdapter(mAdapter);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more requests pageNum as it stands, which is already one past the last accepted
        // page.
        getListData(LOADMORE_LIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the no-more-data flag lets the footer load again after a refresh.
        pageNum = 1;
        mRefreshLayout.setNoMoreData(false);
        getListData(REFLUSH_LIST);
    }

    /**
     * Bounds are checked again because listData can change between the click and this call.
     */
    private void onClickItemJiFen(int position){
        if (null == listData || listData.size() <= position) {
            return;
        }
        int uid = listData.get(position).getUid();
        // The joined-users map is keyed by the uid as a string; a user found there is passed on
        // without a network call.
        if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid+"")) {
            baseXpopUserListClick.userListItemClick(RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid+""));
        } else {
            // A CommonDialog is shown before the asynchronous lookup; only a successful lookup
            // calls the callback here.
            CommonDialog.show(getFragmentContext(), "", false, null);
            RoomUtils.getUsersInfo(uid+"", true, new GetUsersInter(){

                @Override
                public void getUserInfoSuccess(ChatUserInfo user) {
                    super.getUserInfoSuccess(user);
                    baseXpopUserListClick.userListItemClick(user);
                }
            });
        }
    }

    /**
     * Values for the status argument of getListData: 0 replaces the list, 1 appends to it.
     */
    private final int REFLUSH_LIST = 0,LOADMORE_LIST = 1;
    /**
     * pageNum is the next page to request. Only an accepted response with a data block moves it
     * forward.
     */
    private int pageNum =1;
    /**
     * status is captured by the observer, so each response finishes the indicator that started its
     * request; pageNum is read when the request is built.
     */
    private void getListData(final int status){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGuardRankList(hostUid,mCid,pageNum)
                .subscribeOn(Schedulers.io()) //网络请求在io线程
                .observeOn(AndroidSchedulers.mainThread()) //结果返回在主线程
                .subscribe(new CommonObserver<GankUserBean>() {
                    @Override
                    public void onNext(GankUserBean data) {
                        super.onNext(data);
                        // Example: the first load sends page 1 and moves pageNum to 2; a load-more
                        // then sends page 2 and moves it to 3.
                        if(mRefreshLayout!=null && data != null && data.getError()==0 && data.getData()!=null){
                            pageNum++;
                        }
                        if(data != null && data.getError()==0 && data.getData()!=null){

                            // The header card is refreshed from every accepted response that has a
                            // hosts block, on load-more as well.
                            if(data.getHosts()!=null){
                               hostsBean = data.getHosts();
                                GlideTools.loadImageCenterCrop(getFragmentContext(), data.getHosts().getAvatar(), riv_header, 1, 0);
                                tv_host_name.setText(data.getHosts().getNickname()+"的守护团");
                                tv_host_values_week.setText("本周魅力值："+data.getHosts().getScore_week());
                                tv_paiming_num.setText(data.getHosts().getRank()+"");
                                if(data.getData()!=null&&data.getData().getList()!=null){
                                    tv_integral_num.setText("守护人数："+data.getData().getTotal());
                                }
                            }

                            // The own-guard row needs both a users block with a non-empty avatar
                            // and a hosts block; otherwise the join row or neither row is shown.
                            if(data.getUsers()!=null&&!TextUtils.isEmpty(data.getUsers().getAvatar())&&data.getHosts()!=null){
                                gankUserBean = data;
                                tv_my_shouhu_num.setText(data.getUsers().getRank()+"");
                                tv_myshouhu_value.setText("我的贡献值："+data.getUsers().getScore_total());
                                tv_myshouhu_time.setText(data.getUsers().getTreaname()+"剩余："+data.getUsers().getEday());
                                GlideTools.loadImageCenterCrop(getFragmentContext(), data.getUsers().getAvatar(), riv_my_shouhu_icon, 1, 0);

                                rl_join_shouhu.setVisibility(View.GONE);
                                rl_my_shouhu.setVisibility(View.VISIBLE);

                            }else if(data.getHosts()!=null){
                                tv_unshouhu_toast.setText("主播已有"+data.getData().getTotal()+"名守护，快来加入吧！");
                                rl_my_shouhu.setVisibility(View.GONE);
                                rl_join_shouhu.setVisibility(View.VISIBLE);
                            }else {
                                rl_my_shouhu.setVisibility(View.GONE);
                                rl_join_shouhu.setVisibility(View.GONE);
                            }


                            // On refresh an empty page keeps the rows already shown; only a
                            // non-empty page replaces them.
                            if(status == REFLUSH_LIST){
                                if(data.getData().getList()!=null&&data.getData().getList().size()>0){
                                    listData.clear();
                                    listData.addAll(data.getData().getList());
                                    mAdapter.notifyDataSetChanged();
                                    mRefreshLayout.finishRefresh();
                                }else {
                                    mRefreshLayout.finishRefresh();
                                }
                            }else{
                                if(data.getData().getList()!=null&&data.getData().getList().size()>0){
                                    listData.addAll(data.getData().getList());
                                    // A synthetic ACTION_CANCEL is dispatched so that any touch
                                    // the RecyclerView is still tracking ends before the data set
                                    // changes.
                                    rv_intefral.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                    mAdapter.notifyDataSetChanged();
                                    mRefreshLayout.finishLoadMore();
                                }else {
                                    // An empty page undoes the increment above so the next
                                    // load-more asks for the same page; e.g. page 3 comes back
                                    // empty, pageNum goes from 4 back to 3.
                                    if(pageNum>1){
                                        pageNum = pageNum-1;
                                    }
                                    mRefreshLayout.finishLoadMore();
                                }
                            }

                            // The return keeps the generic finish calls below from running a
                            // second time for an accepted response.
                            return;
                        }
                        // A response that is null, has a non-zero error or has no data block only
                        // stops the indicator; pageNum is unchanged, so the next attempt asks for
                        // the same page.
                        if(status == REFLUSH_LIST){
                            mRefreshLayout.finishRefresh();
                        }else{
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(status == REFLUSH_LIST){
                            mRefreshLayout.finishRefresh();
                        }else{
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The host card works like a list item click, but uses the uid from the last hosts block.
        if(id==R.id.rl_host_info){

            if(hostsBean!=null){
                int uid = hostsBean.getUid();
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid+"")) {
                    baseXpopUserListClick.userListItemClick(RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid+""));
                } else {
                    CommonDialog.show(getFragmentContext(), "", false, null);
                    RoomUtils.getUsersInfo(uid+"", true, new GetUsersInter(){

                        @Override
                        public void getUserInfoSuccess(ChatUserInfo user) {
                            super.getUserInfoSuccess(user);
                            baseXpopUserListClick.userListItemClick(user);
                        }
                    });
                }
            }else {
                BaseToastUtils.getInstance().showToast("暂无主持人");
            }
        }else if(id==R.id.iv_wenhao){
            // The question-mark icon opens the guard description popup without a status-bar
            // shadow.
            XpopOpenGuardDescription xpopOpenGuardDescription = new XpopOpenGuardDescription(getFragmentContext());
            new XPopup.Builder(getFragmentContext())
                    .hasStatusBarShadow(false)
                    .asCustom(xpopOpenGuardDescription)
                    .show();
        }else if(id==R.id.tv_join_shouhu){
            // -1 is passed instead of a type id, because this row appears only when the response
            // held no usable users block.
            baseXpopUserListClick.setAddGuard(-1);
        }else if(id==R.id.tv_add_shouhu){

            // The type id is read from the users block of the response that last showed the own-guard row.
            baseXpopUserListClick.setAddGuard(gankUserBean.getUsers().getTypeid());
        }
    }
}
