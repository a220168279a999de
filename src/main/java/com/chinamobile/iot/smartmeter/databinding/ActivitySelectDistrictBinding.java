/*
 * Keeps the select-district list in step with its view model through one dirty-bit field. The view
 * model is the only observable, in slot 0. setViewModel or a whole-object change from it sets flag
 * 0 (0x1), and invalidateAll sets flag 1 (0x2). On either bit, executeBindings rereads
 * viewModel.adapter and hands it to districtsRecycler. The static inflate and bind methods create
 * the binding, and bind checks the root tag first.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.DistrictAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.SelectDistrictViewModel;

/**
 * Binds activity_select_district to a SelectDistrictViewModel: the district list takes
 * viewModel.adapter.
 */
public class ActivitySelectDistrictBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the bound list; the id-only views follow at 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final RecyclerView districtsRecycler;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private SelectDistrictViewModel mViewModel;

    public ActivitySelectDistrictBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, for the view model.
        super(bindingComponent, root, 1);
        // There are four slots: 0 is the root, 1 is the list, and 2 and 3 are the views in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[2];
        this.districtsRecycler = (RecyclerView) bindings[1];
        // The tags of the tagged views are cleared once the views have been found.
        this.districtsRecycler.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 1 (0x2) alone triggers a full pass, since the only mask used, 0x3, contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses any id other than the viewModel variable by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((SelectDistrictViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Here the view model sits in slot 0. The listener moves to the new object before the object
     * is stored, and a null view model leads to a null adapter on the next pass.
     */
    public void setViewModel(@Nullable SelectDistrictViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the variable's binding id, not the slot number.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public SelectDistrictViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot 0 is the only slot registered, so any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelectDistrictViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectDistrictViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the adapter stale; changes of single
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then rereads and sets the adapter if either bit
     * was set. For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the new
     * adapter goes to the list.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectDistrictViewModel viewModel = mViewModel;
        DistrictAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setAdapter is called whenever a bit was set, even when the view model returns the
            // same adapter as before.
            this.districtsRecycler.setAdapter(viewModelAdapter);
        }
    }

    @NonNull
    public static ActivitySelectDistrictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectDistrictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectDistrictBinding>inflate(inflater, R.layout.activity_select_district, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectDistrictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectDistrictBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_district, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectDistrictBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException for a view not tagged as the root of activity_select_district.
     */
    @NonNull
    public static ActivitySelectDistrictBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_select_district_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectDistrictBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
