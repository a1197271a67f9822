package androidx.databinding;

/** DataBindingUtil loads this class by name (the data-binding compiler writes it): it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.nordadex.stadroid.DataBinderMapperImpl());
    }
}
