/*
 * Lists the games a user has bound, as a bottom sheet, and lets them post one game's info to a
 * chat room. The three-argument constructor builds the views, the empty-state link and an adapter
 * over listSelectData. updataUi then swaps that list and toggles between the list and an empty
 * placeholder. Tapping a row's button signs uid, game id and cid with MD5 and calls the chat-room
 * service on an IO thread. A toast shows on the main thread, and the sheet dismisses on success.
 * The empty-state link closes the sheet and opens the game-label picker.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.RoomBindGameListBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.MD5;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseOftenPlayGamesPop extends BasePopupWindow {
    private Context mContext;
    private RelativeLayout rlNoGameData;
    private TextView tvToBingGame;
    private RelativeLayout rl_user_details_root;
    private RecyclerView rcUserGame;
    /**
     * Sent with each request and mixed into the signature. Only the three-argument constructor
     * sets it.
     */
    private int cid;
    /**
     * Used only as the first piece of the signature string.
     */
    private int currentUid;

    /**
     * Final, so the adapter created in initRcycleView keeps pointing at the same list. updataUi
     * changes it in place.
     */
    private final List<RoomBindGameListBean.DataBean> listSelectData = new ArrayList<>();
    private CommonAdapter mAdapter;

    /**
     * Only stores the context: no gravity, background, views or adapter are set up. updataUi and
     * the send flow need the three-argument constructor.
     */
    public BaseOftenPlayGamesPop(Context context) {
        super(context);
        mContext = context;
    }

    public BaseOftenPlayGamesPop(Context context, int cid, int currentUid) {
        super(context);
        this.cid = cid;
        mContext = context;
        this.currentUid = currentUid;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_transparent);
        initView();
        initListener();
        initRcycleView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_often_play_games);
    }

    private void initRcycleView() {
        mAdapter = new CommonAdapter(mContext, com.brarofen.chatroom.R.layout.item_pop_often_play_game, listSelectData) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, int position) {
                // The bean is captured as final so that this row's button posts the game shown in
                // this row.
                final RoomBindGameListBean.DataBean dataBean = listSelectData.get(position);
                viewHolder.setText(com.brarofen.chatroom.R.id.tv_user_game_name, dataBean.getTitle());
                viewHolder.setText(com.brarofen.chatroom.R.id.tv_tags, dataBean.getDesc());
                ImageView imageView = (ImageView) viewHolder.getView(com.brarofen.chatroom.R.id.iv_game_item);
                GlideTools.loadImageCenterCrop(mContext, dataBean.getIcon(), imageView, 0, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer);

                viewHolder.getView(com.brarofen.chatroom.R.id.tv_to_bing_game).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        sendMsgGameInfo(dataBean);
                    }
                });
            }
        };
        rcUserGame.setLayoutManager(new LinearLayoutManager(mContext));
        rcUserGame.setItemAnimator(new DefaultItemAnimator());
        rcUserGame.setNestedScrollingEnabled(false);
        rcUserGame.setAdapter(mAdapter);
    }

    private void sendMsgGameInfo(RoomBindGameListBean.DataBean dataBean) {
        // Request signature: MD5 of uid + game id + cid + signing salt
        StringBuilder builder = new StringBuilder();
        // Appends the decimal uid, game id and cid with no separators, then the salt. For example,
        // uid 12, game 3 and cid 45 give "12345" followed by the salt. The order of these appends
        // fixes the signed string.
        builder.append("" + currentUid).append("" + dataBean.getId()).append("" + cid).append("YOUR_SIGN_SALT");
        String stringMD5 = MD5.getStringMD5(builder.toString());

        ChatRoomService chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<BaseBean> baseBeanObservable = chatRoomService.sendUserGame(dataBean.getId(), cid, stringMD5);
        // The request runs on the IO scheduler and results arrive on the main thread, which the
        // toasts and dismiss require.
        baseBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Error code 0 counts as success. Any other code, or a null body, falls
                        // through to the error toast and leaves the sheet open.
                        if (baseBean != null&& baseBean.getError()==0) {
                            BaseToastUtils.getInstance().showToast("发送成功");
                            BaseOftenPlayGamesPop.this.dismiss();
                        }else {
                            // The server's error_msg replaces this default only when it is
                            // non-empty.
                            String errorMsg = "数据异常，请再次尝试";
                            if (baseBean != null && !TextUtils.isEmpty(baseBean.getError_msg())) {
                                errorMsg = baseBean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String errorMsg = "网络异常，请再次尝试";
                        BaseToastUtils.getInstance().showToast(errorMsg);
                    }
                });


    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }


    private void initView() {
        rlNoGameData = (RelativeLayout) findViewById(com.brarofen.chatroom.R.id.rl_no_game_data);
        tvToBingGame = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_to_bing_game);
        rl_user_details_root = (RelativeLayout) findViewById(com.brarofen.chatroom.R.id.rl_user_details_root);
        rcUserGame = (RecyclerView) findViewById(com.brarofen.chatroom.R.id.rcUserGame);
    }

    private void initListener() {
        tvToBingGame.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The sheet closes even if the user-center service lookup returns null and nothing
                // opens.
                dismiss();
                if (ARouterUtil.navigationCommonUserCenterService() != null) {
                    ARouterUtil.navigationCommonUserCenterService().startGameLabelSelectActivity();
                }
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    /**
     * Null and empty input both clear the list and show the empty placeholder. Otherwise the new
     * data replaces the old rows wholesale and the whole adapter refreshes.
     */
    public void updataUi(List<RoomBindGameListBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            rlNoGameData.setVisibility(View.GONE);
            rcUserGame.setVisibility(View.VISIBLE);
            listSelectData.clear();
            listSelectData.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            rlNoGameData.setVisibility(View.VISIBLE);
            rcUserGame.setVisibility(View.GONE);
            listSelectData.clear();
            mAdapter.notifyDataSetChanged();
        }

    }
}
