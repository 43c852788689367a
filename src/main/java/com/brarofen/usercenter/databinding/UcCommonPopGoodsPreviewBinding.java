/*
 * Binds the uc_common_pop_goods_preview layout, rooted at a RelativeLayout, to twenty-five typed
 * view fields. The inflate overloads build the tree and pass it to bind. bind looks up twenty-four
 * children by id, in field order, and uses the root itself for flPreview. Only if every lookup
 * succeeds does it build the binding through the private constructor. Otherwise it throws, naming
 * the first missing id, so a binding never exposes a null field and its fields stay fixed for its
 * lifetime.
 */
package com.brarofen.usercenter.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcCommonPopGoodsPreviewBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and shared with flPreview.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundTextView btnMoneyItem;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTop;

    /**
     * Not a separate child: bind assigns the root here. Changing flPreview's visibility or layout
     * params therefore affects the whole layout.
     */
    @NonNull
    public final RelativeLayout flPreview;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivBalanceAdd;

    @NonNull
    public final ImageView ivBalanceIcon;

    @NonNull
    public final SVGAImageView ivGoodsItem;

    @NonNull
    public final ImageView ivGoodsValueUnit;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final LinearLayout llMoney;

    @NonNull
    public final LinearLayout llSpecial;

    @NonNull
    public final LinearLayout llUserBalance;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SVGAImageView svgaImgView;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvGoodsDesp;

    @NonNull
    public final TextView tvGoodsMoneyNum;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsTips;

    @NonNull
    public final TextView tvMoneyItem;

    @NonNull
    public final TextView tvMoneyTips;

    @NonNull
    public final TextView tvOpera;

    @NonNull
    public final TextView tvUse;

    @NonNull
    public final TextView tvUserBalance;

    /**
     * Only bind calls this, with every view already resolved. Ten TextView parameters and four
     * ImageView parameters sit next to each other. A swapped pair still compiles but binds the
     * wrong view, so the argument list in bind must follow this order.
     */
    private UcCommonPopGoodsPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundTextView btnMoneyItem, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clTop, @NonNull RelativeLayout flPreview,
            @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBalanceAdd,
            @NonNull ImageView ivBalanceIcon, @NonNull SVGAImageView ivGoodsItem,
            @NonNull ImageView ivGoodsValueUnit, @NonNull ImageView ivPreview,
            @NonNull LinearLayout llMoney, @NonNull LinearLayout llSpecial,
            @NonNull LinearLayout llUserBalance, @NonNull RecyclerView recyclerView,
            @NonNull SVGAImageView svgaImgView, @NonNull TextView tvGift,
            @NonNull TextView tvGoodsDesp, @NonNull TextView tvGoodsMoneyNum,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsTips,
            @NonNull TextView tvMoneyItem, @NonNull TextView tvMoneyTips, @NonNull TextView tvOpera,
            @NonNull TextView tvUse, @NonNull TextView tvUserBalance) {
        this.rootView = rootView;
        this.btnMoneyItem = btnMoneyItem;
        this.clBottom = clBottom;
        this.clTop = clTop;
        this.flPreview = flPreview;
        this.ivAvatar = ivAvatar;
        this.ivBalanceAdd = ivBalanceAdd;
        this.ivBalanceIcon = ivBalanceIcon;
        this.ivGoodsItem = ivGoodsItem;
        this.ivGoodsValueUnit = ivGoodsValueUnit;
        this.ivPreview = ivPreview;
        this.llMoney = llMoney;
        this.llSpecial = llSpecial;
        this.llUserBalance = llUserBalance;
        this.recyclerView = recyclerView;
        this.svgaImgView = svgaImgView;
        this.tvGift = tvGift;
        this.tvGoodsDesp = tvGoodsDesp;
        this.tvGoodsMoneyNum = tvGoodsMoneyNum;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsTips = tvGoodsTips;
        this.tvMoneyItem = tvMoneyItem;
        this.tvMoneyTips = tvMoneyTips;
        this.tvOpera = tvOpera;
        this.tvUse = tvUse;
        this.tvUserBalance = tvUserBalance;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcCommonPopGoodsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcCommonPopGoodsPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only for layout params. Attaching is
        // done below by addView just when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.uc_common_pop_goods_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcCommonPopGoodsPreviewBinding bind(@NonNull View rootView) {
        // Set before each lookup. After a break it still holds the id that failed, and the code
        // after the block reads it to name that view.
        int id;
        missingId: {
            // Lookups stop at the first miss. If clTop were absent, the error would name clTop and
            // none of the later twenty-two lookups would run.
            id = R.id.btnMoneyItem;
            RoundTextView btnMoneyItem = ViewBindings.findChildViewById(rootView, id);
            if (btnMoneyItem == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            // The root is cast instead of searched: ViewBindings.findChildViewById only looks
            // below the root, so it could not return this view. There is therefore no lookup and
            // no null check for flPreview.
            RelativeLayout flPreview = (RelativeLayout) rootView;

            id = R.id.ivAvatar;
            RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBalanceAdd;
            ImageView ivBalanceAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceAdd == null) {
                break missingId;
            }

            id = R.id.ivBalanceIcon;
            ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceIcon == null) {
                break missingId;
            }

            id = R.id.ivGoodsItem;
            // The generic result of findChildViewById is cast to SVGAImageView on assignment. An
            // element of another class under this id throws ClassCastException rather than taking
            // the missing-id path.
            SVGAImageView ivGoodsItem = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsItem == null) {
                break missingId;
            }

            id = R.id.ivGoodsValueUnit;
            ImageView ivGoodsValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsValueUnit == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.llMoney;
            LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.llSpecial;
            LinearLayout llSpecial = ViewBindings.findChildViewById(rootView, id);
            if (llSpecial == null) {
                break missingId;
            }

            id = R.id.llUserBalance;
            LinearLayout llUserBalance = ViewBindings.findChildViewById(rootView, id);
            if (llUserBalance == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Only the view reference is bound here; no adapter or layout manager is set on the
            // RecyclerView.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.svgaImgView;
            SVGAImageView svgaImgView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImgView == null) {
                break missingId;
            }

            id = R.id.tvGift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tvGoodsDesp;
            TextView tvGoodsDesp = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsDesp == null) {
                break missingId;
            }

            id = R.id.tvGoodsMoneyNum;
            TextView tvGoodsMoneyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsMoneyNum == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tvGoodsTips;
            TextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsTips == null) {
                break missingId;
            }

            id = R.id.tvMoneyItem;
            TextView tvMoneyItem = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyItem == null) {
                break missingId;
            }

            id = R.id.tvMoneyTips;
            TextView tvMoneyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyTips == null) {
                break missingId;
            }

            id = R.id.tvOpera;
            TextView tvOpera = ViewBindings.findChildViewById(rootView, id);
            if (tvOpera == null) {
                break missingId;
            }

            id = R.id.tvUse;
            TextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.tvUserBalance;
            TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvUserBalance == null) {
                break missingId;
            }

            // Argument order has to match the constructor exactly. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new UcCommonPopGoodsPreviewBinding((RelativeLayout) rootView, btnMoneyItem,
                    clBottom, clTop, flPreview, ivAvatar, ivBalanceAdd, ivBalanceIcon, ivGoodsItem,
                    ivGoodsValueUnit, ivPreview, llMoney, llSpecial, llUserBalance, recyclerView,
                    svgaImgView, tvGift, tvGoodsDesp, tvGoodsMoneyNum, tvGoodsName, tvGoodsTips,
                    tvMoneyItem, tvMoneyTips, tvOpera, tvUse, tvUserBalance);
        }
        // Reached only through a break. The message gives the resource name, in package:id/name
        // form, of the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
