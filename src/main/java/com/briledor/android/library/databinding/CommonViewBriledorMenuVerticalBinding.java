/*
 * Binds the vertical menu layout, giving callers its bottom, center and top LinearLayouts as
 * fields. inflate places the layout's views inside the given parent and then binds against that
 * parent, so the parent becomes the root. bind alone works on any view tree that already contains
 * the three ids. Lookups stop at the first id not found, which is reported by resource name in a
 * NullPointerException.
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
public final class CommonViewBriledorMenuVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout briledorMenuBottomLayout;

  @NonNull
  public final LinearLayout briledorMenuCenterLayout;

  @NonNull
  public final LinearLayout briledorMenuTopLayout;

  private CommonViewBriledorMenuVerticalBinding(@NonNull View rootView,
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
  public static CommonViewBriledorMenuVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the inflated views to parent, which is why its
    // result is unused and parent itself is passed on to bind.
    inflater.inflate(R.layout.common_view_briledor_menu_vertical, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewBriledorMenuVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order bottom, center, top decides which id is reported when more than one is absent;
      // with both bottom and top missing, the error names bottom.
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

      return new CommonViewBriledorMenuVerticalBinding(rootView, briledorMenuBottomLayout,
          briledorMenuCenterLayout, briledorMenuTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
