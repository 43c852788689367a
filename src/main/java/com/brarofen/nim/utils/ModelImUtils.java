/*
 * Picks layout and colour resource ids for the messaging screens according to PlatformUtil.
 * Platform "124" gets the nim_ly_ or ly_ variant. Only getP2pMessageLayout and
 * getMessageBottomControllerLayout then check isUseTxc for a txc variant. Everything else falls
 * back to the default resource. No value is cached, so each call reads the platform again.
 */
package com.brarofen.nim.utils;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.nim.R;

public class ModelImUtils {
    public static String getPlatform(){
        return PlatformUtil.getPlatform();
    }

    /**
     * Compares the string exactly, with the literal first, so a null platform gives false rather
     * than an exception.
     */
    public static boolean isLeYuan(){
        return "124".equals(PlatformUtil.getPlatform());
    }

    public static boolean isUseTxc(){
        return PlatformUtil.isUseTxcUI();
    }

    /**
     * isLeYuan is checked before isUseTxc, so platform "124" gets the ly layout even when the txc
     * UI is on.
     */
    public static int getP2pMessageLayout(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_activity;
        }
        if(isUseTxc()){
            return R.layout.nim_txc_message_activity;
        }
        return R.layout.nim_message_activity;
    }

    /**
     * Two-way only: a txc platform gets the default fragment layout.
     */
    public static int getMessageContentLayout(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_fragment;
        }
        return R.layout.nim_message_fragment;
    }

    /**
     * Uses the same three-way order as getP2pMessageLayout, so the bottom controller matches the
     * chosen activity layout.
     */
    public static int getMessageBottomControllerLayout(){
        if(isLeYuan()){
            return R.layout.ly_widget_message_btm;
        }
        if(isUseTxc()){
            return R.layout.txc_widget_message_btm;
        }
        return R.layout.widget_message_btm;
    }


    public static int getMessageBtmContentAudioView(){
        if(isLeYuan()){
            return R.layout.nim_ly_widget_message_audio;
        }
        return R.layout.widget_message_audio;
    }

    public static int getImMessageItemAudio(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item_audio;
        }
        return R.layout.nim_message_item_audio;
    }


    public static int getMessageItem(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item;
        }
        return R.layout.nim_message_item;
    }

    public static int getMessageItemBraroFenText(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item_brarofen_text;
        }
        return R.layout.nim_message_item_brarofen_text;
    }

    public static int getMessageItemNotification(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item_notification;
        }
        return R.layout.nim_message_item_notification;
    }

    public static int getSearchSessionLayout(){
        if(isLeYuan()){
            return R.layout.nim_ly_activity_search_session;
        }
        return R.layout.nim_activity_search_session;
    }

    /**
     * Returns a colour resource id, not a colour value; callers must resolve it through Resources.
     */
    public static int getSearchSessionForegroundColor(){
        if(isLeYuan()){
            return R.color.nim_color_e49c39;
        }
        return R.color.nim_bg_ff6691;
    }

    /**
     * The search screen's list items follow the same platform choice as getSearchSessionLayout.
     */
    public static int getSearchSessionAdapterLayout(){
        if(isLeYuan()){
            return R.layout.nim_ly_item_search_history;
        }
        return R.layout.nim_item_search_history;
    }

    public static int getNimMessageItemGameInvite(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item_game_invite;
        }
        return R.layout.nim_message_item_game_invite;
    }

    public static int getImEasyAlertDialogWithRecycleView(){
        if(isLeYuan()){
            return R.layout.nim_ly_easy_alert_dialog_with_recycleview;
        }
        return R.layout.nim_easy_alert_dialog_with_recycleview;
    }

    public static int getCustomDialogListItem2(){
        if(isLeYuan()){
            return R.layout.nim_ly_custom_dialog_list_item2;
        }
        return R.layout.nim_custom_dialog_list_item2;
    }

    public static int getNimMessageItemGift(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item_gift;
        }
        return R.layout.nim_message_item_gift;
    }


    /**
     * Like the other item getters, returns the ly variant for platform "124" and the default
     * layout otherwise.
     */
    public static int getNimMessageItemOpenBox(){
        if(isLeYuan()){
            return R.layout.nim_ly_message_item_openbox;
        }
        return R.layout.nim_message_item_openbox;
    }

}
