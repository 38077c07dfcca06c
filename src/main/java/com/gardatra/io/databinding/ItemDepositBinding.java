/*
 * Binds the item_deposit layout, a ScrollView holding a MaterialButton, an EditText, six CardViews
 * and five TextViews. Five of the CardViews share a numeric suffix with one of the TextViews.
 * inflate builds the view tree and passes its root to bind. bind resolves all thirteen children by
 * ID, casts the root to ScrollView and passes everything to the private constructor. Fields are
 * final and set only there, so a caller holding an instance can use every field without null
 * checks.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;
import com.google.android.material.button.MaterialButton;

public final class ItemDepositBinding implements ViewBinding {
  /**
   * This is the ScrollView returned by getRoot. It is the same object passed to bind, not a child
   * found by ID.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addmoney;

  /**
   * cardView is the only CardView without a numeric suffix, and no TextView is paired with it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView100;

  @NonNull
  public final CardView cardView150;

  @NonNull
  public final CardView cardView200;

  @NonNull
  public final CardView cardView250;

  @NonNull
  public final CardView cardView60;

  @NonNull
  public final EditText editDeposits;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView150;

  @NonNull
  public final TextView textView200;

  @NonNull
  public final TextView textView250;

  @NonNull
  public final TextView textView60;

  private ItemDepositBinding(@NonNull ScrollView rootView, @NonNull MaterialButton addmoney,
      @NonNull CardView cardView, @NonNull CardView cardView100, @NonNull CardView cardView150,
      @NonNull CardView cardView200, @NonNull CardView cardView250, @NonNull CardView cardView60,
      @NonNull EditText editDeposits, @NonNull TextView textView100, @NonNull TextView textView150,
      @NonNull TextView textView200, @NonNull TextView textView250, @NonNull TextView textView60) {
    this.rootView = rootView;
    this.addmoney = addmoney;
    this.cardView = cardView;
    this.cardView100 = cardView100;
    this.cardView150 = cardView150;
    this.cardView200 = cardView200;
    this.cardView250 = cardView250;
    this.cardView60 = cardView60;
    this.editDeposits = editDeposits;
    this.textView100 = textView100;
    this.textView150 = textView150;
    this.textView200 = textView200;
    this.textView250 = textView250;
    this.textView60 = textView60;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stays standalone until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attaching
    // happens in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Lookups follow field order: addmoney, cardView, the five suffixed CardViews, edit_Deposits,
    // then the five suffixed TextViews. If cardView150 and textView60 are both absent, the message
    // names cardView150 because it is checked first.
    missingId: {
      id = R.id.addmoney;
      MaterialButton addmoney = ViewBindings.findChildViewById(rootView, id);
      if (addmoney == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView100;
      CardView cardView100 = ViewBindings.findChildViewById(rootView, id);
      if (cardView100 == null) {
        break missingId;
      }

      id = R.id.cardView150;
      CardView cardView150 = ViewBindings.findChildViewById(rootView, id);
      if (cardView150 == null) {
        break missingId;
      }

      id = R.id.cardView200;
      CardView cardView200 = ViewBindings.findChildViewById(rootView, id);
      if (cardView200 == null) {
        break missingId;
      }

      id = R.id.cardView250;
      CardView cardView250 = ViewBindings.findChildViewById(rootView, id);
      if (cardView250 == null) {
        break missingId;
      }

      id = R.id.cardView60;
      CardView cardView60 = ViewBindings.findChildViewById(rootView, id);
      if (cardView60 == null) {
        break missingId;
      }

      // The resource ID is edit_Deposits while the field is editDeposits, so a missing-view
      // message shows the underscored name.
      id = R.id.edit_Deposits;
      EditText editDeposits = ViewBindings.findChildViewById(rootView, id);
      if (editDeposits == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView150;
      TextView textView150 = ViewBindings.findChildViewById(rootView, id);
      if (textView150 == null) {
        break missingId;
      }

      id = R.id.textView200;
      TextView textView200 = ViewBindings.findChildViewById(rootView, id);
      if (textView200 == null) {
        break missingId;
      }

      id = R.id.textView250;
      TextView textView250 = ViewBindings.findChildViewById(rootView, id);
      if (textView250 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      // The ScrollView cast runs only once every child is found, so a root of another type fails
      // here with ClassCastException.
      return new ItemDepositBinding((ScrollView) rootView, addmoney, cardView, cardView100,
          cardView150, cardView200, cardView250, cardView60, editDeposits, textView100, textView150,
          textView200, textView250, textView60);
    }
    // The break leaves id holding the ID of the first missing child, and its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
