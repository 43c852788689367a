/*
 * Shows a centered, dimmed popup listing bride-and-groom pairs taken from a step payload and lets
 * the user invite one pair through the chat-room service. The constructor copies the payload's
 * list into mList before any view is bound, so the size check and the adapter both see the full
 * list at once. Each row's button either toasts the pair's status or, for any other status, calls
 * clickYao, which sends the room id cid and the pair's id to setCoupleWheat. A success reply
 * toasts and closes the popup, while an error reply only toasts and leaves it open.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseInviteBrideAndGroomPop extends BasePopupWindow implements View.OnClickListener{

    private ImageView iv_close_pop;
    private RecyclerView rv_person_list;
    /**
     * Backing list handed to the adapter; filled only in the constructor and read by row position
     * in convert.
     */
    private List<NextStepBean.DataBean.ListPersonBean> mList = new ArrayList<>();
    private Context context;
    /**
     * Room id, sent as the first argument of setCoupleWheat in clickYao.
     */
    private int cid;
    private NextStepBean.DataBean nextStepDataBean;
    public BaseInviteBrideAndGroomPop(Context context, int cid, NextStepBean.DataBean nextStepDataBean) {
        super(context);
        this.context = context;
        this.cid = cid;
        this.nextStepDataBean = nextStepDataBean;
        // A null payload, null list or empty list leaves mList empty, so the popup opens with no
        // rows instead of failing.
        if(nextStepDataBean!=null && nextStepDataBean.getList()!=null && nextStepDataBean.getList().size()>0){
            mList.addAll(nextStepDataBean.getList());
        }
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // initListener must run before initData, because initData reads the layout params of
        // rv_person_list, which initListener looks up.
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_invite_bride_groom);
    }

    private void initListener(){
        iv_close_pop = findViewById(R.id.iv_close_pop);
        rv_person_list = findViewById(R.id.rv_person_list);
        iv_close_pop.setOnClickListener(v->{
            dismiss();
        });
    }

    private void initData() {
        // With more than three pairs the list gets a fixed height and scrolls inside the popup;
        // with three or fewer the layout's own height applies. For example, 5 pairs give a height
        // of dp2px(426) pixels, and the cast requires the list's parent to be a RelativeLayout.
        if(mList.size()>3){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_person_list.getLayoutParams();
            layoutParams.height = DimensionUtil.dp2px(426);
            rv_person_list.setLayoutParams(layoutParams);
        }
        initRecyclerView();
    }



    private void initRecyclerView() {
        CommonAdapter<NextStepBean.DataBean.ListPersonBean> adapter = new CommonAdapter<NextStepBean.DataBean.ListPersonBean>(context, R.layout.item_pop_invite_bride_groom, mList) {
            @Override
            protected void convert(ViewHolder holder, NextStepBean.DataBean.ListPersonBean o, int position) {
                // Reads the row by position from mList, the same list the adapter was built on.
                NextStepBean.DataBean.ListPersonBean bean = mList.get(position);
                if(bean==null){
                    return;
                }
                GlideTools.loadImageCenterCrop(context, bean.getBride_info().getAvatar(), (ImageView) holder.getView(R.id.iv_bride_avatar),1,R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
                GlideTools.loadImageCenterCrop(context, bean.getGroom_info().getAvatar(), (ImageView) holder.getView(R.id.iv_groom_avatar),1,R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_bride_name,bean.getBride_info().getNickname());
                holder.setText(R.id.tv_groom_name,bean.getGroom_info().getNickname());
                // The status sets both the look and the later click: 2 and 3 get the translucent
                // background and a fixed label, and any other value, such as 0 or 1, gets the
                // solid background and the invite label.
                if(bean.getStatus()==2){//2:正在闯关 3：已结束
                    holder.setBackgroundRes(R.id.tv_yaoqing,R.drawable.room_80ff6691_noline_round15);
                    holder.setTextColor(R.id.tv_yaoqing,ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setText(R.id.tv_yaoqing,"正在闯关");
                }else if(bean.getStatus()==3){//2:正在闯关 3：已结束
                    holder.setBackgroundRes(R.id.tv_yaoqing,R.drawable.room_80ff6691_noline_round15);
                    holder.setTextColor(R.id.tv_yaoqing,ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setText(R.id.tv_yaoqing,"已结束");
                }else{
                    holder.setBackgroundRes(R.id.tv_yaoqing,R.drawable.room_ff6691_noline_round15);
                    holder.setTextColor(R.id.tv_yaoqing,ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setText(R.id.tv_yaoqing,"邀请上麦");
                }
                // The offline tag is visible only when is_online is 0; any other value hides it.
                holder.setVisible(R.id.tv_bride_online,bean.getBride_info().getIs_online()==0);
                holder.setVisible(R.id.tv_groom_online,bean.getGroom_info().getIs_online()==0);
                // The listener is set again on every bind, so a recycled row acts for the bean
                // bound last. The status is checked when the user taps, but on that captured bean,
                // not on fresh data.
                holder.getView(R.id.tv_yaoqing).setOnClickListener(v->{
                    if(bean.getStatus()==2){
                        BaseToastUtils.getInstance().showToast("正在闯关");
                    }else if(bean.getStatus()==3){
                        BaseToastUtils.getInstance().showToast("已结束");
                    }else{
                        // Only statuses other than 2 and 3 reach the network call.
                        clickYao(bean.getId());
                    }
                });
            }
        };
        rv_person_list.setLayoutManager(new LinearLayoutManager(context));
        rv_person_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list does not pass its scroll on to a parent.
        rv_person_list.setNestedScrollingEnabled(false);
        rv_person_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The request is subscribed on the IO scheduler and observed on the Android main thread, so
     * the toasts and dismiss run on the UI thread.
     */
    private void clickYao(int id){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setCoupleWheat(cid,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // error 0 means success. The server's error_msg is shown when it is
                        // non-empty; otherwise a default text for that outcome is shown.
                        if(baseBean!=null && baseBean.getError()==0){
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg())?"邀请成功":baseBean.getError_msg());
                            dismiss();
                        }else{
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg())?"邀请失败":baseBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport or parsing failure the base observer handles it first,
                        // then a network toast is shown and the popup stays open.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请失败，请检查网络状态");
                    }
                });
    }


}
