package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Wager;

/**
 * A 'data-binding' class representing a View used in
 * <tt>item_bet.xml</tt> layout resource.
 */
public abstract class ItemBetBinding extends ViewDataBinding {

    // <editor-fold desc="References to Views">

    @NonNull
    public final TextView date;

    /**
     * These view fields are assigned once in the constructor and are final.
     */
    @NonNull
    public final TextView details;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView stake;

    @NonNull
    public final TextView status;

    // </editor-fold>

    @Bindable
    protected Wager mWager;

    /**
     * Parameters are in alphabetical order. The implementation passes slots 3, 1, 5, 2, 4 to line
     * them up, so both must change together.
     */
    protected ItemBetBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,

            TextView date,
            TextView details,
            View divider,
            TextView stake,
            TextView status) {

        // localFieldCount is 0 from the implementation, so Wager is not observed for field
        // changes.
        super(bindingComponent, root, localFieldCount);

        this.date = date;
        this.details = details;
        this.divider = divider;
        this.stake = stake;
        this.status = status;
    }

    //region [ Creation ]----------------------------------

    @NonNull
    public static ItemBetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Same as calling the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // When used in a list, the parent is passed so its layout parameters apply. Use
        // attachToRoot false and let the list attach the row.
        return DataBindingUtil.inflate(
                inflater, R.layout.item_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBetBinding inflate(
            @NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // The row gets no parent layout parameters until it is added to one.
        return DataBindingUtil.inflate(
                inflater, R.layout.item_bet, null, false, bindingComponent);
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'item_bet' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ItemBetBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'item_bet' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ItemBetBinding bind(
            @NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {

        // The cast holds only for a view inflated from item_bet.
        return (ItemBetBinding) bind(bindingComponent, view, R.layout.item_bet);
    }

    //endregion

    @Nullable
    public Wager getWager() {

        // Null until setWager is called, and null again after setWager(null).
        return mWager;
    }

    /**
     * ItemBetBindingImpl stores the value, marks it dirty and requests a rebind. The views update
     * later, not inside this call.
     */
    public abstract void setWager(@Nullable Wager wager);
}
