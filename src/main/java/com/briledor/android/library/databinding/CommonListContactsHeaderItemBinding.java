/*
 * Binds the contacts list header row: a RelativeLayout root with two typefaced text views, one for
 * a phone number and one for text. The inflate overloads load the layout and pass its root to
 * bind. bind uses the root itself as the commonListContactsHeaderItem field, then looks up the two
 * text views and throws a NullPointerException naming the first absent ID. As a result, rootView
 * and commonListContactsHeaderItem refer to the same object.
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

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_list_contacts_header_item] layout file.
 */
public final class CommonListContactsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commonListContactsHeaderItem;

  @NonNull
  public final TypeFacedTextView commonListContactsHeaderItemPhoneNumber;

  @NonNull
  public final TypeFacedTextView commonListContactsHeaderItemText;

  private CommonListContactsHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonListContactsHeaderItem,
      @NonNull TypeFacedTextView commonListContactsHeaderItemPhoneNumber,
      @NonNull TypeFacedTextView commonListContactsHeaderItemText) {
    this.rootView = rootView;
    this.commonListContactsHeaderItem = commonListContactsHeaderItem;
    this.commonListContactsHeaderItemPhoneNumber = commonListContactsHeaderItemPhoneNumber;
    this.commonListContactsHeaderItemText = commonListContactsHeaderItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListContactsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListContactsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root. Attaching to parent
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_list_contacts_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListContactsHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root view fills this field directly, before id is set, so it needs no lookup and
      // cannot cause the missing-view error. A root other than a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout commonListContactsHeaderItem = (RelativeLayout) rootView;

      // The phone number view is checked before the text view. If both are missing, the message
      // names common_list_contacts_header_item_phone_number, and the text view is never searched.
      id = R.id.common_list_contacts_header_item_phone_number;
      TypeFacedTextView commonListContactsHeaderItemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (commonListContactsHeaderItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.common_list_contacts_header_item_text;
      TypeFacedTextView commonListContactsHeaderItemText = ViewBindings.findChildViewById(rootView, id);
      if (commonListContactsHeaderItemText == null) {
        break missingId;
      }

      return new CommonListContactsHeaderItemBinding((RelativeLayout) rootView,
          commonListContactsHeaderItem, commonListContactsHeaderItemPhoneNumber,
          commonListContactsHeaderItemText);
    }
    // id holds the failing lookup's ID, which is resolved to its package:id/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
