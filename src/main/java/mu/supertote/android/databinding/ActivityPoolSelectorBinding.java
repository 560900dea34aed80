/*
 * Keeps the pool selector layout's heading text, pools list and toolbar as final fields. The
 * constructor sets them once from views that a generated subclass finds, and the base class keeps
 * the root and the binding component.
 */
package mu.supertote.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the activity_pool_selector layout.
 */
public abstract class ActivityPoolSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView pools;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityPoolSelectorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView heading, RecyclerView pools, Toolbar toolbar) {
    // The base class gets the root and a local field count, and the generated subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.heading = heading;
    this.pools = pools;
    this.toolbar = toolbar;
  }
}
