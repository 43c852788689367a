package com.brarofen.chatroom.pop.newgiftpanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureTextPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BlindBoxResBean;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GetMoneyBean;
import com.brarofen.chatroom.bean.GiftNumBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.GiftTabsBean;
import com.brarofen.chatroom.bean.NewGiftListPassBean;
import com.brarofen.chatroom.bean.NewGiftPacketPassBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.brarofen.chatroom.bean.PacketGiftBean;
import com.brarofen.chatroom.bean.XpopChatRoomGiftDataBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.inter.SelectGiftInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseBuyPayPop;
import com.brarofen.chatroom.pop.BaseGiftNumPop;
import com.brarofen.chatroom.pop.OtherGiftNumDialog;
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.BlindBoxPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The room's gift panel (opened by ChatRoomExportInterImpl.openRoomGiftPop through XPopup): the
 * receivers on the mic, one page of gifts per tab of Teacher/giftLists and the user's packet, the
 * count and the send button. Sending goes through ChatRoomService (Diamond/giftMore for bought gifts,
 * Teacher/giveGift for packet gifts, Treasure/buy and treasure/blindBox for boxes); a send the server
 * wants confirmed (-1100) asks first through BaseSendGiftAllConfirmPop, a short balance (-2) opens the
 * recharge. Each sent gift is handed to the room through XpopChatRoomGiftDataBean's ManyGiftInterBack.
 */
public class XpopNewChatRoomGiftPanel extends BottomPopupView implements SelectGiftInter, BaseBuyPayPop.BuyPayBack {
    /** Server answer: the send waits for the user's confirmation (data[0].tips / remark). */
    private static final int ERROR_NEED_CONFIRM = -1100;
    /** Server answer: the balance does not cover the gifts. */
    private static final int ERROR_NO_MONEY = -2;
    /** Source sent with the gift requests (the room's gift panel). */
    private static final int PLATFORM = 4;
    /** Packet page's entry in tabIdsList (not a server tab). */
    private static final int TAB_ID_PACKET = -1;
    private static final String KEY_LAST_CLEAR_UNREAD = "time_last_click_gift_unreader";

    public Context mContext;
    /** 0: reload the gift tabs (after a pack was bought), 1: reload the packet. */
    public Handler handler;
    public GiftTabLayout vpTabLayout;
    public ViewPager vpGiftViewpager;
    /** The server tab id of each page; the packet page has TAB_ID_PACKET. */
    public List<Integer> tabIdsList = new ArrayList<>();
    public int packetPosition = -1;
    /** Set while the packet tab shows a red count of new gifts; cleared on the first visit. */
    public boolean ifNeedClearUnReader;

    private XpopChatRoomGiftDataBean mData;
    private GifNumPopShowDissBack gifNumPopShowDissBack;
    private final List<Fragment> fragments = new ArrayList<>();
    private NewGiftPacketFragment packetFragment;
    private final Set<Integer> selectedUids = new LinkedHashSet<>();
    private final List<ChatUserInfo> receivers = new ArrayList<>();
    private LinearLayout llUsers;
    private TextView tvAll;
    private TextView tvBalance;
    private TextView tvNum;
    private TextView tvNewcomerPack;
    private int sendNum = 1;
    private GiftTabsBean.NewcomerPackBean newcomerPack;

