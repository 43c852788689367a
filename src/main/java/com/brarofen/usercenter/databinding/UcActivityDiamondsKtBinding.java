/*
 * Binds the views of the uc_activity_diamonds_kt layout to typed public fields, so callers reach
 * each view without repeated id lookups. Control enters through inflate, which inflates the
 * layout, adds the result to a parent if asked, and hands the new root to bind; bind can also be
 * called on a view that is already inflated. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, reporting its resource name. Only when every
 * lookup succeeds does bind build the binding through the private constructor, which just stores
 * the references it is given.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Instances come only from bind, directly or through inflate. Every field is final and set once,
 * so a binding always matches the hierarchy it was built from.
 */
public final class UcActivityDiamondsKtBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so the layout's root element must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of six TextViews bound from ids dia_mon1 to dia_mon6. Like every public field here, it
     * is non-null once a binding exists, because bind throws rather than build a binding with a
     * missing view.
     */
    @NonNull
    public final TextView diaMon1;

    @NonNull
    public final TextView diaMon2;

    @NonNull
    public final TextView diaMon3;

    @NonNull
    public final TextView diaMon4;

    @NonNull
    public final TextView diaMon5;

    @NonNull
    public final TextView diaMon6;

    /**
     * Six TextViews bound from ids diamond1 to diamond6, looked up in bind right after the dia_mon
     * group.
     */
    @NonNull
    public final TextView diamond1;

    @NonNull
    public final TextView diamond2;

    @NonNull
    public final TextView diamond3;

    @NonNull
    public final TextView diamond4;

    @NonNull
    public final TextView diamond5;

    @NonNull
    public final TextView diamond6;

    @NonNull
    public final TextView diamondNum;

    /**
     * Typed as the module's own CursorChoiceEditText. The view declared at etCustomInput must be
     * that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CursorChoiceEditText etCustomInput;

    /**
     * FrameLayout bound from flAnimParentView. The binding only holds the reference; adding or
     * removing its children is left to callers.
     */
    @NonNull
    public final FrameLayout flAnimParentView;

    @NonNull
    public final ImageView ivBalanceUnit;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final ImageView ivTitlebarBack;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llRechargeContent1;

    @NonNull
    public final LinearLayout llRechargeContent2;

    /**
     * myLinear1 is a plain LinearLayout while myLinear2 to myLinear6 are RoundLinearLayout. Each
     * field's type must match the class the layout declares at that id.
     */
    @NonNull
    public final LinearLayout myLinear1;

    @NonNull
    public final RoundLinearLayout myLinear2;

    @NonNull
    public final RoundLinearLayout myLinear3;

    @NonNull
    public final RoundLinearLayout myLinear4;

    @NonNull
    public final RoundLinearLayout myLinear5;

    @NonNull
    public final RoundLinearLayout myLinear6;

    /**
     * RoundTextView bound from need_pays. It is typed as the library class, so its extra methods
     * are available without a cast.
     */
    @NonNull
    public final RoundTextView needPays;

    /**
     * The three radio buttons and rgPayType are bound as separate fields. The binding does not
     * record which buttons sit inside the group or which one is checked.
     */
    @NonNull
    public final RadioButton rbPaytypeAlipay;

    @NonNull
    public final RadioButton rbPaytypeWechat;

    @NonNull
    public final RadioButton rbPaytypeYwb;

    @NonNull
    public final RadioGroup rgPayType;

    @NonNull
    public final RelativeLayout rlCustomInputBg;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvAttentionTip;

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final TextView tvInputExchange;

    /**
     * Bound from tv_tital, spelled the same in the id and the field.
     */
    @NonNull
    public final TextView tvTital;

    @NonNull
    public final TextView tvTopRight;

    private UcActivityDiamondsKtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diaMon1,
            @NonNull TextView diaMon2, @NonNull TextView diaMon3, @NonNull TextView diaMon4,
            @NonNull TextView diaMon5, @NonNull TextView diaMon6, @NonNull TextView diamond1,
            @NonNull TextView diamond2, @NonNull TextView diamond3, @NonNull TextView diamond4,
            @NonNull TextView diamond5, @NonNull TextView diamond6, @NonNull TextView diamondNum,
            @NonNull CursorChoiceEditText etCustomInput, @NonNull FrameLayout flAnimParentView,
            @NonNull ImageView ivBalanceUnit, @NonNull ImageView ivDiamond, @NonNull ImageView ivTitlebarBack,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llRechargeContent1,
            @NonNull LinearLayout llRechargeContent2, @NonNull LinearLayout myLinear1,
            @NonNull RoundLinearLayout myLinear2, @NonNull RoundLinearLayout myLinear3,
            @NonNull RoundLinearLayout myLinear4, @NonNull RoundLinearLayout myLinear5,
            @NonNull RoundLinearLayout myLinear6, @NonNull RoundTextView needPays,
            @NonNull RadioButton rbPaytypeAlipay, @NonNull RadioButton rbPaytypeWechat,
            @NonNull RadioButton rbPaytypeYwb, @NonNull RadioGroup rgPayType,
            @NonNull RelativeLayout rlCustomInputBg, @NonNull RelativeLayout rlTop, @NonNull TextView tvAttentionTip,
            @NonNull TextView tvExplain, @NonNull TextView tvInputExchange, @NonNull TextView tvTital,
            @NonNull TextView tvTopRight) {
        this.rootView = rootView;
        this.diaMon1 = diaMon1;
        this.diaMon2 = diaMon2;
        this.diaMon3 = diaMon3;
        this.diaMon4 = diaMon4;
        this.diaMon5 = diaMon5;
        this.diaMon6 = diaMon6;
        this.diamond1 = diamond1;
        this.diamond2 = diamond2;
        this.diamond3 = diamond3;
        this.diamond4 = diamond4;
        this.diamond5 = diamond5;
        this.diamond6 = diamond6;
        this.diamondNum = diamondNum;
        this.etCustomInput = etCustomInput;
        this.flAnimParentView = flAnimParentView;
        this.ivBalanceUnit = ivBalanceUnit;
        this.ivDiamond = ivDiamond;
        this.ivTitlebarBack = ivTitlebarBack;
        this.llContent = llContent;
        this.llRechargeContent1 = llRechargeContent1;
        this.llRechargeContent2 = llRechargeContent2;
        this.myLinear1 = myLinear1;
        this.myLinear2 = myLinear2;
        this.myLinear3 = myLinear3;
        this.myLinear4 = myLinear4;
        this.myLinear5 = myLinear5;
        this.myLinear6 = myLinear6;
        this.needPays = needPays;
        this.rbPaytypeAlipay = rbPaytypeAlipay;
        this.rbPaytypeWechat = rbPaytypeWechat;
        this.rbPaytypeYwb = rbPaytypeYwb;
        this.rgPayType = rgPayType;
        this.rlCustomInputBg = rlCustomInputBg;
        this.rlTop = rlTop;
        this.tvAttentionTip = tvAttentionTip;
        this.tvExplain = tvExplain;
        this.tvInputExchange = tvInputExchange;
        this.tvTital = tvTital;
        this.tvTopRight = tvTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even if the caller asked to attach.
        // LayoutInflater returns the parent rather than the inflated root when it attaches, and
        // bind needs the root itself. A non-null parent still lets the root's layout params be
        // generated.
        View root = inflater.inflate(R.layout.uc_activity_diamonds_kt, parent, false);
        if (attachToParent) {
            // Attaches explicitly, after inflation, so the view returned by inflate stays the
            // layout root.
            parent.addView(root);
        }
        // The attached and unattached paths both end here, so either way the returned binding
        // refers to the newly inflated root.
        return bind(root);
    }

    @NonNull
    public static UcActivityDiamondsKtBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break, it still names the view that was
        // not found, so the error message can report that one view.
        int id;
        // Each break leaves this labeled block and skips the constructor call, going straight to
        // the error path below. Falling out of the block is possible only through a failed lookup.
        missingId: {
            id = R.id.dia_mon1;
            // findChildViewById returns null when no view with this id exists below rootView. The
            // result is assigned with an unchecked generic cast, so a view of the wrong class
            // fails here with ClassCastException instead of returning null.
            TextView diaMon1 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon1 == null) {
                // For example, if dia_mon1 and dia_mon2 are found but dia_mon3 is not, id stays at
                // R.id.dia_mon3 and the exception names dia_mon3. Views later in the order are
                // never checked, so only the first missing one is reported.
                break missingId;
            }

            id = R.id.dia_mon2;
            TextView diaMon2 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon2 == null) {
                break missingId;
            }

            id = R.id.dia_mon3;
            TextView diaMon3 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon3 == null) {
                break missingId;
            }

            id = R.id.dia_mon4;
            TextView diaMon4 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon4 == null) {
                break missingId;
            }

            id = R.id.dia_mon5;
            TextView diaMon5 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon5 == null) {
                break missingId;
            }

            id = R.id.dia_mon6;
            TextView diaMon6 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon6 == null) {
                break missingId;
            }

            id = R.id.diamond1;
            TextView diamond1 = ViewBindings.findChildViewById(rootView, id);
            if (diamond1 == null) {
                break missingId;
            }

            id = R.id.diamond2;
            TextView diamond2 = ViewBindings.findChildViewById(rootView, id);
            if (diamond2 == null) {
                break missingId;
            }

            id = R.id.diamond3;
            TextView diamond3 = ViewBindings.findChildViewById(rootView, id);
            if (diamond3 == null) {
                break missingId;
            }

            id = R.id.diamond4;
            TextView diamond4 = ViewBindings.findChildViewById(rootView, id);
            if (diamond4 == null) {
                break missingId;
            }

            id = R.id.diamond5;
            TextView diamond5 = ViewBindings.findChildViewById(rootView, id);
            if (diamond5 == null) {
                break missingId;
            }

            id = R.id.diamond6;
            TextView diamond6 = ViewBindings.findChildViewById(rootView, id);
            if (diamond6 == null) {
                break missingId;
            }

            id = R.id.diamond_num;
            TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
            if (diamondNum == null) {
                break missingId;
            }

            // A widget declared here as plain EditText would pass the id search but fail the cast
            // to CursorChoiceEditText.
            id = R.id.etCustomInput;
            CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
            if (etCustomInput == null) {
                break missingId;
            }

            id = R.id.flAnimParentView;
            FrameLayout flAnimParentView = ViewBindings.findChildViewById(rootView, id);
            if (flAnimParentView == null) {
                break missingId;
            }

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

            id = R.id.iv_titlebar_back;
            ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTitlebarBack == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llRechargeContent1;
            LinearLayout llRechargeContent1 = ViewBindings.findChildViewById(rootView, id);
            if (llRechargeContent1 == null) {
                break missingId;
            }

            id = R.id.llRechargeContent2;
            LinearLayout llRechargeContent2 = ViewBindings.findChildViewById(rootView, id);
            if (llRechargeContent2 == null) {
                break missingId;
            }

            id = R.id.my_linear1;
            LinearLayout myLinear1 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear1 == null) {
                break missingId;
            }

            // The target type switches from LinearLayout to RoundLinearLayout at this id. A layout
            // that swaps the two classes fails here with ClassCastException rather than with a
            // missing-view error.
            id = R.id.my_linear2;
            RoundLinearLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear2 == null) {
                break missingId;
            }

            id = R.id.my_linear3;
            RoundLinearLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear3 == null) {
                break missingId;
            }

            id = R.id.my_linear4;
            RoundLinearLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear4 == null) {
                break missingId;
            }

            id = R.id.my_linear5;
            RoundLinearLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear5 == null) {
                break missingId;
            }

            id = R.id.my_linear6;
            RoundLinearLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear6 == null) {
                break missingId;
            }

            id = R.id.need_pays;
            RoundTextView needPays = ViewBindings.findChildViewById(rootView, id);
            if (needPays == null) {
                break missingId;
            }

            id = R.id.rb_paytype_alipay;
            RadioButton rbPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
            if (rbPaytypeAlipay == null) {
                break missingId;
            }

            id = R.id.rb_paytype_wechat;
            RadioButton rbPaytypeWechat = ViewBindings.findChildViewById(rootView, id);
            if (rbPaytypeWechat == null) {
                break missingId;
            }

            id = R.id.rb_paytype_ywb;
            RadioButton rbPaytypeYwb = ViewBindings.findChildViewById(rootView, id);
            if (rbPaytypeYwb == null) {
                break missingId;
            }

            // The group is looked up after its buttons. Its presence is checked the same way,
            // independent of whether the buttons were found inside it.
            id = R.id.rg_pay_type;
            RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
            if (rgPayType == null) {
                break missingId;
            }

            id = R.id.rlCustomInputBg;
            RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomInputBg == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_attention_tip;
            TextView tvAttentionTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAttentionTip == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tvInputExchange;
            TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvInputExchange == null) {
                break missingId;
            }

            id = R.id.tv_tital;
            TextView tvTital = ViewBindings.findChildViewById(rootView, id);
            if (tvTital == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the next statement means all required views were
            // found.
            id = R.id.tv_top_right;
            TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTopRight == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after every child lookup has succeeded. A
            // root of any other type therefore throws ClassCastException here, not the
            // missing-view error.
            return new UcActivityDiamondsKtBinding((ConstraintLayout) rootView, diaMon1,
                    diaMon2, diaMon3, diaMon4, diaMon5, diaMon6, diamond1, diamond2, diamond3,
                    diamond4, diamond5, diamond6, diamondNum, etCustomInput, flAnimParentView,
                    ivBalanceUnit, ivDiamond, ivTitlebarBack, llContent, llRechargeContent1,
                    llRechargeContent2, myLinear1, myLinear2, myLinear3, myLinear4, myLinear5,
                    myLinear6, needPays, rbPaytypeAlipay, rbPaytypeWechat, rbPaytypeYwb, rgPayType,
                    rlCustomInputBg, rlTop, tvAttentionTip, tvExplain, tvInputExchange, tvTital,
                    tvTopRight);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into its
        // full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that lacks a required view as a NullPointerException. This happens at
        // bind time instead of later, when a caller would dereference a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
