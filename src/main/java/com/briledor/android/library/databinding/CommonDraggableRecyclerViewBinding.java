/*
 * Binds the draggable-list layout, a RelativeLayout root with one RecyclerView child, and exposes
 * the list through a final field. The inflate overloads load the layout and pass its root to bind.
 * bind looks up the single required child and throws a NullPointerException carrying that ID's
 * resource name if the child is absent.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_draggable_recycler_view] layout file.
 */
public final class CommonDraggableRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commonDraggableRecyclerView;

  private CommonDraggableRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonDraggableRecyclerView) {
    this.rootView = rootView;
    this.commonDraggableRecyclerView = commonDraggableRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDraggableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDraggableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent.
    // Attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_draggable_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDraggableRecyclerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With only one lookup, the only ID that can reach the error path is
    // R.id.common_draggable_recycler_view.
    missingId: {
      id = R.id.common_draggable_recycler_view;
      RecyclerView commonDraggableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonDraggableRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even if the child was
      // found.
      return new CommonDraggableRecyclerViewBinding((RelativeLayout) rootView,
          commonDraggableRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
