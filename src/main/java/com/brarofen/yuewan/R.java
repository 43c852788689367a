package com.brarofen.yuewan;

public final class R {
	private R() {
	}

	public static final class anim {
		public static int anim_zoom_in = 2130771990;
		public static int anim_zoom_out = 2130771991;
		public static int pop_enter_anim = 2130772044;
		public static int pop_exit_anim = 2130772045;
		public static int wolf_coin_pop_show = 2130772076;

		private anim() {
		}
	}

	public static final class attr {
		public static int SwipeBackLayoutStyle = 2130968596;
		public static int actionSheetBackground = 2130968632;
		public static int actionSheetPadding = 2130968633;
		public static int actionSheetStyle = 2130968634;
		public static int actionSheetTextSize = 2130968635;
		public static int animation_speed = 2130968664;
		public static int backgroundHeadColor = 2130968697;
		public static int bannerHeight = 2130968711;
		public static int begin = 2130968736;
		public static int bottomMargin = 2130968758;
		public static int cancelButtonBackground = 2130968796;
		public static int cancelButtonMarginTop = 2130968797;
		public static int cancelButtonTextColor = 2130968798;

		/**
		 * 限制圆形头像  圈圈的宽度 戴德颜色
		 */
		public static int circleBorderHeadWidth = 2130968865;
		public static int circle_color = 2130968870;

		/**
		 * 头像圆形边框颜色
		 */
		public static int civ_border_color = 2130968877;
		public static int civ_border_overlay = 2130968878;
		public static int civ_border_width = 2130968879;
		public static int civ_fill_color = 2130968881;
		public static int cover_color = 2130969014;
		public static int disalbeColor = 2130969056;
		public static int end = 2130969133;
		public static int fabColorNormal = 2130969172;
		public static int fabColorPressed = 2130969173;
		public static int fabIcon = 2130969178;
		public static int fabTitle = 2130969180;
		public static int heart_height = 2130969268;
		public static int heart_width = 2130969269;
		public static int indicateColor = 2130969356;
		public static int indicateLongHeigh = 2130969357;
		public static int indicateMargingTop = 2130969358;
		public static int indicatePadding = 2130969359;
		public static int indicateWidth = 2130969360;
		public static int innerColor = 2130969368;
		public static int kswAnimationDuration = 2130969410;
		public static int kswBackColor = 2130969411;
		public static int kswBackDrawable = 2130969412;
		public static int kswBackMeasureRatio = 2130969413;
		public static int kswBackRadius = 2130969414;
		public static int kswFadeBack = 2130969415;
		public static int kswThumbColor = 2130969416;
		public static int kswThumbDrawable = 2130969417;
		public static int kswThumbHeight = 2130969418;
		public static int kswThumbMargin = 2130969419;
		public static int kswThumbMarginBottom = 2130969420;
		public static int kswThumbMarginLeft = 2130969421;
		public static int kswThumbMarginRight = 2130969422;
		public static int kswThumbMarginTop = 2130969423;
		public static int kswThumbRadius = 2130969424;
		public static int kswThumbWidth = 2130969425;
		public static int kswTintColor = 2130969426;
		public static int left_ball_color = 2130969535;
		public static int left_bottom_radius = 2130969536;
		public static int left_top_radius = 2130969538;
		public static int metaButtonBarButtonStyle = 2130969624;
		public static int metaButtonBarStyle = 2130969625;
		public static int mv_backgroundColor = 2130969676;
		public static int mv_cornerRadius = 2130969677;
		public static int mv_isRadiusHalfHeight = 2130969678;
		public static int mv_isWidthHeightEqual = 2130969679;
		public static int mv_strokeColor = 2130969680;
		public static int mv_strokeWidth = 2130969681;
		public static int need_animation = 2130969689;
		public static int otherButtonBottomBackground = 2130969707;
		public static int otherButtonMiddleBackground = 2130969708;
		public static int otherButtonSingleBackground = 2130969709;
		public static int otherButtonSpacing = 2130969710;
		public static int otherButtonTextColor = 2130969711;
		public static int otherButtonTopBackground = 2130969712;
		public static int outerColor = 2130969713;
		public static int radius = 2130969808;
		public static int right_ball_color = 2130969839;
		public static int right_bottom_radius = 2130969840;
		public static int right_top_radius = 2130969841;
		public static int ringHeadColor = 2130969843;
		public static int seat_avatar_circle_center_color = 2130969942;
		public static int seat_avatar_circle_color = 2130969943;
		public static int seat_avatar_circle_end_color = 2130969944;
		public static int seat_avatar_circle_start_color = 2130969945;
		public static int seat_avatar_circle_width = 2130969946;
		public static int seat_ratio = 2130969955;
		public static int seat_sound_wave_height = 2130969965;
		public static int seat_sound_wave_width = 2130969966;
		public static int seat_title_backgroundColor = 2130969967;
		public static int seat_title_bias = 2130969968;
		public static int seat_title_corner_radius = 2130969969;
		public static int seat_title_height = 2130969970;
		public static int seat_title_text = 2130969971;
		public static int seat_title_text_size = 2130969972;
		public static int seat_title_width = 2130969973;
		public static int seat_user_name_text = 2130969975;
		public static int seat_user_name_text_size = 2130969976;
		public static int seat_user_name_top_bias = 2130969977;
		public static int segmentBgColor = 2130969979;

		/**
		 * 进度条
		 */
		public static int segmentColor = 2130969980;
		public static int segmentCount = 2130969981;
		public static int segmentCur = 2130969982;
		public static int segmentGap = 2130969983;
		public static int segmentGradientEndColor = 2130969984;
		public static int segmentGradientStartColor = 2130969985;
		public static int selectedTextColor = 2130969988;
		public static int selectedTextSize = 2130969989;
		public static int star_active_count = 2130970136;
		public static int star_count = 2130970137;
		public static int star_gap = 2130970138;
		public static int star_selected_src = 2130970139;
		public static int star_size = 2130970140;
		public static int star_unselected_src = 2130970141;

		private attr() {
		}

		public static int textColor = 2130970248;
		public static int textSize = 2130970262;
		public static int tl_divider_color = 2130970321;
		public static int tl_divider_padding = 2130970322;
		public static int tl_divider_width = 2130970323;
		public static int tl_indicator_anim_duration = 2130970333;
		public static int tl_indicator_anim_enable = 2130970334;
		public static int tl_indicator_bounce_enable = 2130970335;
		public static int tl_indicator_color = 2130970336;
		public static int tl_indicator_corner_radius = 2130970337;
		public static int tl_indicator_gravity = 2130970338;
		public static int tl_indicator_height = 2130970339;
		public static int tl_indicator_margin_bottom = 2130970340;
		public static int tl_indicator_margin_left = 2130970341;
		public static int tl_indicator_margin_right = 2130970342;
		public static int tl_indicator_margin_top = 2130970343;
		public static int tl_indicator_style = 2130970344;
		public static int tl_indicator_width = 2130970345;
		public static int tl_indicator_width_equal_title = 2130970346;
		public static int tl_tab_padding = 2130970349;
		public static int tl_tab_space_equal = 2130970351;
		public static int tl_tab_width = 2130970353;
		public static int tl_textAllCaps = 2130970354;
		public static int tl_textBold = 2130970355;
		public static int tl_textSelectColor = 2130970358;
		public static int tl_textSelectTextStyle = 2130970361;
		public static int tl_textUnselectColor = 2130970363;
		public static int tl_textselect_size = 2130970368;
		public static int tl_textsize = 2130970369;
		public static int tl_textunselect_size = 2130970370;
		public static int tl_underline_color = 2130970371;
		public static int tl_underline_gravity = 2130970372;
		public static int tl_underline_height = 2130970373;
		public static int ttLeftText = 2130970403;
		public static int ttLeftTextColor = 2130970404;
		public static int ttLeftTextSize = 2130970405;
		public static int ttRightText = 2130970406;
		public static int ttRightTextColor = 2130970407;
		public static int ttRightTextSize = 2130970408;
		public static int wave_color = 2130970500;
		public static int wave_coreImageRadius = 2130970501;
		public static int wave_width = 2130970502;
	}

