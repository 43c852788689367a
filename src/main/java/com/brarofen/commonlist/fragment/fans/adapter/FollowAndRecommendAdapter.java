/*
 * Drives one RecyclerView that lists followed users first, then, when fewer than five are
 * followed, a single divider row and a block of recommended users. Item types are 0 for a followed
 * user, -1 for the divider and 1 for a recommendation, and getItemCount, getItemViewType and
 * onBindViewHolder must agree on that layout. The followed-user lists are held by reference:
 * unfollowing removes the user from both of them and then redraws. Follow and unfollow requests
 * run on an IO thread, their results come back on the main thread, and success is reported through
 * ItemCustomOperationSucessListener.
 */
package com.brarofen.commonlist.fragment.fans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.commonlist.fragment.fans.bean.MapListBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.utils.ChineseToEnglish;
import com.brarofen.commonlist.utils.ClickUtil;
import com.brarofen.commonlist.utils.UserLevelUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowAndRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the open or closed swipe state of each followed-user row, keyed by the user's uid as a
     * string, so a recycled row does not keep the previous user's swipe position.
     */
    private ViewBinderHelper binderHelper = new ViewBinderHelper();

    /**
     * Users currently shown. Its size sets where the divider and the recommendations begin.
     */
    private ArrayList<FollowBean> mShowUsers;
    /**
     * Recommended users. Row p maps to index p - 1 - mShowUsers.size(), which skips the followed
     * users and the divider.
     */
    private List<MapListBean.Data> mmRecommends;
    /**
     * Full followed list kept by the caller. It is only touched here when an unfollow succeeds,
     * and the user is then removed from it as well.
     */
    private ArrayList<FollowBean> mAllUsers;
    private Context mmContext;

    /**
     * May be null until setFollowSucessListener is called. The follow path checks for null, the
     * unfollow path calls it directly.
     */
    private ItemCustomOperationSucessListener guanZhuSuccess;

    public void setFollowSucessListener(ItemCustomOperationSucessListener guanZhuSuccess) {
        this.guanZhuSuccess = guanZhuSuccess;
    }

    public FollowAndRecommendAdapter(Context context, ArrayList<FollowBean> showUsers,
                                     List<MapListBean.Data> mmRecommends, ArrayList<FollowBean> allUsers) {
        this.mmContext = context;
        this.mShowUsers = showUsers;
        this.mmRecommends = mmRecommends;
        this.mAllUsers = allUsers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the followed-user layout and type 1 the recommendation layout. Any other
        // value, in practice the -1 from getItemViewType, gets the divider layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(mmContext).inflate(R.layout.cl_item_follow_new, parent, false);
            return new FollowHolder(mmContext, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mmContext).inflate(R.layout.cl_item_guanzhu_tuijian, parent, false);
            return new RecommendHolder(mmContext, view);
        } else {
            View view = LayoutInflater.from(mmContext).inflate(R.layout.cl_item_guanzhu_tital, parent, false);
            return new DividerHolder(mmContext, view);
        }
    }

    /**
     * Divider row between followed and recommended users. It is inflated and never bound.
     */
    public static class DividerHolder extends com.brarofen.android.ui.adapter.ViewHolder {
        public DividerHolder(Context mmContext, View view) {
            super(mmContext, view);
        }
    }

    public static class FollowHolder extends com.brarofen.android.ui.adapter.ViewHolder {
        /**
         * ImageViews added to the icon row at runtime. They stay with the holder so a recycled row
         * reuses them and only adds or removes the difference.
         */
        private List<ImageView> mIconViewList = new ArrayList<>();

        public FollowHolder(Context context, View view) {
            super(context, view);
        }

        public List<ImageView> getIconViewHolder() {
            return mIconViewList;
        }

    }

    public static class RecommendHolder extends com.brarofen.android.ui.adapter.ViewHolder {
        public RecommendHolder(Context context, View view) {
            super(context, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FollowHolder) {
            FollowHolder followHolder = (FollowHolder) holder;
            // The swipe layout is bound before the data so its state matches this uid, even when
            // the row is recycled from another user.
            binderHelper.bind((SwipeRevealLayout) followHolder.getView(R.id.sl_layout), mShowUsers.get(position).getUid() + "");
            convertFollowItem(followHolder, mShowUsers.get(position), position);
        } else if (holder instanceof RecommendHolder) {
            // Example: with 3 shown users, row 4 is the first recommendation, and 4 - 1 - 3 = 0.
            // Divider rows fall through both branches and are not bound.
            convertRecommendItem((RecommendHolder) holder, mmRecommends.get(position - 1 - mShowUsers.size()), position);
        }
    }

    /**
     * 转换粉丝item
     *
     * @param helper      viewholder
     * @param bean        數據bean
     * @param helperIndex 列表位置
     */
    private void convertFollowItem(FollowHolder helper, FollowBean bean, final int helperIndex) {

        //头像
        LinearLayout iconLayout = helper.getView(R.id.lly_follow_icon);
        // The icon row width is set to 0 here and set back to WRAP_CONTENT after the icons are
        // rebuilt below.
        ViewGroup.LayoutParams layoutParams = iconLayout.getLayoutParams();
        layoutParams.width = 0;
        GlideTools.loadImageCenterCrop(mmContext, bean.getAvatar(), (RoundImageView) helper.getView(R.id.img_follow_icon), 0, -1);

        //其他
        helper.setText(R.id.tv_follow_name, TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
        helper.setText(R.id.tv_follow_city, bean.getCity());
        helper.setText(R.id.tv_follow_old, bean.getAge() + "");

        //在线状态颜色按平台区分
        helper.setText(R.id.tv_follow_online, bean.getOnline() == 0 ? "离线" : "在线");
        // Offline text is always grey. Online text and the separator line take a different color
        // when PlatformUtil reports platform "54".
        helper.setTextColor(R.id.tv_follow_online, bean.getOnline() == 0 ? 0xff8889a0 : ("54"
                .equals(PlatformUtil.getPlatform()) ? 0xff14b9cc : 0xffff6691));
        helper.setBackgroundColor(R.id.view_line, "54"
                .equals(PlatformUtil.getPlatform()) ? 0xff14b9cc : 0xff8889a0);
        //男女
        helper.setBackgroundRes(R.id.lly_follow_sex, bean.getSex() == 1
                ? R.drawable.cl_bg_27b5fe_noline_round8
                : R.drawable.cl_bg_ff94ab_noline_round8);
        helper.setImageResource(R.id.img_follow_sex, bean.getSex() == 1 ? R.drawable
                .cl_icon_man : R.drawable.cl_icon_women);
        //vip
        if (bean.getVip() == 0) {
            helper.setVisible(R.id.lly_follow_vip, false);
        } else {
            helper.setVisible(R.id.lly_follow_vip, true);
            helper.setImageResource(R.id.img_follow_vip, UserLevelUtils.getVip(bean.getVip()));
        }

        //首字母显示
        if (helperIndex == getFirstLetterPosition(helperIndex) && !bean.getLetter().equals("@")) {
            helper.setVisible(R.id.tv_follow_title, true);
            helper.setText(R.id.tv_follow_title, bean.getLetter().toUpperCase());
            helper.setVisible(R.id.tv_follow_end, false);
            View view = helper.getView(R.id.tv_follow_title);
            ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
            // The first row of the list gets no top margin. Later headers copy their bottom margin
            // into the top margin to space groups apart.
            if (helperIndex == 0 && layoutParams1 instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams1;
                params.topMargin = 0;
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams1;
                params.topMargin = params.bottomMargin;
            }
        } else {
            helper.setVisible(R.id.tv_follow_end, false);
            helper.setVisible(R.id.tv_follow_title, false);
        }

        //灵动
        List<ImageView> iconViewHolder = helper.getIconViewHolder();
        // Extra views are removed from the end, so the ones that stay keep their positions.
        // Example: 4 existing views and 2 icons removes indexes 3 and 2. Glide's memory cache is
        // cleared first whenever views are dropped.
        if (iconViewHolder.size() > bean.getIcons().size()) {
            Glide.get(mmContext).clearMemory();
            for (int i = iconViewHolder.size() - 1; i >= bean.getIcons().size(); i--) {
                //剔除
                iconLayout.removeView(iconViewHolder.get(i));
                iconViewHolder.remove(i);
            }
        } else if (iconViewHolder.size() < bean.getIcons().size()) {
            //添加
            for (int i = iconViewHolder.size(); i < bean.getIcons().size(); i++) {
                // Each new icon fills the row height, keeps its own width and has a 7dp right
                // margin. It goes into the holder list and the layout together so both stay in
                // step by index.
                ImageView iconView = new ImageView(mmContext);
                LinearLayout.LayoutParams lp = new
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, DimensionUtil.dp2px(7), 0);
                iconView.setLayoutParams(lp);
                iconViewHolder.add(iconView);
                iconLayout.addView(iconView);
            }
        }

        // By this point the holder has exactly one view per icon. Each view loads its URL, with
        // the empty-picture drawable used while loading and on error.
        for (int i = 0; i < bean.getIcons().size(); i++) {
            ImageView iconView = iconViewHolder.get(i);
            Glide.with(mmContext).load(bean.getIcons().get(i)).apply(new RequestOptions().placeholder(R.drawable
                    .cl_empty_pic).error(R.drawable.cl_empty_pic)).into(iconView);
        }

        iconLayout.postInvalidate();
        iconLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;


        //跳转到个人中心
        helper.setOnClickListener(R.id.lly_follow_item, v -> {
            // Opens the user center only for a positive uid and only when the routing service is
            // available.
            if (bean != null && bean.getUid() > 0 && ARouterUtil.navigationCommonUserCenterService() != null) {
                ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(bean.getUid());
            }
        });

        //取关
        helper.setOnClickListener(R.id.rl_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swiped row is closed, and so is the row after it, because after removal that
                // next user moves into this position.
                binderHelper.closeLayout(bean.getUid() + "");
                // The bound keeps helperIndex + 1 inside mShowUsers, so the last row has no next
                // row to close.
                if (helperIndex < mShowUsers.size() - 1) {
                    binderHelper.closeLayout(mShowUsers.get(helperIndex + 1).getUid() + "");
                }
                CommonServiceFactory.getInstance()
                        .createService(CommonListService.class)
                        .cencel_Attention("json", bean.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean result) {
                                super.onNext(result);
                                // An error code of 0 counts as success. Any other code shows the
                                // failure toast and leaves both lists unchanged.
                                if (result.getError() == 0) {
                                    BaseToastUtils.getInstance().showToast("取关成功");
                                    int uid = bean.getUid();
                                    int index1 = -1;
                                    // Each list is searched by uid on its own, because the user's
                                    // index in mAllUsers can differ from its index in mShowUsers.
                                    // If a uid appears twice, the last match is the one removed.
                                    for (int i = 0; i < mAllUsers.size(); i++) {
                                        if (mAllUsers.get(i).getUid() == uid) {
                                            index1 = i;
                                        }
                                    }
                                    int index2 = -1;
                                    for (int i = 0; i < mShowUsers.size(); i++) {
                                        if (mShowUsers.get(i).getUid() == uid) {
                                            index2 = i;
                                        }
                                    }
                                    if (index1 > -1) {
                                        mAllUsers.remove(index1);
                                    }
                                    if (index2 > -1) {
                                        mShowUsers.remove(index2);
                                    }
                                    // Removing a followed row changes the divider and
                                    // recommendation offsets and can change the item count, so the
                                    // whole list is redrawn rather than one item.
                                    FollowAndRecommendAdapter.this.notifyDataSetChanged();


                                    // mShowUsers has already shrunk here. Example: unfollowing row
                                    // 1 of 4 leaves 3 users and reports (1 - 3, 3) = (-2, 3).
                                    guanZhuSuccess.onUnfollowSuccess(helperIndex - mShowUsers.size(),mShowUsers.size());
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
     * 转化item
     *
     * @param holder
     * @param bean
     * @param position
     */
    public void convertRecommendItem(final ViewHolder holder, final MapListBean.Data bean, final int position) {
        // A null entry leaves the recycled view showing whatever it held before.
        if (bean != null) {
            GlideTools.loadImageCenterCrop(mmContext, bean.getAvatar(), (ImageView) holder.getView(R.id.iv_header), 1
                    , -1);
            holder.setText(R.id.tv_nikename, bean.getNickname());
            // The follow button is shown only while the recommended user is not yet followed. The
            // flag is set on success below, so rebinding keeps it hidden.
            holder.setVisible(R.id.rl_item_right_icon_attention, !bean.isIfGuanZhu());
            // A cid of 0 shows order and post counts on one line. Any other cid shows the room
            // name and the loading indicator.
            if (bean.getCid() == 0) {//cid=0 不在房间
                holder.setText(R.id.tv_one, "接单" + bean.getOrdernum() + " | 动态" + bean.getDynamenum());
                holder.setVisible(R.id.tv_one, true);
                holder.setVisible(R.id.tv_two, false);
                holder.setVisible(R.id.iv_chatroom_loading, false);
            } else {
                holder.setText(R.id.tv_one, "正在玩");
                holder.setVisible(R.id.tv_one, true);

                holder.setText(R.id.tv_two, bean.getChatname());
                holder.setVisible(R.id.tv_two, true);

                holder.setVisible(R.id.iv_chatroom_loading, true);
            }
            holder.setOnClickListener(R.id.rl_item_right_icon_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注
                    CommonServiceFactory.getInstance()
                            .createService(CommonListService.class)
                            .add_Attention("json", bean.getTeacherid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorMsgBean>() {
                                @Override
                                public void onNext(ErrorMsgBean dataErrorMsgBean) {
                                    super.onNext(dataErrorMsgBean);
                                    // On success the button is hidden and the bean is marked
                                    // followed. The position reported is offset by the shown
                                    // count, for example row 4 with 3 shown users reports 1. A
                                    // nonzero error code and network errors show nothing.
                                    if (dataErrorMsgBean.getError() == 0) {
                                        //关注成功
                                        holder.setVisible(R.id.rl_item_right_icon_attention, false);
                                        bean.setIfGuanZhu(true);
                                        if (guanZhuSuccess != null) {
                                            guanZhuSuccess.onFollowSuccess(position - mShowUsers.size());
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
            holder.setOnClickListener(R.id.rl_main, view -> {
                //跳转到个人中心
                if (bean.getTeacherid() > 0 && ARouterUtil.navigationCommonUserCenterService() != null) {
                    // Opens the recommended user's center only when teacherid is positive and the
                    // routing service is available.
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(bean.getTeacherid());
                }

            });
            holder.setOnClickListener(R.id.rl_bottom, view -> {
                //跳转到直播间
                if (bean.getCid() != 0) ClickUtil.onClickBannerJumpRoom(mmContext, bean.getCid());
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null shown list means no rows at all, with no divider and no recommendations.
        if (mShowUsers == null) {
            return 0;
        } else {
            // With 5 or more followed users only their rows are counted, so the divider and
            // recommendation types never appear. Example: 2 shown and 3 recommended gives 1 + 2 +
            // 3 = 6 rows.
            if (mShowUsers.size() >= 5) {
                return mShowUsers.size();
            } else {
                return 1 + mShowUsers.size() + (mmRecommends != null ? mmRecommends.size() : 0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the shown users are taken as the divider and then recommendations. This
        // matches getItemCount, which only counts those rows when fewer than 5 users are shown.
        if (position < mShowUsers.size()) {
            return 0;
        } else if (position == mShowUsers.size()) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Returns the index of the first shown user whose letter's first char equals the
     * ChineseToEnglish.getCnAscii value of this user's upper-cased first letter. It returns -1
     * when the position is outside mShowUsers or nothing matches. The scan starts from 0, so each
     * bind costs time in proportion to the list size.
     */
    private int getFirstLetterPosition(int position) {
        if (mShowUsers.size() > position) {
            char c1 = mShowUsers.get(position).getLetter().toUpperCase().charAt(0);
            int cnAscii = ChineseToEnglish.getCnAscii(c1);
            for (int i = 0; i < mShowUsers.size(); i++) {
                if (cnAscii == mShowUsers.get(i).getLetter().charAt(0)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Callbacks fired on the main thread after a follow or unfollow succeeds. The indexes are
     * offset by the current shown-user count as computed in the two handlers.
     */
    public interface ItemCustomOperationSucessListener {
        void onFollowSuccess(int adapterIndex);

        void onUnfollowSuccess(int adapterIndex, int currentListIndex);
    }
}
