/*
 * Shows one wager in a bet list row by filling the date, details, stake and status text views from
 * the bound Wager. setWager, or setVariable with the wager id, stores the wager, marks bit 0 dirty
 * and requests a rebind; invalidateAll marks bit 1 instead. executeBindings takes and clears the
 * flags under the lock. When either bit is set, it reads the wager's fields, formats date, stake
 * and status through the utility classes, and writes all four texts. Only the divider is found by
 * id; the text views are located through their view tags.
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
import mu.supertote.android.data.model.Wager;
import mu.supertote.android.utils.DateTimeUtils;
import mu.supertote.android.utils.UIFormatter;

/**
 * A 'data-binding' class representing a View used in
 * <tt>item_bet.xml</tt> layout resource.
 */
public class ItemBetBindingImpl extends ItemBetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the divider is mapped by id, to slot 5; slots 1 to 4 hold the text views bound to
        // wager data, and slot 0 holds the root.
        sViewsWithIds.put(R.id.divider, 5);
    }

    /**
     * Bit 0 (1L) means the wager changed and bit 1 (2L) means everything must be rebound; -1 sets
     * both bits, so the first pass always runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemBetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes,
                sViewsWithIds));
    }

    private ItemBetBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {

        super(bindingComponent, view, 0,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (View) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[4]);

        // These text views were placed by tag rather than by id, so their tags are cleared once
        // they have been mapped.
        this.date.setTag(null);
        this.details.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stake.setTag(null);
        this.status.setTag(null);

        setRootTag(view);

        //noinspection ConstantConditions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Setting 2L replaces a pending 1L, but both lie within the 0x3 mask, so
            // executeBindings still rewrites every view.
            mDirtyFlags = 2L;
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
     * Set the value of the variable specified by the variable ID(instead of the field).
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        boolean handled = false;
        // Any other variable id returns false; a value of another type passed for BR.wager throws
        // ClassCastException at the cast.
        if (BR.wager == variableId) {
            setWager((Wager) value);
            handled = true;
        }
        return handled;
    }

    /**
     * Set the property value.
     */
    @Override
    public void setWager(@Nullable Wager wager) {
        // The field is written before the flag is set, so the rebind requested below reads the new
        // wager.
        this.mWager = wager;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells listeners registered on this binding that the wager property changed; the views
        // themselves update in the later rebind.
        notifyPropertyChanged(BR.wager);
        super.requestRebind();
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

        final Wager wager = this.mWager;

        int stakeCost = 0;
        String wagerDate = null;
        String wagerDetails = null;
        String stakeText = null;
        String wagerStatus = null;
        // After setWager alone the flags are 1, and 1 & 0x3 = 1, so the texts are rebuilt; after
        // invalidateAll the flags are 2, and 2 & 0x3 = 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null wager the locals keep their defaults, a cost of 0 and null strings, and
            // these still pass through the formatters, so the views show whatever the formatters
            // return for them.
            if (wager != null) {
                // Read Wager.dateString
                wagerDate = wager.dateString;

                // Read Wager.cost
                stakeCost = wager.cost;

                // Read Wager.details
                wagerDetails = wager.details;

                // Read Wager.status
                wagerStatus = wager.status;
            }


            // Read DateTimeUtils.formatServerTimestamp(Wager.dateString)
            wagerDate = DateTimeUtils.formatServerTimestamp(wagerDate);

            // Read UIFormatter.getFormattedCurrencyValueInteger(Wager.cost)
            stakeText = UIFormatter.getFormattedCurrencyValueInteger(stakeCost);

            // Read UIFormatter.formatBetStatus(getRoot().getContext(), Wager.status)
            wagerStatus = UIFormatter.formatBetStatus(getRoot().getContext(), wagerStatus);

            // Read @string/wager_cost with the formatted cost
            stakeText = stake.getResources().getString(R.string.wager_cost, stakeText);
        }
        // Uses the same mask as above, so the views are written only when the wager changed or a
        // full rebind was requested.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.date, wagerDate);
            TextViewBindingAdapter.setText(this.details, wagerDetails);
            // stake shows the formatted cost inserted into the wager_cost string resource rather
            // than the raw number, while details is written unformatted.
            TextViewBindingAdapter.setText(this.stake, stakeText);
            TextViewBindingAdapter.setText(this.status, wagerStatus);
        }
    }

    /**
     * This binding has no observable fields to track.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }
}
