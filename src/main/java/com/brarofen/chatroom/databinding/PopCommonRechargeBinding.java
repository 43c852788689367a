/*
 * Gives typed access to the views of the pop_common_recharge layout. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind looks up each required
 * child by id, in field order, and throws NullPointerException naming the first id it cannot find.
 * The root must be a FrameLayout, because bind casts it. The same root object is stored both as
 * the private rootView returned by getRoot and as the public flRootView field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Instances are created only through bind, so every public field refers to a view that was
 * actually found under the root.
 */
public final class PopCommonRechargeBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; it is the same object as flRootView.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final CursorChoiceEditText etCustomInput;

    /**
     * Not found by id: bind fills it by casting the root view itself, so it is identical to the
     * value getRoot returns.
     */
    @NonNull
    public final FrameLayout flRootView;

    @NonNull
    public final ImageView ivBalanceUnit;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final ImageView ivPayMode;

    @NonNull
    public final RoundImageView ivRechargeIcon;

    @NonNull
    public final LinearLayout llBalance;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDiamondNeed;

    @NonNull
    public final LinearLayout llPayMode;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlCustomInputBg;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvDiamondNeed;

    @NonNull
    public final TextView tvInputExchange;

    @NonNull
    public final RoundTextView tvPay;

    @NonNull
    public final TextView tvPayMode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to obtain an instance is bind, which passes a non-null view for
     * every parameter or throws first.
     */
    private PopCommonRechargeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull CursorChoiceEditText etCustomInput, @NonNull FrameLayout flRootView,
            @NonNull ImageView ivBalanceUnit, @NonNull ImageView ivDiamond, @NonNull ImageView ivPayMode,
            @NonNull RoundImageView ivRechargeIcon, @NonNull LinearLayout llBalance, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llDiamondNeed, @NonNull LinearLayout llPayMode, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCustomInputBg, @NonNull TextView tvBalance,
            @NonNull TextView tvDiamondNeed, @NonNull TextView tvInputExchange, @NonNull RoundTextView tvPay,
            @NonNull TextView tvPayMode, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.etCustomInput = etCustomInput;
        this.flRootView = flRootView;
        this.ivBalanceUnit = ivBalanceUnit;
        this.ivDiamond = ivDiamond;
        this.ivPayMode = ivPayMode;
        this.ivRechargeIcon = ivRechargeIcon;
        this.llBalance = llBalance;
        this.llContent = llContent;
        this.llDiamondNeed = llDiamondNeed;
        this.llPayMode = llPayMode;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rlCustomInputBg = rlCustomInputBg;
        this.tvBalance = tvBalance;
        this.tvDiamondNeed = tvDiamondNeed;
        this.tvInputExchange = tvInputExchange;
        this.tvPay = tvPay;
        this.tvPayMode = tvPayMode;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the FrameLayout given to bind; after inflate this is the top view of the layout
     * file.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopCommonRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's XML layout params are not resolved against any
        // container and the tree is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopCommonRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout params generated for that container, but
        // attachToRoot is false so the root view itself is returned; attaching happens explicitly
        // below.
        View root = inflater.inflate(R.layout.pop_common_recharge, parent, false);
        if (attachToParent) {
            // parent is marked nullable but is dereferenced here, so a caller passing
            // attachToParent true must also pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCommonRechargeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error message names
        // exactly the view that was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the throw after it, and the return inside
        // is reached only when every lookup succeeded.
        missingId: {
            id = R.id.clContent;
            // The generic result is cast by this assignment, so a view of another class under this
            // id fails with ClassCastException rather than the missing-id error.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.etCustomInput;
            CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
            if (etCustomInput == null) {
                break missingId;
            }

            // Uses the root itself with no id lookup; the cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            FrameLayout flRootView = (FrameLayout) rootView;

            id = R.id.ivBalanceUnit;
            ImageView ivBalanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceUnit == null) {
                break missingId;
            }

            id = R.id.ivDiamond;
            ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.ivPayMode;
            ImageView ivPayMode = ViewBindings.findChildViewById(rootView, id);
            if (ivPayMode == null) {
                break missingId;
            }

            id = R.id.ivRechargeIcon;
            RoundImageView ivRechargeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRechargeIcon == null) {
                break missingId;
            }

            id = R.id.llBalance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llDiamondNeed;
            LinearLayout llDiamondNeed = ViewBindings.findChildViewById(rootView, id);
            if (llDiamondNeed == null) {
                break missingId;
            }

            id = R.id.llPayMode;
            LinearLayout llPayMode = ViewBindings.findChildViewById(rootView, id);
            if (llPayMode == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlCustomInputBg;
            RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomInputBg == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvDiamondNeed;
            TextView tvDiamondNeed = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondNeed == null) {
                break missingId;
            }

            id = R.id.tvInputExchange;
            TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvInputExchange == null) {
                break missingId;
            }

            // Lookups stop at the first null, so if both tvPay and tvTitle were absent, only tvPay
            // would be reported.
            id = R.id.tvPay;
            RoundTextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvPayMode;
            TextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMode == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, so rootView and flRootView
            // end up as the same object.
            return new PopCommonRechargeBinding((FrameLayout) rootView, clContent, etCustomInput, flRootView,
                    ivBalanceUnit, ivDiamond, ivPayMode, ivRechargeIcon, llBalance, llContent, llDiamondNeed,
                    llPayMode, progressBar, recyclerView, rlCustomInputBg, tvBalance, tvDiamondNeed,
                    tvInputExchange, tvPay, tvPayMode, tvTitle);
        }
        // id still holds the value of the failed lookup; getResourceName turns that number into
        // its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
