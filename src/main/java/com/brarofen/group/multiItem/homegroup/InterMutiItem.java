/*
 * Binds a type 7 row for an interest group: name, description, cover, and a follow button styled
 * from the group's isFollow flag. Tapping the row opens GroupDetailsActivity. Tapping the button
 * calls GroupService to follow or unfollow, depending on the flag. It shows CommonDialog while the
 * request runs and reports the outcome in a toast. On success it posts a GroupEvenTagBean with
 * code 5011 and the row position on the default EventBus. This class never changes isFollow
 * itself, so the event is its only report of the new state.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.HomeGroupChildGroupBean;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class InterMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;

    public InterMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_inter;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        if (item.getType() == 7) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {
        holder.setText(R.id.tv_item_tital, item.getInterestGroupsBean().getGroupName());
        holder.setText(R.id.tv_item_dec, item.getInterestGroupsBean().getGroupDesc());
        GlideTools.loadImageCenterCrop(this.mContext, item.getInterestGroupsBean().getGroupCover(), (ImageView) holder.getView(R.id.iv_item_pic), 0, -1);
        // Only a value of 1 counts as followed; any other value, including 0, gets the follow
        // styling. Both branches set background, text color and text, so a reused row never mixes
        // the two states.
        if (item.getInterestGroupsBean().getIsFollow() == 1) {
            holder.setBackgroundRes(R.id.tv_inter_follow, R.drawable.group_bg_ffffff_line1_d8d8d8_round12);
            holder.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_bg_b0b0b0));
            holder.setText(R.id.tv_inter_follow, "已关注");
        } else {
            holder.setBackgroundRes(R.id.tv_inter_follow, R.drawable.group_bg_ff6691_noline_round12);
            holder.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_white));
            holder.setText(R.id.tv_inter_follow, "关注");
        }
        holder.setOnClickListener(R.id.rl_item_inter_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                intent.putExtra("group_id", item.getInterestGroupsBean().getId());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_inter_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GroupService is obtained from CommonServiceFactory on every click.
                GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
                // The dialog opens before the request, so both the success and the error callbacks
                // below call cancelDialog to close it.
                CommonDialog.show(mContext, "", false, null);
                // The branch is chosen from isFollow at click time, so the same button unfollows
                // when the flag is 1 and follows otherwise.
                if (item.getInterestGroupsBean().getIsFollow() == 1) {
                    /**
                     * 已经关注了 取消关注
                     */
                    groupService.unFollowGroupWithGo(item.getInterestGroupsBean().getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                                // The request runs on the io scheduler and this callback on the
                                // Android main thread, which lets it close the dialog and show
                                // toasts.
                                @Override
                                public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                                    super.onNext(errorMsgV2Bean);
                                    CommonDialog.cancelDialog();
                                    // A code of 0 means success. Any other code shows the server
                                    // message, or a generic failure text when that message is
                                    // empty.
                                    if (errorMsgV2Bean.getCode() == 0) {
                                        /**
                                         * 取消关注成功
                                         */
                                        BaseToastUtils.getInstance().showToast("取消关注成功");
                                        // Code 5011 and the row's bound position tell subscribers
                                        // which row changed; the event itself carries no follow
                                        // state.
                                        GroupEvenTagBean groupEvenTagBeans = new GroupEvenTagBean(5011);
                                        groupEvenTagBeans.setValue(position);
                                        EventBus.getDefault().post(groupEvenTagBeans);
                                    } else {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? "操作失败" : errorMsgV2Bean.getMessage());
                                    }
                                }

                                // Request failures end here: the dialog closes, a generic failure
                                // toast appears, and no event is posted.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    CommonDialog.cancelDialog();
                                    BaseToastUtils.getInstance().showToast("操作失败");
                                }
                            });
                } else {
                    /**
                     * 未关注 进行关注
                     */
                    groupService.followGroupWithGo(item.getInterestGroupsBean().getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                                // Mirrors the unfollow callback, with the same dialog handling,
                                // success test and event code 5011. Subscribers therefore cannot
                                // tell a follow from an unfollow by the event alone.
                                @Override
                                public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                                    super.onNext(errorMsgV2Bean);
                                    CommonDialog.cancelDialog();
                                    if (errorMsgV2Bean.getCode() == 0) {
                                        /**
                                         * 关注成功
                                         */
                                        BaseToastUtils.getInstance().showToast("关注成功");
                                        GroupEvenTagBean groupEvenTagBeans = new GroupEvenTagBean(5011);
                                        groupEvenTagBeans.setValue(position);
                                        EventBus.getDefault().post(groupEvenTagBeans);
                                    } else {
                                        /**
                                         * 关注失败
                                         */
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? "操作失败" : errorMsgV2Bean.getMessage());
                                    }
                                }

                                // Same failure handling as the unfollow path.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    CommonDialog.cancelDialog();
                                    BaseToastUtils.getInstance().showToast("操作失败");
                                }
                            });
                }
            }
        });

    }
}
