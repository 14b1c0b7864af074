package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates, normally generated: it holds the app's
 * mapper, and through its dependencies the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pribetix.develop.branetec.DataBinderMapperImpl());
    }
}
