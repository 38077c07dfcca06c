/*
 * Binds the dialog_payment_options layout, whose LinearLayout root holds one required RadioGroup.
 * The inflate overloads create the view and pass it to bind. bind looks up radioGroupPayment and
 * throws NullPointerException naming the resource if it is absent; otherwise it wraps the root and
 * the group.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;

public final class DialogPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupPayment;

  private DialogPaymentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupPayment) {
    this.rootView = rootView;
    this.radioGroupPayment = radioGroupPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.radioGroupPayment;
      RadioGroup radioGroupPayment = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayment == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than as the missing-view error.
      return new DialogPaymentOptionsBinding((LinearLayout) rootView, radioGroupPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
