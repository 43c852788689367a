/*
 * Gathers what a gift panel needs when it opens: the people on the mics, the gift list, callbacks
 * for multi-gift sending, recharge and either box opening or panel hosting, a FragmentManager for
 * further dialogs, and display options. A constructor fixes the core set. Optional values such as
 * the PK side lists, the preselected gift, a fixed amount, the packet-tab flag or the maximum
 * height are added afterwards through setters. Nothing here is computed or copied: lists and
 * callbacks are held as the references passed in, so later changes by the caller show through.
 */
package com.brarofen.chatroom.bean;

import androidx.fragment.app.FragmentManager;

import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.chatroom.inter.GiftPanelInterBack;
import com.brarofen.chatroom.inter.JingPaiBossUidBack;
import com.brarofen.chatroom.inter.ManyGiftInterBack;
import com.brarofen.chatroom.inter.OpenBoxInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;

import java.util.List;

/**
 * 打开礼物对话框需要的参数
 */
public class XpopChatRoomGiftDataBean {

    private boolean fromJingBiao ;//是否来自竞标对话框 开启麦完成或麦已开启
    /**
     * Stays null unless setJingPaiBossUidBack is called, since no constructor takes it, so
     * anything reading it must allow for null.
     */
    private JingPaiBossUidBack jingPaiBossUidBack;

    /**
     * No constructor sets this, so it stays false until setInitSelectPacketTab(true) is called.
     */
    private boolean initSelectPacketTab=false;//是否开始选中背包tab

    private boolean ifSendForSingle;//单次赠送
    //可能变化的参数
    private TypeId33Type66 typeId33Type66;
    /**
     * The list is stored as passed, not copied, and setPkTeamuUserList never touches it, so only
     * the caller keeps it in step with the two side lists.
     */
    private List<ChatUserInfo> listUser;//原始麦上人列表 与listUserLeft 和listUserRight是包含关系
    private List<ChatUserInfo> listUserLeft;//pk麦pk关系时上人列表
    private List<ChatUserInfo> listUserRight;//pk麦pk关系时下人列表
    private GiftListBean mGiftListBean;
    private ManyGiftInterBack manyGiftInterBack;
    private RechargeBackInter rechargeBackInter;
    private ChatUserInfo historyLastUserInfo;//排名中送给XX礼物
    private int cid;//连送id
    private OpenBoxInterBack openBoxInterBack;//宝箱开箱功能
    private GiftPanelInterBack giftPanelInterBack;//面板宿主: 默认飞向的view, 关闭
    private FragmentManager fragmentManager;//弹起窗口需要 比如藏宝阁,麦序列表等
    private int typeid;
    private boolean isImTeamShow;//是否有展示im麦
    private String imTeamId;//im群id
    private int giftOfSpecifiedAmount;//指定某个音浪送礼
    /**
     * Keeps -1 until setSelectGiftId is called, so a reader can check for -1 to see whether any
     * gift was chosen in advance.
     */
    private int selectGiftId=-1;//默认选中某个礼物的id
    /**
     * Final and written only through a constructor, with no setter, so it cannot change for the
     * life of the bean.
     */
    private final boolean isShowRing;//是否展示票池
    private int imTeamSize;//用于判断大小
    private String imSessionId;
    private int maxScreenHeight=0;//最大高度
    private int defaultSendType;//默认展示窗口的tab


    /**
     * Fixes the values that have no setter (imTeamId, isImTeamShow, isShowRing) and takes the
     * box-opening callback, leaving giftPanelInterBack null. Fields not passed here keep their
     * initial values: selectGiftId -1, initSelectPacketTab false, maxScreenHeight, defaultSendType
     * and giftOfSpecifiedAmount 0, and the rest null, false or 0.
     */
    public XpopChatRoomGiftDataBean(boolean ifSendForSingle, List<ChatUserInfo> listUser, GiftListBean mGiftListBean,
                                    ManyGiftInterBack manyGiftInterBack, RechargeBackInter rechargeBackInter, ChatUserInfo historyLastUserInfo,
                                    int cid, OpenBoxInterBack openBoxInterBack, FragmentManager fragmentManager, boolean isImTeamShow, String imTeamId,
                                    int typeid,boolean isShowRing) {
        this.ifSendForSingle = ifSendForSingle;
        this.listUser = listUser;
        this.mGiftListBean = mGiftListBean;
        this.manyGiftInterBack = manyGiftInterBack;
        this.rechargeBackInter = rechargeBackInter;
        this.historyLastUserInfo = historyLastUserInfo;
        this.cid = cid;
        this.openBoxInterBack = openBoxInterBack;
        this.fragmentManager = fragmentManager;
        this.isImTeamShow = isImTeamShow;
        this.imTeamId = imTeamId;
        this.typeid = typeid;
        this.isShowRing=isShowRing;
    }

