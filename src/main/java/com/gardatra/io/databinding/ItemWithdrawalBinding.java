/*
 * Binds the item_withdrawal layout, whose root is a CardView, to typed fields for its four
 * TextViews: amount, details, status and timestamp. Either inflate overload builds the view tree
 * and hands its root to bind, which finds each child by ID and either returns a binding holding
 * them all or throws if one is absent. Callers then fill the TextViews through the public fields
 * and place getRoot() in their list or container.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;

public final class ItemWithdrawalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTimestamp;

  private ItemWithdrawalBinding(@NonNull CardView rootView, @NonNull TextView textAmount,
      @NonNull TextView textDetails, @NonNull TextView textStatus,
      @NonNull TextView textTimestamp) {
    this.rootView = rootView;
    this.textAmount = textAmount;
    this.textDetails = textDetails;
    this.textStatus = textStatus;
    this.textTimestamp = textTimestamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so it can supply layout params and never attaches here; the addView below
    // keeps root as the inflated card, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to the missing ID, so the code after the
    // block names the first absent view, e.g. text_status if only that one is gone.
    missingId: {
      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      return new ItemWithdrawalBinding((CardView) rootView, textAmount, textDetails, textStatus,
          textTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
