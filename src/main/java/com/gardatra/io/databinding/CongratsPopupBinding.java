/*
 * Holds typed references to the views of the congrats_popup layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each required child by ID, casts the root to LinearLayout and builds the instance.
 * Code that already has an inflated view calls bind directly. Every field is assigned once in the
 * private constructor, so a binding exists only when all five children were found.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

public final class CongratsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confettiAnimation;

  @NonNull
  public final GifImageView imageView;

  @NonNull
  public final TextView popDescription;

  @NonNull
  public final MaterialButton spinMoreButton;

  @NonNull
  public final TextView tvWinAmount;

  private CongratsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confettiAnimation, @NonNull GifImageView imageView,
      @NonNull TextView popDescription, @NonNull MaterialButton spinMoreButton,
      @NonNull TextView tvWinAmount) {
    this.rootView = rootView;
    this.confettiAnimation = confettiAnimation;
    this.imageView = imageView;
    this.popDescription = popDescription;
    this.spinMoreButton = spinMoreButton;
    this.tvWinAmount = tvWinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the inflater can build layout params
    // from it without attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.congrats_popup, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratsPopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order: confetti_animation, imageView, pop_description,
    // spin_more_button, tv_win_amount.
    missingId: {
      id = R.id.confetti_animation;
      ImageView confettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (confettiAnimation == null) {
        break missingId;
      }

      id = R.id.imageView;
      GifImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pop_description;
      TextView popDescription = ViewBindings.findChildViewById(rootView, id);
      if (popDescription == null) {
        break missingId;
      }

      id = R.id.spin_more_button;
      MaterialButton spinMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (spinMoreButton == null) {
        break missingId;
      }

      id = R.id.tv_win_amount;
      TextView tvWinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinAmount == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five children are found, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new CongratsPopupBinding((LinearLayout) rootView, confettiAnimation, imageView,
          popDescription, spinMoreButton, tvWinAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
