package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It hands each layout to the app's own mapper, which in turn
 * brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.fenvelin.android.ninshin.DataBinderMapperImpl());
  }
}
