/*
 * Holds six views of the main layout as final typed fields: the toolbar, the account header, the
 * currency and balance texts, the refresh container and the races list. A generated subclass finds
 * these views in the inflated tree and passes them to the constructor, which assigns each one
 * once. Callers can then use the views without looking them up.
 */
package mu.supertote.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the activity_main layout: the toolbar, the balance header and the race list.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final TextView accountHeader;

  @NonNull
  public final TextView currency;

  @NonNull
  public final RecyclerView races;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters follow the fields' alphabetical order, and the subclass matches this order when
   * it casts its slots.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView accountBalance, TextView accountHeader, TextView currency, RecyclerView races, SwipeRefreshLayout refresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBalance = accountBalance;
    this.accountHeader = accountHeader;
    this.currency = currency;
    this.races = races;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }
}
