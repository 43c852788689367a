/*
 * Binds the activity_post_info_detail_txc layout with the same three ids and types as
 * ActivityPostInfoDetailBinding; only the layout resource differs. inflate creates the view tree
 * and passes its root to bind. bind checks each required view in turn, wraps the rl_top container
 * in its own LayoutTopPostDetailBarBinding, and returns an immutable holder. A missing view or a
 * non-RelativeLayout root stops binding with an exception.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.group.view.BottomMessageLayoutView;

public final class ActivityPostInfoDetailTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final BottomMessageLayoutView lvBottomMessageLayout;

  /**
   * Binding of the included top bar, built from the view found under id rl_top.
   */
  @NonNull
  public final LayoutTopPostDetailBarBinding rlTop;

  private ActivityPostInfoDetailTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull BottomMessageLayoutView lvBottomMessageLayout,
      @NonNull LayoutTopPostDetailBarBinding rlTop) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.lvBottomMessageLayout = lvBottomMessageLayout;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostInfoDetailTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostInfoDetailTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it only when asked.
    View root = inflater.inflate(R.layout.activity_post_info_detail_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostInfoDetailTxcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its search so the catch-all path after the block can name the
      // failure.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.lv_bottom_message_layout;
      BottomMessageLayoutView lvBottomMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomMessageLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      View rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      // The top bar is bound only after its container view was found, so a missing rl_top is
      // reported under that id here rather than inside the nested bind.
      LayoutTopPostDetailBarBinding binding_rlTop = LayoutTopPostDetailBarBinding.bind(rlTop);

      return new ActivityPostInfoDetailTxcBinding((RelativeLayout) rootView, fakeStatusBar,
          lvBottomMessageLayout, binding_rlTop);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
