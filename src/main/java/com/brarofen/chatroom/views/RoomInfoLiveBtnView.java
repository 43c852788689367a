/*
 * A RelativeLayout that inflates a layout with a user name label, a selectable status icon and a
 * round avatar, and offers a setter for each. Click handling is narrowed to the status icon:
 * setOnClickListener stores the listener in a field instead of attaching it to this layout, and
 * the icon's own listener forwards each click to whatever is stored at that moment.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundImageView;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;

/**
 * 房间内上面麦位的头部直播按钮
 * */
public class RoomInfoLiveBtnView extends RelativeLayout {
    private TextView tvVideoUserName;
    private ImageView ivSelVideoStatus;
    private RoundImageView roundRoomUserHeader;
    /**
     * Holds the listener given to setOnClickListener; while it is null, taps on the status icon
     * are ignored.
     */
    private View.OnClickListener onClickListener;
    private Context context;

    public RoomInfoLiveBtnView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public RoomInfoLiveBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public RoomInfoLiveBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below find them on the returned view.
        View inflate = View.inflate(context, R.layout.view_room_info_live_btn, this);
        tvVideoUserName = inflate.findViewById(R.id.tv_video_user_name);
        ivSelVideoStatus = inflate.findViewById(R.id.iv_sel_video_status);
        roundRoomUserHeader = inflate.findViewById(R.id.round_room_user_header);
        // The icon's listener is attached once and reads the field on every click, so a later
        // setOnClickListener call takes effect without re-attaching anything.
        ivSelVideoStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClick(v);
            }
        });
    }

    /**
     * Only records the listener; taps on the layout outside the status icon never reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Shows or removes the status icon; GONE also frees its space in the layout.
     */
    public void setShowSelVideoState(boolean showSelVideoState) {
        ivSelVideoStatus.setVisibility(showSelVideoState ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the icon's selected state, which its drawable can use to pick an image;
     * visibility is unaffected.
     */
    public void setSelVideoStatus(boolean showSelVideoState) {
        ivSelVideoStatus.setSelected(showSelVideoState);
    }

    public void setLiveUserHeader(String headerUrl){
        // The same placeholder drawable is passed for both of the last two image arguments.
        GlideTools.loadImageCenterCrop(getContext(),headerUrl,roundRoomUserHeader,
                1,
                com.brarofen.android.R.color.base_transparent,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer
        );
    }

    public void setLiveUserName(String userName){
        tvVideoUserName.setText(userName);
    }

}
