package com.brarofen.group.utils;

import com.brarofen.common.bean.ChatEmotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the emotion list fetched once from the server, shared by the message input bars of the
 * group screens. The list is never null; setEmotionData replaces its contents.
 */
public class EmotionUtils {
    private static volatile EmotionUtils instance;
    private final List<ChatEmotionBean.DataBean> mListEmotion = new ArrayList<>();

    private EmotionUtils() {
    }

    public static EmotionUtils getInstance() {
        if (instance == null) {
            synchronized (EmotionUtils.class) {
                if (instance == null) {
                    instance = new EmotionUtils();
                }
            }
        }
        return instance;
    }

    public List<ChatEmotionBean.DataBean> getmListEmotion() {
        return mListEmotion;
    }

    public void setEmotionData(List<ChatEmotionBean.DataBean> data) {
        mListEmotion.clear();
        if (data != null) {
            mListEmotion.addAll(data);
        }
    }
}
