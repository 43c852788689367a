/*
 * Binds the trans_match_activity layout into a holder with final fields. The layout has a
 * RelativeLayout root and seven child views: a reveal animation layout, a gradient view, a ripple
 * background, a circular image, two texts and a plain View. bind checks the children in field
 * order and throws for the first missing one. rlMain is the root itself rather than a looked-up
 * child. inflate creates the view tree and always finishes through bind.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.LinearGradientView;
import com.brarofen.yuewan.view.MatchRippleBackground;
import com.brarofen.yuewan.view.RevealAnimationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransMatchActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RevealAnimationLayout animatLayout;

    /**
     * Typed as plain View, so only View members are usable on it without a cast.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final LinearGradientView lgView;

    @NonNull
    public final MatchRippleBackground rbgVoice;

    @NonNull
    public final CircleImageView rivHeaderSelf;

    /**
     * Same object as rootView and getRoot.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvMatchCancel;

    /**
     * Stores the checked references. Only bind calls this, after all seven lookups and the root
     * cast have succeeded.
     */
    private TransMatchActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull RevealAnimationLayout animatLayout, @NonNull View fakeStatusBar,
            @NonNull LinearGradientView lgView, @NonNull MatchRippleBackground rbgVoice,
            @NonNull CircleImageView rivHeaderSelf, @NonNull RelativeLayout rlMain,
            @NonNull TextView tvGameName, @NonNull TextView tvMatchCancel) {
        this.rootView = rootView;
        this.animatLayout = animatLayout;
        this.fakeStatusBar = fakeStatusBar;
        this.lgView = lgView;
        this.rbgVoice = rbgVoice;
        this.rivHeaderSelf = rivHeaderSelf;
        this.rlMain = rlMain;
        this.tvGameName = tvGameName;
        this.tvMatchCancel = tvMatchCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransMatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so bind gets the layout root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.trans_match_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransMatchActivityBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break reports the first absent child in field order.
        missingId: {
            id = R.id.animat_layout;
            // The typed assignment also checks the class: a view with this id that is not a
            // RevealAnimationLayout throws ClassCastException rather than taking the missing-view
            // path.
            RevealAnimationLayout animatLayout = ViewBindings.findChildViewById(rootView, id);
            if (animatLayout == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.lg_view;
            LinearGradientView lgView = ViewBindings.findChildViewById(rootView, id);
            if (lgView == null) {
                break missingId;
            }

            id = R.id.rbg_voice;
            MatchRippleBackground rbgVoice = ViewBindings.findChildViewById(rootView, id);
            if (rbgVoice == null) {
                break missingId;
            }

            id = R.id.riv_header_self;
            CircleImageView rivHeaderSelf = ViewBindings.findChildViewById(rootView, id);
            if (rivHeaderSelf == null) {
                break missingId;
            }

            // Kept in field order but not looked up. If the root is not a RelativeLayout, the cast
            // fails here, after the first five children were found and before the text views are
            // searched.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tv_match_cancel;
            TextView tvMatchCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchCancel == null) {
                break missingId;
            }

            // The root is cast again here. It cannot fail at this point because the same cast
            // already succeeded for rlMain.
            return new TransMatchActivityBinding((RelativeLayout) rootView, animatLayout,
                    fakeStatusBar, lgView, rbgVoice, rivHeaderSelf, rlMain, tvGameName,
                    tvMatchCancel);
        }
        // Example: if riv_header_self is found but tv_game_name is not, the rlMain cast has
        // already passed, id holds R.id.tv_game_name, and the message ends with :id/tv_game_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
