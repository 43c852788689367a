/*
 * Loads paged group lists, binds each list row and handles the row's follow button. getTypeData
 * loads one page for a parent_id starting at next_cursor and reports through the view's flushData,
 * passing cursor_type back. getUserGroupsData loads the groups of one member and reports through
 * getUserGroupData, passing from_type back. convert fills a row from one group bean and opens
 * GroupDetailsActivity when the row is clicked. Its follow button sends a follow or unfollow
 * request, and on success the view is asked to refresh that row. All requests run on an io thread
 * and deliver on the main thread.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupUserGroupBean;
import com.brarofen.group.model.GroupTypeItemContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupTypeItemPresent extends BaseMvpPresenter<GroupTypeItemContract.View>
        implements GroupTypeItemContract.Present {

    public GroupTypeItemPresent(Context context) {
        super(context);
    }


    @Override
    public void initView(View rootView) {

    }


    @Override
    public void getTypeData(int parent_id, String next_cursor, int cursor_type) {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        // parent_id and next_cursor choose which page is returned.
        groupService.getGroupSubGroup("json", parent_id, next_cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupSubGroupBean>() {
                    @Override
                    public void onNext(GroupSubGroupBean groupSubGroupBean) {
                        super.onNext(groupSubGroupBean);
                        // Success needs a non-null body, code 0 and non-null data.
                        if (groupSubGroupBean != null
                                && groupSubGroupBean.getCode() == 0
                                && groupSubGroupBean.getData() != null) {
                            if (getView() != null) {
                                getView().flushData(true, groupSubGroupBean, cursor_type);
                            }
                        } else {
                            if (getView() != null) {
                                // Failure still reaches the view, as false and null with the same
                                // cursor_type, so the view knows which load failed.
                                getView().flushData(false, null, cursor_type);
                            }
                            if (getView() != null) {
                                // The server message is used only for a non-zero code with a
                                // non-empty message; otherwise the fixed fallback text is shown.
                                getView().toastMsg(
                                        groupSubGroupBean.getCode() != 0
                                                &&
                                                !TextUtils.isEmpty(
                                                        groupSubGroupBean.getMessage())
                                                ? groupSubGroupBean.getMessage() :
                                                "群组列表获取失败");

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors take the same failure path and show the fallback text.
                        if (getView() != null) {
                            getView().flushData(false, null, cursor_type);
                        }
                        if (getView() != null) {
                            getView().toastMsg("群组列表获取失败");
                        }
                    }
                });
    }


    /**
     * A null bean returns before any binding, so the holder keeps whatever it showed before.
     */
    @Override
    public void convert(ViewHolder viewHolder, Object item,
                        int position, GroupSubGroupBean.DataBean.GroupDTOListBean bean, boolean showAttention) {
        if (bean == null) {
            return;
        }
        viewHolder.setText(R.id.tv_item_tital, bean.getGroupName());
        // The subtitle is the member count followed by the fans name, or by the fixed default
        // label when the fans name is empty. For example, 12 members with fans name "F" gives
        // "12F".
        viewHolder.setText(R.id.tv_item_dec, bean.getMembers() + (TextUtils.isEmpty(bean.getFansName())
                ? "成员" : bean.getFansName()));
        GlideTools.loadImageCenterCrop(
                mContext,
                bean.getGroupCover(),
                (ImageView) viewHolder.getView(R.id.iv_item_pic),
                0,
                -1);
        // showAttention only controls visibility; the button is still styled and wired below even
        // when it is hidden.
        viewHolder.setVisible(R.id.tv_inter_follow, showAttention);

        // isFollow 1 means followed and gets the grey outlined style. Any other value gets the
        // filled style and the follow label.
        if (bean.getIsFollow() == 1) {
            viewHolder.setBackgroundRes(R.id.tv_inter_follow, R.drawable.group_bg_ffffff_line1_d8d8d8_round12);
            viewHolder.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_bg_b0b0b0));
            viewHolder.setText(R.id.tv_inter_follow, "已关注");
        } else {
            viewHolder.setBackgroundRes(R.id.tv_inter_follow, R.drawable.group_bg_ff6691_noline_round12);
            viewHolder.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_white));
            viewHolder.setText(R.id.tv_inter_follow, "关注");
        }

        // The listener captures bean, so a click opens details for the group bound to this row
        // now. The id travels as the group_id extra.
        viewHolder.setOnClickListener(R.id.rl_item_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                intent.putExtra("group_id", bean.getId());
                mContext.startActivity(intent);
            }
        });

        // Each click builds a new request and shows CommonDialog until the request completes.
        viewHolder.setOnClickListener(R.id.tv_inter_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
                CommonDialog.show(mContext, "", false, null);
                Observable<ErrorMsgV2Bean> observable;
                // The request is chosen from bean's isFollow at click time: 1 sends unfollow, and
                // any other value sends follow.
                if (bean.getIsFollow() == 1) {
                    observable = groupService.unFollowGroupWithGo(bean.getId());
                } else {
                    observable = groupService.followGroupWithGo(bean.getId());
                }
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                            @Override
                            public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                                super.onNext(errorMsgV2Bean);
                                // The dialog is closed on both result paths and on error.
                                CommonDialog.cancelDialog();
                                if (errorMsgV2Bean!=null && errorMsgV2Bean.getCode() == 0) {
                                    // The success text is chosen from bean.getIsFollow(). This
                                    // code does not change that value after the request, so it
                                    // still shows the state before the click; for example,
                                    // isFollow 1 shows the unfollow-success text.
                                    BaseToastUtils.getInstance().showToast(
                                            bean.getIsFollow() == 1
                                                    ? "取消关注成功" : "关注成功");
                                    if (getView() != null) {
                                        // The view receives the row position and bean's group
                                        // status. This code does not change bean itself.
                                        getView().flushItemPosition(position, bean.getGroupStatus());
                                    }
                                } else {
                                    // A null body or a non-zero code shows the server message when
                                    // there is one, and the fixed failure text otherwise.
                                    BaseToastUtils.getInstance().showToast(
                                            errorMsgV2Bean!=null && !TextUtils.isEmpty(errorMsgV2Bean.getMessage())
                                                    ? errorMsgV2Bean.getMessage() : "操作失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors close the dialog and show the failure text; the row is
                                // left as it is.
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("操作失败");
                            }
                        });
            }
        });
    }


    @Override
    public void getUserGroupsData(int from_type, int member_id) {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        groupService.getUserGroupsWithGo(member_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupUserGroupBean>() {
                    @Override
                    public void onNext(GroupUserGroupBean groupUserGroupBean) {
                        super.onNext(groupUserGroupBean);
                        if (groupUserGroupBean != null
                                && groupUserGroupBean.getCode() == 0
                                && groupUserGroupBean.getData() != null) {
                            if (getView() != null) {
                                getView().getUserGroupData(true, groupUserGroupBean, from_type);
                            }
                        } else {
                            // Unlike getTypeData, a failed response here reaches the view with no
                            // toast; only the error path below shows one.
                            if (getView() != null) {
                                getView().getUserGroupData(false, null, from_type);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // Errors report failure to the view and then show the fallback text.
                            getView().getUserGroupData(false, null, from_type);
                        }
                        if (getView() != null) {
                            getView().toastMsg("群组列表获取失败");
                        }
                    }
                });
    }

}
