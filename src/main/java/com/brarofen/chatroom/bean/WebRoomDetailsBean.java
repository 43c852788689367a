/*
 * Models the room-details response as a tree of Serializable objects: WebRoomDetailsBean wraps an
 * error code, an error message and a DataBean payload. DataBean holds the room's connection keys,
 * seat and game settings, team data and many feature flags, plus nested value types such as
 * LiveCodeBean, WheatBgs, RecordBean, GameCustom and GameInfo. Nearly every member reads or writes
 * a field directly with no checks, so null references and zero values reach callers unchanged. The
 * few methods with logic turn integer flags into booleans by comparing with 1 or 0, and isBoss
 * matches the current uid against two string id lists. Field initializers set defaults only for
 * instances built by a constructor; Java deserialization takes field values from the stream
 * instead.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here interprets the error code, so callers decide which values mean success before they
 * read data. No serialVersionUID is declared in this class or its nested classes, so the runtime
 * derives one from each class's shape, and adding, removing or retyping members changes it for any
 * stored serialized form.
 */
public class WebRoomDetailsBean implements Serializable {
    private int error;
    private String error_msg;
    /**
     * Stays null on a new instance until setData or field-level population assigns it, so callers
     * must check it before they read room values through it.
     */
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Static nested, so it can be created and serialized without an enclosing WebRoomDetailsBean.
     * Most getters return the stored field as it is. Object and list getters can therefore return
     * null, and lists are handed back by reference rather than copied, so a caller that edits a
     * returned list edits this bean's list.
     */
    public static class DataBean implements Serializable{
        private String token;
        private String channel;
        private String appid;
        private String channelKey;
        /**
         * Starts at -1 rather than the int default 0, so a DataBean whose port was never assigned
         * reports -1 from getSocketPort; setSocketPort stores any int without a range check.
         */
        private int socketPort = -1;//socket 端口
        private String socketDomain;
        private String socketToken;
        private int gift_filter = 0;//全员主播送礼 0全都不拦截，1拦截个人

        public int getGift_filter() {
            return gift_filter;
        }

        public void setGift_filter(int gift_filter) {
            this.gift_filter = gift_filter;
        }

        /**
         * broadcast_msg has a getter but no setter, so it gets a value only through field-level
         * population such as reflection or Java deserialization; a freshly constructed DataBean
         * returns null here.
         */
        public String getBroadcast_msg() {
            return broadcast_msg;
        }

        private String broadcast_msg;

        public int getSalary_manage() {
            return salary_manage;
        }

        public void setSalary_manage(int salary_manage) {
            this.salary_manage = salary_manage;
        }

        private int heart_shaped_wheat;//1---展示，0---不展示
        /**
         * By the note beside it, 0 means shown, which is the opposite sense to heart_shaped_wheat
         * just above, where 1 means shown. Both getters return the raw int, so each caller has to
         * apply the right sense itself.
         */
        private int salary_manage = 0;//薪资管理 0展示 1不展示

        public int getHeart_shaped_wheat() {
            return heart_shaped_wheat;
        }

        public void setHeart_shaped_wheat(int heart_shaped_wheat) {
            this.heart_shaped_wheat = heart_shaped_wheat;
        }

