/*
 * Binds the item_withdraw layout, a ScrollView root holding six EditTexts, three RadioButtons, a
 * RadioGroup, two LinearLayouts, a CardView, a RecyclerView and a MaterialButton. inflate creates
 * the view tree and hands its root to bind. bind resolves fifteen children by ID and reuses the
 * root itself for the scrollView field. If any child is absent, bind throws NullPointerException
 * with that child's resource name. Otherwise all sixteen fields are filled once through the
 * private constructor and never change.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;
import com.google.android.material.button.MaterialButton;

public final class ItemWithdrawBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bankEditText1;

  @NonNull
  public final EditText bankEditText2;

  @NonNull
  public final EditText bankEditText3;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final RadioButton bankRadio;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText paytmEditText;

  @NonNull
  public final RadioButton paytmRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a child lookup, so
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText upiEditText;

  @NonNull
  public final RadioButton upiRadio;

  @NonNull
  public final MaterialButton withButton;

  /**
   * The field name mirrors the resource ID withdraw_amaount, which is what the missing-view
   * message would show.
   */
  @NonNull
  public final EditText withdrawAmaount;

  private ItemWithdrawBinding(@NonNull ScrollView rootView, @NonNull EditText bankEditText1,
      @NonNull EditText bankEditText2, @NonNull EditText bankEditText3,
      @NonNull LinearLayout bankLayout, @NonNull RadioButton bankRadio,
      @NonNull CardView cardView, @NonNull LinearLayout mainLayout,
      @NonNull EditText paytmEditText, @NonNull RadioButton paytmRadio,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull EditText upiEditText, @NonNull RadioButton upiRadio,
      @NonNull MaterialButton withButton, @NonNull EditText withdrawAmaount) {
    this.rootView = rootView;
    this.bankEditText1 = bankEditText1;
    this.bankEditText2 = bankEditText2;
    this.bankEditText3 = bankEditText3;
    this.bankLayout = bankLayout;
    this.bankRadio = bankRadio;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.paytmEditText = paytmEditText;
    this.paytmRadio = paytmRadio;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.upiEditText = upiEditText;
    this.upiRadio = upiRadio;
    this.withButton = withButton;
    this.withdrawAmaount = withdrawAmaount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params while attachment is
    // deferred to addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The fifteen lookups run in field order, with bankEditText1 first and withdraw_amaount last.
    // The first absent view ends the block, so only that one is reported even if others are
    // missing too.
    missingId: {
      id = R.id.bankEditText1;
      EditText bankEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (bankEditText1 == null) {
        break missingId;
      }

      id = R.id.bankEditText2;
      EditText bankEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (bankEditText2 == null) {
        break missingId;
      }

      id = R.id.bankEditText3;
      EditText bankEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (bankEditText3 == null) {
        break missingId;
      }

      id = R.id.bankLayout;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bankRadio;
      RadioButton bankRadio = ViewBindings.findChildViewById(rootView, id);
      if (bankRadio == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The resource ID is main_layout while the field is mainLayout, and errors use the resource
      // name.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.paytmEditText;
      EditText paytmEditText = ViewBindings.findChildViewById(rootView, id);
      if (paytmEditText == null) {
        break missingId;
      }

      id = R.id.paytmRadio;
      RadioButton paytmRadio = ViewBindings.findChildViewById(rootView, id);
      if (paytmRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs after recyclerView is found and before upiEditText is checked. A root that
      // is not a ScrollView throws ClassCastException here, before the last four IDs are looked
      // up.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.upiEditText;
      EditText upiEditText = ViewBindings.findChildViewById(rootView, id);
      if (upiEditText == null) {
        break missingId;
      }

      id = R.id.upiRadio;
      RadioButton upiRadio = ViewBindings.findChildViewById(rootView, id);
      if (upiRadio == null) {
        break missingId;
      }

      // The resource ID is with_button while the field is withButton.
      id = R.id.with_button;
      MaterialButton withButton = ViewBindings.findChildViewById(rootView, id);
      if (withButton == null) {
        break missingId;
      }

      id = R.id.withdraw_amaount;
      EditText withdrawAmaount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmaount == null) {
        break missingId;
      }

      // Casting the root again cannot fail here because the same cast succeeded above, so rootView
      // and scrollView end up as the same object.
      return new ItemWithdrawBinding((ScrollView) rootView, bankEditText1, bankEditText2,
          bankEditText3, bankLayout, bankRadio, cardView, mainLayout, paytmEditText, paytmRadio,
          radioGroup, recyclerView, scrollView, upiEditText, upiRadio, withButton, withdrawAmaount);
    }
    // getResourceName converts the ID left in id, for example R.id.upiRadio when that view is
    // absent, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
