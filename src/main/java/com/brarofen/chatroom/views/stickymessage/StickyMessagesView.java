/*
 * Shows one pinned chat message in a room: it fills in the sender's decorations and the message
 * text, slides the view in, and after the message's delay slides it out again. All of these steps
 * share currentChatMessageBean. addMessage sets it and compares it with the previous one to detect
 * a repeat sender. The click listener reads the sender uid from it, and delayedRunnable clears it
 * before hiding. Each addMessage call cancels the pending hide and schedules a new one, so only
 * the latest message's delay counts. A repeat sender only gets its text swapped and skips the
 * entrance animation.
 */
package com.brarofen.chatroom.views.stickymessage;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class StickyMessagesView extends LinearLayout {

    ImageView ivStickyBack, ivStickyBackRight, ivStickyMessageLevel, ivStickyMessageMedal, ivStickyMessageGua;
    LinearLayout llStickyMessageName;
    MarqueeDraweeTextView tvStickyMessageContent;

    /**
     * Message on screen, or null when nothing is shown or the hide timer has fired. Because the
     * timer nulls it, the first message after a hide never counts as a repeat sender, so it gets
     * the full refresh and the entrance animation.
     */
    ChatMessageBean currentChatMessageBean = null;

    String defaultBackGround = "https://dynamics-share.example/activity/6f1cac197c6f410fb9c5c39bf85bff94.png";


    /**
     * Vertical distance in pixels that the view slides during its show and hide animations. init
     * replaces the default 150 with the pixel value of 50 dp.
     */
    int pxHeight = 150;

    /**
     * Example: 1080x1600 gives 1080*1.6 = 1728 > 1600, so this is true; 1080x2340 gives 1728 <
     * 2340, so it is false.
     */
    boolean specialScreen = false;//屏幕高度是否小于宽度的1.6倍

    public StickyMessagesView(Context context) {
        super(context);
        init();
    }

    public StickyMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){

        // Inflating with attachToRoot true makes the layout's children children of this
        // LinearLayout, which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sticky_message,this,true);

        ivStickyBack = findViewById(R.id.ivStickyBack);
        ivStickyBackRight = findViewById(R.id.ivStickyBackRight);
        ivStickyMessageLevel = findViewById(R.id.ivStickyMessageLevel);
        ivStickyMessageMedal = findViewById(R.id.ivStickyMessageMedal);
        llStickyMessageName = findViewById(R.id.llStickyMessageName);
        ivStickyMessageGua = findViewById(R.id.ivStickyMessageGua);
        tvStickyMessageContent = findViewById(R.id.tvStickyMessageContent);

        pxHeight = DimensionUtil.dp2px(50);

        specialScreen = DimensionUtil.screenWidth() * 1.6 > DimensionUtil.screenHeight();

        // Only on these relatively wide screens is the left background pinned to 375 dp wide;
        // otherwise it keeps the layout's width.
        if(specialScreen){
            ViewGroup.LayoutParams lp = ivStickyBack.getLayoutParams();
            lp.width = DimensionUtil.dp2px(375);
            ivStickyBack.setLayoutParams(lp);
        }


    }


    /**
     * Sets a click listener on the whole view, replacing any earlier one. The callback fires only
     * while a message with user info is shown, so clicks after the hide timer has cleared the
     * message do nothing.
     */
    public void setOnClick(StickMessageClickInter stickMessageClickInter){
        setOnClickListener(v->{
            if(stickMessageClickInter!=null && currentChatMessageBean!=null && currentChatMessageBean.getChatUserInfo()!=null) {
                stickMessageClickInter.stickMessageClick(currentChatMessageBean.getChatUserInfo().getUid());
            }
        });
    }

    public void addMessage(ChatMessageBean chatMessageBean){
        synchronized (StickyMessagesView.this){

            // Cancels the previous message's hide timer first, so that timer cannot hide or clear
            // this newer message.
            removeCallbacks(delayedRunnable);

            // Compares sender uids by value. The incoming message must carry user info, because it
            // is dereferenced here without a null check.
            boolean sameSender = currentChatMessageBean != null && currentChatMessageBean.getChatUserInfo().getUid() == chatMessageBean.getChatUserInfo().getUid();

            currentChatMessageBean  = chatMessageBean;

            // Delay is in seconds and is converted at the postDelayed call, e.g. 5 becomes 5000
            // ms.
            int delayedTime = chatMessageBean.getRoomTextBean().getDelayedTime();
            String background = currentChatMessageBean.getRoomTextBean().getBackground();
            String backgroundRight = currentChatMessageBean.getRoomTextBean().getBackgroundRight();
            SocketUserInfo chatUserInfo = currentChatMessageBean.getChatUserInfo();
            // Null or empty profile fields become "" so the loaders and text builders below get a
            // string; the nickname is also trimmed.
            String level = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
            String medal = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
            String name = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            String namecolor = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
            // A missing colour or the exact string "#666" is replaced by white; other values such
            // as "#666666" pass unchanged.
            if(TextUtils.isEmpty(namecolor)||namecolor.equals("#666")){
                namecolor = "#ffffff";
            }
            String gua = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();


            //非同一个用户才刷新背景什么的META数据
            if(!sameSender){
                // Every loader uses a transparent colour for its placeholders, so a missing or
                // failed image leaves its slot see-through.
                GlideTools.loadImageFitXyByColor(getContext(),background,ivStickyBack, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                GlideTools.loadImageCenterCrop(getContext(),backgroundRight,ivStickyBackRight, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                GlideTools.loadImageCenterCrop(getContext(),level,ivStickyMessageLevel, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                GlideTools.loadImageCenterCrop(getContext(),medal,ivStickyMessageMedal, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                ivStickyMessageMedal.setVisibility(TextUtils.isEmpty(medal) ? GONE : VISIBLE);
                // The name view is rebuilt each time rather than reused; removing the old children
                // first keeps exactly one name view in the row.
                llStickyMessageName.removeAllViews();
                MarqueeDraweeTextView textView = new MarqueeDraweeTextView(getContext());
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // The marquee needs single-line text to scroll, and the Integer.MAX_VALUE repeat
                // limit keeps it scrolling for as long as the view lives.
                textView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                textView.setXuancai(XuanCaiSpanUtils.isXuancai(namecolor));
                textView.setText(ChatRoomToolHelper.buildContent(name, namecolor));
                llStickyMessageName.addView(textView);
                // A missing pendant uses INVISIBLE, so it keeps its layout space; a missing medal
                // above uses GONE and frees its space.
                ivStickyMessageGua.setVisibility(TextUtils.isEmpty(gua) ? INVISIBLE : VISIBLE);
                GlideTools.loadImageCenterCrop(getContext(),gua,ivStickyMessageGua, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

            }

            // Converts "<br>" tags into line breaks. A recalled message has its text replaced
            // entirely by the fixed notice.
            String content = currentChatMessageBean.getRoomTextBean().getRoomtext().replace("<br>","\n");
            if(currentChatMessageBean.isIfBeCheXiao()){
                content = "管理已将消息撤回";
            }
            SpannableString spannableString = ChatRoomToolHelper.buildContent(content, "");
            tvStickyMessageContent.setText(spannableString);


            // A repeat sender only needs to be made visible. A new sender replays the slide-in
            // from above.
            if(sameSender){
                setVisibility(VISIBLE);
            }else {
                showStickyAnimator();
            }

            // Restarts the hide timer for this message; it runs on the view's handler.
            postDelayed(delayedRunnable,delayedTime*1000L);
        }





    }

    /**
     * Clears the shown message before animating out, so clicks during the fade do nothing and the
     * next message counts as a new sender.
     */
    Runnable delayedRunnable = ()->{
        currentChatMessageBean = null;
        hideStickyAnimator();
    };

    /**
     * Starts fully transparent and pxHeight above the resting position, then animates to position
     * 0 and full opacity over 300 ms.
     */
    public void showStickyAnimator(){
        setVisibility(VISIBLE);
        setAlpha(0f);
        setTranslationY(-pxHeight);
        animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300L)
                .start();
    }

    /**
     * Reverses the show animation; GONE is set only in the end action so the view stays visible
     * while it fades.
     */
    public void hideStickyAnimator(){
        animate()
                .translationY(-pxHeight)
                .alpha(0f)
                .setDuration(300L)
                .withEndAction(()->setVisibility(GONE))
                .start();
    }


    /**
     * Receives the uid of the sender of the message shown when the view is tapped.
     */
    public interface StickMessageClickInter{
        void stickMessageClick(int uid);
    }


}