    /**
     * The form the component service (ChatRoomExportInterImpl.openRoomGiftPop) builds the bean in: it
     * hands the panel's host callbacks where the room hands its box callback.
     */
    public XpopChatRoomGiftDataBean(boolean ifSendForSingle, List<ChatUserInfo> listUser, GiftListBean mGiftListBean,
                                    ManyGiftInterBack manyGiftInterBack, RechargeBackInter rechargeBackInter, ChatUserInfo historyLastUserInfo,
                                    int cid, GiftPanelInterBack giftPanelInterBack, FragmentManager fragmentManager, boolean isImTeamShow, String imTeamId,
                                    int typeid, boolean isShowRing) {
        // The cast gives null the static type OpenBoxInterBack, so the call binds to the first
        // constructor; a bare null would not resolve to that overload.
        this(ifSendForSingle, listUser, mGiftListBean, manyGiftInterBack, rechargeBackInter, historyLastUserInfo, cid,
                (OpenBoxInterBack) null, fragmentManager, isImTeamShow, imTeamId, typeid, isShowRing);
        // Assigned after the delegated call because the first constructor has no slot for it. A
        // bean built this way has a panel callback and a null box callback, though
        // setOpenBoxInterBack can still add one later.
        this.giftPanelInterBack = giftPanelInterBack;
    }

    /**
     * There is no setter, and only the second constructor writes this field, so beans built with
     * the first constructor return null here.
     */
    public GiftPanelInterBack getGiftPanelInterBack() {
        return giftPanelInterBack;
    }

    public boolean isInitSelectPacketTab() {
        return initSelectPacketTab;
    }

    public void setInitSelectPacketTab(boolean initSelectPacketTab) {
        this.initSelectPacketTab = initSelectPacketTab;
    }

    public boolean isIfSendForSingle() {
        return ifSendForSingle;
    }

    public void setIfSendForSingle(boolean ifSendForSingle) {
        this.ifSendForSingle = ifSendForSingle;
    }

    public String getImTeamId() {
        return imTeamId;
    }

    public List<ChatUserInfo> getListUser() {
        return listUser;
    }

    public void setListUser(List<ChatUserInfo> listUser) {
        this.listUser = listUser;
    }

    public GiftListBean getmGiftListBean() {
        return mGiftListBean;
    }

    public void setmGiftListBean(GiftListBean mGiftListBean) {
        this.mGiftListBean = mGiftListBean;
    }

    public ManyGiftInterBack getManyGiftInterBack() {
        return manyGiftInterBack;
    }

    public void setManyGiftInterBack(ManyGiftInterBack manyGiftInterBack) {
        this.manyGiftInterBack = manyGiftInterBack;
    }

    public RechargeBackInter getRechargeBackInter() {
        return rechargeBackInter;
    }

    public void setRechargeBackInter(RechargeBackInter rechargeBackInter) {
        this.rechargeBackInter = rechargeBackInter;
    }

    public ChatUserInfo getHistoryLastUserInfo() {
        return historyLastUserInfo;
    }

    public void setHistoryLastUserInfo(ChatUserInfo historyLastUserInfo) {
        this.historyLastUserInfo = historyLastUserInfo;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public OpenBoxInterBack getOpenBoxInterBack() {
        return openBoxInterBack;
    }

    public void setOpenBoxInterBack(OpenBoxInterBack openBoxInterBack) {
        this.openBoxInterBack = openBoxInterBack;
    }

    public boolean isImTeamShow() {
        return isImTeamShow;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public TypeId33Type66 getTypeId33Type66() {
        return typeId33Type66;
    }

    public void setTypeId33Type66(TypeId33Type66 typeId33Type66) {
        this.typeId33Type66 = typeId33Type66;
    }

    public JingPaiBossUidBack getJingPaiBossUidBack() {
        return jingPaiBossUidBack;
    }

    public void setJingPaiBossUidBack(JingPaiBossUidBack jingPaiBossUidBack) {
        this.jingPaiBossUidBack = jingPaiBossUidBack;
    }

    public boolean isFromJingBiao() {
        return fromJingBiao;
    }

    public void setFromJingBiao(boolean fromJingBiao) {
        this.fromJingBiao = fromJingBiao;
    }

    public int getGiftOfSpecifiedAmount() {
        return giftOfSpecifiedAmount;
    }

    /**
     * Writes giftOfSpecifiedAmount even though its name differs from the getter's, so search for
     * both names when tracing this field.
     */
    public void setSpecifiedGiftAmount(int giftOfSpecifiedAmount) {
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
    }

    public int getSelectGiftId() {
        return selectGiftId;
    }

    public void setSelectGiftId(int selectGiftId) {
        this.selectGiftId = selectGiftId;
    }

    public int getImTeamSize() {
        return imTeamSize;
    }

    public void setImTeamSize(int imTeamSize) {
        this.imTeamSize = imTeamSize;
    }

    public String getImSessionId() {
        return imSessionId;
    }

    public void setImSessionId(String imSessionId) {
        this.imSessionId = imSessionId;
    }

    public boolean isShowRing() {
        return isShowRing;
    }

    public int getMaxScreenHeight() {
        return maxScreenHeight;
    }

    public void setMaxScreenHeight(int maxScreenHeight) {
        this.maxScreenHeight = maxScreenHeight;
    }

    /**
     * Replaces both side lists in one call and stores the references as given; passing null for
     * one side clears only that side, and listUser is left as it was.
     */
    public void setPkTeamuUserList(List<ChatUserInfo> listUserLeft, List<ChatUserInfo> listUserRight) {
        this.listUserLeft=listUserLeft;
        this.listUserRight=listUserRight;


    }

    public List<ChatUserInfo> getListUserLeft() {
        return listUserLeft;
    }

    public List<ChatUserInfo> getListUserRight() {
        return listUserRight;
    }


    /**
     * This is the only writer of defaultSendType, which reads 0 until it is called.
     */
    public void setDefaultSendType(int defaultSendType) {
        this.defaultSendType = defaultSendType;
    }

    public int getDefaultSendType() {
        return defaultSendType;
    }
}