	public static final class color {
		public static int color_603381ff = 2131100121;
		public static int color_66000000 = 2131100122;
		public static int color_b2b2b2 = 2131100135;
		public static int color_e0dbbb = 2131100139;
		public static int color_fffbeb = 2131100148;

		private color() {
		}
	}

	public static final class drawable {
		public static int action_bar_black_more_icon_hor = 2131230808;
		public static int afterorder_icon = 2131230809;
		public static int anonymous_icon = 2131230909;
		public static int apply_bg = 2131230910;
		public static int apply_icon = 2131230911;
		public static int apply_icon_small = 2131230912;
		public static int appointment_icon2 = 2131230913;
		public static int arrow_right = 2131230914;
		public static int balance_coin = 2131230917;
		public static int baron = 2131230918;
		public static int baron2 = 2131230919;
		public static int bg_4a000000_noline_round4 = 2131230946;
		public static int bg_987656_line1_oval = 2131230963;
		public static int bg_aging = 2131230968;
		public static int bg_bda677_line1_f7dcb5_round5 = 2131230977;
		public static int bg_bda677_line1_ffd066_round5 = 2131230978;
		public static int bg_blood_tower = 2131230979;
		public static int bg_blood_tower_close_video_voice = 2131230980;
		public static int bg_blood_tower_open_video_voice = 2131230981;
		public static int bg_btm_nav = 2131230983;
		public static int bg_btn_wolf_info_guide = 2131230986;
		public static int bg_c5ae7b_line1_f7e7ce_round5 = 2131230990;
		public static int bg_color_30white_radius_round_circle = 2131230993;
		public static int bg_color_ffe578_radius = 2131230994;
		public static int bg_color_fffce8_radius_round_circle = 2131230995;
		public static int bg_countdown = 2131230997;
		public static int bg_coupon_available = 2131230998;
		public static int bg_coupon_unavailable = 2131230999;
		public static int bg_dialog_leave = 2131231005;

		/**
		 * 拉黑
		 */
		public static int bg_dialog_share_addblacklist = 2131231006;

		/**
		 * 微信朋友圈
		 */
		public static int bg_dialog_share_circle = 2131231007;

		/**
		 * qq
		 */
		public static int bg_dialog_share_qq = 2131231008;

		/**
		 * 举报
		 */
		public static int bg_dialog_share_report = 2131231009;

		/**
		 * 微博
		 */
		public static int bg_dialog_share_wb = 2131231010;

		/**
		 * 微信会话
		 */
		public static int bg_dialog_share_wechat = 2131231011;
		public static int bg_emotion_manager_center = 2131231024;
		public static int bg_fbf9f6_ffffff = 2131231059;
		public static int bg_fce7c8_noline_round5 = 2131231060;
		public static int bg_follow_top = 2131231166;
		public static int bg_game_notify_pop = 2131231168;
		public static int bg_gif_home_wolf = 2131231171;
		public static int bg_gold_coin_pop_num = 2131231174;
		public static int bg_gold_coin_pop_price = 2131231175;
		public static int bg_gold_coin_recharge_pop = 2131231176;
		public static int bg_home_fuhao = 2131231177;
		public static int bg_home_gift = 2131231178;
		public static int bg_home_three = 2131231179;
		public static int bg_home_three2 = 2131231180;
		public static int bg_home_three_person = 2131231181;
		public static int bg_home_three_person2 = 2131231182;
		public static int bg_home_three_person_girl = 2131231183;
		public static int bg_home_two = 2131231184;
		public static int bg_hot_panel_tab_select = 2131231185;
		public static int bg_hot_panel_tab_selected = 2131231186;
		public static int bg_ic_game_select = 2131231187;
		public static int bg_ic_my_songs_list = 2131231188;
		public static int bg_ic_wolf_quick_center = 2131231189;
		public static int bg_ic_wolf_quick_center_eiji = 2131231190;
		public static int bg_ic_wolf_quick_left = 2131231191;
		public static int bg_ic_wolf_quick_left_eiji = 2131231192;
		public static int bg_ic_wolf_quick_right = 2131231193;
		public static int bg_ic_wolf_quick_right_eiji = 2131231194;
		public static int bg_icon_wolf_home_host = 2131231195;
		public static int bg_icon_wolf_last_tag = 2131231196;
		public static int bg_item_pic_yinying = 2131231197;
		public static int bg_item_rv_season_server_bottom = 2131231198;
		public static int bg_item_rv_season_sever = 2131231199;
		public static int bg_main_bottom_navi = 2131231217;
		public static int bg_match_game_room_list_top = 2131231221;
		public static int bg_new_btn_nav_other = 2131231223;
		public static int bg_new_home_text_tag_test = 2131231224;
		public static int bg_no_coupon = 2131231227;
		public static int bg_orange2 = 2131231230;
		public static int bg_pop_gift_number = 2131231233;
		public static int bg_quick_diamond_icon = 2131231235;
		public static int bg_rank_list = 2131231239;
		public static int bg_rankinglist_guard_1 = 2131231240;
		public static int bg_rankinglist_guard_2 = 2131231241;
		public static int bg_rankinglist_guard_3 = 2131231242;
		public static int bg_ratingbar_season_server = 2131231243;
		public static int bg_reward_task_item = 2131231244;
		public static int bg_season_detail = 2131231293;
		public static int bg_season_mine_pass = 2131231294;
		public static int bg_season_mine_pass_progress_bar = 2131231295;
		public static int bg_season_ran_pass_normal_progressbar = 2131231296;
		public static int bg_season_rank_mine_star = 2131231297;
		public static int bg_season_rank_server_bottom_mask = 2131231298;
		public static int bg_session_ranking = 2131231299;
		public static int bg_session_ranking_mine = 2131231300;

		/**
		 * VIP  +  等级
		 */
		public static int bg_shape_vip_high = 2131231302;
		public static int bg_shape_vip_low = 2131231303;
		public static int bg_shape_vip_mid = 2131231304;
		public static int bg_sign_new = 2131231305;
		public static int bg_small_world_guide = 2131231307;
		public static int bg_tips = 2131231310;
		public static int bg_toolbar_wolf = 2131231311;
		public static int bg_trans_line1_ced7df_round4 = 2131231312;
		public static int bg_wolf = 2131231325;
		public static int bg_wolf_box_good = 2131231327;
		public static int bg_wolf_box_open_btn_left = 2131231328;
		public static int bg_wolf_box_open_btn_right = 2131231329;
		public static int bg_wolf_box_open_result = 2131231330;

		/**
		 * <!-- 开宝箱 -->
		 */
		public static int bg_wolf_box_open_result_star1 = 2131231331;
		public static int bg_wolf_box_open_result_star2 = 2131231332;
		public static int bg_wolf_box_open_result_title = 2131231333;
		public static int bg_wolf_box_pop_item = 2131231334;
		public static int bg_wolf_box_reward_pop = 2131231335;
		public static int bg_wolf_box_title = 2131231336;
		public static int bg_wolf_confirm = 2131231339;
		public static int bg_wolf_confirm_btn = 2131231340;
		public static int bg_wolf_follow_room_create = 2131231341;
		public static int bg_wolf_follow_room_play = 2131231342;
		public static int bg_wolf_home_money = 2131231343;
		public static int bg_wolf_home_top = 2131231344;
		public static int bg_wolf_icon_box = 2131231345;
		public static int bg_wolf_icon_box_pop = 2131231346;
		public static int bg_yellow2 = 2131231349;
		public static int bg_yi_game = 2131231350;
		public static int boy_icon = 2131231351;

