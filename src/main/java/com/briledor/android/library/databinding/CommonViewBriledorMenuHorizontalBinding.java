/*
 * Holds the three LinearLayouts of the horizontal menu layout (bottom, center and top) as fields,
 * next to the root they were found in. inflate adds the layout's views to a caller's parent and
 * then hands that parent to bind. bind can also run alone on a tree that already holds the three
 * ids. It looks the views up one by one and throws a NullPointerException naming the first one
 * absent, so a returned binding has all three fields set.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

@SuppressWarnings("all")
public final class CommonViewBriledorMenuHorizontalBinding implements ViewBinding {
  /**
   * The container that bind searched; after inflate it is the caller's parent, not a view created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout briledorMenuBottomLayout;

  @NonNull
  public final LinearLayout briledorMenuCenterLayout;

  @NonNull
  public final LinearLayout briledorMenuTopLayout;

  private CommonViewBriledorMenuHorizontalBinding(@NonNull View rootView,
      @NonNull LinearLayout briledorMenuBottomLayout,
      @NonNull LinearLayout briledorMenuCenterLayout,
      @NonNull LinearLayout briledorMenuTopLayout) {
    this.rootView = rootView;
    this.briledorMenuBottomLayout = briledorMenuBottomLayout;
    this.briledorMenuCenterLayout = briledorMenuCenterLayout;
    this.briledorMenuTopLayout = briledorMenuTopLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewBriledorMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at run time, so this check makes a null parent fail with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_briledor_menu_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewBriledorMenuHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.briledorMenuBottomLayout;
      LinearLayout briledorMenuBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (briledorMenuBottomLayout == null) {
        break missingId;
      }

      id = R.id.briledorMenuCenterLayout;
      LinearLayout briledorMenuCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (briledorMenuCenterLayout == null) {
        break missingId;
      }

      id = R.id.briledorMenuTopLayout;
      LinearLayout briledorMenuTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (briledorMenuTopLayout == null) {
        break missingId;
      }

      return new CommonViewBriledorMenuHorizontalBinding(rootView,
          briledorMenuBottomLayout, briledorMenuCenterLayout, briledorMenuTopLayout);
    }
    // This line is reached only by a break, so id still names the failed lookup. For example, if
    // only the center layout is absent, the bottom layout found first is dropped and the message
    // ends with the resource name of R.id.briledorMenuCenterLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
