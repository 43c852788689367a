/*
 * Shows the teams of one fleet in a pull-to-refresh list, with the fleet's slogan and game icon
 * loaded into two images. The constructor, or initExtra after the system recreates the fragment,
 * fills mListData from the fleet. initData binds each row and loads the images. It needs the views
 * that initViews looks up. A pull fetches every fleet through flushTeamList and keeps only the
 * rows of the fleet whose gameid matches. Tapping a row's join area posts addTeamInPop: on success
 * it opens the chat room and calls canNotJoinTeamBack, and on failure it shows a toast and starts
 * a refresh.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.HomePopTeamListBean;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.inter.CanNotJoinTeamBack;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.view.WrapContentLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeTeamListItemFragment extends BaseAppFragment implements OnRefreshListener {

    private SmartRefreshLayout srl_team_list;
    private RecyclerView rv_team_list;
    /**
     * The rows the list shows. convert reads them by position, and the constructor, initExtra and
     * onRefresh each refill this same list object in place.
     */
    private List<HomeTipsBean.DataBean.FleetsBean.ListsBean> mListData = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private HomeTipsBean.DataBean.FleetsBean fleetsBean;
    private Context context;
    private CanNotJoinTeamBack canNotJoinTeamBack;
    private ImageView iv_center_img;
    private ImageView iv_bottom_game_icon;
    /**
     * Options for the fleet's slogan image: transparent for the placeholder, error and null-URL
     * cases, scaled with fitCenter, high priority, and disk-cached in every form.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent)
            .error(R.color.base_transparent)
            .fallback(R.color.base_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Same as options but without fitCenter; used for the fleet's game icon.
     */
    private RequestOptions options2 = new RequestOptions()
            .placeholder(R.color.base_transparent)
            .error(R.color.base_transparent)
            .fallback(R.color.base_transparent)
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    /**
     * Used when the system recreates the fragment; initExtra takes the fleet back from the
     * arguments.
     */
    public HomeTeamListItemFragment(){

    }

    /**
     * fleetsBean and its getLists() must be non-null, because ArrayList.addAll throws on a null
     * collection. The rows are copied, so later refreshes do not change fleetsBean's own list.
     * The fleet is also kept in the arguments so a recreated fragment has it.
     */
    public HomeTeamListItemFragment(HomeTipsBean.DataBean.FleetsBean fleetsBean, Context context, CanNotJoinTeamBack canNotJoinTeamBack) {
        this.fleetsBean = fleetsBean;
        this.context = context;
        this.canNotJoinTeamBack = canNotJoinTeamBack;
        mListData.clear();
        mListData.addAll(fleetsBean.getLists());
        Bundle args = new Bundle();
        args.putSerializable("fleetsBean", fleetsBean);
        setArguments(args);
    }

    /**
     * A fragment the system recreates has only its arguments: the fleet and its rows come back
     * from them and the context is its activity; canNotJoinTeamBack stays null.
     */
    @Override
    protected void initExtra() {
        super.initExtra();
        // The null check skips fragments built with the full constructor, which already filled
        // mListData, so rows are not added twice. The stored fleet's getLists() must be non-null.
        if (fleetsBean == null && getArguments() != null) {
            fleetsBean = (HomeTipsBean.DataBean.FleetsBean) getArguments().getSerializable("fleetsBean");
            mListData.addAll(fleetsBean.getLists());
            context = getActivity();
        }
    }


    @Override
    protected int getContentViewId() {
        return com.brarofen.yuewan.R.layout.fragment_home_teamlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        srl_team_list = rootView.findViewById(com.brarofen.yuewan.R.id.srl_team_list);
        rv_team_list = rootView.findViewById(com.brarofen.yuewan.R.id.rv_team_list);
        iv_center_img = rootView.findViewById(com.brarofen.yuewan.R.id.iv_center_img);
        iv_bottom_game_icon = rootView.findViewById(com.brarofen.yuewan.R.id.iv_bottom_game_icon);
        // initData and onRefresh use these views, so this lookup has to run before either of them.
        srl_team_list.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected void initData() {
        super.initData();
        ((NewClassicsHeader) srl_team_list.getRefreshHeader()).setTextWhiteColor();
        commonAdapter = new CommonAdapter(context, com.brarofen.yuewan.R.layout.item_pop_home_teamlist, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The row comes from mListData by position; the o argument is not used.
                HomeTipsBean.DataBean.FleetsBean.ListsBean data = mListData.get(position);
                // The reward block is hidden when there is no reward or its count is 0. For
                // example, a reward with num 2 shows the icon, sets the text to "x2]" and loads
                // the reward icon.
                if (data.getReward() == null || data.getReward().getNum() == 0) {
                    holder.setVisible(com.brarofen.yuewan.R.id.iv_lefttop_xuanshang_icon, false);
                    holder.setVisible(com.brarofen.yuewan.R.id.rl_xuanshang, false);
                } else {
                    holder.setVisible(com.brarofen.yuewan.R.id.iv_lefttop_xuanshang_icon, true);
                    holder.setText(com.brarofen.yuewan.R.id.tv_xuanshang_three, "x" + data.getReward().getNum() + "]");
                    GlideTools.loadImageCenterCrop(mContext, data.getReward().getIcon(), (ImageView) holder.getView(com.brarofen.yuewan.R.id.iv_xuanshang_two), 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
                    holder.setVisible(com.brarofen.yuewan.R.id.rl_xuanshang, true);
                }
                GlideTools.loadImageCenterCrop(mContext, data.getAvatar(), (RoundImageView) holder.getView(com.brarofen.yuewan.R.id.riv_header_team_item), 1, R.color.base_white, com.brarofen.yuewan.R.drawable.noavatar_middle, com.brarofen.yuewan.R.drawable.noavatar_middle);
                holder.setText(com.brarofen.yuewan.R.id.tv_des_team, data.getDesc());
                holder.setText(com.brarofen.yuewan.R.id.tv_qufu, data.getAreas());
                TextView tv_tags = holder.getView(com.brarofen.yuewan.R.id.tv_tags);
                // The tag is shown only when a tags object exists and its title is non-empty.
                // Otherwise it is GONE, so a reused row never keeps an earlier row's tag.
                if (data.getTags() != null && !TextUtils.isEmpty(data.getTags().getTitle())) {
                    holder.setText(com.brarofen.yuewan.R.id.tv_tags, data.getTags().getTitle());
                    // mutate so each tag keeps its own stroke color instead of sharing one drawable state
                    GradientDrawable d1 = (GradientDrawable) (mContext.getResources().getDrawable(com.brarofen.common.R.drawable.bg_transparent_line1_80ffffff_round3).mutate());
                    // The tag colour string is parsed once for the stroke and once for the text.
                    // setStroke takes its width in pixels, so the border is 1 px.
                    d1.setStroke(1, ColorUtils.parseColor(data.getTags().getColor()));
                    tv_tags.setTextColor(ColorUtils.parseColor(data.getTags().getColor()));
                    tv_tags.setBackground(d1);
                    tv_tags.setVisibility(View.VISIBLE);
                } else {
                    tv_tags.setVisibility(View.GONE);
                }
                GlideTools.loadImageCenterCrop(mContext, data.getVipicon(), (ImageView) holder.getView(com.brarofen.yuewan.R.id.iv_level), 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
                holder.setText(com.brarofen.yuewan.R.id.tv_user_name, data.getNickname());
                // Shows members against capacity; for example, have_num 3 and fleet_num 5 give
                // "3/5".
                holder.setText(com.brarofen.yuewan.R.id.tv_team_num, data.getHave_num() + "/" + data.getFleet_num());
                holder.setOnClickListener(com.brarofen.yuewan.R.id.rl_join_item_team, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays up until the request answers; both onNext and onError
                        // cancel it.
                        CommonDialog.show(mContext, "", false, null);
                        // Sends this row's cid, fid, fleet_num and token. The data captured here
                        // is the row bound at the time convert ran.
                        CommonServiceFactory.getInstance().createService(YueWanService.class).addTeamInPop("json", data.getCid(), data.getFid(), data.getFleet_num(), data.getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver<ErrorMsgBean>() {
                                    @Override
                                    public void onNext(ErrorMsgBean bean) {
                                        super.onNext(bean);
                                        CommonDialog.cancelDialog();
                                        // Default failure text, used when the bean is null or the
                                        // server sends an empty error_msg.
                                        String errorMsg = "加入车队失败";
                                        if (bean != null) {
                                            // An error code of 0 means the join succeeded. The
                                            // chat room opens only if the router service is
                                            // available, but successJoinTeam fires either way
                                            // (a recreated fragment has no one to tell).
                                            if (bean.getError() == 0) {
                                                if (ARouterUtil.navigationChatRoomService() != null) {
                                                    ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(new JoinInRoomBean(data.getTypeid(), data.getChannel_name(), 3, true)));
                                                }
                                                if (canNotJoinTeamBack != null) {
                                                    canNotJoinTeamBack.successJoinTeam();
                                                }
                                            } else {
                                                // Shows the server's message if it has one, then
                                                // autoRefresh triggers onRefresh so the list reloads
                                                // after a refused join.
                                                errorMsg = !TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : errorMsg;
                                                BaseToastUtils.getInstance().showToast(errorMsg);
                                                srl_team_list.autoRefresh();
                                            }
                                        } else {
                                            BaseToastUtils.getInstance().showToast("加入车队失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a network or parsing error, only the dialog is closed
                                        // here; this override adds no toast or refresh.
                                        super.onError(e);
                                        CommonDialog.cancelDialog();
                                    }
                                });
                    }
                });
            }
        };
        rv_team_list.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling, so the list does not pass its scroll to a nested-scrolling
        // parent.
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(commonAdapter);

        // fleetsBean must be non-null here; the slogan uses the fitCenter options and the icon
        // uses options2.
        GlideTools.glideLoadeCrossFade300(context, fleetsBean.getSlogan(), iv_center_img, options);
        GlideTools.glideLoadeCrossFade300(context, fleetsBean.getIcon(), iv_bottom_game_icon, options2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The type passed to the request is fixed and does not depend on this fragment's fleet.
        // The response lists several fleets, and this fragment picks its own one below.
        int type = 4;
        CommonServiceFactory.getInstance().createService(YueWanService.class).flushTeamList("json", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomePopTeamListBean>() {
                    @Override
                    public void onNext(HomePopTeamListBean bean) {
                        if (bean != null && bean.getData() != null) {
                            int position = -1;
                            // The loop has no break, so the last match wins. For example, with
                            // gameids [7, 3, 7] and this fleet's gameid 7, position ends at 2.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (fleetsBean.getGameid() == bean.getData().get(i).getGameid()) {
                                    position = i;
                                }
                            }
                            // If no fleet matches, the list is cleared and stays empty. If the
                            // bean or its data is null, the rows are left unchanged.
                            mListData.clear();
                            if (position != -1) {
                                mListData.addAll(bean.getData().get(position).getLists());
                            }
                            commonAdapter.notifyDataSetChanged();
                        }
                        // The spinner is stopped on every response, even when no rows changed.
                        srl_team_list.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl_team_list.finishRefresh();
                    }
                });

    }
}
