package com.brarofen.chatroom;

/** Generated resource ID constants. */
public final class R {

  public static final class drawable {
    public static int room_bg_000000_line1_ffffff_round90 = 0x7f080dd1;

    public static int room_bg_33ffffff_line7_000000_round90 = 0x7f080dd2;

    public static int room_bg_80ffffff_3dffffff_oval = 0x7f080dd3;

    public static int room_bg_80ffffff_oval = 0x7f080dd4;

    public static int room_bg_8f000000_noline_round5 = 0x7f080dd5;

    public static int room_bg_ad_view = 0x7f080dd6;

    public static int room_bg_auction_stage = 0x7f080dd7;

    public static int room_bg_audio_effect_selected = 0x7f080dd8;

    public static int room_bg_award = 0x7f080dd9;

    public static int room_bg_blind_box_open_btn = 0x7f080dda;

    public static int room_bg_blind_date_boss_seat = 0x7f080ddb;

    public static int room_bg_blind_date_mask = 0x7f080ddc;

    public static int room_bg_btn_ly_join_room = 0x7f080ddd;

    public static int room_bg_btn_magic_box_btn = 0x7f080dde;

    public static int room_bg_btn_pop_seed_passion_confirm = 0x7f080ddf;

    public static int room_bg_btn_pop_speed_passion_rank_get = 0x7f080de0;

    public static int room_bg_btn_speed_heart_beat = 0x7f080de1;

    public static int room_bg_card_audio = 0x7f080de2;

    public static int room_bg_card_audio_msg = 0x7f080de3;

    public static int room_bg_chorus_center_btn_disable = 0x7f080de4;

    public static int room_bg_chorus_center_btn_enable = 0x7f080de5;

    public static int room_bg_chorus_leave = 0x7f080de6;

    public static int room_bg_chorus_rank_top = 0x7f080de7;

    public static int room_bg_confession_pop = 0x7f080de8;

    public static int room_bg_confession_pop_title = 0x7f080de9;

    public static int room_bg_cover_choose_leyuan = 0x7f080dea;

    public static int room_bg_custom_input = 0x7f080deb;

    public static int room_bg_d956d8_cursour = 0x7f080dec;

    public static int room_bg_daily_sign_selector = 0x7f080ded;

    public static int room_bg_daily_sign_title = 0x7f080dee;

    public static int room_bg_e49c39_cursour = 0x7f080def;

    public static int room_bg_e6e6e0_noline_round8 = 0x7f080df0;

    public static int room_bg_f8f8f8_noline_round18 = 0x7f080df1;

    public static int room_bg_ff6691_3dffffff_oval = 0x7f080df2;

    public static int room_bg_fleet_game_selector = 0x7f080df3;

    public static int room_bg_game_guess_left = 0x7f080df4;

    public static int room_bg_game_guess_right = 0x7f080df5;

    public static int room_bg_game_progress_draw_guess = 0x7f080df6;

    public static int room_bg_game_progress_who_undercover = 0x7f080df7;

    public static int room_bg_game_question = 0x7f080df8;

    public static int room_bg_game_rank_mine = 0x7f080df9;

    public static int room_bg_game_return_success = 0x7f080dfa;

    public static int room_bg_game_sign = 0x7f080dfb;

    public static int room_bg_game_sign_selector = 0x7f080dfc;

    public static int room_bg_game_sign_success = 0x7f080dfd;

    public static int room_bg_game_sign_title = 0x7f080dfe;

    public static int room_bg_gift_userlist = 0x7f080dff;

    public static int room_bg_hall_join_room_pop = 0x7f080e00;

    public static int room_bg_home_leyuan_bottom = 0x7f080e01;

    public static int room_bg_home_leyuan_center = 0x7f080e02;

    public static int room_bg_home_leyuan_top = 0x7f080e03;

    public static int room_bg_item_speed_game_contestants = 0x7f080e04;

    public static int room_bg_java_audio_default = 0x7f080e05;

    public static int room_bg_king_reward_float = 0x7f080e06;

    public static int room_bg_king_team_reward_confirm = 0x7f080e07;

    public static int room_bg_king_team_reward_item = 0x7f080e08;

    public static int room_bg_king_team_reward_pop = 0x7f080e09;

    public static int room_bg_king_team_reward_result = 0x7f080e0a;

    public static int room_bg_ktv_music_search_cursour = 0x7f080e0b;

