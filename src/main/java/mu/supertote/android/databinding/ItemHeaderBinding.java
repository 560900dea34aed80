/*
 * Base type for a header row that exposes a single TextView and has no bound variables. The
 * inflate overloads go through DataBindingUtil.inflate with R.layout.item_header, substituting the
 * default binding component when none is given. The bind overloads attach to a view already
 * inflated from that layout. Any text must be set on the header field directly, because no data
 * variable feeds it.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  /**
   * _localFieldCount is passed through unchanged to ViewDataBinding.
   */
  protected ItemHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Every inflate path ends here or in the parentless variant below, both of which use
    // R.layout.item_header.
    return DataBindingUtil.<ItemHeaderBinding>inflate(inflater, R.layout.item_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy.
    return DataBindingUtil.<ItemHeaderBinding>inflate(inflater, R.layout.item_header, null, false, bindingComponent);
  }

  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_header, and the result is cast to this type.
    return (ItemHeaderBinding) bind(bindingComponent, view, R.layout.item_header);
  }
}
