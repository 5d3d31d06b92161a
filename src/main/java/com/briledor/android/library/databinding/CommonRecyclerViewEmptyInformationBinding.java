/*
 * Gives typed access to the common_recycler_view_empty_information layout: a RelativeLayout root
 * that also serves as commonEmptyListView, and a TypeFacedTextView inside it. Both inflate
 * overloads end in bind. bind takes the root by cast and looks up only the text, throwing with the
 * id's name if the text is absent.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.ui.views.TypeFacedTextView;

public final class CommonRecyclerViewEmptyInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commonEmptyListView;

  @NonNull
  public final TypeFacedTextView commonEmptyListViewText;

  private CommonRecyclerViewEmptyInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonEmptyListView,
      @NonNull TypeFacedTextView commonEmptyListViewText) {
    this.rootView = rootView;
    this.commonEmptyListView = commonEmptyListView;
    this.commonEmptyListViewText = commonEmptyListViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecyclerViewEmptyInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecyclerViewEmptyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent.
    // Attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.common_recycler_view_empty_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerViewEmptyInformationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root view is bound as commonEmptyListView by cast, because findChildViewById searches
      // only below rootView. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout commonEmptyListView = (RelativeLayout) rootView;

      id = R.id.common_empty_list_view_text;
      TypeFacedTextView commonEmptyListViewText = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyListViewText == null) {
        break missingId;
      }

      return new CommonRecyclerViewEmptyInformationBinding((RelativeLayout) rootView,
          commonEmptyListView, commonEmptyListViewText);
    }
    // Only one lookup exists, so reaching here always means common_empty_list_view_text was not
    // found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