		/**
		 * <!--开通会员-->
		 */
		public static int buy = 2131231363;
		public static int buytexticon = 2131231364;
		public static int c = 2131231365;

		/**
		 * <!-- 充值金额 -->
		 */
		public static int cash_icon = 2131231366;
		public static int chat_popup2x = 2131231385;

		/**
		 * 聊天室返回
		 */
		public static int chatroom_icon_back = 2131231390;

		/**
		 * 聊天室返回
		 */
		public static int chatroom_icon_back_black = 2131231391;

		/**
		 * <!-- 引导  -->
		 */
		public static int click_shou = 2131231647;
		public static int clock_grey_icon2x = 2131231648;
		public static int clock_icon2x = 2131231649;
		public static int commentaries_icon2 = 2131231656;
		public static int commoner = 2131231664;
		public static int commoner2 = 2131231665;
		public static int complaints_icon = 2131231666;
		public static int complaints_icon2 = 2131231667;
		public static int content_pic_shootbutton = 2131231745;
		public static int course_bg = 2131231746;
		public static int cp_small_world_guide = 2131231747;
		public static int customerservice = 2131231753;
		public static int cv_about = 2131231754;
		public static int cv_gesture = 2131231755;

		/**
		 * 首页 +
		 */
		public static int cv_homepage_order_jia = 2131231756;

		/**
		 * 首页 -
		 */
		public static int cv_homepage_order_jian = 2131231757;
		public static int cv_homepage_order_more = 2131231758;
		public static int cv_icon_no = 2131231759;
		public static int cv_seesaw = 2131231760;
		public static int daimon_icon2x = 2131231761;
		public static int daimon_icon3x = 2131231762;
		public static int delete_name = 2131231766;
		public static int details_bk = 2131231772;
		public static int details_info_tag = 2131231773;
		public static int details_navigation_bk = 2131231774;
		public static int details_top_bk = 2131231775;
		public static int diamond_icon = 2131231776;
		public static int dongtai_biaoqian_default = 2131231780;
		public static int dongtai_icon_default = 2131231781;
		public static int dongtai_xiaoxi_default = 2131231782;
		public static int dongtai_zhuanfa_defaylt = 2131231783;
		public static int dongtaixiangqing_icon_selecter = 2131231784;
		public static int downline_icon2x = 2131231788;

		/**
		 * <!-- 爵位 -->
		 */
		public static int duke = 2131231790;
		public static int duke2 = 2131231791;
		public static int dynamic_icon_xiaoxi = 2131231792;
		public static int earl = 2131231793;
		public static int edit_pic_icon = 2131231795;
		public static int emperor = 2131231799;
		public static int emperor2 = 2131231800;
		public static int empty_pic = 2131231801;
		public static int fabu_image_add = 2131231883;
		public static int fabudongtai_icon_cuowu = 2131231884;
		public static int fanbudongtai_icon_selected = 2131231885;

		/**
		 * 首次注册  选项
		 */
		public static int first_regifst_sure = 2131231887;
		public static int first_register_bg = 2131231888;
		public static int friend_fans2x = 2131231893;
		public static int fsite = 2131231894;
		public static int fsite_hover = 2131231895;
		public static int gallery_normal = 2131231896;
		public static int gallery_select = 2131231897;
		public static int game_wolf_hot_pannel_selected = 2131231905;
		public static int game_wolf_hot_pannel_unselect = 2131231906;
		public static int gametest_icon2x = 2131231907;
		public static int gang_up_attention_icon = 2131231908;
		public static int gang_up_chat_icon = 2131231909;
		public static int gang_up_livig_item_bg = 2131231910;
		public static int gang_up_quick_person_icon = 2131231911;
		public static int gift_pack_icon = 2131231920;
		public static int girl_icon = 2131231922;
		public static int gold_coin = 2131231923;
		public static int growthboard = 2131232306;
		public static int head_search_icon2x = 2131232310;
		public static int home_center_guanli = 2131232312;
		public static int home_center_pics = 2131232313;
		public static int home_ic_cup = 2131232316;

		/**
		 * 首页搜索默认图标
		 */
		public static int home_ic_search = 2131232317;
		public static int homepage_icon_back = 2131232321;
		public static int homepage_icon_back_white = 2131232322;
		public static int homepage_icon_default = 2131232323;
		public static int homepage_icon_default_white = 2131232324;
		public static int homepage_icon_xiaoxi = 2131232325;
		public static int homepage_xin_default = 2131232327;
		public static int hot_game_icon = 2131232336;
		public static int hot_game_icon_eiji = 2131232337;
		public static int ic_action_open_arrow_hightlight = 2131232338;
		public static int ic_action_open_arrow_normal = 2131232339;

		/**
		 * 充值
		 */
		public static int ic_add_money_wolf = 2131232341;

		/**
		 * 返回
		 */
		public static int ic_arrow_back_withe = 2131232344;
		public static int ic_arrow_right = 2131232345;
		public static int ic_blood_tower_back = 2131232350;
		public static int ic_blood_tower_faq = 2131232351;
		public static int ic_blood_tower_recommend = 2131232352;
		public static int ic_blood_tower_text = 2131232353;
		public static int ic_blood_tower_trump = 2131232354;
		public static int ic_blood_tower_wan_fa = 2131232355;

		/**
		 * 血战关闭
		 */
		public static int ic_blood_video_close = 2131232356;

		/**
		 * 底部导航中间图标
		 */
		public static int ic_bottom_navi_middle = 2131232357;
		public static int ic_bottom_navi_middle_select = 2131232358;
		public static int ic_box_wolf_arrow = 2131232359;
		public static int ic_boy_small = 2131232360;

		/**
		 * 课程
		 */
		public static int ic_class_disable = 2131232366;
		public static int ic_class_hover = 2131232367;
		public static int ic_class_normal = 2131232368;
		public static int ic_class_success = 2131232369;
		public static int ic_coin_num0 = 2131232371;
		public static int ic_coin_num1 = 2131232372;
		public static int ic_coin_num2 = 2131232373;
		public static int ic_coin_num3 = 2131232374;
		public static int ic_coin_num4 = 2131232375;
		public static int ic_coin_num5 = 2131232376;
		public static int ic_coin_num6 = 2131232377;
		public static int ic_coin_num7 = 2131232378;
		public static int ic_coin_num8 = 2131232379;
		public static int ic_coin_num9 = 2131232380;
		public static int ic_crown = 2131232381;
		public static int ic_delete = 2131232383;

		/**
		 * 查找房间 删除
		 */
		public static int ic_delete_find_room_filter = 2131232384;

		/**
		 * 狼人杀退出房间
		 */
		public static int ic_dialog_leave_topbtn = 2131232385;
		public static int ic_down_arrow_tab = 2131232389;
		public static int ic_filter_checked = 2131232392;

		/**
		 * 关注排行
		 */
		public static int ic_follow_rank_first = 2131232393;
		public static int ic_follow_rank_second = 2131232394;
		public static int ic_follow_rank_third = 2131232395;

