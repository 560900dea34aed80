/*
 * Typed holder for the seven views of the bets list layout. It has no bindable variables, so
 * callers fill the views directly. The static inflate and bind factories all resolve through
 * DataBindingUtil with R.layout.activity_bets and cast to this type. The concrete subclass finds
 * the views and passes them to the protected constructor.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mu.supertote.android.R;

public abstract class ActivityBetsBinding extends ViewDataBinding {
  /**
   * These are non-null handles assigned once in the constructor, so callers can fill the views
   * without any lookup by id.
   */
  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final RecyclerView bets;

  @NonNull
  public final TextView betsHeader;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView noBets;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive by position, so the subclass must pass them in this parameter order.
   */
  protected ActivityBetsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView accountBalance, RecyclerView bets, TextView betsHeader,
      TextView currency, TextView noBets, ProgressBar progress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBalance = accountBalance;
    this.bets = bets;
    this.betsHeader = betsHeader;
    this.currency = currency;
    this.noBets = noBets;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot work as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBetsBinding)DataBindingUtil.<ActivityBetsBinding>inflate(inflater, R.layout.activity_bets, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBetsBinding)DataBindingUtil.<ActivityBetsBinding>inflate(inflater, R.layout.activity_bets, null, false, bindingComponent);
  }

  public static ActivityBetsBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBetsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBetsBinding)bind(bindingComponent, view, R.layout.activity_bets);
  }
}
