/*
 * Binds the contacts list row layout; the binding exposes only its LinearLayout root and no child
 * views. The inflate overloads load the layout and pass the root to bind, which only null-checks
 * and casts it.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briledor.android.library.R;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_list_contacts_item] layout file.
 */
public final class CommonListContactsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonListContactsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_list_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListContactsItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null root into a
    // NullPointerException naming the parameter. With no children to look up, there is no
    // missing-ID path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new CommonListContactsItemBinding((LinearLayout) rootView);
  }
}