		/**
		 * 关注精选
		 */
		public static int ic_follow_top_selected = 2131232396;
		public static int ic_follow_top_unselected = 2131232397;
		public static int ic_game_user_return = 2131232406;
		public static int ic_gold_coin_center_bg = 2131232407;
		public static int ic_gold_coin_pop_close = 2131232408;
		public static int ic_gold_coin_pop_coin = 2131232409;
		public static int ic_gold_coin_pop_title = 2131232410;
		public static int ic_gold_coin_send = 2131232411;
		public static int ic_gril_small = 2131232414;
		public static int ic_growup1 = 2131232415;
		public static int ic_hall_rank = 2131232416;
		public static int ic_hall_search = 2131232417;
		public static int ic_home_dot_checked = 2131232419;
		public static int ic_home_dot_checked_new = 2131232420;
		public static int ic_home_dot_normal = 2131232421;
		public static int ic_home_dot_normal_new = 2131232422;
		public static int ic_home_dress_up_hot = 2131232423;
		public static int ic_home_entry_0 = 2131232424;
		public static int ic_home_entry_1 = 2131232425;
		public static int ic_home_entry_2 = 2131232426;
		public static int ic_home_entry_3 = 2131232427;
		public static int ic_home_entry_4 = 2131232428;
		public static int ic_home_entry_wf = 2131232429;
		public static int ic_home_hot = 2131232430;
		public static int ic_home_hots = 2131232431;
		public static int ic_info_guide_left = 2131232432;

		/**
		 * 啟動圖標
		 */
		public static int ic_launcher = 2131232435;
		public static int ic_login_pwd_look = 2131232440;
		public static int ic_login_pwd_unlook = 2131232441;

		/**
		 * banner选中与没选项点
		 */
		public static int ic_main_banner_choose = 2131232451;
		public static int ic_main_banner_normal = 2131232452;
		public static int ic_main_pay_choose_private = 2131232453;
		public static int ic_main_session_tips_female = 2131232454;
		public static int ic_main_session_tips_male = 2131232455;
		public static int ic_main_session_tips_opacity_female = 2131232456;
		public static int ic_main_session_tips_opacity_male = 2131232457;

		/**
		 * 新手任务 点击关闭
		 */
		public static int ic_main_task_close = 2131232458;
		public static int ic_main_un_pay_chooose_private = 2131232459;
		public static int ic_me_avatar_circle = 2131232460;
		public static int ic_mine_copper_crown = 2131232462;

