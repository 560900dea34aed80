/*
 * Base type for a row bound to a Sport, exposing its name TextView and the sport variable. The
 * static inflate overloads fill in the default binding component when none is given and inflate
 * R.layout.item_bullet_sport through DataBindingUtil. The bind overloads wrap a view already
 * inflated from that layout. The concrete subclass supplies setSport and the view updates.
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
import mu.supertote.android.data.model.Sport;

public abstract class ItemBulletSportBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @Bindable
  protected Sport mSport;

  protected ItemBulletSportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * Implementations store the value and schedule a rebind. Null is accepted.
   */
  public abstract void setSport(@Nullable Sport Sport);

  @Nullable
  public Sport getSport() {
    return mSport;
  }

  @NonNull
  public static ItemBulletSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBulletSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemBulletSportBinding>inflate(inflater, R.layout.item_bullet_sport, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemBulletSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBulletSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the view is inflated detached (null root, attachToRoot false), so the caller
    // must attach the returned root.
    return DataBindingUtil.<ItemBulletSportBinding>inflate(inflater, R.layout.item_bullet_sport, null, false, bindingComponent);
  }

  public static ItemBulletSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBulletSportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_bullet_sport, and the result is cast to this type.
    return (ItemBulletSportBinding) bind(bindingComponent, view, R.layout.item_bullet_sport);
  }
}
