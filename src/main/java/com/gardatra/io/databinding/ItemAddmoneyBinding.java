/*
 * Gives typed access to the item_addmoney layout: two MaterialButtons, a GifImageView and two
 * TextViews under a LinearLayout root. Callers either inflate the layout, which routes the new
 * view through bind, or call bind on a view they already hold. bind checks each child in turn and
 * stops at the first one absent, so an instance is built only when the whole set is present.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

public final class ItemAddmoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddMoney;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final GifImageView gifWalletEmpty;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private ItemAddmoneyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddMoney, @NonNull MaterialButton btnClose,
      @NonNull GifImageView gifWalletEmpty, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.btnClose = btnClose;
    this.gifWalletEmpty = gifWalletEmpty;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here, and attaching is left to the explicit addView. That
    // call throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_addmoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddmoneyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Lookups run in the order btnAddMoney, btnClose, gifWalletEmpty, txtMessage, txtTitle. If
    // both btnClose and txtTitle are absent, the error names btnClose.
    missingId: {
      id = R.id.btnAddMoney;
      MaterialButton btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.gifWalletEmpty;
      GifImageView gifWalletEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gifWalletEmpty == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemAddmoneyBinding((LinearLayout) rootView, btnAddMoney, btnClose,
          gifWalletEmpty, txtMessage, txtTitle);
    }
    // getResourceName turns the numeric ID left in id into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
