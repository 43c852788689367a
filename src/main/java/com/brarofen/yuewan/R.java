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
	}
}
