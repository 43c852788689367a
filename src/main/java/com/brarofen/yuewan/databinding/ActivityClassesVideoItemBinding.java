/*
 * Binds the activity_classes_video_item layout into an immutable set of typed references to its
 * required children. Either inflate overload inflates the layout detached, adds it to the given
 * parent if asked, and hands the root to bind. bind looks up each child in declaration order,
 * binds the included top layout through TopWhiteBinding, and calls the private constructor only
 * when every child is present. The first absent id ends the process with an exception naming it,
 * and the root must be a RelativeLayout.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.yuewan.R;

/**
 * One final field per required id, plus root, which is the same object as the private rootView
 * returned by getRoot.
 */
public final class ActivityClassesVideoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPinglun;

    /**
     * Binding of the included layout, not a raw view; its children are reached through this
     * object.
     */
    @NonNull
    public final TopWhiteBinding ivTop;

    @NonNull
    public final IjkVideoView ivvVideo;

    @NonNull
    public final RelativeLayout rlHuifu;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlOne;

    @NonNull
    public final RelativeLayout rlPinglun;

    @NonNull
    public final RelativeLayout rlRight;

    /**
     * Declared as LinearLayout despite its rl prefix. bind enforces the type, not the name, so the
     * view under rl_two must be a LinearLayout or the assignment throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlTwo;

    @NonNull
    public final RelativeLayout rlZhongdian;

    @NonNull
    public final RelativeLayout root;

    /**
     * bind only finds this RecyclerView; any adapter or layout manager comes from the layout XML
     * or from the caller.
     */
    @NonNull
    public final RecyclerView rvPinglun;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    @NonNull
    public final ScrollView svScroll;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNoPinglun;

    @NonNull
    public final TextView tvPinglun;

    @NonNull
    public final TextView tvVideoTime;

    @NonNull
    public final TextView tvVideoTital;

    @NonNull
    public final TextView tvZhongdian;

    /**
     * Both viewBootom fields are plain View, so any widget class under those ids is accepted.
     */
    @NonNull
    public final View viewBootomPinglun;

    @NonNull
    public final View viewBootomZhongdian;

    /**
     * Only bind calls this, after every argument has passed its null check; the arguments are
     * stored without further checks.
     */
    private ActivityClassesVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPinglun,
            @NonNull TopWhiteBinding ivTop, @NonNull IjkVideoView ivvVideo, @NonNull RelativeLayout rlHuifu,
            @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlOne, @NonNull RelativeLayout rlPinglun,
            @NonNull RelativeLayout rlRight, @NonNull LinearLayout rlTwo, @NonNull RelativeLayout rlZhongdian,
            @NonNull RelativeLayout root, @NonNull RecyclerView rvPinglun, @NonNull SmartRefreshLayout srlLayout,
            @NonNull ScrollView svScroll, @NonNull TextView tvDesc, @NonNull TextView tvNoPinglun,
            @NonNull TextView tvPinglun, @NonNull TextView tvVideoTime, @NonNull TextView tvVideoTital,
            @NonNull TextView tvZhongdian, @NonNull View viewBootomPinglun, @NonNull View viewBootomZhongdian) {
        this.rootView = rootView;
        this.ivPinglun = ivPinglun;
        this.ivTop = ivTop;
        this.ivvVideo = ivvVideo;
        this.rlHuifu = rlHuifu;
        this.rlLeft = rlLeft;
        this.rlOne = rlOne;
        this.rlPinglun = rlPinglun;
        this.rlRight = rlRight;
        this.rlTwo = rlTwo;
        this.rlZhongdian = rlZhongdian;
        this.root = root;
        this.rvPinglun = rvPinglun;
        this.srlLayout = srlLayout;
        this.svScroll = svScroll;
        this.tvDesc = tvDesc;
        this.tvNoPinglun = tvNoPinglun;
        this.tvPinglun = tvPinglun;
        this.tvVideoTime = tvVideoTime;
        this.tvVideoTital = tvVideoTital;
        this.tvZhongdian = tvZhongdian;
        this.viewBootomPinglun = viewBootomPinglun;
        this.viewBootomZhongdian = viewBootomZhongdian;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassesVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and its root-level layout
        // attributes produce no LayoutParams until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassesVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; the third argument is always false, and
        // attaching is done below.
        View root = inflater.inflate(R.layout.activity_classes_video_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // A missing child makes bind throw after the root has already been added to parent, so the
        // root stays attached.
        return bind(root);
    }

    /**
     * Usable on a root inflated elsewhere from this layout. Lookups search the descendants of
     * rootView, not rootView itself. A found view of another class fails the typed assignment with
     * ClassCastException rather than reaching the error path.
     */
    @NonNull
    public static ActivityClassesVideoItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's id.
        int id;
        // Every failed lookup breaks out of this block to the shared throw below; completing every
        // lookup is the only way to reach the return.
        missingId: {
            id = R.id.iv_pinglun;
            ImageView ivPinglun = ViewBindings.findChildViewById(rootView, id);
            if (ivPinglun == null) {
                break missingId;
            }

            id = R.id.iv_top;
            View ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }
            // The include is bound right after it is found, so a failure inside
            // TopWhiteBinding.bind surfaces before ivv_video and the later ids are checked.
            TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

            id = R.id.ivv_video;
            IjkVideoView ivvVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivvVideo == null) {
                break missingId;
            }

            id = R.id.rl_huifu;
            RelativeLayout rlHuifu = ViewBindings.findChildViewById(rootView, id);
            if (rlHuifu == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_one;
            RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
            if (rlOne == null) {
                break missingId;
            }

            id = R.id.rl_pinglun;
            RelativeLayout rlPinglun = ViewBindings.findChildViewById(rootView, id);
            if (rlPinglun == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.rl_two;
            LinearLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlTwo == null) {
                break missingId;
            }

            id = R.id.rl_zhongdian;
            RelativeLayout rlZhongdian = ViewBindings.findChildViewById(rootView, id);
            if (rlZhongdian == null) {
                break missingId;
            }

            // Casting the root succeeds only when the layout's top element is a RelativeLayout;
            // the constructor call casts it again for rootView.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.rv_pinglun;
            RecyclerView rvPinglun = ViewBindings.findChildViewById(rootView, id);
            if (rvPinglun == null) {
                break missingId;
            }

            id = R.id.srl_layout;
            SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
            if (srlLayout == null) {
                break missingId;
            }

            id = R.id.sv_scroll;
            ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
            if (svScroll == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_no_pinglun;
            TextView tvNoPinglun = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPinglun == null) {
                break missingId;
            }

            id = R.id.tv_pinglun;
            TextView tvPinglun = ViewBindings.findChildViewById(rootView, id);
            if (tvPinglun == null) {
                break missingId;
            }

            id = R.id.tv_video_time;
            TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTime == null) {
                break missingId;
            }

            id = R.id.tv_video_tital;
            TextView tvVideoTital = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTital == null) {
                break missingId;
            }

            id = R.id.tv_zhongdian;
            TextView tvZhongdian = ViewBindings.findChildViewById(rootView, id);
            if (tvZhongdian == null) {
                break missingId;
            }

            id = R.id.view_bootom_pinglun;
            View viewBootomPinglun = ViewBindings.findChildViewById(rootView, id);
            if (viewBootomPinglun == null) {
                break missingId;
            }

            id = R.id.view_bootom_zhongdian;
            View viewBootomZhongdian = ViewBindings.findChildViewById(rootView, id);
            if (viewBootomZhongdian == null) {
                break missingId;
            }

            return new ActivityClassesVideoItemBinding((RelativeLayout) rootView, ivPinglun, binding_ivTop, ivvVideo,
                    rlHuifu, rlLeft, rlOne, rlPinglun, rlRight, rlTwo, rlZhongdian, root, rvPinglun, srlLayout,
                    svScroll, tvDesc, tvNoPinglun, tvPinglun, tvVideoTime, tvVideoTital, tvZhongdian, viewBootomPinglun,
                    viewBootomZhongdian);
        }
        // For example, if rv_pinglun alone is absent, every lookup from iv_pinglun through
        // rl_zhongdian passes and the root cast runs. Then id becomes R.id.rv_pinglun and the
        // break lands here, so the message ends in :id/rv_pinglun.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
