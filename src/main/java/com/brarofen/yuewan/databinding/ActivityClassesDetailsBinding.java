/*
 * Binds the views of the activity_classes_details layout into one object of typed, final
 * references, so callers reach each child without their own findViewById calls. Either inflate
 * overload inflates the layout without attaching it, adds it to the parent if asked, and hands the
 * root to bind. bind looks up every required child under the root in a fixed order and passes them
 * all to the private constructor. An instance exists only once every lookup succeeds, and the
 * first absent id aborts with an exception naming that id. The root view must be a RelativeLayout,
 * and the included top layout is wrapped by TopWhiteBinding rather than kept as a raw view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.yuewan.R;

/**
 * Holds one final reference per required child, plus the root twice: privately as rootView for
 * getRoot and publicly as root. The references point into the hierarchy that was passed to bind
 * and are never re-queried, so views added or replaced later are not reflected here.
 */
public final class ActivityClassesDetailsBinding implements ViewBinding {
    /**
     * Same object as root; kept private so that getRoot satisfies ViewBinding with a
     * RelativeLayout return type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImageCenter;

    /**
     * Not a view but the binding of the included top layout, built in bind from the view found
     * under iv_top; that layout's children are reached through this object.
     */
    @NonNull
    public final TopWhiteBinding ivTop;

    @NonNull
    public final IjkVideoView ivvVideo;

    @NonNull
    public final LinearLayout llTag1;

    @NonNull
    public final LinearLayout llTag2;

    @NonNull
    public final LinearLayout llTag3;

    @NonNull
    public final LinearLayout llTag4;

