/*
 * Binds a Pool to the name and minimum-stake TextViews of a ConstraintLayout row. Four slots are
 * mapped: the root at 0, name at 1 and minStake at 2 by binding tag, and the divider at 3 through
 * the id table. setPool sets dirty bit 0x1, and invalidateAll, called from the constructor, sets
 * 0x2 so the first pass runs. executeBindings snapshots and clears the flags under the lock, reads
 * the name and minimum stake, formats the stake through a string resource and writes both texts.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.BR;
import mu.supertote.android.R;
import mu.supertote.android.data.model.Pool;

public class ItemPoolBindingImpl extends ItemPoolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The divider has an id, not a tag, so it is assigned slot 3 here.
    sViewsWithIds.put(R.id.divider, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

    public ItemPoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

  private ItemPoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's order divider, minStake, name, which is slots 3,
    // 2, 1.
    super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[2]
      , (TextView) bindings[1]);
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      // Tags are cleared on the tagged views only; the divider carries none.
      this.minStake.setTag(null);
      this.name.setTag(null);
      setRootTag(root);
      invalidateAll();
  }
  /* flag mapping
        flag 0 (0x1L): pool
        flag 1 (0x2L): null
  flag mapping end*/
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets the -1L start value to the invalidate-all bit.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false.
    if (BR.pool == variableId) {
      setPool((Pool) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPool(@Nullable Pool Pool) {
    this.mPool = Pool;
    synchronized(this) {
      // The OR preserves any pending invalidate-all bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.pool);
    super.requestRebind();
  }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pool pool = mPool;
        int poolMinStakeRs = 0;
        java.lang.String minStakeText = null;
        java.lang.String poolName = null;

        // Either bit triggers the update. With a null pool the name stays null and the stake stays
        // 0, but the stake text is still formatted, with 0. For example, a pool whose
        // getMinStakeRs() is 50 passes 50 as the format argument of R.string.pool_min_stake.
        if ((dirtyFlags & 0x3L) != 0) {

                if (pool != null) {
                    // read pool.name
                    poolName = pool.name;
                    // read pool.minStakeRs
                    poolMinStakeRs = pool.getMinStakeRs();
                }


                // read @string/pool_min_stake
                minStakeText = minStake.getResources().getString(R.string.pool_min_stake, poolMinStakeRs);
        }
        // Both TextViews are written together because the same dirty mask governs them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minStake, minStakeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, poolName);
        }
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed.
    return false;
  }
}
