package com.brarofen.login;

public final class R {
    private R() {
        //无法实列化的工具使用
    }

    public static final class drawable {
        public static int bg_login_bottom = 2131231209;
        public static int bg_shap_transparent = 2131231301;
        public static int icon_login_moon = 2131232825;
        public static int icon_onelogin_one = 2131232903;
        public static int icon_onelogin_two = 2131232904;
        public static int icon_onlogin_select = 2131232905;
        public static int icon_onlogin_select_blue = 2131232906;
        public static int icon_onlogin_unselect = 2131232907;
        public static int icon_onlogin_unselect_blue = 2131232908;
        public static int icon_right_login = 2131232953;
        public static int icon_wolf_reg_user_edit_btn_bg = 2131233122;
        public static int icon_wolf_reg_user_edit_default_header = 2131233123;
        public static int icon_wolf_reg_user_edit_header = 2131233124;
        public static int icon_wolf_reg_user_edit_header_circle = 2131233125;
        public static int icon_wolf_reg_user_input_bg = 2131233126;
        public static int icon_wolf_reg_user_input_refresh = 2131233127;
        public static int icon_wolf_reg_user_title = 2131233128;
        public static int log_404040_round8_noline = 2131233216;
        public static int log_agree_new_selector = 2131233217;
        public static int log_agree_selector = 2131233218;
        public static int log_agree_white_bliue_selector = 2131233219;
        public static int log_agree_white_bliue_selector_phone = 2131233220;
        public static int log_animation_spinner = 2131233221;
        public static int log_bg_one_login = 2131233224;
        public static int log_dian_werewolf = 2131233226;
        public static int log_ic_agree = 2131233228;
        public static int log_ic_btn_login_disable = 2131233231;
        public static int log_ic_btn_login_enable = 2131233232;
        public static int log_ic_check = 2131233233;
        public static int log_ic_get_code = 2131233234;
        public static int log_ic_get_code_pressed = 2131233235;
        public static int log_ic_no_agree = 2131233236;
        public static int log_ic_one_logon = 2131233237;
        public static int log_ic_one_logon_pressed = 2131233238;
        public static int log_ic_w_aggree = 2131233241;
        public static int log_icon_shanyan_return_left = 2131233242;
        public static int log_phone_login = 2131233243;
        public static int log_pop_login_bg = 2131233244;
        public static int log_qq = 2131233245;
        public static int log_third_more = 2131233247;
        public static int log_user_login = 2131233248;
        public static int log_wechat = 2131233249;
        public static int log_wechat_login = 2131233250;
        public static int log_wolf_agree_selector = 2131233251;
        public static int login_phone_small_icon = 2131233254;
        public static int login_qq = 2131233255;
        public static int login_weixin = 2131233256;
        public static int sel_get_code = 2131235130;
        public static int sel_one_logon = 2131235131;
        public static int welcome_login_icon = 2131235994;


        private drawable() {
            //无法实列化的工具使用
        }
    }

