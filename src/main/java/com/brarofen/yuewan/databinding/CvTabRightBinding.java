/*
 * Gives code typed access to the views of the cv_tab_right layout, whose root is a
 * SmartRefreshLayout. Control enters through inflate, which builds the view tree and passes its
 * root to bind, or through bind directly on a root inflated elsewhere. bind resolves each required
 * id in a fixed order and aborts with a NullPointerException naming the first id it cannot find.
 * Only when every lookup succeeds does it call the private constructor. Every field is final and
 * set once, so the object never changes after creation.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.view.convenientbanner.ConvenientBannerTeacherRight;
import com.brarofen.yuewan.R;

/**
 * Instances exist only through bind, because the constructor is private. Each instance is tied to
 * one inflated view tree and holds nothing beyond references into it.
 */
public final class CvTabRightBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same SmartRefreshLayout instance that srlSmartlayout holds,
     * since bind passes the root for both.
     */
    @NonNull
    private final SmartRefreshLayout rootView;
    /**
     * This is the first view bind checks, so a layout lacking it fails before any other id is
     * looked up.
     */
    @NonNull
    public final ConvenientBannerTeacherRight cbBannerTabRight;
    @NonNull
    public final ImageView ivNonePinglunIcon;
    @NonNull
    public final TextView ivNonePinglunToast;
    @NonNull
    public final TextView ivNonePinglunToast1;
    @NonNull
    public final ImageView ivNoneShouhuIcon;
    @NonNull
    public final TextView ivNoneShouhuToast;
    @NonNull
    public final ImageView ivOnlyShouhuIcon;
    @NonNull
    public final ImageView ivTabFive;
    @NonNull
    public final ImageView ivTabFour;
    @NonNull
    public final ImageView ivTabOne;
    @NonNull
    public final ImageView ivTabThree;
    @NonNull
    public final ImageView ivTabTwo;
    @NonNull
    public final ImageView ivVoice1;
    /**
     * Holds a nested binding rather than a View. bind wraps the view with id ll_shouhu_header
     * through LayoutAvatorTopThreeBinding.bind, so its inner views are reached through this
     * object.
     */
    @NonNull
    public final LayoutAvatorTopThreeBinding llShouhuHeader;
    @NonNull
    public final RoundImageView rivHeader;
    @NonNull
    public final RelativeLayout rlMp3;
    @NonNull
    public final RelativeLayout rlNonePinglun;
    @NonNull
    public final RelativeLayout rlNoneShouhu;
    @NonNull
    public final RelativeLayout rlPinglun;
    @NonNull
    public final RelativeLayout rlPinglunTab;
    @NonNull
    public final RelativeLayout rlPnlyShouhu;
    @NonNull
    public final RelativeLayout rlShouhu;
    @NonNull
    public final RelativeLayout rlShouhuTab;
    @NonNull
    public final RecyclerView rvPinglun;
    @NonNull
    public final RecyclerView rvShouhu;
    @NonNull
    public final RecyclerView rvTags;
    /**
     * Not found by id: it is the root view itself, cast in bind, so it refers to the same object
     * getRoot returns.
     */
    @NonNull
    public final SmartRefreshLayout srlSmartlayout;
    @NonNull
    public final ScrollView svScrollView;
    @NonNull
    public final TextView tvIconLevel;
    @NonNull
    public final TextView tvMpsMinite;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPinglunTab;
    @NonNull
    public final TextView tvServiceTital;
    @NonNull
    public final TextView tvShouhuTab;
    @NonNull
    public final ImageView viewTabLineLeft;
    @NonNull
    public final ImageView viewTabLineRight;

    /**
     * Does no checking of its own; the non-null contract on each field rests on bind having
     * rejected every null before the call. Many parameters share a type, so swapping two ImageView
     * or TextView arguments in the call would still compile but would point fields at the wrong
     * views.
     */
    private CvTabRightBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ConvenientBannerTeacherRight cbBannerTabRight,
            @NonNull ImageView ivNonePinglunIcon, @NonNull TextView ivNonePinglunToast,
            @NonNull TextView ivNonePinglunToast1, @NonNull ImageView ivNoneShouhuIcon,
            @NonNull TextView ivNoneShouhuToast, @NonNull ImageView ivOnlyShouhuIcon,
            @NonNull ImageView ivTabFive, @NonNull ImageView ivTabFour, @NonNull ImageView ivTabOne,
            @NonNull ImageView ivTabThree, @NonNull ImageView ivTabTwo,
            @NonNull ImageView ivVoice1, @NonNull LayoutAvatorTopThreeBinding llShouhuHeader,
            @NonNull RoundImageView rivHeader, @NonNull RelativeLayout rlMp3,
            @NonNull RelativeLayout rlNonePinglun, @NonNull RelativeLayout rlNoneShouhu,
            @NonNull RelativeLayout rlPinglun, @NonNull RelativeLayout rlPinglunTab,
            @NonNull RelativeLayout rlPnlyShouhu, @NonNull RelativeLayout rlShouhu,
            @NonNull RelativeLayout rlShouhuTab, @NonNull RecyclerView rvPinglun,
            @NonNull RecyclerView rvShouhu, @NonNull RecyclerView rvTags,
            @NonNull SmartRefreshLayout srlSmartlayout, @NonNull ScrollView svScrollView,
            @NonNull TextView tvIconLevel, @NonNull TextView tvMpsMinite, @NonNull TextView tvName,
            @NonNull TextView tvPinglunTab, @NonNull TextView tvServiceTital,
            @NonNull TextView tvShouhuTab, @NonNull ImageView viewTabLineLeft,
            @NonNull ImageView viewTabLineRight) {
        this.rootView = rootView;
        this.cbBannerTabRight = cbBannerTabRight;
        this.ivNonePinglunIcon = ivNonePinglunIcon;
        this.ivNonePinglunToast = ivNonePinglunToast;
        this.ivNonePinglunToast1 = ivNonePinglunToast1;
        this.ivNoneShouhuIcon = ivNoneShouhuIcon;
        this.ivNoneShouhuToast = ivNoneShouhuToast;
        this.ivOnlyShouhuIcon = ivOnlyShouhuIcon;
        this.ivTabFive = ivTabFive;
        this.ivTabFour = ivTabFour;
        this.ivTabOne = ivTabOne;
        this.ivTabThree = ivTabThree;
        this.ivTabTwo = ivTabTwo;
        this.ivVoice1 = ivVoice1;
        this.llShouhuHeader = llShouhuHeader;
        this.rivHeader = rivHeader;
        this.rlMp3 = rlMp3;
        this.rlNonePinglun = rlNonePinglun;
        this.rlNoneShouhu = rlNoneShouhu;
        this.rlPinglun = rlPinglun;
        this.rlPinglunTab = rlPinglunTab;
        this.rlPnlyShouhu = rlPnlyShouhu;
        this.rlShouhu = rlShouhu;
        this.rlShouhuTab = rlShouhuTab;
        this.rvPinglun = rvPinglun;
        this.rvShouhu = rvShouhu;
        this.rvTags = rvTags;
        this.srlSmartlayout = srlSmartlayout;
        this.svScrollView = svScrollView;
        this.tvIconLevel = tvIconLevel;
        this.tvMpsMinite = tvMpsMinite;
        this.tvName = tvName;
        this.tvPinglunTab = tvPinglunTab;
        this.tvServiceTital = tvServiceTital;
        this.tvShouhuTab = tvShouhuTab;
        this.viewTabLineLeft = viewTabLineLeft;
        this.viewTabLineRight = viewTabLineRight;
    }

    /**
     * Narrows the ViewBinding return type to SmartRefreshLayout, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes get no container to build layout
     * params from, and the root is not attached. The caller must add getRoot to a hierarchy
     * itself.
     */
    @NonNull
    public static CvTabRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     * When it is false, parent may be null and only takes part in inflation.
     */
    @NonNull
    public static CvTabRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from attaching the root while still letting parent supply
        // layout params for the root's layout attributes. Attaching is done explicitly below.
        View root = inflater.inflate(R.layout.cv_tab_right, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, root stays in parent even
            // though no binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the root of a cv_tab_right tree, because the casts to
     * SmartRefreshLayout throw ClassCastException for any other root class. A child that is found
     * under its id but has a different class fails at its assignment with ClassCastException, not
     * with the missing-view exception.
     */
    @NonNull
    public static CvTabRightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are absent. For example,
            // if both iv_tab_one and rv_tags were missing, the break at iv_tab_one happens first,
            // so the message names iv_tab_one.
            id = R.id.cb_banner_tab_right;
            // A null result here is what sends control to the throw below; no other condition
            // breaks out of the block.
            ConvenientBannerTeacherRight cbBannerTabRight = ViewBindings.findChildViewById(rootView, id);
            if (cbBannerTabRight == null) {
                break missingId;
            }

            id = R.id.iv_none_pinglun_icon;
            ImageView ivNonePinglunIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNonePinglunIcon == null) {
                break missingId;
            }

            id = R.id.iv_none_pinglun_toast;
            TextView ivNonePinglunToast = ViewBindings.findChildViewById(rootView, id);
            if (ivNonePinglunToast == null) {
                break missingId;
            }

            id = R.id.iv_none_pinglun_toast1;
            TextView ivNonePinglunToast1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNonePinglunToast1 == null) {
                break missingId;
            }

            id = R.id.iv_none_shouhu_icon;
            ImageView ivNoneShouhuIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNoneShouhuIcon == null) {
                break missingId;
            }

            id = R.id.iv_none_shouhu_toast;
            TextView ivNoneShouhuToast = ViewBindings.findChildViewById(rootView, id);
            if (ivNoneShouhuToast == null) {
                break missingId;
            }

            id = R.id.iv_only_shouhu_icon;
            ImageView ivOnlyShouhuIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlyShouhuIcon == null) {
                break missingId;
            }

            id = R.id.iv_tab_five;
            ImageView ivTabFive = ViewBindings.findChildViewById(rootView, id);
            if (ivTabFive == null) {
                break missingId;
            }

            id = R.id.iv_tab_four;
            ImageView ivTabFour = ViewBindings.findChildViewById(rootView, id);
            if (ivTabFour == null) {
                break missingId;
            }

            id = R.id.iv_tab_one;
            ImageView ivTabOne = ViewBindings.findChildViewById(rootView, id);
            if (ivTabOne == null) {
                break missingId;
            }

            id = R.id.iv_tab_three;
            ImageView ivTabThree = ViewBindings.findChildViewById(rootView, id);
            if (ivTabThree == null) {
                break missingId;
            }

            id = R.id.iv_tab_two;
            ImageView ivTabTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTabTwo == null) {
                break missingId;
            }

            id = R.id.iv_voice1;
            ImageView ivVoice1 = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice1 == null) {
                break missingId;
            }

            id = R.id.ll_shouhu_header;
            // Fetched as a plain View because the stored field is its wrapper, not the view: the
            // next step hands it to LayoutAvatorTopThreeBinding.bind.
            View llShouhuHeader = ViewBindings.findChildViewById(rootView, id);
            if (llShouhuHeader == null) {
                break missingId;
            }
            // Runs right after the null check and before the remaining lookups. Any failure inside
            // it therefore surfaces before a missing later view of this layout would be reported.
            LayoutAvatorTopThreeBinding binding_llShouhuHeader = LayoutAvatorTopThreeBinding.bind(llShouhuHeader);

            id = R.id.riv_header;
            RoundImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
            if (rivHeader == null) {
                break missingId;
            }

            id = R.id.rl_mp3;
            RelativeLayout rlMp3 = ViewBindings.findChildViewById(rootView, id);
            if (rlMp3 == null) {
                break missingId;
            }

            id = R.id.rl_none_pinglun;
            RelativeLayout rlNonePinglun = ViewBindings.findChildViewById(rootView, id);
            if (rlNonePinglun == null) {
                break missingId;
            }

            id = R.id.rl_none_shouhu;
            RelativeLayout rlNoneShouhu = ViewBindings.findChildViewById(rootView, id);
            if (rlNoneShouhu == null) {
                break missingId;
            }

            id = R.id.rl_pinglun;
            RelativeLayout rlPinglun = ViewBindings.findChildViewById(rootView, id);
            if (rlPinglun == null) {
                break missingId;
            }

            id = R.id.rl_pinglun_tab;
            RelativeLayout rlPinglunTab = ViewBindings.findChildViewById(rootView, id);
            if (rlPinglunTab == null) {
                break missingId;
            }

            id = R.id.rl_pnly_shouhu;
            RelativeLayout rlPnlyShouhu = ViewBindings.findChildViewById(rootView, id);
            if (rlPnlyShouhu == null) {
                break missingId;
            }

            id = R.id.rl_shouhu;
            RelativeLayout rlShouhu = ViewBindings.findChildViewById(rootView, id);
            if (rlShouhu == null) {
                break missingId;
            }

            id = R.id.rl_shouhu_tab;
            RelativeLayout rlShouhuTab = ViewBindings.findChildViewById(rootView, id);
            if (rlShouhuTab == null) {
                break missingId;
            }

            id = R.id.rv_pinglun;
            RecyclerView rvPinglun = ViewBindings.findChildViewById(rootView, id);
            if (rvPinglun == null) {
                break missingId;
            }

            id = R.id.rv_shouhu;
            RecyclerView rvShouhu = ViewBindings.findChildViewById(rootView, id);
            if (rvShouhu == null) {
                break missingId;
            }

            id = R.id.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            // Needs no lookup and no null check, because the root itself serves as this field. A
            // root of another class throws ClassCastException here, but only after every earlier
            // lookup has passed, so a missing earlier view is still reported as missing first.
            SmartRefreshLayout srlSmartlayout = (SmartRefreshLayout) rootView;

            // The search resumes after the cast. From here on, a missing view is reported only for
            // roots that are SmartRefreshLayouts.
            id = R.id.sv_scroll_view;
            ScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
            if (svScrollView == null) {
                break missingId;
            }

            id = R.id.tv_icon_level;
            TextView tvIconLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvIconLevel == null) {
                break missingId;
            }

            id = R.id.tv_mps_minite;
            TextView tvMpsMinite = ViewBindings.findChildViewById(rootView, id);
            if (tvMpsMinite == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pinglun_tab;
            TextView tvPinglunTab = ViewBindings.findChildViewById(rootView, id);
            if (tvPinglunTab == null) {
                break missingId;
            }

            id = R.id.tv_service_tital;
            TextView tvServiceTital = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTital == null) {
                break missingId;
            }

            id = R.id.tv_shouhu_tab;
            TextView tvShouhuTab = ViewBindings.findChildViewById(rootView, id);
            if (tvShouhuTab == null) {
                break missingId;
            }

            id = R.id.view_tab_line_left;
            ImageView viewTabLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewTabLineLeft == null) {
                break missingId;
            }

            // This is the last check; once it passes, every local used in the constructor call
            // below is non-null.
            id = R.id.view_tab_line_right;
            ImageView viewTabLineRight = ViewBindings.findChildViewById(rootView, id);
            if (viewTabLineRight == null) {
                break missingId;
            }

            // The root appears twice in this call, once as rootView and once as srlSmartlayout.
            // The argument order must match the constructor's parameters exactly.
            return new CvTabRightBinding((SmartRefreshLayout) rootView, cbBannerTabRight,
                    ivNonePinglunIcon, ivNonePinglunToast, ivNonePinglunToast1, ivNoneShouhuIcon,
                    ivNoneShouhuToast, ivOnlyShouhuIcon, ivTabFive, ivTabFour, ivTabOne,
                    ivTabThree, ivTabTwo, ivVoice1, binding_llShouhuHeader, rivHeader, rlMp3,
                    rlNonePinglun, rlNoneShouhu, rlPinglun, rlPinglunTab, rlPnlyShouhu, rlShouhu,
                    rlShouhuTab, rvPinglun, rvShouhu, rvTags, srlSmartlayout, svScrollView,
                    tvIconLevel, tvMpsMinite, tvName, tvPinglunTab, tvServiceTital, tvShouhuTab,
                    viewTabLineLeft, viewTabLineRight);
        }
        // Reached only through a break, so id still holds the value set just before the failed
        // lookup. getResourceName expands it into a full resource name; for a missing tv_name, the
        // message ends in id/tv_name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
