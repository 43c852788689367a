/*
 * Inflates the uc_ly_pop_goods_preview layout or wraps an existing view and resolves its views
 * into final fields, among them two ConstraintLayouts, a RecyclerView and two SVGAImageViews. bind
 * checks twenty-six ids one after another and throws with the name of the first that is missing.
 * flPreview is not looked up but taken from the root itself, so flPreview and rootView point to
 * the same RelativeLayout. An instance keeps only these references, and getRoot hands back the
 * root.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcLyPopGoodsPreviewBinding implements ViewBinding {
	
	/**
	 * The same object as flPreview; getRoot returns it through this private field, while flPreview
	 * exposes it publicly.
	 */
	@NonNull
    private final RelativeLayout rootView;

	@NonNull
    public final ConstraintLayout clPreview;

	@NonNull
    public final ConstraintLayout clUserBalance;

	/**
	 * Filled by casting the root instead of by an id lookup, since findChildViewById searches only
	 * below the root; it is never null and is always the object getRoot returns.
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
    public final ImageView ivClose;

	/**
	 * Shares the SVGAImageView type with svgaImgView, but the two are separate views found under
	 * separate ids.
	 */
	@NonNull
    public final SVGAImageView ivGoodsItem;

	@NonNull
    public final ImageView ivGoodsValueUnit;

	@NonNull
    public final ImageView ivPreview;

	@NonNull
    public final ImageView ivTop;

	@NonNull
    public final LinearLayout llBottomBtn;

	@NonNull
    public final LinearLayout llMoney;

	@NonNull
    public final LinearLayout llSpecial;

	/**
	 * Only looked up here; this class sets no adapter or layout manager, so the caller must supply
	 * both before the list can show items.
	 */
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
    public final TextView tvGoodsTimes;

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
	 * Private, and reached only from bind, where every argument has been checked for null and
	 * rootView and flPreview arrive as the same object.
	 */
	private UcLyPopGoodsPreviewBinding(@NonNull RelativeLayout rootView,
			@NonNull ConstraintLayout clPreview,
			@NonNull ConstraintLayout clUserBalance,
			@NonNull RelativeLayout flPreview,
			@NonNull RoundImageView ivAvatar,
			@NonNull ImageView ivBalanceAdd,
			@NonNull ImageView ivBalanceIcon,
			@NonNull ImageView ivClose,
			@NonNull SVGAImageView ivGoodsItem,
			@NonNull ImageView ivGoodsValueUnit,
			@NonNull ImageView ivPreview,
			@NonNull ImageView ivTop,
			@NonNull LinearLayout llBottomBtn,
			@NonNull LinearLayout llMoney,
			@NonNull LinearLayout llSpecial,
			@NonNull RecyclerView recyclerView,
			@NonNull SVGAImageView svgaImgView,
			@NonNull TextView tvGift,
			@NonNull TextView tvGoodsDesp,
			@NonNull TextView tvGoodsMoneyNum,
			@NonNull TextView tvGoodsName,
			@NonNull TextView tvGoodsTimes,
			@NonNull TextView tvGoodsTips,
			@NonNull TextView tvMoneyItem,
			@NonNull TextView tvMoneyTips,
			@NonNull TextView tvOpera,
			@NonNull TextView tvUse,
			@NonNull TextView tvUserBalance) {
		this.rootView = rootView;
		this.clPreview = clPreview;
		this.clUserBalance = clUserBalance;
		this.flPreview = flPreview;
		this.ivAvatar = ivAvatar;
		this.ivBalanceAdd = ivBalanceAdd;
		this.ivBalanceIcon = ivBalanceIcon;
		this.ivClose = ivClose;
		this.ivGoodsItem = ivGoodsItem;
		this.ivGoodsValueUnit = ivGoodsValueUnit;
		this.ivPreview = ivPreview;
		this.ivTop = ivTop;
		this.llBottomBtn = llBottomBtn;
		this.llMoney = llMoney;
		this.llSpecial = llSpecial;
		this.recyclerView = recyclerView;
		this.svgaImgView = svgaImgView;
		this.tvGift = tvGift;
		this.tvGoodsDesp = tvGoodsDesp;
		this.tvGoodsMoneyNum = tvGoodsMoneyNum;
		this.tvGoodsName = tvGoodsName;
		this.tvGoodsTimes = tvGoodsTimes;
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
	public static UcLyPopGoodsPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Inflates with no parent, so the root's layout params are not resolved against any
		// container and nothing is attached.
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static UcLyPopGoodsPreviewBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent,
			boolean attachToRoot) {
		// The parent is used only for layout params; attaching is done below by hand, so
		// attachToRoot true with a null parent fails at addView.
		View root = layoutInflater.inflate(R.layout.uc_ly_pop_goods_preview, parent, false);
		if (attachToRoot) {
			// Adding happens before bind, so a bind failure leaves this root already inside
			// parent.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Runs twenty-six lookups in field order, skipping flPreview. Example: if ivClose and tvUse
	 * are both absent, ivClose is checked first, so the message names ivClose.
	 */
	@NonNull
	public static UcLyPopGoodsPreviewBinding bind(@NonNull View rootView) {
		// id holds the first view id that could not be found when the block is left early
		int id;
		// The root cast for flPreview sits between the clUserBalance and ivAvatar lookups, so a
		// root that is not a RelativeLayout throws ClassCastException there, before the later ids
		// are checked, even if one of them is also missing.
		missingId: {
			id = R.id.clPreview;
			ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
			if (clPreview == null) {
				break missingId;
			}

			id = R.id.clUserBalance;
			ConstraintLayout clUserBalance = ViewBindings.findChildViewById(rootView, id);
			if (clUserBalance == null) {
				break missingId;
			}

			// flPreview is the root view of the layout itself
			RelativeLayout flPreview = (RelativeLayout) rootView;

			// From here on each lookup again searches below the root; only flPreview was taken
			// from the root itself.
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

			id = R.id.ivClose;
			ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.ivGoodsItem;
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

			id = R.id.ivTop;
			ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
			if (ivTop == null) {
				break missingId;
			}

			id = R.id.llBottomBtn;
			LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
			if (llBottomBtn == null) {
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

			// The RecyclerView is found like any other child; its type comes only from the
			// variable it is assigned to, so a different view type under this id fails at this
			// assignment.
			id = R.id.recyclerView;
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

			id = R.id.tvGoodsTimes;
			TextView tvGoodsTimes = ViewBindings.findChildViewById(rootView, id);
			if (tvGoodsTimes == null) {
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

			// This cast repeats the one made for flPreview and cannot fail once that one passed;
			// both fields end up holding the same view.
			return new UcLyPopGoodsPreviewBinding((RelativeLayout) rootView, clPreview, clUserBalance,
					flPreview, ivAvatar, ivBalanceAdd, ivBalanceIcon, ivClose, ivGoodsItem,
					ivGoodsValueUnit, ivPreview, ivTop, llBottomBtn, llMoney, llSpecial, recyclerView,
					svgaImgView, tvGift, tvGoodsDesp, tvGoodsMoneyNum, tvGoodsName, tvGoodsTimes,
					tvGoodsTips, tvMoneyItem, tvMoneyTips, tvOpera, tvUse, tvUserBalance);
		}
		// Converts the failing numeric id to its resource name so the message identifies the view.
		String missingId = rootView.getResources().getResourceName(id);
		// Callers therefore receive either a binding with all twenty-seven fields set or this
		// exception, never a partial object.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
