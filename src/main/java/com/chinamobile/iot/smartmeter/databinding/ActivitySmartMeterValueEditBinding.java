/*
 * Android data binding for the smart meter value edit screen: it finds the root layout, a date
 * label, a value edit box and a button, then keeps the two text views in step with a
 * SmartMeterValueEditViewModel. Setting the view model, or a change of all of its properties, sets
 * bit 0x1 in mDirtyFlags and asks for a rebind, while construction sets 0x2. executeBindings takes
 * and clears the flags under a lock, then copies the dayEQ date and oldValue into the views. The
 * static inflate and bind methods create instances, and bind checks the root tag first.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterValueEditViewModel;

public class ActivitySmartMeterValueEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the button is mapped by id, to slot 3; the other three views take slots 0 to 2
        // through their binding tags.
        sViewsWithIds.put(R.id.login_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.Button loginBtn;
    @NonNull
    private final android.widget.TextView dateTv;
    @NonNull
    public final android.widget.EditText valueEt;
    // variables
    @Nullable
    private SmartMeterValueEditViewModel viewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySmartMeterValueEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setViewModel fills with updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // mapBindings fills an array of 4 views, so the indices below must match the layout's
        // slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loginBtn = (android.widget.Button) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // These views were found by their binding tags, and clearing the tags afterwards frees
        // them for other use.
        this.rootLayout.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[1];
        this.dateTv.setTag(null);
        this.valueEt = (android.widget.EditText) bindings[2];
        this.valueEt.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the views even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending 0x1, but 0x2 still falls
                // inside the 0x3 mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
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
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            // A value of another type here throws ClassCastException, because the cast is not
            // checked first.
            setViewModel((SmartMeterValueEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartMeterValueEditViewModel viewModel) {
        // Observes the new view model in slot 0, so its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for id 2, the same id that setVariable accepts for this variable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public SmartMeterValueEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot falls through to
                // false.
                return onChangeViewModel((SmartMeterValueEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SmartMeterValueEditViewModel viewModel, int fieldId) {
        // only a change of all properties (id 0) marks the view model dirty
        switch (fieldId) {
            // A specific property id is ignored here, so that change alone does not redraw the
            // views.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class the binding is stale and needs a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh flags and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldValue = null;
        com.chinamobile.iot.domain.model.DayElectricQuantify viewModelDayEQ = null;
        com.chinamobile.iot.smartmeter.viewmodel.SmartMeterValueEditViewModel viewModel = this.viewModel;
        java.lang.String viewModelDayEQDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both values stay null, so the views are given null text.
                if (viewModel != null) {
                    // read viewModel.oldValue
                    viewModelOldValue = viewModel.getOldValue();
                    // read viewModel.dayEQ
                    viewModelDayEQ = viewModel.getDayEQ();
                }


                if (viewModelDayEQ != null) {
                    // read viewModel.dayEQ.date
                    viewModelDayEQDate = viewModelDayEQ.getDate();
                }
        }
        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 is 2, which is
        // nonzero, so both views are written.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDayEQDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueEt, viewModelOldValue);
        }
    }
    @NonNull
    public static ActivitySmartMeterValueEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterValueEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySmartMeterValueEditBinding)DataBindingUtil.<ActivitySmartMeterValueEditBinding>inflate(inflater, com.chinamobile.iot.smartmeter.R.layout.activity_smart_meter_value_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterValueEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterValueEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then passed to bind, so it goes through the same
        // tag check.
        return bind(inflater.inflate(com.chinamobile.iot.smartmeter.R.layout.activity_smart_meter_value_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterValueEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterValueEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This rejects a root whose tag does not match this layout before the constructor casts
        // the slots, which would otherwise fail or pick the wrong views.
        if (!"layout/activity_smart_meter_value_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartMeterValueEditBinding(bindingComponent, view);
    }
}
