/*
 * Shows one Runner in the item_runner row. It sets the number prefix, name and jockey, shows or
 * hides the favourite marker, greys out text, and checks and enables the checkbox. setRunner and
 * invalidateAll mark mDirtyFlags under the instance lock and request a rebind. executeBindings
 * then takes the bits, reads every runner field once and pushes all values together whenever bit
 * 0x1 or 0x2 is set. The probable and divider views are mapped by id but receive no values here.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mu.supertote.android.BR;
import mu.supertote.android.R;
import mu.supertote.android.data.model.Runner;

public class ItemRunnerBindingImpl extends ItemRunnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // probable and divider have ids but no expressions, so they are assigned slots 6 and 7 of
        // the eight-slot bindings array.
        sViewsWithIds.put(R.id.probable, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    /**
     * Root ConstraintLayout kept in slot 0; the base class does not expose it, and here only its
     * binding tag is cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemRunnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 matches the slots 0 to 7 that the private constructor reads from the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRunnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (CheckBox) bindings[5]
            );
        this.favourite.setTag(null);
        this.jockey.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.number.setTag(null);
        this.selectCheckbox.setTag(null);
        setRootTag(root);
        // The first binding pass must run with the catch-all bit so the row is filled before any
        // runner is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask used by executeBindings, so a full refresh
                // follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.runner == variableId) {
            setRunner((Runner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRunner(@Nullable Runner Runner) {
        this.mRunner = Runner;
        synchronized(this) {
            // ORed in, so a pending invalidate bit is kept along with the runner bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.runner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setRunner during this pass set a new bit
            // and trigger another rebind.
            mDirtyFlags = 0;
        }
        int favouriteViewVisibility = 0;
        java.lang.String runnerJockey = null;
        java.lang.String runnerNumberText = null;
        boolean runnerIsSelected = false;
        boolean canBeSelected = false;
        Runner runner = mRunner;
        java.lang.String runnerName = null;
        boolean runnerFavourite = false;
        int runnerNumber = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null runner the defaults apply: empty jockey and name, number 0, not
                // favourite, not selectable and unchecked.
                if (runner != null) {
                    runnerJockey = runner.jockey;
                    runnerNumber = runner.number;
                    runnerName = runner.name;
                    runnerFavourite = runner.favourite;
                    // canBeSelected() is called once per pass, and its result drives both text
                    // colours and whether the checkbox is enabled.
                    canBeSelected = runner.canBeSelected();
                    runnerIsSelected = runner.isSelected;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (runnerFavourite) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (canBeSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // Number 7 gives "7. "; a null runner gives "0. ".
            runnerNumberText = runnerNumber + ". ";
            // INVISIBLE keeps the marker's space in the layout, so rows do not shift when the
            // favourite changes.
            favouriteViewVisibility = runnerFavourite ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.favourite.setVisibility(favouriteViewVisibility);
            TextViewBindingAdapter.setText(this.jockey, runnerJockey);
            TextViewBindingAdapter.setText(this.name, runnerName);
            // Runners that cannot be selected get grey_mid for name and number, selectable ones
            // get black.
            this.name.setTextColor(getColorFromResource(this.name, canBeSelected ? R.color.black : R.color.grey_mid));
            TextViewBindingAdapter.setText(this.number, runnerNumberText);
            this.number.setTextColor(getColorFromResource(this.number, canBeSelected ? R.color.black : R.color.grey_mid));
            // Only pushes runner.isSelected into the checkbox; no listener is set here, so taps do
            // not write back to the runner through this class.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, runnerIsSelected);
            this.selectCheckbox.setEnabled(canBeSelected);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): runner
        flag 1 (0x2L): null
        flag 2 (0x4L): runner.canBeSelected() == false
        flag 3 (0x8L): runner.canBeSelected() == true
        flag 4 (0x10L): runner.canBeSelected() == false
        flag 5 (0x20L): runner.canBeSelected() == true
        flag 6 (0x40L): runner.favourite == false
        flag 7 (0x80L): runner.favourite == true
    flag mapping end*/
}