		/**
		 * 我的性别 男
		 */
		public static int ic_mine_gender_boy = 2131232463;
        public static int ic_mine_gender_girl=2131232464;
        public static int ic_mine_gift=2131232465;
        public static int ic_mine_guard=2131232466;
        public static int ic_mine_right_arrow=2131232467;
        public static int ic_money=2131232468;
        public static int ic_more_black=2131232469;
        public static int ic_multiport=2131232474;
        public static int ic_music_list_more=2131232475;
        public static int ic_normal_choose=2131232479;
        public static int ic_paytype_alipay=2131232483;
        public static int ic_paytype_wechat=2131232484;
        public static int ic_paytype_ywb=2131232485;
        public static int ic_pop_close=2131232486;
        public static int ic_rankinglist_guard_1=2131232489;
        public static int ic_rankinglist_guard_2=2131232490;
        public static int ic_rankinglist_guard_3=2131232491;
        public static int ic_report_photo=2131232495;
        public static int ic_season_cup=2131232557;
        public static int ic_season_mine_rank_arrow=2131232558;
        public static int ic_season_rank_server_avatar_one=2131232559;
        public static int ic_season_rank_server_avatar_three=2131232560;
        public static int ic_season_rank_server_avatar_two=2131232561;
        public static int ic_season_rank_server_c_one=2131232562;
        public static int ic_season_rank_server_c_three=2131232563;
        public static int ic_season_rank_server_c_two=2131232564;
        public static int ic_season_rank_server_one=2131232565;
        public static int ic_season_rank_server_three=2131232566;
        public static int ic_season_rank_server_two=2131232567;
        public static int ic_season_ranking_star=2131232568;
        public static int ic_season_ranking_un_star=2131232569;
        public static int ic_shoppingcart=2131232572;
        public static int ic_small_world_guide=2131232573;
        public static int ic_teacher_audio_gif2=2131232576;
        public static int ic_teacher_charm_level=2131232577;
        public static int ic_teacher_info_constell=2131232578;
        public static int ic_teacher_info_gift_left=2131232579;
        public static int ic_teacher_info_height=2131232580;
        public static int ic_teacher_info_like=2131232581;
        public static int ic_teacher_info_organs=2131232582;
        public static int ic_teacher_info_tag=2131232583;
        public static int ic_teacher_info_work=2131232584;
        public static int ic_teacher_wechat=2131232585;
        public static int ic_top_add=2131232587;
        public static int ic_user_center_item_server_manager=2131232590;
        public static int ic_watch=2131232594;
        public static int ic_werewolf_close=2131232595;
        public static int ic_werewolf_nine=2131232596;
        public static int ic_werewolf_nine_pressed=2131232597;
        public static int ic_werewolf_six=2131232598;
        public static int ic_werewolf_six_pressed=2131232599;
        public static int ic_werewolf_title=2131232600;
        public static int ic_werewolf_twelve=2131232601;
        public static int ic_werewolf_twelve_pressed=2131232602;
        public static int ic_wolf_back_white=2131232608;
        public static int ic_wolf_box_cover=2131232609;
        public static int ic_wolf_box_gift_new=2131232610;
        public static int ic_wolf_box_open_confirm=2131232611;
        public static int ic_wolf_box_open_star1=2131232612;
        public static int ic_wolf_box_open_star2=2131232613;
        public static int ic_wolf_box_pop_item_cover=2131232615;
        public static int ic_wolf_box_pop_line=2131232616;
        public static int ic_wolf_box_pop_title=2131232617;
        public static int ic_wolf_coin_box_open=2131232619;
        public static int ic_wolf_coin_gold=2131232620;
        public static int ic_wolf_toplay_sex_boy=2131232629;
        public static int ic_wolf_toplay_sex_girl=2131232630;
        public static int ic_yj_game_back=2131232631;
        public static int ic_yj_six_person=2131232632;
        public static int icon_bg_wolf_home=2131232655;
        public static int icon_bg_wolf_home_eiji=2131232656;
        public static int icon_big_home_find_room=2131232660;
        public static int icon_boy_team=2131232665;
        public static int icon_center_libao=2131232675;
        public static int icon_chat_pic=2131232676;
        public static int icon_child_service=2131232683;
        public static int icon_close_black=2131232687;
        public static int icon_close_pop_cz=2131232688;
        public static int icon_code_usercenter=2131232692;
        public static int icon_daichong=2131232697;
        public static int icon_daoshi_follow=2131232698;
        public static int icon_daoshi_followed=2131232699;
        public static int icon_delete_normal=2131232701;
        public static int icon_develper=2131232703;
        public static int icon_dimand_home=2131232705;
        public static int icon_down=2131232708;
        public static int icon_gameing_tag=2131232739;
        public static int icon_gift_empty=2131232743;
        public static int icon_girl_team=2131232745;
        public static int icon_gold_box_coin=2131232746;
        public static int icon_gold_home=2131232748;
        public static int icon_home_dress=2131232761;
        public static int icon_home_dress_eiji=2131232762;
        public static int icon_home_dress_small_other=2131232763;
        public static int icon_home_find_home_eiji=2131232764;
        public static int icon_home_find_room=2131232765;
        public static int icon_home_find_room_small_other=2131232766;
        public static int icon_home_friend_big=2131232767;
        public static int icon_home_friend_small=2131232768;
        public static int icon_home_friend_small_eiji=2131232769;
        public static int icon_home_friend_small_other=2131232770;
        public static int icon_home_fuhao_jin=2131232771;
        public static int icon_home_fuhao_tong=2131232772;
        public static int icon_home_fuhao_yin=2131232773;
        public static int icon_home_room_big=2131232777;
        public static int icon_home_room_group=2131232778;
        public static int icon_home_room_small=2131232779;
        public static int icon_home_room_small_eiji=2131232780;
        public static int icon_home_room_small_oher=2131232781;
        public static int icon_home_shop_big=2131232782;
        public static int icon_home_shop_small=2131232783;
        public static int icon_home_shop_small_other=2131232784;
        public static int icon_home_teacher_audio=2131232785;
        public static int icon_home_wolf_big=2131232786;
        public static int icon_home_wolf_small=2131232787;
        public static int icon_home_wolf_small_other=2131232788;
        public static int icon_homecenter_setting=2131232789;
        public static int icon_jifen_default=2131232804;
        public static int icon_jj_zuan=2131232810;
        public static int icon_meet_gender_boy=2131232857;
        public static int icon_meet_gender_girl=2131232858;
        public static int icon_mine_xunlianying=2131232867;
        public static int icon_more_header=2131232868;
        public static int icon_name=2131232892;
        public static int icon_name_choose=2131232893;
        public static int icon_newvideo_play=2131232895;
        public static int icon_overdue=2131232912;
        public static int icon_paihang_center=2131232913;
        public static int icon_pay_list_item=2131232916;
        public static int icon_point_youth=2131232924;
        public static int icon_prepare_gameing_tag=2131232928;
        public static int icon_ranklist_number1=2131232937;
        public static int icon_ranklist_number2=2131232938;
        public static int icon_ranklist_number3=2131232939;
        public static int icon_rec_room_all_new=2131232940;
        public static int icon_rec_room_help_tip=2131232941;
        public static int icon_rec_room_pre_hot=2131232942;
        public static int icon_red_picket=2131232944;
        public static int icon_room_face=2131232975;
        public static int icon_select=2131232992;
        public static int icon_shared_qq=2131233003;
        public static int icon_shared_weixin=2131233004;
        public static int icon_shared_weixin_friends=2131233005;
        public static int icon_shut=2131233011;
        public static int icon_square_attention=2131233019;
        public static int icon_square_chat=2131233021;
        public static int icon_square_chat_loading=2131233022;
        public static int icon_square_manage=2131233023;
        public static int icon_tab_adc=2131233030;
        public static int icon_tab_all=2131233031;
        public static int icon_tab_dy=2131233032;
        public static int icon_tab_fz=2131233033;
        public static int icon_tab_game_unselect=2131233034;
        public static int icon_tab_home_unselect=2131233035;
        public static int icon_tab_im_unselect=2131233036;
        public static int icon_tab_match_unselect=2131233037;
        public static int icon_tab_my_unselect=2131233038;
        public static int icon_tab_sd=2131233039;
        public static int icon_tab_square_unselect=2131233040;
        public static int icon_tab_zd=2131233041;
        public static int icon_teacher_right_paihang=2131233048;
        public static int icon_up=2131233088;
        public static int icon_used=2131233091;
        public static int icon_video_item=2131233100;
        public static int icon_wolf_center_activity=2131233109;
        public static int icon_wolf_center_activity_red=2131233110;
        public static int icon_wolf_center_box=2131233111;
        public static int icon_wolf_center_follow=2131233112;
        public static int icon_wolf_center_my_room=2131233113;
        public static int icon_wolf_game_hot_pannel_bg=2131233115;
        public static int icon_wolf_myroom=2131233119;
        public static int icon_wolf_notify_close=2131233120;
        public static int icon_xuanshang=2131233134;
        public static int iv_bg_2=2131233153;
        public static int iv_bg_2_eiji=2131233154;
        public static int iv_bg_2_other=2131233155;
        public static int iv_bg_3=2131233156;
        public static int iv_pass_mine_crown=2131233157;
        public static int king1=2131233162;
        public static int king2=2131233163;
        public static int knight=2131233164;
        public static int knight2=2131233165;
        public static int like_hover=2131233203;
        public static int like_normal=2131233204;
        public static int log_bg_werewolf=2131233225;
        public static int lol=2131233258;
        public static int main_home_ic_room_person_count=2131233261;
        public static int man_icon=2131233262;
        public static int man_icon_small=2131233263;
        public static int marquis=2131233264;
        public static int marquis2=2131233265;
        public static int meiti01=2131233276;
        public static int meiti02=2131233277;
        public static int meiti03=2131233278;
        public static int meiti04=2131233279;
        public static int mineservice_icon=2131233280;
        public static int more=2131233281;
        public static int more_training=2131233282;
        public static int new_home_center_select=2131233298;
        public static int new_home_center_unselect=2131233299;
        public static int new_home_chart_select=2131233300;
        public static int new_home_chart_unselect=2131233301;
        public static int new_home_first=2131233302;
        public static int new_home_first_select=2131233303;
        public static int new_home_square=2131233304;
        public static int new_home_square_select=2131233305;
        public static int nianguan=2131233331;
        public static int no_data_youhuiquan=2131233880;
        public static int no_data_yuyue=2131233881;
        public static int noavatar=2131233882;
        public static int noavatar_middle=2131233883;
        public static int noble_bg=2131233884;
        public static int noble_icon_small=2131233885;
        public static int offline_background2x=2131233900;
        public static int online_background2x=2131233901;
        public static int online_icon=2131233902;
        public static int order_ico=2131233910;
        public static int order_icon2=2131233911;
        public static int order_icon2x=2131233912;
        public static int ordercancel_icon_popup=2131233915;
        public static int ordercancel_icon_popup2x=2131233916;
        public static int orderlist_teacher_icon=2131233917;
        public static int orderparticulars_background=2131233918;
        public static int orders_selected_checked=2131233919;
        public static int orders_selected_normal=2131233920;
        public static int pay_alipay1x=2131233921;
        public static int pay_choose=2131233922;
        public static int pay_coin1x=2131233925;
        public static int pay_coin2x=2131233926;
        public static int pay_wechat1x=2131233929;
        public static int photo_icon2x=2131233932;
        public static int pic_none=2131233935;
        public static int ping_xing=2131233944;
        public static int ping_xing1=2131233945;
        public static int pinglun=2131233946;
        public static int pop_ser=2131233978;
        public static int pop_youth_top_icon=2131233979;
        public static int pop_youth_top_icon1=2131233980;
        public static int popup_close2=2131233981;
        public static int popup_soundrecording_finish2xs=2131233982;
        public static int popup_soundrecording_icon=2131233983;
        public static int popup_soundrecording_icon2x_new=2131233984;
        public static int popup_soundrecording_ok=2131233985;
        public static int popup_soundrecording_ok2x=2131233986;
        public static int popup_soundrecording_play=2131233987;
        public static int popup_soundrecording_play2x=2131233988;
        public static int popup_soundrecording_start_again=2131233989;
        public static int popup_soundrecording_stop=2131233990;
        public static int popup_soundrecording_stop2x=2131233991;
        public static int popup_warning_icon=2131233992;
        public static int prince=2131233994;
        public static int prince2=2131233995;
        public static int protector_first_new=2131233998;
        public static int protector_second_new=2131233999;
        public static int protector_third_new=2131234000;
        public static int qualification_icon=2131234063;
        public static int qucik_skip_charge_icon=2131234064;
        public static int quick_diamond_icon=2131234065;
        public static int quick_diamond_icon_new=2131234066;
        public static int quick_gold_coin=2131234068;
        public static int quick_gold_coin_wolf=2131234069;
        public static int quick_room_lock_icon=2131234073;
        public static int quick_ticket_icon=2131234080;
        public static int quick_ticket_pill_wolf=2131234081;
        public static int quick_ticket_pill_wolf_small=2131234082;
        public static int quick_wolf_bg=2131234083;
        public static int rank1=2131234085;
        public static int rank2=2131234086;
        public static int rank3=2131234087;
        public static int rankboard=2131234088;
        public static int recharge_succeed_icon2x=2131234090;
        public static int reject_icon2=2131234095;
        public static int review_icon2x=2131234101;
        public static int room_ic_big_hot_point=2131234591;
        public static int room_ic_hot_point=2131234681;
        public static int sdaoliwu=2131235120;
        public static int sel_btn_bg_werewolf_nine=2131235126;
        public static int sel_btn_bg_werewolf_six=2131235127;
        public static int sel_btn_bg_werewolf_twelve=2131235128;
        public static int sel_season_star=2131235134;
        public static int sendorders_btn_join=2131235152;
        public static int service_icon=2131235157;
        public static int shape_teacher_dash=2131235168;
        public static int sign_home_tuijian=2131235176;
        public static int sign_mal2x=2131235177;
        public static int ssite=2131235200;
        public static int ssite_hover=2131235201;
        public static int star_empty=2131235210;
        public static int star_red=2131235211;
        public static int teacher_pic_femal2x=2131235230;
        public static int teacherappraise_star_grey2x=2131235231;
        public static int teacherappraise_star_light2x=2131235232;
        public static int teacherparticulars_more_popupbackground2=2131235233;
        public static int telecast=2131235234;
        public static int test_follow=2131235237;
        public static int test_more=2131235239;
        public static int train=2131235244;
        public static int transaction_iconjl=2131235245;
        public static int try_free=2131235246;
        public static int user_1=2131235948;
        public static int user_2=2131235949;
        public static int user_3=2131235950;
        public static int user_4=2131235951;
        public static int user_5=2131235952;
        public static int user_6=2131235953;
        public static int user_boy=2131235954;
        public static int vip_background=2131235966;
        public static int vip_icon=2131235967;
        public static int viscount=2131235968;
        public static int viscount2=2131235969;
        public static int voice12x=2131235970;
        public static int voice_background2x=2131235971;
        public static int voice_button2x=2131235972;
        public static int voice_button_finish2x=2131235973;
        public static int withdrawal_bg=2131236003;
        public static int wolf_home_loading=2131236006;
        public static int wolf_icon_box_gold_bg=2131236008;
        public static int wolf_icon_recomend_pannel_bg=2131236009;
        public static int wolf_room_person_count=2131236015;
        public static int wolf_room_person_count_no=2131236016;
        public static int wolf_sex_boy_icon=2131236025;
        public static int wolf_sex_girl_icon=2131236026;
        public static int wolf_together_play_bg=2131236029;
        public static int wolf_together_play_chat_icon=2131236030;
        public static int wolf_toplay_follow_room_bg=2131236031;
        public static int wolf_toplay_playing=2131236032;
        public static int women_icon=2131236033;
        public static int women_icon_small=2131236034;
        public static int xsite=2131236035;
        public static int xsite_hover=2131236036;
        public static int ysite=2131236440;
        public static int ysite_hover=2131236441;
        public static int zsite=2131236443;
        public static int zsite_hover=2131236444;
	}