        private int is_match;//是否赛事房 0不是  1是
        private String match_mode;//mode为mini 文案显示 房间人数/最大坑位
        private String match_code;//code见举例, 前缀为A显示邀请, 前缀为P显示房间编号   A动态显示, P静止显示
        private int min_member;//最小开赛队伍数
        private int max_member;//最大队伍数
        private String ptitle;//邀请码
        private int speaking;//管理员说话权利
        private int room_manage;//2为开启房间管理 3为开启秀场管理
        private int asmr;//沉浸式体验管理
        private int time_check;//房间到期提醒
        private int order_song;//流星点歌
        private int limit_team;//超时限制 1 开启  0 关闭
        /**
         * Starts at -1 like socketPort. Only a getter exists, so a constructed instance reports -1
         * until field-level population replaces it.
         */
        private int invite_cd_time = -1;//邀请冷却时间
        private String rtm_token;
        private String all_wheat_icon;//全麦标识
        private String img_wheat_app;//app麦上图片大图
        private int is_user_game = 0;//是否显示游戏接单
        private int first = 0;//用户是否是首次进群
        /**
         * Held as a String rather than an int, so an unassigned id reads as null. Any numeric
         * check on it has to work on the text.
         */
        private String saibaoMatchId;  //ks赛博比赛id，值为0的话，不跳转比赛详情
        private List<WheatBgs> wheat_bgs;
        private boolean show_welcome_fleet;
        /**
         * Defaults to 1 and has only a getter, so getFleetlist_tips returns 1 unless the value is
         * populated from outside the bean's methods.
         */
        private int fleetlist_tips = 1;
        private String fleet_name;//档说话按钮
        private String more_name;//档按钮
        private String create_name;//创建按钮
        private String area_name;//全场档按钮
        private int beginning_active;//开关
        private String active_url;//进入H5页面的url
        private String group_img;//圈子话题封面
        private int group_id;
        /**
         * Read through getFleetMode rather than a getter named after the field, and no setter
         * writes it, so a constructed instance reports 0.
         */
        private int new_chat_mode = 0;//旧版0  新版1
        private int access;
        private int at;
        private int typeid;
        private int cid;
        private int pcid;
        private int number;
        private String h5;
        /**
         * Admin ids are Integer lists, while manage_user, boss_ids, anchor_ids and waiter_ids hold
         * Strings. A caller matching one uid against both kinds needs the int form for these two
         * lists and the text form for the others, as isBoss does.
         */
        private List<Integer> admin_user;
        private List<Integer> admin_spe_user;
        private String title;//房间标题
        private String tag;//房间标签
        private String desc;//曲库房间描述
        private String img_cover;
        private String img_cover_app;//房间封面app
        private String img_head;
        private int ptype;
        private String pchannel;
        /**
         * The types of wedding_custom and truth_custom are inner, non-static classes, so every
         * value stored here must have been created against some DataBean instance.
         */
        private WeddingCustomBean wedding_custom;
        private GameCustomBean truth_custom;
        private LiveCodeBean live_code;
        private int live;
        private GameCustom game_custom;
        private int game_type;
        private int pListType;
        private int pgameid;
        private int is_double_chatroom;
        private int wolf_user_level;
        private int source_channel_uid;//用于跨频道找到源房间，请求麦序用。
        private String source_channel_key;
        private String other_channel;//跨频道房间编号
        private String other_channel_key;
        private int vipid;
        private int chat_act_type = 0;//公屏上方按钮展示
        private int is_patrol;//是否允许巡查写评 1允许 其他不允许
        private boolean wheatAvatarOpen;//是否允许下麦用户主动上麦 true可以，false不可以
        private int guidance_task;//收信任务
        private List<String> manage_user;
        private RecordBean record;
        private String cap_role;
        private List<String> boss_ids;
        private List<ServerButtonList> button_list;
        private String fleet_list_img;
        private String filter_type;
        private String h5url;
        private int is_hall_captain;
        private boolean is_sing_power;
        private int miniGameId;
        private String miniGameWinUrl;
        private long team_countdown_time;
        private int time;
        /**
         * Read by isBoss as the id to look up in waiter_ids and anchor_ids; its default 0 makes
         * isBoss search for the text "0".
         */
        private int uid;
        private boolean bgm_switch;
        private String team_name;
        private boolean hideTopGiftViewOnRoomGaming = true;

        public String getOrder_btn() {
            return order_btn;
        }

        private String order_btn;

        public int getIs_system_fleet() {
            return is_system_fleet;
        }

        private int is_system_fleet;

        public String getIs_system_fleet_power() {
            return is_system_fleet_power;
        }

        private String is_system_fleet_power;

        /**
         * The getter has the same name as the field and no get or is prefix. It returns the holder
         * or null, and its room and user flags are read separately from the ShareScreenPower
         * object.
         */
        public ShareScreenPower is_have_share_screen_power() {
            return is_have_share_screen_power;
        }

        private ShareScreenPower is_have_share_screen_power;
        /**
         * The field carries an is prefix, but the accessors are isOpenDeviceDelay and
         * setOpenDeviceDelay, so by JavaBeans naming the property is openDeviceDelay rather than
         * the field's own name. It defaults to false.
         */
        public boolean isOpenDeviceDelay() {
            return isOpenDeviceDelay;
        }

        public void setOpenDeviceDelay(boolean openDeviceDelay) {
            isOpenDeviceDelay = openDeviceDelay;
        }

        private boolean isOpenDeviceDelay = false;

        /**
         * The notes allow only 0 to 2 for volume_tips and volume_log, but the getters return the
         * stored int with no range check, so a caller receiving 3 has to decide how to handle it.
         */
        private int volume_tips = 0; // 0：关闭; 1：只提示自己; 、2：所有人提示
        private int volume_log = 0; // 0：不启用、1：静默启用、2：完全启用

        /**
         * Defaults to 30 and has only a getter, so every constructed instance reports 30 until
         * field-level population changes it.
         */
        private int volume_time = 30; //秒，上麦后几秒开始拉取音量

        public int getVolume_tips() {
            return volume_tips;
        }

        public int getVolume_log() {
            return volume_log;
        }

        public int getVolume_time() {
            return volume_time;
        }

        private GameInfo game_info;
        private String voice_token;
        private String img_head2;
        /**
         * useNewSeatView() and getUseNewMsgUserInfoView() compare these ints with 1. The defaults
         * of 1 therefore give true, and any other value, such as 0 or 2, gives false.
         */
        private int useNewSeatView = 1;//是否使用新的头像样式 1 使用
        private int useNewMsgUserInfoView = 1;//1使用  0不使用  使用老的用户信息样式
        private boolean welcomeFleetQuestionnaire = false;

