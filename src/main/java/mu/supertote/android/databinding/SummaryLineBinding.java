/*
 * Holds the four TextViews of a summary_line row, which are label, prefix, amount and suffix, and
 * the four strings bound to them. Each string has a getter and an abstract setter. The setter
 * stores the value and lets the subclass refresh just the matching field. Static inflate and bind
 * overloads substitute DataBindingUtil's default component when none is given, and all of them
 * resolve to R.layout.summary_line.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;

public abstract class SummaryLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountField;

  @NonNull
  public final TextView labelField;

  @NonNull
  public final TextView prefixField;

  @NonNull
  public final TextView suffixField;

  /**
   * Each of these four strings is written by its setter in SummaryLineBindingImpl, which marks its
   * own dirty bit; assigning a field directly skips the refresh.
   */
  @Bindable
  protected String mLabel;

  @Bindable
  protected String mPrefix;

  @Bindable
  protected String mAmount;

  @Bindable
  protected String mSuffix;

  protected SummaryLineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountField, TextView labelField, TextView prefixField, TextView suffixField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountField = amountField;
    this.labelField = labelField;
    this.prefixField = prefixField;
    this.suffixField = suffixField;
  }

  /**
   * Implementations store the label and schedule an update of labelField only; prefix, amount and
   * suffix follow the same pattern.
   */
  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setPrefix(@Nullable String prefix);

  @Nullable
  public String getPrefix() {
    return mPrefix;
  }

  public abstract void setAmount(@Nullable String amount);

  @Nullable
  public String getAmount() {
    return mAmount;
  }

  public abstract void setSuffix(@Nullable String suffix);

  @Nullable
  public String getSuffix() {
    return mSuffix;
  }

  @NonNull
  public static SummaryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SummaryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates summary_line and returns its binding object, optionally adding the inflated root to
    // the given parent.
    return DataBindingUtil.<SummaryLineBinding>inflate(inflater, R.layout.summary_line, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SummaryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the returned root view still has to be added to a layout by
    // the caller.
    return DataBindingUtil.<SummaryLineBinding>inflate(inflater, R.layout.summary_line, null, false, component);
  }

  public static SummaryLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SummaryLineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for views inflated from summary_line, since the binding class is chosen
    // by that layout id.
    return (SummaryLineBinding)bind(component, view, R.layout.summary_line);
  }
}
