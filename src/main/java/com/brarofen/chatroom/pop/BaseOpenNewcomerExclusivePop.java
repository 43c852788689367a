/*
 * Shows a centered popup that loads a newcomer gift pack for `giftId` and lets the user claim it.
 * The constructor finds the views, wires the listeners and starts the load request at once, so the
 * request is already running when the popup is created. The load response fills the avatar, the
 * nickname and a horizontal gift list, and switches from the progress bar to the opened panel.
 * `tv_change_ui` then switches to the claim panel. `tv_get_gift` sends the claim request with the
 * same `giftId`; on success it notifies `SuccessOpen` and dismisses. Both requests run on the io
 * scheduler and deliver on the main thread, so their handlers can touch views directly.
 */
package com.brarofen.chatroom.pop;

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
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.nim.gift.bean.UserZPackBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseOpenNewcomerExclusivePop extends BasePopupWindow {

    /**
     * Kept for the adapter and for image loading in `getPopData`; the base class only receives it
     * in `super`.
     */
    private final Context context;
    /**
     * The same id goes to both `getuserZPack` (load) and `useropenZPack` (claim), so the claimed
     * pack is the one shown.
     */
    private final int giftId;

    private ProgressBar pb_reflush;
    private RoundImageView riv_header;
    private RelativeLayout rl_open_status, rl_get_status;
    private TextView tv_change_ui, tv_get_gift, tv_name;
    private RecyclerView rv_gift_list;
    /**
     * Handed to the adapter at construction and refilled in place by `getPopData` before
     * `notifyDataSetChanged`, so the adapter and the response handler share this one list.
     */
    private List<UserZPackBean.DataBean.GiftBean> mListData = new ArrayList<>();
    private CommonAdapter commonAdapter;

    /**
     * Called only after a claim response with error 0; the field may be null and is checked before
     * use.
     */
    public interface SuccessOpen {
        void successOpen();
    }

    private final SuccessOpen successOpen;

    public BaseOpenNewcomerExclusivePop(Context context, int giftId, SuccessOpen successOpen) {
        super(context);
        this.context = context;
        this.giftId = giftId;
        this.successOpen = successOpen;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // `initViews` must run first because `initListener` touches the found views and builds the
        // adapter. `initData` comes last so `commonAdapter` exists before any response can arrive.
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
        // Only switches panels: shows the claim panel and hides the progress bar and the opened
        // panel; no request is sent here.
        tv_change_ui.setOnClickListener(v -> {
            rl_get_status.setVisibility(View.VISIBLE);
            pb_reflush.setVisibility(View.GONE);
            rl_open_status.setVisibility(View.GONE);
        });

        tv_get_gift.setOnClickListener(v -> getGift());
    }

    private void initRecyclerView() {
        commonAdapter = new CommonAdapter(context, R.layout.item_newcomer_exclusive, mListData) {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                // Rows read `mListData` by position rather than `item`. Each row shows the icon
                // and title, then "x", then the count with no spaces, for example title "Rose" and
                // num 3 give "Rosex3".
                Glide.with(mContext).load(mListData.get(position).getIcon()).into((ImageView) viewHolder.getView(R.id.iv_gift));
                viewHolder.setText(R.id.tv_name, mListData.get(position).getTitle() + "x" + mListData.get(position).getNum());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_gift_list.setLayoutManager(linearLayoutManager);
        rv_gift_list.setItemAnimator(new DefaultItemAnimator());
        rv_gift_list.setAdapter(commonAdapter);
    }

    private void initData() {
        getPopData();
    }


    private void getPopData() {
        // Loads the pack for `giftId`. The network call runs on the io scheduler, and the
        // callbacks run on the main thread, where views may be changed.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getuserZPack("json", giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserZPackBean>() {
                    @Override
                    public void onNext(UserZPackBean data) {
                        super.onNext(data);
                        // Success needs a non-null body, error 0 and non-null data. Otherwise the
                        // server's `error_msg` is toasted if non-empty, else a fixed fallback, and
                        // the progress bar stays visible.
                        if (data != null && data.getError() == 0 && data.getData() != null) {
                            pb_reflush.setVisibility(View.GONE);
                            rl_get_status.setVisibility(View.GONE);
                            rl_open_status.setVisibility(View.VISIBLE);
                            tv_name.setText(data.getData().getNickname());
                            GlideTools.loadImageCenterCrop(context, data.getData().getAvtar(), riv_header, 0, 0);
                            // The list is cleared before adding, so a repeated load replaces the
                            // gifts instead of appending to them.
                            mListData.clear();
                            mListData.addAll(data.getData().getGift());
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            BaseToastUtils.getInstance().showToast(data != null && !TextUtils.isEmpty(data.getError_msg()) ? data.getError_msg() : "礼物信息加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network failure only a toast is shown; the panels keep their
                        // current visibility.
                        BaseToastUtils.getInstance().showToast("礼物信息加载失败");
                    }
                });
    }

    /**
     * Claims the pack. Nothing stops repeated taps on `tv_get_gift`, so each tap sends another
     * request.
     */
    private void getGift() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .useropenZPack("json", giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean data) {
                        super.onNext(data);
                        if (data != null && data.getError() == 0) {
                            // On success a non-empty server message takes priority over the fixed
                            // success text.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(data.getError_msg()) ? "领取成功" : data.getError_msg());
                            if (successOpen != null) {
                                successOpen.successOpen();
                            }
                            // The callback runs before `dismiss`, so the caller is notified while
                            // the popup is still open.
                            dismiss();
                        } else {
                            // On failure the popup stays open and `tv_get_gift` stays clickable,
                            // so the user can try again.
                            BaseToastUtils.getInstance().showToast(data != null && !TextUtils.isEmpty(data.getError_msg()) ? data.getError_msg() : "领取失败");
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
