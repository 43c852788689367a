/*
 * Binds the activity_youhui layout, a LinearLayout root, to its four direct views plus a nested
 * BaseTopBinding for the view under ic_top. bind looks up ic_top as a plain View and passes it to
 * BaseTopBinding.bind, which must succeed before the remaining four lookups run. The finished
 * object exposes the nested binding through icTop.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityYouhuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding, not a view; its own getRoot is the view found under ic_top.
   */
  @NonNull
  public final BaseTopBinding icTop;

  @NonNull
  public final LinearLayout llyMyNo;

  @NonNull
  public final ListView lvMyRed;

  @NonNull
  public final TextView tvMyRedMore;

  @NonNull
  public final TextView tvMyRedMores;

  private ActivityYouhuiBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBinding icTop,
      @NonNull LinearLayout llyMyNo, @NonNull ListView lvMyRed, @NonNull TextView tvMyRedMore,
      @NonNull TextView tvMyRedMores) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.llyMyNo = llyMyNo;
    this.lvMyRed = lvMyRed;
    this.tvMyRedMore = tvMyRedMore;
    this.tvMyRedMores = tvMyRedMores;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouhuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouhuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youhui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouhuiBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.ic_top;
      // Fetched as a plain View because BaseTopBinding below resolves its children.
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      // If the ic_top view lacks any of its six required children, BaseTopBinding throws with that
      // child's id, so the error can name fake_status_bar or tv_tital instead of an id from this
      // layout.
      BaseTopBinding binding_icTop = BaseTopBinding.bind(icTop);

      id = R.id.lly_my_no;
      LinearLayout llyMyNo = ViewBindings.findChildViewById(rootView, id);
      if (llyMyNo == null) {
        break missingId;
      }

      id = R.id.lv_my_red;
      ListView lvMyRed = ViewBindings.findChildViewById(rootView, id);
      if (lvMyRed == null) {
        break missingId;
      }

      id = R.id.tv_my_red_more;
      TextView tvMyRedMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedMore == null) {
        break missingId;
      }

      id = R.id.tv_my_red_mores;
      TextView tvMyRedMores = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedMores == null) {
        break missingId;
      }

      return new ActivityYouhuiBinding((LinearLayout) rootView, binding_icTop, llyMyNo, lvMyRed,
          tvMyRedMore, tvMyRedMores);
    }
    // Only the first failure is reported; for example, a missing lv_my_red leaves id at
    // R.id.lv_my_red, and the two later TextViews are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