    public static final class font {
        public static int fang_z_cu_hei=2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int BLOCK=2131361795;
        public static int BOTH=2131361796;
        public static int BOTTOM=2131361797;
        public static int NONE=2131361834;
        public static int NORMAL=2131361835;
        public static int SELECT=2131361848;
        public static int TOP=2131361861;
        public static int TRIANGLE=2131361864;
        public static int abl_appbar=2131361866;
        public static int addinfo_toobar=2131361959;
        public static int alipay_accent=2131361966;
        public static int alipay_btn_get=2131361967;
        public static int alipay_btn_sure=2131361968;
        public static int alipay_huhang=2131361969;
        public static int alipay_ma=2131361970;
        public static int alipay_name=2131361971;
        public static int alipay_phone=2131361972;
        public static int alipay_yinhang=2131361973;
        public static int animat_layout=2131362025;
        public static int appbar_layout=2131362035;
        public static int avatar=2131362058;
        public static int back_age=2131362062;
        public static int back_sexs=2131362063;
        public static int bgDetail=2131362082;
        public static int bjzl_grid_linear=2131362109;
        public static int bjzl_grid_text=2131362110;
        public static int bjzl_titleimg=2131362117;
        public static int bottom_tab_bar=2131362138;
        public static int bt_net_connect=2131362151;
        public static int bt_net_connect_home=2131362152;
        public static int bt_oneline_button=2131362153;
        public static int btn_apply_alert=2131362189;
        public static int btn_join=2131362199;
        public static int btn_register=2131362205;
        public static int btn_register_get=2131362206;
        public static int button_resign=2131362216;
        public static int cancel_1=2131362223;
        public static int cancel_2=2131362224;
        public static int cancel_3=2131362225;
        public static int cancel_4=2131362226;
        public static int cancel_5=2131362227;
        public static int cancel_bt=2131362229;
        public static int cancel_et=2131362232;
        public static int cancel_img1=2131362233;
        public static int cancel_img2=2131362234;
        public static int cancel_img3=2131362235;
        public static int cancel_img4=2131362236;
        public static int cancel_img5=2131362237;
        public static int cancel_title=2131362238;
        public static int cash_added_progress_bar=2131362260;
        public static int cb_banner=2131362267;
        public static int cb_banner_tab_right=2131362268;
        public static int cd_cardview=2131362293;
        public static int cd_friend_header=2131362294;
        public static int cd_item_header=2131362297;
        public static int cd_item_live_header=2131362298;
        public static int center_btn=2131362305;
        public static int changed_view=2131362311;
        public static int civ_fh_one=2131362340;
        public static int civ_fh_three=2131362341;
        public static int civ_fh_two=2131362342;
        public static int civ_lw_one=2131362343;
        public static int civ_lw_three=2131362344;
        public static int civ_lw_two=2131362345;
        public static int clBottomParent=2131362357;
        public static int clContent=2131362360;
        public static int clGoodDetail=2131362372;
        public static int clLayout=2131362375;
        public static int clOneStyleLayout=2131362385;
        public static int clQuickLayout=2131362397;
        public static int clThreeStyleLayout=2131362418;
        public static int clTwoStyleLayout=2131362425;
        public static int cl_box_gifts=2131362433;
        public static int cl_luxurious_gold=2131362446;
        public static int cl_root=2131362449;
        public static int click=2131362462;
        public static int colon_hour=2131362480;
        public static int colon_minute=2131362481;
        public static int comment=2131362485;
        public static int comment_content=2131362486;
        public static int comment_title=2131362487;
        public static int con_tv_empty_text=2131362505;
        public static int constraintLayout=2131362511;
        public static int contact_kefu=2131362513;
        public static int contact_line=2131362514;
        public static int contact_user=2131362516;
        public static int content=2131362523;
        public static int content_layout=2131362528;
        public static int convenientBanner=2131362538;
        public static int cv_game_icon=2131362591;
        public static int cv_gift_dialog_grid=2131362592;
        public static int cv_group_icon=2131362593;
        public static int cv_img_gift_dialog_item_icon=2131362594;
        public static int cv_img_pay_weixin=2131362596;
        public static int cv_img_pay_yue=2131362597;
        public static int cv_img_pay_zhifubao=2131362598;
        public static int cv_item=2131362599;
        public static int cv_lly_gift_dialog_item=2131362600;
        public static int cv_lly_gift_dialog_no=2131362601;
        public static int cv_lly_gift_diamond=2131362602;
        public static int cv_lly_pay_weixin=2131362604;
        public static int cv_lly_pay_yue=2131362605;
        public static int cv_lly_pay_zhifubao=2131362606;
        public static int cv_music_view=2131362607;
        public static int cv_tv_gift_dialog_item_number=2131362610;
        public static int cv_tv_gift_dialog_item_title=2131362611;
        public static int cv_tv_gift_diamond=2131362612;
        public static int cv_tv_gift_top_gift=2131362613;
        public static int cv_tv_gift_top_my=2131362614;
        public static int cv_tv_pay_price=2131362615;
        public static int cv_tv_pay_time=2131362616;
        public static int cv_tv_pay_tital=2131362617;
        public static int cv_tv_pay_yue=2131362618;
        public static int cv_tv_window_payment=2131362619;
        public static int cv_tv_window_payment_select=2131362620;
        public static int cv_tv_yuyue_time=2131362621;
        public static int cv_vp_gift=2131362623;
        public static int detaiks_header=2131362645;
        public static int detaiks_icon=2131362646;
        public static int detaiks_name=2131362647;
        public static int details_bt=2131362649;
        public static int edit=2131362740;
        public static int edit_phone=2131362744;
        public static int emptyStatusView=2131362759;
        public static int empty_view_recommend=2131362765;
        public static int et_card=2131362813;
        public static int et_complains=2131362814;

