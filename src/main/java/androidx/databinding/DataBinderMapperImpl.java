package androidx.databinding;

/**
 * The app's merged mapper, as the data binding generator writes it: this module's mapper and its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calterix.klkaold.DataBinderMapperImpl());
    }
}
