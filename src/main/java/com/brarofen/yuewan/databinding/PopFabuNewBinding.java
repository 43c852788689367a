/*
 * Binds the pop_fabu_new layout, whose root is a RelativeLayout, to one LinearLayout and two
 * TextView references held in final fields. Both inflate overloads funnel into bind. bind looks up
 * the three children by ID and returns an instance only when all of them are present; otherwise it
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopFabuNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGoPiclist;

  @NonNull
  public final TextView tvGoVideolist;

  private PopFabuNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvGoPiclist, @NonNull TextView tvGoVideolist) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvGoPiclist = tvGoPiclist;
    this.tvGoVideolist = tvGoVideolist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFabuNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent is given and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFabuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_fabu_new, parent, false);
    // The caller must pass a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFabuNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order ll_content, tv_go_piclist, tv_go_videolist. The first null result
      // stops the search, and the remaining IDs are not tried.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_go_piclist;
      TextView tvGoPiclist = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPiclist == null) {
        break missingId;
      }

      id = R.id.tv_go_videolist;
      TextView tvGoVideolist = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVideolist == null) {
        break missingId;
      }

      return new PopFabuNewBinding((RelativeLayout) rootView, llContent, tvGoPiclist,
          tvGoVideolist);
    }
    // id still holds the ID of the failed lookup, which is turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
