/*
 * Binds the install form layout to an ImageMeterInstallViewModel: the constructor takes the views
 * out of the inflated hierarchy, and executeBindings copies seven ObservableField<String> values
 * into text views and attaches the model's click listeners and text watchers. Change callbacks
 * arrive in onFieldChange, which turns each observable's local id into one bit of mDirtyFlags.
 * setViewModel and invalidateAll set bits too and ask for a rebind. executeBindings takes and
 * clears those bits under the object lock, then re-reads, re-registers and re-applies only what
 * the set bits cover. The static inflate and bind methods are the ways in, and bind refuses views
 * whose tag is not this layout's.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;

public class ActivityImageMeterInstallBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no bound expression to their slot in the bindings array.
     * Slots 9 to 11 come after slots 0 to 8, which hold the bound views, so the constructor reads
     * deviceSnTv, snTv and gridView from bindings[9..11].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_sn_tv, 9);
        sViewsWithIds.put(R.id.sn_tv, 10);
        sViewsWithIds.put(R.id.gridView, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText beilvEt;
    @android.support.annotation.NonNull
    public final android.widget.EditText detailAddressEt;
    @android.support.annotation.NonNull
    public final android.widget.EditText deviceSnEt;
    @android.support.annotation.NonNull
    public final android.widget.TextView deviceSnTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView fetchIntervalSpinner;
    @android.support.annotation.NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView gridView;
    @android.support.annotation.NonNull
    public final android.widget.TextView kongJianZiYuanSpinner;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.Button ok;
    @android.support.annotation.NonNull
    public final android.widget.TextView positionTx;
    @android.support.annotation.NonNull
    public final android.widget.EditText snEt;
    @android.support.annotation.NonNull
    public final android.widget.TextView snTv;
    // variables
    @android.support.annotation.Nullable
    private com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel mViewModel;

    public ActivityImageMeterInstallBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 8 passed up is the number of local observable ids: 0 to 6 for the view model's
        // fields and 7 for the view model itself. mapBindings fills 12 slots, 0 to 11.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.beilvEt = (android.widget.EditText) bindings[3];
        // Clearing the tag that marked each bound view for mapBindings. The id-only views
        // (deviceSnTv, gridView, snTv) are not touched.
        this.beilvEt.setTag(null);
        this.detailAddressEt = (android.widget.EditText) bindings[6];
        this.detailAddressEt.setTag(null);
        this.deviceSnEt = (android.widget.EditText) bindings[1];
        this.deviceSnEt.setTag(null);
        this.deviceSnTv = (android.widget.TextView) bindings[9];
        this.fetchIntervalSpinner = (android.widget.TextView) bindings[4];
        this.fetchIntervalSpinner.setTag(null);
        this.gridView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[11];
        this.kongJianZiYuanSpinner = (android.widget.TextView) bindings[5];
        this.kongJianZiYuanSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ok = (android.widget.Button) bindings[8];
        this.ok.setTag(null);
        this.positionTx = (android.widget.TextView) bindings[7];
        this.positionTx.setTag(null);
        this.snEt = (android.widget.EditText) bindings[2];
        this.snEt.setTag(null);
        this.snTv = (android.widget.TextView) bindings[10];
        // The root tag lets bind and DataBindingUtil find this binding from the view.
        // invalidateAll then schedules a first pass that binds everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 8 (0x100) is in every mask used by executeBindings (0x1ff, 0x180, 0x181 and
                // so on), so this single bit forces a full re-read. It also replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit at all means work is pending, and this binding has no included child
            // bindings that would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id accepted. Any other id returns false and changes nothing. A
        // value of the wrong type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel ViewModel) {
        // Registering under local id 7 makes whole-model change notifications reach
        // onChangeViewModel. Setting bit 0x80 then makes every 0x18x mask in executeBindings
        // match, so all seven fields and all listeners are read again from the new model, or
        // cleared to null if the model is null.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 6 are the ObservableFields that executeBindings registers and id 7 is the view
        // model. An unknown id returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMeterType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelResourceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelGpsLoc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddress(android.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        // Only fieldId 0, the whole-object id that ObservableField reports when its value is set,
        // marks the address bit. Other ids return false and leave no work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeterType(android.databinding.ObservableField<java.lang.String> ViewModelMeterType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceNum(android.databinding.ObservableField<java.lang.String> ViewModelDeviceNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRate(android.databinding.ObservableField<java.lang.String> ViewModelRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResourceName(android.databinding.ObservableField<java.lang.String> ViewModelResourceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSn(android.databinding.ObservableField<java.lang.String> ViewModelSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpsLoc(android.databinding.ObservableField<java.lang.String> ViewModelGpsLoc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * This sets the same bit as setViewModel, so a whole-model notification re-reads every field
     * and rebinds every listener, not just one text view.
     */
    private boolean onChangeViewModel(com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock. A change that arrives during
        // this pass therefore sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddressGet = null;
        java.lang.String viewModelMeterTypeGet = null;
        // The view model is read once so that the whole pass uses one consistent reference even if
        // setViewModel runs in between.
        com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelRateTextWatcher = null;
        android.text.TextWatcher viewModelAddressTextWatcher = null;
        android.view.View.OnClickListener viewModelClickMeterType = null;
        android.view.View.OnClickListener viewModelClickResource = null;
        android.view.View.OnClickListener viewModelClickOk = null;
        java.lang.String viewModelRateGet = null;
        android.view.View.OnClickListener viewModelClickGPS = null;
        java.lang.String viewModelDeviceNumGet = null;
        android.text.TextWatcher viewModelSnTextWatcher = null;
        java.lang.String viewModelResourceNameGet = null;
        java.lang.String viewModelGpsLocGet = null;
        java.lang.String viewModelSnGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelMeterType = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceNum = null;
        android.databinding.ObservableField<java.lang.String> viewModelRate = null;
        android.databinding.ObservableField<java.lang.String> viewModelResourceName = null;
        android.databinding.ObservableField<java.lang.String> viewModelSn = null;
        android.databinding.ObservableField<java.lang.String> viewModelGpsLoc = null;

        // 0x1ff covers all nine flags, so this is skipped only when nothing at all is dirty. In
        // that case every local stays null, and the guards below also fail because they test
        // subsets of the same bits.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The listeners and watchers depend only on the view model reference, so only flag 7
            // (new or changed model) or flag 8 (invalidateAll) reads them again. A plain field
            // change such as sn (0x20) leaves them alone.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::clickResource
                        viewModelClickResource = viewModel.getClickResource();
                        // read viewModel::clickGPS
                        viewModelClickGPS = viewModel.getClickGPS();
                        // read viewModel::rateTextWatcher
                        viewModelRateTextWatcher = viewModel.getRateTextWatcher();
                        // read viewModel::clickMeterType
                        viewModelClickMeterType = viewModel.getClickMeterType();
                        // read viewModel::clickOk
                        viewModelClickOk = viewModel.getClickOk();
                        // read viewModel::snTextWatcher
                        viewModelSnTextWatcher = viewModel.getSnTextWatcher();
                        // read viewModel::addressTextWatcher
                        viewModelAddressTextWatcher = viewModel.getAddressTextWatcher();
                    }
            }


            if ((dirtyFlags & 0x181L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.address;
                    }
                    // This runs even when the field is null. It replaces whatever observable held
                    // local id 0 before, so after a view model swap the old model's address field
                    // no longer dirties this binding.
                    updateRegistration(0, viewModelAddress);


                    // A null model or field leaves the text as null. Example: after sn.set(...),
                    // onChangeViewModelSn sets 0x20. Here only the 0x1a0 guards match, so only sn
                    // is re-read and only snEt is updated.
                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.meterType
                        viewModelMeterType = viewModel.meterType;
                    }
                    updateRegistration(1, viewModelMeterType);


                    if (viewModelMeterType != null) {
                        // read viewModel.meterType.get()
                        viewModelMeterTypeGet = viewModelMeterType.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.deviceNum
                        viewModelDeviceNum = viewModel.deviceNum;
                    }
                    updateRegistration(2, viewModelDeviceNum);


                    if (viewModelDeviceNum != null) {
                        // read viewModel.deviceNum.get()
                        viewModelDeviceNumGet = viewModelDeviceNum.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rate
                        viewModelRate = viewModel.rate;
                    }
                    updateRegistration(3, viewModelRate);


                    if (viewModelRate != null) {
                        // read viewModel.rate.get()
                        viewModelRateGet = viewModelRate.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.resourceName
                        viewModelResourceName = viewModel.resourceName;
                    }
                    updateRegistration(4, viewModelResourceName);


                    if (viewModelResourceName != null) {
                        // read viewModel.resourceName.get()
                        viewModelResourceNameGet = viewModelResourceName.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sn
                        viewModelSn = viewModel.sn;
                    }
                    updateRegistration(5, viewModelSn);


                    if (viewModelSn != null) {
                        // read viewModel.sn.get()
                        viewModelSnGet = viewModelSn.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gpsLoc
                        viewModelGpsLoc = viewModel.gpsLoc;
                    }
                    updateRegistration(6, viewModelGpsLoc);


                    if (viewModelGpsLoc != null) {
                        // read viewModel.gpsLoc.get()
                        viewModelGpsLocGet = viewModelGpsLoc.get();
                    }
            }
        }
        // The rate text goes into beilvEt only when the rate bit (0x8) or the model or invalidate
        // bits are set, and it is null when the model or field is null.
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.beilvEt, viewModelRateGet);
        }
        // When the view model is null these locals were never assigned, so the click listeners on
        // the four views are cleared to null.
        if ((dirtyFlags & 0x180L) != 0) {

            this.beilvEt.addTextChangedListener(viewModelRateTextWatcher);
            this.detailAddressEt.addTextChangedListener(viewModelAddressTextWatcher);
            this.fetchIntervalSpinner.setOnClickListener(viewModelClickMeterType);
            this.kongJianZiYuanSpinner.setOnClickListener(viewModelClickResource);
            this.ok.setOnClickListener(viewModelClickOk);
            this.positionTx.setOnClickListener(viewModelClickGPS);
            this.snEt.addTextChangedListener(viewModelSnTextWatcher);
        }
        // Each text view has its own mask that matches its field's bit from the flag mapping, so
        // one field change updates exactly one view.
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddressEt, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceSnEt, viewModelDeviceNumGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fetchIntervalSpinner, viewModelMeterTypeGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kongJianZiYuanSpinner, viewModelResourceNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionTx, viewModelGpsLocGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.snEt, viewModelSnGet);
        }
    }

    @NonNull
    public static ActivityImageMeterInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null when none is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageMeterInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityImageMeterInstallBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_meter_install, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageMeterInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageMeterInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_image_meter_install, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageMeterInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageMeterInstallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view was inflated from this layout's root. Any other view,
        // or one with no tag, throws with the tag it actually had.
        if (!"layout/activity_image_meter_install_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageMeterInstallBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.address
        flag 1 (0x2L): viewModel.meterType
        flag 2 (0x4L): viewModel.deviceNum
        flag 3 (0x8L): viewModel.rate
        flag 4 (0x10L): viewModel.resourceName
        flag 5 (0x20L): viewModel.sn
        flag 6 (0x40L): viewModel.gpsLoc
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
