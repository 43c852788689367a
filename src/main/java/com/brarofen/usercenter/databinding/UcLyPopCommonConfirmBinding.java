/*
 * Inflates the uc_ly_pop_common_confirm layout or wraps an existing view, then finds five child
 * views by id in bind and stores them in final fields. Every path goes through bind, which throws
 * naming the first missing id and casts the root to RoundRelativeLayout, so getRoot returns that
 * rounded container type directly.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcLyPopCommonConfirmBinding implements ViewBinding {
	
	@NonNull
    private final RoundRelativeLayout rootView;

	@NonNull
    public final RelativeLayout rlTop;

	@NonNull
    public final RoundTextView tvCancel;

	@NonNull
    public final RoundTextView tvConfirm;

	@NonNull
    public final TextView tvContent;

	@NonNull
    public final TextView tvTitle;

	/**
	 * Only bind calls this, after checking all five views for null.
	 */
	private UcLyPopCommonConfirmBinding(@NonNull RoundRelativeLayout rootView,
			@NonNull RelativeLayout rlTop,
			@NonNull RoundTextView tvCancel,
			@NonNull RoundTextView tvConfirm,
			@NonNull TextView tvContent,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.rlTop = rlTop;
		this.tvCancel = tvCancel;
		this.tvConfirm = tvConfirm;
		this.tvContent = tvContent;
		this.tvTitle = tvTitle;
	}

	@Override
    @NonNull
    public RoundRelativeLayout getRoot() {
        return rootView;
    }

	@NonNull
	public static UcLyPopCommonConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static UcLyPopCommonConfirmBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent,
			boolean attachToRoot) {
		// The parent is passed only so layout params match it; adding is separate, so a null
		// parent with attachToRoot true fails at addView.
		View root = layoutInflater.inflate(R.layout.uc_ly_pop_common_confirm, parent, false);
		if (attachToRoot) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UcLyPopCommonConfirmBinding bind(@NonNull View rootView) {
		// id holds the first view id that could not be found when the block is left early
		int id;
		// Lookups run in the order rlTop, tvCancel, tvConfirm, tvContent, tvTitle, and the first
		// absent one decides which id appears in the exception message.
		missingId: {
			id = R.id.rlTop;
			RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
			if (rlTop == null) {
				break missingId;
			}

			id = R.id.tvCancel;
			RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
			if (tvCancel == null) {
				break missingId;
			}

			id = R.id.tvConfirm;
			RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirm == null) {
				break missingId;
			}

			id = R.id.tvContent;
			TextView tvContent = ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// Throws ClassCastException if the inflated root is not a RoundRelativeLayout, and
			// only after all five lookups have passed.
			return new UcLyPopCommonConfirmBinding((RoundRelativeLayout) rootView, rlTop, tvCancel,
					tvConfirm, tvContent, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