    public static int room_bg_level_banner_empty = 0x7f080e0c;

    public static int room_bg_leyuan_com_pop = 0x7f080e0d;

    public static int room_bg_leyuan_game_rank = 0x7f080e0e;

    public static int room_bg_leyuan_game_rank_title = 0x7f080e0f;

    public static int room_bg_leyuan_home_money = 0x7f080e10;

    public static int room_bg_leyuan_rank_title_left = 0x7f080e11;

    public static int room_bg_leyuan_rank_title_right = 0x7f080e12;

    public static int room_bg_ly_home_top = 0x7f080e13;

    public static int room_bg_ly_task_left = 0x7f080e14;

    public static int room_bg_ly_task_right = 0x7f080e15;

    public static int room_bg_ly_task_title = 0x7f080e16;

    public static int room_bg_magic_gold_prgress = 0x7f080e17;

    public static int room_bg_match_item1 = 0x7f080e18;

    public static int room_bg_match_item2 = 0x7f080e19;

    public static int room_bg_mini_game_cover = 0x7f080e1a;

    public static int room_bg_music_btn = 0x7f080e1b;

    public static int room_bg_new_music_team = 0x7f080e1c;

    public static int room_bg_new_music_team1 = 0x7f080e1d;

    public static int room_bg_page_top_bg = 0x7f080e1e;

    public static int room_bg_pop_ai_noise_desc = 0x7f080e1f;

    public static int room_bg_pop_heart_beat_big = 0x7f080e20;

    public static int room_bg_pop_heart_beat_small = 0x7f080e21;

    public static int room_bg_pop_speed_contestans = 0x7f080e22;

    public static int room_bg_pop_speed_heart_beat_distance = 0x7f080e23;

    public static int room_bg_pop_speed_heart_beat_list = 0x7f080e24;

    public static int room_bg_pop_speed_passion_heart_big = 0x7f080e25;

    public static int room_bg_pop_speed_passion_heart_big_selected = 0x7f080e26;

    public static int room_bg_pop_speed_passion_heart_small = 0x7f080e27;

    public static int room_bg_pop_speed_passion_heart_small_selected = 0x7f080e28;

    public static int room_bg_selected_hall_room_tab = 0x7f080e29;

    public static int room_bg_speed_game_cp_invite = 0x7f080e2a;

    public static int room_bg_speed_game_inivite_pop_cancel = 0x7f080e2b;

    public static int room_bg_speed_game_invite_pop_confirm = 0x7f080e2c;

    public static int room_bg_speed_invite_search = 0x7f080e2d;

    public static int room_bg_squadron_left = 0x7f080e2e;

    public static int room_bg_squadron_right = 0x7f080e2f;

    public static int room_bg_teacher_card_name = 0x7f080e30;

    public static int room_bg_team_audio = 0x7f080e31;

    public static int room_bg_team_audio_avatar_cover = 0x7f080e32;

    public static int room_bg_team_audio_playing = 0x7f080e33;

    public static int room_bg_team_invate = 0x7f080e34;

    public static int room_bg_team_music = 0x7f080e35;

    public static int room_bg_team_music_new = 0x7f080e36;

    public static int room_bg_team_svga = 0x7f080e37;

    public static int room_bg_tug_war_blue = 0x7f080e38;

    public static int room_bg_tug_war_red = 0x7f080e39;

    public static int room_bg_unselected_hall_room_tab = 0x7f080e3a;

    public static int room_bg_white_cursour = 0x7f080e3b;

    public static int room_bg_whiteboard = 0x7f080e3c;

    public static int room_bg_wolf_answer_pop = 0x7f080e3d;

    public static int room_bg_wolf_box_open_result = 0x7f080e3e;

    public static int room_bg_wolf_box_open_result_star1 = 0x7f080e3f;

    public static int room_bg_wolf_box_open_result_star2 = 0x7f080e40;

    public static int room_bg_wolf_box_open_result_title = 0x7f080e41;

    public static int room_bgm_net_playing_icon = 0x7f080e42;

    public static int room_biubiu_pop_top = 0x7f080e43;

    public static int room_blue_pk_vs_bg = 0x7f080e44;

    public static int room_blue_pk_vs_progress = 0x7f080e45;

    public static int room_c359f7_noline_round10 = 0x7f080e46;

