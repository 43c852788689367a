/*
 * Builds a bottom emoji panel by inflating a layout that holds a pager and an indicator, then
 * handing both to the chat room service from ARouterUtil to fill. The service reports picks back
 * through the EmojiChartletInterBack methods as JSON strings. These are parsed with GsonUtil into
 * Emojidata or EmojiCollectData and passed to the listener registered through show or setListener.
 */
package com.brarofen.nim.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.commonservice.chartroom.callback.EmojiChartletInterBack;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.EmojiCollectData;
import com.brarofen.nim.bean.Emojidata;
import com.brarofen.nim.utils.ARouterUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 底部表情view
 */


public class MessageBtmEmojiView extends LinearLayout implements EmojiChartletInterBack {
    private Context context;
    private NoScrollViewPager vpMsgEmotion;
    private MagicIndicator magicMsgIndicator;
    private EmoticonSelectedListener listener;
    private FragmentManager fragmentManager;
    public MessageBtmEmojiView(Context context, FragmentManager fragmentManager) {
        super(context);
        // Assigned before init runs, because init passes fragmentManager on to the service.
        this.fragmentManager=fragmentManager;
        init(context);
    }

    /**
     * No fragment manager is set here, so the service receives null for it.
     */
    public MessageBtmEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageBtmEmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    //表情选择的监听
    public interface EmoticonSelectedListener {
        void onsendEmoji(Emojidata data);
        void  onSendCollectEmotion(EmojiCollectData emojiCollectData);
    }

    private void init(Context context) {
        this.context = context;
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_emotion_layout, this);
        vpMsgEmotion = (NoScrollViewPager)v.findViewById(R.id.vp_msg_emotion);
        magicMsgIndicator = (MagicIndicator)v.findViewById(R.id.magic_msg_indicator);
        // If the service lookup returns null, the pager stays empty and no emoji callbacks ever
        // arrive.
        if(ARouterUtil.navigationChatRoomService()!=null){
            // The context is cast to Activity, so building this view from any other kind of
            // context throws ClassCastException.
            ARouterUtil.navigationChatRoomService().buildEmojiChartletView((Activity) context,fragmentManager,vpMsgEmotion, magicMsgIndicator, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    /**
     * Only registers the listener; it does not change visibility.
     */
    public void show(EmoticonSelectedListener listener) {
        setListener(listener);
    }

    public void setListener(EmoticonSelectedListener listener) {
        // A null argument is ignored, so an earlier listener stays registered and cannot be
        // cleared this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onsendEmoji(String json) {
        Emojidata emojidata = GsonUtil.fromJson(json,Emojidata.class);
        // The pick is dropped silently when no listener is set or parsing yields null.
        if (listener != null&&emojidata!=null) {
            listener.onsendEmoji(emojidata);
        }
    }

    @Override
    public void onSendCollectEmotion(String json) {
        EmojiCollectData emojiCollectData = GsonUtil.fromJson(json,EmojiCollectData.class);
        if (listener != null&&emojiCollectData!=null) {
            listener.onSendCollectEmotion(emojiCollectData);
        }
    }
}
