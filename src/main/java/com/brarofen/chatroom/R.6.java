package com.brarofen.chatroom;

public final class R
{
    public static final class layout
    {
        private layout() {
        }

        public static int pop_speed_heart_beat_list_header = 2131560515;
        public static int pop_speed_invite_search = 2131560516;
        public static int pop_speed_passion_rank = 2131560517;
        public static int pop_squadron_rooom_match = 2131560518;
        public static int pop_squadron_team_code = 2131560519;
        public static int pop_success_yunding = 2131560520;
        public static int pop_sure_join_team_room = 2131560522;
        public static int pop_sure_ktv_room_text = 2131560523;
        public static int pop_sure_text = 2131560524;
        public static int pop_task_history = 2131560525;
        public static int pop_task_introduce = 2131560526;
        public static int pop_trumpet_buy_tips = 2131560529;
        public static int pop_trumpet_publish = 2131560530;
        public static int pop_txc_new_user_team_tip = 2131560531;
        public static int pop_up_success_image = 2131560535;
        public static int pop_vip_gift_pack = 2131560540;
        public static int pop_waiter_select_room = 2131560541;
        public static int pop_web_view = 2131560542;
        public static int pop_wedding_red_envelope = 2131560543;
        public static int pop_werewolf_dan_upgrade_answer_tip = 2131560544;
        public static int pop_werewolf_dan_upgrade_answer_tip_style_one = 2131560545;
        public static int pop_werewolf_dan_upgrade_result = 2131560546;
        public static int pop_werewolf_dan_upgrade_result_style_one = 2131560547;
        public static int pop_werewolf_dan_upgrade_warn = 2131560548;
        public static int pop_werewolf_dan_upgrade_warn_style_one = 2131560549;
        public static int pop_wheat_monitor_tip = 2131560550;
        public static int pop_whos_undercover_creat = 2131560551;
        public static int pop_whos_undercover_creat_leyuan = 2131560552;
        public static int pop_wolf_rooom_match = 2131560564;
        public static int pop_zuoqi_pay = 2131560566;
        public static int room_component_whiteboard = 2131560593;
        public static int room_cover_chat_message_image_layout = 2131560594;
        public static int room_daily_item_sign = 2131560595;
        public static int room_dialog_input_box_comment_wolf = 2131560596;
        public static int room_game_item_sign = 2131560597;
        public static int room_game_item_sign_leyuan = 2131560598;
        public static int room_game_item_sign_wolf_channel = 2131560599;
        public static int room_game_retry_pop = 2131560600;
        public static int room_item_audio_effect = 2131560601;
        public static int room_item_bgm_net_music = 2131560602;
        public static int room_item_bgm_net_music_search = 2131560603;
        public static int room_item_bgm_net_pop = 2131560604;
        public static int room_item_car_game_search = 2131560605;
        public static int room_item_follow_up_hall = 2131560606;
        public static int room_item_follow_up_room_number = 2131560607;
        public static int room_item_hi_singing_chart = 2131560608;
        public static int room_item_hi_singing_chart_my = 2131560609;
        public static int room_item_layout_center_indicator = 2131560610;
        public static int room_item_leyuan_rank = 2131560611;
        public static int room_item_mixer_voice_sound = 2131560612;
        public static int room_item_single_singing_chart = 2131560613;
        public static int room_item_speed_game_contestants = 2131560614;
        public static int room_item_tab_hall_type = 2131560615;
        public static int room_item_tab_pet_reward_detail = 2131560616;
        public static int room_layout_blind_box_history = 2131560617;
        public static int room_layout_blind_box_result = 2131560618;
        public static int room_layout_center_indicator_item = 2131560619;
        public static int room_ly_layout_item_confession = 2131560620;
        public static int room_ly_message_confession_music = 2131560621;
        public static int room_message_auction_succeed = 2131560622;
        public static int room_message_common_msg_coranation = 2131560623;
        public static int room_message_common_msg_music = 2131560624;
        public static int room_message_confession_music = 2131560625;
        public static int room_message_creat_team_lol_music = 2131560626;
        public static int room_message_creat_team_music = 2131560627;
        public static int room_message_creat_team_yunding_jj_music = 2131560628;
        public static int room_message_drive_time_music = 2131560629;
        public static int room_message_else = 2131560630;
        public static int room_message_enter_coranation = 2131560631;
        public static int room_message_enter_float = 2131560632;
        public static int room_message_enter_music = 2131560633;
        public static int room_message_game_report_coranation = 2131560634;
        public static int room_message_game_report_music = 2131560635;
        public static int room_message_game_role_music = 2131560636;
        public static int room_message_gift_coranation = 2131560637;
        public static int room_message_gift_float = 2131560638;
        public static int room_message_gift_music = 2131560639;
        public static int room_message_guard_music = 2131560640;
        public static int room_message_image_coranation = 2131560641;
        public static int room_message_image_float = 2131560642;
        public static int room_message_image_music = 2131560643;
        public static int room_message_invitation_game = 2131560644;
        public static int room_message_invitation_game_music = 2131560645;
        public static int room_message_jump_game_music = 2131560646;
        public static int room_message_king_team_audio_music = 2131560647;
        public static int room_message_lottery_music = 2131560648;
        public static int room_message_mute = 2131560649;
        public static int room_message_mute_music = 2131560650;
        public static int room_message_notice_coranation = 2131560651;
        public static int room_message_notice_music = 2131560652;
        public static int room_message_open_box_coranation = 2131560653;
        public static int room_message_open_box_float = 2131560654;
        public static int room_message_open_box_music = 2131560655;
        public static int room_message_order_music = 2131560656;
        public static int room_message_order_song = 2131560657;
        public static int room_message_order_song_coranation = 2131560658;
        public static int room_message_point_out_coranation = 2131560659;
        public static int room_message_point_out_music = 2131560660;
        public static int room_message_red = 2131560661;
        public static int room_message_red1 = 2131560662;
        public static int room_message_red1_coranation = 2131560663;
        public static int room_message_red_coranation = 2131560664;
        public static int room_message_red_music = 2131560665;
        public static int room_message_send_box_coranation = 2131560666;
        public static int room_message_send_box_float = 2131560667;
        public static int room_message_send_box_music = 2131560668;
        public static int room_message_send_red_music = 2131560669;
        public static int room_message_send_red_ronation = 2131560670;
        public static int room_message_subjudge_music = 2131560671;
        public static int room_message_system_image_music = 2131560672;
        public static int room_message_system_text_float = 2131560673;
        public static int room_message_system_text_music = 2131560674;
        public static int room_message_teacher_card_music = 2131560675;
        public static int room_message_text_coration = 2131560676;
        public static int room_message_text_float = 2131560677;
        public static int room_message_text_music = 2131560678;
        public static int room_message_text_system_coration = 2131560679;
        public static int room_message_title_upgrade = 2131560680;
        public static int room_message_title_upgrade_music = 2131560681;
        public static int room_message_up_mike_coranation = 2131560682;
        public static int room_message_up_mike_music = 2131560683;
        public static int room_message_vip_room_tips = 2131560684;
        public static int room_message_yunding_success_music = 2131560685;
        public static int room_music_layout_room_info = 2131560686;
        public static int room_national_games_rank_gift_item = 2131560687;
        public static int room_national_games_rank_item = 2131560688;
        public static int room_notify_global_meeting_start = 2131560689;
        public static int room_pet_confirm_pop = 2131560690;
        public static int room_pet_exchange_pop = 2131560691;
        public static int room_pet_feeding_confirm_pop = 2131560692;
        public static int room_pet_feeding_pop = 2131560693;
        public static int room_pet_luck_strike_pop = 2131560694;
        public static int room_pet_name_edit_pop = 2131560695;
        public static int room_pet_ranking_awards_pop = 2131560696;
        public static int room_pet_ranking_pop = 2131560697;
        public static int room_pet_reward_open_record_pop = 2131560698;
        public static int room_pet_reward_pop = 2131560699;
        public static int room_pet_reward_pre_pop = 2131560700;
        public static int room_pet_rule_pop = 2131560701;
        public static int room_pk_rank_devote_skill_item = 2131560702;
        public static int room_pk_rank_normal = 2131560703;
        public static int room_pk_rank_silver_copper = 2131560704;
        public static int room_pop_ai_noise_desc = 2131560705;
        public static int room_pop_amethys_box = 2131560706;
        public static int room_pop_audio_effect = 2131560707;
        public static int room_pop_blind_box = 2131560708;
        public static int room_pop_lucky_box = 2131560709;
        public static int room_pop_ly_bind_phone = 2131560710;
        public static int room_pop_new_user_details_music = 2131560711;
        public static int room_pop_search_ly_room = 2131560712;
        public static int room_pop_sure_text = 2131560713;
        public static int room_pop_switch_pet_donate_item_price = 2131560714;
        public static int room_pop_switch_pet_donate_item_rv = 2131560715;
        public static int room_pop_switch_pet_item = 2131560716;
        public static int room_pop_switch_pet_level_item = 2131560717;
        public static int room_pop_video_playback_preview = 2131560718;
        public static int room_pop_video_playback_preview_vertical = 2131560719;
        public static int room_pop_video_playback_preview_wolf_vertical = 2131560720;
        public static int room_switch_pet_buy_confirm_pop = 2131560721;
        public static int room_switch_pet_donate = 2131560722;
        public static int text_view_bottom = 2131560746;
        public static int view_room_broadcast_trumpet = 2131561172;
        public static int view_room_copper_trumpet = 2131561173;
        public static int view_room_gold_trumpet = 2131561174;
        public static int view_room_info_live_btn = 2131561175;
        public static int view_room_silver_trumpet = 2131561176;
        public static int view_sticky_message = 2131561177;
        public static int view_top_box = 2131561178;
        public static int web_loading_leyuan = 2131561188;
        public static int web_loading_other = 2131561189;
        public static int web_loading_txc = 2131561190;
        public static int web_loading_wolf = 2131561191;
        public static int xpop_chat_user_list = 2131561200;
        public static int xpop_chatroom_gift = 2131561201;
        public static int xpop_chatroom_gift_for_ly = 2131561202;
        public static int xpop_chatroom_gift_horizontal = 2131561203;
        public static int xpop_chatroom_gift_other_num = 2131561204;
        public static int xpop_chatroom_gift_other_num_ly = 2131561205;
        public static int xpop_meeting_attendee_list = 2131561207;
        public static int xpop_radio_open_guard = 2131561209;
        public static int xpop_radio_open_guard_success = 2131561210;
        public static int xpop_radio_openfuard_descrip = 2131561211;
        public static int xpop_radio_user_list = 2131561212;
        public static int xpop_room_users = 2131561213;

    }