    public static int room_c4b9f5_noline_round10 = 0x7f080e47;

    public static int room_c5cae0_noline_round14 = 0x7f080e48;

    public static int room_cc446e8e_line1_84c4ff_round4 = 0x7f080e49;

    public static int room_cccccc_line1_ffffff_round13 = 0x7f080e4a;

    public static int room_cfcfcf_noline_round7 = 0x7f080e4b;

    public static int room_cp_heart_icon = 0x7f080e4c;

    public static int room_d068ff_a52ff8_noline_round13_angle90 = 0x7f080e4d;

    public static int room_d687e6_noline_round17 = 0x7f080e4e;

    public static int room_d687e6_noline_round18 = 0x7f080e4f;

    public static int room_d7d3cb_noline_round10 = 0x7f080e50;

    public static int room_da1bff_9910ff_noline_round0_angle180 = 0x7f080e51;

    public static int room_dadada_line2_round5 = 0x7f080e52;

    public static int room_daebff_noline_round7 = 0x7f080e53;

    public static int room_ddb692_noline_round18 = 0x7f080e54;

    public static int room_definition_bg_selector = 0x7f080e55;

    public static int room_definition_text_selector = 0x7f080e56;

    public static int room_e03867_fe7da1_line1_ffffff_round10 = 0x7f080e57;

    public static int room_e48712_line0h5_00000000_round8 = 0x7f080e58;

    public static int room_e4e4df_noline_round8 = 0x7f080e59;

    public static int room_e6181526_noline_round10 = 0x7f080e5a;

    public static int room_e61f154d_noline_round10 = 0x7f080e5b;

    public static int room_e6231f33_noline_ropround10 = 0x7f080e5c;

    public static int room_e6231f33_noline_topround10 = 0x7f080e5d;

    public static int room_e625203a_noline_round10 = 0x7f080e5e;

    public static int room_e625203a_noline_topround10 = 0x7f080e5f;

    public static int room_e6373348_noline_bottomround10 = 0x7f080e60;

    public static int room_e6373348_noline_round10 = 0x7f080e61;

    public static int room_e63b3552_noline_round2 = 0x7f080e62;

    public static int room_e63b3552_noline_round5 = 0x7f080e63;

    public static int room_e63b3553_noline_bottomround10 = 0x7f080e64;

    public static int room_e63b3553_noline_topround10 = 0x7f080e65;

    public static int room_e65e49a3_noline_round5 = 0x7f080e66;

    public static int room_e66770_noline_round18 = 0x7f080e67;

    public static int room_e6d8bc_line1_fee8c8_round4 = 0x7f080e68;

    public static int room_e73463_noline_round10 = 0x7f080e69;

    public static int room_e7e7e7_noline_round17 = 0x7f080e6a;

    public static int room_e8e3fd_f8f6ff_noline_round14 = 0x7f080e6b;

    public static int room_eaa26c_line0h5_ffffff_round8 = 0x7f080e6c;

    public static int room_ececec_noline_round4 = 0x7f080e6d;

    public static int room_edecf1_noline_round10 = 0x7f080e6e;

    public static int room_ededed_noline_round22 = 0x7f080e6f;

    public static int room_edit_bg_trumpet = 0x7f080e70;

    public static int room_eeeeee_noline_round2p5 = 0x7f080e71;

    public static int room_empty_pic = 0x7f080e72;

    public static int room_equel_pk_settlement_ic = 0x7f080e73;

    public static int room_et_bg_create_music_team = 0x7f080e74;

    public static int room_et_bg_create_music_team_30 = 0x7f080e75;

    public static int room_eventeam_time_bg = 0x7f080e76;

    public static int room_eventeam_time_bg_ly = 0x7f080e77;

    public static int room_f0d699_line0h5_00000000_round8 = 0x7f080e78;

    public static int room_f0efec_noline_round10 = 0x7f080e79;

    public static int room_f0f0f0_noline_round17 = 0x7f080e7a;

    public static int room_f21f154c_noline_round10 = 0x7f080e7b;

    public static int room_f21f154d_line1_4d5e49a3_bottomround10_padding1 = 0x7f080e7c;

    public static int room_f21f154d_noline_round10 = 0x7f080e7d;

    public static int room_f29c24_noline_round18 = 0x7f080e7e;

    public static int room_f2ece3_noline_round5 = 0x7f080e7f;