    public static final class id {
        public static int add_btn_next = 2131361941;
        public static int btn_register = 2131362205;
        public static int btn_register_get = 2131362206;
        public static int cb_checkbox = 2131362270;
        public static int empty_status_view = 2131362761;
        public static int etInputNickName = 2131362786;
        public static int etPhoneNumber = 2131362795;
        public static int etSmsCode = 2131362806;
        public static int et_login_account = 2131362824;
        public static int et_login_pwd = 2131362825;
        public static int et_phone_num = 2131362832;
        public static int et_register_ma = 2131362836;
        public static int et_register_number = 2131362837;
        public static int et_register_pas = 2131362838;
        public static int et_sms_code = 2131362846;
        public static int et_verification_num = 2131362850;
        public static int fake_status_bar = 2131362913;
        public static int flRandomInfo = 2131363030;
        public static int ic_back = 2131363401;
        public static int ivBack = 2131363600;
        public static int ivHeader = 2131363825;
        public static int ivImage = 2131363868;
        public static int ivPhoneLogin = 2131363964;
        public static int ivQQLogin = 2131363986;
        public static int ivRefreshName = 2131364022;
        public static int ivThirdMore = 2131364165;
        public static int ivTitle = 2131364172;
        public static int ivWeChatLogin = 2131364236;
        public static int iv_boy_sex = 2131364309;
        public static int iv_girl_sex = 2131364427;
        public static int iv_register_look = 2131364673;
        public static int iv_right_icon = 2131364688;
        public static int iv_titlebar_back = 2131364790;
        public static int llOtherLogin = 2131365077;
        public static int llProtocol = 2131365086;
        public static int ll_bottom = 2131365188;
        public static int ll_boy_sex = 2131365194;
        public static int ll_content = 2131365214;
        public static int ll_girl_sex = 2131365261;
        public static int login_2_bottomtitle = 2131365435;
        public static int login_2_subtitle = 2131365436;
        public static int login_2_title = 2131365437;
        public static int oneKeyLoginView = 2131365675;
        public static int recyclerView = 2131365933;
        public static int register_kfss = 2131365954;
        public static int rlPrivate = 2131366142;
        public static int rlSmsCode = 2131366159;
        public static int rlToolbar = 2131366177;
        public static int rlUploadHeader = 2131366188;
        public static int rl_back = 2131366221;
        public static int rl_login_bg = 2131366431;
        public static int rl_mima = 2131366440;
        public static int rl_register_look = 2131366529;
        public static int rl_top = 2131366629;
        public static int rl_verfication = 2131366657;
        public static int root = 2131366711;
        public static int rootView = 2131366714;
        public static int title_reg = 2131367375;
        public static int tvCompanyDesc = 2131367561;
        public static int tvGetSmsCode = 2131367759;
        public static int tvInputName = 2131367841;
        public static int tvLogin = 2131367891;
        public static int tvNotReceiveVerifyCode = 2131367952;
        public static int tvNotSure = 2131367953;
        public static int tvOneLogin = 2131367970;
        public static int tvOneLoginNumber = 2131367971;
        public static int tvProtocol = 2131368036;
        public static int tvPwdLogin = 2131368039;
        public static int tvRandomName = 2131368052;
        public static int tv_boy_sex = 2131368472;
        public static int tv_content = 2131368549;
        public static int tv_douyin_hint = 2131368634;
        public static int tv_girl_sex = 2131368739;
        public static int tv_hint = 2131368774;
        public static int tv_ignore = 2131368814;
        public static int tv_login = 2131368962;
        public static int tv_login_forget_pwd = 2131368963;
        public static int tv_one = 2131369109;
        public static int tv_phone_title = 2131369161;
        public static int tv_skip_it = 2131369391;
        public static int tv_sms_code_get = 2131369392;
        public static int tv_sure = 2131369422;
        public static int tv_two = 2131369611;
        public static int tv_verfication = 2131369645;
        public static int videoViewLogin = 2131369802;
        public static int view_back = 2131369866;
        public static int view_line_phone = 2131369918;
        public static int view_line_verfication = 2131369921;
        public static int view_mima = 2131369927;


        private id() {
            //无法实列化的工具使用
        }
    }

    public static final class layout {

        public static int activity_edit_verification = 2131558472;
        public static int activity_login = 2131558506;
        public static int activity_login_phone = 2131558507;
        public static int activity_login_verification = 2131558508;
        public static int activity_login_welcome = 2131558509;
        public static int activity_new_bind_phone_num = 2131558521;
        public static int activity_register = 2131558543;
        public static int activity_wolf_reg_user_info_edit = 2131558581;
        public static int dialog_shanyan_layout = 2131558885;
        public static int dialog_shanyan_phobackground = 2131558886;
        public static int include_back_login = 2131559109;
        public static int pop_item_wolf_default_avatar_list = 2131560404;
        public static int pop_wl_protocol_sure_text = 2131560553;
        public static int pop_wolf_choice_avatar = 2131560556;
        public static int pop_wolf_default_avatar_list = 2131560558;
        private layout() {
            //无法实列化的工具使用
        }
    }
}
