/*
 * Locates the seven views of the SMS failure layout by id and passes them to the parent binding.
 * mapBindings walks the hierarchy once and fills an eight-slot array from the static id table,
 * with the root ConstraintLayout in slot 0. The private constructor casts each slot, keeps the
 * root and registers itself on it. With no variables or observed fields, invalidateAll sets a
 * single dirty flag, requestRebind schedules executeBindings, and that call only resets the flag
 * to zero.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;

/**
 * A 'data-binding' class representing a View used in
 * <tt>activity_sms_failure.xml</tt> layout resource.
 */
public class ActivitySmsFailureBindingImpl extends ActivitySmsFailureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slots here must agree with the indices cast in the private constructor; thank_you sits
     * at 1 yet is passed last as thankYou, because the parent takes its views in alphabetical
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thank_you, 1);
        sViewsWithIds.put(R.id.confirmation_message_1, 2);
        sViewsWithIds.put(R.id.confirmation_message_2, 3);
        sViewsWithIds.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.divider_2, 5);
        sViewsWithIds.put(R.id.open_sms_app_button, 6);
        sViewsWithIds.put(R.id.start_again_button, 7);
    }

    /**
     * All bits are set at the start, so a pending binding is reported before the first pass.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySmsFailureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the root slot plus the seven mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes,
                sViewsWithIds));
    }

    private ActivitySmsFailureBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {

        super(bindingComponent, view, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (Button) bindings[6],
                (Button) bindings[7],
                (TextView) bindings[1]);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(view);

        //noinspection ConstantConditions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Reads the flag under the same lock that executeBindings uses to reset it, so a check
            // from another thread sees either the old value or the cleared one.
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
