/*
 * Binds the switch_item2 layout: a LinearLayout root holding fourteen child views, among them a
 * RoundImageView, a GifImageView, a GridView and a plain View. inflate creates the tree and hands
 * its root to bind. bind resolves each id in turn and constructs the holder only when all fourteen
 * are present; otherwise it throws with the resource name of the first missing id. The resulting
 * object never changes its references, so it stays tied to the one view tree it was built from.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class SwitchItem2Binding implements ViewBinding {
    /**
     * The LinearLayout that bind received, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final GifImageView ivChatroomLoading;

    @NonNull
    public final RelativeLayout lis;

    @NonNull
    public final TextView nameSwitch;

    @NonNull
    public final RelativeLayout rlChatroom;

    @NonNull
    public final TextView switchAge;

    @NonNull
    public final GridView switchIcon;

    @NonNull
    public final ImageView switchSexicon;

    @NonNull
    public final LinearLayout switchSexs;

    @NonNull
    public final TextView switchTime;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvTwo;

    /**
     * Typed as plain View, so only View members are available on it without a cast.
     */
    @NonNull
    public final View viewBottom;

    /**
     * Assigns the fourteen children and the root. Null checks are done by bind, which is the only
     * caller.
     */
    private SwitchItem2Binding(@NonNull LinearLayout rootView, @NonNull RoundImageView avatar,
            @NonNull GifImageView ivChatroomLoading, @NonNull RelativeLayout lis,
            @NonNull TextView nameSwitch, @NonNull RelativeLayout rlChatroom,
            @NonNull TextView switchAge, @NonNull GridView switchIcon,
            @NonNull ImageView switchSexicon, @NonNull LinearLayout switchSexs,
            @NonNull TextView switchTime, @NonNull TextView titleText, @NonNull TextView tvOne,
            @NonNull TextView tvTwo, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivChatroomLoading = ivChatroomLoading;
        this.lis = lis;
        this.nameSwitch = nameSwitch;
        this.rlChatroom = rlChatroom;
        this.switchAge = switchAge;
        this.switchIcon = switchIcon;
        this.switchSexicon = switchSexicon;
        this.switchSexs = switchSexs;
        this.switchTime = switchTime;
        this.titleText = titleText;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflate: the root is neither given container layout params nor attached.
     */
    @NonNull
    public static SwitchItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, which bind needs.
        // Attaching, when requested, is a separate addView that requires a non-null parent.
        View root = inflater.inflate(R.layout.switch_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchItem2Binding bind(@NonNull View rootView) {
        int id;
        // id always names the lookup in progress. Any break leaves it on the first view, in field
        // order, that could not be found.
        missingId: {
            id = R.id.avatar;
            // For custom widget types the typed assignment acts as a type check: a view with this
            // id of an unrelated class throws ClassCastException here rather than breaking to the
            // missing-view error.
            RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_chatroom_loading;
            GifImageView ivChatroomLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivChatroomLoading == null) {
                break missingId;
            }

            id = R.id.lis;
            RelativeLayout lis = ViewBindings.findChildViewById(rootView, id);
            if (lis == null) {
                break missingId;
            }

            id = R.id.name_switch;
            TextView nameSwitch = ViewBindings.findChildViewById(rootView, id);
            if (nameSwitch == null) {
                break missingId;
            }

            id = R.id.rl_chatroom;
            RelativeLayout rlChatroom = ViewBindings.findChildViewById(rootView, id);
            if (rlChatroom == null) {
                break missingId;
            }

            id = R.id.switch_age;
            TextView switchAge = ViewBindings.findChildViewById(rootView, id);
            if (switchAge == null) {
                break missingId;
            }

            id = R.id.switch_icon;
            // This class sets no adapter on the GridView; it only exposes the reference.
            GridView switchIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchIcon == null) {
                break missingId;
            }

            id = R.id.switch_sexicon;
            ImageView switchSexicon = ViewBindings.findChildViewById(rootView, id);
            if (switchSexicon == null) {
                break missingId;
            }

            id = R.id.switch_sexs;
            LinearLayout switchSexs = ViewBindings.findChildViewById(rootView, id);
            if (switchSexs == null) {
                break missingId;
            }

            id = R.id.switch_time;
            TextView switchTime = ViewBindings.findChildViewById(rootView, id);
            if (switchTime == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_one;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // Even this plain View is required. bind has no optional views, so removing
            // view_bottom from the layout makes every bind call throw.
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout. It
            // runs only after all fourteen lookups succeed.
            return new SwitchItem2Binding((LinearLayout) rootView, avatar, ivChatroomLoading, lis,
                    nameSwitch, rlChatroom, switchAge, switchIcon, switchSexicon, switchSexs,
                    switchTime, titleText, tvOne, tvTwo, viewBottom);
        }
        // Example: if only tv_two is missing, every lookup up to tv_one succeeds, id holds
        // R.id.tv_two, and the message ends with :id/tv_two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