    /**
     * Equal to rootView rather than found by a child lookup: bind casts the passed view itself, so
     * no id is searched for this field.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final SmartRefreshLayout srlArticleDetails;

    @NonNull
    public final TextView tvContentDaoshijieshao1;

    @NonNull
    public final TextView tvDagangTital;

    @NonNull
    public final TextView tvDaoshijieshao1Line;

    @NonNull
    public final TextView tvGotoBuy;

    @NonNull
    public final TextView tvJiaoxueneirong1Line;

    @NonNull
    public final TextView tvJiaoxueneirong2Line;

    @NonNull
    public final TextView tvNameDaoshijieshao;

    @NonNull
    public final TextView tvNameDaoshijieshao1;

    @NonNull
    public final TextView tvNameJiaoxueneirong;

    @NonNull
    public final TextView tvNameJiaoxueneirong1;

    @NonNull
    public final TextView tvNameKechengContent1;

    @NonNull
    public final TextView tvNameKechengJieshao;

    @NonNull
    public final TextView tvNameKechengJieshao1;

    @NonNull
    public final TextView tvNameShoukefangshi;

    @NonNull
    public final TextView tvNameShoukefangshi1;

    @NonNull
    public final TextView tvShoukefangshi1Line;

    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final TextView tvTag2;

    /**
     * The three view* fields are typed only as View, so bind accepts any widget class under those
     * ids.
     */
    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewTwo;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing and only stores the arguments.
     */
    private ActivityClassesDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImageCenter,
            @NonNull TopWhiteBinding ivTop, @NonNull IjkVideoView ivvVideo, @NonNull LinearLayout llTag1,
            @NonNull LinearLayout llTag2, @NonNull LinearLayout llTag3, @NonNull LinearLayout llTag4,
            @NonNull RelativeLayout root, @NonNull SmartRefreshLayout srlArticleDetails,
            @NonNull TextView tvContentDaoshijieshao1, @NonNull TextView tvDagangTital,
            @NonNull TextView tvDaoshijieshao1Line, @NonNull TextView tvGotoBuy,
            @NonNull TextView tvJiaoxueneirong1Line, @NonNull TextView tvJiaoxueneirong2Line,
            @NonNull TextView tvNameDaoshijieshao, @NonNull TextView tvNameDaoshijieshao1,
            @NonNull TextView tvNameJiaoxueneirong, @NonNull TextView tvNameJiaoxueneirong1,
            @NonNull TextView tvNameKechengContent1, @NonNull TextView tvNameKechengJieshao,
            @NonNull TextView tvNameKechengJieshao1, @NonNull TextView tvNameShoukefangshi,
            @NonNull TextView tvNameShoukefangshi1, @NonNull TextView tvShoukefangshi1Line, @NonNull TextView tvTag1,
            @NonNull TextView tvTag2, @NonNull View viewOne, @NonNull View viewThree, @NonNull View viewTwo) {
        this.rootView = rootView;
        this.ivImageCenter = ivImageCenter;
        this.ivTop = ivTop;
        this.ivvVideo = ivvVideo;
        this.llTag1 = llTag1;
        this.llTag2 = llTag2;
        this.llTag3 = llTag3;
        this.llTag4 = llTag4;
        this.root = root;
        this.srlArticleDetails = srlArticleDetails;
        this.tvContentDaoshijieshao1 = tvContentDaoshijieshao1;
        this.tvDagangTital = tvDagangTital;
        this.tvDaoshijieshao1Line = tvDaoshijieshao1Line;
        this.tvGotoBuy = tvGotoBuy;
        this.tvJiaoxueneirong1Line = tvJiaoxueneirong1Line;
        this.tvJiaoxueneirong2Line = tvJiaoxueneirong2Line;
        this.tvNameDaoshijieshao = tvNameDaoshijieshao;
        this.tvNameDaoshijieshao1 = tvNameDaoshijieshao1;
        this.tvNameJiaoxueneirong = tvNameJiaoxueneirong;
        this.tvNameJiaoxueneirong1 = tvNameJiaoxueneirong1;
        this.tvNameKechengContent1 = tvNameKechengContent1;
        this.tvNameKechengJieshao = tvNameKechengJieshao;
        this.tvNameKechengJieshao1 = tvNameKechengJieshao1;
        this.tvNameShoukefangshi = tvNameShoukefangshi;
        this.tvNameShoukefangshi1 = tvNameShoukefangshi1;
        this.tvShoukefangshi1Line = tvShoukefangshi1Line;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.viewOne = viewOne;
        this.viewThree = viewThree;
        this.viewTwo = viewTwo;
    }

    /**
     * Returns the top-level RelativeLayout, the view a caller hands to setContentView or adds to a
     * container; it is the same object whether the binding came from inflate or from bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and its root-level layout attributes
     * produce no LayoutParams until the caller places it somewhere.
     */
    @NonNull
    public static ActivityClassesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassesDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams suited to parent without
        // attaching; attaching is done by the next step instead.
        View root = inflater.inflate(R.layout.activity_classes_details, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; the one-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown while the
        // root is already added to parent.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, not only on one from inflate. Each
     * lookup searches the descendants of rootView, not rootView itself. A view that is found but
     * has another class makes the typed assignment throw ClassCastException instead of reaching
     * the missing-view exception below.
     */
    @NonNull
    public static ActivityClassesDetailsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's id.
        int id;
        // The labeled block lets each failed lookup jump past the return to the shared error code.
        // Leaving the block is the only path to the throw, and passing every lookup is the only
        // path to the return.
        missingId: {
            id = R.id.iv_image_center;
            ImageView ivImageCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivImageCenter == null) {
                break missingId;
            }

            id = R.id.iv_top;
            View ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }
            // The include is bound here, between the iv_top and ivv_video lookups, so anything
            // TopWhiteBinding.bind throws surfaces before the later ids are checked.
            TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

            id = R.id.ivv_video;
            IjkVideoView ivvVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivvVideo == null) {
                break missingId;
            }

            id = R.id.ll_tag1;
            LinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
            if (llTag1 == null) {
                break missingId;
            }

            id = R.id.ll_tag2;
            LinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
            if (llTag2 == null) {
                break missingId;
            }

            id = R.id.ll_tag3;
            LinearLayout llTag3 = ViewBindings.findChildViewById(rootView, id);
            if (llTag3 == null) {
                break missingId;
            }

            id = R.id.ll_tag4;
            LinearLayout llTag4 = ViewBindings.findChildViewById(rootView, id);
            if (llTag4 == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a RelativeLayout; any other root type
            // throws ClassCastException here, after the earlier lookups have passed.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.srl_article_details;
            SmartRefreshLayout srlArticleDetails = ViewBindings.findChildViewById(rootView, id);
            if (srlArticleDetails == null) {
                break missingId;
            }

            id = R.id.tv_content_daoshijieshao1;
            TextView tvContentDaoshijieshao1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContentDaoshijieshao1 == null) {
                break missingId;
            }

            id = R.id.tv_dagang_tital;
            TextView tvDagangTital = ViewBindings.findChildViewById(rootView, id);
            if (tvDagangTital == null) {
                break missingId;
            }

            id = R.id.tv_daoshijieshao1_line;
            TextView tvDaoshijieshao1Line = ViewBindings.findChildViewById(rootView, id);
            if (tvDaoshijieshao1Line == null) {
                break missingId;
            }

            id = R.id.tv_goto_buy;
            TextView tvGotoBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoBuy == null) {
                break missingId;
            }

            id = R.id.tv_jiaoxueneirong1_line;
            TextView tvJiaoxueneirong1Line = ViewBindings.findChildViewById(rootView, id);
            if (tvJiaoxueneirong1Line == null) {
                break missingId;
            }

            id = R.id.tv_jiaoxueneirong2_line;
            TextView tvJiaoxueneirong2Line = ViewBindings.findChildViewById(rootView, id);
            if (tvJiaoxueneirong2Line == null) {
                break missingId;
            }

            id = R.id.tv_name_daoshijieshao;
            TextView tvNameDaoshijieshao = ViewBindings.findChildViewById(rootView, id);
            if (tvNameDaoshijieshao == null) {
                break missingId;
            }

            id = R.id.tv_name_daoshijieshao1;
            TextView tvNameDaoshijieshao1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameDaoshijieshao1 == null) {
                break missingId;
            }

            id = R.id.tv_name_jiaoxueneirong;
            TextView tvNameJiaoxueneirong = ViewBindings.findChildViewById(rootView, id);
            if (tvNameJiaoxueneirong == null) {
                break missingId;
            }

            id = R.id.tv_name_jiaoxueneirong1;
            TextView tvNameJiaoxueneirong1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameJiaoxueneirong1 == null) {
                break missingId;
            }

            id = R.id.tv_name_kecheng_content1;
            TextView tvNameKechengContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameKechengContent1 == null) {
                break missingId;
            }

            id = R.id.tv_name_kecheng_jieshao;
            TextView tvNameKechengJieshao = ViewBindings.findChildViewById(rootView, id);
            if (tvNameKechengJieshao == null) {
                break missingId;
            }

            id = R.id.tv_name_kecheng_jieshao1;
            TextView tvNameKechengJieshao1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameKechengJieshao1 == null) {
                break missingId;
            }

            id = R.id.tv_name_shoukefangshi;
            TextView tvNameShoukefangshi = ViewBindings.findChildViewById(rootView, id);
            if (tvNameShoukefangshi == null) {
                break missingId;
            }

            id = R.id.tv_name_shoukefangshi1;
            TextView tvNameShoukefangshi1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameShoukefangshi1 == null) {
                break missingId;
            }

            id = R.id.tv_shoukefangshi1_line;
            TextView tvShoukefangshi1Line = ViewBindings.findChildViewById(rootView, id);
            if (tvShoukefangshi1Line == null) {
                break missingId;
            }

            id = R.id.tv_tag1;
            TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tv_tag2;
            TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            id = R.id.view_one;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.view_three;
            View viewThree = ViewBindings.findChildViewById(rootView, id);
            if (viewThree == null) {
                break missingId;
            }

            id = R.id.view_two;
            View viewTwo = ViewBindings.findChildViewById(rootView, id);
            if (viewTwo == null) {
                break missingId;
            }

            // rootView is cast a second time for the private field, so rootView and root hold the
            // same object.
            return new ActivityClassesDetailsBinding((RelativeLayout) rootView, ivImageCenter, binding_ivTop, ivvVideo,
                    llTag1, llTag2, llTag3, llTag4, root, srlArticleDetails, tvContentDaoshijieshao1, tvDagangTital,
                    tvDaoshijieshao1Line, tvGotoBuy, tvJiaoxueneirong1Line, tvJiaoxueneirong2Line, tvNameDaoshijieshao,
                    tvNameDaoshijieshao1, tvNameJiaoxueneirong, tvNameJiaoxueneirong1, tvNameKechengContent1,
                    tvNameKechengJieshao, tvNameKechengJieshao1, tvNameShoukefangshi, tvNameShoukefangshi1,
                    tvShoukefangshi1Line, tvTag1, tvTag2, viewOne, viewThree, viewTwo);
        }
        // getResourceName returns the full package:type/entry form. For example, if only
        // tv_goto_buy is absent, the lookups through tv_daoshijieshao1_line succeed, id is set to
        // R.id.tv_goto_buy, and the break skips the rest, so the message ends in :id/tv_goto_buy.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers need no throws clause, and its message carries
        // the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
