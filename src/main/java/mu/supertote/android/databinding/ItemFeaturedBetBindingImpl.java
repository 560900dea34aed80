/*
 * Fills the title of a ConstraintLayout featured-bet row from a FeaturedBet's title. Views are
 * collected into three slots: the root at 0, the title at 1 by binding tag, and the divider at 2
 * through the id table built in the static block. setFeaturedBet sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings snapshots and clears these bits under the lock and
 * writes the title when either is set.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mu.supertote.android.BR;
import mu.supertote.android.R;
import mu.supertote.android.data.model.FeaturedBet;

public class ItemFeaturedBetBindingImpl extends ItemFeaturedBetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the divider's view id to slot 2, so mapBindings can find it without a binding tag.
    sViewsWithIds.put(R.id.divider, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemFeaturedBetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root, 1 the title and 2 the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemFeaturedBetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and the title carry binding tags to clear, because the divider was located by
    // id.
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /* flag mapping
        flag 0 (0x1L): featuredBet
        flag 1 (0x2L): null
  flag mapping end*/
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces -1L with only the invalidate-all bit.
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
    // Returns false for any id other than BR.featuredBet.
    if (BR.featuredBet == variableId) {
      setFeaturedBet((FeaturedBet) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeaturedBet(@Nullable FeaturedBet FeaturedBet) {
    this.mFeaturedBet = FeaturedBet;
    synchronized (this) {
      // ORed in, so an earlier 0x2 bit stays pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.featuredBet);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeaturedBet featuredBet = mFeaturedBet;
    java.lang.String featuredBetTitle = null;

    // A null featuredBet leaves the title null, and that null is then set on the TextView.
    if ((dirtyFlags & 0x3L) != 0) {

      // read featuredBet.title
      featuredBetTitle = (featuredBet != null) ? featuredBet.title : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.title, featuredBetTitle);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so there is nothing to handle.
    return false;
  }
}
