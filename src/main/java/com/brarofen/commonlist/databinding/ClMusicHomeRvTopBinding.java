/*
 * Binds the header block of the home list: a ConstraintLayout root with four room cards, a
 * clickable row, a relative layout and a singer list. Each card is found as a plain view and
 * immediately wrapped in its own ClMusicItemHomeRoomBinding, so the four card fields are nested
 * bindings rather than views. bind walks the ids in a fixed order and throws on the first one
 * absent; inflate only creates the tree and delegates to bind.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.commonlist.R;

public final class ClMusicHomeRvTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four card fields share one binding type and each wraps a different child. A card's views
   * are reached through its binding, and its root view through that binding's getRoot.
   */
  @NonNull
  public final ClMusicItemHomeRoomBinding itemCardFour;

  @NonNull
  public final ClMusicItemHomeRoomBinding itemCardOne;

  @NonNull
  public final ClMusicItemHomeRoomBinding itemCardThree;

  @NonNull
  public final ClMusicItemHomeRoomBinding itemCardTwo;

  @NonNull
  public final RoundLinearLayout llChangeSingers;

  @NonNull
  public final RelativeLayout rlVideoTop;

  @NonNull
  public final RecyclerView rvInSingers;

  private ClMusicHomeRvTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClMusicItemHomeRoomBinding itemCardFour,
      @NonNull ClMusicItemHomeRoomBinding itemCardOne,
      @NonNull ClMusicItemHomeRoomBinding itemCardThree,
      @NonNull ClMusicItemHomeRoomBinding itemCardTwo,
      @NonNull RoundLinearLayout llChangeSingers, @NonNull RelativeLayout rlVideoTop,
      @NonNull RecyclerView rvInSingers) {
    this.rootView = rootView;
    this.itemCardFour = itemCardFour;
    this.itemCardOne = itemCardOne;
    this.itemCardThree = itemCardThree;
    this.itemCardTwo = itemCardTwo;
    this.llChangeSingers = llChangeSingers;
    this.rlVideoTop = rlVideoTop;
    this.rvInSingers = rvInSingers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicHomeRvTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicHomeRvTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params. Attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cl_music_home_rv_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicHomeRvTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Cards are resolved in the order Four, One, Three, Two, not by their position. So with
      // itemCardOne absent, itemCardFour has already been found and bound when the exception is
      // raised.
      id = R.id.itemCardFour;
      View itemCardFour = ViewBindings.findChildViewById(rootView, id);
      if (itemCardFour == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the next id is set. If it
      // throws, that exception leaves bind directly, not through the missing-id message below.
      ClMusicItemHomeRoomBinding binditemCardFour = ClMusicItemHomeRoomBinding.bind(itemCardFour);

      id = R.id.itemCardOne;
      View itemCardOne = ViewBindings.findChildViewById(rootView, id);
      if (itemCardOne == null) {
        break missingId;
      }
      ClMusicItemHomeRoomBinding binditemCardOne = ClMusicItemHomeRoomBinding.bind(itemCardOne);

      id = R.id.itemCardThree;
      View itemCardThree = ViewBindings.findChildViewById(rootView, id);
      if (itemCardThree == null) {
        break missingId;
      }
      ClMusicItemHomeRoomBinding binditemCardThree = ClMusicItemHomeRoomBinding.bind(itemCardThree);

      id = R.id.itemCardTwo;
      View itemCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemCardTwo == null) {
        break missingId;
      }
      ClMusicItemHomeRoomBinding binditemCardTwo = ClMusicItemHomeRoomBinding.bind(itemCardTwo);

      id = R.id.llChangeSingers;
      RoundLinearLayout llChangeSingers = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSingers == null) {
        break missingId;
      }

      id = R.id.rlVideoTop;
      RelativeLayout rlVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoTop == null) {
        break missingId;
      }

      id = R.id.rvInSingers;
      RecyclerView rvInSingers = ViewBindings.findChildViewById(rootView, id);
      if (rvInSingers == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The four card arguments are the nested
      // bindings, not the views that were found.
      return new ClMusicHomeRvTopBinding((ConstraintLayout) rootView, binditemCardFour,
          binditemCardOne, binditemCardThree, binditemCardTwo, llChangeSingers, rlVideoTop,
          rvInSingers);
    }
    // id is set before each lookup, so it names the first absent child, for example rlVideoTop
    // when all four cards and llChangeSingers were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
