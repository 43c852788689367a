/*
 * Shows a centered popup for a red envelope taken from a chat message. The envelope, its open
 * status and the sender's info are read once from the `ChatMessageBean`. With status 0 the
 * unopened panel shows the sender and a label chosen by `typeid`, and tapping it calls `openRed`.
 * With any other status, `getUserList` fetches the claim details at once. Both paths call the same
 * `openRed` endpoint with the envelope's `tradeno`. They fill the same views: the sender header,
 * the amount or server message, the claimed count and remaining amount, and the claimant list.
 * They also report the message's position back through `BaseOpenRedPopBack`. The popup has no show
 * animation and shrinks toward its center on dismiss.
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

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.OpenRedBean;
import com.brarofen.chatroom.bean.socket.RedBean;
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

public class BaseOpenRedPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * The position passed to the constructor is handed back unchanged. It is called whenever a
     * response carries data, including non-zero error codes.
     */
    public interface BaseOpenRedPopBack {
        void openItemRedSucces(int position);   //打开成功
    }

    private CommonAdapter mAdapter;
    /**
     * Shared by the adapter and both response handlers, which clear and refill it in place.
     */
    private List<OpenRedBean.DataBean.ListBean> mListData = new ArrayList<>();

    private Context mContext;
    private BaseOpenRedPopBack mBaseOpenRedPopBack;
    
    private int cid;
    private RelativeLayout rl_all_userlist, rl_all_unopen_red;   //已打开状态，未打开状态
    private RecyclerView rv_user_list;
    private RoundImageView riv_header, riv_header_unopen;

    private TextView tv_send_nikename, tv_toast_one, tv_toast_two, tv_toast_three, tv_red_has_num, tv_red_has_price, tv_name, tv_open_bottom_toast;

    /**
     * `redBean`, `openStatus` and `chatUserInfo` are copied from the message at construction and
     * never refreshed, so later changes to the message do not reach this popup.
     */
    private RedBean redBean;
    private ChatMessageBean chatMessageBean;
    private int position;
    private int openStatus;
    private SocketUserInfo chatUserInfo;


    public BaseOpenRedPop(Context context, BaseOpenRedPopBack baseOpenRedPopBack, int cid, ChatMessageBean chatMessageBean, int position) {
        super(context);

        mContext = context;
        mBaseOpenRedPopBack = baseOpenRedPopBack;
        this.cid = cid;
        this.chatMessageBean = chatMessageBean;
        // `chatMessageBean` must be non-null. `redBean` must be non-null too, because `initData`
        // and both requests dereference it without a check.
        this.redBean = chatMessageBean.getRedBean();
        this.position = position;
        openStatus = chatMessageBean.getRedStatus();
        chatUserInfo = chatMessageBean.getChatUserInfo();
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);

        // `initView` must run before `initListener` and `initData`, which use the found views.
        // `initData` builds the adapter before it can start `getUserList`.
        initView();
        initListener();
        initData();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        // Scales from full size to 0.1 around the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // No show animation is supplied here, unlike the scaling dismiss animation above.
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_open_red_envelope);
    }

    private void initView() {
        rl_all_userlist = findViewById(R.id.rl_all_userlist);
        rl_all_unopen_red = findViewById(R.id.rl_all_unopen_red);
        riv_header = findViewById(R.id.riv_header);
        tv_send_nikename = findViewById(R.id.tv_send_nikename);
        tv_toast_two = findViewById(R.id.tv_toast_two);
        tv_toast_three = findViewById(R.id.tv_toast_three);
        tv_red_has_num = findViewById(R.id.tv_red_has_num);
        tv_red_has_price = findViewById(R.id.tv_red_has_price);
        rv_user_list = findViewById(R.id.rv_user_list);
        tv_toast_one = findViewById(R.id.tv_toast_one);
        tv_name = findViewById(R.id.tv_name);
        tv_open_bottom_toast = findViewById(R.id.tv_open_bottom_toast);
        riv_header_unopen = findViewById(R.id.riv_header_unopen);
    }

    private void initListener() {
        rl_all_unopen_red.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.rl_all_unopen_red == id) {
            // Disabled before the request so a second tap cannot send a duplicate open. It is
            // re-enabled only when the response has no data or the request fails, so a successful
            // open leaves it disabled.
            rl_all_unopen_red.setEnabled(false);
            openRed();
        }
    }

    private void initData() {
        initUserRecyclerView();
        // Status 0 shows the unopened panel. It uses INVISIBLE for the list panel, so that panel
        // keeps its layout space, while any other status removes the unopened panel with GONE.
        rl_all_unopen_red.setVisibility(openStatus == 0 ? View.VISIBLE : View.GONE);
        rl_all_userlist.setVisibility(openStatus == 0 ? View.INVISIBLE : View.VISIBLE);

        if (openStatus == 0) {
            if (chatUserInfo != null) {
                tv_name.setText(chatUserInfo.getNickname());
                GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), riv_header_unopen, 1, 0);
            }

            // Only "0", "1" and "2" set a label; any other `typeid` leaves the layout's own text.
            // `typeid` must be non-null, since `equals` is called on it.
            String typeid = redBean.getTypeid();
            if (typeid.equals("0")) {
                tv_open_bottom_toast.setText("全部用户红包");
            } else if (typeid.equals("1")) {
                tv_open_bottom_toast.setText("队长红包");
            } else if (typeid.equals("2")) {
                tv_open_bottom_toast.setText("老板红包");
            }
        } else {
            // An envelope already opened skips the tap step and asks the server directly for the
            // current claim details.
            getUserList();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    public void initUserRecyclerView() {
        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_red_userlist, mListData) {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                // Each row shows the name and time, the amount with its unit appended (for example
                // diamond 50 and unit "D" give "50D"), and the tag only when `best` is 1.
                viewHolder.setText(R.id.tv_item_name, mListData.get(position).getName());
                viewHolder.setText(R.id.tv_item_time, mListData.get(position).getTime());
                viewHolder.setText(R.id.tv_item_price, mListData.get(position).getDiamond() + mListData.get(position).getUnit());
                viewHolder.setVisible(R.id.tv_item_tag, mListData.get(position).getBest() == 1);
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getAvatar(), (ImageView) viewHolder.getView(R.id.riv_item_header), 1, 0);
            }
        };

        rv_user_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_user_list.setItemAnimator(new DefaultItemAnimator());
        // Turned off so the list does not run its own nested scrolling inside the popup's layout.
        rv_user_list.setNestedScrollingEnabled(false);
        rv_user_list.setAdapter(mAdapter);
    }


    //已经领取红包 ，获取领取红包人员信息
    public void getUserList() {
        // Sends the same request as `openRed`, with the same `tradeno`, so both handlers can read
        // the same `OpenRedBean` shape.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openRed("json", redBean.getTradeno())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OpenRedBean>() {
                    @Override
                    public void onNext(OpenRedBean beans) {
                        super.onNext(beans);
                        // A null body does nothing. A body without data only toasts `error_msg`,
                        // and the panels set by `initData` remain as they were.
                        if (beans != null) {
                            if (beans.getData() != null) {
                                // error codes other than 0 and 2 show the server message instead of the amount
                                if (beans.getError() != 0 && beans.getError() != 2) {
                                    // The position is reported even on the non-zero-error branch,
                                    // so the caller is told as soon as any data comes back.
                                    mBaseOpenRedPopBack.openItemRedSucces(position);

                                    if (chatUserInfo != null) {
                                        GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), riv_header, 1, 0);
                                        tv_send_nikename.setText(chatUserInfo.getNickname());
                                    }

                                    tv_toast_one.setText(TextUtils.isEmpty(redBean.getDesc()) ? "随意玩耍，我买单" : redBean.getDesc());
                                    tv_toast_two.setText(beans.getError_msg());
                                    tv_toast_three.setVisibility(View.INVISIBLE);
                                    // For example, `giveNum` 3 and `totalNum` 10 give "已领取3/10个".
                                    tv_red_has_num.setText("已领取" + beans.getData().getGiveNum() + "/" + beans.getData().getTotalNum() + "个");
                                    // Remaining is total minus given; for example, total 1000 and
                                    // given 350 give "剩余 650/1000" followed by the unit.
                                    int price = beans.getData().getTotalDiamond() - beans.getData().getGiveDiamond();
                                    tv_red_has_price.setText("剩余 " + price + "/" + beans.getData().getTotalDiamond() + beans.getData().getUnit());
                                } else {
                                    mBaseOpenRedPopBack.openItemRedSucces(position);
                                    if (chatUserInfo != null) {
                                        GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), riv_header, 1, 0);
                                        tv_send_nikename.setText(chatUserInfo.getNickname());
                                    }
                                    tv_toast_one.setText(TextUtils.isEmpty(redBean.getDesc()) ? "随意玩耍，我买单" : redBean.getDesc());
                                    tv_toast_two.setText(beans.getData().getDiamond() + beans.getData().getUnit());
                                    tv_toast_three.setVisibility(View.VISIBLE);
                                    tv_red_has_num.setText("已领取" + beans.getData().getGiveNum() + "/" + beans.getData().getTotalNum() + "个");
                                    int price = beans.getData().getTotalDiamond() - beans.getData().getGiveDiamond();
                                    tv_red_has_price.setText("剩余 " + price + "/" + beans.getData().getTotalDiamond() + beans.getData().getUnit());
                                }
                                // The claimant list is replaced in both branches, after the header
                                // and amounts are set.
                                mListData.clear();
                                mListData.addAll(beans.getData().getList());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                BaseToastUtils.getInstance().showToast(beans.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is shown and the list panel stays as `initData` left
                        // it.
                        super.onError(e);
                    }
                });
    }

    public void openRed() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openRed("json", redBean.getTradeno())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OpenRedBean>() {
                    @Override
                    public void onNext(OpenRedBean beans) {
                        super.onNext(beans);
                        if (beans != null) {
                            if (beans.getData() != null) {
                                // Panels switch only when data is present. A response without data
                                // leaves the unopened panel in place and re-enabled for another
                                // tap.
                                rl_all_unopen_red.setVisibility(View.GONE);
                                rl_all_userlist.setVisibility(View.VISIBLE);
                                // error codes other than 0 and 2 show the server message instead of the amount
                                if (beans.getError() != 0 && beans.getError() != 2) {
                                    mBaseOpenRedPopBack.openItemRedSucces(position);
                                    if (chatUserInfo != null) {
                                        GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), riv_header, 1, 0);
                                        tv_send_nikename.setText(chatUserInfo.getNickname());
                                    }
                                    tv_toast_one.setText(TextUtils.isEmpty(redBean.getDesc()) ? "随意玩耍，我买单" : redBean.getDesc());
                                    tv_toast_two.setText(beans.getError_msg());
                                    tv_toast_three.setVisibility(View.INVISIBLE);
                                    tv_red_has_num.setText("已领取" + beans.getData().getGiveNum() + "/" + beans.getData().getTotalNum() + "个");
                                    try{
                                        int price = beans.getData().getTotalDiamond() - beans.getData().getGiveDiamond();
                                        tv_red_has_price.setText("剩余 " + price + "/" + beans.getData().getTotalDiamond() + beans.getData().getUnit());
                                    }catch (Exception e){

                                    }

                                } else {
                                    mBaseOpenRedPopBack.openItemRedSucces(position);
                                    if (chatUserInfo != null) {
                                        GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), riv_header, 1, 0);
                                        tv_send_nikename.setText(chatUserInfo.getNickname());
                                    }
                                    tv_toast_one.setText(TextUtils.isEmpty(redBean.getDesc()) ? "随意玩耍，我买单" : redBean.getDesc());
                                    // On error 0 or 2 this user's own amount is shown, for example
                                    // diamond 20 and unit "D" give "20D".
                                    tv_toast_two.setText(beans.getData().getDiamond() + beans.getData().getUnit());
                                    tv_toast_three.setVisibility(View.VISIBLE);
                                    tv_red_has_num.setText("已领取" + beans.getData().getGiveNum() + "/" + beans.getData().getTotalNum() + "个");
                                    int price = beans.getData().getTotalDiamond() - beans.getData().getGiveDiamond();
                                    tv_red_has_price.setText("剩余 " + price + "/" + beans.getData().getTotalDiamond() + beans.getData().getUnit());
                                }
                                // The claimant list is refreshed on both branches, so it shows the
                                // server's current list after the open.
                                mListData.clear();
                                mListData.addAll(beans.getData().getList());
                                mAdapter.notifyDataSetChanged();

                            } else {
                                // Re-enabled so the user can tap to open again after a response
                                // that carried no data.
                                rl_all_unopen_red.setEnabled(true);
                                BaseToastUtils.getInstance().showToast(beans.getError_msg());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure also re-enables the unopened panel and asks the user
                        // to try again.
                        rl_all_unopen_red.setEnabled(true);
                        BaseToastUtils.getInstance().showToast("领取失败，请重新领取");
                    }
                });

    }

}
