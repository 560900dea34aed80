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
import mu.supertote.android.data.model.Race;

/**
 * A 'data-binding' class representing a View used in
 * <tt>item_bullet_race.xml</tt> layout resource.
 */
public abstract class ItemBulletRaceBinding extends ViewDataBinding {

    // <editor-fold desc="References to Views">

    @NonNull
    public final TextView name;

    // </editor-fold>

    @Bindable
    protected Race mRace;

    /**
     * localFieldCount comes from the implementation and sets how many observable fields it tracks.
     */
    protected ItemBulletRaceBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView name) {

        // Must run before the view field is assigned, as Java requires the super call first.
        super(bindingComponent, root, localFieldCount);

        // The single view field is final and set only here.
        this.name = name;
    }

    //region [ Creation ]----------------------------------

    @NonNull
    public static ItemBulletRaceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Same as calling the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBulletRaceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // The result is cast to this type, so R.layout.item_bullet_race must map to this binding
        // class. When attachToRoot is true, the view is added to root.
        return DataBindingUtil.inflate(
                inflater, R.layout.item_bullet_race, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBulletRaceBinding inflate(
            @NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBulletRaceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // With no parent, the layout parameters of the layout's root element are not applied until
        // the view is added somewhere.
        return DataBindingUtil.inflate(
                inflater, R.layout.item_bullet_race, null, false, bindingComponent);
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'item_bullet_race' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ItemBulletRaceBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>
     *     Bind an already-inflated View referencing the 'item_bullet_race' layout resource.
     * </p><p>
     *     The passed-in root View <i>must</i> be the same as the View hierarchy that this binding
     *     will be referencing.
     * </p>
     */
    public static ItemBulletRaceBinding bind(
            @NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {

        // The cast holds only for a view inflated from item_bullet_race.
        return (ItemBulletRaceBinding) bind(bindingComponent, view, R.layout.item_bullet_race);
    }

    //endregion

    @Nullable
    public Race getRace() {

        // Null until a race is set, and null after setRace(null).
        return mRace;
    }

    /**
     * An implementation must assign mRace for getRace to return the new value.
     */
    public abstract void setRace(@Nullable Race race);
}
