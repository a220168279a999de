/*
 * Connects the smart meter install screen's views to a SmartMeterInstallViewModel through the
 * Android data binding library. The constructor looks up the views in the inflated layout, then
 * invalidateAll schedules a first pass. After that, setViewModel or a change to one of the view
 * model's six observable string fields sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the object lock and reads only the values
 * whose bits are set. It pushes them into the text views and edit texts, and re-attaches the click
 * listeners and text watchers when the view model itself changed or everything was invalidated.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterInstallViewModel;

/**
 * Local field ids 0 to 5 stand for the view model's readInterval, address, rate, resourceName, sn
 * and gpsLoc fields, and id 6 stands for the view model itself. Each id owns the dirty bit 1
 * shifted left by that id, so the routing in onFieldChange and the masks in executeBindings both
 * depend on this numbering staying aligned.
 */
public class ActivitySmartMeterInstallBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have an id but no binding expression are listed here. The values 8 and 9
        // are their slots in the array that mapBindings returns, which is why snTv and gridView
        // are read from indexes 8 and 9 and, unlike the other views, do not have their tags
        // cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sn_tv, 8);
        sViewsWithIds.put(R.id.gridView, 9);
    }
    // views
    @NonNull
    public final EditText beilvEt;
    @NonNull
    public final EditText detailAddressEt;
    @NonNull
    public final TextView fetchIntervalSpinner;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView gridView;
    @NonNull
    public final TextView kongJianZiYuanSpinner;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button ok;
    @NonNull
    public final TextView positionTx;
    @NonNull
    public final EditText snEt;
    @NonNull
    public final TextView snTv;
    // variables
    @Nullable
    private SmartMeterInstallViewModel mViewModel;

    public ActivitySmartMeterInstallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 reserves listener slots for local field ids 0 to 6, the ids that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 7);
        // 10 is the total number of view slots: 0 to 7 for views tagged in the layout and 8 to 9
        // for the id-only views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.beilvEt = (EditText) bindings[2];
        // Clearing the tag after lookup removes the marker that mapBindings used to find this
        // view.
        this.beilvEt.setTag(null);
        this.detailAddressEt = (EditText) bindings[5];
        this.detailAddressEt.setTag(null);
        this.fetchIntervalSpinner = (TextView) bindings[3];
        this.fetchIntervalSpinner.setTag(null);
        this.gridView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[9];
        this.kongJianZiYuanSpinner = (TextView) bindings[4];
        this.kongJianZiYuanSpinner.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ok = (Button) bindings[7];
        this.ok.setTag(null);
        this.positionTx = (TextView) bindings[6];
        this.positionTx.setTag(null);
        this.snEt = (EditText) bindings[1];
        this.snEt.setTag(null);
        this.snTv = (TextView) bindings[8];
        // Marks the root view with this binding. invalidateAll must then run so that the first
        // executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 replaces any pending bits rather than adding to them. Every mask
                // tested in executeBindings (0xc0, 0xc1 through 0xe0, and 0xff) includes 0x80, so
                // this one bit forces every value to be re-read and every view to be updated.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The lock keeps this read
            // consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for the view model, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so the caller learns that this layout
        // does not use that variable.
        if (2 == variableId) {
            setViewModel((SmartMeterInstallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartMeterInstallViewModel ViewModel) {
        // Registering under slot 6 means that property changes raised on the view model object
        // itself reach onFieldChange with local id 6.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 alone is enough to refresh everything that depends on the view model. Every
            // mask in executeBindings includes 0x40, so all six fields and all listeners are read
            // again from the new instance.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public SmartMeterInstallViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id that was given to updateRegistration. A return of true tells
        // the base class that a rebind is needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReadInterval((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelResourceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelGpsLoc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((SmartMeterInstallViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelReadInterval(android.databinding.ObservableField<java.lang.String> ViewModelReadInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(android.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRate(android.databinding.ObservableField<java.lang.String> ViewModelRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResourceName(android.databinding.ObservableField<java.lang.String> ViewModelResourceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSn(android.databinding.ObservableField<java.lang.String> ViewModelSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpsLoc(android.databinding.ObservableField<java.lang.String> ViewModelGpsLoc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the view model dirty. A notification for any
     * single property id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModel(SmartMeterInstallViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the bits under the lock means a change that arrives while this
        // pass runs sets a fresh bit. That change then leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReadIntervalGet = null;
        android.text.TextWatcher viewModelRateTextWatcher = null;
        android.view.View.OnClickListener viewModelClickResource = null;
        android.view.View.OnClickListener viewModelClickGPS = null;
        java.lang.String viewModelRateGet = null;
        android.view.View.OnClickListener viewModelClickOk = null;
        android.text.TextWatcher viewModelAddressTextWatcher = null;
        java.lang.String viewModelAddressGet = null;
        android.view.View.OnClickListener viewModelClickReadInterval = null;
        java.lang.String viewModelSnGet = null;
        com.chinamobile.iot.smartmeter.viewmodel.SmartMeterInstallViewModel viewModel = mViewModel;
        java.lang.String viewModelResourceNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRate = null;
        android.databinding.ObservableField<java.lang.String> viewModelReadInterval = null;
        android.databinding.ObservableField<java.lang.String> viewModelResourceName = null;
        android.databinding.ObservableField<java.lang.String> viewModelSn = null;
        java.lang.String viewModelGpsLocGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelGpsLoc = null;


        // 0xff covers all eight flags, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // The listeners and watchers depend only on the view model reference, so they are
            // fetched only for bit 0x40 or 0x80. With a null view model they all stay null.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickResource
                        viewModelClickResource = viewModel.getClickResource();
                        // read viewModel.clickGPS
                        viewModelClickGPS = viewModel.getClickGPS();
                        // read viewModel.rateTextWatcher
                        viewModelRateTextWatcher = viewModel.getRateTextWatcher();
                        // read viewModel.clickOk
                        viewModelClickOk = viewModel.getClickOk();
                        // read viewModel.clickReadInterval
                        viewModelClickReadInterval = viewModel.getClickReadInterval();
                        // read viewModel.addressTextWatcher
                        viewModelAddressTextWatcher = viewModel.getAddressTextWatcher();
                    }
            }
            // Example: when only readInterval changes, dirtyFlags is 0x1. That matches 0xc1 but
            // none of the other masks, so only this field is re-read and only fetchIntervalSpinner
            // gets new text.
            if ((dirtyFlags & 0xc1L) != 0) {


                    // read viewModel.readInterval
                    viewModelReadInterval = viewModel != null ? viewModel.readInterval : null;
                    // Registers slot 0 against whichever field the current view model holds, so
                    // later changes to it come back through onChangeViewModelReadInterval.
                    updateRegistration(0, viewModelReadInterval);


                    // If the view model or the field is null, viewModelReadIntervalGet stays null,
                    // and that null is what setText receives below.
                    if (viewModelReadInterval != null) {
                        // read viewModel.readInterval.get()
                        viewModelReadIntervalGet = viewModelReadInterval.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read viewModel.address
                    viewModelAddress = viewModel != null ? viewModel.address : null;
                    updateRegistration(1, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read viewModel.rate
                    viewModelRate = viewModel != null ? viewModel.rate : null;
                    updateRegistration(2, viewModelRate);


                    if (viewModelRate != null) {
                        // read viewModel.rate.get()
                        viewModelRateGet = viewModelRate.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read viewModel.resourceName
                    viewModelResourceName = viewModel != null ? viewModel.resourceName : null;
                    updateRegistration(3, viewModelResourceName);


                    if (viewModelResourceName != null) {
                        // read viewModel.resourceName.get()
                        viewModelResourceNameGet = viewModelResourceName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read viewModel.sn
                    viewModelSn = viewModel != null ? viewModel.sn : null;
                    // Slot 4 follows the sn field, whose text goes to snEt. The view snTv takes no
                    // value from the view model.
                    updateRegistration(4, viewModelSn);


                    if (viewModelSn != null) {
                        // read viewModel.sn.get()
                        viewModelSnGet = viewModelSn.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read viewModel.gpsLoc
                    viewModelGpsLoc = viewModel != null ? viewModel.gpsLoc : null;
                    // gpsLoc is shown in positionTx, the same view whose click listener is the
                    // view model's clickGPS.
                    updateRegistration(5, viewModelGpsLoc);


                    if (viewModelGpsLoc != null) {
                        // read viewModel.gpsLoc.get()
                        viewModelGpsLocGet = viewModelGpsLoc.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {

            // The rate text goes to beilvEt, which is also the edit text that receives
            // rateTextWatcher in the next block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.beilvEt, viewModelRateGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // This block runs on a first pass or after a new view model is set, attaching the
            // watchers and click handlers read above. Values that are null because the view model
            // is missing are passed on unchanged.
            this.beilvEt.addTextChangedListener(viewModelRateTextWatcher);
            this.detailAddressEt.addTextChangedListener(viewModelAddressTextWatcher);
            this.fetchIntervalSpinner.setOnClickListener(viewModelClickReadInterval);
            this.kongJianZiYuanSpinner.setOnClickListener(viewModelClickResource);
            this.ok.setOnClickListener(viewModelClickOk);
            this.positionTx.setOnClickListener(viewModelClickGPS);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddressEt, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fetchIntervalSpinner, viewModelReadIntervalGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kongJianZiYuanSpinner, viewModelResourceNameGet);
        }
        // Bit 0x20 or a view model change updates the location text. A readInterval change alone
        // does not.
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionTx, viewModelGpsLocGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.snEt, viewModelSnGet);
        }
    }

    @NonNull
    public static ActivitySmartMeterInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the install layout through DataBindingUtil, using the given parent and attach
        // flag, which yields this binding type.
        return DataBindingUtil.<ActivitySmartMeterInstallBinding>inflate(inflater, R.layout.activity_smart_meter_install, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so that the root
        // tag check applies.
        return bind(inflater.inflate(R.layout.activity_smart_meter_install, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterInstallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives it. Any other tag, including null, throws a
        // RuntimeException instead of building a binding against the wrong views.
        if (!"layout/activity_smart_meter_install_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartMeterInstallBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.readInterval
        flag 1 (0x2L): viewModel.address
        flag 2 (0x4L): viewModel.rate
        flag 3 (0x8L): viewModel.resourceName
        flag 4 (0x10L): viewModel.sn
        flag 5 (0x20L): viewModel.gpsLoc
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
