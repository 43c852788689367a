package com.brarofen.yuewan;

/** @noinspection all*/
public final class R {

  public static final class drawable {
    private drawable() {}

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
    private font() {}

    public static int fang_z_cu_hei=2131296259;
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
  }
}
