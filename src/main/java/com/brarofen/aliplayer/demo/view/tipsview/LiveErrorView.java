/*
 * A RelativeLayout that inflates an error panel for a live room and forwards taps on its retry
 * area, back button and attention icon to listeners set by its owner. Retry and attention taps
 * first check network availability; when offline, they show a toast instead of calling out.
 * updateTips fills the title and room-id texts and toggles the attention icon and the top bar.
 * Listeners may be set at any time, because the click handlers read the fields when the tap
 * happens.
 */
package com.brarofen.aliplayer.demo.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.aliplayer.R;
import com.brarofen.android.uitl.NetworkUtil;

/**
 * 直播房间异常tip显示的view。
 * 播放统一异常(播放相关的)
 */
public class LiveErrorView extends RelativeLayout {
    private static final String TAG = "LiveErrorView";
    private ImageView attentionIcon;
    private LinearLayout loadFailClickContainer;

    private LinearLayout top_container;
    private RelativeLayout backButton;
    private TextView tvTitlebarTitle;
    private TextView tvRoomId;


    public LiveErrorView(Context context) {
        super(context);
        init();
    }

    public LiveErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors. Inflating with this view as root attaches the layout's
     * children directly, so the lookups below search this view.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);


        //top_container
        View view = layoutInflater.inflate(R.layout.alivc_dialog_live_error, this);
        top_container = (LinearLayout) view.findViewById(R.id.top_container);
        //Vod
        backButton = (RelativeLayout) view.findViewById(R.id.backButton);
        tvTitlebarTitle = (TextView) view.findViewById(R.id.tv_titlebar_title);
        //Live
        tvRoomId = (TextView) view.findViewById(R.id.tv_room_id);
        attentionIcon = (ImageView) view.findViewById(R.id.attention_icon);

        loadFailClickContainer = (LinearLayout) view.findViewById(R.id.load_fail_click_container);
        // Offline taps stop here, so the retry listener fires only when NetworkUtil reports a
        // connection.
        loadFailClickContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isAvailable(LiveErrorView.this.getContext())) {
                    Toast.makeText(LiveErrorView.this.getContext(), "断网了，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onRetryClick();
                }
            }
        });

        // Back taps skip the network check and are ignored when no listener is set.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回键
                if (mOnTipsViewBackClickListener != null) {
                    mOnTipsViewBackClickListener.onBackClick();
                }
            }
        });

        attentionIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isAvailable(LiveErrorView.this.getContext())) {
                    Toast.makeText(LiveErrorView.this.getContext(), "断网了，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }

                //关注
                if (mOnTipsViewAttentionClickListener != null) {
                    mOnTipsViewAttentionClickListener.onAttentionClick();
                }
            }
        });

    }

    /**
     * attentionText true hides the attention icon (GONE) and false shows it. titleViewVisible
     * works the other way round: true shows the top bar.
     */
    public void updateTips(String title, String roomID, boolean attentionText, boolean titleViewVisible) {
        //Vod
        tvTitlebarTitle.setText(title);
        //Live
        tvRoomId.setText(roomID);
        attentionIcon.setVisibility(attentionText ? GONE : VISIBLE);
        top_container.setVisibility(titleViewVisible ? VISIBLE : GONE);
    }

    //隐藏顶部显示
    public void setHideTitleView() {
        // Hides only the top bar. Nothing here shows it again except updateTips with
        // titleViewVisible set to true.
        top_container.setVisibility(GONE);
    }

    /**
     * Uses the same inverted flag as updateTips: true hides the icon.
     */
    public void setAttentionView(boolean boo) {
        attentionIcon.setVisibility(boo ? GONE : VISIBLE);
    }

    /**
     * These stay null until a setter runs. Each click handler null-checks its listener, so an
     * unset one turns the tap into a no-op.
     */
    private OnRetryClickListener mOnRetryClickListener = null;
    private OnTipsViewBackClickListener mOnTipsViewBackClickListener = null;
    private OnTipsViewAttentionClickListener mOnTipsViewAttentionClickListener = null;

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void setOnBackClickListener(OnTipsViewBackClickListener listener) {
        mOnTipsViewBackClickListener = listener;
    }

    public void setOnAttentionClickListener(OnTipsViewAttentionClickListener listener) {
        mOnTipsViewAttentionClickListener = listener;
    }

    /**
     * Called from the retry area's click handler once the network check passes.
     */
    public interface OnRetryClickListener {
        public void onRetryClick();
    }

}
