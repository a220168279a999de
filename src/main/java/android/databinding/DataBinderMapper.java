package android.databinding;

import android.view.View;

/**
 * The mapper the data binding runtime creates with {@code new DataBinderMapper()}. The layout
 * mapping lives in its subclass DataBinderMapperImpl, so an instance that is not itself one hands
 * each call to an internal DataBinderMapperImpl. The Impl overrides all four methods, so its own
 * (null) delegate is never used.
 */
public class DataBinderMapper {

    /**
     * The app's minSdkVersion. ViewDataBinding reads it when its class loads: 14 or more means
     * views are tagged by id.
     */
    static final int TARGET_MIN_SDK = 19;

    private final DataBinderMapper impl;

    public DataBinderMapper() {
        impl = this instanceof DataBinderMapperImpl ? null : new DataBinderMapperImpl();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl.getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl.getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return impl.convertBrIdToString(localId);
    }
}
