/*
 * Binds the layout activity_contract_selector, a ConstraintLayout holding two project widgets: a
 * selectable contact list and a search view. inflate delegates to bind, which requires both
 * children by id. It returns the binding only if both are present and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;
import com.brarofen.nim.ui.contactselector.ContractListSelectView;
import com.brarofen.nim.ui.contactselector.SearchView;

public final class ActivityContractSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContractListSelectView contractListView;

  /**
   * The SearchView type comes from the project's contactselector package, not the Android widget
   * of the same name, so the layout element must be that class.
   */
  @NonNull
  public final SearchView searchSelector;

  private ActivityContractSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContractListSelectView contractListView, @NonNull SearchView searchSelector) {
    this.rootView = rootView;
    this.contractListView = contractListView;
    this.searchSelector = searchSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked. With attachToParent true, the parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_contract_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing, the error names this one.
      id = R.id.contractListView;
      ContractListSelectView contractListView = ViewBindings.findChildViewById(rootView, id);
      if (contractListView == null) {
        break missingId;
      }

      id = R.id.searchSelector;
      SearchView searchSelector = ViewBindings.findChildViewById(rootView, id);
      if (searchSelector == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityContractSelectorBinding((ConstraintLayout) rootView, contractListView,
          searchSelector);
    }
    // Reached only after a failed lookup, with id still set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
