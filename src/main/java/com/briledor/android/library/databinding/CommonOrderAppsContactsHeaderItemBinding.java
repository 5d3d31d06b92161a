/*
 * Gives typed access to the common_order_apps_contacts_header_item layout: a LinearLayout header
 * row and the single TextView inside it. Both inflate overloads end in bind. bind takes the root
 * itself as the layout field and looks up only the text by id, throwing with the id's name if the
 * text is absent.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

public final class CommonOrderAppsContactsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout;

  @NonNull
  public final TextView draggableRecyclerViewHeaderFavoriteContactsAppsItemText;

  private CommonOrderAppsContactsHeaderItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout,
      @NonNull TextView draggableRecyclerViewHeaderFavoriteContactsAppsItemText) {
    this.rootView = rootView;
    this.draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout = draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout;
    this.draggableRecyclerViewHeaderFavoriteContactsAppsItemText = draggableRecyclerViewHeaderFavoriteContactsAppsItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOrderAppsContactsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOrderAppsContactsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the row's own root instead of parent. The
    // manual addView then attaches the row only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.common_order_apps_contacts_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOrderAppsContactsHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The layout field is the root itself, taken by cast, because findChildViewById searches
      // only below rootView and would never return it. A root that is not a LinearLayout fails
      // with ClassCastException.
      LinearLayout draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout = (LinearLayout) rootView;

      id = R.id.draggable_recycler_view_header_favorite_contacts_apps_item_text;
      TextView draggableRecyclerViewHeaderFavoriteContactsAppsItemText = ViewBindings.findChildViewById(rootView, id);
      if (draggableRecyclerViewHeaderFavoriteContactsAppsItemText == null) {
        break missingId;
      }

      // rootView and the layout field end up as the same object, so getRoot and
      // draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout return one view.
      return new CommonOrderAppsContactsHeaderItemBinding((LinearLayout) rootView,
          draggableRecyclerViewHeaderFavoriteContactsAppsItemLayout,
          draggableRecyclerViewHeaderFavoriteContactsAppsItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
