/*
 * Copies four nullable strings into the summary_line TextViews, giving each one its own dirty bit
 * so that a single setter redraws just its field. The setters set their bit under the instance
 * lock and request a rebind. invalidateAll sets 0x10, which every field's mask includes.
 * executeBindings takes and clears the bits, then tests each field against its bit combined with
 * 0x10. mapBindings returns the root LinearLayout in slot 0 and the label, prefix, amount and
 * suffix views in slots 1 to 4.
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

public class SummaryLineBindingImpl extends SummaryLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view carries a binding expression and is found by its tag, so no id-to-slot
        // mapping is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SummaryLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root plus the four TextViews at indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SummaryLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.amountField.setTag(null);
        this.labelField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prefixField.setTag(null);
        this.suffixField.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first pass writes all four fields, including those whose setters
        // are never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any individual bits, since 0x10 alone makes every mask below match.
                mDirtyFlags = 0x10L;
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
        // Checked in turn against the four variable ids; an unknown id falls through and returns
        // false.
        if (BR.amount == variableId) {
            setAmount((String) variable);
        }
        else if (BR.suffix == variableId) {
            setSuffix((String) variable);
        }
        else if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (BR.prefix == variableId) {
            setPrefix((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable String Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            // Bit 0x1 marks only the amount, so the next pass redraws amountField and leaves the
            // other three views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    @Override
    public void setSuffix(@Nullable String Suffix) {
        this.mSuffix = Suffix;
        synchronized(this) {
            // Bit 0x2 is tested with mask 0x12, so only suffixField is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.suffix);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // Bit 0x4 is tested with mask 0x14, so only labelField is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setPrefix(@Nullable String Prefix) {
        this.mPrefix = Prefix;
        synchronized(this) {
            // Bit 0x8 is tested with mask 0x18, so only prefixField is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.prefix);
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
            // Clearing under the lock lets a setter that runs during this pass set a new bit for
            // the following rebind.
            mDirtyFlags = 0;
        }
        java.lang.String amount = mAmount;
        java.lang.String suffix = mSuffix;
        java.lang.String label = mLabel;
        java.lang.String prefix = mPrefix;

        // Each mask pairs a field's bit with 0x10; after setAmount alone dirtyFlags is 0x1, so
        // only this first test matches.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.amountField, amount);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.labelField, label);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.prefixField, prefix);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.suffixField, suffix);
        }
    }
    /**
     * Starts with all bits set, though the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): amount
        flag 1 (0x2L): suffix
        flag 2 (0x4L): label
        flag 3 (0x8L): prefix
        flag 4 (0x10L): null
    flag mapping end*/
}
