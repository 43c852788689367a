package com.brarofen.chatroom.ui.key;

public class RoomValueKey {
    /**
     * Holds both BOOL_ and INT_ keys, so the nested class does not separate values by type.
     */
    public static class B{
        public static String BOOL_FLOAT_SET_MIC_T1 = "float_set_mic_in_type1";//是否在type为1（婚恋房）创建悬浮窗
        public static String BOOL_FLOAT_SET_MIC_T17 = "float_set_mic_in_type17";//是否在type为17（新人语聊房）创建悬浮窗
        public static String BOOL_FLOAT_SET_MIC_T115 = "float_set_mic_in_type115";//是否在type为115（VJ房）创建悬浮窗
        public static String BOOL_PRESENT_FINISH = "present_finish";//礼物动画是否显示完成
        public static String BOOL_FIRST_FM_RESUME = "first_fragment_resume";//判断类型17的房间FM是否是第一次调用resume方法
        public static String BOOL_IS_LEADER = "is_leader";//喜糖车是否是队长
        public static String BOOL_IN_TEAM = "in_team";//是否在team中
        public static String BOOL_IS_ROOM_HOST = "is_room_host";//是否是主持人
        public static String BOOL_FIRST_LOAD_T5 = "first_load_type5";//是否第一次加载T5任务数据
        public static String BOOL_LEAVE_TOAST = "leave_toast";//判断请求离去刷新数据时是否显示toast
        public static String BOOL_OPOEN_VOICE = "open_voice";//主持人是否开麦
        public static String BOOL_OPEN_TEAM_LIST = "open_team_list";//打开喜糖车的布尔值，用于关闭时的刷新
        public static String BOOL_FIRST_LOAD_T1_MARRY = "first_load_type1_marry";//type1的情况下marry是否第一次加载
        public static String BOOL_SET_CHANNEL = "set_channel";//设置频道
        public static String BOOL_RECEIVE_HOSTS_VOICE = "recevice_hosts_voice";//是否收到了房主的语音
        /**
         * Unlike its neighbours, the key string does not mirror the field name, so code reading
         * this value by literal must use "mHasInitHosts" exactly.
         */
        public static String BOOL_SETROLE_T1 = "mHasInitHosts";//用于type1，保证只执行一次setRole
        public static String BOOL_NEED_BIND_PHONE = "need_bind_phone";//发言前是否需要绑定手机号
        public static String BOOL_ALLOW_CHAT = "allow_chat";//是否允许发言(未被禁言)
        public static String BOOL_SHOW_TASK = "show_task";//悬浮窗点赞后显示或者隐藏任务
        public static String BOOL_FIRST_Join_AGORA = "first_join_agora";//在主播切后台的时候，保证彻底关闭麦克风
        public static String BOOL_COLLECT_ROOM = "collect_room";//动态接口是判断是否点击收藏
        public static String BOOL_ALLOW_NET_BGM = "allow_net_bgm";//是否允许加载网络音乐
        /**
         * From here to the end of B every key string starts with socket_, grouping the
         * socket-related entries.
         */
        public static String BOOL_SOCKET_LOGIN = "socket_login_success";//socket登录成功
        public static String BOOL_SOCKET_WHEAT_LIST = "socket_wheat_list";//是否请求麦序列表
        public static String BOOL_SOCKET_QUEUE_LIST = "socket_queue_list";//是否请求排麦列表
        public static String BOOL_SOCKET_PUBLIC_LIST = "socket_public_list";//是否请求公屏列表
        public static String BOOL_SOCKET_FLEET_SCORE_LIST = "socket_fleet_score_list";//是否请求舰队分数
        public static String BOOL_SOCKET_GET_GAME_STATE = "socket_get_game_state";//是否有必要请求游戏状态
        public static String BOOL_SOCKET_INIT_GAME_TRUTH = "socket_init_game_truth";//有限大冒险
        public static String BOOL_SOCKET_FLEET_LIST = "socket_fleet_list";//是否请求房间舰队分数
        public static String BOOL_SOCKET_GET_SONG_LRC = "socket_get_song_lrc";//是否请求歌词
        public static String BOOL_SOCKET_INIT_WEDDING_STAGE = "socket_init_wedding_stage";//marry 1v1舞台没有切换
        public static String BOOL_SOCKET_GET_ROOM_GUARD_LIST = "socket_get_room_guard_list";//是否请求房间守护列表
        public static String BOOL_SOCKET_GET_MAIN_TASK = "socket_get_main_task";//是否请求任务
        /**
         * Each of these four INT_ keys pairs by name with a BOOL_SOCKET_ request flag above: wheat
         * list, queue list, public list and fleet score list.
         */
        public static String INT_SOCKET_WHEAT_LIST_TIME = "socket_wheat_list_time";//socket麦序列表时间
        public static String INT_SOCKET_QUEUE_LIST_TIME = "socket_queue_list_time";//socket排麦列表时间
        public static String INT_SOCKET_PUBLIC_LIST_TIME = "socket_public_list_time";//socket公屏列表时间
        public static String INT_SOCKET_FLEET_SCORE_LIST_TIME = "socket_fleet_score_list_time";//socket舰队列表时间

    }


    /**
     * Has no members, like S below; every key is defined in B.
     */
    public static class I{

    }

    public static class S{
    }
}
