/*
 * Binds the wheel_spin layout, rooted at a RelativeLayout, to typed fields for its spin button,
 * animated GIF border and three ImageViews (ivTarget, ivWheel, tvPanda). inflate builds the view
 * tree and passes its root to bind. bind looks up the five children by ID in declaration order and
 * either returns a binding holding them or throws, naming the first ID it cannot find. Screens
 * keep the binding and reach the views through its public fields.
 */
package com.gardatra.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.io.R;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

public final class WheelSpinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSpin;

  @NonNull
  public final GifImageView igBorder;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView ivWheel;

  @NonNull
  public final ImageView tvPanda;

  private WheelSpinBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnSpin,
      @NonNull GifImageView igBorder, @NonNull ImageView ivTarget, @NonNull ImageView ivWheel,
      @NonNull ImageView tvPanda) {
    this.rootView = rootView;
    this.btnSpin = btnSpin;
    this.igBorder = igBorder;
    this.ivTarget = ivTarget;
    this.ivWheel = ivWheel;
    this.tvPanda = tvPanda;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelSpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the RelativeLayout itself; when
    // attachment is asked for, it is a separate addView.
    View root = inflater.inflate(R.layout.wheel_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelSpinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnSpin;
      MaterialButton btnSpin = ViewBindings.findChildViewById(rootView, id);
      if (btnSpin == null) {
        break missingId;
      }

      id = R.id.ig_border;
      GifImageView igBorder = ViewBindings.findChildViewById(rootView, id);
      if (igBorder == null) {
        break missingId;
      }

      id = R.id.ivTarget;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.ivWheel;
      ImageView ivWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivWheel == null) {
        break missingId;
      }

      id = R.id.tv_panda;
      ImageView tvPanda = ViewBindings.findChildViewById(rootView, id);
      if (tvPanda == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException even when all five children were found.
      return new WheelSpinBinding((RelativeLayout) rootView, btnSpin, igBorder, ivTarget, ivWheel,
          tvPanda);
    }
    // getResourceName gives the full package:type/entry form, so a missing ig_border shows in the
    // message with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
