/*
 * Shows a text message. Emoji codes in the text become bottom-aligned image spans, links in it are
 * clickable, and clicks and long presses go to the base class handlers. On each bind,
 * layoutDirection sets the text view's own background, margins and padding. The result depends on
 * whether the message was received or sent and whether MsgViewHolderFactory.mSource is positive.
 * Both background hooks return 0, so the look of the bubble comes only from that text view.
 * Subclasses can change the shown text by overriding getDisplayText.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.util.sys.ScreenUtil;
import com.brarofen.nim.uikit.utils.MoonUtil;

/**
 * 文本消息
 */

public class MsgViewHolderText extends MsgViewHolderBase {

    /**
     * This field is assigned in inflateContentView, which has to run before bindContentView uses
     * it.
     */
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // 根据是否是本地帐户赋予格式
        layoutDirection();
        bodyTextView.setVisibility(View.VISIBLE);
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        // LinkMovementMethod lets the clickable spans in the text respond to touches. The plain
        // click listener below still passes other taps on to onItemClick.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    @Override
    protected int leftBackground() {
        // Both sides return 0 because the background is set directly on the text view in
        // layoutDirection.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    private void layoutDirection() {
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        // The cast only holds while the text view's parent is a LinearLayout. Any other parent
        // throws a ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (isReceivedMessage()) {
            // With a positive mSource, the text has no background and no padding, plus a 50dp
            // margin on the side away from the sender. Otherwise it gets the left or right
            // selector bubble with no margin.
            textView.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_selector_item_left);
            if (MsgViewHolderFactory.mSource > 0) {
                params.setMargins(0, 0, ScreenUtil.dip2px(50), 0);
                textView.setPadding(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
                textView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            }
        } else {
            textView.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_selector_item_right);
            if (MsgViewHolderFactory.mSource > 0) {
                params.setMargins(ScreenUtil.dip2px(50), 0, 0, 0);
                textView.setPadding(0, 0, 0, 0);
            } else {
                // Sent bubbles get horizontal padding only (10dp and 15dp), while received ones
                // also get 8dp at the top and bottom.
                textView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(0), ScreenUtil.dip2px(15), ScreenUtil.dip2px(0));
                params.setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * 文本消息内容
     */
    protected String getDisplayText() {
        // The returned string is passed to the emoji parser in bindContentView, so overriding it
        // changes exactly what is rendered.
        return message.getContent();
    }
}
