/*
 * Binds a Race to the item_race row by writing a formatted race-name string into the name
 * TextView. setRace and invalidateAll set bits in mDirtyFlags under the instance lock and then
 * request a rebind. executeBindings later copies and clears those bits in one locked step, and it
 * refreshes the text when either bit 0x1 or bit 0x2 is set. The views come from mapBindings in
 * slot order: 0 is the container, 1 is the name and 2 is the divider.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mu.supertote.android.BR;
import mu.supertote.android.R;
import mu.supertote.android.data.model.Race;

public class ItemRaceBindingImpl extends ItemRaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression, so it is mapped explicitly to slot 2;
        // the other views are found through their binding tags.
        sViewsWithIds.put(R.id.divider, 2);
    }

    public ItemRaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots mapBindings fills, matching indices 0 to 2 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clearing the tags removes the layout's binding markers once the views have been mapped.
        this.name.setTag(null);
        this.raceContainer.setTag(null);
        setRootTag(root);
        // Sets the catch-all bit so the first binding pass fills the name even if setRace is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, and 0x2 lies inside the 0x3 mask tested in
                // executeBindings, so this alone forces a full refresh.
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
        if (BR.race == variableId) {
            setRace((Race) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRace(@Nullable Race Race) {
        this.mRace = Race;
        synchronized(this) {
            // ORed in, so a pending invalidate bit survives alongside the race bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.race);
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
            // Taking and clearing the bits under the lock means a setRace during binding sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String raceNameText = null;
        int raceNumber = 0;
        Race race = mRace;

        if ((dirtyFlags & 0x3L) != 0) {
                if (race != null) {
                    // A null race leaves raceNumber at 0, so the text is still formatted, using 0.
                    raceNumber = race.number;
                }
            // Formats the race_name resource with the number as its one argument, so race 3 passes
            // Integer 3.
            raceNameText = name.getResources().getString(R.string.race_name, Integer.valueOf(raceNumber));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, raceNameText);
        }
    }
    /**
     * Starts with all bits set, though the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): race
        flag 1 (0x2L): null
    flag mapping end*/
}
