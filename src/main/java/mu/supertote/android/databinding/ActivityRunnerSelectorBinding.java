/*
 * Gives typed access to the nine views of the activity_runner_selector layout and the ways to
 * obtain them. Every inflate overload ends in DataBindingUtil.inflate with that layout id, and the
 * shorter overloads first fill in DataBindingUtil's default component. The bind overloads instead
 * wrap a hierarchy that was inflated elsewhere. The view references are final and are set once,
 * through the protected constructor, by a concrete subclass that has already located each view, so
 * callers can read them as soon as an instance exists.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mu.supertote.android.R;

/**
 * A 'data-binding' class representing a View used in
 * <tt>activity_runner_selector.xml</tt> layout resource.
 */
public abstract class ActivityRunnerSelectorBinding extends ViewDataBinding {

    // <editor-fold desc="References to Views">

    @NonNull
    public final Button actionButtonClear;

    @NonNull
    public final Button actionButtonMultiSelect;

    @NonNull
    public final Button buttonAll;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final FrameLayout buttons;

    @NonNull
    public final TextView heading;

    @NonNull
    public final RecyclerView runners;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout toolbarContainer;

    // </editor-fold>


    protected ActivityRunnerSelectorBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,

            Button actionButtonClear,
            Button actionButtonMultiSelect,
            Button buttonAll,
            Button buttonNext,
            FrameLayout buttons,
            TextView heading,
            RecyclerView runners,
            Toolbar toolbar,
            FrameLayout toolbarContainer) {

        // localFieldCount tells the base class how many observable fields to track; the concrete
        // subclass passes 0 because this layout observes none.
        super(bindingComponent, root, localFieldCount);

        // The views arrive in alphabetical order rather than layout order, so a subclass must pass
        // them in exactly this sequence; swapping two views of the same type, such as two of the
        // Buttons, still compiles but points the fields at the wrong views.
        this.actionButtonClear = actionButtonClear;
        this.actionButtonMultiSelect = actionButtonMultiSelect;
        this.buttonAll = buttonAll;
        this.buttonNext = buttonNext;
        this.buttons = buttons;
        this.heading = heading;
        this.runners = runners;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    //region [ Creation ]----------------------------------

    @NonNull
    public static ActivityRunnerSelectorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // With attachToRoot false the inflated layout takes its layout parameters from root
        // without being added to it; with true it is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRunnerSelectorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // DataBindingUtil picks the concrete binding for this layout id, and the result is typed
        // from the declared return type, so no cast is written here.
        return DataBindingUtil.inflate(
                inflater, R.layout.activity_runner_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRunnerSelectorBinding inflate(
            @NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRunnerSelectorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // A null root with false leaves the view without a parent or parent-derived layout
        // parameters, so the caller must attach binding.getRoot() itself.
        return DataBindingUtil.inflate(
                inflater, R.layout.activity_runner_selector, null, false, bindingComponent);
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'activity_runner_selector' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ActivityRunnerSelectorBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'activity_runner_selector' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ActivityRunnerSelectorBinding bind(
            @NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {

        // The base-class bind resolves the binding for the given layout id; if the object it
        // returns is not this type, the cast throws ClassCastException.
        return (ActivityRunnerSelectorBinding) bind(bindingComponent, view, R.layout.activity_runner_selector);
    }

    //endregion
}
