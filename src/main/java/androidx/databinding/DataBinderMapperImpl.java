package androidx.databinding;

/**
 * What the data-binding compiler generates: DataBindingUtil loads this class by name, and it hands
 * layouts on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new mu.supertote.android.DataBinderMapperImpl());
    }
}
