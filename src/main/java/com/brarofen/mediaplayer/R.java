package com.brarofen.mediaplayer;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int anim_player_alpha_in = 2130771985;
        public static int anim_player_alpha_out = 2130771986;

        private anim() {
        }
    }

    public static final class color {
        public static int media_47484d = 2131100466;
        public static int media_ff5051 = 2131100468;
        public static int media_ffffff = 2131100469;
        public static int media_tralation = 2131100470;

        private color() {
        }
    }

    public static final class drawable {
        public static int player_bg_ff5051_noline_round0_size14 = 2131233947;
        public static int player_bg_ff5051_noline_round30 = 2131233948;
        public static int player_bg_transparent_angle270_noline_round0 = 2131233949;
        public static int player_bg_transparent_noline_size40 = 2131233951;
        public static int player_ic_action_arrow_back = 2131233952;
        public static int player_ic_action_autorenew = 2131233953;
        public static int player_ic_action_brightness = 2131233954;
        public static int player_ic_action_fast_forward = 2131233955;
        public static int player_ic_action_fast_rewind = 2131233956;
        public static int player_ic_action_fullscreen = 2131233957;
        public static int player_ic_action_fullscreen_exit = 2131233958;
        public static int player_ic_action_lock_open = 2131233959;
        public static int player_ic_action_lock_outline = 2131233960;
        public static int player_ic_action_more_vert = 2131233961;
        public static int player_ic_action_pause = 2131233962;
        public static int player_ic_action_play_arrow = 2131233963;
        public static int player_ic_action_volume_off = 2131233965;
        public static int player_ic_action_volume_up = 2131233966;
        public static int player_ic_retry = 2131233967;
        public static int player_layer_list_progress_bar = 2131233968;
        public static int player_rotate_progress_loading = 2131233969;
        public static int player_selector_full_screen_button = 2131233970;
        public static int player_selector_lock_button = 2131233971;
        public static int player_selector_play_button = 2131233972;
        public static int player_selector_seekbar_thumb = 2131233973;
        public static int player_selector_seekbar_thumb_normal = 2131233974;

        private drawable() {
        }
    }

    public static final class id {
        public static int back = 2131362060;
        public static int bottom_container = 2131362130;
        public static int bottom_progress = 2131362137;
        public static int complete_container = 2131362493;
        public static int curr_time = 2131362550;
        public static int fullscreen = 2131363236;
        public static int iv_battery = 2131364293;
        public static int iv_icon = 2131364457;
        public static int iv_play = 2131364638;
        public static int iv_refresh = 2131364672;
        public static int iv_replay = 2131364679;
        public static int iv_status = 2131364760;
        public static int loading = 2131365424;
        public static int lock = 2131365434;
        public static int message = 2131365507;
        public static int pro_percent = 2131365839;
        public static int seekBar = 2131366976;
        public static int start_play = 2131367177;
        public static int status_btn = 2131367188;
        public static int sys_time = 2131367292;
        public static int thumb = 2131367362;
        public static int title = 2131367367;
        public static int top_container = 2131367410;
        public static int total_time = 2131367414;
        public static int tv_percent = 2131369154;

        private id() {
        }
    }

    public static final class layout {
        public static int player_layout_center_window = 2131560260;
        public static int player_layout_standard_controller = 2131560261;
        public static int player_layout_standard_controller_music_release = 2131560262;
        public static int player_layout_status_view = 2131560263;

        private layout() {
        }
    }

    public static final class string {
        public static int lock_tip = 2131886560;
        public static int locked = 2131886561;
        public static int player_continue_play = 2131886753;
        public static int player_error_message = 2131886754;
        public static int player_retry = 2131886755;
        public static int player_wifi_tip = 2131886756;
        public static int replay = 2131886875;
        public static int unlocked = 2131887082;
        private string() {
        }
    }
}
