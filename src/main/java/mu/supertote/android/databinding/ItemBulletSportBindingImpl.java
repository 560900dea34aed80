/*
 * Drives the name TextView of a LinearLayout row from a Sport. setSport records the object and
 * sets dirty bit 0x1. invalidateAll, run from the constructor, sets bit 0x2 so the first binding
 * pass runs before any sport is given. executeBindings snapshots and clears the flags under the
 * lock, then copies sport.name into the TextView, or null when no sport is set.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mu.supertote.android.BR;
import mu.supertote.android.data.model.Sport;

public class ItemBulletSportBindingImpl extends ItemBulletSportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemBulletSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 holds the root and slot 1 the name TextView, both found by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemBulletSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /* flag mapping
        flag 0 (0x1L): sport
        flag 1 (0x2L): null
  flag mapping end*/
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the -1L start value with only the invalidate-all bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id is rejected with false.
    if (BR.sport == variableId) {
      setSport((Sport) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSport(@Nullable Sport Sport) {
    this.mSport = Sport;
    synchronized (this) {
      // The OR keeps a pending 0x2 invalidation bit intact.
      mDirtyFlags |= 0x1L;
    }
    // Listeners of the bindable property are notified before the rebind is queued.
    notifyPropertyChanged(BR.sport);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Sport sport = mSport;
    java.lang.String sportName = null;

    // Either bit triggers the update. A null sport gives a null name, which setText then applies
    // to the view.
    if ((dirtyFlags & 0x3L) != 0) {

      // read sport.name
      sportName = (sport != null) ? sport.name : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.name, sportName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field changes are observed.
    return false;
  }
}