    public static final class raw
    {
        private raw() {
        }

        public static int leyuan_loading = 2131820548;
        public static int leyuan_loading_vertical = 2131820549;
        public static int voice_date_exp_light = 2131820555;
        public static int voice_date_fail = 2131820556;
        public static int voice_date_interlude = 2131820557;
        public static int voice_date_light_down = 2131820558;
        public static int voice_date_light_up = 2131820559;
        public static int voice_date_open_veil = 2131820560;
        public static int voice_date_sportlight = 2131820561;
        public static int voice_date_success = 2131820562;
        public static int voice_hand_clap = 2131820563;
        public static int voice_hand_clap_ktv = 2131820564;
        public static int voice_teacher = 2131820566;
        public static int voice_team = 2131820567;
        public static int voice_team_yingxin = 2131820568;

    }

    public static final class string
    {
        private string() {
        }

        public static int chatroom_id_str = 2131886322;
        public static int chatroom_str_leave_after_server = 2131886323;
        public static int ktv_room_accompany = 2131886546;
        public static int ktv_room_change_song = 2131886547;
        public static int ktv_room_original = 2131886548;
        public static int lrc_label = 2131886581;
        public static int room_fleet_back_to_top = 2131886880;
        public static int room_game_record = 2131886881;
        public static int room_game_recording = 2131886882;
        public static int room_game_team_matching = 2131886883;

    }

