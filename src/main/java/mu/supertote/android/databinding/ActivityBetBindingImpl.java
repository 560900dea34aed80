/*
 * Concrete binding for the bet layout: it finds the views, keeps a bit set of pending changes and
 * turns the isFractional flag into the stake label text and the visibility of the three summary
 * lines. The setters and invalidateAll set bits under a lock on this object and ask for a rebind.
 * executeBindings takes and clears those bits, then writes views only if the isFractional bit or
 * the invalidate-all bit is set. The pool and the account balance are stored but mark no bit.
 */
package mu.supertote.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.BR;
import mu.supertote.android.R;

public class ActivityBetBindingImpl extends ActivityBetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are absent here; the
        // constructor takes the root and the four expression-bound views from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.your_bet, 5);
        sViewsWithIds.put(R.id.balance_label, 6);
        sViewsWithIds.put(R.id.balance_currency, 7);
        sViewsWithIds.put(R.id.balance, 8);
        sViewsWithIds.put(R.id.balance_divider, 9);
        sViewsWithIds.put(R.id.wager_details, 10);
        sViewsWithIds.put(R.id.wager_summary_track, 11);
        sViewsWithIds.put(R.id.bets, 12);
        sViewsWithIds.put(R.id.wager_divider, 13);
        sViewsWithIds.put(R.id.stake_increment, 14);
        sViewsWithIds.put(R.id.unit_stake, 15);
        sViewsWithIds.put(R.id.stake_decrement, 16);
        sViewsWithIds.put(R.id.confirm_bet_button, 17);
        sViewsWithIds.put(R.id.all_for_all, 18);
        sViewsWithIds.put(R.id.space3, 19);
        sViewsWithIds.put(R.id.boxed_label, 20);
        sViewsWithIds.put(R.id.boxed_switch, 21);
        sViewsWithIds.put(R.id.guideline_left, 22);
        sViewsWithIds.put(R.id.guideline_right, 23);
        sViewsWithIds.put(R.id.progress, 24);
        sViewsWithIds.put(R.id.start_over_button, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityBetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, 0 to 25, matching the highest slot in the id map; mapBindings
        // fills the array from the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityBetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable object is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.Space) bindings[19]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[25]
            , (mu.supertote.android.ui.bet.SummaryLineView) bindings[2]
            , (mu.supertote.android.ui.bet.SummaryLineView) bindings[3]
            , (mu.supertote.android.ui.bet.SummaryLineView) bindings[1]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the root and on the four bound views after lookup; setRootTag then
        // ties this binding to the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.stakeLabel.setTag(null);
        this.summaryFractionalBetCost.setTag(null);
        this.summaryFractionalBetDividend.setTag(null);
        this.summaryTotalStake.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the stake label and the summary lines match
        // isFractional even if it is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; executeBindings tests it through the 0x9 mask,
                // together with the isFractional bit 0x1.
                mDirtyFlags = 0x8L;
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
        if (BR.isFractional == variableId) {
            setIsFractional((java.lang.Boolean) variable);
        }
        else if (BR.accountBalance == variableId) {
            setAccountBalance((java.lang.Integer) variable);
        }
        else if (BR.pool == variableId) {
            setPool((mu.supertote.android.data.model.Pool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFractional(@Nullable java.lang.Boolean IsFractional) {
        this.mIsFractional = IsFractional;
        synchronized(this) {
            // Bit 0x1 records an isFractional change for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of isFractional are told before the rebind is queued.
        notifyPropertyChanged(BR.isFractional);
        super.requestRebind();
    }
    @Override
    public void setAccountBalance(@Nullable java.lang.Integer AccountBalance) {
        // Only stores the value: it sets no dirty bit and queues no rebind, so no view changes
        // from this call.
        this.mAccountBalance = AccountBalance;
    }
    @Override
    public void setPool(@Nullable mu.supertote.android.data.model.Pool Pool) {
        this.mPool = Pool;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter that runs during the pass
            // leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFractional = mIsFractional;
        java.lang.String stakeLabelText = null;
        int totalStakeVisibility = 0;
        int fractionalSummaryVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                // read isFractional
                boolean isFractionalUnboxed = false;
                // safeUnbox turns null into false, so an unset flag gives the unit-stake layout.
                isFractionalUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isFractional);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (isFractionalUnboxed) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read isFractional ? View.GONE : View.VISIBLE
                totalStakeVisibility = ((isFractionalUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isFractional ? R.string.bet_fractional_total_stake : R.string.bet_unit_stake
                stakeLabelText = ((isFractionalUnboxed) ? (stakeLabel.getResources().getString(R.string.bet_fractional_total_stake)) : (stakeLabel.getResources().getString(R.string.bet_unit_stake)));
                // read isFractional ? View.VISIBLE : View.GONE
                fractionalSummaryVisibility = ((isFractionalUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A pass where neither bit 0x1 nor bit 0x8 was set leaves these views as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stakeLabel, stakeLabelText);
            this.summaryFractionalBetCost.setVisibility(fractionalSummaryVisibility);
            this.summaryFractionalBetDividend.setVisibility(fractionalSummaryVisibility);
            this.summaryTotalStake.setVisibility(totalStakeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
