package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;

/**
 * A 'data-binding' class representing a View used in
 * <tt>activity_sms_failure.xml</tt> layout resource.
 */
public abstract class ActivitySmsFailureBinding extends ViewDataBinding {

    // <editor-fold desc="References to Views">

    @NonNull
    public final TextView confirmationMessage1;

    @NonNull
    public final TextView confirmationMessage2;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final Button openSmsAppButton;

    @NonNull
    public final Button startAgainButton;

    @NonNull
    public final TextView thankYou;

    // </editor-fold>


    protected ActivitySmsFailureBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,

            TextView confirmationMessage1,
            TextView confirmationMessage2,
            View divider1,
            View divider2,
            Button openSmsAppButton,
            Button startAgainButton,
            TextView thankYou) {

        // localFieldCount is 0 from the implementation, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);

        // The order of the constructor parameters is fixed. The implementation hands in slot 2
        // first and slot 1 last, so a reordered parameter list silently swaps views.
        this.confirmationMessage1 = confirmationMessage1;
        this.confirmationMessage2 = confirmationMessage2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.openSmsAppButton = openSmsAppButton;
        this.startAgainButton = startAgainButton;
        this.thankYou = thankYou;
    }

    //region [ Creation ]----------------------------------

    @NonNull
    public static ActivitySmsFailureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Same as calling the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsFailureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // The returned binding is cast to this type, so R.layout.activity_sms_failure must map to
        // this binding class.
        return DataBindingUtil.inflate(
                inflater, R.layout.activity_sms_failure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySmsFailureBinding inflate(
            @NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsFailureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // No parent is given and nothing is attached. The caller must add the root view to a
        // hierarchy itself.
        return DataBindingUtil.inflate(
                inflater, R.layout.activity_sms_failure, null, false, bindingComponent);
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'activity_sms_failure' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ActivitySmsFailureBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'activity_sms_failure' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ActivitySmsFailureBinding bind(
            @NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {

        // The cast holds only for a view inflated from activity_sms_failure.
        return (ActivitySmsFailureBinding) bind(bindingComponent, view, R.layout.activity_sms_failure);
    }

    //endregion
}