    public static final class style
    {
        private style() {
        }

        public static int BottomDialog = 2131951860;
        public static int BottomInAndOutStyle = 2131951861;
        public static int ChatAppBaseTheme = 2131951866;
        public static int ChatScreenThem = 2131951867;
        public static int ChatTranslucentTheme = 2131951868;
        public static int FullScreenGameDialogTheme = 2131951917;
        public static int FullSreenDialogTheme = 2131951918;
        public static int ShapeImageViewStyle_Round = 2131952007;
        public static int ShapeImageViewStyle_Round10 = 2131952008;
        public static int ShapeImageViewStyle_SwitchPetBgTop = 2131952009;
        public static int ShapeImageView_round5 = 2131952010;
        public static int TransTheme = 2131952252;
        public static int UnityStyle = 2131952262;
        public static int base_dialog = 2131952476;
        public static int bottom_dialog_alpha05 = 2131952478;
        public static int comment_dialog = 2131952483;
        public static int create_music_team_bg_check_style = 2131952484;
        public static int dialogAnim = 2131952487;
        public static int easy_dialog_style = 2131952496;
        public static int fade = 2131952499;
        public static int report_rb = 2131952521;
        public static int room_magic_box = 2131952522;
        public static int room_magic_box_image_bg = 2131952523;
        public static int style_8382ff_message = 2131952526;
        public static int style_ff6691_15_conaration = 2131952527;
        public static int toolbarline = 2131952528;
        public static int top_notify_dialog_style = 2131952530;
        public static int wolf_dan_upgrade_progress = 2131952553;
        public static int wolf_dan_upgrade_progress_style_one = 2131952554;

    }

