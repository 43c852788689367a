/*
 * Holds an app-parameters response: an error code and message, plus a DataBean of mostly integer
 * feature switches, an optional list of time windows and optional version-update details. Every
 * nested type is Serializable, so the whole object can go through Java serialization as long as
 * the tips list's own class is serializable too. Field initializers set the value each switch has
 * when nothing else sets it, so an unset switch keeps its declared default rather than zero.
 */
package com.brarofen.common.bean;

import java.io.Serializable;
import java.util.List;

public class AppParaBean implements Serializable {

    /**
     * Returned as stored; this class attaches no meaning to any code.
     */
    private int error;
    /**
     * Null until setData is called or the field is otherwise filled.
     */
    private DataBean data;
    /**
     * Stored independently of error; nothing here ties a message to a nonzero code.
     */
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Most switches are ints that callers compare themselves; only isNeedSwitchFront turns one
     * into a boolean. user_memory_optimize, user_x5_web, use_new_recharge and use_vap_heads have a
     * getter but no setter, so outside this class they can be read but not changed.
     */
    public static class DataBean implements Serializable{

        /**
         * Null unless set; it has no default text.
         */
        private String tabto;
        /**
         * Defaults to 10 instead of 0, so a bean that nobody fills reports 10.
         */
        private int gift_queue_num = 10;
        /**
         * pay_type, forbid_cocos_hide_task, forbid_room_front_service and is_silent start at 0 and
         * have no range check; readers decide what each value means.
         */
        private int pay_type = 0;
        /**
         * Null unless set, so callers that iterate it need a null check.
         */
        private List<TipsTimeBean> tips_time;
        private int forbid_cocos_hide_task = 0;
        private int forbid_room_front_service = 0;
        private int is_silent = 0;
        private int audio_init_model = 0;  //是否用新的播放模式 1为开启
        /**
         * Unlike most switches here, this one and the next five default to 1, so they are on
         * unless turned off.
         */
        private int im_use_retry_login = 1;  //是否开启retry登录，1为开启
        private int use_new_nim_remote_module = 1;  //是否用新的unCaught，1为开启
        private int use_nim_new_msg_disturb = 1;  //是否开启新的消息免打扰，1为开启
        private int nim_background_send_self_msg = 1;  //是否开启Android后台发送消息机制，1为开启
        private int use_nim_refresh_problem = 1;  //是否刷新升级云信
        private int use_new_recharge = 1;  //新充值面板

        /**
         * This group defaults to 0, except user_x5_web and use_clear_unity_res, which start at 1.
         */
        private int post_delay_hint_loading = 0;   //开启post加载loading延迟
        private int user_memory_optimize = 0;   //压测大厅内存泄漏
        private int user_x5_web = 1;   //X5内核开关
        private int rechargePackage = 0;
        private int user_new_system = 0;
        private int use_wolf_double_task = 0;
        private int use_game_dont_show_to_play = 0;
        private int use_vap_heads = 0;      //是否使用动态头像
        private int use_clear_unity_res = 1;  //Unity资源单独管理（新的unity播放机制）

        /**
         * The getter comes before its field; the field is private and has no setter, so the shown
         * code never changes it from true.
         */
        public boolean isSupportUnityService() {
            return isSupportUnityService;
        }

        private boolean isSupportUnityService = true;
        /**
         * isNewJoinGame and isWebCrashHandle are public and have no accessors, so they are read
         * and written directly.
         */
        public int isNewJoinGame = 1;       //新版进入游戏流程          1开启  0关闭，直接走老流程
        public int isWebCrashHandle = 0;        //是否使用WebView的崩溃监听
        /**
         * Kept as an int but read only through isNeedSwitchFront, which maps it to a boolean.
         */
        private int isNeedSwitchFront = 0;       //是否需要游戏前后台切换       1开启  0关闭
        public int getUser_memory_optimize() {
            return user_memory_optimize;
        }

        public int getUser_x5_web() {
            return user_x5_web;
        }

        public int getPost_delay_hint_loading() {
            return post_delay_hint_loading;
        }

        public void setPost_delay_hint_loading(int post_delay_hint_loading) {
            this.post_delay_hint_loading = post_delay_hint_loading;
        }

        public int getIm_use_retry_login() {
            return im_use_retry_login;
        }

        public void setIm_use_retry_login(int im_use_retry_login) {
            this.im_use_retry_login = im_use_retry_login;
        }

        public int getAudio_init_model() {
            return audio_init_model;
        }

        public void setAudio_init_model(int audio_init_model) {
            this.audio_init_model = audio_init_model;
        }

        public int getIs_silent() {
            return is_silent;
        }

        public void setIs_silent(int is_silent) {
            this.is_silent = is_silent;
        }