        private id() {
        }
    }

    public static final class string {
        public static int app_name = 2131886276;
        public static int balance_not_enough = 2131886292;
        public static int done = 2131886404;
        public static int dont_your_nick_name_empty = 2131886405;
        public static int go = 2131886493;
        public static int next = 2131886661;
        public static int pay_add_success = 2131886722;
        public static int pay_fail = 2131886723;
        public static int please_bind_your_phone_number = 2131886757;
        public static int please_choose_your_city = 2131886758;
        public static int please_choose_your_gender = 2131886759;
        public static int please_input_the_id_number = 2131886760;
        public static int please_input_your_birth = 2131886761;
        public static int please_input_your_qq_number = 2131886762;
        public static int please_upload_avatar = 2131886763;
        public static int renew_success = 2131886871;
        public static int search = 2131886889;
        public static int send = 2131886893;
        public static int str_no_net = 2131886924;
        public static int what_occupation_are_you_in = 2131887103;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951630;
        public static int AppTheme_NoActionBar = 2131951632;
        public static int CocosActivityStyle = 2131951869;
        public static int CommonDialog = 2131951870;
        public static int DashView = 2131951872;
        public static int DialogFragmentNoPaddingStyle = 2131951874;
        public static int Dialog_Bottom = 2131951880;
        public static int Dialog_Bottom_Animator = 2131951881;
        public static int Dialog_Bottom_First = 2131951882;
        public static int IvTeacherInfo = 2131951927;
        public static int RatingBar_Season_Rank = 2131951964;
        public static int RoomLoadingDialog = 2131951965;
        public static int RushBuyCountDownTimerViewStyle1 = 2131951984;
        public static int SnapUpViewColon1 = 2131952015;
        public static int TabLayoutTextStyle = 2131952019;
        public static int TvTeacherInfo = 2131952255;
        public static int TvTeacherInfoData = 2131952256;
        public static int base_dialog = 2131952476;
        public static int bottom_dialog_alpha05 = 2131952478;
        public static int comment_dialog = 2131952483;
        public static int divider_line_one = 2131952494;
        public static int fade = 2131952499;
        public static int noAnimTheme = 2131952515;
        public static int pay_rb = 2131952516;
        public static int report_rb = 2131952521;
        public static int sdk_share_dialog = 2131952525;
        public static int toolbarline = 2131952528;
        public static int toolbarlineDark = 2131952529;
        public static int tv_pop_gift_left = 2131952531;
        public static int tv_pop_gift_rihgt = 2131952532;
        public static int tv_vip = 2131952533;
        public static int wx_theme = 2131952555;

        private style() {
        }
    }

