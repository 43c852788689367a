/*
 * Holds typed references to the views of the fragment_child_season_rank_server layout, so callers
 * can use them without doing their own lookups. inflate builds the view tree from that layout and
 * passes its root to bind. bind finds each of the 42 required child views by id under that root
 * and stops at the first one that is absent. When every view is found, bind passes them all to the
 * private constructor. The resulting object keeps only final references, fixed at bind time, and
 * getRoot returns the ConstraintLayout at the top of the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.StrokeTextView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.RankSeasonStarView;

/**
 * Implements ViewBinding, whose single method getRoot is answered by the private rootView field.
 * Instances cannot be built directly, because the only constructor is private and bind is the one
 * path that calls it.
 */
public final class FragmentChildSeasonRankServerBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout. bind casts the passed root to this type, so a
     * layout whose top element is some other view class fails at that cast with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group holds no children of its own. Changing its visibility or elevation
     * applies to the views it references by id in the layout, so one call affects all of those
     * views together.
     */
    @NonNull
    public final Group groupDataLayout;

    @NonNull
    public final RoundImageView ivBottomItemAvatar;

    @NonNull
    public final ImageView ivBottomRankLevel;

    /**
     * ivOne, ivTwo and ivThree are separate from ivRankOne, ivRankTwo and ivRankThree. bind fills
     * each one from its own id, so they are six distinct views.
     */
    @NonNull
    public final ImageView ivOne;

    @NonNull
    public final ImageView ivRankOne;

    @NonNull
    public final RoundImageView ivRankOneAvatar;

    @NonNull
    public final ImageView ivRankOneAvatarLevel;

    /**
     * Despite the iv prefix, this field and ivRankStarThree and ivRankStarTwo hold
     * RankSeasonStarView instances, not ImageView, and bind looks them up with that type.
     */
    @NonNull
    public final RankSeasonStarView ivRankStarOne;

    @NonNull
    public final RankSeasonStarView ivRankStarThree;

    @NonNull
    public final RankSeasonStarView ivRankStarTwo;

    @NonNull
    public final ImageView ivRankThree;

    @NonNull
    public final RoundImageView ivRankThreeAvatar;

    @NonNull
    public final ImageView ivRankThreeAvatarLevel;

    @NonNull
    public final ImageView ivRankTwo;

    @NonNull
    public final RoundImageView ivRankTwoAvatar;

    @NonNull
    public final ImageView ivRankTwoAvatarLevel;

    @NonNull
    public final ImageView ivThree;

    @NonNull
    public final ImageView ivTwo;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llBottomRankStar;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llOneStar;

    @NonNull
    public final LinearLayout llThreeStar;

    /**
     * bind fills this from R.id.llTowStr, so the field and the layout id share this spelling.
     */
    @NonNull
    public final LinearLayout llTowStr;

    @NonNull
    public final RankSeasonStarView rankBottomStar;

    @NonNull
    public final RelativeLayout rlAvatarOne;

    @NonNull
    public final RelativeLayout rlAvatarThree;

    @NonNull
    public final RelativeLayout rlAvatarTwo;

    /**
     * Only a reference is stored here and no adapter is set. Whoever uses the binding must attach
     * one before the list can show any rows.
     */
    @NonNull
    public final RecyclerView rvRankList;

    @NonNull
    public final TextView tvBottomNum;

    @NonNull
    public final TextView tvBottomRankLevelName;

    @NonNull
    public final TextView tvBottomRankStarNum;

    @NonNull
    public final TextView tvBottomUserName;

    @NonNull
    public final TextView tvRankOneAvatarLevelName;

    @NonNull
    public final TextView tvRankOneUserName;

    /**
     * These three fields are StrokeTextView, while the other text fields are plain TextView. bind
     * assigns each lookup to a typed local, so a layout element of another class fails at that
     * assignment.
     */
    @NonNull
    public final StrokeTextView tvRankStarOneNum;

    @NonNull
    public final StrokeTextView tvRankStarThreeNum;

    @NonNull
    public final StrokeTextView tvRankStarTwoNum;

    @NonNull
    public final TextView tvRankThreeAvatarLevelName;

    @NonNull
    public final TextView tvRankThreeUserName;

    @NonNull
    public final TextView tvRankTwoAvatarLevelName;

    @NonNull
    public final TextView tvRankTwoUserName;

    private FragmentChildSeasonRankServerBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupDataLayout, @NonNull RoundImageView ivBottomItemAvatar,
            @NonNull ImageView ivBottomRankLevel, @NonNull ImageView ivOne,
            @NonNull ImageView ivRankOne, @NonNull RoundImageView ivRankOneAvatar,
            @NonNull ImageView ivRankOneAvatarLevel, @NonNull RankSeasonStarView ivRankStarOne,
            @NonNull RankSeasonStarView ivRankStarThree, @NonNull RankSeasonStarView ivRankStarTwo,
            @NonNull ImageView ivRankThree, @NonNull RoundImageView ivRankThreeAvatar,
            @NonNull ImageView ivRankThreeAvatarLevel, @NonNull ImageView ivRankTwo,
            @NonNull RoundImageView ivRankTwoAvatar, @NonNull ImageView ivRankTwoAvatarLevel,
            @NonNull ImageView ivThree, @NonNull ImageView ivTwo, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llBottomRankStar, @NonNull LinearLayout llEmpty,
            @NonNull LinearLayout llOneStar, @NonNull LinearLayout llThreeStar,
            @NonNull LinearLayout llTowStr, @NonNull RankSeasonStarView rankBottomStar,
            @NonNull RelativeLayout rlAvatarOne, @NonNull RelativeLayout rlAvatarThree,
            @NonNull RelativeLayout rlAvatarTwo, @NonNull RecyclerView rvRankList,
            @NonNull TextView tvBottomNum, @NonNull TextView tvBottomRankLevelName,
            @NonNull TextView tvBottomRankStarNum, @NonNull TextView tvBottomUserName,
            @NonNull TextView tvRankOneAvatarLevelName, @NonNull TextView tvRankOneUserName,
            @NonNull StrokeTextView tvRankStarOneNum, @NonNull StrokeTextView tvRankStarThreeNum,
            @NonNull StrokeTextView tvRankStarTwoNum,
            @NonNull TextView tvRankThreeAvatarLevelName, @NonNull TextView tvRankThreeUserName,
            @NonNull TextView tvRankTwoAvatarLevelName, @NonNull TextView tvRankTwoUserName) {
        // Plain one-to-one assignments. No view is inspected or altered, so building the binding
        // has no effect on the tree itself.
        this.rootView = rootView;
        this.groupDataLayout = groupDataLayout;
        this.ivBottomItemAvatar = ivBottomItemAvatar;
        this.ivBottomRankLevel = ivBottomRankLevel;
        this.ivOne = ivOne;
        this.ivRankOne = ivRankOne;
        this.ivRankOneAvatar = ivRankOneAvatar;
        this.ivRankOneAvatarLevel = ivRankOneAvatarLevel;
        this.ivRankStarOne = ivRankStarOne;
        this.ivRankStarThree = ivRankStarThree;
        this.ivRankStarTwo = ivRankStarTwo;
        this.ivRankThree = ivRankThree;
        this.ivRankThreeAvatar = ivRankThreeAvatar;
        this.ivRankThreeAvatarLevel = ivRankThreeAvatarLevel;
        this.ivRankTwo = ivRankTwo;
        this.ivRankTwoAvatar = ivRankTwoAvatar;
        this.ivRankTwoAvatarLevel = ivRankTwoAvatarLevel;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.llBottom = llBottom;
        this.llBottomRankStar = llBottomRankStar;
        this.llEmpty = llEmpty;
        this.llOneStar = llOneStar;
        this.llThreeStar = llThreeStar;
        this.llTowStr = llTowStr;
        this.rankBottomStar = rankBottomStar;
        this.rlAvatarOne = rlAvatarOne;
        this.rlAvatarThree = rlAvatarThree;
        this.rlAvatarTwo = rlAvatarTwo;
        this.rvRankList = rvRankList;
        this.tvBottomNum = tvBottomNum;
        this.tvBottomRankLevelName = tvBottomRankLevelName;
        this.tvBottomRankStarNum = tvBottomRankStarNum;
        this.tvBottomUserName = tvBottomUserName;
        this.tvRankOneAvatarLevelName = tvRankOneAvatarLevelName;
        this.tvRankOneUserName = tvRankOneUserName;
        this.tvRankStarOneNum = tvRankStarOneNum;
        this.tvRankStarThreeNum = tvRankStarThreeNum;
        this.tvRankStarTwoNum = tvRankStarTwoNum;
        this.tvRankThreeAvatarLevelName = tvRankThreeAvatarLevelName;
        this.tvRankThreeUserName = tvRankThreeUserName;
        this.tvRankTwoAvatarLevelName = tvRankTwoAvatarLevelName;
        this.tvRankTwoUserName = tvRankTwoUserName;
    }

    /**
     * Returns the same root that was passed to bind, which is also the view inflate produced. When
     * attachToParent is true, this is the child just added to parent, not parent itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment. The root therefore gets no layout params derived
     * from a parent, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentChildSeasonRankServerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildSeasonRankServerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false for attachment. The inflater can then use parent to build
        // layout params for the root, while the return value stays the root view that bind needs.
        // With true, LayoutInflater would return parent instead.
        View root = inflater.inflate(R.layout.fragment_child_season_rank_server, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every id lookup, so both inflate overloads throw the same
        // NullPointerException as bind when the layout lacks a required view.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout holding all 42 ids, so a tree
     * inflated elsewhere can be bound too, not only one that comes from inflate.
     */
    @NonNull
    public static FragmentChildSeasonRankServerBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        // The labeled block lets each failed check jump past the final return to the shared error
        // path with a single break, instead of repeating a throw after every lookup. The block
        // cannot finish normally, because it ends in a return.
        missingId: {
            id = R.id.groupDataLayout;
            // findChildViewById searches below rootView for the id and returns null if nothing
            // matches. Its generic result is cast to the declared local type here, so a match of
            // an unexpected class throws ClassCastException instead of breaking out.
            Group groupDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupDataLayout == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so the error names only the first missing id in this
            // sequence. For example, if groupDataLayout is found but this id is absent, id holds
            // R.id.ivBottomItemAvatar at the break and the message names it, even if later ids are
            // missing too.
            id = R.id.ivBottomItemAvatar;
            RoundImageView ivBottomItemAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomItemAvatar == null) {
                break missingId;
            }

            id = R.id.ivBottomRankLevel;
            ImageView ivBottomRankLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomRankLevel == null) {
                break missingId;
            }

            id = R.id.ivOne;
            ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOne == null) {
                break missingId;
            }

            id = R.id.ivRankOne;
            ImageView ivRankOne = ViewBindings.findChildViewById(rootView, id);
            if (ivRankOne == null) {
                break missingId;
            }

            id = R.id.ivRankOneAvatar;
            RoundImageView ivRankOneAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRankOneAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankOneAvatarLevel;
            ImageView ivRankOneAvatarLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivRankOneAvatarLevel == null) {
                break missingId;
            }

            id = R.id.ivRankStarOne;
            RankSeasonStarView ivRankStarOne = ViewBindings.findChildViewById(rootView, id);
            if (ivRankStarOne == null) {
                break missingId;
            }

            id = R.id.ivRankStarThree;
            RankSeasonStarView ivRankStarThree = ViewBindings.findChildViewById(rootView, id);
            if (ivRankStarThree == null) {
                break missingId;
            }

            id = R.id.ivRankStarTwo;
            RankSeasonStarView ivRankStarTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivRankStarTwo == null) {
                break missingId;
            }

            id = R.id.ivRankThree;
            ImageView ivRankThree = ViewBindings.findChildViewById(rootView, id);
            if (ivRankThree == null) {
                break missingId;
            }

            id = R.id.ivRankThreeAvatar;
            RoundImageView ivRankThreeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRankThreeAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankThreeAvatarLevel;
            ImageView ivRankThreeAvatarLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivRankThreeAvatarLevel == null) {
                break missingId;
            }

            id = R.id.ivRankTwo;
            ImageView ivRankTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivRankTwo == null) {
                break missingId;
            }

            id = R.id.ivRankTwoAvatar;
            RoundImageView ivRankTwoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRankTwoAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankTwoAvatarLevel;
            ImageView ivRankTwoAvatarLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivRankTwoAvatarLevel == null) {
                break missingId;
            }

            id = R.id.ivThree;
            ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
            if (ivThree == null) {
                break missingId;
            }

            id = R.id.ivTwo;
            ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTwo == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llBottomRankStar;
            LinearLayout llBottomRankStar = ViewBindings.findChildViewById(rootView, id);
            if (llBottomRankStar == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.llOneStar;
            LinearLayout llOneStar = ViewBindings.findChildViewById(rootView, id);
            if (llOneStar == null) {
                break missingId;
            }

            id = R.id.llThreeStar;
            LinearLayout llThreeStar = ViewBindings.findChildViewById(rootView, id);
            if (llThreeStar == null) {
                break missingId;
            }

            id = R.id.llTowStr;
            LinearLayout llTowStr = ViewBindings.findChildViewById(rootView, id);
            if (llTowStr == null) {
                break missingId;
            }

            id = R.id.rankBottomStar;
            RankSeasonStarView rankBottomStar = ViewBindings.findChildViewById(rootView, id);
            if (rankBottomStar == null) {
                break missingId;
            }

            id = R.id.rlAvatarOne;
            RelativeLayout rlAvatarOne = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarOne == null) {
                break missingId;
            }

            id = R.id.rlAvatarThree;
            RelativeLayout rlAvatarThree = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarThree == null) {
                break missingId;
            }

            id = R.id.rlAvatarTwo;
            RelativeLayout rlAvatarTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarTwo == null) {
                break missingId;
            }

            id = R.id.rvRankList;
            RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
            if (rvRankList == null) {
                break missingId;
            }

            id = R.id.tvBottomNum;
            TextView tvBottomNum = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNum == null) {
                break missingId;
            }

            id = R.id.tvBottomRankLevelName;
            TextView tvBottomRankLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomRankLevelName == null) {
                break missingId;
            }

            id = R.id.tvBottomRankStarNum;
            TextView tvBottomRankStarNum = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomRankStarNum == null) {
                break missingId;
            }

            id = R.id.tvBottomUserName;
            TextView tvBottomUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomUserName == null) {
                break missingId;
            }

            id = R.id.tvRankOneAvatarLevelName;
            TextView tvRankOneAvatarLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankOneAvatarLevelName == null) {
                break missingId;
            }

            id = R.id.tvRankOneUserName;
            TextView tvRankOneUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankOneUserName == null) {
                break missingId;
            }

            id = R.id.tvRankStarOneNum;
            StrokeTextView tvRankStarOneNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankStarOneNum == null) {
                break missingId;
            }

            id = R.id.tvRankStarThreeNum;
            StrokeTextView tvRankStarThreeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankStarThreeNum == null) {
                break missingId;
            }

            id = R.id.tvRankStarTwoNum;
            StrokeTextView tvRankStarTwoNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankStarTwoNum == null) {
                break missingId;
            }

            id = R.id.tvRankThreeAvatarLevelName;
            TextView tvRankThreeAvatarLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankThreeAvatarLevelName == null) {
                break missingId;
            }

            id = R.id.tvRankThreeUserName;
            TextView tvRankThreeUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankThreeUserName == null) {
                break missingId;
            }

            id = R.id.tvRankTwoAvatarLevelName;
            TextView tvRankTwoAvatarLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTwoAvatarLevelName == null) {
                break missingId;
            }

            // This is the last check. After it, every local is known to be non-null, which is the
            // precondition the constructor relies on.
            id = R.id.tvRankTwoUserName;
            TextView tvRankTwoUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTwoUserName == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all 42 lookups succeed. A root of the
            // wrong type that is also missing a child is reported as a missing id, while one that
            // has all its children fails here with ClassCastException.
            return new FragmentChildSeasonRankServerBinding((ConstraintLayout) rootView,
                    groupDataLayout, ivBottomItemAvatar, ivBottomRankLevel, ivOne, ivRankOne,
                    ivRankOneAvatar, ivRankOneAvatarLevel, ivRankStarOne, ivRankStarThree,
                    ivRankStarTwo, ivRankThree, ivRankThreeAvatar, ivRankThreeAvatarLevel,
                    ivRankTwo, ivRankTwoAvatar, ivRankTwoAvatarLevel, ivThree, ivTwo, llBottom,
                    llBottomRankStar, llEmpty, llOneStar, llThreeStar, llTowStr, rankBottomStar,
                    rlAvatarOne, rlAvatarThree, rlAvatarTwo, rvRankList, tvBottomNum,
                    tvBottomRankLevelName, tvBottomRankStarNum, tvBottomUserName,
                    tvRankOneAvatarLevelName, tvRankOneUserName, tvRankStarOneNum,
                    tvRankStarThreeNum, tvRankStarTwoNum, tvRankThreeAvatarLevelName,
                    tvRankThreeUserName, tvRankTwoAvatarLevelName, tvRankTwoUserName);
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // turns it into the full name, of the form package:type/entry, and throws
        // Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly filled binding: either all 42 fields
        // are set or no object is returned at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