        public boolean isWelcomeFleetQuestionnaire() {
            return welcomeFleetQuestionnaire;
        }

        public void setWelcomeFleetQuestionnaire(boolean welcomeFleetQuestionnaire) {
            this.welcomeFleetQuestionnaire = welcomeFleetQuestionnaire;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        private int fid = 0;//是否是proper房间  1是
        /**
         * These flags and modes keep their initializer values on a constructed instance. Most of
         * them have getters only, and use_open_mic_flag and room_seat_view_mode1 are read through
         * methods with different names further down.
         */
        private int voice_switch = 1;//1：开启老的音浪  0：播
        private boolean delete_gift = true;//开启新礼物对列功能
        private int svga_clear_mode2 = 0;
        private int role_voice_code = 0;
        private int gift_queue = 1;
        private int show_new_user_guide = 0;//是否显示新用户引导
        private int use_open_mic_flag = 0;//1：禁止使用开麦，0：可以使用开麦
        private int room_seat_view_mode1 = 0;//0:静音克/说话克；1：解禁/禁言
        private int use_new_anim_view = 0;//1 使用 0不使用
        private int cache_video_entity = 1; // 0 从活动视图缓存 1从游戏数据缓存view缓存
        private boolean creat_button_user_new_module = true;//创建房间

        public int getVoice_switch() {
            return voice_switch;
        }

        public boolean isDelete_gift() {
            return delete_gift;
        }

        public int getSvga_clear_mode2() {
            return svga_clear_mode2;
        }

        public int getRole_voice_code() {
            return role_voice_code;
        }

        public int getGift_queue() {
            return gift_queue;
        }

        public int getUse_new_anim_view() {
            return use_new_anim_view;
        }

        public int getCache_video_entity() {
            return cache_video_entity;
        }

        /**
         * isUserAliPlayer and isAllUseAliPlayer are separate fields that both default to true;
         * setting one leaves the other unchanged.
         */
        public boolean isUserAliPlayer() {
            return isUserAliPlayer;
        }

        public void setUserAliPlayer(boolean userAliPlayer) {
            isUserAliPlayer = userAliPlayer;
        }

        private boolean isUserAliPlayer=true;

        public boolean isUseNativePetPop() {//跨端宠物
            return useNativePetPop;
        }

        public void setUseNativePetPop(boolean useNativePetPop) {
            this.useNativePetPop = useNativePetPop;
        }

        private boolean useNativePetPop = true;

        /**
         * Both this method and useFloatingForBannerAndTask() return the same field, so they always
         * agree; the setter below changes what both return.
         */
        public boolean isUseFloatingForBannerAndTask() {
            return useFloatingForBannerAndTask;
        }

        public boolean useFloatingForBannerAndTask() {
            return useFloatingForBannerAndTask;
        }

        public void setUseFloatingForBannerAndTask(boolean useFloatingForBannerAndTask) {
            this.useFloatingForBannerAndTask = useFloatingForBannerAndTask;
        }

        private boolean useFloatingForBannerAndTask = true;

        public boolean isCheckLocalVoice() {
            return checkLocalVoice;
        }

        private boolean checkLocalVoice = true;

        /**
         * Returns new_chat_mode, so this value and the fleet_type value from getFleet_type are
         * different fields that nothing here keeps in step.
         */
        public int getFleetMode() {
            return new_chat_mode;
        }

        public String getPchannel() {
            return pchannel;
        }

        public String getPTitle() {
            return ptitle;
        }

        /**
         * Holds two encoding profiles, big and small, with the same BigBean type. Either one can
         * be null when it was not assigned.
         */
        public static class LiveCodeBean implements Serializable {
            private BigBean big;
            private BigBean small;

            public BigBean getBig() {
                return big;
            }

            public void setBig(BigBean big) {
                this.big = big;
            }

            public BigBean getSmall() {
                return small;
            }

            public void setSmall(BigBean small) {
                this.small = small;
            }

            /**
             * width, height, fps and kbps are plain ints that default to 0, and the setters accept
             * any value, including negative ones.
             */
            public static class BigBean implements Serializable {
                private int width;
                private int height;
                private int fps;
                private int kbps;

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getFps() {
                    return fps;
                }

                public void setFps(int fps) {
                    this.fps = fps;
                }

                public int getKbps() {
                    return kbps;
                }

                public void setKbps(int kbps) {
                    this.kbps = kbps;
                }
            }
        }

        /**
         * This inner class is not static, so each instance holds a reference to the DataBean that
         * created it (made with dataBean.new WeddingCustomBean()), and Java serialization of an
         * instance also writes that enclosing DataBean. It has only getters, so its colors come
         * only from field-level population.
         */
        public class WeddingCustomBean implements Serializable {
            private String line_color;
            private String bg_color_android;

            public String getLine_color() {
                return line_color;
            }

            public String getBg_color_android() {
                return bg_color_android;
            }
        }

        /**
         * This class is inner and non-static for the same reason as WeddingCustomBean, and
         * getTruth_custom returns its instances. background_color and border_color_android have
         * getters only.
         */
        public class GameCustomBean implements Serializable {
            private String border_color_android;

            public String getBackground_color() {
                return background_color;
            }

            private String background_color;

            public String getBorder_color_android() {
                return border_color_android;
            }
        }

        /**
         * Pairs a typeid with a background string. wheat_bgs is a plain list with no lookup method
         * here, so finding the entry for a typeid means scanning it, and a duplicate typeid leaves
         * the choice to the caller.
         */
        public static class WheatBgs implements Serializable {
            private int typeid;
            private String bg;

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }
        }

