package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;

/**
 * A 'data-binding' class representing a View used in
 * <tt>activity_splash.xml</tt> layout resource.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only splash_image has an id entry; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.splash_image, 1);
    }

    /**
     * All bits set means a binding pass is pending from construction onward.
     */
    private long mDirtyFlags = -1;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 2 slots: the root ConstraintLayout and splash_image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes,
                sViewsWithIds));
    }

    private ActivitySplashBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {

        // Slot 0 holds the root ConstraintLayout. It is handed to the superclass rather than kept
        // in a field here.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0]);

        // Clears the tag on splashRoot before setRootTag attaches this binding to the root view.
        this.splashRoot.setTag(null);

        setRootTag(view);

        //noinspection ConstantConditions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // One bit covers the whole layout, since nothing is bound.
            mDirtyFlags = 1L;
        }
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
            // Flags are cleared under the lock. No views are updated because there are no values
            // to bind.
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

        // Accepts any variable id without storing anything.
        return true;
    }
}
