/*
 * Base type for a pool row with name and minimum-stake TextViews and a divider, bound to a Pool.
 * Each inflate overload ends at DataBindingUtil.inflate for R.layout.item_pool, with the default
 * binding component filled in when none is given. The bind overloads wrap an existing view of that
 * layout. The concrete subclass implements setPool and formats the pool into the two TextViews.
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
import mu.supertote.android.data.model.Pool;

public abstract class ItemPoolBinding extends ViewDataBinding {
  /**
   * The divider is exposed only; no data is bound to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView minStake;

  @NonNull
  public final TextView name;

  @Bindable
  protected Pool mPool;

  /**
   * View arguments arrive in the order divider, minStake, name, and the subclass must pass them in
   * that order.
   */
  protected ItemPoolBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView minStake, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.minStake = minStake;
    this.name = name;
  }

  /**
   * Implementations store the pool, which may be null, and schedule a rebind of both texts.
   */
  public abstract void setPool(@Nullable Pool Pool);

  @Nullable
  public Pool getPool() {
    return mPool;
  }

  @NonNull
  public static ItemPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemPoolBinding>inflate(inflater, R.layout.item_pool, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the view is inflated detached and the caller attaches it.
    return DataBindingUtil.<ItemPoolBinding>inflate(inflater, R.layout.item_pool, null, false, bindingComponent);
  }

  public static ItemPoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the view must come from item_pool.
    return (ItemPoolBinding) bind(bindingComponent, view, R.layout.item_pool);
  }
}
