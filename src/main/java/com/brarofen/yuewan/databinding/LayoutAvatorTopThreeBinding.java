/*
 * Binds a view inflated from the layout_avator_top_three layout, whose root is a LinearLayout, to
 * final typed fields for its child views. The children come as three parallel sets named one, two
 * and three, plus three icons. Each set holds a RoundImageView, a plain ImageView with the same
 * name plus "No", a header RelativeLayout, an outer RelativeLayout, and name and values TextViews.
 * The inflate overloads inflate the layout and hand the root to bind. bind looks up every required
 * child by ID and either builds the binding through the private constructor or throws naming the
 * first missing ID.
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

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class LayoutAvatorTopThreeBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; llShouhuHeader refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final ImageView ivIcon3;

    /**
     * Not found by ID: bind assigns the root view itself here, so it always equals rootView.
     */
    @NonNull
    public final LinearLayout llShouhuHeader;

    /**
     * The one set's round image; rivTwo and rivThree play the same part for the other two sets,
     * and each is paired with the ImageView field of the same name ending in "No".
     */
    @NonNull
    public final RoundImageView rivOne;

    @NonNull
    public final ImageView rivOneNo;

    @NonNull
    public final RoundImageView rivThree;

    @NonNull
    public final ImageView rivThreeNo;

    @NonNull
    public final RoundImageView rivTwo;

    @NonNull
    public final ImageView rivTwoNo;

    /**
     * Header container for the one set, separate from rlOne, which bind looks up under its own ID.
     */
    @NonNull
    public final RelativeLayout rlHeaderOne;

    @NonNull
    public final RelativeLayout rlHeaderThree;

    @NonNull
    public final RelativeLayout rlHeaderTwo;

    @NonNull
    public final RelativeLayout rlOne;

    @NonNull
    public final RelativeLayout rlThree;

    @NonNull
    public final RelativeLayout rlTwo;

    /**
     * tvOneName and tvOneValues are the text pair for the one set; the Two and Three pairs follow
     * the same naming.
     */
    @NonNull
    public final TextView tvOneName;

    @NonNull
    public final TextView tvOneValues;

    @NonNull
    public final TextView tvThreeName;

    @NonNull
    public final TextView tvThreeValues;

    @NonNull
    public final TextView tvTwoName;

    @NonNull
    public final TextView tvTwoValues;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private LayoutAvatorTopThreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon1,
            @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
            @NonNull LinearLayout llShouhuHeader, @NonNull RoundImageView rivOne,
            @NonNull ImageView rivOneNo, @NonNull RoundImageView rivThree,
            @NonNull ImageView rivThreeNo, @NonNull RoundImageView rivTwo,
            @NonNull ImageView rivTwoNo, @NonNull RelativeLayout rlHeaderOne,
            @NonNull RelativeLayout rlHeaderThree, @NonNull RelativeLayout rlHeaderTwo,
            @NonNull RelativeLayout rlOne, @NonNull RelativeLayout rlThree,
            @NonNull RelativeLayout rlTwo, @NonNull TextView tvOneName, @NonNull TextView tvOneValues,
            @NonNull TextView tvThreeName, @NonNull TextView tvThreeValues,
            @NonNull TextView tvTwoName, @NonNull TextView tvTwoValues) {
        this.rootView = rootView;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.llShouhuHeader = llShouhuHeader;
        this.rivOne = rivOne;
        this.rivOneNo = rivOneNo;
        this.rivThree = rivThree;
        this.rivThreeNo = rivThreeNo;
        this.rivTwo = rivTwo;
        this.rivTwoNo = rivTwoNo;
        this.rlHeaderOne = rlHeaderOne;
        this.rlHeaderThree = rlHeaderThree;
        this.rlHeaderTwo = rlHeaderTwo;
        this.rlOne = rlOne;
        this.rlThree = rlThree;
        this.rlTwo = rlTwo;
        this.tvOneName = tvOneName;
        this.tvOneValues = tvOneValues;
        this.tvThreeName = tvThreeName;
        this.tvThreeValues = tvThreeValues;
        this.tvTwoName = tvTwoName;
        this.tvTwoValues = tvTwoValues;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller must place getRoot() into a
     * hierarchy itself.
     */
    @NonNull
    public static LayoutAvatorTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAvatorTopThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only informs the root's layout params; the addView
        // below does the attaching when the flag is true.
        View root = inflater.inflate(R.layout.layout_avator_top_three, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and it needs a non-null parent there because
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAvatorTopThreeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that on an early exit from the block it names
        // the view that was not found.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below; the return inside
        // is reached only after every lookup succeeded.
        missingId: {
            id = R.id.iv_icon1;
            // findChildViewById searches the root's children and returns null when no view carries
            // this ID.
            ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon2;
            ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon3;
            ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon3 == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root of another type fails here with
            // ClassCastException before the remaining IDs are checked.
            LinearLayout llShouhuHeader = (LinearLayout) rootView;

            // Lookups run in order of ID name (one, three, two), not in number order. If both
            // riv_two and riv_three are missing, the error names riv_three, because it is checked
            // first.
            id = R.id.riv_one;
            RoundImageView rivOne = ViewBindings.findChildViewById(rootView, id);
            if (rivOne == null) {
                break missingId;
            }

            id = R.id.riv_one_no;
            ImageView rivOneNo = ViewBindings.findChildViewById(rootView, id);
            if (rivOneNo == null) {
                break missingId;
            }

            id = R.id.riv_three;
            RoundImageView rivThree = ViewBindings.findChildViewById(rootView, id);
            if (rivThree == null) {
                break missingId;
            }

            id = R.id.riv_three_no;
            ImageView rivThreeNo = ViewBindings.findChildViewById(rootView, id);
            if (rivThreeNo == null) {
                break missingId;
            }

            id = R.id.riv_two;
            RoundImageView rivTwo = ViewBindings.findChildViewById(rootView, id);
            if (rivTwo == null) {
                break missingId;
            }

            id = R.id.riv_two_no;
            ImageView rivTwoNo = ViewBindings.findChildViewById(rootView, id);
            if (rivTwoNo == null) {
                break missingId;
            }

            id = R.id.rl_header_one;
            RelativeLayout rlHeaderOne = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderOne == null) {
                break missingId;
            }

            id = R.id.rl_header_three;
            RelativeLayout rlHeaderThree = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderThree == null) {
                break missingId;
            }

            id = R.id.rl_header_two;
            RelativeLayout rlHeaderTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderTwo == null) {
                break missingId;
            }

            // The outer one, two and three containers are checked only after all three header
            // containers, again in one, three, two order.
            id = R.id.rl_one;
            RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
            if (rlOne == null) {
                break missingId;
            }

            id = R.id.rl_three;
            RelativeLayout rlThree = ViewBindings.findChildViewById(rootView, id);
            if (rlThree == null) {
                break missingId;
            }

            id = R.id.rl_two;
            RelativeLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlTwo == null) {
                break missingId;
            }

            // The text views come last, so a missing text view is reported only when every image
            // and container lookup has already passed.
            id = R.id.tv_one_name;
            TextView tvOneName = ViewBindings.findChildViewById(rootView, id);
            if (tvOneName == null) {
                break missingId;
            }

            id = R.id.tv_one_values;
            TextView tvOneValues = ViewBindings.findChildViewById(rootView, id);
            if (tvOneValues == null) {
                break missingId;
            }

            id = R.id.tv_three_name;
            TextView tvThreeName = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeName == null) {
                break missingId;
            }

            id = R.id.tv_three_values;
            TextView tvThreeValues = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeValues == null) {
                break missingId;
            }

            id = R.id.tv_two_name;
            TextView tvTwoName = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoName == null) {
                break missingId;
            }

            id = R.id.tv_two_values;
            TextView tvTwoValues = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoValues == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, so rootView and llShouhuHeader are the
            // same view.
            return new LayoutAvatorTopThreeBinding((LinearLayout) rootView, ivIcon1, ivIcon2,
                    ivIcon3, llShouhuHeader, rivOne, rivOneNo, rivThree, rivThreeNo, rivTwo,
                    rivTwoNo, rlHeaderOne, rlHeaderThree, rlHeaderTwo, rlOne, rlThree, rlTwo,
                    tvOneName, tvOneValues, tvThreeName, tvThreeValues, tvTwoName, tvTwoValues);
        }
        // Converts the failing numeric ID to its package-qualified name; for example, if only
        // tv_two_values is missing, id still holds R.id.tv_two_values and the message ends in
        // ":id/tv_two_values".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
