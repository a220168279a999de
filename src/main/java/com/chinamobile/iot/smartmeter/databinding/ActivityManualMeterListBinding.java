/*
 * Keeps the two filter captions of activity_manual_meter_list in step with a
 * ManualMeterReadingViewModel. setViewModel, or setVariable with id 2, stores the model, watches
 * it in observable slot 2 and marks flag 0x4. Changes to orgObs or meterTypeObs arrive through
 * onFieldChange and mark 0x1 or 0x2. Each mark leads to a rebind, in which executeBindings takes
 * and clears the flags under the lock. It re-reads only the fields whose masks match, moves the
 * slot 0 and 1 listeners to the fields the current model holds, and writes the captions. The back,
 * title, search and list views are public fields that get no bound values.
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

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterReadingViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds activity_manual_meter_list to a ManualMeterReadingViewModel: the two filter texts show
 * viewModel.orgObs and viewModel.meterTypeObs. Their clicks go to the activity's selectOrg and
 * selectMeterType from the layout.
 */
public class ActivityManualMeterListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the bound filter texts; the id-only views follow at 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.search_btn, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final ImageView backBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final EasyRecyclerView recyclerView;
    @NonNull
    public final ImageView searchBtn;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private ManualMeterReadingViewModel mViewModel;

    public ActivityManualMeterListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for orgObs, 1 for meterTypeObs and 2 for the view model.
        super(bindingComponent, root, 3);
        // Seven slots, 0 to 6: the root, the two tagged captions and the four id-only views listed
        // above; the casts below rely on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[6];
        this.searchBtn = (ImageView) bindings[5];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        // Flag 0x8 makes the first pass read both fields and write both captions even before any
        // view model is set; with none set, both captions get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, since 0x8 alone already selects every
                // branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ManualMeterReadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ManualMeterReadingViewModel ViewModel) {
        // Moves the slot 2 listener from the old model to this one; with null it just drops the
        // old listener.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both the 0xd and 0xe masks, so the next pass re-reads both fields from
            // the new model and re-registers slots 0 and 1 on them.
            mDirtyFlags |= 0x4L;
        }
        // 2 is the viewModel id, as in setVariable, so callbacks registered on this binding hear
        // that the variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ManualMeterReadingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the registrations: 0 and 1 from executeBindings, 2 from
        // setViewModel; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrgObs((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMeterTypeObs((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((ManualMeterReadingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrgObs(ObservableField<String> ViewModelOrgObs, int fieldId) {
        // Only property id 0, the whole-object change an ObservableField reports on set, marks the
        // flag; any other id returns false and leaves the captions as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeterTypeObs(ObservableField<String> ViewModelMeterTypeObs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ManualMeterReadingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes that arrive during this
            // pass set new bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualMeterReadingViewModel viewModel = mViewModel;
        ObservableField<String> viewModelOrgObs = null;
        ObservableField<String> viewModelMeterTypeObs = null;
        String viewModelOrgObsGet = null;
        String viewModelMeterTypeObsGet = null;

        // Example: with only meterTypeObs changed, the flags are 0x2. Then 0x2 & 0xd is 0, so
        // orgObs is neither read nor re-registered, while 0x2 & 0xe is 2, so meterTypeObs is read
        // and only the second caption is written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = orgObs (0x1) | viewModel (0x4) | full invalidation (0x8); the meter type uses
            // 0xe the same way.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orgObs
                        viewModelOrgObs = viewModel.orgObs;
                    }
                    // Runs even when the field is null, which removes the slot 0 listener left
                    // from an earlier model.
                    updateRegistration(0, viewModelOrgObs);

                    if (viewModelOrgObs != null) {
                        viewModelOrgObsGet = viewModelOrgObs.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.meterTypeObs
                        viewModelMeterTypeObs = viewModel.meterTypeObs;
                    }
                    updateRegistration(1, viewModelMeterTypeObs);

                    if (viewModelMeterTypeObs != null) {
                        viewModelMeterTypeObsGet = viewModelMeterTypeObs.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read above, so a null text here means a null model or
            // field, not a skipped read.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelOrgObsGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelMeterTypeObsGet);
        }
    }

    @NonNull
    public static ActivityManualMeterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityManualMeterListBinding>inflate(inflater, R.layout.activity_manual_meter_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityManualMeterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_manual_meter_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityManualMeterListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_manual_meter_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualMeterListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orgObs
        flag 1 (0x2L): viewModel.meterTypeObs
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
