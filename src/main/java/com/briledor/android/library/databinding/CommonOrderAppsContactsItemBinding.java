/*
 * Gives typed access to the common_order_apps_contacts_item layout: a FrameLayout root holding an
 * item container, a drag handle, and a RelativeLayout that holds the item's own view. Both inflate
 * overloads end in bind. bind looks up the three children in a fixed order and either returns the
 * binding or throws, naming the first id it did not find.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

public final class CommonOrderAppsContactsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commonDraggableRecyclerViewItemContainer;

  @NonNull
  public final FrameLayout commonDraggableRecyclerViewItemDragHandle;

  /**
   * The lookup result is assigned to this type, so a view of another class under this id makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout commonDraggableRecyclerViewItemItemViewContainer;

  private CommonOrderAppsContactsItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonDraggableRecyclerViewItemContainer,
      @NonNull FrameLayout commonDraggableRecyclerViewItemDragHandle,
      @NonNull RelativeLayout commonDraggableRecyclerViewItemItemViewContainer) {
    this.rootView = rootView;
    this.commonDraggableRecyclerViewItemContainer = commonDraggableRecyclerViewItemContainer;
    this.commonDraggableRecyclerViewItemDragHandle = commonDraggableRecyclerViewItemDragHandle;
    this.commonDraggableRecyclerViewItemItemViewContainer = commonDraggableRecyclerViewItemItemViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOrderAppsContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOrderAppsContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item's root rather than parent, while
    // parent still shapes the layout params. Attaching happens by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_order_apps_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOrderAppsContactsItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw with id holding the failed lookup. If the drag
    // handle is missing, the container lookup has already passed, id holds
    // common_draggable_recycler_view_item_drag_handle, and the item view container is never
    // searched for.
    missingId: {
      id = R.id.common_draggable_recycler_view_item_container;
      FrameLayout commonDraggableRecyclerViewItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonDraggableRecyclerViewItemContainer == null) {
        break missingId;
      }

      id = R.id.common_draggable_recycler_view_item_drag_handle;
      FrameLayout commonDraggableRecyclerViewItemDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (commonDraggableRecyclerViewItemDragHandle == null) {
        break missingId;
      }

      id = R.id.common_draggable_recycler_view_item_item_view_container;
      RelativeLayout commonDraggableRecyclerViewItemItemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonDraggableRecyclerViewItemItemViewContainer == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a FrameLayout fails with ClassCastException only
      // after all three lookups have passed.
      return new CommonOrderAppsContactsItemBinding((FrameLayout) rootView,
          commonDraggableRecyclerViewItemContainer, commonDraggableRecyclerViewItemDragHandle,
          commonDraggableRecyclerViewItemItemViewContainer);
    }
    // getResourceName gives the id's package:type/entry name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
