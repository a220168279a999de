/*
 * Connects the manual meter detail screen to its view model in both directions. The constructor
 * maps nine views into slots, clears their tags and invalidates everything. setViewModel, or a
 * change reported by the view model or by its observable start and end time fields, sets a dirty
 * bit and requests a rebind. executeBindings then re-reads only what those bits touch,
 * re-registers the observable fields it read and writes their text into three bound TextViews.
 * Clicks reach the view model through listener objects created once per binding.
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

import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterDetailViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds activity_manual_meter_detail to a ManualMeterDetailViewModel: the meter number, the start
 * and end of the reading range, and clicks on those two dates and on the add button, which go to
 * pickStartTime, pickEndTime and addReading.
 */
public class ActivityManualMeterDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are bound views found by tag; the id-only views follow at 5 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.right_btn, 7);
        sViewsWithIds.put(R.id.recycle_view, 8);
    }
    // views
    @NonNull
    public final TextView addBtn;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final EasyRecyclerView recycleView;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private ManualMeterDetailViewModel mViewModel;
    // listeners
    /**
     * Each click reads the view model current at that moment; with none set, a click does nothing.
     */
    @NonNull
    private final View.OnClickListener mStartTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ManualMeterDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.pickStartTime();
            }
        }
    };
    @NonNull
    private final View.OnClickListener mEndTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ManualMeterDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.pickEndTime();
            }
        }
    };
    @NonNull
    private final View.OnClickListener mAddListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ManualMeterDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.addReading();
            }
        }
    };

    public ActivityManualMeterDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for obsStartTime, 1 for obsEndTime and 2 for the view model.
        super(bindingComponent, root, 3);
        // Nine slots in all, the root included; each cast below must match the view type at that
        // slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addBtn = (TextView) bindings[3];
        // Each bound view's binding tag is cleared once mapping has used it.
        this.addBtn.setTag(null);
        this.backBtn = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recycleView = (EasyRecyclerView) bindings[8];
        this.rightBtn = (TextView) bindings[7];
        this.title = (TextView) bindings[6];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit 0x8 is set, replacing the all-ones starting
                // value. Every mask in executeBindings includes this bit, so the first pass reads
                // all values and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is owed, for example 0x1 after the start time changes but
        // before the rebind runs.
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
            setViewModel((ManualMeterDetailViewModel) variable);
        }
        else {
            // Other ids return false, so callers know the variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ManualMeterDetailViewModel ViewModel) {
        // Moves observation in slot 2 from the old view model to the new one, or drops it on null,
        // so later changes from the old one no longer mark this binding dirty.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells anyone observing this binding that its viewModel variable changed, then schedules
        // a pass that re-reads the start time, end time and meter number.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ManualMeterDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 and 1 in executeBindings, 2 in
        // setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObsStartTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelObsEndTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((ManualMeterDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObsStartTime(ObservableField<String> ViewModelObsStartTime, int fieldId) {
        // fieldId 0 means the whole field changed, which is how an ObservableField reports a new
        // value, so setting a start time sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObsEndTime(ObservableField<String> ViewModelObsEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ManualMeterDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the view model dirty; a notice about any single
        // property returns false and changes nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel during the pass cannot make the reads below disagree with
        // each other.
        ManualMeterDetailViewModel viewModel = mViewModel;
        ObservableField<String> viewModelObsStartTime = null;
        ObservableField<String> viewModelObsEndTime = null;
        String viewModelObsStartTimeGet = null;
        String viewModelObsEndTimeGet = null;
        ManualMeterDetailInfo viewModelManualMeterDetailInfo = null;
        String viewModelManualMeterDetailInfoMeterNumber = null;

        // 0xf covers all four bits, so a pass with no bit set skips every read and leaves the
        // locals null.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = obsStartTime (0x1) | viewModel (0x4) | full invalidation (0x8); the end time
            // uses 0xe the same way.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsStartTime
                        viewModelObsStartTime = viewModel.getObsStartTime();
                    }
                    // Registers whichever field was just read, replacing any earlier one in slot
                    // 0; with no view model it is null, which unregisters, and the start text
                    // below becomes null.
                    updateRegistration(0, viewModelObsStartTime);

                    if (viewModelObsStartTime != null) {
                        viewModelObsStartTimeGet = viewModelObsStartTime.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsEndTime
                        viewModelObsEndTime = viewModel.getObsEndTime();
                    }
                    // The same applies to the end time in slot 1, so its value changes mark bit
                    // 0x2.
                    updateRegistration(1, viewModelObsEndTime);

                    if (viewModelObsEndTime != null) {
                        viewModelObsEndTimeGet = viewModelObsEndTime.get();
                    }
            }
            // The meter info is a plain property, re-read only when the view model changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With no view model or no meter info, the meter number stays null and the
                    // TextView is cleared.
                    if (viewModel != null) {
                        // read viewModel.manualMeterDetailInfo
                        viewModelManualMeterDetailInfo = viewModel.getManualMeterDetailInfo();
                    }
                    if (viewModelManualMeterDetailInfo != null) {
                        // read viewModel.manualMeterDetailInfo.meterNumber
                        viewModelManualMeterDetailInfoMeterNumber = viewModelManualMeterDetailInfo.getMeterNumber();
                    }
            }
        }
        // batch finished
        // The listener objects never change, so they are set only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addBtn.setOnClickListener(mAddListener);
            this.mboundView1.setOnClickListener(mStartTimeListener);
            this.mboundView2.setOnClickListener(mEndTimeListener);
        }
        // Worked case: a new start time sets only 0x1, and 0x1 & 0xd is non-zero, so the start
        // text is rewritten; 0x1 & 0xe and 0x1 & 0xc are both 0, so the other two texts stay as
        // they are.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelObsStartTimeGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelObsEndTimeGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Editing meterNumber on the existing info object therefore leaves this text stale
            // until bit 0x4 or 0x8 is set again.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelManualMeterDetailInfoMeterNumber);
        }
    }

    @NonNull
    public static ActivityManualMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityManualMeterDetailBinding>inflate(inflater, R.layout.activity_manual_meter_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityManualMeterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so root layout params that need one are dropped.
        return bind(inflater.inflate(R.layout.activity_manual_meter_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityManualMeterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualMeterDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must read layout/activity_manual_meter_detail_0, which marks a view
        // inflated from this layout; anything else is rejected before the constructor's casts.
        if (!"layout/activity_manual_meter_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualMeterDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obsStartTime
        flag 1 (0x2L): viewModel.obsEndTime
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
