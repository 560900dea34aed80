/*
 * Finds each view of the runner selector layout in a single pass over the hierarchy and hands the
 * views to the parent binding. The static id table gives every view a slot, and mapBindings fills
 * a ten-slot array with the root in slot 0. The private constructor then casts each slot to its
 * type. The layout has no variables or observed fields, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one flag.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mu.supertote.android.R;

/**
 * A 'data-binding' class representing a View used in
 * <tt>activity_runner_selector.xml</tt> layout resource.
 */
public class ActivityRunnerSelectorBindingImpl extends ActivityRunnerSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; these slot numbers must
     * match the indices read in the private constructor, for example action_button_clear at 4
     * becomes actionButtonClear.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.action_button_multi_select, 3);
        sViewsWithIds.put(R.id.action_button_clear, 4);
        sViewsWithIds.put(R.id.heading, 5);
        sViewsWithIds.put(R.id.buttons, 6);
        sViewsWithIds.put(R.id.button_next, 7);
        sViewsWithIds.put(R.id.button_all, 8);
        sViewsWithIds.put(R.id.runners, 9);
    }

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityRunnerSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 is the slot count: the root at 0 plus the nine mapped ids at 1 to 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes,
                sViewsWithIds));
    }

    private ActivityRunnerSelectorBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {

        // Zero local fields, which agrees with onFieldChange never reporting a change.
        super(bindingComponent, view, 0,
                (Button) bindings[4],
                (Button) bindings[3],
                (Button) bindings[8],
                (Button) bindings[7],
                (FrameLayout) bindings[6],
                (TextView) bindings[5],
                (RecyclerView) bindings[9],
                (Toolbar) bindings[2],
                (FrameLayout) bindings[1]);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Attaches this binding to the root view so that DataBindingUtil.getBinding(view) can find
        // it later.
        setRootTag(view);

        //noinspection ConstantConditions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs, because 1L is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it inline, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Use the binding properties to inform any UI views or subviews.
     */
    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * This binding has no observable fields to track.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    /**
     * Set the value of the variable specified by the variable ID(instead of the field).
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        return true;
    }
}
