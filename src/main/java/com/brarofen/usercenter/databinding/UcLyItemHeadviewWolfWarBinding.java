/*
 * Inflates the uc_ly_item_headview_wolf_war layout, or wraps a view that is already inflated, and
 * resolves its child views by id into final typed fields so callers reach them without further
 * lookups. Both inflate overloads end in bind, which walks sixteen ids in a fixed order, stops at
 * the first one it cannot find and throws with that id's resource name. On success bind hands
 * every view to the private constructor. An instance holds only these references, fixed at
 * construction, and getRoot returns the RelativeLayout the lookups started from.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcLyItemHeadviewWolfWarBinding implements ViewBinding {
	
	/**
	 * Root of the layout; bind casts the passed view to RelativeLayout only after all lookups
	 * succeed, so a root of another type fails with a ClassCastException at that last step.
	 */
	@NonNull
    private final RelativeLayout rootView;

	@NonNull
    public final RoundImageView ivAvatar;

	@NonNull
    public final ImageView ivUserLevel;

	@NonNull
    public final RelativeLayout rlTvNumberFour;

	@NonNull
    public final RelativeLayout rlTvNumberOne;

	@NonNull
    public final RelativeLayout rlTvNumberThree;

	@NonNull
    public final RelativeLayout rlTvNumberTwo;

	@NonNull
    public final TextView tvName;

	@NonNull
    public final TextView tvNumberFour;

	@NonNull
    public final TextView tvNumberNameFour;

	@NonNull
    public final TextView tvNumberNameONe;

	@NonNull
    public final TextView tvNumberNameThree;

	@NonNull
    public final TextView tvNumberNameTwo;

	@NonNull
    public final TextView tvNumberOne;

	@NonNull
    public final TextView tvNumberThree;

	@NonNull
    public final TextView tvNumberTwo;

	@NonNull
    public final TextView tvUserLevel;

	/**
	 * Private, so instances only come from bind, which has already checked each argument for null;
	 * the constructor itself checks nothing.
	 */
	private UcLyItemHeadviewWolfWarBinding(@NonNull RelativeLayout rootView,
			@NonNull RoundImageView ivAvatar,
			@NonNull ImageView ivUserLevel,
			@NonNull RelativeLayout rlTvNumberFour,
			@NonNull RelativeLayout rlTvNumberOne,
			@NonNull RelativeLayout rlTvNumberThree,
			@NonNull RelativeLayout rlTvNumberTwo,
			@NonNull TextView tvName,
			@NonNull TextView tvNumberFour,
			@NonNull TextView tvNumberNameFour,
			@NonNull TextView tvNumberNameONe,
			@NonNull TextView tvNumberNameThree,
			@NonNull TextView tvNumberNameTwo,
			@NonNull TextView tvNumberOne,
			@NonNull TextView tvNumberThree,
			@NonNull TextView tvNumberTwo,
			@NonNull TextView tvUserLevel) {
		this.rootView = rootView;
		this.ivAvatar = ivAvatar;
		this.ivUserLevel = ivUserLevel;
		this.rlTvNumberFour = rlTvNumberFour;
		this.rlTvNumberOne = rlTvNumberOne;
		this.rlTvNumberThree = rlTvNumberThree;
		this.rlTvNumberTwo = rlTvNumberTwo;
		this.tvName = tvName;
		this.tvNumberFour = tvNumberFour;
		this.tvNumberNameFour = tvNumberNameFour;
		this.tvNumberNameONe = tvNumberNameONe;
		this.tvNumberNameThree = tvNumberNameThree;
		this.tvNumberNameTwo = tvNumberNameTwo;
		this.tvNumberOne = tvNumberOne;
		this.tvNumberThree = tvNumberThree;
		this.tvNumberTwo = tvNumberTwo;
		this.tvUserLevel = tvUserLevel;
	}

	@Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

	/**
	 * Inflates with no parent and no attaching, so the root gets no layout params from a parent
	 * and the caller must add it to a hierarchy itself.
	 */
	@NonNull
	public static UcLyItemHeadviewWolfWarBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	/**
	 * The parent goes to the inflater with attachToRoot false so the root's layout params are
	 * built for that parent; adding is then done by hand. Passing true therefore needs a non-null
	 * parent, or addView is called on null.
	 */
	@NonNull
	public static UcLyItemHeadviewWolfWarBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent,
			boolean attachToRoot) {
		View root = layoutInflater.inflate(R.layout.uc_ly_item_headview_wolf_war, parent, false);
		if (attachToRoot) {
			// Attaching happens before bind, so if bind then throws, the root stays added to
			// parent even though no binding is returned.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Each lookup searches below rootView by id and yields null when nothing matches, and the
	 * first null ends the labeled block. Example: if both tvName and tvUserLevel are absent,
	 * tvName is checked first, so the exception names only tvName.
	 */
	@NonNull
	public static UcLyItemHeadviewWolfWarBinding bind(@NonNull View rootView) {
		// id holds the first view id that could not be found when the block is left early
		int id;
		// The block has two exits: the return, reached only after every lookup succeeds, and
		// break, which falls through to the throw below.
		missingId: {
			id = R.id.ivAvatar;
			RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatar == null) {
				break missingId;
			}

			id = R.id.ivUserLevel;
			ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
			if (ivUserLevel == null) {
				break missingId;
			}

			id = R.id.rlTvNumberFour;
			RelativeLayout rlTvNumberFour = ViewBindings.findChildViewById(rootView, id);
			if (rlTvNumberFour == null) {
				break missingId;
			}

			id = R.id.rlTvNumberOne;
			RelativeLayout rlTvNumberOne = ViewBindings.findChildViewById(rootView, id);
			if (rlTvNumberOne == null) {
				break missingId;
			}

			id = R.id.rlTvNumberThree;
			RelativeLayout rlTvNumberThree = ViewBindings.findChildViewById(rootView, id);
			if (rlTvNumberThree == null) {
				break missingId;
			}

			id = R.id.rlTvNumberTwo;
			RelativeLayout rlTvNumberTwo = ViewBindings.findChildViewById(rootView, id);
			if (rlTvNumberTwo == null) {
				break missingId;
			}

			id = R.id.tvName;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tvNumberFour;
			TextView tvNumberFour = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberFour == null) {
				break missingId;
			}

			id = R.id.tvNumberNameFour;
			TextView tvNumberNameFour = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberNameFour == null) {
				break missingId;
			}

			id = R.id.tvNumberNameONe;
			TextView tvNumberNameONe = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberNameONe == null) {
				break missingId;
			}

			id = R.id.tvNumberNameThree;
			TextView tvNumberNameThree = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberNameThree == null) {
				break missingId;
			}

			id = R.id.tvNumberNameTwo;
			TextView tvNumberNameTwo = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberNameTwo == null) {
				break missingId;
			}

			id = R.id.tvNumberOne;
			TextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberOne == null) {
				break missingId;
			}

			id = R.id.tvNumberThree;
			TextView tvNumberThree = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberThree == null) {
				break missingId;
			}

			id = R.id.tvNumberTwo;
			TextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberTwo == null) {
				break missingId;
			}

			id = R.id.tvUserLevel;
			TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
			if (tvUserLevel == null) {
				break missingId;
			}

			// All sixteen views were found by this point; the cast of rootView is the final check.
			return new UcLyItemHeadviewWolfWarBinding((RelativeLayout) rootView, ivAvatar,
					ivUserLevel, rlTvNumberFour, rlTvNumberOne, rlTvNumberThree, rlTvNumberTwo,
					tvName, tvNumberFour, tvNumberNameFour, tvNumberNameONe, tvNumberNameThree,
					tvNumberNameTwo, tvNumberOne, tvNumberThree, tvNumberTwo, tvUserLevel);
		}
		// getResourceName turns the numeric id into its package:type/entry name, so the message
		// names the absent view instead of showing a bare integer.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing instead of returning null keeps the @NonNull return honest: callers get either
		// a complete binding or an exception.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
