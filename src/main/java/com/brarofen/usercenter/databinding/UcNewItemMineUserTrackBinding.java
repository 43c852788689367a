/*
 * Inflates the uc_new_item_mine_user_track layout or wraps an existing view, finds four child
 * views by id in bind and keeps them in final fields, with the root typed as RoundRelativeLayout.
 * Both inflate overloads route through bind, so every instance has all four views non-null, and a
 * missing id throws a NullPointerException naming that id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.usercenter.R;

public final class UcNewItemMineUserTrackBinding implements ViewBinding {
	
	@NonNull
    private final RoundRelativeLayout rootView;

	@NonNull
    public final ImageView ivGameIc;

	@NonNull
    public final ImageView ivRoomCover;

	@NonNull
    public final TextView tvRoomHostName;

	@NonNull
    public final TextView tvRoomName;

	private UcNewItemMineUserTrackBinding(@NonNull RoundRelativeLayout rootView,
			@NonNull ImageView ivGameIc,
			@NonNull ImageView ivRoomCover,
			@NonNull TextView tvRoomHostName,
			@NonNull TextView tvRoomName) {
		this.rootView = rootView;
		this.ivGameIc = ivGameIc;
		this.ivRoomCover = ivRoomCover;
		this.tvRoomHostName = tvRoomHostName;
		this.tvRoomName = tvRoomName;
	}

	@Override
    @NonNull
    public RoundRelativeLayout getRoot() {
        return rootView;
    }

	@NonNull
	public static UcNewItemMineUserTrackBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static UcNewItemMineUserTrackBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent,
			boolean attachToRoot) {
		// The parent only shapes layout params here; attaching is manual, so attachToRoot true
		// requires a non-null parent.
		View root = layoutInflater.inflate(R.layout.uc_new_item_mine_user_track, parent, false);
		if (attachToRoot) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UcNewItemMineUserTrackBinding bind(@NonNull View rootView) {
		// id holds the first view id that could not be found when the block is left early
		int id;
		// Checks run ivGameIc, ivRoomCover, tvRoomHostName, tvRoomName; if ivRoomCover and
		// tvRoomName are both absent, the message names ivRoomCover.
		missingId: {
			id = R.id.ivGameIc;
			ImageView ivGameIc = ViewBindings.findChildViewById(rootView, id);
			if (ivGameIc == null) {
				break missingId;
			}

			id = R.id.ivRoomCover;
			ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
			if (ivRoomCover == null) {
				break missingId;
			}

			id = R.id.tvRoomHostName;
			TextView tvRoomHostName = ViewBindings.findChildViewById(rootView, id);
			if (tvRoomHostName == null) {
				break missingId;
			}

			id = R.id.tvRoomName;
			TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
			if (tvRoomName == null) {
				break missingId;
			}

			// Throws ClassCastException if the root is not a RoundRelativeLayout, after all four
			// lookups succeed.
			return new UcNewItemMineUserTrackBinding((RoundRelativeLayout) rootView, ivGameIc,
					ivRoomCover, tvRoomHostName, tvRoomName);
		}
		// The resource name replaces the raw id so the message says which view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
