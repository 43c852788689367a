/*
 * Lists gift entries in a centered, dimmed popup that closes on an outside tap, and lets the user
 * confirm them through babapay. Construction fetches the contents for platform, the room user id
 * stored in MMKV and tid; updateUi then fills the list, title, description and rule link. The
 * confirm button shows a loading dialog and sends the request. On success it dismisses the popup,
 * notifies the BaBaUserCallBack and posts an EvenTagBean on EventBus. Each failure ends in a toast
 * that uses the server's error message when present and a fixed text otherwise.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.GiftBabaBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class BaseBaBaGiftPop extends BasePopupWindow implements View.OnClickListener {

    private FrameLayout fl_rule_desc;
    private TextView tv_sure;
    private TextView tv_title;
    private TextView tv_gift_desc;

    /**
     * Shared with the adapter, which reads rows from it by position; updateUi refills it in place
     * so the adapter keeps seeing the same list.
     */
    private List<GiftBabaBean.DataBeanX.DataBean> mListData = new ArrayList<>();
    /**
     * Null until the first updateUi builds it; later updates only notify it.
     */
    private CommonAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context context;
    private int cid;
    private int platform;
    private int tid;
    private BaBaUserCallBack userCallBack;

    /**
     * Rule page address from the last successful load; it is null until then, so the rule button
     * does nothing before data arrives.
     */
    private String h5Url;

    public BaseBaBaGiftPop(Context context, int cid, int platform, int tid, BaBaUserCallBack userCallBack) {
        super(context);
        this.context = context;
        this.cid = cid;
        this.platform = platform;
        this.tid = tid;
        this.userCallBack = userCallBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        this.setOutSideDismiss(true);

        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_baba_gift);
    }

    private void initViews() {
        tv_sure = findViewById(R.id.tv_sure);
        tv_title = findViewById(R.id.tv_title);
        fl_rule_desc = findViewById(R.id.fl_rule_desc);
        tv_gift_desc = findViewById(R.id.tv_gift_desc);

        mRecyclerView = findViewById(R.id.recyclerView);
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter(context, R.layout.item_baba_gift, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {

                // Reads the row from the outer list by position rather than using the item
                // argument.
                GiftBabaBean.DataBeanX.DataBean newVoiceBean = BaseBaBaGiftPop.this.mListData.get(position);
                holder.setText(R.id.tv_item_tital, newVoiceBean.getTitle());

                ImageView ivPic = (ImageView) holder.getView(R.id.iv_item_pic);
                GlideTools.loadImageCenterCrop(BaseBaBaGiftPop.this.context, newVoiceBean.getImg(), ivPic, 1, 0);
            }
        };
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        fl_rule_desc.setOnClickListener(this);
    }

    private void initData() {
        // The user id is read from MMKV when the request is built, so it reflects whatever id is
        // stored when the popup is constructed.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getBabaGift(platform, MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftBabaBean>(){
                    @Override
                    public void onNext(GiftBabaBean giftBabaBean) {
                        super.onNext(giftBabaBean);
                        String loadFailMsg = "爸爸卡加载失败";
                        // Three outcomes: success with data updates the UI; a server error or
                        // missing data shows the server message or the fixed text; a null body
                        // shows the fixed text.
                        if(giftBabaBean!=null){
                            if(giftBabaBean.getError() == 0 && giftBabaBean.getData() != null){
                                updateUi(giftBabaBean.getData());
                            }else {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(giftBabaBean.getError_msg())?giftBabaBean.getError_msg():loadFailMsg);
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast(loadFailMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("爸爸卡加载失败");
                    }
                });
    }

    public void updateUi(GiftBabaBean.DataBeanX data) {
        if (mListData == null) mListData = new ArrayList<>();

        // Cleared before refilling, so a reload replaces the rows rather than appending; a null or
        // empty response list leaves it empty.
        mListData.clear();
        if (data.getData() != null && data.getData().size() > 0) {
            mListData.addAll(data.getData());
        }
        // The first call creates the adapter with the already filled list, so no notify is needed
        // then.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            initRecyclerView();
        }

        // An empty title keeps the text already in the view instead of blanking it.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tv_title.setText(data.getTitle());
        }

        // Joins desc and desc2 with a line break: desc A and desc2 B give A, a break, then B; only
        // desc2 B gives a leading break before B; with both empty the view keeps its old text.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.getDesc())) {
            sb.append(data.getDesc());
        }
        if (!TextUtils.isEmpty(data.getDesc2())) {
            sb.append("\n");
            sb.append(data.getDesc2());
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            tv_gift_desc.setText(sb.toString());
        }

        // Overwritten even when the response has no link, so a later load without one disables the
        // rule button.
        h5Url = data.getH5();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            babapay();
        } else if (id == R.id.fl_rule_desc) {
            if (!TextUtils.isEmpty(h5Url)) {
                ARouterUtil.startWebActivity(context, h5Url);
            }
        }
    }

    private void babapay() {
        // The loading dialog is cancelled in both onNext and onError, so it does not outlive the
        // request.
        CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .babapay(platform, MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), cid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>(){
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        CommonDialog.cancelDialog();
                        String msg = "爸爸卡使用失败";
                        // A null response is treated as a failure with the fixed message.
                        if(errorMsgBean!=null && errorMsgBean.getError() == 0){

                            // On success the order is: close the popup, tell the caller, then post
                            // the event tagged 5043 for other subscribers.
                            dismiss();
                            if (userCallBack != null) userCallBack.onSuccess();
                            EventBus.getDefault().post(new EvenTagBean(5043));
                        }else {
                            BaseToastUtils.getInstance().showToast(errorMsgBean!=null && !TextUtils.isEmpty(errorMsgBean.getError_msg())?errorMsgBean.getError_msg():msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("爸爸卡使用失败");
                    }
                });
    }

    /**
     * Lets the opener react after a successful babapay; it is called only when the error code is
     * 0.
     */
    public interface BaBaUserCallBack {
        void onSuccess();
    }

}
