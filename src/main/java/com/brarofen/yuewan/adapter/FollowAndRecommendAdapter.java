/*
 * Feeds a RecyclerView that lists followed users, then a divider row and recommended users when
 * fewer than five users are followed. The row type comes from the position: positions below
 * showUsers.size() are follow rows, the position equal to it is the divider, and later positions
 * index into the recommendation list after subtracting the follow count and one. Follow rows swipe
 * open to unfollow; a successful unfollow removes the user from both showUsers and allUsers and
 * refreshes the list. Recommendation rows can be followed through the service. Both outcomes reach
 * the listener from setFollowSucessListener, with positions offset by the follow count.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.LogUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.commonlist.utils.ChineseToEnglish;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowAndRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows actually displayed; their count sets the length of the follow section and every offset
     * into the recommendation list.
     */
    private ArrayList<FollowBean> showUsers;
    /**
     * Wider user list kept in step on unfollow: the same uid is removed from it as from showUsers.
     */
    private ArrayList<FollowBean> allUsers;
    private Context mmContext;
    private List<MapListBean.Data> mmRecommends;
    /**
     * Keeps each row's open or closed swipe state keyed by the user's uid string, so a recycled
     * row shows the state of the user bound to it.
     */
    private ViewBinderHelper binderHelper = new ViewBinderHelper();
    //返回关注成功的监听
    private ItemCustomOperationSucessListener guanZhuSuccess;


    /**
     * The given lists are stored by reference, so removals made on unfollow also change the
     * caller's lists.
     */
    public FollowAndRecommendAdapter(Context context, ArrayList<FollowBean> tempList, List<MapListBean.Data> recommends, ArrayList<FollowBean> temp) {
        mmContext = context;
        showUsers = tempList;
        mmRecommends = recommends;
        allUsers = temp;
    }

    //设置关注/取关回调
    public void setFollowSucessListener(ItemCustomOperationSucessListener l) {
        guanZhuSuccess = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // Type 0 inflates a follow row and type 1 a recommendation row. Any other type falls
        // through to the divider layout; getItemViewType produces such a type only as -1, at the
        // divider position.
        switch (viewType) {
            case 0:

                view = LayoutInflater.from(mmContext).inflate(R.layout.item_follow_new, parent, false);
                return new FollowHolder(mmContext, view);
            case 1:

                view = LayoutInflater.from(mmContext).inflate(R.layout.item_guanzhu_tuijian, parent, false);
                return new RecommendHolder(mmContext, view);

        }
        view = LayoutInflater.from(mmContext).inflate(R.layout.item_guanzhu_tital, parent, false);
        return new DividerHolder(mmContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FollowHolder) {

            SwipeRevealLayout swipe = ((SwipeRevealLayout) ((FollowHolder) holder).getView(R.id.sl_layout));
            // Binding the swipe layout under the uid before the row is filled restores that user's
            // swipe state on a reused view.
            binderHelper.bind(swipe, showUsers.get(position).getUid() + "");
            final FollowBean bean = showUsers.get(position);
            convertFollowItem((FollowHolder) holder, bean, position);

        } else {
            if (holder instanceof RecommendHolder) {
                // Skips the follow rows and the divider: with 3 follows, position 4 reads
                // recommendation 0. The divider holder gets no binding at all.
                final MapListBean.Data dataBean = mmRecommends.get(position - 1 - showUsers.size());
                convertRecommendItem((RecommendHolder) holder, dataBean, position);
            }

        }
    }


    /**
     * 处理关注列表item
     *
     * @param bean
     * @param position
     */

    private void convertFollowItem(final FollowHolder holder, final FollowBean bean, final int position) {
        //bean为数据源
        final LinearLayout llyIcon = (LinearLayout) holder.getView(R.id.lly_follow_icon);
        // Width is held at 0 while icon views are added or removed, and set back to WRAP_CONTENT
        // (-2) once they are loaded.
        llyIcon.getLayoutParams().width = 0;

        GlideTools.loadImageCenterCrop(mmContext, bean.getAvatar(), (RoundImageView) holder.getView(R.id.img_follow_icon), 0, -1);

        holder.setText(R.id.tv_follow_name, TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
        holder.setText(R.id.tv_follow_city, bean.getCity());
        holder.setText(R.id.tv_follow_old, bean.getAge() + "");
        // An online value of 0 shows offline in grey; any other value shows online in pink.
        holder.setText(R.id.tv_follow_online, bean.getOnline() == 0 ? "离线" : "在线");
        holder.setTextColor(R.id.tv_follow_online, bean.getOnline() == 0 ? 0xff8889a0 : 0xffff6691);
        // Sex 1 gets the blue badge and male icon; every other value gets the pink badge and
        // female icon.
        holder.setBackgroundRes(R.id.lly_follow_sex, bean.getSex() == 1 ? com.brarofen.common.R.drawable.bg_27b5fe_noline_round8 : com.brarofen.common.R.drawable.bg_ff94ab_noline_round8);
        holder.setImageResource(R.id.img_follow_sex, bean.getSex() == 1 ? R.drawable.man_icon : R.drawable.women_icon);
        // Any nonzero VIP level shows the badge; getVip turns the level into an icon.
        if (bean.getVip() != 0) {
            holder.setVisible(R.id.lly_follow_vip, true);
            holder.setImageResource(R.id.img_follow_vip, getVip(bean.getVip()));
        } else {
            holder.setVisible(R.id.lly_follow_vip, false);
        }
        // The letter header appears only on the row that getFirstLetterPosition reports as the
        // first of its letter group, and never for the '@' group.
        if (position == getFirstLetterPosition(position) && !bean.getLetter().equals("@")) {
            holder.setVisible(R.id.tv_follow_title, true);
            holder.setText(R.id.tv_follow_title, bean.getLetter().toUpperCase());
            holder.setVisible(R.id.tv_follow_end, false);

            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.tv_follow_title).getLayoutParams();
            // The first header in the list gets no top margin; later headers take a top margin
            // equal to their bottom margin, which spaces the groups apart.
            if (position == 0 && layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
            } else {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = ((LinearLayout.LayoutParams) layoutParams).bottomMargin;
            }
        } else {
            holder.setVisible(R.id.tv_follow_end, false);
            holder.setVisible(R.id.tv_follow_title, false);
        }

        //处理勋章流,利用viewholder重用机制.

        List<ImageView> iconViewHolder = holder.getIconViewHolder();
        // The holder's icon list mirrors the ImageViews inside llyIcon and is resized so its
        // length equals the icon count. With 3 views and 1 icon, indexes 2 and then 1 are removed
        // from both the layout and the list, working from the end so the remaining indexes stay
        // valid.
        if (iconViewHolder.size() > bean.getIcons().size()) {//1原来的view个数多,新数据的勋章数量少.
            Glide.get(mmContext).clearMemory();
            for (int i = iconViewHolder.size() - 1; i >= bean.getIcons().size(); i--) {
                llyIcon.removeView(iconViewHolder.get(i)); //移除view
                iconViewHolder.remove(i);
            }


        } else if (iconViewHolder.size() < bean.getIcons().size()) {//2原来的view个数少,新数据的勋章数量多.
            //需要补个空的imageview在layout中.
            for (int i = iconViewHolder.size(); i < bean.getIcons().size(); i++) {
                // Each new view wraps its width, fills the row height and keeps 7dp to its right.
                // It goes into both the layout and the list so the two stay aligned.
                ImageView iconView = new ImageView(mmContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, DimensionUtil.dp2px(7), 0);
                iconView.setLayoutParams(params);
                iconViewHolder.add(iconView);
                llyIcon.addView(iconView);
            }

        }//else不需要处理
        //统一全部do此处.
        for (int idx = 0; idx < bean.getIcons().size(); idx++) {
            // After resizing, a view exists at every index below the icon count, so each view gets
            // the matching URL, with the anonymous icon as placeholder and on error.
            ImageView iconView = iconViewHolder.get(idx);
            //加载,
            Glide.with(mmContext).load(bean.getIcons().get(idx)).apply(new RequestOptions().placeholder(R.drawable.anonymous_icon).error(R.drawable.anonymous_icon)).into(iconView);
        }
        llyIcon.postInvalidate();
        llyIcon.getLayoutParams().width = -2;
        LogUtil.d("icon couonFollowSuccess----", "" + llyIcon.getChildCount(), bean.getNickname());
        // Opens a one-to-one chat only for a positive uid and non-empty nickname, and only when
        // the IM service is available. The nickname is written under the 'namess' key just before
        // the chat starts.
        holder.setOnClickListener(R.id.lly_follow_item, v -> {
            if (bean != null && bean.getUid() > 0 && !TextUtils.isEmpty(bean.getNickname())) {
                if (ARouterUtil.navigationImService() != null) {
                    MmkvDataUtils.getInstance().writeString("namess", bean.getNickname());
                    ARouterUtil.navigationImService().startP2PMessageActivity(false, bean.getUid() + "");
                }
            }

        });
        holder.setOnClickListener(R.id.rl_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Closes the swiped row and, when there is one, the row after it; the bound check
                // keeps position+1 inside showUsers.
                binderHelper.closeLayout(bean.getUid() + "");


                if(position<showUsers.size()-1){
                    binderHelper.closeLayout(showUsers.get(position+1).getUid() + "");
                }
                // The request runs on the IO scheduler and its result is handled on the main
                // thread, where the lists and the adapter are changed.
                CommonServiceFactory.getInstance().createService(YueWanService.class).cencel_Attention("json", bean.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorBean>() {
                            @Override
                            public void onNext(ErrorBean errorBean) {
                                super.onNext(errorBean);
                                if (errorBean.getError() == 0) {
                                    BaseToastUtils.getInstance().showToast("取关成功");

                                    // The user is found again by uid rather than by the position
                                    // captured at bind time, since the lists may change before the
                                    // response arrives. Each loop keeps the last match.
                                    int uid = bean.getUid();
                                    int tempcontainall = -1;
                                    for (int j = 0; j < allUsers.size(); j++) {
                                        if (allUsers.get(j).getUid() == uid) {
                                            tempcontainall = j;
                                        }
                                    }

                                    int tempcontain = -1;
                                    for (int j = 0; j < showUsers.size(); j++) {
                                        if (showUsers.get(j).getUid() == uid) {
                                            tempcontain = j;
                                        }
                                    }

                                    // An index of -1 means the uid is absent from that list, so
                                    // nothing is removed from it.
                                    if (tempcontainall > -1)
                                        allUsers.remove(tempcontainall);
                                    if (tempcontain > -1)
                                        showUsers.remove(tempcontain);

                                    notifyDataSetChanged();
                                    // Called after the removal, so both arguments use the reduced
                                    // count: unfollowing position 2 of 4 follows passes -1 and 3.
                                    guanZhuSuccess.onUnfollowSuccess(position - showUsers.size(), showUsers.size());
                                } else {
                                    BaseToastUtils.getInstance().showToast("取关失败");
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("取关失败");
                            }
                        });

            }
        });
    }

    /**
     * 处理推荐item
     *
     * @param holder
     * @param dataBean
     * @param position
     */

    public void convertRecommendItem(final ViewHolder holder, final MapListBean.Data dataBean, final int position) {

        // A null item leaves the recycled row with its previous content and listeners.
        if (dataBean != null) {
            GlideTools.loadImageCenterCrop(mmContext, dataBean.getAvatar(), (ImageView) holder.getView(R.id.iv_header), 1, -1);
            holder.setText(R.id.tv_nikename, dataBean.getNickname());
            // The follow button shows only while the user is not followed. The flag is set on
            // success below, so a later rebind keeps the button hidden.
            holder.setVisible(R.id.rl_item_right_icon_attention, !dataBean.isIfGuanZhu());
            // A cid of 0 shows order and post counts on the first line. A nonzero cid shows the
            // playing label with the chat name and a loading indicator, and lets the bottom area
            // open that room.
            if (dataBean.getCid() == 0) {
                holder.setText(R.id.tv_one, "接单" + dataBean.getOrdernum() + " | 动态" + dataBean.getDynamenum());
                holder.setVisible(R.id.tv_one, true);
                holder.setVisible(R.id.tv_two, false);
                holder.setVisible(R.id.iv_chatroom_loading, false);
            } else {
                holder.setText(R.id.tv_one, "正在玩");
                holder.setVisible(R.id.tv_one, true);
                holder.setText(R.id.tv_two, dataBean.getChatname());
                holder.setVisible(R.id.tv_two, true);
                holder.setVisible(R.id.iv_chatroom_loading, true);
            }
            holder.setOnClickListener(R.id.rl_item_right_icon_attention, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows by teacherid, the same id this row uses to open a chat. A nonzero
                    // error code or a failed request leaves the row unchanged and shows no toast.
                    CommonServiceFactory.getInstance().createService(YueWanService.class).add_Attention("json", dataBean.getTeacherid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorBean>() {
                                @Override
                                public void onNext(ErrorBean bean) {
                                    super.onNext(bean);
                                    if (bean.getError() == 0) {
                                        holder.setVisible(R.id.rl_item_right_icon_attention, false);
                                        dataBean.setIfGuanZhu(true);
                                        if (guanZhuSuccess != null) {
                                            // The offset counts the divider: with 3 follows, the
                                            // recommendation at position 5 (list index 1) reports
                                            // 2.
                                            int offset = position - showUsers.size();


                                            guanZhuSuccess.onFollowSuccess(offset);
                                        }

                                        BaseToastUtils.getInstance().showToast("关注成功");

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            });
            // Same chat rule as follow rows, keyed by teacherid.
            holder.setOnClickListener(R.id.rl_main, v -> {
                if (dataBean != null && dataBean.getTeacherid() > 0 && !TextUtils.isEmpty(dataBean.getNickname())) {
                    if (ARouterUtil.navigationImService() != null) {
                        MmkvDataUtils.getInstance().writeString("namess", dataBean.getNickname());
                        ARouterUtil.navigationImService().startP2PMessageActivity(false, dataBean.getTeacherid() + "");
                    }
                }

            });
            holder.setOnClickListener(R.id.rl_bottom, v -> {

                if (dataBean.getCid() != 0) {
                    PublicUtils.onClickBannerJumpRoom(mmContext, dataBean.getCid());
                }
            });
        }
    }

    /**
     * With five or more follows only follow rows are counted, so the divider and recommendations
     * never appear. Otherwise one divider and the recommendations are added: 3 follows and 4
     * recommendations give 8. A null showUsers gives an empty list.
     */
    @Override
    public int getItemCount() {
        if (showUsers == null) {
            return 0;
        }

        if (showUsers.size() >= 5) {
            return showUsers.size();
        } else {
            int size = 0;
            if (mmRecommends != null) {
                size = mmRecommends.size();
            }

            return 1 + showUsers.size() + size;
        }

    }

    /**
     * Below the follow count the type is 0, at the follow count it is the divider (-1), and beyond
     * it it is 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < showUsers.size()) {
            return 0;
        } else if (position == showUsers.size()) {
            return -1;
        } else {
            return 1;
        }
    }

    public static class DividerHolder extends ViewHolder {

        public DividerHolder(Context context, View view) {
            super(context, view);
        }
    }

    public static class RecommendHolder extends ViewHolder {
        public RecommendHolder(Context context, View view) {
            super(context, view);
        }
    }

    /**
     * Levels 1 to 10 each map to a rank icon; any other level, including 0, gets the commoner
     * icon.
     */
    private int getVip(int viplevel) {
        int vip = R.drawable.commoner2;
        if (viplevel == 1) {
            vip = R.drawable.knight2;
        } else if (viplevel == 2) {
            vip = R.drawable.baron2;
        } else if (viplevel == 3) {
            vip = R.drawable.viscount2;
        } else if (viplevel == 4) {
            vip = R.drawable.earl;
        } else if (viplevel == 5) {
            vip = R.drawable.marquis2;
        } else if (viplevel == 6) {
            vip = R.drawable.duke2;
        } else if (viplevel == 7) {
            vip = R.drawable.prince2;
        } else if (viplevel == 8) {
            vip = R.drawable.king1;
        } else if (viplevel == 9) {
            vip = R.drawable.king2;
        } else if (viplevel == 10) {
            vip = R.drawable.emperor2;
        }
        return vip;
    }

    public static class FollowHolder extends ViewHolder {
        /**
         * Icon views created for this holder. They are kept across rebinds, so convertFollowItem
         * only adds or removes the difference.
         */
        private List<ImageView> mIconViewList = new ArrayList<>();

        public FollowHolder(Context context, View view) {
            super(context, view);
        }

        public List<ImageView> getIconViewHolder() {
            return mIconViewList;
        }
    }

    /**
     * Positions passed to both methods are adapter positions minus the current follow count.
     */
    public interface ItemCustomOperationSucessListener {
        void onFollowSuccess(int position);

        void onUnfollowSuccess(int position, int guanzhuNum);
    }

    //return 开始显示的索引position
    private int getFirstLetterPosition(int i) {

        /**
         * @return 返回绘制标题的第一个位置
         * */
        if (showUsers.size() > i) {
            // Returns the index of the first row whose first letter character equals the value
            // getCnAscii gives for this row's uppercased first character. Returns -1 when i is out
            // of range or no row matches.
            String letter = showUsers.get(i).getLetter().toUpperCase();
            int cnAscii = ChineseToEnglish.getCnAscii(letter.charAt(0));
            for (int j = 0; j < showUsers.size(); j++) {
                // Other rows' letters are compared as stored, without uppercasing.
                if (cnAscii == showUsers.get(j).getLetter().charAt(0)) {
                    return j;
                }
            }
        }
        return -1;
    }
}
