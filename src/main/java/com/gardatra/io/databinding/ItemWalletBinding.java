/*
 * Binds the item_wallet layout, whose RelativeLayout root contains two CardViews and six
 * TextViews. bind looks up each child by ID in a fixed order and throws NullPointerException
 * naming the first one missing. The inflate overloads only create the view and route it through
 * bind. The root is exposed twice, through getRoot and through the public itemWalletButtons field,
 * and both hold the same object.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;

public final class ItemWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardWithdraw;

  /**
   * Same object as rootView, assigned by casting the root rather than by a child lookup, so
   * changes to it apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout itemWalletButtons;

  @NonNull
  public final CardView moreSpin;

  @NonNull
  public final TextView scrollingtext;

  @NonNull
  public final TextView textDepositsSymbol;

  @NonNull
  public final TextView textWalletBalance;

  @NonNull
  public final TextView tvDeposits;

  @NonNull
  public final TextView winningBalance;

  @NonNull
  public final TextView winningSymbol;

  private ItemWalletBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardWithdraw,
      @NonNull RelativeLayout itemWalletButtons, @NonNull CardView moreSpin,
      @NonNull TextView scrollingtext, @NonNull TextView textDepositsSymbol,
      @NonNull TextView textWalletBalance, @NonNull TextView tvDeposits,
      @NonNull TextView winningBalance, @NonNull TextView winningSymbol) {
    this.rootView = rootView;
    this.cardWithdraw = cardWithdraw;
    this.itemWalletButtons = itemWalletButtons;
    this.moreSpin = moreSpin;
    this.scrollingtext = scrollingtext;
    this.textDepositsSymbol = textDepositsSymbol;
    this.textWalletBalance = textWalletBalance;
    this.tvDeposits = tvDeposits;
    this.winningBalance = winningBalance;
    this.winningSymbol = winningSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The explicit addView below does, and it requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // card_withdraw is checked first, so if it is absent the error names it even when later views
    // are also missing.
    missingId: {
      id = R.id.card_withdraw;
      CardView cardWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdraw == null) {
        break missingId;
      }

      // This cast runs after card_withdraw is found and before more_spin is checked. A root that
      // is not a RelativeLayout therefore throws ClassCastException here, before the remaining six
      // IDs are looked up.
      RelativeLayout itemWalletButtons = (RelativeLayout) rootView;

      id = R.id.more_spin;
      CardView moreSpin = ViewBindings.findChildViewById(rootView, id);
      if (moreSpin == null) {
        break missingId;
      }

      id = R.id.scrollingtext;
      TextView scrollingtext = ViewBindings.findChildViewById(rootView, id);
      if (scrollingtext == null) {
        break missingId;
      }

      id = R.id.textDepositsSymbol;
      TextView textDepositsSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textDepositsSymbol == null) {
        break missingId;
      }

      id = R.id.textWalletBalance;
      TextView textWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textWalletBalance == null) {
        break missingId;
      }

      // The resource ID is tv_Deposits while the field is tvDeposits, and the missing-view message
      // reports the resource name.
      id = R.id.tv_Deposits;
      TextView tvDeposits = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposits == null) {
        break missingId;
      }

      id = R.id.winning_balance;
      TextView winningBalance = ViewBindings.findChildViewById(rootView, id);
      if (winningBalance == null) {
        break missingId;
      }

      id = R.id.winningSymbol;
      TextView winningSymbol = ViewBindings.findChildViewById(rootView, id);
      if (winningSymbol == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It cannot fail at this point because the
      // same cast already succeeded above.
      return new ItemWalletBinding((RelativeLayout) rootView, cardWithdraw, itemWalletButtons,
          moreSpin, scrollingtext, textDepositsSymbol, textWalletBalance, tvDeposits,
          winningBalance, winningSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
