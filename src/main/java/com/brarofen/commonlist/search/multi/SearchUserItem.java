/*
 * Binds search results tagged 7 to a user card showing avatar, nickname, an age badge styled by
 * sex, city, online time and a follow button. The binding runs in convert. A tap on the follow
 * button sends a report, then calls actionFollow or cancelFollow depending on the entity's current
 * follow flag. Each request runs on an IO thread and delivers its result on the main thread. On
 * success the callback updates the flag on the shared SearchUserEntity and restyles the button
 * through upFllowUI, but only if the button's tag still points at that same entity. A tap
 * elsewhere on the row opens the user center for the entity's teacher id.
 */
package com.brarofen.commonlist.search.multi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.search.entity.SearchUserEntity;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchUserItem implements ItemViewDelegate<SearchRvItemType> {

    /**
     * Used for Glide image loading and as a guard before navigation; it is set once by the
     * constructor.
     */
    private Context mContext;

    public SearchUserItem(Context context){
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_search_user;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // Tag 7 is the only value this delegate claims. The null check used by the post delegates
        // is absent here, so a null item would throw.
        return item.getTag() == 7;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType searchRvItemType, int position) {
        // If the row has no user entity, nothing is bound and no listeners are set. The views then
        // keep whatever an earlier binding left on them.
        final SearchUserEntity usersBean = searchRvItemType.getUsersBean();
        if(usersBean != null){

            GlideTools.loadImageCenterCrop(mContext,usersBean.getAvatar(), (RoundImageView) holder.getView(R.id.riv_avator),1,-1);
            holder.setText(R.id.tv_name, TextUtils.isEmpty(usersBean.getNickname()) ? "" : usersBean.getNickname());
            RoundTextView tv_user_age = (RoundTextView)holder.getView(R.id.tv_user_age);
            // Concatenating with an empty string hands setText a CharSequence, so a numeric age is
            // shown as text rather than being read as a resource id.
            tv_user_age.setText(usersBean.getAge()+"");
            RoundViewDelegate delegate = tv_user_age.getDelegate();
            // Only sex value 1 gets the boy colors and icon. Every other value, including 0 or an
            // unknown code, falls through to the girl style.
            if(usersBean.getSex() == 1){
                delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_daebff));
                tv_user_age.setTextColor(ResUtil.getColor(R.color.cl_color_4f9eff));
                tv_user_age.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.cl_ic_gender_boy),null,null,null);
            }else {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_fde0e9));
                tv_user_age.setTextColor(ResUtil.getColor(R.color.cl_color_FF6691));
                tv_user_age.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.cl_ic_gender_girl),null,null,null);
            }
            //城市

            holder.setText(R.id.tv_location_item, TextUtils.isEmpty(usersBean.getCity())?"":usersBean.getCity());
            holder.setText(R.id.tv_time,  TextUtils.isEmpty(usersBean.getOnlinetimeShow())? "":usersBean.getOnlinetimeShow());

            //关注按钮
            upFllowUI((RoundTextView) holder.getView(R.id.tv_attention),usersBean.isFollow());
            // The entity is stored under the button's own id as a tag key. The asynchronous
            // callbacks compare against this tag to detect that the holder has since been rebound
            // to a different user.
            holder.getView(R.id.tv_attention).setTag(R.id.tv_attention, usersBean);

            holder.setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A follow flag of 0 means "not followed" and leads to a follow request. Any
                    // other value leads to an unfollow request.
                    boolean isFllow = usersBean.isFollow() == 0;
                    // The report is sent before the request is made, so it goes out whether or not
                    // the request later succeeds.
                    addReport(isFllow ? "subscribe":"unsubscribe",usersBean.getTeacherid());
                    if(isFllow){
                        actionFollow(holder,usersBean);
                    }else {
                        cancelFollow(holder,usersBean);
                    }
                }
            });

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only when the context is set, the teacher id is nonzero
                    // and the user-center service can be obtained. Otherwise the tap is ignored.
                    if(mContext != null && usersBean.getTeacherid() != 0 && ARouterUtil.navigationCommonUserCenterService() != null){
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(usersBean.getTeacherid());
                    }
                }
            });

        }

    }



    /**
     * 关注用户
     *
     * @param holder
     * @param usersBean
     */
    private void actionFollow(ViewHolder holder, final SearchUserEntity usersBean) {
        // Posts the follow request for the entity's teacher id. The subscription is not kept, so
        // it cannot be cancelled if the row is recycled.
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .add_Attention("json", usersBean.getTeacherid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        /**
                         * 取消加载动画
                         */
                        CommonDialog.cancelDialog();

                        // Error code 0 is treated as success. The entity is updated even when its
                        // button no longer shows it, so a later rebind of that entity draws the
                        // followed state.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            usersBean.setFollow(1);
                            RoundTextView tv_attention = (RoundTextView) holder.getView(R.id.tv_attention);
                            // This is a reference comparison. If the view now holds a different
                            // entity, only the data changes and the visible button is left alone.
                            if (tv_attention.getTag(R.id.tv_attention) == usersBean) {
                                upFllowUI(tv_attention,1);
                            }
                            BaseToastUtils.getInstance().showToast("关注成功");

                        } else if (errorMsgBean != null && 4 != errorMsgBean.getError()) {
                            // Any non-zero error other than 4 shows the server message, or a
                            // generic failure text when that message is empty. Code 4 and a null
                            // response show nothing.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "关注失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // Network or parsing failures dismiss the dialog and show the generic
                        // failure toast. The follow flag is left unchanged.
                        BaseToastUtils.getInstance().showToast("关注失败");

                    }
                });
    }


    /**
     * 取消关注
     *
     * @param holder
     * @param usersBean
     */
    private void cancelFollow(ViewHolder holder, final SearchUserEntity usersBean) {
        // This is the mirror of actionFollow. It sends the cancel request for the same teacher id
        // and, on error code 0, resets the flag to 0.
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .cencel_Attention("json", usersBean.getTeacherid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        /**
                         * 取消加载动画
                         */
                        CommonDialog.cancelDialog();

                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            usersBean.setFollow(0);
                            RoundTextView tv_attention = (RoundTextView) holder.getView(R.id.tv_attention);
                            if (tv_attention.getTag(R.id.tv_attention) == usersBean) {
                                upFllowUI(tv_attention,0);
                            }
                            BaseToastUtils.getInstance().showToast("已取消关注");

                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "取消关注失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("取消关注失败");

                    }
                });

    }


    /**
     * A value of 1 draws the followed style: grey text, transparent fill and a 0.5 dp stroke. Any
     * other value draws the filled unfollowed style and sets the stroke width to 0, so the
     * previous stroke color no longer shows.
     */
    private void upFllowUI(RoundTextView tv_attention,int isfollow){
        RoundViewDelegate delegate = tv_attention.getDelegate();
        if(isfollow == 1){
            tv_attention.setText("已关注");
            tv_attention.setTextColor(ResUtil.getColor(R.color.cl_color_B0B0B0));
            delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_00000000));
            delegate.setStrokeColor(ResUtil.getColor(R.color.cl_color_FFFFFF));
            delegate.setStrokeWidth(DimensionUtil.dp2px(0.5f));
        }else {
            tv_attention.setText("关注");
            tv_attention.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_FF6691));
            delegate.setStrokeWidth(DimensionUtil.dp2px(0.0f));
        }
    }


    /**
     * Builds a flat string map for the event reporter. It returns early when the app may not
     * report. Any exception is printed and swallowed, so a reporting failure cannot break the
     * click handler.
     */
    private void addReport(String action, int teacherid) {
        try {

            if (!ReportUtils.isAppCanReport()) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "universal");
            map.put("below_type", "user");
            map.put("sub_user_id", teacherid + "");
            // An empty or null action leaves the key out of the map entirely, so the report
            // carries no action field.
            if (!TextUtils.isEmpty(action)) {
                //subscribe 关注 unsubscribe 取消关注
                map.put("action", action);
            }
            ReportEvenUtils.reportEven(map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
