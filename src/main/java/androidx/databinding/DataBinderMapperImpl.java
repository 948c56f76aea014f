package androidx.databinding;

/**
 * The app's entry mapper, as the data-binding compiler generates it: DataBindingUtil creates it by
 * this name and it adds the module's mapper, whose dependencies come along.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.jalvolio.com.DataBinderMapperImpl());
  }
}
