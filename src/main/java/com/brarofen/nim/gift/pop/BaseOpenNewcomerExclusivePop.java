/*
 * Shows a gift pack for giftId in a popup and lets the user claim it. On creation it fetches the
 * pack owner's name, avatar and gift list and switches to the open panel. A tap on tv_change_ui
 * switches to the get panel, and a tap on tv_get_gift sends the claim request. A successful claim
 * shows a toast, calls SuccessOpen and dismisses; failures only show a toast.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.gift.bean.UserZPackBean;
import com.brarofen.nim.service.BrarofenImService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 新礼物弹框
 */
public class BaseOpenNewcomerExclusivePop  extends BasePopupWindow {
    private ProgressBar pb_reflush;
    private RoundImageView riv_header;
    private RelativeLayout rl_open_status,rl_get_status;
    private TextView tv_change_ui,tv_get_gift,tv_name;
    private RecyclerView rv_gift_list;
    private final Context context;
    /**
     * The one id used for both the fetch request and the claim request.
     */
    private final int giftId;
    private final SuccessOpen successOpen;
    /**
     * Backing list shared with commonAdapter; it is refilled in place, so the adapter keeps seeing
     * the same list.
     */
    private List<UserZPackBean.DataBean.GiftBean> mListData = new ArrayList<>();
    private CommonAdapter commonAdapter;

    /**
     * Called after a successful claim, just before the popup dismisses.
     */
    public interface SuccessOpen{
        void successOpen();
    }

    /**
     * The order matters: views are found first, the listeners and adapter need them, and the fetch
     * in initData fills the adapter created in initListener.
     */
    public BaseOpenNewcomerExclusivePop(Context context,int giftId,SuccessOpen successOpen) {
        super(context);
        this.context = context;
        this.giftId = giftId;
        this.successOpen = successOpen;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_open_newcomer_exclusive);
    }

    private void initViews() {
        pb_reflush = findViewById(R.id.pb_reflush);
        riv_header = findViewById(R.id.riv_header);
        rl_open_status = findViewById(R.id.rl_open_status);
        rl_get_status = findViewById(R.id.rl_get_status);
        tv_change_ui = findViewById(R.id.tv_change_ui);
        tv_get_gift = findViewById(R.id.tv_get_gift);
        tv_name = findViewById(R.id.tv_name);
        rv_gift_list = findViewById(R.id.rv_gift_list);
    }

    private void initListener() {
        initRecyclerView();
        // Switches from the open panel to the get panel and hides the progress bar; it sends no
        // request.
        tv_change_ui.setOnClickListener(v->{
            rl_get_status.setVisibility(View.VISIBLE);
            pb_reflush.setVisibility(View.GONE);
            rl_open_status.setVisibility(View.GONE);
        });
        // Each tap sends a new claim request; nothing here blocks repeated taps while one is
        // pending.
        tv_get_gift.setOnClickListener(v->{
            getGift();
        });
    }

    private void initRecyclerView() {
        commonAdapter = new CommonAdapter(context, R.layout.item_newcomer_exclusive, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object shoActivityEntity, int position) {
                Glide.with(mContext)
                        .load(mListData.get(position).getIcon())
                        .into((ImageView)holder.getView(R.id.iv_gift));
                // A title "Rose" with num 3 shows as "Rosex3", with no space around the x.
                holder.setText(R.id.tv_name, mListData.get(position).getTitle()+"x"+mListData.get(position).getNum());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Lays the gifts out in one horizontal row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_gift_list.setLayoutManager(linearLayoutManager);
        rv_gift_list.setItemAnimator(new DefaultItemAnimator());
        rv_gift_list.setAdapter(commonAdapter);
    }

    private void initData() {
        getPopData();
    }


    /**
     * The request runs on the io scheduler and its result comes back on the main thread, where the
     * views are updated.
     */
    private void getPopData() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getuserZPack("json", giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserZPackBean>() {
                    @Override
                    public void onNext(UserZPackBean result) {
                        super.onNext(result);
                        // Success needs a non-null result, error 0 and non-null data; only then is
                        // the progress bar hidden, so on failure it stays visible next to the
                        // toast.
                        if (null != result && result.getError() == 0 && null != result.getData()) {
                            pb_reflush.setVisibility(View.GONE);
                            rl_get_status.setVisibility(View.GONE);
                            rl_open_status.setVisibility(View.VISIBLE);
                            tv_name.setText(result.getData().getNickname());
                            GlideTools.loadImageCenterCrop(context,result.getData().getAvtar(),riv_header,0,0);
                            mListData.clear();
                            // clear then addAll replaces the old gifts; a null gift list from the
                            // server would throw here.
                            mListData.addAll(result.getData().getGift());
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            // Shows the server's error_msg when there is one; otherwise it falls
                            // back to a fixed load-failure message.
                            BaseToastUtils.getInstance().showToast(null != result && !TextUtils.isEmpty(result.getError_msg()) ? result.getError_msg() : "礼物信息加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("礼物信息加载失败");
                    }
                });
    }

    /**
     * Sends the claim request for giftId; its result is handled on the main thread.
     */
    private void getGift() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .useropenZPack("json", giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean result) {
                        super.onNext(result);
                        if (null != result && result.getError() == 0) {
                            // An empty error_msg on success falls back to a fixed success text.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "领取成功" : result.getError_msg());
                            if (null != successOpen){
                                successOpen.successOpen();
                            }
                            // The popup dismisses only on success; on failure it stays open so the
                            // user can tap again.
                            dismiss();
                        } else {
                            // Shows the server message if it has one; otherwise it falls back to a
                            // fixed claim-failure message.
                            BaseToastUtils.getInstance().showToast(null != result && !TextUtils.isEmpty(result.getError_msg()) ? result.getError_msg() : "领取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("领取失败");
                    }
                });
    }

}