        public GameInfo getGame_info() {
            return game_info;
        }

        /**
         * pet and trumpet are public, so any code can assign them directly without setPet. trumpet
         * has no setter at all, only getTrumpet.
         */
        public RoomPet pet;

        public RoomTrumpet getTrumpet() {
            return trumpet;
        }

        public RoomTrumpet trumpet;
        private boolean mute_room_message = true;
        private int complete_state = 0; // 0,隐藏入口，1训狼狗入口，1训宠物入口

        public int getComplete_state() {
            return complete_state;
        }

        public void setComplete_state(int complete_state) {
            this.complete_state = complete_state;
        }

        public RoomPet getPet() {
            return pet;
        }

        public void setPet(RoomPet pet) {
            this.pet = pet;
        }

        public boolean isUserNewModule() {
            return creat_button_user_new_module;
        }

        public boolean isMute_room_message() {
            return mute_room_message;
        }

        public void setMute_room_message(boolean mute_room_message) {
            this.mute_room_message = mute_room_message;
        }

        /**
         * socketModel and the three timer values default to true, 100, 8 and 6 and have getters
         * only, so a constructed instance always reports those values unless field-level
         * population replaces them.
         */
        public boolean isSocketModel() {
            return socketModel;
        }

        public int getSocketTimerInterval() {
            return socketTimerInterval;
        }

        public int getSocketTimerGiftCount() {
            return socketTimerGiftCount;
        }

        public int getSocketTimerOtherCount() {
            return socketTimerOtherCount;
        }

        private boolean socketModel = true;
        private int socketTimerInterval = 100;
        private int socketTimerGiftCount = 8;
        private int socketTimerOtherCount = 6;

        public int getIs_patrol() {
            return is_patrol;
        }

        public RecordBean getRecordBean() {
            return record;
        }

