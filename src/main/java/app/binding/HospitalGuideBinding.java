/*
 * Declares the typed view fields and static factories for the data-binding layout
 * entry_registered_config_view. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. Each uses
 * DataBindingUtil's default component when the caller passes none, and casts the returned binding
 * to this abstract type.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.ivfassist.entity.Config;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class HospitalGuideBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BZRoundTextView actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Holds the bound variable. Only the abstract setter is declared in this class.
   */
  protected Config.HospitalGuideIndex hospitalGuideIndex;

  protected HospitalGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatar, LinearLayout container, TextView titleText,
      BZRoundTextView actionButton, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  /**
   * Implemented by a concrete subclass, because this class is abstract.
   */
  public abstract void setHospitalGuideIndex(Config.HospitalGuideIndex hospitalGuideIndex);

  @NonNull
  public static HospitalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HospitalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent and attachToParent are passed straight to inflateInternal, so here the data-binding
   * library performs any attaching.
   */
  public static HospitalGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
    return (HospitalGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.entry_registered_config_view, parent,
        attachToParent, _bindingComponent);
  }

  /**
   * Behaves like the overload above with no parent and no attaching.
   */
  public static HospitalGuideBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
    return (HospitalGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.entry_registered_config_view, null,
        false, _bindingComponent);
  }

  public static HospitalGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HospitalGuideBinding bind(View view, Object _bindingComponent) {
    // Throws ClassCastException if the binding the library returns for this layout is not a
    // HospitalGuideBinding.
    return (HospitalGuideBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.entry_registered_config_view);
  }
}