    public static int room_f2ede5_noline_round6 = 0x7f080e80;

    public static int room_f2f2f2_noline_round10 = 0x7f080e81;

    public static int room_f2f2f4_noline_round10 = 0x7f080e82;

    public static int room_f3f2e9_noline_bottomround5 = 0x7f080e83;

    public static int room_f3f2e9_noline_round5 = 0x7f080e84;

    public static int room_f3f3f3_noline_bottomround10 = 0x7f080e85;

    public static int room_f3f3f3_noline_round5 = 0x7f080e86;

    public static int room_f5f5f5_noline_bottomround10 = 0x7f080e87;

    public static int room_f5f5f5_noline_bottomround5 = 0x7f080e88;

    public static int room_f5f5f5_noline_round13 = 0x7f080e89;

    public static int room_f5f5f5_noline_round5 = 0x7f080e8a;

    public static int room_f5f5f8_noline_round5 = 0x7f080e8b;

    public static int room_f5f5f8_noline_round8 = 0x7f080e8c;

    public static int room_f5f7f8_noline_round3 = 0x7f080e8d;

    public static int room_f64662_noline_round10 = 0x7f080e8e;

    public static int room_f64662_noline_round3 = 0x7f080e8f;

    public static int room_f6f6f6_noline_round20 = 0x7f080e90;

    public static int room_f6f6f6_noline_round5 = 0x7f080e91;

    public static int room_f6f6f6_noline_round90 = 0x7f080e92;

    public static int room_f6f7f9_noline_round5 = 0x7f080e93;

    public static int room_f74848_noline_round8 = 0x7f080e94;

    public static int room_f74c30_noline_round10 = 0x7f080e95;

    public static int room_f7f7f7_line0h5_e5e5e5_round5 = 0x7f080e96;

    public static int room_f7f7f7_noline_round5 = 0x7f080e97;

    public static int room_f7f7f7_noline_round9 = 0x7f080e98;

    public static int room_f7f7f7_noline_topleft_bottomleft_round5 = 0x7f080e99;

    public static int room_f7f7f7_round5 = 0x7f080e9a;

    public static int room_f7fbfe_noline_round20 = 0x7f080e9b;

    public static int room_f81131_noline_round5 = 0x7f080e9c;

    public static int room_f8d2a5_line0h5_00000000_round8 = 0x7f080e9d;

    public static int room_f8f6ff_e8e3fd_noline_round14 = 0x7f080e9e;

    public static int room_f8f8f8_noline_round5 = 0x7f080e9f;

    public static int room_f8f9fc_noline_round10 = 0x7f080ea0;

    public static int room_fa7399_noline_round12 = 0x7f080ea1;

    public static int room_fa7399_noline_round1h5 = 0x7f080ea2;

    public static int room_fafbfd_noline_round14 = 0x7f080ea3;

    public static int room_fb7299_noline_round14 = 0x7f080ea4;

    public static int room_fbe2ea_noline_round7 = 0x7f080ea5;

    public static int room_fbfbf7_line1_807a72_round6 = 0x7f080ea6;

    public static int room_fd72b8_fb3e81_line1_round0_angle180 = 0x7f080ea7;

    public static int room_fe6699_noline_round25 = 0x7f080ea8;

    public static int room_fe6699_noline_round6 = 0x7f080ea9;

    public static int room_fe6699_noline_round7 = 0x7f080eaa;

    public static int room_fecc63_noline_topround8 = 0x7f080eab;

    public static int room_fedbe6_noline_round18 = 0x7f080eac;

    public static int room_ff224f_noline_round5 = 0x7f080ead;

    public static int room_ff224f_noline_topround5 = 0x7f080eae;

    public static int room_ff3433_noline_round10 = 0x7f080eaf;

    public static int room_ff5588_noline_round3 = 0x7f080eb0;

    public static int room_ff5588_noline_round5 = 0x7f080eb1;

    public static int room_ff5b86_noline_topright_bottomleftround5 = 0x7f080eb2;

    public static int room_ff6691_fda3bc_noline_round4_angle90 = 0x7f080eb3;

    public static int room_ff6691_fe3b66_noline_round0_angle180 = 0x7f080eb4;

    public static int room_ff6691_line05_ffffff_round10 = 0x7f080eb5;

    public static int room_ff6691_line1_80ffffff_round16 = 0x7f080eb6;

