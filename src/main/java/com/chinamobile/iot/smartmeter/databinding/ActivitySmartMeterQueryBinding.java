/*
 * Connects the smart meter query screen's views to a SmartMeterQueryViewModel through the Android
 * data binding library. The constructor finds the root layout, an image view, the query button and
 * the query edit text, then invalidateAll schedules the first pass. setViewModel or a change to
 * the view model's enabled flag sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the lock. When the view model changed, it attaches the scan
 * and query click handlers and the text and editor listeners; on any dirty bit, it sets whether
 * the query button is enabled.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterQueryViewModel;

public class ActivitySmartMeterQueryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is id-only, so every view that mapBindings finds has a binding and has its
        // tag cleared below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    public final TextView queryBtn;
    @NonNull
    public final EditText queryTxt;
    // variables
    @Nullable
    private SmartMeterQueryViewModel mViewModel;

    public ActivitySmartMeterQueryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two listener slots: local id 0 for the enabled flag and local id 1 for the view model.
        super(bindingComponent, root, 2);
        // 4 slots, matching the indexes 0 to 3 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.queryBtn = (TextView) bindings[2];
        this.queryBtn.setTag(null);
        this.queryTxt = (EditText) bindings[1];
        this.queryTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no field. It is in both masks tested by executeBindings (0x6 and
                // 0x7), so it forces a full refresh.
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
        // Variable id 2 is the view model; any other id returns false.
        if (2 == variableId) {
            setViewModel((SmartMeterQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartMeterQueryViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside both 0x6 and 0x7, so a new view model re-attaches the listeners
            // and re-reads enabled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public SmartMeterQueryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the enabled flag and local id 1 is the view model; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((SmartMeterQueryViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only the 0x7 mask, so a change to enabled updates the button
                    // state without touching the listeners.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SmartMeterQueryViewModel ViewModel, int fieldId) {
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
        // Taking and clearing the bits under the lock means a change that arrives mid-pass starts
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        android.view.View.OnClickListener viewModelClickQueryBtn = null;
        com.chinamobile.iot.smartmeter.viewmodel.SmartMeterQueryViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelClickScanBtn = null;
        android.text.TextWatcher viewModelTxtTextWatcher = null;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        android.databinding.ObservableBoolean viewModelEnabled = null;


        // 0x7 covers all three flags, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickScanBtn
                        viewModelClickScanBtn = viewModel.getClickScanBtn();
                        // read viewModel.txtTextWatcher
                        viewModelTxtTextWatcher = viewModel.getTxtTextWatcher();
                        // read viewModel.onEditorActionListener
                        viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                        // read viewModel.clickQueryBtn
                        viewModelClickQueryBtn = viewModel.getClickQueryBtn();
                    }
            }


                // read viewModel.enabled
                viewModelEnabled = viewModel != null ? viewModel.enabled : null;
                // Unlike the listener block, enabled is read on any dirty bit, so 0x1, 0x2 and 0x4
                // all lead here. Slot 0 is registered against the flag of the current view model.
                updateRegistration(0, viewModelEnabled);


                // With no view model or no flag, the value stays false, which disables the query
                // button below.
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The image view mboundView3 takes the scan click handler.
            this.mboundView3.setOnClickListener(viewModelClickScanBtn);
            this.queryBtn.setOnClickListener(viewModelClickQueryBtn);
            this.queryTxt.addTextChangedListener(viewModelTxtTextWatcher);
            this.queryTxt.setOnEditorActionListener(viewModelOnEditorActionListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after enabled changes, dirtyFlags is 0x1. Because 0x1 & 0x6 is 0, the
            // listeners are left alone; because 0x1 & 0x7 is nonzero, the button's enabled state
            // is set from the flag.
            this.queryBtn.setEnabled(viewModelEnabledGet);
        }
    }

    @NonNull
    public static ActivitySmartMeterQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySmartMeterQueryBinding>inflate(inflater, R.layout.activity_smart_meter_query, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_smart_meter_query, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterQueryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterQueryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, including a null tag, makes bind throw a
        // RuntimeException.
        if (!"layout/activity_smart_meter_query_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartMeterQueryBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