    public XpopNewChatRoomGiftPanel(@NonNull Context context) {
        super(context);
        mContext = context;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 0) {
                    loadGiftTabs(false);
                } else if (msg.what == 1 && packetFragment != null && packetFragment.isAdded()) {
                    packetFragment.flushPacketData();
                }
            }
        };
    }

    public void setData(XpopChatRoomGiftDataBean data) {
        this.mData = data;
    }

    public void setGiftNumKeyboardListener(GifNumPopShowDissBack back) {
        this.gifNumPopShowDissBack = back;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_chatroom_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llUsers = findViewById(R.id.ll_gift_users);
        tvAll = findViewById(R.id.tv_gift_all);
        vpTabLayout = findViewById(R.id.vp_tab_layout);
        vpGiftViewpager = findViewById(R.id.vp_gift_viewpager);
        tvBalance = findViewById(R.id.tv_gift_balance);
        tvNum = findViewById(R.id.tv_gift_num);
        tvNewcomerPack = findViewById(R.id.tv_newcomer_pack);
        findViewById(R.id.tv_gift_recharge).setOnClickListener(v -> recharge());
        findViewById(R.id.tv_gift_send).setOnClickListener(v -> sendGift());
        tvNum.setOnClickListener(v -> chooseNum());
        tvAll.setOnClickListener(v -> selectAll());
        tvNewcomerPack.setOnClickListener(v -> {
            if (newcomerPack != null) {
                new BaseBuyPayPop(mContext, newcomerPack.getId(), newcomerPack.getTypeid(), newcomerPack.getPrice(), this).showPopupWindow();
            }
        });
        if (mData == null) {
            return;
        }
        initReceivers();
        updateNum(1);
        loadBalance();
        loadGiftTabs(true);
    }

    // ---------------------------------------------------------------- receivers

    private void initReceivers() {
        receivers.clear();
        selectedUids.clear();
        int myUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        int bossUid = auctionBossUid();
        if (bossUid > 0) {
            // An auction gift goes to the auction's boss only.
            ChatUserInfo boss = new ChatUserInfo();
            boss.setUid(bossUid);
            TypeId33Type66 type66 = mData.getTypeId33Type66();
            boss.setNickname(type66 != null && type66.getData() != null && !TextUtils.isEmpty(type66.getData().getBoss_name())
                    ? type66.getData().getBoss_name() : String.valueOf(bossUid));
            receivers.add(boss);
            selectedUids.add(bossUid);
        } else if (mData.getListUser() != null) {
            for (ChatUserInfo user : mData.getListUser()) {
                if (user != null && user.getUid() > 0 && user.getUid() != myUid) {
                    receivers.add(user);
                }
            }
            ChatUserInfo last = mData.getHistoryLastUserInfo();
            int lastUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID);
            if (last != null && last.getUid() > 0) {
                if (!containsReceiver(last.getUid())) {
                    receivers.add(0, last);
                }
                selectedUids.add(last.getUid());
            } else if (lastUid > 0 && containsReceiver(lastUid)) {
                selectedUids.add(lastUid);
            } else if (!receivers.isEmpty()) {
                selectedUids.add(receivers.get(0).getUid());
            }
        }
        // A single send (a user's card) keeps its one receiver; "all" is offered only on the mic.
        tvAll.setVisibility(mData.isIfSendForSingle() || bossUid > 0 || receivers.size() < 2 ? View.GONE : View.VISIBLE);
        showReceivers();
    }

    private int auctionBossUid() {
        if (!mData.isFromJingBiao()) {
            return 0;
        }
        if (mData.getJingPaiBossUidBack() != null) {
            return mData.getJingPaiBossUidBack().getBossUid();
        }
        TypeId33Type66 type66 = mData.getTypeId33Type66();
        return type66 != null && type66.getData() != null ? type66.getData().getBoss_uid() : 0;
    }

    private boolean containsReceiver(int uid) {
        for (ChatUserInfo user : receivers) {
            if (user.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    private void showReceivers() {
        llUsers.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (final ChatUserInfo user : receivers) {
            TextView item = new TextView(mContext);
            item.setText(TextUtils.isEmpty(user.getNickname()) ? String.valueOf(user.getUid()) : user.getNickname());
            item.setPadding(pad * 2, pad, pad * 2, pad);
            boolean selected = selectedUids.contains(user.getUid());
            item.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
            item.setBackgroundColor(selected ? Color.parseColor("#8382FF") : Color.parseColor("#F5F7F8"));
            item.setOnClickListener(v -> {
                if (mData.isIfSendForSingle() || auctionBossUid() > 0) {
                    return;
                }
                if (!selectedUids.remove(user.getUid())) {
                    selectedUids.add(user.getUid());
                }
                showReceivers();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            llUsers.addView(item, lp);
        }
        tvAll.setSelected(!receivers.isEmpty() && selectedUids.size() == receivers.size());
    }

    private void selectAll() {
        if (selectedUids.size() == receivers.size()) {
            selectedUids.clear();
        } else {
            for (ChatUserInfo user : receivers) {
                selectedUids.add(user.getUid());
            }
        }
        showReceivers();
    }

    private String selectedUidsText() {
        StringBuilder sb = new StringBuilder();
        for (Integer uid : selectedUids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(uid);
        }
        return sb.toString();
    }

    private int isWholeWheat() {
        return !mData.isIfSendForSingle() && receivers.size() > 1 && selectedUids.size() == receivers.size() ? 1 : 0;
    }

    // ---------------------------------------------------------------- tabs and pages

    public interface GiftTabOrGiftDataInter {
        void onSuccess(GiftTabsBean giftTabsBean);

        void onError();
    }

    private void loadGiftTabs(final boolean firstLoad) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGiftTabs(0, PLATFORM, mData.getCid(), 0, 2, mData.isShowRing() ? 1 : 0)
                .compose(RxUtil.io_main())
                .subscribe(new GiftTabOrGiftDataObserver(new GiftTabOrGiftDataInter() {
                    @Override
                    public void onSuccess(GiftTabsBean giftTabsBean) {
                        if (giftTabsBean.getError() != 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(giftTabsBean.getError_msg()) ? "礼物获取失败" : giftTabsBean.getError_msg());
                            return;
                        }
                        showNewcomerPack(giftTabsBean.getNewcomer_pack());
                        if (firstLoad) {
                            initPages(giftTabsBean);
                        } else if (!fragments.isEmpty() && fragments.get(0) instanceof NewGiftListFragment
                                && giftTabsBean.getData() != null) {
                            ((NewGiftListFragment) fragments.get(0)).flushNewcomerGiftPackData(giftTabsBean.getData());
                        }
                    }

                    @Override
                    public void onError() {
                        BaseToastUtils.getInstance().showToast("礼物获取失败");
                    }
                }));
    }

    private void showNewcomerPack(GiftTabsBean.NewcomerPackBean pack) {
        newcomerPack = pack;
        if (pack == null) {
            tvNewcomerPack.setVisibility(View.GONE);
        } else {
            tvNewcomerPack.setVisibility(View.VISIBLE);
            tvNewcomerPack.setText(TextUtils.isEmpty(pack.getTitle()) ? "新人礼包" : pack.getTitle());
        }
    }

    private void initPages(GiftTabsBean bean) {
        fragments.clear();
        tabIdsList.clear();
        List<String> titles = new ArrayList<>();
        List<GiftTabsBean.NavBean> navs = bean.getNav();
        if (navs == null || navs.isEmpty()) {
            navs = new ArrayList<>();
            GiftTabsBean.NavBean nav = new GiftTabsBean.NavBean();
            nav.setName("礼物");
            navs.add(nav);
        }
        for (int i = 0; i < navs.size(); i++) {
            GiftTabsBean.NavBean nav = navs.get(i);
            // The first tab's gifts came with the tabs; the others load their own.
            NewGiftListFragment fragment = NewGiftListFragment.Companion.getInstance(new NewGiftListPassBean(mData.getCid(), nav.getId(),
                    i == 0 ? bean.getData() : null, PLATFORM, 0, false, mData.getTypeid(),
                    mData.getGiftOfSpecifiedAmount(), mData.getSelectGiftId()));
            fragment.setOnCallBackListener(this);
            fragments.add(fragment);
            tabIdsList.add(nav.getId());
            titles.add(nav.getName());
        }
        packetPosition = fragments.size();
        packetFragment = NewGiftPacketFragment.Companion.getInstance(new NewGiftPacketPassBean(mData.getTypeid(), mData.getCid(), 0,
                mData.isFromJingBiao(), PLATFORM, 0, packetPosition));
        packetFragment.setOnCallBackListener(this, new GiftInPacketChecker(this));
        fragments.add(packetFragment);
        tabIdsList.add(TAB_ID_PACKET);
        titles.add("背包");

        FragmentManager fm = fragmentManager();
        if (fm == null) {
            return;
        }
        vpGiftViewpager.setOffscreenPageLimit(fragments.size());
        vpGiftViewpager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vpTabLayout.setViewPager(vpGiftViewpager, titles);
        vpGiftViewpager.addOnPageChangeListener(new GiftPageChangeListener(this));
        // The packet's red count shows until it is opened, at most once a day.
        String today = TimeUtil.getBeijingNowTime("yyyyMMdd");
        if (bean.getPacket_num() > 0 && !today.equals(MmkvDataUtils.getInstance().readString(KEY_LAST_CLEAR_UNREAD))) {
            vpTabLayout.setUnReadNum(packetPosition, bean.getPacket_num());
            ifNeedClearUnReader = true;
        }
        if (mData.isInitSelectPacketTab()) {
            vpGiftViewpager.setCurrentItem(packetPosition);
        }
    }

    private FragmentManager fragmentManager() {
        if (mData.getFragmentManager() != null) {
            return mData.getFragmentManager();
        }
        return mContext instanceof FragmentActivity ? ((FragmentActivity) mContext).getSupportFragmentManager() : null;
    }

    @Override
    public void selectOtherGiftInter(boolean isStrawberry) {
        // A new gift starts again from one.
        updateNum(1);
    }

    /** Tab 4 (the activity gifts) is reported each time it is opened. */
    public void reportRedClick() {
        Map<String, String> event = new HashMap<>();
        event.put("event_name", "gift_panel_tab_click");
        event.put("tab_id", "4");
        event.put("cid", String.valueOf(mData == null ? 0 : mData.getCid()));
        ReportEvenUtils.reportEven(event);
    }

    // ---------------------------------------------------------------- count, balance, recharge

    private void updateNum(int num) {
        sendNum = Math.max(1, num);
        tvNum.setText("x" + sendNum);
    }

    private void chooseNum() {
        BaseGiftNumPop numPop = new BaseGiftNumPop(mContext, new BaseGiftNumPop.NumClickItem() {
            @Override
            public void clickNumItem(GiftNumBean giftNumBean) {
                updateNum(giftNumBean.getNum());
            }

            @Override
            public void clickOtherNum() {
                new OtherGiftNumDialog(mContext, num -> updateNum(num)).show();
            }
        });
        if (gifNumPopShowDissBack != null) {
            gifNumPopShowDissBack.onGifNumPopShow();
            numPop.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (gifNumPopShowDissBack != null) {
                        gifNumPopShowDissBack.onGifNumPopDismiss();
                    }
                }
            });
        }
        numPop.showPopupWindow();
    }

    private void loadBalance() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getMoney("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<GetMoneyBean>() {
                    @Override
                    public void onNext(GetMoneyBean bean) {
                        super.onNext(bean);
                        tvBalance.setText("余额: " + bean.getDiamond());
                    }
                });
    }

    private void recharge() {
        if (mData != null && mData.getRechargeBackInter() != null) {
            mData.getRechargeBackInter().clickRecharge(0f);
        } else {
            BaseToastUtils.getInstance().showToast("余额不足");
        }
    }

    @Override
    public void buyPayBack(int payType, int mPayId, int mType, boolean ifUpdateData) {
        if (payType != 3) {
            // Only the balance pays inside the room; the outside payments did not complete.
            BaseToastUtils.getInstance().showToast("支付未完成");
            return;
        }
        float price = newcomerPack != null ? newcomerPack.getPrice() : 0f;
        CommonDialog.show(mContext, "", false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).buyNewcomerGiftPack("json", mPayId)
                .compose(RxUtil.io_main())
                .subscribe(new NewcomerGiftPackObserver(this, mPayId, mType, price));
    }

    // ---------------------------------------------------------------- sending

    private void sendGift() {
        if (mData == null || vpGiftViewpager.getAdapter() == null) {
            return;
        }
        if (selectedUids.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请选择赠送对象");
            return;
        }
        String uids = selectedUidsText();
        int page = vpGiftViewpager.getCurrentItem();
        if (page == packetPosition) {
            PacketGiftBean.DataBean gift = packetFragment.getCurrentGiftData();
            if (gift == null) {
                BaseToastUtils.getInstance().showToast("请选择礼物");
            } else if (gift.getType() == 24) {
                // A blind box opens its own pop once its pictures are loaded.
                CommonDialog.show(mContext, "", false);
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getBlindBoxImgList(gift.getId())
                        .compose(RxUtil.io_main())
                        .subscribe(new BlindBoxImgListObserver(gift, this));
            } else if (gift.getType() == 7) {
                boxSendConfirm(gift.getId(), gift.getWorth(), uids, 0);
            } else if (gift.getNum() < sendNum * selectedUids.size()) {
                BaseToastUtils.getInstance().showToast("背包礼物数量不足");
            } else {
                giftSendConfirm(gift.getId(), 2, uids, 0);
            }
            return;
        }
        Fragment fragment = fragments.get(page);
        GiftTabsBean.DataBean gift = fragment instanceof NewGiftListFragment ? ((NewGiftListFragment) fragment).getCurrentGiftData() : null;
        if (gift == null) {
            BaseToastUtils.getInstance().showToast("请选择礼物");
        } else if (gift.getType() == 7) {
            openGiftBox(gift, 0);
        } else if (gift.getPrice() / 10 * sendNum * selectedUids.size() >= 10000) {
            // A costly send asks once more; the answer is always to be reminded again.
            new BaseCommonSureTextPop(mContext, new GiftSendConfirmTextSureBack(this, gift.getId(), 1, uids, 1))
                    .showPopupWindow();
        } else {
            giftSendConfirm(gift.getId(), 1, uids, 0);
        }
    }

    /**
     * Sends gift id to uids: type 1 a bought gift, type 2 one from the packet. giftNotice 0 is the
     * first try; after the user confirmed it is the confirm pop's choice (1 remind again, 2 not).
     */
    public void giftSendConfirm(int id, int type, String uids, int giftNotice) {
        final int num = sendNum;
        final int receiverCount = uids.split(",").length;
        int paySure = giftNotice > 0 ? 1 : 0;
        ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        CommonDialog.show(mContext, "", false);
        if (type == 2) {
            service.giftPacketNewMore("json", id, num, uids, 0, PLATFORM, 0, mData.getCid(), 0, 0, isWholeWheat(),
                            mData.getImTeamId(), giftNotice)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendPacketGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendPacketGiftSuccessBean bean) {
                            super.onNext(bean);
                            CommonDialog.cancelDialog();
                            if (bean.getError() == 0 && bean.getGiftinfo() != null) {
                                NewSendPacketGiftSuccessBean.GiftinfoBean info = bean.getGiftinfo();
                                GiftSuccessBackBean back = new GiftSuccessBackBean(info.getId(), info.getNum(), info.getSvga(), info.getShowtype(),
                                        info.getPic(), info.getTitle(), info.getGif(), uidList(info.getUids()), info.getGiftime(),
                                        info.getTips_type(), info.getIs_show(), info.getVideo_pc_url(), info.getVideo_app_url(),
                                        info.getVideo_sound(), info.getVideo_type());
                                back.setPrice(info.getDiamond());
                                back.setVideo_app_md5(info.getVideo_app_md5());
                                sent(back);
                                packetFragment.flushPacketFragmentItem(num * receiverCount);
                            } else if (bean.getError() == ERROR_NEED_CONFIRM && bean.getData() != null && !bean.getData().isEmpty()) {
                                BaseSendGiftAllConfirmPop pop = new BaseSendGiftAllConfirmPop(mContext,
                                        new GiftSendConfirmPopupSureBack(XpopNewChatRoomGiftPanel.this, id, type, uids));
                                pop.updateContent(bean.getData().get(0).getTips(), bean.getData().get(0).getRemark());
                                pop.showPopupWindow();
                            } else {
                                failed(bean.getError(), bean.getError_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                        }
                    });
            return;
        }
        service.giftNewMore("json", id, num, uids, 0, PLATFORM, 0, mData.getCid(), 0, isWholeWheat(), mData.getImTeamId(),
                        giftNotice, paySure)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
                    @Override
                    public void onNext(NewSendGiftSuccessBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        if (bean.getError() == 0 && bean.getGiftinfo() != null) {
                            NewSendGiftSuccessBean.GiftinfoBean info = bean.getGiftinfo();
                            GiftSuccessBackBean back = new GiftSuccessBackBean(info.getId(), info.getNum(), info.getSvga(), info.getShowtype(),
                                    info.getPic(), info.getTitle(), info.getGif(), uidList(info.getUids()), info.getGiftime(),
                                    info.getTips_type(), info.getIs_show(), info.getVideo_pc_url(), info.getVideo_app_url(),
                                    info.getVideo_sound(), info.getVideo_type());
                            back.setPrice(info.getDiamond());
                            back.setVideo_app_md5(info.getVideo_app_md5());
                            sent(back);
                            loadBalance();
                        } else if (bean.getError() == ERROR_NEED_CONFIRM && bean.getData() != null && !bean.getData().isEmpty()) {
                            BaseSendGiftAllConfirmPop pop = new BaseSendGiftAllConfirmPop(mContext,
                                    new GiftSendConfirmSureBack(XpopNewChatRoomGiftPanel.this, id, type, uids));
                            pop.updateContent(bean.getData().get(0).getTips(), bean.getData().get(0).getRemark());
                            pop.showPopupWindow();
                        } else {
                            failed(bean.getError(), bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("礼物赠送失败");
                    }
                });
    }

    /** Sends a box from the packet (treasure/blindBox with its worth); the receivers open it. */
    public void boxSendConfirm(int id, int worth, String uids, int giftNotice) {
        CommonDialog.show(mContext, "", false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openBlindBox("json", id, sendNum, uids, PLATFORM, mData.getCid(), 0, isWholeWheat(), 1, mData.getImTeamId(),
                        mData.getImSessionId(), worth, 0)
                .compose(RxUtil.io_main())
                .subscribe(new BoxObserver(() -> new BaseSendGiftAllConfirmPop(mContext, new BoxSendConfirmSureBack(this, id, worth, uids)), true));
    }

    public void openGiftBox(GiftTabsBean.DataBean dataBean) {
        openGiftBox(dataBean, 0);
    }

    /** Buys and opens a box (Treasure/buy) for the selected receivers. */
    public void openGiftBox(GiftTabsBean.DataBean dataBean, int giftNotice) {
        CommonDialog.show(mContext, "", false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openGiftBox("json", dataBean.getId(), sendNum, selectedUidsText(), PLATFORM, mData.getCid(), 0, isWholeWheat(), 1,
                        mData.getImTeamId(), mData.getImSessionId(), 1, giftNotice)
                .compose(RxUtil.io_main())
                .subscribe(new BoxObserver(() -> new BaseSendGiftAllConfirmPop(mContext, new OpenGiftBoxSureBack(this, dataBean)), false));
    }

    private interface ConfirmPopMaker {
        BaseSendGiftAllConfirmPop make();
    }

    /** Answer of a box send or open: the opened gifts go to the room's box callback. */
    private class BoxObserver extends CommonObserver<OpenBoxBean> {
        private final ConfirmPopMaker confirmPopMaker;
        private final boolean fromPacket;

        BoxObserver(ConfirmPopMaker confirmPopMaker, boolean fromPacket) {
            this.confirmPopMaker = confirmPopMaker;
            this.fromPacket = fromPacket;
        }

        @Override
        public void onNext(OpenBoxBean bean) {
            super.onNext(bean);
            CommonDialog.cancelDialog();
            if (bean.getError() == 0) {
                BaseToastUtils.getInstance().showToast("赠送成功");
                if (mData.getOpenBoxInterBack() != null && bean.getData() != null && !bean.getData().isEmpty()) {
                    mData.getOpenBoxInterBack().openMyBoxBack(boxGifts(bean.getData()), TimeUtil.getCurrentData(), false);
                }
                if (fromPacket && packetFragment != null) {
                    packetFragment.flushPacketData();
                } else {
                    loadBalance();
                }
            } else if (bean.getError() == ERROR_NEED_CONFIRM && bean.getData() != null && !bean.getData().isEmpty()) {
                BaseSendGiftAllConfirmPop pop = confirmPopMaker.make();
                pop.updateContent(bean.getData().get(0).getTips(), bean.getData().get(0).getRemark());
                pop.showPopupWindow();
            } else {
                failed(bean.getError(), bean.getError_msg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            CommonDialog.cancelDialog();
            BaseToastUtils.getInstance().showToast("礼物赠送失败");
        }
    }

    /** The opened gifts as the room's box view takes them: one list per gift, one item per receiver. */
    private static List<List<BoxItemGiftBean>> boxGifts(List<OpenBoxBean.DataBean> data) {
        List<List<BoxItemGiftBean>> gifts = new ArrayList<>();
        for (OpenBoxBean.DataBean gift : data) {
            List<BoxItemGiftBean> items = new ArrayList<>();
            for (OpenBoxBean.DataBean.UidsBean user : gift.getUids() == null ? new ArrayList<OpenBoxBean.DataBean.UidsBean>() : gift.getUids()) {
                BoxItemGiftBean item = new BoxItemGiftBean(gift.getId(), user.getNum(), gift.getApp_gif(), gift.getShow_type(), gift.getPic(),
                        gift.getTitle(), gift.getGifpic(), user.getUid() + "", gift.getGiftime(), gift.getBox_name(), gift.getBox_num(),
                        gift.getSelf(), user.getNickname(), gift.getVideo_pc_url(), gift.getVideo_app_url(), gift.getVideo_sound(), gift.getVideo_type());
                item.setReceiveUid(user.getUid());
                item.setReceivecolor(user.getColor());
                item.setDiamond(gift.getDiamond());
                item.setGold_pic(gift.getGold_pic());
                items.add(item);
            }
            if (!items.isEmpty()) {
                gifts.add(items);
            }
        }
        return gifts;
    }

    public void openBlindBoxPop(PacketGiftBean.DataBean giftBean, List<BlindBoxResBean> resDatas) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        new BlindBoxPop(mContext, mData.getCid(), mData.getImTeamId(), mData.getImSessionId(), giftBean, resDatas,
                mData.getRechargeBackInter()).showPopupWindow();
    }

    private void sent(GiftSuccessBackBean back) {
        BaseToastUtils.getInstance().showToast("赠送成功");
        List<Integer> uids = back.getUids();
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids != null && uids.size() == 1 ? uids.get(0) : 0);
        if (mData.getManyGiftInterBack() != null) {
            mData.getManyGiftInterBack().sendGiftSucces(back);
        }
    }

    private void failed(int error, String message) {
        if (error == ERROR_NO_MONEY) {
            recharge();
        } else {
            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(message) ? "礼物赠送失败" : message);
        }
    }

    private static List<Integer> uidList(String uids) {
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(uids)) {
            for (String uid : uids.split(",")) {
                try {
                    list.add(Integer.parseInt(uid.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return list;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        handler.removeCallbacksAndMessages(null);
        // The pages live in the host's fragment manager; they leave with the panel.
        FragmentManager fm = mData == null ? null : fragmentManager();
        if (fm != null && !fm.isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        if (mData != null && mData.getGiftPanelInterBack() != null) {
            mData.getGiftPanelInterBack().onPanelDismiss();
        }
    }
}
