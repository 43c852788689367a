/*
 * Shows a room with eleven seat slots and, for the host only, three step buttons that call room
 * endpoints. initSeat inflates the seat layout, wires the buttons, and registers each seat
 * container in viewMap under a slot key from 0 to 10. setData matches the server's seat list to
 * those keys by position and redraws each slot as occupied or empty. Each container's tag holds
 * the seated uid, which the click handler and the next setData read back. initSeat must run before
 * setData, or viewMap holds no seats and the step row stays null.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type38SeatView extends BaseSeatView {
    private LinearLayout ll_steps_btn;
    private RelativeLayout rl_step_one;
    private TextView tv_step_one;
    private RelativeLayout rl_step_two;
    private RelativeLayout rl_step_three;
    /**
     * Kept for the image loads and the confirmation popup, which need a Context.
     */
    private Context mContext;
    /**
     * Animation URL from the room details, shown over the occupant of slot 0 instead of that
     * user's own animation.
     */
    private String img_head;
    /**
     * Same role as img_head, but for slot 1.
     */
    private String img_head2v;


    public Type38SeatView(Context context, AttributeSet
            attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type38SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_38_seat, this);
        // Creates the map only if none exists yet, so seats already in viewMap are kept.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean != null
                && webRoomDetailsBean.getData() != null) {
            // Both URLs are stored here because setData reads them on every refresh.
            img_head = webRoomDetailsBean.getData().getImg_head();
            img_head2v = webRoomDetailsBean.getData().getImg_head2();

            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_38_seat_all, this, false);

            ll_steps_btn = view.findViewById(R.id.ll_steps_btn);
            rl_step_one = view.findViewById(R.id.rl_step_one);
            tv_step_one = view.findViewById(R.id.tv_step_one);
            rl_step_one.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Clicks stay disabled until the request answers; both onNext and onError turn
                    // them back on.
                    rl_step_one.setClickable(false);
                    CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                            .weddingRoomNextStep(getCid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<NextStepBean>() {
                                @Override
                                public void onNext(NextStepBean bean) {
                                    if (bean != null && bean.getError() == 0) {
                                        // The returned NextStepBean is posted on the default
                                        // EventBus inside an event built with tag 5090, for
                                        // whichever subscriber handles that tag.
                                        EvenTagBean evenTagBean = new EvenTagBean(5090);
                                        evenTagBean.setNextStepBean(bean);
                                        EventBus.getDefault().post(evenTagBean);
                                    } else {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "操作失败" : bean.getError_msg());
                                    }
                                    rl_step_one.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                                    rl_step_one.setClickable(true);
                                }
                            });
                }
            });

            rl_step_two = view.findViewById(R.id.rl_step_two);
            // Unlike the other two buttons, this one sends nothing directly: clickStepTwo runs
            // only if the user confirms the popup, and cancel does nothing.
            rl_step_two.setOnClickListener(v -> {
                BaseSureTextPop pop = new BaseSureTextPop(mContext, true,
                        new BaseSureTextPop.BaseSureBack() {
                            @Override
                            public void clickSure() {
                                // Step one is made clickable again before the clear request is
                                // sent.
                                rl_step_one.setClickable(true);
                                clickStepTwo();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                pop.updataUi("确认后会将所有人下麦，重新开始活动", "取消", "确定");
                pop.showPopupWindow();
            });
            rl_step_three = view.findViewById(R.id.rl_step_three);
            rl_step_three.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // As with step one, the button is disabled for the length of the call and
                    // re-enabled on either outcome.
                    rl_step_three.setClickable(false);
                    CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                            .weddingNextStage(getCid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<BaseBean>() {
                                @Override
                                public void onNext(BaseBean bean) {
                                    if (bean != null && bean.getError() == 0) {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "操作成功" : bean.getError_msg());
                                    } else {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "操作失败" : bean.getError_msg());
                                    }
                                    rl_step_three.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                                    rl_step_three.setClickable(true);
                                }
                            });
                }
            });
            // Keys are given by hand rather than in layout order: host_siyi is 2, host_niang and
            // host_lang are 0 and 1, and host_one through host_eight are 3 to 10.
            addItemSeat(view.findViewById(R.id.host_siyi), 2);
            addItemSeat(view.findViewById(R.id.host_niang), 0);
            addItemSeat(view.findViewById(R.id.host_lang), 1);
            addItemSeat(view.findViewById(R.id.host_one), 3);
            addItemSeat(view.findViewById(R.id.host_two), 4);
            addItemSeat(view.findViewById(R.id.host_three), 5);
            addItemSeat(view.findViewById(R.id.host_four), 6);
            addItemSeat(view.findViewById(R.id.host_five), 7);
            addItemSeat(view.findViewById(R.id.host_six), 8);
            addItemSeat(view.findViewById(R.id.host_seven), 9);
            addItemSeat(view.findViewById(R.id.host_eight), 10);
            // The inflated layout is attached only after every seat has been registered.
            addView(view);
        }
    }

    /**
     * Registers one seat container under its slot key and attaches a click handler. The handler
     * does nothing when no seatClickListener is set.
     */
    private void addItemSeat(RelativeLayout host_siyi, int position) {
        host_siyi.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The third argument is the uid that setData stored in the tag, parsed from its
                // string form, or -1 for an empty seat. The first flag is true only for slot 2.
                // The second is true only for slots 3 to 6: slot 4 gives true, while slots 7 and 1
                // give false.
                SeatClickBean bean = new SeatClickBean(v, -1, host_siyi.getTag() == null ? -1 : Integer.valueOf(host_siyi.getTag().toString()),
                        position == 2 ? true : false,
                        position > 6 || position < 3 ? false : true,
                        false);
                // The slot key is also set on the bean, so the listener knows which seat was
                // tapped.
                bean.setPosition(position);
                seatClickListener.seatClick(bean);
            }
        });
        viewMap.put(position, host_siyi);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) {
            return;
        }
        // A new map is built on every call, so a slot missing from the latest list reads as null
        // below and is reset to empty.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap();
        map.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                // Entries are keyed by their position field; if two entries share a position, the
                // later one wins.
                map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        Integer keyPosition = 2;
        RelativeLayout keyView;
        MikePersonsBean.DataBean dataBean;
        TextView nameView;
        ImageView headerView;
        SVGAImageView imageView;
        SVGAImageView decorate;
        View avatar_roundline;
        // Each slot is handled on its own, so the unspecified HashMap key order does not change
        // the result.
        for (Integer itp : viewMap.keySet()) {
            keyPosition = itp;
            keyView = viewMap.get(keyPosition);
            dataBean = map.get(keyPosition);
            nameView = (TextView) keyView.findViewWithTag("name");
            headerView = (ImageView) ViewUtil.findChildViewByType(keyView, AvatarImageView.class);
            imageView = keyView.findViewById(R.id.siv_item_image);
            decorate = keyView.findViewById(R.id.svga);
            avatar_roundline = keyView.findViewById(R.id.view_userheader_roundline);
            if (dataBean == null) {
                // A non-null tag means this slot held a user on the previous refresh. That uid is
                // passed to checkUserPendantData before the tag is cleared, so this happens only
                // once per vacated seat.
                if (keyView.getTag() != null) {
                    checkUserPendantData((Integer) keyView.getTag(), 1);

                }
                keyView.setTag(null);
                // Slots 0 and 1 use their own empty-seat drawable; every other slot uses the join
                // drawable.
                if (keyPosition == 0 || keyPosition == 1) {
                    GlideTools.loadImageCenterCrop(mContext, "", headerView,
                            1, R.drawable.room_bg_blind_date_boss_seat, R.drawable.room_bg_blind_date_boss_seat, R.drawable.room_bg_blind_date_boss_seat);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, "", headerView,
                            1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                // The frame animation, the decoration and the ring are hidden so nothing from a
                // previous occupant stays on screen.
                setViewVisible(imageView, GONE);
                setViewVisible(decorate, GONE);
                setViewVisible(avatar_roundline, GONE);
                setText(nameView, "虚位以待");
                nameView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));

            } else {
                // The uid is stored in the tag for the click handler and for the vacated-seat
                // check above.
                keyView.setTag(dataBean.getUid());
                GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), headerView,
                        1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                setViewVisible(avatar_roundline, VISIBLE);
                setText(nameView, dataBean.getNickname());
                nameView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                // Occupied slots 0 and 1 show the room-level animations from initSeat and ignore
                // the user's own avatarSvga. If the matching URL is empty, the view is hidden.
                if (keyPosition == 0 || keyPosition == 1) {
                    if (keyPosition == 0) {
                        if (!TextUtils.isEmpty(img_head)) {
                            setViewVisible(imageView, VISIBLE);
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), imageView, img_head);
                        } else {
                            setViewVisible(imageView, GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(img_head2v)) {
                            setViewVisible(imageView, VISIBLE);
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), imageView, img_head2v);
                        } else {
                            setViewVisible(imageView, GONE);
                        }
                    }
                } else {
                    // Other slots show the user's own animation, loaded with the seat's
                    // wheat_attr; when the user has none, the view is hidden.
                    if (!TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        setViewVisible(imageView, VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), imageView,
                                dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    } else {
                        setViewVisible(imageView, GONE);
                    }
                }
            }
        }
        if (ll_steps_btn != null) {
            // The step row is shown only when the host uid equals the current uid. It is null
            // until initSeat has run.
            ll_steps_btn.setVisibility(getHostUid() == getCurrUid() ? VISIBLE : GONE);
        }
    }

    /**
     * Asks the server to clear the seats in this room and reports the result in a toast. Unlike
     * the step buttons, this method does not toggle any clickable state.
     */
    private void clickStepTwo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .weddingRoomClearWheat(getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean != null && bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "清麦成功" : bean.getError_msg());
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "清麦失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                    }
                });
    }

    @Override
    public int getWheatCount() {
        if (viewMap == null) {
            return 0;
        }
        int count = 0;
        // Reports two fewer seats than there are registered slots: with all eleven registered, the
        // count is 9.
        count = viewMap.size() - 2;
        // Keeps the result from going negative when fewer than two slots are registered.
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    /**
     * Returns the step-one label; it is null until initSeat has run.
     */
    public TextView getStepOneBtn() {
        return tv_step_one;
    }

    /**
     * Returns the step-three button; like the label, it is null before initSeat.
     */
    public RelativeLayout getStepThreeBtn() {
        return rl_step_three;
    }
}
