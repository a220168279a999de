/*
 * Binds the area-selection dialog layout to a SelectAreaViewModel. The constructor collects the
 * three RecyclerViews, the loading layout and two views that have ids but no bound values. After
 * that, each view's adapter and visibility follow the view model's adapter fields and its four
 * ObservableBoolean flags. Changes reach the binding through onFieldChange or setViewModel, which
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and rewrites only the view properties whose inputs are marked. The bind and
 * inflate factories check the root tag before they build the binding.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SelectAreaViewModel;

/**
 * Exposes the mapped views as fields; orgPath and progressBar2 are reachable but nothing here
 * writes to them.
 */
public class FragmentAreaSelectDialogBinding extends ViewDataBinding {

    /**
     * This layout has no included sub-layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that have an id but no bound value; slots 5 and 6
     * follow the root and the four bound views in slots 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.org_path, 5);
        sViewsWithIds.put(R.id.progressBar2, 6);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView citiesRecycler;
    @NonNull
    public final android.support.v7.widget.RecyclerView districtsRecycler;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout loadingLayout;
    @NonNull
    public final TextView orgPath;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final android.support.v7.widget.RecyclerView provinceRecycler;
    // variables
    @Nullable
    private SelectAreaViewModel mViewModel;

    public FragmentAreaSelectDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observed-object slots, 0 to 4, which match the localFieldId cases
        // in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 5);
        // Fills an array of 7 views: slots 0 to 4 hold the root and the four views with bound
        // values, and slots 5 and 6 hold the id-only views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.citiesRecycler = (android.support.v7.widget.RecyclerView) bindings[2];
        // The tag is cleared on each bound view after it is mapped; orgPath and progressBar2 are
        // found by id, so their tags are left alone.
        this.citiesRecycler.setTag(null);
        this.districtsRecycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.districtsRecycler.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout = (android.widget.LinearLayout) bindings[4];
        this.loadingLayout.setTag(null);
        this.orgPath = (TextView) bindings[5];
        this.progressBar2 = (ProgressBar) bindings[6];
        this.provinceRecycler = (android.support.v7.widget.RecyclerView) bindings[1];
        this.provinceRecycler.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks everything dirty, so the first pass sets every adapter and every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing; 0x20 is flag 5, which is in every mask in executeBindings,
            // so this single bit forces every block to run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 2, which tells the caller the variable does not belong
     * to this layout; a value of the wrong type for id 2 throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((SelectAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SelectAreaViewModel ViewModel) {
        // Moves the observation in slot 4 to the new view model; passing null only drops the old
        // registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every per-property mask, so a new view model recomputes all adapters
            // and visibilities; a null view model gives null adapters and GONE views.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that property 2, the viewModel variable, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public SelectAreaViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slots 0 to 3 are the
        // ObservableBoolean fields read in executeBindings, and slot 4 is the view model.
        // Returning true makes the caller schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCitySelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDistrictSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProvinceSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((SelectAreaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCitySelected(ObservableBoolean ViewModelCitySelected, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean sends when it is set; any
        // other id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistrictSelected(ObservableBoolean ViewModelDistrictSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProvinceSelected(ObservableBoolean ViewModelProvinceSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(ObservableBoolean ViewModelShowLoading, int fieldId) {
        // Only 0x8 is set, so the next pass rewrites loadingLayout's visibility and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SelectAreaViewModel ViewModel, int fieldId) {
        // Only a whole-object notification from the view model counts. The adapter fields are
        // reread only after that notification, a new setViewModel call or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock; a change that arrives during this pass
            // sets new bits and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a field is null: adapters become
        // null, and false maps to GONE.
        com.chinamobile.iot.smartmeter.view.adapter.CityAdapter viewModelCityAdapter = null;
        ObservableBoolean viewModelDistrictSelected = null;
        ObservableBoolean viewModelCitySelected = null;
        com.chinamobile.iot.smartmeter.view.adapter.ProvinceAdapter viewModelProvinceAdapter = null;
        ObservableBoolean viewModelShowLoading = null;
        boolean viewModelShowLoadingGet = false;
        boolean viewModelDistrictSelectedGet = false;
        ObservableBoolean viewModelProvinceSelected = null;
        com.chinamobile.iot.smartmeter.view.adapter.DistrictAdapter viewModelDistrictAdapter = null;
        boolean viewModelCitySelectedGet = false;
        int viewModelCitySelectedViewVISIBLEViewGONE = 0;
        int viewModelDistrictSelectedViewVISIBLEViewGONE = 0;
        boolean viewModelProvinceSelectedGet = false;
        int viewModelProvinceSelectedViewVISIBLEViewGONE = 0;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        // Reads the field once, so the whole pass works on one view model even if setViewModel
        // runs in the meantime.
        com.chinamobile.iot.smartmeter.viewmodel.SelectAreaViewModel viewModel = mViewModel;


        // 0x3f covers flags 0 to 5, which are all of the inputs.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines citySelected, viewModel and the invalidate bit. Example: setting
            // citySelected to true sets 0x1, this block reads true, and citiesRecycler becomes
            // VISIBLE. A null view model leaves false, so the recycler becomes GONE.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.citySelected
                        viewModelCitySelected = viewModel.citySelected;
                    }
                    // Registers slot 0 again on every pass, so listening follows the
                    // ObservableBoolean the view model holds now; with null, the old listener is
                    // dropped.
                    updateRegistration(0, viewModelCitySelected);

                    if (viewModelCitySelected != null) {
                        // read viewModel.citySelected.get()
                        viewModelCitySelectedGet = viewModelCitySelected.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelCitySelectedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    viewModelCitySelectedViewVISIBLEViewGONE = viewModelCitySelectedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x30 is only viewModel plus invalidate. The adapters are plain fields, not
            // observables, so assigning one does not mark anything dirty by itself.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cityAdapter
                        viewModelCityAdapter = viewModel.cityAdapter;
                        // read viewModel.provinceAdapter
                        viewModelProvinceAdapter = viewModel.provinceAdapter;
                        // read viewModel.districtAdapter
                        viewModelDistrictAdapter = viewModel.districtAdapter;
                    }
            }
            // Follows the same pattern as the city block, with slot 1, mask 0x32 and
            // districtsRecycler.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.districtSelected
                        viewModelDistrictSelected = viewModel.districtSelected;
                    }
                    updateRegistration(1, viewModelDistrictSelected);

                    if (viewModelDistrictSelected != null) {
                        // read viewModel.districtSelected.get()
                        viewModelDistrictSelectedGet = viewModelDistrictSelected.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelDistrictSelectedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    viewModelDistrictSelectedViewVISIBLEViewGONE = viewModelDistrictSelectedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Uses slot 2 and mask 0x34 for provinceRecycler.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.provinceSelected
                        viewModelProvinceSelected = viewModel.provinceSelected;
                    }
                    updateRegistration(2, viewModelProvinceSelected);

                    if (viewModelProvinceSelected != null) {
                        // read viewModel.provinceSelected.get()
                        viewModelProvinceSelectedGet = viewModelProvinceSelected.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelProvinceSelectedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    viewModelProvinceSelectedViewVISIBLEViewGONE = viewModelProvinceSelectedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Uses slot 3 and mask 0x38 for loadingLayout; true shows the loading row, and false
            // or null hides it.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.showLoading;
                    }
                    updateRegistration(3, viewModelShowLoading);

                    if (viewModelShowLoading != null) {
                        // read viewModel.showLoading.get()
                        viewModelShowLoadingGet = viewModelShowLoading.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowLoadingGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read ViewModelShowLoading ? View.VISIBLE : View.GONE
                    viewModelShowLoadingViewVISIBLEViewGONE = (viewModelShowLoadingGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Applies each result under the same mask used to compute it, so views whose inputs are
        // clean keep their current state.
        if ((dirtyFlags & 0x31L) != 0) {

            this.citiesRecycler.setVisibility(viewModelCitySelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.citiesRecycler.setAdapter(viewModelCityAdapter);
            this.districtsRecycler.setAdapter(viewModelDistrictAdapter);
            this.provinceRecycler.setAdapter(viewModelProvinceAdapter);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.districtsRecycler.setVisibility(viewModelDistrictSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loadingLayout.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.provinceRecycler.setVisibility(viewModelProvinceSelectedViewVISIBLEViewGONE);
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static FragmentAreaSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAreaSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding; the cast expects that
        // binding to be this class.
        return (FragmentAreaSelectDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_area_select_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAreaSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAreaSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then builds the binding through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.fragment_area_select_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAreaSelectDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAreaSelectDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view is rejected with a
        // RuntimeException that names the tag it had.
        if (!"layout/fragment_area_select_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAreaSelectDialogBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.citySelected
        flag 1 (0x2L): viewModel.districtSelected
        flag 2 (0x4L): viewModel.provinceSelected
        flag 3 (0x8L): viewModel.showLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.districtSelected ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.districtSelected ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.citySelected ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.citySelected ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.provinceSelected ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.provinceSelected ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.showLoading ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.showLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
