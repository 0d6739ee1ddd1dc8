/*
 * Adds the app module's generated binding mapper, so the merged mapper also looks up through it.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valreto.nasim.DataBinderMapperImpl());
  }
}