        /**
         * True only for exactly 1: 0 gives false, and so does any other value such as 2 or -1.
         */
        public boolean isNeedSwitchFront(){
            return isNeedSwitchFront==1;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getTabto() {
            return tabto;
        }

        public void setTabto(String tabto) {
            this.tabto = tabto;
        }

        public int getGift_queue_num() {
            return gift_queue_num;
        }

        public void setGift_queue_num(int gift_queue_num) {
            this.gift_queue_num = gift_queue_num;
        }

        public List<TipsTimeBean> getTips_time() {
            return tips_time;
        }

        public void setTips_time(List<TipsTimeBean> tips_time) {
            this.tips_time = tips_time;
        }

        public int getForbid_cocos_hide_task() {
            return forbid_cocos_hide_task;
        }

        public void setForbid_cocos_hide_task(int forbid_cocos_hide_task) {
            this.forbid_cocos_hide_task = forbid_cocos_hide_task;
        }

        public int getForbid_room_front_service() {
            return forbid_room_front_service;
        }

        public void setForbid_room_front_service(int forbid_room_front_service) {
            this.forbid_room_front_service = forbid_room_front_service;
        }

        public int getUse_nim_new_msg_disturb() {
            return use_nim_new_msg_disturb;
        }

        public void setUse_nim_new_msg_disturb(int use_nim_new_msg_disturb) {
            this.use_nim_new_msg_disturb = use_nim_new_msg_disturb;
        }

        public int getNim_background_send_self_msg() {
            return nim_background_send_self_msg;
        }

        public void setNim_background_send_self_msg(int nim_background_send_self_msg) {
            this.nim_background_send_self_msg = nim_background_send_self_msg;
        }

        public int getUse_new_nim_remote_module() {
            return use_new_nim_remote_module;
        }

        public void setUse_new_nim_remote_module(int use_new_nim_remote_module) {
            this.use_new_nim_remote_module = use_new_nim_remote_module;
        }

        public int getUse_nim_refresh_problem() {
            return use_nim_refresh_problem;
        }

        public void setUse_nim_refresh_problem(int use_nim_refresh_problem) {
            this.use_nim_refresh_problem = use_nim_refresh_problem;
        }

        public int getUse_new_recharge() {
            return use_new_recharge;
        }

        public int getRechargePackage() {
            return rechargePackage;
        }

        public void setRechargePackage(int rechargePackage) {
            this.rechargePackage = rechargePackage;
        }

        public VersionUpdate getVersionUpdate() {
            return versionUpdate;
        }

        public void setVersionUpdate(VersionUpdate versionUpdate) {
            this.versionUpdate = versionUpdate;
        }

        /**
         * Null unless set; holds the update details as a VersionUpdate.
         */
        private VersionUpdate versionUpdate;
        /**
         * One time window with two integer bounds; this class does not check that stime is below
         * etime, and it limits neither value.
         */
        public static class TipsTimeBean implements Serializable{
            /**
             * stime : 22
             * etime : 24
             */

            private int stime;
            private int etime;

            public int getStime() {
                return stime;
            }

            public void setStime(int stime) {
                this.stime = stime;
            }

            public int getEtime() {
                return etime;
            }

            public void setEtime(int etime) {
                this.etime = etime;
            }
        }

        public int getUser_new_system() {
            return user_new_system;
        }

        public void setUser_new_system(int user_new_system) {
            this.user_new_system = user_new_system;
        }

        public int getUse_wolf_double_task() {
            return use_wolf_double_task;
        }

        public void setUse_wolf_double_task(int use_wolf_double_task) {
            this.use_wolf_double_task = use_wolf_double_task;
        }

        public int getUse_game_dont_show_to_play() {
            return use_game_dont_show_to_play;
        }

        public void setUse_game_dont_show_to_play(int use_game_dont_show_to_play) {
            this.use_game_dont_show_to_play = use_game_dont_show_to_play;
        }

        public int getUse_vap_heads() {
            return use_vap_heads;
        }

        public int getUse_clear_unity_res() {return use_clear_unity_res;}

        public void setUse_clear_unity_res(int use_clear_unity_res) {this.use_clear_unity_res = use_clear_unity_res;}

        /**
         * Update notice details; state and reward are stored unchecked, so a value other than 0 or
         * 1 reaches callers unchanged.
         */
        public static class VersionUpdate implements Serializable{
            private int state;              //是否有新版本    1是      0否
            private int reward;             //是否有新版本奖励    1是  0否
            /**
             * Kept as a String, so any version comparison is left to the caller.
             */
            private String requireVersion;         //最新版本号

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getReward() {
                return reward;
            }

            public void setReward(int reward) {
                this.reward = reward;
            }

            public String getRequireVersion() {
                return requireVersion;
            }

            public void setRequireVersion(String requireVersion) {
                this.requireVersion = requireVersion;
            }

            public String getCheckMsg() {
                return checkMsg;
            }

            public void setCheckMsg(String checkMsg) {
                this.checkMsg = checkMsg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * checkMsg, content and title are declared after their accessors, which Java allows;
             * they stay null until set.
             */
            private String checkMsg;

            private String content;          //新版奖励文字
            private String title;            //标题

        }
    }
}
