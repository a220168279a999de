/*
 * Binds the map-based GPS picker screen to a FetchGpsInMapViewModel by keeping the latlngTv text
 * equal to the view model's loc field and the ok view's enabled state equal to its flag field. The
 * view model and both fields are watched as three observable slots, and each change sets its own
 * bit in mDirtyFlags. executeBindings then takes those bits and rewrites only the views whose
 * inputs changed. The other views are exposed as final fields so the activity can use them
 * directly. Instances come from the static inflate and bind factories, which check the root view's
 * layout tag.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.FetchGpsInMapViewModel;

public class ActivityFetchGpsInMapBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps views that no expression sets to binding-array indexes 3 to 7, so mapBindings still
        // exposes them as fields (back button, title, name, map, centre image).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.baidu_map_view, 6);
        sViewsWithIds.put(R.id.center_img, 7);
    }

    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final MapView baiduMapView;
    @NonNull
    public final ImageView centerImg;
    @NonNull
    public final TextView latlngTv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView ok;
    @NonNull
    public final TextView title;
    @Nullable
    private FetchGpsInMapViewModel mViewModel;
    /**
     * Bit 0x1 means loc changed, 0x2 flag changed, 0x4 view model replaced or fully changed, and
     * 0x8 invalidate everything; starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1;

    public ActivityFetchGpsInMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots: 0 for loc, 1 for flag and 2 for the view model
        // itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Eight array entries: index 0 is the root, 1 and 2 are the expression-bound ok and
        // latlngTv views, and 3 to 7 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[3];
        this.baiduMapView = (MapView) bindings[6];
        this.centerImg = (ImageView) bindings[7];
        this.latlngTv = (TextView) bindings[2];
        // The layout tags on bound views were only needed by mapBindings to locate them, so they
        // are cleared once captured.
        this.latlngTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[5];
        this.ok = (TextView) bindings[1];
        this.ok.setTag(null);
        this.title = (TextView) bindings[4];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills both bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 instead of OR-ing it, because 0x8 alone satisfies both the 0xd and 0xe
            // masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (2 == variableId) {
            setViewModel((FetchGpsInMapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FetchGpsInMapViewModel ViewModel) {
        // Registers the new view model as slot 2, so its own change notifications reach
        // onChangeViewModel and set bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public FetchGpsInMapViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration; unknown slots return false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoc((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelFlag((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((FetchGpsInMapViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoc(ObservableField<String> ViewModelLoc, int fieldId) {
        // Only fieldId 0 (a whole-object change) dirties the binding; any other fieldId returns
        // false and leaves mDirtyFlags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(ObservableField<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FetchGpsInMapViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FetchGpsInMapViewModel viewModel = mViewModel;
        ObservableField<String> viewModelLoc = null;
        boolean viewModelFlagGet = false;
        String viewModelLocGet = null;
        ObservableField<Boolean> viewModelFlag = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines the loc bit, the view-model bit and the invalidate bit. For example, a
            // loc-only change (0x1) passes 0xd but not 0xe, so only latlngTv is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelLoc = viewModel.loc;
                }
                // Re-registers slot 0 against whatever loc field the current view model holds, so
                // a replaced view model's field is the one observed.
                updateRegistration(0, viewModelLoc);

                if (viewModelLoc != null) {
                    viewModelLocGet = viewModelLoc.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelFlag = viewModel.flag;
                }
                updateRegistration(1, viewModelFlag);

                // safeUnbox turns a null Boolean into false, so a missing view model, a missing
                // flag field or an unset flag leaves ok disabled.
                viewModelFlagGet = ViewDataBinding.safeUnbox(viewModelFlag != null ? viewModelFlag.get() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.latlngTv, viewModelLocGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.ok.setEnabled(viewModelFlagGet);
        }
    }


    @NonNull
    public static ActivityFetchGpsInMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFetchGpsInMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with a parent lets the caller choose whether the view
        // is attached to root.
        return (ActivityFetchGpsInMapBinding) DataBindingUtil.<ActivityFetchGpsInMapBinding>inflate(inflater, R.layout.activity_fetch_gps_in_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFetchGpsInMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFetchGpsInMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_fetch_gps_in_map, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFetchGpsInMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFetchGpsInMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a null or different tag throws, which stops a view
        // from another layout from being bound here.
        if (!"layout/activity_fetch_gps_in_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFetchGpsInMapBinding(bindingComponent, view);
    }
}
