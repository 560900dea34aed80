/*
 * Holds typed references to the views of the item_race layout and the Race shown in that row. It
 * also provides static factories that either inflate the layout or attach to a view that is
 * already inflated. Each overload without a component argument passes DataBindingUtil's default
 * component, so every path ends in DataBindingUtil.inflate or ViewDataBinding.bind for
 * R.layout.item_race. Subclasses supply setRace, which stores mRace and schedules a view update;
 * getRace just returns the stored value.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Race;

public abstract class ItemRaceBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout raceContainer;

  /**
   * Written by ItemRaceBindingImpl.setRace, which also marks the binding dirty; assigning this
   * field directly would not refresh the views.
   */
  @Bindable
  protected Race mRace;

  protected ItemRaceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView name, ConstraintLayout raceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.name = name;
    this.raceContainer = raceContainer;
  }

  /**
   * Implementations must store the race and request a rebind so the name text follows the new
   * value.
   */
  public abstract void setRace(@Nullable Race race);

  @Nullable
  public Race getRace() {
    return mRace;
  }

  @NonNull
  public static ItemRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates item_race and returns its binding object, optionally adding the inflated root to
    // the given parent.
    return DataBindingUtil.<ItemRaceBinding>inflate(inflater, R.layout.item_race, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a hierarchy itself.
    return DataBindingUtil.<ItemRaceBinding>inflate(inflater, R.layout.item_race, null, false, component);
  }

  public static ItemRaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRaceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from item_race, since the binding is looked up by
    // that layout id.
    return (ItemRaceBinding)bind(component, view, R.layout.item_race);
  }
}
