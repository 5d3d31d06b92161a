/*
 * Collects the search bar's views as fields over one root view: a constraint Barrier, a plain
 * View, two IconButtons and an EditText. inflate attaches the layout's views to a caller-supplied
 * parent and binds against that parent; bind can also be pointed at an existing tree. All five ids
 * are required, the Barrier and the plain View included. The first one not found ends binding with
 * a NullPointerException naming its resource.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.ui.IconButton;

@SuppressWarnings("all")
public final class CommonViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier buttonsBarrier;

  /**
   * This field is typed as a plain View, so whatever class the layout uses for this id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dummyFocusSearchBarView;

  @NonNull
  public final IconButton searchBarAdditionalIconButton;

  @NonNull
  public final IconButton searchBarSearchIconButton;

  @NonNull
  public final EditText textSearchBarTextView;

  private CommonViewSearchBarBinding(@NonNull View rootView, @NonNull Barrier buttonsBarrier,
      @NonNull View dummyFocusSearchBarView, @NonNull IconButton searchBarAdditionalIconButton,
      @NonNull IconButton searchBarSearchIconButton, @NonNull EditText textSearchBarTextView) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.dummyFocusSearchBarView = dummyFocusSearchBarView;
    this.searchBarAdditionalIconButton = searchBarAdditionalIconButton;
    this.searchBarSearchIconButton = searchBarSearchIconButton;
    this.textSearchBarTextView = textSearchBarTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the views to it; the inflated result is not
    // kept, since bind searches parent itself.
    inflater.inflate(R.layout.common_view_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewSearchBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonsBarrier;
      // findChildViewById is generic, so the cast to each local's type happens at assignment. A
      // view with the right id but another class throws ClassCastException here instead of
      // producing the missing-view message.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.dummyFocusSearchBarView;
      View dummyFocusSearchBarView = ViewBindings.findChildViewById(rootView, id);
      if (dummyFocusSearchBarView == null) {
        break missingId;
      }

      id = R.id.searchBarAdditionalIconButton;
      IconButton searchBarAdditionalIconButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBarAdditionalIconButton == null) {
        break missingId;
      }

      id = R.id.searchBarSearchIconButton;
      IconButton searchBarSearchIconButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBarSearchIconButton == null) {
        break missingId;
      }

      id = R.id.textSearchBarTextView;
      EditText textSearchBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSearchBarTextView == null) {
        break missingId;
      }

      return new CommonViewSearchBarBinding(rootView, buttonsBarrier,
          dummyFocusSearchBarView, searchBarAdditionalIconButton, searchBarSearchIconButton,
          textSearchBarTextView);
    }
    // Only a break gets here, leaving id on the failed lookup. With the additional button absent,
    // the barrier and focus view already found are dropped and that button's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
