/*
 * Keeps the select-city screen in step with its view model by means of dirty bits. The constructor
 * finds the views once from the inflated layout. setViewModel and the listeners behind
 * onFieldChange set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. updateRegistration links each
 * observable to a numbered slot, and that number comes back as localFieldId in onFieldChange. The
 * static inflate and bind methods build the binding, and bind refuses any view not tagged as the
 * root of this layout.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.chinamobile.iot.smartmeter.view.adapter.CityAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.SelectCityViewModel;

/**
 * Binds activity_select_city to a SelectCityViewModel: the located city row shows viewModel.gpsCity
 * and is visible only while viewModel.gspCityReady is true, and the city list takes
 * viewModel.adapter.
 */
public class ActivitySelectCityBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are bound views found by tag; the id-only views follow at 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final RecyclerView citiesRecycler;
    /**
     * The root layout is kept here only so that its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private SelectCityViewModel mViewModel;

    /**
     * Builds the binding over an inflated root. mapBindings fills one array slot per view, the
     * tagged views have their tags cleared, and invalidateAll queues a first full pass so that
     * every bound view gets its value.
     */
    public ActivitySelectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for gpsCity, 1 for gspCityReady and 2 for the view model.
        super(bindingComponent, root, 3);
        // There are six slots in all: 0 is the root, 1 to 3 are the tagged views, and 4 and 5 are
        // the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[4];
        this.citiesRecycler = (RecyclerView) bindings[3];
        // Each tagged view's tag is cleared once the view has been found through it.
        this.citiesRecycler.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title = (TextView) bindings[5];
        // Links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 3 (0x8), which every mask used in executeBindings contains. So the next pass
     * redoes every view: 0x8 & 0xd, 0x8 & 0xe and 0x8 & 0xc are all nonzero. Bits already set are
     * replaced, not kept.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, from a change until the pass that clears
     * it.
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
     * Returns false for any id other than the viewModel variable, and sets nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((SelectCityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-2 listener to the new view model before storing it, then marks flag 2 and
     * asks for a rebind. With a null view model the listener is removed, and the next pass shows
     * null text, hides the located row and sets a null adapter.
     */
    public void setViewModel(@Nullable SelectCityViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that its viewModel variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public SelectCityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observable in a slot reports a change; a true result marks the binding for a
     * rebind. The slot numbers match the updateRegistration calls: 0 for gpsCity, 1 for
     * gspCityReady and 2 for the view model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGpsCity((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelGspCityReady((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((SelectCityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGpsCity(ObservableField<String> ViewModelGpsCity, int fieldId) {
        // fieldId 0 means the whole observable changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGspCityReady(ObservableBoolean ViewModelGspCityReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change of the whole view model marks flag 2. A change of a single property id returns
     * false and leaves the views as they are.
     */
    private boolean onChangeViewModel(SelectCityViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in two phases: it reads the values whose flags are set, then applies them, so
     * all reads finish before any view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change arriving during the pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectCityViewModel viewModel = mViewModel;
        ObservableField<String> viewModelGpsCity = null;
        String viewModelGpsCityGet = null;
        ObservableBoolean viewModelGspCityReady = null;
        boolean viewModelGspCityReadyGet = false;
        int viewModelGspCityReadyViewVISIBLEViewGONE = 0;
        CityAdapter viewModelAdapter = null;

        // 0xf covers all four flags.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is flags 0, 2 and 3: gpsCity, the view model or a full pass. For example, a
            // gpsCity change sets 0x1, and 0x1 & 0xd = 0x1 rereads the text. Since 0x1 & 0xe and
            // 0x1 & 0xc are both 0, visibility and adapter are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gpsCity
                        viewModelGpsCity = viewModel.getGpsCity();
                    }
                    // Points slot 0 at the current gpsCity and drops the listener on any earlier
                    // one; null leaves the slot with nothing to watch.
                    updateRegistration(0, viewModelGpsCity);

                    if (viewModelGpsCity != null) {
                        viewModelGpsCityGet = viewModelGpsCity.get();
                    }
            }
            // 0xe is flags 1, 2 and 3: gspCityReady, the view model or a full pass.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gspCityReady
                        viewModelGspCityReady = viewModel.getGspCityReady();
                    }
                    // Works as for slot 0, here for gspCityReady in slot 1.
                    updateRegistration(1, viewModelGspCityReady);

                    // With no view model or no observable the value stays false, so the row is
                    // GONE.
                    if (viewModelGspCityReady != null) {
                        viewModelGspCityReadyGet = viewModelGspCityReady.get();
                    }
                    // the located city row is hidden until a city has been located
                    viewModelGspCityReadyViewVISIBLEViewGONE = viewModelGspCityReadyGet ? View.VISIBLE : View.GONE;
            }
            // The adapter is a plain property, re-read only when the view model changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter is null when there is no view model, which empties the list.
            this.citiesRecycler.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelGspCityReadyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text is null when the view model or gpsCity is missing.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGpsCityGet);
        }
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectCityBinding>inflate(inflater, R.layout.activity_select_city, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_city, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged as the root of activity_select_city is accepted; any other view throws
     * RuntimeException.
     */
    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_select_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectCityBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gpsCity
        flag 1 (0x2L): viewModel.gspCityReady
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
