/*
 * Binds the fragment_meter_warn_list layout to a MeterWarnListViewModel: the constructor collects
 * the layout's views, setViewModel stores the model and marks it dirty, and change callbacks from
 * the model or its typeObs field mark further dirty bits. executeBindings then takes all pending
 * bits in one pass, reads the meter type name, adapter and typeObs value from the model, and
 * writes them into the two text views and the recycler view. Bit 1 tracks typeObs, bit 2 the model
 * and bit 4 a full invalidation, and every read or write of the bits synchronizes on the binding.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.WarnInfoAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.MeterWarnListViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FragmentMeterWarnListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView meterType;
    @NonNull
    public final FrameLayout meterTypeMenu;
    @NonNull
    public final EasyRecyclerView recyclerView;
    @NonNull
    public final TextView warnType;
    @NonNull
    public final FrameLayout warnTypeMenu;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MeterWarnListViewModel mViewModel;
    /**
     * Pending-work bitmask: 1 means typeObs changed, 2 means the view model was set or changed, 4
     * means everything must be rebound; the constructor's invalidateAll replaces this starting
     * value with 4.
     */
    private long mDirtyFlags = -1L;

    public FragmentMeterWarnListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, matching the registration ids 0 (typeObs) and 1
        // (view model) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a six-entry array: index 0 is the root, 1 to 3 are views found by their binding
        // tags, and 4 and 5 are the menu frames found through the ids in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on views located by tag; the two menu frames are located by id, so
        // theirs are left alone.
        this.mboundView0.setTag(null);
        this.meterType = (TextView) bindings[1];
        this.meterType.setTag(null);
        this.meterTypeMenu = (FrameLayout) bindings[4];
        this.recyclerView = (EasyRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.warnType = (TextView) bindings[2];
        this.warnType.setTag(null);
        this.warnTypeMenu = (FrameLayout) bindings[5];
        // Stores this binding on the root view so the framework can find it from the view later.
        this.setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so the views are
        // filled even before a model is set.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentMeterWarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMeterWarnListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeterWarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMeterWarnListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_meter_warn_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMeterWarnListBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMeterWarnListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeterWarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is still checked.
        return FragmentMeterWarnListBinding.bind(inflater.inflate(R.layout.fragment_meter_warn_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMeterWarnListBinding bind(@NonNull View view) {
        return FragmentMeterWarnListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeterWarnListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout fails here with a
        // RuntimeException.
        if (!"layout/fragment_meter_warn_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeterWarnListBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 already forces every step of executeBindings
            // to run.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the viewModel variable, is accepted; any other id returns false and
        // leaves the binding unchanged.
        if (2 == variableId) {
            this.setViewModel((MeterWarnListViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    public void setViewModel(@Nullable MeterWarnListViewModel ViewModel) {
        // Watches the model in slot 1; passing null stops observing the previous model.
        this.updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Tells listeners on this binding that variable 2 changed, then queues a rebind.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MeterWarnListViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for typeObs, 1 for the model.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelTypeObs((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModel((MeterWarnListViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelTypeObs(ObservableField<String> ViewModelTypeObs, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the binding dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MeterWarnListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> ViewModelTypeObs = null;
        String viewModelMeterTypeName = null;
        String typeObsGet = null;
        long dirtyFlags = 0L;
        WarnInfoAdapter viewModelAdapter = null;
        // Takes and clears the flags under the lock, so changes that arrive while binding set
        // fresh bits and lead to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MeterWarnListViewModel ViewModel = this.mViewModel;
        if ((dirtyFlags & 0x7L) != 0L) {
            // The adapter and meter type name are re-read only for bits 2 or 4; with only bit 1
            // set (dirtyFlags = 1) they stay null, but the block at the mask 0x6 check below is
            // skipped as well, so only warnType is updated.
            if ((dirtyFlags & 0x6L) != 0L && ViewModel != null) {
                viewModelAdapter = ViewModel.getAdapter();
                viewModelMeterTypeName = ViewModel.meterTypeName;
            }
            if (ViewModel != null) {
                ViewModelTypeObs = ViewModel.typeObs;
            }
            // Re-registered on every pass so slot 0 follows whichever typeObs the current model
            // holds; with a null model it observes nothing.
            this.updateRegistration(0, ViewModelTypeObs);
            if (ViewModelTypeObs != null) {
                typeObsGet = ViewModelTypeObs.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.meterType, viewModelMeterTypeName);
            // With a null model the adapter passed here is null.
            this.recyclerView.setAdapterWithProgress(viewModelAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Runs for any pending bit, so warnType is refreshed after a typeObs change, a model
            // change or a full rebind.
            TextViewBindingAdapter.setText(this.warnType, typeObsGet);
        }
    }

    static {
        sIncludes = null;
        // Maps the two menu ids to array indices 4 and 5 for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meter_type_menu, 4);
        sViewsWithIds.put(R.id.warn_type_menu, 5);
    }
}
