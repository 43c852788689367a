/*
 * Binds the group rows (tag 8) of a search list: name, member count with its label, cover image
 * and a follow button. Tapping the row opens the group detail screen, first through a common group
 * service and otherwise through a service chosen by the platform code. Tapping the button sends a
 * follow or unfollow request and logs an analytics event. On success it flips the entity's follow
 * flag and restyles the button through upFllowUI. The entity's follow value is the shared state:
 * the click reads it to pick the request, the response handler rewrites it, and binding styles the
 * button from it.
 */
package com.brarofen.commonlist.search.multi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.SearchGroupEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.utils.CommonListUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.diandianapp.group.GroupService;
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService;
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService;
import com.brarofen.commonservice.musicapp.group.MusicGroupService;
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService;
import com.brarofen.commonservice.overseas.group.OverSeasGroupService;
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService;
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService;
import com.brarofen.commonservice.txcapp.group.TxcGroupService;
import com.brarofen.commonservice.yjld.group.YJLDGroupService;
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchGroupItem implements ItemViewDelegate<SearchRvItemType> {

    /**
     * Used for image loading and for the progress dialog shown during follow requests.
     */
    private final Context mContext;

    public SearchGroupItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_search_group_type;
    }

    @Override
    public boolean isForViewType(SearchRvItemType pSearchTypeEntity, int pI) {
        // Only rows whose tag equals 8 are bound by this delegate.
        return (pSearchTypeEntity.getTag() == 8);
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType pO, int pI) {
        SearchGroupEntity groupDTOListBean = pO.getGroupsBean();
        // Rows without a group entity are left unbound.
        if (groupDTOListBean == null) return;
        holder.setText(R.id.tv_item_tital, groupDTOListBean.getGroupName());
        // Member count followed by the fans name, or by a default label when that is empty: 12
        // members and no fans name give "12成员", while fans name "fans" gives "12fans".
        String groupMember = groupDTOListBean.getMembers() + (android.text.TextUtils.isEmpty(groupDTOListBean.getFansName()) ? "成员" : groupDTOListBean.getFansName());
        holder.setText(R.id.tv_item_dec, groupMember);
        GlideTools.loadImageCenterCrop(mContext, groupDTOListBean.getGroupCover(), (ImageView) holder.getView(R.id.iv_item_pic), 0, -1);
        RoundTextView roundTextView = (RoundTextView) holder.getView(R.id.tv_inter_follow);
        // Follow state is an int where 1 means followed; upFllowUI treats every other value as not
        // followed.
        upFllowUI(roundTextView, groupDTOListBean.isFollow());
        holder.setOnClickListener(R.id.rl_item_group, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转的时候点击跳转Group详情
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    // The common group service takes precedence, and when it resolves the platform
                    // branches below are skipped.
                    ARouterUtil.navigationCommonGroupService().startGroupDetailActivity(groupDTOListBean.getId());
                    return;
                }
                // Fallback by platform code string. An unmatched code, a null platform (equals
                // returns false) or a null service means the tap does nothing.
                String platform = PlatformUtil.getPlatform();
                if ("4".equals(platform)) {
                    GroupService mGroupService = ARouterUtil.navigationDiandianGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("164".equals(platform)) {
                    TxcGroupService mGroupService = ARouterUtil.navigationTxcGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("114".equals(platform)) {
                    OverSeasGroupService mGroupService = ARouterUtil.navigationOverSeasGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("64".equals(platform)) {
                    MusicGroupService mGroupService = ARouterUtil.navigationMusicGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("14".equals(platform)) {
                    BraroFenJunGroupService mGroupService = ARouterUtil.navigationBraroFenJunGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("104".equals(platform)) {
                    WolfGroupService mGroupService = ARouterUtil.navigationWolfGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("144".equals(platform)) {
                    NewWolfGroupService mGroupService = ARouterUtil.navigationNewWolfGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("154".equals(platform)) {
                    YJLDGroupService mGroupService = ARouterUtil.navigationYJLDGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("174".equals(platform)) {
                    YJWolfGroupService mGroupService = ARouterUtil.navigationYJWolfGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("124".equals(platform)) {
                    LeYuanGroupService mGroupService = ARouterUtil.navigationLeYuanGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                } else if ("24".equals(platform)) {
                    BraroFenGroupService mGroupService = ARouterUtil.navigationBraroFenGroupService();
                    if (mGroupService != null) {
                        mGroupService.startGroupDetailActivity(groupDTOListBean.getId());
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.tv_inter_follow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A service instance is created on each click.
                CommonListService mService = CommonServiceFactory.getInstance().createService(CommonListService.class);
                // The progress dialog opens before the request, and both onNext and onError close
                // it.
                CommonDialog.show(mContext, "", false, null);
                Observable<BaseResp<RespNoData>> baseResp;
                // The direction is chosen from the stored state at click time: 1 sends an
                // unfollow, anything else a follow. Platforms 24 and 4 use the WithGo endpoints
                // only when isNeedGoWeb is true; every other case uses the plain endpoints.
                if (groupDTOListBean.isFollow() == 1) {
                    //取消关注
                    if ("24".equals(PlatformUtil.getPlatform()) || "4".equals(PlatformUtil.getPlatform())) {
                        //平台 24 / 4 且需要走 Web 时，使用 WithGo 接口取消关注
                        if (CommonListUtils.isNeedGoWeb()) {
                            baseResp = mService.unFollowGroupWithGo(groupDTOListBean.getId());
                        } else {
                            baseResp = mService.unFollowGroup(groupDTOListBean.getId());
                        }
                    } else {
                        baseResp = mService.unFollowGroup(groupDTOListBean.getId());
                    }
                    // The report is sent when the request is built, before the result is known, so
                    // a failed request is still reported.
                    addReport("unsubscribe", groupDTOListBean.getId());
                } else {
                    if ("24".equals(PlatformUtil.getPlatform()) || "4".equals(PlatformUtil.getPlatform())) {
                        if (CommonListUtils.isNeedGoWeb()) {
                            //平台 24 / 4 且需要走 Web 时，使用 WithGo 接口关注
                            baseResp = mService.followGroupWithGo(groupDTOListBean.getId());
                        } else {
                            baseResp = mService.followGroup(groupDTOListBean.getId());
                        }
                    } else {
                        baseResp = mService.followGroup(groupDTOListBean.getId());
                    }
                    addReport("subscribe", groupDTOListBean.getId());
                }
                // The request runs on the io scheduler and its callbacks on the Android main
                // thread, where the toast and button update happen.
                baseResp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> pMBaseResp) {
                        super.onNext(pMBaseResp);
                        CommonDialog.cancelDialog();
                        // Code 0 means success. The toast reads the state before it is flipped, so
                        // a group that was followed shows the unfollow message.
                        if (pMBaseResp != null && pMBaseResp.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast(groupDTOListBean.isFollow() == 1 ? "取消关注成功" : "关注成功");
                            // Passes the inverse of the old state: an old value of 1 gives false,
                            // which stores 0 and restyles the button as "follow".
                            attentionBackStatus(groupDTOListBean, (RoundTextView) holder.getView(R.id.tv_inter_follow), groupDTOListBean.isFollow() != 1);
                        } else {
                            // On failure the server message is shown when it is non-empty, and a
                            // generic failure text otherwise, including when the response is null.
                            BaseToastUtils.getInstance().showToast(pMBaseResp != null && !android.text.TextUtils.isEmpty(pMBaseResp.getMessage()) ? pMBaseResp.getMessage() : "操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors leave the follow state unchanged; they only close the
                        // dialog and show the generic failure text.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
            }
        });
    }

    /**
     * 关注 / 取消关注成功后，更新 UI 状态
     *
     * @param pBean     被关注对象
     * @param pTextView 关注按钮
     * @param pIsFllow  是否已关注
     */
    public void attentionBackStatus(SearchGroupEntity pBean, RoundTextView pTextView, boolean pIsFllow) {
        // The entity is updated first so that a later bind or click reads the new state.
        pBean.setFollow(pIsFllow ? 1 : 0);
        upFllowUI(pTextView, pIsFllow ? 1 : 0);
    }

    /**
     * 根据关注状态设置关注按钮的文字和样式
     *
     * @param pRoundTextView 关注按钮
     * @param pIsFllow       1 表示已关注
     */
    private void upFllowUI(RoundTextView pRoundTextView, int pIsFllow) {
        // Followed: grey text, transparent fill and a thin white stroke. Otherwise: a filled
        // background with zero stroke and white text. Because a RoundTextView is reused, every
        // property set in one branch is set again in the other.
        RoundViewDelegate roundViewDelegate = pRoundTextView.getDelegate();
        if (pIsFllow == 1) {
            pRoundTextView.setText("已关注");
            pRoundTextView.setTextColor(ResUtil.getColor(R.color.cl_color_B0B0B0));
            roundViewDelegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_00000000));
            // 0.5dp is converted to pixels, and the other branch sets 0 to remove the border
            // again.
            roundViewDelegate.setStrokeWidth(DimensionUtil.dp2px(0.5f));
            roundViewDelegate.setStrokeColor(ResUtil.getColor(R.color.cl_color_FFFFFF));
        } else {
            roundViewDelegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_FF6691));
            roundViewDelegate.setStrokeWidth(DimensionUtil.dp2px(0.0f));
            pRoundTextView.setText("关注");
            pRoundTextView.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        }
    }

    /**
     * Builds the analytics map with fixed type fields and the group id, leaves out the action key
     * when the action is empty, and does nothing when reporting is not allowed. Exceptions are
     * printed and swallowed, so reporting cannot interrupt the follow click.
     */
    private void addReport(String action, int id) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap map = new HashMap<String, String>();
                map.put("type", "universal");
                map.put("below_type", "group");
                // Converts the int id to a string, so 305 becomes "305".
                map.put("sub_room_id", id + "");
                if (!android.text.TextUtils.isEmpty(action)) {
                    map.put("action", action);
                }
                ReportEvenUtils.reportEven(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
