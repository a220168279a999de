/*
 * Holds references to the views of the main layout: a drawer root, a map view, a title bar, a
 * search field, a progress bar, and menu, zoom and location buttons. None of these views has a
 * binding expression, so callers use the public fields directly. executeBindings only clears the
 * dirty bits, and setViewModel only stores the reference for getViewModel.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.MainViewModel;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final MapView baiduMapView;
    @NonNull
    public final ImageView btnMenu;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView myLocBtn;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final TextView searchEdit;
    @NonNull
    public final DrawerLayout slidingPane;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final ImageView zoomInBtn;
    @NonNull
    public final ImageView zoomOutBtn;
    @Nullable
    private MainViewModel mViewModel;

    static {
        sIncludes = null;
        // Every view except the root is located by resource id here; slot 0 is the root
        // DrawerLayout, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.btn_menu, 3);
        sViewsWithIds.put(R.id.search_edit, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.baidu_map_view, 6);
        sViewsWithIds.put(R.id.loading_bar, 7);
        sViewsWithIds.put(R.id.zoom_out_btn, 8);
        sViewsWithIds.put(R.id.zoom_in_btn, 9);
        sViewsWithIds.put(R.id.my_loc_btn, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, reserved for the view model.
        super(bindingComponent, root, 1);
        // All bits set at first; invalidateAll below replaces this with 2.
        this.mDirtyFlags = -1;
        // 12 slots: the root at index 0 and the 11 id-mapped views at indices 1–11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.baiduMapView = (MapView) bindings[6];
        this.btnMenu = (ImageView) bindings[3];
        this.contentContainer = (RelativeLayout) bindings[1];
        this.divider = (View) bindings[5];
        this.loadingBar = (ProgressBar) bindings[7];
        this.myLocBtn = (ImageView) bindings[10];
        this.navView = (NavigationView) bindings[11];
        this.searchEdit = (TextView) bindings[4];
        this.slidingPane = (DrawerLayout) bindings[0];
        // Only the root carried a binding tag, and it is cleared once the root is mapped.
        this.slidingPane.setTag(null);
        this.titleBar = (LinearLayout) bindings[2];
        this.zoomInBtn = (ImageView) bindings[9];
        this.zoomOutBtn = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; bit 1 belongs to the view model's change handler.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Stores the reference only; no registration, dirty bit or rebind request follows.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public MainViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MainViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(MainViewModel MainViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) marks bit 1; other field ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        // Clearing the bits makes hasPendingBindings return false; there is no view to write.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the root.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // that shows the tag it found.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
