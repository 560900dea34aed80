/*
 * Keeps the name TextView of a LinearLayout row in step with a Race object. setRace stores the
 * race, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2 instead, and the
 * constructor calls it so the first pass writes the text even before a race is given.
 * executeBindings takes and clears the flags in one locked step, then formats the race number into
 * the text. Every flag read and write goes through synchronized(this), so the snapshot-and-clear
 * cannot interleave with a setter's bit write.
 */
package mu.supertote.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.BR;
import mu.supertote.android.R;
import mu.supertote.android.data.model.Race;

public class ItemBulletRaceBindingImpl extends ItemBulletRaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemBulletRaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: index 0 is the root LinearLayout and index 1 the name TextView.
        // Both are found by their binding tags, since no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBulletRaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags have served to locate the views, so they are removed from the views
        // here.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the initial -1L so that only the defined
                // bit 0x2 remains.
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
        // Any id other than BR.race returns false, telling the caller the variable does not belong
        // to this layout.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.race);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Race race = mRace;
        java.lang.String raceNameText = null;

        int raceNumber = 0;

        // The mask 0x3 matches both a new race (0x1) and a full invalidation (0x2). A null race
        // yields number 0. For example, race number 7 is passed as the format argument of
        // R.string.race_name, and the formatted string becomes the text.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read race.number
                    raceNumber = (race != null) ? race.number : 0;




                    raceNameText = name.getResources().getString(R.string.race_name, raceNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, raceNameText);
        }
    }

    /**
     * No observable fields are watched (the local field count is 0), so field changes never cause
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): race
        flag 1 (0x2L): null
    flag mapping end*/
}
