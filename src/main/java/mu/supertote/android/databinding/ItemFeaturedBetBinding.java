/*
 * Base type for a featured-bet row with a title TextView and a divider view, bound to a
 * FeaturedBet. Its inflate overloads end in DataBindingUtil.inflate on R.layout.item_featured_bet,
 * using the default binding component when none is passed. The bind overloads attach to an
 * existing view of that layout. setFeaturedBet is left to the concrete subclass, which updates the
 * title from the bet.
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
import mu.supertote.android.data.model.FeaturedBet;

public abstract class ItemFeaturedBetBinding extends ViewDataBinding {
  /**
   * The divider is only exposed; no data is bound to it here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @Bindable
  protected FeaturedBet mFeaturedBet;

  protected ItemFeaturedBetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
  }

  /**
   * Implementations store the bet, which may be null, and schedule a rebind of the title.
   */
  public abstract void setFeaturedBet(@Nullable FeaturedBet FeaturedBet);

  @Nullable
  public FeaturedBet getFeaturedBet() {
    return mFeaturedBet;
  }

  @NonNull
  public static ItemFeaturedBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeaturedBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemFeaturedBetBinding>inflate(inflater, R.layout.item_featured_bet, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFeaturedBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeaturedBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and not attached, so the caller adds the root view where
    // it belongs.
    return DataBindingUtil.<ItemFeaturedBetBinding>inflate(inflater, R.layout.item_featured_bet, null, false, bindingComponent);
  }

  public static ItemFeaturedBetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFeaturedBetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from item_featured_bet, because the result is cast to this
    // type.
    return (ItemFeaturedBetBinding) bind(bindingComponent, view, R.layout.item_featured_bet);
  }
}