    public static final class styleable {
        public static int ActionSheet_actionSheetBackground = 0;
        public static int ActionSheet_actionSheetPadding = 1;
        public static int ActionSheet_actionSheetTextSize = 2;
        public static int ActionSheet_cancelButtonBackground = 3;
        public static int ActionSheet_cancelButtonMarginTop = 4;
        public static int ActionSheet_cancelButtonTextColor = 5;
        public static int ActionSheet_otherButtonBottomBackground = 6;
        public static int ActionSheet_otherButtonMiddleBackground = 7;
        public static int ActionSheet_otherButtonSingleBackground = 8;
        public static int ActionSheet_otherButtonSpacing = 9;
        public static int ActionSheet_otherButtonTextColor = 10;
        public static int ActionSheet_otherButtonTopBackground = 11;
        public static int[] ActionSheet = {2130968632, 2130968633, 2130968635, 2130968796, 2130968797, 2130968798, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712};
        public static int ActionSheets_actionSheetStyle = 0;
        public static int[] ActionSheets = {2130968634};
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int[] ButtonBarContainerTheme = {2130969624, 2130969625};
        public static int CircleHead_backgroundHeadColor = 0;
        public static int CircleHead_circleBorderHeadWidth = 1;
        public static int CircleHead_ringHeadColor = 2;
        public static int[] CircleHead = {2130968697, 2130968865, 2130969843};
        public static int CircleImageView_civ_border_color = 0;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_circle_background_color = 3;
        public static int CircleImageView_civ_fill_color = 4;
        public static int[] CircleImageView = {2130968877, 2130968878, 2130968879, 2130968880, 2130968881};
        public static int CircularCoverView_cover_color = 0;
        public static int CircularCoverView_left_bottom_radius = 1;
        public static int CircularCoverView_left_top_radius = 2;
        public static int CircularCoverView_right_bottom_radius = 3;
        public static int CircularCoverView_right_top_radius = 4;
        public static int[] CircularCoverView = {2130969014, 2130969536, 2130969538, 2130969840, 2130969841};
        public static int GFFloatingActionButton_fabColorNormal = 0;
        public static int GFFloatingActionButton_fabColorPressed = 1;
        public static int GFFloatingActionButton_fabIcon = 2;
        public static int GFFloatingActionButton_fabTitle = 3;
        public static int[] GFFloatingActionButton = {2130969172, 2130969173, 2130969178, 2130969180};
        public static int HeartView_circle_color = 0;
        public static int HeartView_heart_height = 1;
        public static int HeartView_heart_width = 2;
        public static int[] HeartView = {2130968870, 2130969268, 2130969269};
        public static int HomeLeftBtnLayout_bannerHeight = 0;
        public static int HomeLeftBtnLayout_bottomMargin = 1;
        public static int[] HomeLeftBtnLayout = {2130968711, 2130968758};
        public static int LoadingView_animation_speed = 0;
        public static int LoadingView_left_ball_color = 1;
        public static int LoadingView_need_animation = 2;
        public static int LoadingView_radius = 3;
        public static int LoadingView_right_ball_color = 4;
        public static int[] LoadingView = {2130968664, 2130969535, 2130969689, 2130969808, 2130969839};
        public static int MsgView_mv_backgroundColor = 0;
        public static int MsgView_mv_cornerRadius = 1;
        public static int MsgView_mv_isRadiusHalfHeight = 2;
        public static int MsgView_mv_isWidthHeightEqual = 3;
        public static int MsgView_mv_strokeColor = 4;
        public static int MsgView_mv_strokeWidth = 5;
        public static int[] MsgView = {2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681};
        public static int RankSeasonStarView_star_active_count = 0;
        public static int RankSeasonStarView_star_count = 1;
        public static int RankSeasonStarView_star_gap = 2;
        public static int RankSeasonStarView_star_selected_src = 3;
        public static int RankSeasonStarView_star_size = 4;
        public static int RankSeasonStarView_star_unselected_src = 5;
        public static int[] RankSeasonStarView = {2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141};
        public static int RulerView_begin = 0;
        public static int RulerView_disalbeColor = 1;
        public static int RulerView_end = 2;
        public static int RulerView_indicateColor = 3;
        public static int RulerView_indicateLongHeigh = 4;
        public static int RulerView_indicateMargingTop = 5;
        public static int RulerView_indicatePadding = 6;
        public static int RulerView_indicateWidth = 7;
        public static int RulerView_selectedTextColor = 8;
        public static int RulerView_selectedTextSize = 9;
        public static int RulerView_textColor = 10;
        public static int RulerView_textSize = 11;
        public static int[] RulerView = {2130968736, 2130969056, 2130969133, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969988, 2130969989, 2130970248, 2130970262};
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
        public static int[] SeatView = {2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969955, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969975, 2130969976, 2130969977};
        public static int SegmentProgressBar_segmentBgColor = 0;
        public static int SegmentProgressBar_segmentColor = 1;
        public static int SegmentProgressBar_segmentCount = 2;
        public static int SegmentProgressBar_segmentCur = 3;
        public static int SegmentProgressBar_segmentGap = 4;
        public static int SegmentProgressBar_segmentGradientEndColor = 5;
        public static int SegmentProgressBar_segmentGradientStartColor = 6;
        public static int[] SegmentProgressBar = {2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985};
        public static int SlidingTabLayout_tl_divider_color = 0;
        public static int SlidingTabLayout_tl_divider_padding = 1;
        public static int SlidingTabLayout_tl_divider_width = 2;
        public static int SlidingTabLayout_tl_indicator_align_text_gravity = 3;
        public static int SlidingTabLayout_tl_indicator_color = 4;
        public static int SlidingTabLayout_tl_indicator_corner_radius = 5;
        public static int SlidingTabLayout_tl_indicator_gravity = 6;
        public static int SlidingTabLayout_tl_indicator_height = 7;
        public static int SlidingTabLayout_tl_indicator_margin_bottom = 8;
        public static int SlidingTabLayout_tl_indicator_margin_left = 9;
        public static int SlidingTabLayout_tl_indicator_margin_right = 10;
        public static int SlidingTabLayout_tl_indicator_margin_top = 11;
        public static int SlidingTabLayout_tl_indicator_style = 12;
        public static int SlidingTabLayout_tl_indicator_width = 13;
        public static int SlidingTabLayout_tl_indicator_width_equal_title = 14;
        public static int SlidingTabLayout_tl_item_layout = 15;
        public static int SlidingTabLayout_tl_lifecycle_behavior = 16;
        public static int SlidingTabLayout_tl_tab_padding = 17;
        public static int SlidingTabLayout_tl_tab_select_bg_res = 18;
        public static int SlidingTabLayout_tl_tab_space_equal = 19;
        public static int SlidingTabLayout_tl_tab_unselect_bg_res = 20;
        public static int SlidingTabLayout_tl_tab_width = 21;
        public static int SlidingTabLayout_tl_textAllCaps = 22;
        public static int SlidingTabLayout_tl_textBold = 23;
        public static int SlidingTabLayout_tl_textFont = 24;
        public static int SlidingTabLayout_tl_textSelectColor = 25;
        public static int SlidingTabLayout_tl_textSelectFont = 26;
        public static int SlidingTabLayout_tl_textSelectSize = 27;
        public static int SlidingTabLayout_tl_textSelectTextStyle = 28;
        public static int SlidingTabLayout_tl_textUnSelectSize = 29;
        public static int SlidingTabLayout_tl_textUnselectColor = 30;
        public static int SlidingTabLayout_tl_text_shadowColor = 31;
        public static int SlidingTabLayout_tl_text_shadowDx = 32;
        public static int SlidingTabLayout_tl_text_shadowDy = 33;
        public static int SlidingTabLayout_tl_text_shadowRadius = 34;
        public static int SlidingTabLayout_tl_textselect_size = 35;
        public static int SlidingTabLayout_tl_textsize = 36;
        public static int SlidingTabLayout_tl_textunselect_size = 37;
        public static int SlidingTabLayout_tl_underline_color = 38;
        public static int SlidingTabLayout_tl_underline_gravity = 39;
        public static int SlidingTabLayout_tl_underline_height = 40;
        public static int[] SlidingTabLayout = {2130970321, 2130970322, 2130970323, 2130970332, 2130970336, 2130970337, 2130970338, 2130970339, 2130970340, 2130970341, 2130970342, 2130970343, 2130970344, 2130970345, 2130970346, 2130970347, 2130970348, 2130970349, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363, 2130970364, 2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970372, 2130970373};
        public static int SwitchButton_kswAnimationDuration = 0;
        public static int SwitchButton_kswBackColor = 1;
        public static int SwitchButton_kswBackDrawable = 2;
        public static int SwitchButton_kswBackMeasureRatio = 3;
        public static int SwitchButton_kswBackRadius = 4;
        public static int SwitchButton_kswFadeBack = 5;
        public static int SwitchButton_kswThumbColor = 6;
        public static int SwitchButton_kswThumbDrawable = 7;
        public static int SwitchButton_kswThumbHeight = 8;
        public static int SwitchButton_kswThumbMargin = 9;
        public static int SwitchButton_kswThumbMarginBottom = 10;
        public static int SwitchButton_kswThumbMarginLeft = 11;
        public static int SwitchButton_kswThumbMarginRight = 12;
        public static int SwitchButton_kswThumbMarginTop = 13;
        public static int SwitchButton_kswThumbRadius = 14;
        public static int SwitchButton_kswThumbWidth = 15;
        public static int SwitchButton_kswTintColor = 16;
        public static int SwitchButton_sb_background = 17;
        public static int SwitchButton_sb_border_width = 18;
        public static int SwitchButton_sb_button_color = 19;
        public static int SwitchButton_sb_checked = 20;
        public static int SwitchButton_sb_checked_color = 21;
        public static int SwitchButton_sb_checkline_color = 22;
        public static int SwitchButton_sb_checkline_width = 23;
        public static int SwitchButton_sb_effect_duration = 24;
        public static int SwitchButton_sb_enable_effect = 25;
        public static int SwitchButton_sb_shadow_color = 26;
        public static int SwitchButton_sb_shadow_effect = 27;
        public static int SwitchButton_sb_shadow_offset = 28;
        public static int SwitchButton_sb_shadow_radius = 29;
        public static int SwitchButton_sb_show_indicator = 30;
        public static int SwitchButton_sb_uncheck_color = 31;
        public static int SwitchButton_sb_uncheckcircle_color = 32;
        public static int SwitchButton_sb_uncheckcircle_radius = 33;
        public static int SwitchButton_sb_uncheckcircle_width = 34;
        public static int[] SwitchButton = {2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915};
        public static int TwoTextView_ttLeftText = 0;
        public static int TwoTextView_ttLeftTextColor = 1;
        public static int TwoTextView_ttLeftTextSize = 2;
        public static int TwoTextView_ttRightText = 3;
        public static int TwoTextView_ttRightTextColor = 4;
        public static int TwoTextView_ttRightTextSize = 5;
        public static int[] TwoTextView = {2130970403, 2130970404, 2130970405, 2130970406, 2130970407, 2130970408};
        public static int WaveView_wave_color = 0;
        public static int WaveView_wave_coreImageRadius = 1;
        public static int WaveView_wave_width = 2;
        public static int[] WaveView = {2130970500, 2130970501, 2130970502};
        public static int WolfStrokeTextView_innerColor = 0;
        public static int WolfStrokeTextView_outerColor = 1;
        public static int[] WolfStrokeTextView = {2130969368, 2130969713};

        private styleable() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2132082690;

        private xml() {
        }
    }
}
