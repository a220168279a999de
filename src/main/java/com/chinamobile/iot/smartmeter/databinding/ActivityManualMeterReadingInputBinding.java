/*
 * Shows the meter number, spot name and reading date of a ManualMeterReadingInsertViewModel on
 * activity_manual_meter_reading_input. The model is watched in observable slot 1 and its timeObs
 * in slot 0; a change to either marks a dirty bit and leads to a rebind. executeBindings re-reads
 * info only when the model itself changed or everything was invalidated, but re-reads timeObs on
 * every pass that has a flag set. It attaches the click listener only on a full invalidation. The
 * listener looks up the model at click time, so swapping models needs no new listener.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterReadingInsertViewModel;

/**
 * Binds activity_manual_meter_reading_input to a ManualMeterReadingInsertViewModel: the meter
 * number and spot name of viewModel.info, and the reading date from viewModel.timeObs, whose click
 * opens pickTime. The activity reads the typed value from meterReading itself.
 */
public class ActivityManualMeterReadingInputBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are bound views found by tag; the id-only views follow at 4 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.meter_reading, 6);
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
    private final TextView mboundView3;
    @NonNull
    public final EditText meterReading;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private ManualMeterReadingInsertViewModel mViewModel;
    // listeners
    /**
     * Reads the view model current at click time; with none set, a click does nothing.
     */
    @NonNull
    private final View.OnClickListener mTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ManualMeterReadingInsertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.pickTime();
            }
        }
    };

    public ActivityManualMeterReadingInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for viewModel.timeObs and 1 for the view model.
        super(bindingComponent, root, 2);
        // Seven slots: the root at 0, the three tagged text views at 1 to 3, and the id-only back
        // button, title and meterReading at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.meterReading = (EditText) bindings[6];
        this.title = (TextView) bindings[5];
        setRootTag(root);
        // 0x4 is the full-invalidation flag and the only bit that attaches mTimeListener, so
        // without this call the date view would get no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone selects every branch of
                // executeBindings.
                mDirtyFlags = 0x4L;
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
            setViewModel((ManualMeterReadingInsertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ManualMeterReadingInsertViewModel ViewModel) {
        // Watches the new model in slot 1 for whole-object changes and drops the listener on any
        // earlier one.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in the 0x6 and 0x7 masks, so the next pass re-reads info and timeObs from
            // this model; the click listener is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ManualMeterReadingInsertViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered by executeBindings for timeObs and slot 1 by setViewModel for the
        // model; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeObs((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((ManualMeterReadingInsertViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeObs(ObservableField<String> ViewModelTimeObs, int fieldId) {
        // Only property id 0, the whole-object change an ObservableField sends on set, counts;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ManualMeterReadingInsertViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualMeterReadingInsertViewModel viewModel = mViewModel;
        ObservableField<String> viewModelTimeObs = null;
        String viewModelTimeObsGet = null;
        ManualMeterDetailInfo viewModelInfo = null;
        String viewModelInfoMeterNumber = null;
        String viewModelInfoSpotName = null;

        // Example: after a new date is set on timeObs, the flags are 0x1. Then 0x1 & 0x6 is 0, so
        // info is skipped and the number and spot name keep their text, while timeObs is read
        // again and only the date view is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

            // info is a plain property, so a timeObs change (0x1) alone does not re-read it.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
                    // A null model or null info leaves both strings null, and the pass then writes
                    // null to both text views.
                    if (viewModelInfo != null) {
                        // read viewModel.info.meterNumber
                        viewModelInfoMeterNumber = viewModelInfo.getMeterNumber();
                        // read viewModel.info.spotName
                        viewModelInfoSpotName = viewModelInfo.getSpotName();
                    }
            }

                if (viewModel != null) {
                    // read viewModel.timeObs
                    viewModelTimeObs = viewModel.getTimeObs();
                }
                // Runs on every pass with a flag set, so after a model swap the slot 0 listener
                // follows the new timeObs; a null field just removes it.
                updateRegistration(0, viewModelTimeObs);

                if (viewModelTimeObs != null) {
                    viewModelTimeObsGet = viewModelTimeObs.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set once per full invalidation; the listener itself handles a missing model, so it
            // needs no rebinding when the model changes.
            this.mboundView3.setOnClickListener(mTimeListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelInfoMeterNumber);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelInfoSpotName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x7 matches the read of timeObs above, so every pass with any flag rewrites the
            // date, even when only the model changed.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTimeObsGet);
        }
    }

    @NonNull
    public static ActivityManualMeterReadingInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterReadingInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityManualMeterReadingInputBinding>inflate(inflater, R.layout.activity_manual_meter_reading_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityManualMeterReadingInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterReadingInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_manual_meter_reading_input, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityManualMeterReadingInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterReadingInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_manual_meter_reading_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualMeterReadingInputBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timeObs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