    public static int room_ff6691_line1_f8f8f8_round7 = 0x7f080eb7;

    public static int room_ff6691_line1_fa7399_round18 = 0x7f080eb8;

    public static int room_ff6691_noline_elseleft_round15 = 0x7f080eb9;

    public static int room_ff6691_noline_round0_size2 = 0x7f080eba;

    public static int room_ff6691_noline_round10 = 0x7f080ebb;

    public static int room_ff6691_noline_round12 = 0x7f080ebc;

    public static int room_ff6691_noline_round14 = 0x7f080ebd;

    public static int room_ff6691_noline_round15 = 0x7f080ebe;

    public static int room_ff6691_noline_round16 = 0x7f080ebf;

    public static int room_ff6691_noline_round17 = 0x7f080ec0;

    public static int room_ff6691_noline_round18 = 0x7f080ec1;

    public static int room_ff6691_noline_round2 = 0x7f080ec2;

    public static int room_ff6691_noline_round20 = 0x7f080ec3;

    public static int room_ff6691_noline_round22 = 0x7f080ec4;

    public static int room_ff6691_noline_round25 = 0x7f080ec5;

    public static int room_ff6691_noline_round3 = 0x7f080ec6;

    public static int room_ff6691_noline_round5 = 0x7f080ec7;

    public static int room_ff6691_noline_round7 = 0x7f080ec8;

    public static int room_ff6691_noline_round8 = 0x7f080ec9;

    public static int room_ff6691_noline_round90 = 0x7f080eca;

    public static int room_ff6691_noline_topright_bottomrightround5 = 0x7f080ecb;

    public static int room_ff6691_noline_topround1 = 0x7f080ecc;

    public static int room_ff6f99_noline_round10 = 0x7f080ecd;

    public static int room_ff6f99_noline_round6 = 0x7f080ece;

    public static int room_ff74a6_ffa0c2_noline_round2 = 0x7f080ecf;

    public static int room_ff7fa2_noline_bottomround4 = 0x7f080ed0;

    public static int room_ff7fa2_noline_round5 = 0x7f080ed1;

    public static int room_ff84f8_d125df_noline_round13_angle90 = 0x7f080ed2;

    public static int room_ffb02f_noline_round6 = 0x7f080ed3;

    public static int room_ffc619_noline_round6 = 0x7f080ed4;

    public static int room_ffce3c_noline_round5 = 0x7f080ed5;

    public static int room_ffd727_noline_topround5 = 0x7f080ed6;

    public static int room_ffe9c9_noline_round4 = 0x7f080ed7;

    public static int room_fff1f5_line1_ff6691_round14 = 0x7f080ed8;

    public static int room_fffff_noline_topround10 = 0x7f080ed9;

    public static int room_ffffff_ffffed_round8 = 0x7f080eda;

    public static int room_ffffff_line1_666666_round7 = 0x7f080edb;

    public static int room_ffffff_line1_8889a0_round13 = 0x7f080edc;

    public static int room_ffffff_line1_999999_round20 = 0x7f080edd;

    public static int room_ffffff_line1_c3c4d6_round15 = 0x7f080ede;

    public static int room_ffffff_line1_c3c4d6_round22 = 0x7f080edf;

    public static int room_ffffff_line1_c3c4d6_round25 = 0x7f080ee0;

    public static int room_ffffff_line1_f7f7f7_round5 = 0x7f080ee1;

    public static int room_ffffff_line1_ff6691_round13 = 0x7f080ee2;

    public static int room_ffffff_line1_ff6691_round22 = 0x7f080ee3;

    public static int room_ffffff_noline_round10 = 0x7f080ee4;

    public static int room_ffffff_noline_round15 = 0x7f080ee5;

    public static int room_ffffff_noline_round16 = 0x7f080ee6;

    public static int room_ffffff_noline_round17 = 0x7f080ee7;

    public static int room_ffffff_noline_round20 = 0x7f080ee8;

    public static int room_ffffff_noline_round25 = 0x7f080ee9;

    public static int room_ffffff_noline_round5 = 0x7f080eea;

    public static int room_ffffff_noline_round6 = 0x7f080eeb;

    public static int room_ffffff_noline_round7 = 0x7f080eec;

    public static int room_ffffff_noline_round8 = 0x7f080eed;

    public static int room_ffffff_noline_round90 = 0x7f080eee;

