/*
 * Holds typed references to the views of the item_runner row: divider, favourite marker, jockey,
 * name, number, probable and the selection checkbox. It also holds the Runner the row displays.
 * Static inflate and bind overloads fill in DataBindingUtil's default component when none is
 * given, and all of them resolve to the item_runner layout. Subclasses implement setRunner to
 * store the runner and schedule a view refresh; getRunner returns the stored runner.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Runner;

public abstract class ItemRunnerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView favourite;

  @NonNull
  public final TextView jockey;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView probable;

  @NonNull
  public final CheckBox selectCheckbox;

  /**
   * Written by ItemRunnerBindingImpl.setRunner; setting it directly would skip the dirty flag, so
   * the views would not update.
   */
  @Bindable
  protected Runner mRunner;

  protected ItemRunnerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView favourite, TextView jockey, TextView name, TextView number,
      TextView probable, CheckBox selectCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.favourite = favourite;
    this.jockey = jockey;
    this.name = name;
    this.number = number;
    this.probable = probable;
    this.selectCheckbox = selectCheckbox;
  }

  /**
   * Implementations must store the runner and request a rebind so text, colours and the checkbox
   * follow it.
   */
  public abstract void setRunner(@Nullable Runner runner);

  @Nullable
  public Runner getRunner() {
    return mRunner;
  }

  @NonNull
  public static ItemRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates item_runner and returns its binding object, optionally adding the inflated root to
    // the given parent.
    return DataBindingUtil.<ItemRunnerBinding>inflate(inflater, R.layout.item_runner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller is responsible for adding the returned root view to
    // a hierarchy.
    return DataBindingUtil.<ItemRunnerBinding>inflate(inflater, R.layout.item_runner, null, false, component);
  }

  public static ItemRunnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRunnerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from item_runner, since the binding class is chosen
    // by that layout id.
    return (ItemRunnerBinding)bind(component, view, R.layout.item_runner);
  }
}