        public int getFleetlist_tips() {
            return fleetlist_tips;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getChat_act_type() {
            return chat_act_type;
        }

        public void setChat_act_type(int chat_act_type) {
            this.chat_act_type = chat_act_type;
        }

        public int getOrder_fleet() {
            return order_fleet;
        }

        public void setOrder_fleet(int order_fleet) {
            this.order_fleet = order_fleet;
        }

        public int getOrder_song() {
            return order_song;
        }

        public String getAll_wheat_icon() {
            return all_wheat_icon;
        }

        public void setAll_wheat_icon(String all_wheat_icon) {
            this.all_wheat_icon = all_wheat_icon;
        }

        public String getImg_wheat_app() {
            return img_wheat_app;
        }

        public void setImg_wheat_app(String img_wheat_app) {
            this.img_wheat_app = img_wheat_app;
        }

        /**
         * Defaults to 6 and, unlike most fields here, has both a getter and a setter.
         */
        private int order_fleet = 6;
        private int is_single_chorus = 1;
        private int forward = 0;
        private int yjx_song_switch;//优计学流星点歌状态 0：关闭  1：开启

        /**
         * Read through is_warband_game_fleet(), which shares the field's name; it defaults to
         * false.
         */
        private boolean is_warband_game_fleet;//是否大乱斗 true是
        private int team_role;//大乱斗游戏内角色 1发起 2队员

        public int getTeam_role() {
            return team_role;
        }

        public String getTeam_name() {
            return team_name;
        }

        public boolean is_warband_game_fleet() {
            return is_warband_game_fleet;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getTeam_rank_url() {
            return team_rank_url;
        }

        public void setTeam_rank_url(String team_rank_url) {
            this.team_rank_url = team_rank_url;
        }

        private String team_rank_url;

        public int getTeam_stage() {
            return team_stage;
        }

        public void setTeam_stage(int team_stage) {
            this.team_stage = team_stage;
        }

        /**
         * A new instance holds 0, which is none of the stage values listed beside the field, so a
         * check against those values matches none of them until a stage is assigned.
         */
        private int team_stage; // 战队比赛阶段  4:预创建 5:赛前准备 6:游戏中  7:已结束
        private long team_countdown;
        /**
         * team_countdown and team_cd_countdown have setters, while team_countdown_time above has
         * only a getter. All three are longs that default to 0.
         */
        private long team_cd_countdown;

        public long getTeam_countdown() {
            return team_countdown;
        }

        public void setTeam_countdown(long team_countdown) {
            this.team_countdown = team_countdown;
        }

        public long getTeam_cd_countdown() {
            return team_cd_countdown;
        }

        public long getTeam_countdown_time() {
            return team_countdown_time;
        }

        public void setTeam_cd_countdown(long team_cd_countdown) {
            this.team_cd_countdown = team_cd_countdown;
        }

        /**
         * The match setters store their arguments without checking them. For example, min_member 5
         * with max_member 3 is kept as given, so callers must check the range themselves.
         */
        public void setMax_member(int max_member) {
            this.max_member = max_member;
        }

        public void setMin_member(int min_member) {
            this.min_member = min_member;
        }

        public void setMatch_mode(String match_mode) {
            this.match_mode = match_mode;
        }

        public void setMatch_code(String match_code) {
            this.match_code = match_code;
        }

        public int getMax_member() {
            return max_member;
        }

        public int getMin_member() {
            return min_member;
        }

        public String getMatch_mode() {
            return match_mode;
        }

        public String getMatch_code() {
            return match_code;
        }

        public int getAt() {
            return at;
        }

        public int getIs_match() {
            return is_match;
        }

        public List<Integer> getAdmin_spe_user() {
            return admin_spe_user;
        }

        public List<Integer> getAdmin_user() {
            return admin_user;
        }

        public void setAdmin_user(List<Integer> admin_user) {
            this.admin_user = admin_user;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public int getPtype() {
            return ptype;
        }

        public int getpListType() {
            return pListType;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setPchannel(String pchannel) {
            this.pchannel = pchannel;
        }

        public void setPtype(int ptype) {
            this.ptype = ptype;
        }


        public LiveCodeBean getLive_code() {
            return live_code;
        }

        public int getRoom_manage() {
            return room_manage;
        }

        public String getImg_head() {
            return img_head;
        }

        public String getImg_head2() {
            return img_head2;
        }

        public WeddingCustomBean getWedding_custom() {
            return wedding_custom;
        }

        /**
         * True only when is_hall_captain is exactly 1; for example, 2 or -1 gives false.
         */
        public boolean isHallCaptain() {
            return is_hall_captain == 1;
        }

        public String getFleet_list_img() {
            return fleet_list_img;
        }

        public GameCustomBean getTruth_custom() {
            return truth_custom;
        }

        /**
         * True only when is_user_game equals 1; its default 0 gives false.
         */
        public boolean isUserGameShow() {
            return is_user_game == 1;
        }

        public String getVoice_token() {
            return voice_token;
        }

        public int getIs_double_chatroom() {
            return is_double_chatroom;
        }

        public int getSource_channel_uid() {
            return source_channel_uid;
        }

        public String getSource_channel_key() {
            return source_channel_key;
        }

        public String getOther_channel() {
            return other_channel;
        }

        public String getOther_channel_key() {
            return other_channel_key;
        }

        public int getWolf_user_level() {
            return wolf_user_level;
        }

        public GameCustom getGame_custom() {
            return game_custom;
        }

        public int getPgameid() {
            return pgameid;
        }

        /**
         * Returns wb_uuid, and getWhiteRoomToken returns wb_token. Neither field has a setter, so
         * both are null on a constructed instance.
         */
        public String getWhiteRoomUUId() {
            return wb_uuid;
        }

        public String getWhiteRoomToken() {
            return wb_token;
        }

        public int getFleet_type() {
            return fleet_type;
        }

        public void setFleet_type(int fleetType) {
            fleet_type = fleetType;
        }

        public List<String> getManage_user() {
            return manage_user;
        }

        public int getVipid() {
            return vipid;
        }

        /**
         * manage_uid is a single String, separate from the manage_user list, and nothing here
         * keeps the two consistent.
         */
        public String getManage_uid() {
            return manage_uid;
        }

        public int getGuidance_task() {
            return guidance_task;
        }

        public String getCap_role() {
            return cap_role;
        }

        public List<String> getBoss_ids() {
            return boss_ids;
        }

        //获取房间token
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getAccess() {
            return access;
        }

        public int getSpeaking() {
            return speaking;
        }

        public void setSpeaking(int speaking) {
            this.speaking = speaking;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        //获得父分类的id
        public int getPcid() {
            return pcid;
        }

        //获取房间channel
        public String getChannel() {
            return channel;
        }

        //设置房间channel
        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setSocketToken(String socketToken) {
            this.socketToken = socketToken;
        }



        public void setSocketDomain(String socketDomain) {
            this.socketDomain = socketDomain;
        }

        public void setSocketPort(int socketPort) {
            this.socketPort = socketPort;
        }

        public int getSocketPort() {
            return socketPort;
        }

        public int getFleetnum() {
            return fleetnum;
        }

        public String getRule_desc() {
            return rule_desc;
        }

        public String getH5() {
            return h5;
        }

        public int getFirst() {
            return first;
        }

        public List<String> getAnchor_ids() {
            return anchor_ids;
        }

        public List<String> getWaiter_ids() {
            return waiter_ids;
        }

        public int getShow_new_user_guide() {
            return show_new_user_guide;
        }

        /**
         * Returns true when the stored flag is 0, which is the default, and false for any other
         * value. For example, 1 gives false, so the result is the inverse of the stored flag.
         */
        public boolean use_open_mic_flag() {
            return use_open_mic_flag == 0;
        }

        public int getIs_single_chorus() {
            return is_single_chorus;
        }

        public String getSocketDomain() {
            return socketDomain;
        }

        public String getSocketToken() {
            return socketToken;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        /**
         * True only when forward equals 1; the default 0 and any other value give false.
         */
        public boolean isForward() {
            return forward == 1;
        }

        /**
         * Returns the field room_seat_view_mode1, whose name has a trailing 1 the getter lacks; it
         * defaults to 0.
         */
        public int getRoom_seat_view_mode() {
            return room_seat_view_mode1;
        }

        /**
         * Returns the raw int switch rather than a boolean, so callers compare it with the values
         * noted beside yjx_song_switch themselves.
         */
        public int userYjxSongs() {
            return yjx_song_switch;
        }

        // 当前uid既不在服务员列表也不在主播列表中（两个列表都需存在）
        public boolean isBoss() {
            // The uid is turned into decimal text and matched with List.contains, so ids are
            // compared as strings; an entry such as "042" or " 42" does not match uid 42.
            String uidStr = "" + uid;
            boolean notWaiter = waiter_ids != null && !waiter_ids.contains(uidStr);
            boolean notAnchor = anchor_ids != null && !anchor_ids.contains(uidStr);
            return notWaiter && notAnchor;
        }

        public String getRtm_token() {
            return rtm_token;
        }

        public int getInvite_cd_time() {
            return invite_cd_time;
        }

        public boolean isBgm_switch() {
            return bgm_switch;
        }

        public void setBgm_switch(boolean bgm_switch) {
            this.bgm_switch = bgm_switch;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public int getLimit_team() {
            return limit_team;
        }

        public void setLimit_team(int limit_team) {
            this.limit_team = limit_team;
        }

        public String getSaibaoMatchId() {
            return saibaoMatchId;
        }

        public void setSaibaoMatchId(String saibaoMatchId) {
            this.saibaoMatchId = saibaoMatchId;
        }

        public boolean isShow_welcome_fleet() {
            return show_welcome_fleet;
        }

        public void setShow_welcome_fleet(boolean show_welcome_fleet) {
            this.show_welcome_fleet = show_welcome_fleet;
        }

        public String getFilter_type() {
            return filter_type;
        }

        public List<ServerButtonList> getButton_list() {
            return button_list;
        }

        public String getMiniGameWinUrl() {
            return miniGameWinUrl;
        }

        public void setMiniGameWinUrl(String miniGameWinUrl) {
            this.miniGameWinUrl = miniGameWinUrl;
        }

        public void setMiniGameId(int miniGameId) {
            this.miniGameId = miniGameId;
        }

        public int getMiniGameId() {
            return miniGameId;
        }

        /**
         * Uses a get prefix on a boolean and returns is_sing_power as stored; the default is
         * false.
         */
        public boolean getIs_sing_power() {
            return is_sing_power;
        }

        public boolean isTeamMem() {
            return isTeamMem;
        }

        public boolean useNewSeatView() {
            return useNewSeatView == 1;
        }

        public boolean getUseNewMsgUserInfoView() {
            return useNewMsgUserInfoView == 1;
        }

        /**
         * fleetnum and rule_desc have getters only. anchor_ids and waiter_ids are the lists isBoss
         * reads, and because they have no setters they stay null on a constructed instance, which
         * makes isBoss return false.
         */
        private int fleetnum;
        private String rule_desc;
        private List<String> anchor_ids;

        private List<String> waiter_ids;

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        //用户身份 0 普通用户 1巡查
        private int roomType;

        public int getAsmr() {
            return asmr;
        }

        public int getTime_check() {
            return time_check;
        }

        public List<WheatBgs> getWheat_bgs() {
            return wheat_bgs;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public String getImg_cover_app() {
            return img_cover_app;
        }

        public void setImg_cover_app(String img_cover_app) {
            this.img_cover_app = img_cover_app;
        }

        public int getSeats() {
            return seats;
        }

        public int getGroudType() {
            return groudType;
        }

        /**
         * Returns is_wx_code, which defaults to false and has no setter.
         */
        public boolean isWxCode() {
            return is_wx_code;
        }

        public int getTpl_id() {
            return tpl_id;
        }

        public void setTpl_id(int tpl_id) {
            this.tpl_id = tpl_id;
        }

        /**
         * Returns checkSupportFlyWheat, which defaults to true; setCheckSupportFlyWheat is the
         * only method that changes it.
         */
        public boolean isCheckSupportFlyWheat() {

            return checkSupportFlyWheat;
        }

        public void setCheckSupportFlyWheat(boolean checkSupportFlyWheat) {
            this.checkSupportFlyWheat = checkSupportFlyWheat;
        }

        public boolean isRoomGameUserFloat() {
            return roomGameUserFloat;
        }

        public boolean isTencentUseOldMaxVolumeMode() {
            return tencentUseOldMaxVolumeMode;
        }

        public void setTencentUseOldMaxVolumeMode(boolean tencentUseOldMaxVolumeMode) {
            this.tencentUseOldMaxVolumeMode = tencentUseOldMaxVolumeMode;
        }
        public boolean isAllUseAliPlayer() {
            return isAllUseAliPlayer;
        }

        public void setAllUseAliPlayer(boolean allUseAliPlayer) {
            isAllUseAliPlayer = allUseAliPlayer;
        }
        private boolean isAllUseAliPlayer=true;

        public boolean isUsePkNewUpdate() {
            return usePkNewUpdate;
        }

        public void setUsePkNewUpdate(boolean usePkNewUpdate) {
            this.usePkNewUpdate = usePkNewUpdate;
        }

        public boolean isWheatAvatarOpen() {
            return wheatAvatarOpen;
        }

        public void setWheatAvatarOpen(boolean wheatAvatarOpen) {
            this.wheatAvatarOpen = wheatAvatarOpen;
        }

        public String getFleet_name() {
            return fleet_name;
        }

        public void setFleet_name(String fleet_name) {
            this.fleet_name = fleet_name;
        }

        public String getMore_name() {
            return more_name;
        }

        public void setMore_name(String more_name) {
            this.more_name = more_name;
        }

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public int getBeginning_active() {
            return beginning_active;
        }

        public void setBeginning_active(int beginning_active) {
            this.beginning_active = beginning_active;
        }

        public String getActive_url() {
            return active_url;
        }

        public void setActive_url(String active_url) {
            this.active_url = active_url;
        }

        public String getGroup_img() {
            return group_img;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getIsHaveNewPost() {
            return isHaveNewPost;
        }

        public void setIsHaveNewPost(int isHaveNewPost) {
            this.isHaveNewPost = isHaveNewPost;
        }

        /**
         * These boolean switches start as true or false as written, and the getters above return
         * them unchanged.
         */
        private boolean checkSupportFlyWheat = true;//是否开启上下麦的新动画

        private boolean roomGameUserFloat = true;//是否开启游戏内头像挂件
        private boolean tencentUseOldMaxVolumeMode = false;//是否开启腾讯音声动画 自定义最高速率
        private int seats;
        private int groudType;
        private int tpl_id;
        private boolean is_wx_code = false;
        private boolean isTeamMem = false;//战队中
        /**
         * An int, not a boolean; getIsHaveNewPost returns it as stored, starting at 0.
         */
        private int isHaveNewPost;//是否有新贴子
        private boolean removeTaskRemoved = false;//默认false

        public int getAnchor_task_icon() {
            return anchor_task_icon;
        }

        public void setAnchor_task_icon(int anchor_task_icon) {
            this.anchor_task_icon = anchor_task_icon;
        }

        private int anchor_task_icon = 0;
        public boolean isRemoveTaskRemoved() {
            return removeTaskRemoved;
        }

        /**
         * The four endless-init flags for the queue, fleet, wheat and socket lists are independent
         * booleans that default to false. Setting one has no effect on the others.
         */
        public boolean isEndlessInitQueueList(){
            return endlessInitQueueList;
        }

        public void setEndlessInitQueueList(boolean endlessInitQueueList) {
            this.endlessInitQueueList = endlessInitQueueList;
        }

        private boolean endlessInitQueueList = false;

        public boolean isEndlessInitFleetList(){
            return endlessInitFleetList;
        }

        public void setEndlessInitFleetList(boolean endlessInitFleetList) {
            this.endlessInitFleetList = endlessInitFleetList;
        }

        private boolean endlessInitFleetList = false;

        public boolean isEndlessInitWheatList(){
            return endlessInitWheatList;
        }

        public void setEndlessInitWheatList(boolean endlessInitWheatList) {
            this.endlessInitWheatList = endlessInitWheatList;
        }

        private boolean endlessInitWheatList = false;

        public boolean isEndlessInitSocket(){
            return endlessInitSocket;
        }

        public void setEndlessInitSocket(boolean endlessInitSocket) {
            this.endlessInitSocket = endlessInitSocket;
        }

        private boolean endlessInitSocket = false;

        private String wb_uuid;
        private String wb_token;
        private int fleet_type;
        private String manage_uid;
        private boolean usePkNewUpdate = true;

        /**
         * Returns is_fleet_invite_back, which has no setter and defaults to false.
         */
        public boolean isFleetInviteBack() {
            return is_fleet_invite_back;
        }

        private boolean is_fleet_invite_back;
    }
    /**
     * Declared on the outer class rather than inside DataBean, although DataBean.record holds it.
     * Its accessors are named is_record() and set_record(), not in getter/setter form.
     */
    public static class RecordBean implements Serializable {


        private boolean is_record;
        private RecordConfig record_config;

        public boolean is_record() {
            return is_record;
        }

        public void set_record(boolean is_record) {
            this.is_record = is_record;
        }

        public RecordConfig getRecord_config() {
            return record_config;
        }

        public void setRecord_config(RecordConfig record_config) {
            this.record_config = record_config;
        }


    }
    /**
     * Here is_record is an int, while RecordBean.is_record is a boolean. The two are stored
     * separately and nothing here reconciles them, so they can disagree.
     */
    public static class RecordConfig implements Serializable {


        /**
         * duration and is_record have getters only, so they change only through field-level
         * population; open_voice_sec and section_max_sec also have setters.
         */
        private int duration;
        private int is_record;
        private int open_voice_sec;
        private int section_max_sec;

        public int getOpen_voice_sec() {
            return open_voice_sec;
        }

        public void setOpen_voice_sec(int open_voice_sec) {
            this.open_voice_sec = open_voice_sec;
        }

        public int getSection_max_sec() {
            return section_max_sec;
        }

        public void setSection_max_sec(int section_max_sec) {
            this.section_max_sec = section_max_sec;
        }

        public int getDuration() {
            return duration;
        }

        public int getIs_record() {
            return is_record;
        }


    }
    /**
     * room and user are public fields and also have accessors, so direct writes and setter calls
     * affect the same value. The two flags are independent and both default to false.
     */
    public static class ShareScreenPower implements Serializable{
        public boolean room;

        public boolean isRoom() {
            return room;
        }

        public void setRoom(boolean room) {
            this.room = room;
        }

        public boolean isUser() {
            return user;
        }

        public void setUser(boolean user) {
            this.user = user;
        }

        public boolean user;
    }

    /**
     * Has public fields only and no accessors; GameCustom.getGame_list returns a list of these by
     * reference.
     */
    public static class Game implements Serializable {
        public String game_desc;
        public String intro;
        public int game_id;
        public String game_name;
    }

    /**
     * game_list is stored and returned as the same list reference. The setters accept null, and
     * the team names and button_desc are plain strings with no checks.
     */
    public static class GameCustom implements Serializable {
        private List<Game> game_list;
        private String h5_url;

        public List<Game> getGame_list() {
            return game_list;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setGame_list(List<Game> game_list) {
            this.game_list = game_list;
        }

        public String getTeam1_name() {
            return team1_name;
        }

        public void setTeam1_name(String team1_name) {
            this.team1_name = team1_name;
        }

        public String getTeam2_name() {
            return team2_name;
        }

        public void setTeam2_name(String team2_name) {
            this.team2_name = team2_name;
        }

        public String getButton_desc() {
            return button_desc;
        }

        public void setButton_desc(String button_desc) {
            this.button_desc = button_desc;
        }

        private String team1_name;
        private String team2_name;
        private String button_desc;
    }

    /**
     * A plain holder for the game entry. The ids, URLs and images are stored as given, and is_u3d
     * is an int flag, not a boolean.
     */
    public static class GameInfo implements Serializable {

        private int fleetid;
        private int gameid;
        private String game_url;
        private String explain_url;
        private String def_img;
        private String but_img;
        private int butBottomDimension;
        private int is_u3d;
        private String remoteGameMinifestUrl;
        /**
         * A float that defaults to 0.0f; the setter accepts any value, including zero or a
         * negative one.
         */
        private float ratio;//u3d缩放比例

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public int getFleetid() {
            return fleetid;
        }

        public void setFleetid(int fleetid) {
            this.fleetid = fleetid;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getExplain_url() {
            return explain_url;
        }

        public void setExplain_url(String explain_url) {
            this.explain_url = explain_url;
        }

        public String getGame_url() {
            return game_url;
        }

        public void setGame_url(String game_url) {
            this.game_url = game_url;
        }

        public String getDef_img() {
            return def_img;
        }

        public void setDef_img(String def_img) {
            this.def_img = def_img;
        }

        public String getBut_img() {
            return but_img;
        }

        public void setBut_img(String but_img) {
            this.but_img = but_img;
        }

        public int getButBottomDimension() {
            return butBottomDimension;
        }

        public void setButBottomDimension(int butBottomDimension) {
            this.butBottomDimension = butBottomDimension;
        }

        public String getRemoteGameMinifestUrl() {
            return remoteGameMinifestUrl;
        }

        public void setRemoteGameMinifestUrl(String remoteGameMinifestUrl) {
            this.remoteGameMinifestUrl = remoteGameMinifestUrl;
        }
    }
}