    public static int room_ffffff_noline_topround10 = 0x7f080eef;

    public static int room_ffffff_noline_topround15 = 0x7f080ef0;

    public static int room_ffffff_noline_topround8 = 0x7f080ef1;

    public static int room_game_ball_default_icon = 0x7f080ef2;

    public static int room_game_ball_wen_hao_icon = 0x7f080ef3;

    public static int room_game_layer_list_progressbar = 0x7f080ef4;

    public static int room_game_loading_51type = 0x7f080ef5;

    public static int room_game_loading_leyuan_home = 0x7f080ef6;

    public static int room_game_loading_paradise = 0x7f080ef7;

    public static int room_game_loading_who_undercover = 0x7f080ef8;

    public static int room_game_loading_wolf = 0x7f080ef9;

    public static int room_game_loading_wolf_progress_bg = 0x7f080efa;

    public static int room_game_punish_icon = 0x7f080efb;

    public static int room_game_role_copy_icon = 0x7f080efc;

    public static int room_game_secleted_bg = 0x7f080efd;

    public static int room_game_selected_icon = 0x7f080efe;

    public static int room_game_selector_bottom_switch = 0x7f080eff;

    public static int room_game_selector_danmu_switch = 0x7f080f00;

    public static int room_game_unselect_icon = 0x7f080f01;

    public static int room_game_wolf_select_icon = 0x7f080f02;

    public static int room_game_wolf_title_bg = 0x7f080f03;

    public static int room_gif_king_team_reward_view = 0x7f080f04;

    public static int room_gif_team_audio_voice = 0x7f080f05;

    public static int room_gift_ic_down = 0x7f080f06;

    public static int room_gift_tips = 0x7f080f07;

    public static int room_hi_singing_chart_back_icon = 0x7f080f08;

    public static int room_hi_singing_chart_first = 0x7f080f09;

    public static int room_hi_singing_chart_second = 0x7f080f0a;

    public static int room_hi_singing_chart_third = 0x7f080f0b;

    public static int room_ic_1v1_admin_user = 0x7f080f0c;

    public static int room_ic_1v1_admin_user_ly = 0x7f080f0d;

    public static int room_ic_ad_boy = 0x7f080f0e;

    public static int room_ic_ad_girl = 0x7f080f0f;

    public static int room_ic_add_money = 0x7f080f10;

    public static int room_ic_addphoto_video_play = 0x7f080f11;

    public static int room_ic_ai_ask_audio_effect = 0x7f080f12;

    public static int room_ic_alipay_pay = 0x7f080f13;

    public static int room_ic_apply_list_screen_share = 0x7f080f14;

    public static int room_ic_apply_wheat_music = 0x7f080f15;

    public static int room_ic_arrow_down = 0x7f080f16;

    public static int room_ic_arrow_down_white = 0x7f080f17;

    public static int room_ic_arrow_up = 0x7f080f18;

    public static int room_ic_arrow_up_white = 0x7f080f19;

    public static int room_ic_auction_champion = 0x7f080f1a;

    public static int room_ic_audio_effect_pop_close = 0x7f080f1b;

    public static int room_ic_audio_msg_like = 0x7f080f1c;

    public static int room_ic_audio_msg_unlike = 0x7f080f1d;

    public static int room_ic_back_black = 0x7f080f1e;

    public static int room_ic_black_back = 0x7f080f20;

    public static int room_ic_blind_box_diamond = 0x7f080f21;

    public static int room_ic_blind_data_fly = 0x7f080f22;

    public static int room_ic_blind_date_next_arrow_normal = 0x7f080f23;

    public static int room_ic_blind_date_next_arrow_selected = 0x7f080f24;

    public static int room_ic_blind_heart = 0x7f080f25;

    public static int room_ic_board_redo = 0x7f080f26;

    public static int room_ic_board_undo = 0x7f080f27;

    public static int room_ic_btn_send_gift = 0x7f080f28;

    public static int room_ic_bug_vip = 0x7f080f29;

    public static int room_ic_bug_vip_other = 0x7f080f2a;

    public static int room_ic_cancenl_match = 0x7f080f2b;

    public static int room_ic_check_create_30 = 0x7f080f2c;

    public static int room_ic_check_create_ktv = 0x7f080f2d;

    public static int room_ic_checked_create_30 = 0x7f080f2e;

  }
}
