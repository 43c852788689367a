/*
 * A frame that inflates its own status layout, shows a text tag and forwards taps on its image to
 * a listener supplied from outside. All three constructors lead to the full one, so the same setup
 * runs whether the view is built in code or from XML.
 */
package com.brarofen.chatroom.views.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.chatroom.R;

public class FleetFacheStatusView extends FrameLayout {
    private TextView tv_fleet_fache_status;
    private ImageView iv_fleet_fache;


    public FleetFacheStatusView(@NonNull Context context) {
        this(context, null);
    }

    public FleetFacheStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FleetFacheStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this frame, so both child lookups below search inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_fleet_fache_status_view, this, true);
        tv_fleet_fache_status = (TextView) findViewById(R.id.tv_fleet_fache_status);
        iv_fleet_fache = (ImageView) findViewById(R.id.iv_fleet_fache);

        // Must run after the image view is found, because it attaches the click handler to that
        // view.
        initListener();
    }

    /**
     * Read at click time, so a listener set after construction still receives taps; taps are
     * dropped while it is null.
     */
    private OnClickListener delegateClickListener;

    private void initListener() {
        iv_fleet_fache.setOnClickListener(v -> {
            if (delegateClickListener != null) {
                delegateClickListener.onClick(v);
            }
        });

    }


    /**
     * Passing null stops forwarding without removing the image's own click handler.
     */
    public void setOnChildViewClick(OnClickListener clickListener) {
        delegateClickListener = clickListener;
    }

    public void setFacheStatus(String tag) {
        // A null or empty tag clears the text.
        tv_fleet_fache_status.setText(TextUtils.isEmpty(tag) ? "" : tag);
    }
}
