/*
 * Holds everything one chat-room message may carry: an int type that the constructor requires,
 * user info, and many optional payload objects, each reached only through its own getter and
 * setter pair. Nothing here ties the type value to a payload slot or checks that one is filled.
 * The code that builds a message decides which setters to call, and the code that reads it decides
 * which getters to rely on; every payload left unset stays null. Besides payloads, the class keeps
 * per-item state that callers may change after creation: exposed, highlight and ifBeCheXiao flags,
 * red packet status, face and sort index. setAtUsers is the only setter that writes two fields,
 * the mention list and the highlight permission, in one call.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.KingTeamAudioMsgBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.TeacherCardInfo;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type157Bean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamYunDingJJMsgBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.OrderMsgBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.bean.typebean.TypeId33Type131;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.bean.typebean.TypeId33Type39;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95;

import java.util.List;

//每个消息拥有的属性
public class ChatMessageBean {

    private SocketUserInfo chatUserInfo;
    /**
     * Each TypeId33TypeNN field holds one payload object of the class with the same name. The
     * constructor sets none of them, so each is null until its own setter runs.
     */
    private TypeId33Type36 typeId33Type36;
    private TypeId33Type39 typeId33Type39;
    private TeacherCardInfo teacherCardInfo;
    private TypeId33Type35 typeId33Type35;
    private TypeId33Type41 typeId33Type41;
    private TypeId33Type43 typeId33Type43;
    private TypeId33Type52 typeId33Type52;
    private TypeId33Type56 typeId33Type56;
    private TypeId33Type72 typeId33Type72;
    /**
     * Holds the nested BaseGameRoleData type rather than TypeId33Type84 itself, so callers must
     * pass the inner object to setTypeId33Type84Data.
     */
    private TypeId33Type84.BaseGameRoleData typeId33Type84Data;
    private TypeId33Type95 typeId33Type95;
    private TypeId33Type126 typeId33Type126;
    private RoomTextBean roomTextBean;
    /**
     * Starts false and changes only through setExposed. Under bean naming, the pair
     * setExposed/isExposed describes a property called exposed, not isExposed.
     */
    private boolean isExposed = false;//是否暴露
    /**
     * This display flag is separate from isPermitHighLight. setHighLightStatus writes this one,
     * while the permission is written only by setAtUsers, so the two can disagree.
     */
    private boolean isHighLightStatus = false;//是否高亮

    private Typeid15Bean typeid15Bean;
    private RoomRedMsg roomRedMsg;

    private OrderMsgBean orderMsgBean;//点单消息体

    private ImageMsgBean imageMsgBean;//系统表情 文字 消息体

    private RoomAnnouncementBean roomAnnouncementBean;//房间公告消息体

    private RadioGuardBean radioGuardBean;//广播守护消息

    private JumpGameMsg jumpGameMsg;//跳转游戏( 创建组队 组队大厅 战队)  通知

    private CreatTeamMsgBean msgCreatTeamBean;//游戏创建组队跳转游戏消息

    private CreatTeamLolMsgBean creatTeamLolMsgBean;//LOL游戏创建组队跳转游戏 结果

    private CreatTeamYunDingJJMsgBean creatTeamYunDingJJMsgBean;//游戏创建组队跳转游戏 结果

    /**
     * setAtUsers stores the caller's list reference as is. Later changes the caller makes to that
     * list therefore show through getAtUsers.
     */
    private List<TextMsgBean.AtUser> atUsers;//有人@我

    private String uniqid;//暴露user的唯一索引
    private ConfessionMsgBean confessionMsgBean;//表白消息体
    private RoomSubJudgeMsgBean roomSubJudgeMsgBean;//房间评判信息
    /**
     * An int that defaults to 0 when setFace is never called. No range is checked on set.
     */
    private int face;//表白墙容器所使用的表情

    private UpDownMikeMsgBean upDownMikeMsgBean;//某位置麦位被哪个用户上/下麦

    /**
     * Starts at 0. Any other value comes from callers through setRedStatus, and no range is
     * enforced here.
     */
    private int redStatus = 0;//红包状态

    /**
     * Items whose index is never set all share 0, and nothing here keeps indexes unique or
     * ordered. Any sorting by this value must handle ties.
     */
    private int index;//聊天记录的排序

    private RoomSendBoxMsgBean roomSendBoxMsgBean;//守护提示信息bean

    private RoomOpenBoxMsgBean roomOpenBoxMsgBean;//开守护、续费守护提示消息

    private RoomGuardMsgBean roomGuardMsgBean;//守护收入提醒信息bean

    private RoomDriveTimeBean roomDriveTimeBean;//开辆超跑


    /**
     * Has no initializer, so Java starts it at false. The only shown writer is setAtUsers, which
     * sets it together with atUsers.
     */
    private boolean isPermitHighLight;//是否允许@高亮
    private String uid;
    /**
     * Initialized to an empty string rather than null, so getSeedion_id returns a non-null value
     * until setSeedion_id replaces it. The setter accepts null.
     */
    private String seedion_id = "";//Web端,发送消息获得的session——id
    private String safeMsg;//安全消息，提醒居隐私保护电话哟，等
    /**
     * The only field the constructor fills. setType can overwrite it later, and no check keeps it
     * consistent with whichever payload fields are set.
     */
    private int type;//消息的类型
    /**
     * Starts false and is changed only through setIfBeCheXiao.
     */
    private boolean ifBeCheXiao = false;
    private RedBean redBean;//红包信息
    private RoomGiftMsgBean roomGiftMsgBean;
    private KingTeamAudioMsgBean kingTeamAudioMsgBean;
    /**
     * brand_ratio defaults to 0.0f and brand_url to null. The two are set independently, so a
     * message can carry one without the other.
     */
    private float brand_ratio;
    private String brand_url;
    private AppTypeid36Type157Bean.SystemTextMsgBean systemTextMsgBean;
    private TypeId33Type131 typeId33Type131;


    /**
     * Every other field keeps its default until a setter runs: null for objects, 0 for numbers,
     * false for flags, and an empty string for seedion_id.
     */
    public ChatMessageBean(int type) {
        this.type = type;
    }


    public AppTypeid36Type157Bean.SystemTextMsgBean getSystemTextMsgBean() {
        return systemTextMsgBean;
    }

    public void setSystemTextMsgBean(AppTypeid36Type157Bean.SystemTextMsgBean systemTextMsgBean) {
        this.systemTextMsgBean = systemTextMsgBean;
    }


    public String getBrand_url() {
        return brand_url;
    }

    public void setBrand_url(String brand_url) {
        this.brand_url = brand_url;
    }

    public float getBrand_ratio() {
        return brand_ratio;
    }

    public void setBrand_ratio(float brand_ratio) {
        this.brand_ratio = brand_ratio;
    }

    public TypeId33Type52 getTypeId33Type52() {
        return typeId33Type52;
    }

    public void setTypeId33Type52(TypeId33Type52 typeId33Type52) {
        this.typeId33Type52 = typeId33Type52;
    }

    public TypeId33Type41 getTypeId33Type41() {
        return typeId33Type41;
    }

    public void setTypeId33Type41(TypeId33Type41 typeId33Type41) {
        this.typeId33Type41 = typeId33Type41;
    }

    public TypeId33Type43 getTypeId33Type43() {
        return typeId33Type43;
    }

    public void setTypeId33Type43(TypeId33Type43 typeId33Type43) {
        this.typeId33Type43 = typeId33Type43;
    }


    public TypeId33Type36 getTypeId33Type36() {
        return typeId33Type36;
    }

    public void setTypeId33Type36(TypeId33Type36 typeId33Type36) {
        this.typeId33Type36 = typeId33Type36;
    }

    public TypeId33Type39 getTypeId33Type39() {
        return typeId33Type39;
    }

    public void setTypeId33Type39(TypeId33Type39 typeId33Type39) {
        this.typeId33Type39 = typeId33Type39;
    }

    /**
     * Declared among the accessors rather than with the other fields. Java treats it like any
     * other instance field, and it starts as null.
     */
    private TypeId33Type64 typeId33Type64;//游戏专场游戏报名成功

    public void setTypeId33Type64(TypeId33Type64 typeId33Type64) {
        this.typeId33Type64 = typeId33Type64;
    }


    public TypeId33Type64 getTypeId33Type64() {
        return typeId33Type64;
    }

    /**
     * 游戏专场排麦
     */

    public TypeId33Type72 getTypeId33Type72() {
        return typeId33Type72;
    }

    public void setTypeId33Type72(TypeId33Type72 typeId33Type72) {
        this.typeId33Type72 = typeId33Type72;
    }

    /**
     * 游戏专场游戏角色、推荐语、游戏报名
     */

    public TypeId33Type84.BaseGameRoleData getTypeId33Type84Data() {
        return typeId33Type84Data;
    }

    public void setTypeId33Type84Data(TypeId33Type84.BaseGameRoleData typeId33Type84Data) {
        this.typeId33Type84Data = typeId33Type84Data;
    }

    /**
     * Writes the teacherCardInfo field, which getTeacherCardInfo reads back. The type number in
     * this setter's name matches no field of its own, so callers must look for this name to fill
     * that field.
     */
    public void setTypeId33Type173Data(TeacherCardInfo teacherCardInfo) {
        this.teacherCardInfo = teacherCardInfo;
    }

    public TeacherCardInfo getTeacherCardInfo() {
        return teacherCardInfo;
    }

    public SocketUserInfo getChatUserInfo() {
        return chatUserInfo;
    }

    public void setChatUserInfo(SocketUserInfo chatUserInfo) {
        this.chatUserInfo = chatUserInfo;
    }

    public TypeId33Type26.LotteryBean getLotteryBean() {
        return lotteryBean;
    }

    public void setLotteryBean(TypeId33Type26.LotteryBean lotteryBean) {
        this.lotteryBean = lotteryBean;
    }

    /**
     * This field is declared after the accessors that use it, which Java permits for instance
     * fields. It holds the nested LotteryBean type of TypeId33Type26, not the outer class.
     */
    private TypeId33Type26.LotteryBean lotteryBean;

    public RadioGuardBean getRadioGuardBean() {
        return radioGuardBean;
    }

    public void setRadioGuardBean(RadioGuardBean radioGuardBean) {
        this.radioGuardBean = radioGuardBean;
    }

    public RoomGuardMsgBean getRoomGuardMsgBean() {
        return roomGuardMsgBean;
    }

    public void setRoomGuardMsgBean(RoomGuardMsgBean roomGuardMsgBean) {
        this.roomGuardMsgBean = roomGuardMsgBean;
    }


    public int getType() {
        return type;

    }

    /**
     * Replaces the value given at construction. No payload field is cleared or checked when the
     * type changes.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public boolean isIfBeCheXiao() {
        return ifBeCheXiao;
    }

    public void setIfBeCheXiao(boolean ifBeCheXiao) {
        this.ifBeCheXiao = ifBeCheXiao;
    }


    public String getSafeMsg() {
        return safeMsg;
    }

    public void setSafeMsg(String safeMsg) {
        this.safeMsg = safeMsg;
    }


    public String getSeedion_id() {
        return seedion_id;
    }

    public void setSeedion_id(String seedion_id) {
        this.seedion_id = seedion_id;
    }


    public RoomAnnouncementBean getRoomAnnouncementBean() {
        return roomAnnouncementBean;
    }

    public void setRoomAnnouncementBean(RoomAnnouncementBean roomAnnouncementBean) {
        this.roomAnnouncementBean = roomAnnouncementBean;
    }


    public RoomTextBean getRoomTextBean() {
        return roomTextBean;
    }

    public void setRoomTextBean(RoomTextBean roomTextBean) {
        this.roomTextBean = roomTextBean;
    }


    public OrderMsgBean getOrderMsgBean() {
        return orderMsgBean;
    }

    public void setOrderMsgBean(OrderMsgBean orderMsgBean) {
        this.orderMsgBean = orderMsgBean;
    }


    public UpDownMikeMsgBean getUpDownMikeMsgBean() {
        return upDownMikeMsgBean;
    }

    public void setUpDownMikeMsgBean(UpDownMikeMsgBean upDownMikeMsgBean) {
        this.upDownMikeMsgBean = upDownMikeMsgBean;
    }


    public RoomGiftMsgBean getRoomGiftMsgBean() {
        return roomGiftMsgBean;
    }

    public void setRoomGiftMsgBean(RoomGiftMsgBean roomGiftMsgBean) {
        this.roomGiftMsgBean = roomGiftMsgBean;
    }


    public RedBean getRedBean() {
        return redBean;
    }

    /**
     * redBean, roomRedMsg and redStatus are independent fields. Setting one leaves the others
     * untouched, so callers that change a red packet must update each one they need.
     */
    public void setRedBean(RedBean redBean) {
        this.redBean = redBean;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }




    public RoomRedMsg getRoomRedMsg() {
        return roomRedMsg;
    }

    public void setRoomRedMsg(RoomRedMsg roomRedMsg) {
        this.roomRedMsg = roomRedMsg;
    }


    public ImageMsgBean getImageMsgBean() {
        return imageMsgBean;
    }

    public void setImageMsgBean(ImageMsgBean imageMsgBean) {
        this.imageMsgBean = imageMsgBean;
    }


    public JumpGameMsg getJumpGameMsg() {
        return jumpGameMsg;
    }

    public void setJumpGameMsg(JumpGameMsg jumpGameMsg) {
        this.jumpGameMsg = jumpGameMsg;
    }


    public CreatTeamMsgBean getMsgCreatTeamBean() {
        return msgCreatTeamBean;
    }

    public void setMsgCreatTeamBean(CreatTeamMsgBean msgCreatTeamBean) {
        this.msgCreatTeamBean = msgCreatTeamBean;
    }


    public CreatTeamLolMsgBean getCreatTeamLolMsgBean() {
        return creatTeamLolMsgBean;
    }

    public void setCreatTeamLolMsgBean(CreatTeamLolMsgBean creatTeamLolMsgBean) {
        this.creatTeamLolMsgBean = creatTeamLolMsgBean;
    }

    public CreatTeamYunDingJJMsgBean getCreatTeamYunDingJJMsgBean() {
        return creatTeamYunDingJJMsgBean;
    }

    public void setCreatTeamYunDingJJMsgBean(CreatTeamYunDingJJMsgBean creatTeamYunDingJJMsgBean) {
        this.creatTeamYunDingJJMsgBean = creatTeamYunDingJJMsgBean;
    }

    public Typeid15Bean getTypeid15Bean() {
        return typeid15Bean;
    }

    public void setTypeid15Bean(Typeid15Bean typeid15Bean) {
        this.typeid15Bean = typeid15Bean;
    }

    public RoomSendBoxMsgBean getRoomSendBoxMsgBean() {
        return roomSendBoxMsgBean;
    }

    public void setRoomSendBoxMsgBean(RoomSendBoxMsgBean roomSendBoxMsgBean) {
        this.roomSendBoxMsgBean = roomSendBoxMsgBean;
    }

    public RoomOpenBoxMsgBean getRoomOpenBoxMsgBean() {
        return roomOpenBoxMsgBean;
    }

    public void setRoomOpenBoxMsgBean(RoomOpenBoxMsgBean roomOpenBoxMsgBean) {
        this.roomOpenBoxMsgBean = roomOpenBoxMsgBean;
    }

    public TypeId33Type35 getTypeId33Type35() {
        return typeId33Type35;
    }

    public void setTypeId33Type35(TypeId33Type35 typeId33Type35) {
        this.typeId33Type35 = typeId33Type35;
    }

    public void setTypeId33Type56(TypeId33Type56 typeId33Type56) {
        this.typeId33Type56 = typeId33Type56;
    }

    public TypeId33Type56 getTypeId33Type56() {
        return typeId33Type56;
    }

    public void setTypeId33Type95(TypeId33Type95 typeId33Type95) {
        this.typeId33Type95 = typeId33Type95;
    }

    public TypeId33Type95 getTypeId33Type95() {
        return typeId33Type95;
    }

    public void setKingTeamAudioMsgBean(KingTeamAudioMsgBean kingTeamAudioMsgBean) {
        this.kingTeamAudioMsgBean = kingTeamAudioMsgBean;
    }

    public KingTeamAudioMsgBean getKingTeamAudioMsgBean() {
        return kingTeamAudioMsgBean;
    }

    /**
     * 有人@我的信息
     */
    public void setAtUsers(boolean isPermitHighLight, List<TextMsgBean.AtUser> atUsers) {
        // The list and the permission are written together. Passing a null list still updates the
        // flag, and calling this again replaces both values.
        this.atUsers = atUsers;
        this.isPermitHighLight = isPermitHighLight;
    }

    public List<TextMsgBean.AtUser> getAtUsers() {
        return atUsers;
    }

    public void setExposed(boolean exposed) {
        isExposed = exposed;
    }

    public boolean isExposed() {
        return isExposed;
    }

    public boolean isHighLightStatus() {
        return isHighLightStatus;
    }

    public void setHighLightStatus(boolean highLightStatus) {
        isHighLightStatus = highLightStatus;
    }

    /**
     * Read-only view of the permission. Apart from setAtUsers, no setter changes this value.
     */
    public boolean isPermitHighLight() {
        return isPermitHighLight;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public RoomDriveTimeBean getRoomDriveTimeBean() {
        return roomDriveTimeBean;
    }

    public void setRoomDriveTimeBean(RoomDriveTimeBean roomDriveTimeBean) {
        this.roomDriveTimeBean = roomDriveTimeBean;
    }

    public ConfessionMsgBean getConfessionMsgBean() {
        return confessionMsgBean;
    }

    public void setConfessionMsgBean(ConfessionMsgBean confessionMsgBean) {
        this.confessionMsgBean = confessionMsgBean;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public RoomSubJudgeMsgBean getRoomSubJudgeMsgBean() {
        return roomSubJudgeMsgBean;
    }

    public void setRoomSubJudgeMsgBean(RoomSubJudgeMsgBean roomSubJudgeMsgBean) {
        this.roomSubJudgeMsgBean = roomSubJudgeMsgBean;
    }

    public void setTypeId33Type126(TypeId33Type126 typeId33Type126) {
        this.typeId33Type126 = typeId33Type126;
    }

    public TypeId33Type126 getTypeId33Type126() {
        return typeId33Type126;
    }

    public void setTypeId33Type131(TypeId33Type131 typeId33Type131) {
        this.typeId33Type131 = typeId33Type131;
    }

    public TypeId33Type131 getTypeId33Type131() {
        return typeId33Type131;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Stores the value as given. Negative or repeated indexes are accepted.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