    public static final class styleable
    {
        private styleable() {
        }

        public static int BaseSeatItemView_seat_avatar_size = 0;
        public static int BaseSeatItemView_seat_content_size = 1;
        public static int BaseSeatItemView_seat_image_holder = 2;
        public static int BaseSeatItemView_seat_name_relative_rule = 3;
        public static int BaseSeatItemView_seat_name_text_margin_bottom = 4;
        public static int BaseSeatItemView_seat_name_text_margin_top = 5;
        public static int BaseSeatItemView_seat_name_text_size = 6;
        public static int BaseSeatItemView_seat_name_view_width = 7;
        public static int BaseSeatItemView_seat_role_team_text_margin_bottom = 8;
        public static int BaseSeatItemView_seat_role_text_size = 9;
        public static int BaseSeatItemView_seat_role_type = 10;
        public static int BaseSeatItemView_seat_show_avatar_cover = 11;
        public static int BaseSeatItemView_seat_show_img_cover = 12;
        public static int BaseSeatItemView_seat_show_num = 13;
        public static int BaseSeatItemView_seat_show_pk_score = 14;
        public static int BaseSeatItemView_seat_show_score = 15;
        public static int BaseSeatItemView_seat_show_tips = 16;
        public static int BaseSeatItemView_seat_ui_platform = 17;
        public static int BaseSeatItemView_show_pk_score_text_size = 18;
        public static int ComTwAnimView_clear_on_view_gone = 0;
        public static int DonutProgress_donut_background_color = 0;
        public static int DonutProgress_donut_circle_starting_degree = 1;
        public static int DonutProgress_donut_finished_color = 2;
        public static int DonutProgress_donut_finished_stroke_width = 3;
        public static int DonutProgress_donut_inner_bottom_text = 4;
        public static int DonutProgress_donut_inner_bottom_text_color = 5;
        public static int DonutProgress_donut_inner_bottom_text_size = 6;
        public static int DonutProgress_donut_inner_drawable = 7;
        public static int DonutProgress_donut_max = 8;
        public static int DonutProgress_donut_prefix_text = 9;
        public static int DonutProgress_donut_progress = 10;
        public static int DonutProgress_donut_show_text = 11;
        public static int DonutProgress_donut_suffix_text = 12;
        public static int DonutProgress_donut_text = 13;
        public static int DonutProgress_donut_text_color = 14;
        public static int DonutProgress_donut_text_size = 15;
        public static int DonutProgress_donut_unfinished_color = 16;
        public static int DonutProgress_donut_unfinished_stroke_width = 17;
        public static int DynamicStrokeTextView_dy_gradient_type = 0;
        public static int DynamicStrokeTextView_gradient_end_color = 1;
        public static int DynamicStrokeTextView_gradient_start_color = 2;
        public static int DynamicStrokeTextView_stroke_color = 3;
        public static int DynamicStrokeTextView_stroke_width = 4;
        public static int HeartView_circle_color = 0;
        public static int HeartView_heart_height = 1;
        public static int HeartView_heart_width = 2;
        public static int LrcView_lrcCurrentTextColor = 0;
        public static int LrcView_lrcCurrentTextNormalColor = 1;
        public static int LrcView_lrcDividerHeight = 2;
        public static int LrcView_lrcLabel = 3;
        public static int LrcView_lrcNormalTextColor = 4;
        public static int LrcView_lrcNormalTextSize = 5;
        public static int LrcView_lrcTextGravity = 6;
        public static int LrcView_lrcTextSize = 7;
        public static int NumTipSeekBar_NumTipSeekBar_borderColor = 0;
        public static int NumTipSeekBar_NumTipSeekBar_borderSize = 1;
        public static int NumTipSeekBar_NumTipSeekBar_circleApertureColor = 2;
        public static int NumTipSeekBar_NumTipSeekBar_circleApertureWidth = 3;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonColor = 4;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonRadius = 5;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonTextColor = 6;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonTextSize = 7;
        public static int NumTipSeekBar_NumTipSeekBar_isRound = 8;
        public static int NumTipSeekBar_NumTipSeekBar_isShowButton = 9;
        public static int NumTipSeekBar_NumTipSeekBar_isShowButtonText = 10;
        public static int NumTipSeekBar_NumTipSeekBar_maxProgress = 11;
        public static int NumTipSeekBar_NumTipSeekBar_progressColor = 12;
        public static int NumTipSeekBar_NumTipSeekBar_progressHeight = 13;
        public static int NumTipSeekBar_NumTipSeekBar_selectProgress = 14;
        public static int NumTipSeekBar_NumTipSeekBar_startProgress = 15;
        public static int NumTipSeekBar_NumTipSeekBar_tickBarColor = 16;
        public static int NumTipSeekBar_NumTipSeekBar_tickBarHeight = 17;
        public static int PitchView_pitchDoneTextColor = 0;
        public static int PitchView_pitchNormalTextColor = 1;
        public static int RoomCircleImageView_civ_border_color = 0;
        public static int RoomCircleImageView_civ_border_overlay = 1;
        public static int RoomCircleImageView_civ_border_width = 2;
        public static int RoomCircleImageView_civ_fill_color = 3;
        public static int RoomFlowLayout_room_max_select = 0;
        public static int RoomFlowLayout_room_tag_gravity = 1;
        public static int SeatView_seat_avatar_circle_center_color = 0;
        public static int SeatView_seat_avatar_circle_color = 1;
        public static int SeatView_seat_avatar_circle_end_color = 2;
        public static int SeatView_seat_avatar_circle_start_color = 3;
        public static int SeatView_seat_avatar_circle_width = 4;
        public static int SeatView_seat_ratio = 5;
        public static int SeatView_seat_sound_wave_height = 6;
        public static int SeatView_seat_sound_wave_width = 7;
        public static int SeatView_seat_title_backgroundColor = 8;
        public static int SeatView_seat_title_bias = 9;
        public static int SeatView_seat_title_corner_radius = 10;
        public static int SeatView_seat_title_height = 11;
        public static int SeatView_seat_title_text = 12;
        public static int SeatView_seat_title_text_size = 13;
        public static int SeatView_seat_title_width = 14;
        public static int SeatView_seat_user_name_text = 15;
        public static int SeatView_seat_user_name_text_size = 16;
        public static int SeatView_seat_user_name_top_bias = 17;
        public static int maxHeight_RecyclerView_maxHeight = 0;
        public static int maxHeight_RecyclerView_measureSpecType = 1;
        public static int room_msg_view_room_msg_rv_alpha = 0;
        public static int room_msg_view_room_msg_rv_margin_bottom = 1;
        public static int room_msg_view_room_msg_rv_margin_top = 2;
        public static int svga_image_view_center_header_width = 0;
        public static int svga_image_view_svga_header_proportion = 1;
        public static int[] BaseSeatItemView = {
                2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952,
                2130969953, 2130969954, 2130969956, 2130969957, 2130969958, 2130969959,
                2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969974,
                2130970024
        };
        public static int[] ComTwAnimView = {2130968913};
        public static int[] DonutProgress = {
                2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072,
                2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
                2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084
        };
        public static int[] DynamicStrokeTextView = {
                2130969107, 2130969249, 2130969250, 2130970169, 2130970170
        };
        public static int[] HeartView = {2130968870, 2130969268, 2130969269};
        public static int[] LrcView = {
                2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574,
                2130969575, 2130969576
        };
        public static int[] NumTipSeekBar = {
                2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
                2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
                2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593
        };
        public static int[] PitchView = {
                2130969751, 2130969754
        };
        public static int[] RoomCircleImageView = {
                2130968877, 2130968878, 2130968879, 2130968881
        };
        public static int[] RoomFlowLayout = {2130969848, 2130969852};
        public static int[] SeatView = {
                2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969955,
                2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970,
                2130969971, 2130969972, 2130969973, 2130969975, 2130969976, 2130969977
        };
        public static int[] maxHeight_RecyclerView = {2130969611, 2130969620};
        public static int[] room_msg_view = {2130969849, 2130969850, 2130969851};
        public static int[] svga_image_view = {2130968821, 2130970183};

    }
}
