/*
 * Binds the views of the install layout to a ZhiLiuMoKuaiInstallViewModel: eight observable string
 * fields supply view text, and the view model also supplies click listeners, a text watcher and an
 * auto flag. Each observed object occupies a numbered slot. A change to it sets the matching bit
 * in mDirtyFlags through onFieldChange and the onChange methods. A rebind then runs
 * executeBindings, which takes and clears the bits under the object's lock and refreshes only the
 * views whose bits are set. Instances come from the static inflate and bind methods, which need a
 * root view carrying this layout's tag.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiInstallViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Holds the view references and the current view model. Every field read and write of mDirtyFlags
 * happens inside synchronized(this), so change callbacks and the rebind pass can run on different
 * threads without losing bits.
 */
public class ActivityZhiLiuMoKuaiInstallBinding extends ViewDataBinding {
    
    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that get no generic tag. These views are found by
     * id alone and never receive binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 10 and 11 are the last two of the twelve slots passed to mapBindings. snTv and
        // gridView are therefore found by id and are not cleared with setTag(null) in the
        // constructor.
        sViewsWithIds.put(R.id.sn_tv, 10);
        sViewsWithIds.put(R.id.gridView, 11);
    }
    // views
    @NonNull
    public final EditText detailAddressEt;
    @NonNull
    public final TextView fetchIntervalSpinner;
    @NonNull
    public final EasyRecyclerView gridView;
    @NonNull
    public final TextView hallRange1;
    @NonNull
    public final TextView hallRange2;
    @NonNull
    public final TextView hallRange3;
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
    private ZhiLiuMoKuaiInstallViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single bit 0x200 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves all twelve views in one pass over the tree and keeps the typed references. It then
     * schedules the first full bind.
     */
    public ActivityZhiLiuMoKuaiInstallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots, which are the localFieldId values 0 to 8 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // The returned array is indexed by binding slot: slots 0 to 9 come from view tags, and
        // slots 10 and 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.detailAddressEt = (EditText) bindings[7];
        // Clearing each tag removes the marker used to locate the view, leaving the tag free for
        // app code.
        this.detailAddressEt.setTag(null);
        this.fetchIntervalSpinner = (TextView) bindings[5];
        this.fetchIntervalSpinner.setTag(null);
        this.gridView = (EasyRecyclerView) bindings[11];
        this.hallRange1 = (TextView) bindings[2];
        this.hallRange1.setTag(null);
        this.hallRange2 = (TextView) bindings[4];
        this.hallRange2.setTag(null);
        this.hallRange3 = (TextView) bindings[3];
        this.hallRange3.setTag(null);
        this.kongJianZiYuanSpinner = (TextView) bindings[6];
        this.kongJianZiYuanSpinner.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ok = (Button) bindings[9];
        this.ok.setTag(null);
        this.positionTx = (TextView) bindings[8];
        this.positionTx.setTag(null);
        this.snEt = (EditText) bindings[1];
        this.snEt.setTag(null);
        this.snTv = (TextView) bindings[10];
        // Links the root view back to this binding so later lookups from the view find this
        // instance.
        setRootTag(root);
        // Without this call, no view would show view model data until something else marked a
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. This is safe because bit
                // 0x200 is part of every mask in executeBindings, so the next pass refreshes
                // everything anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for variable id 2. Any other id is ignored and reported as unset, so the
     * caller knows this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ZhiLiuMoKuaiInstallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ZhiLiuMoKuaiInstallViewModel ViewModel) {
        // Slot 8 listens to the view model object itself, dropping the listener on any previous
        // view model. A null argument just removes that listener.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask of executeBindings, so a new view model refreshes all
            // text, listeners, the sn editability and all eight field registrations.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        // The rebind is only requested, so several variable changes before the next frame are
        // coalesced into one executeBindings pass.
        super.requestRebind();
    }
    @Nullable
    public ZhiLiuMoKuaiInstallViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches a change notification by slot number to the handler that owns that slot's dirty
     * bit. The return value tells the caller whether a rebind is needed. An unknown slot returns
     * false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHallRange1((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelReadInterval((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelHallRange2((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelResourceName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSn((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelHallRange3((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelGpsLoc((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModel((ZhiLiuMoKuaiInstallViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field handler reacts only to property id 0, the id these ObservableField slots report
     * on set. It ORs in its own bit: slot n sets bit 1<<n, so hallRange1 sets 0x1 and gpsLoc sets
     * 0x80. Other ids return false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelHallRange1(ObservableField<String> ViewModelHallRange1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadInterval(ObservableField<String> ViewModelReadInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHallRange2(ObservableField<String> ViewModelHallRange2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResourceName(ObservableField<String> ViewModelResourceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSn(ObservableField<String> ViewModelSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHallRange3(ObservableField<String> ViewModelHallRange3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpsLoc(ObservableField<String> ViewModelGpsLoc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only property id 0 on the view model marks bit 0x100. Other property ids are ignored here,
     * so listeners and the auto flag are re-read only after a whole-object notification, a new
     * view model or invalidateAll.
     */
    private boolean onChangeViewModel(ZhiLiuMoKuaiInstallViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a change arriving during this pass lands in
        // a fresh set and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHallRange1Get = null;
        java.lang.String viewModelReadIntervalGet = null;
        java.lang.String viewModelAddressGet = null;
        java.lang.String viewModelHallRange2Get = null;
        java.lang.String viewModelResourceNameGet = null;
        android.view.View.OnClickListener viewModelClickHallRange1 = null;
        android.view.View.OnClickListener viewModelClickResource = null;
        android.view.View.OnClickListener viewModelClickGPS = null;
        android.view.View.OnClickListener viewModelClickOk = null;
        android.view.View.OnClickListener viewModelClickHallRange3 = null;
        android.text.TextWatcher viewModelAddressTextWatcher = null;
        android.view.View.OnClickListener viewModelClickReadInterval = null;
        java.lang.String viewModelHallRange3Get = null;
        java.lang.String viewModelGpsLocGet = null;
        java.lang.String viewModelSnGet = null;
        boolean viewModelAuto = false;
        com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiInstallViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelClickHallRange2 = null;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelReadInterval = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange2 = null;
        boolean snEditable = false;
        android.databinding.ObservableField<java.lang.String> viewModelResourceName = null;
        android.databinding.ObservableField<java.lang.String> viewModelSn = null;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange3 = null;
        android.databinding.ObservableField<java.lang.String> viewModelGpsLoc = null;

        // 0x3ff covers all ten flag bits, so the value reads below run whenever anything at all is
        // dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Listeners and the auto flag come only from the view model object, so they are read
            // only when the view model bit or the invalidate bit is set.
            if ((dirtyFlags & 0x300L) != 0) {

                    // With a null view model, all listeners stay null and viewModelAuto stays
                    // false. The views below then lose their click handlers, and snEt ends up
                    // enabled.
                    if (viewModel != null) {
                        // read viewModel.clickHallRange1
                        viewModelClickHallRange1 = viewModel.getClickHallRange1();
                        // read viewModel.clickResource
                        viewModelClickResource = viewModel.getClickResource();
                        // read viewModel.clickGPS
                        viewModelClickGPS = viewModel.getClickGPS();
                        // read viewModel.clickOk
                        viewModelClickOk = viewModel.getClickOk();
                        // read viewModel.clickHallRange3
                        viewModelClickHallRange3 = viewModel.getClickHallRange3();
                        // read viewModel.clickReadInterval
                        viewModelClickReadInterval = viewModel.getClickReadInterval();
                        // read viewModel.auto
                        viewModelAuto = viewModel.getAuto();
                        // read viewModel.addressTextWatcher
                        viewModelAddressTextWatcher = viewModel.getAddressTextWatcher();
                        // read viewModel.clickHallRange2
                        viewModelClickHallRange2 = viewModel.getClickHallRange2();
                    }

                    // the serial number can only be edited when it was not filled in automatically
                    snEditable = !viewModelAuto;
            }

                // These field references are read on every dirty pass. A per-field branch below
                // may need to re-register the field even when only that field's bit is set.
                if (viewModel != null) {
                    viewModelHallRange1 = viewModel.hallRange1;
                    viewModelReadInterval = viewModel.readInterval;
                    viewModelAddress = viewModel.address;
                    viewModelHallRange2 = viewModel.hallRange2;
                    viewModelResourceName = viewModel.resourceName;
                    viewModelSn = viewModel.sn;
                    viewModelHallRange3 = viewModel.hallRange3;
                    viewModelGpsLoc = viewModel.gpsLoc;
                }

            // Each mask pairs one field bit with 0x300. Example: after hallRange1 changes,
            // dirtyFlags is 0x1, and 0x1 & 0x301 is nonzero, so only this branch re-registers slot
            // 0 and reads the new text.
            if ((dirtyFlags & 0x301L) != 0) {
                    // Re-registering attaches the listener to the field object now held by the
                    // view model and detaches it from an old one. Passing null just detaches.
                    updateRegistration(0, viewModelHallRange1);


                    if (viewModelHallRange1 != null) {
                        // read viewModel.hallRange1.get()
                        viewModelHallRange1Get = viewModelHallRange1.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    updateRegistration(1, viewModelReadInterval);


                    if (viewModelReadInterval != null) {
                        // read viewModel.readInterval.get()
                        viewModelReadIntervalGet = viewModelReadInterval.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    updateRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    updateRegistration(3, viewModelHallRange2);


                    if (viewModelHallRange2 != null) {
                        // read viewModel.hallRange2.get()
                        viewModelHallRange2Get = viewModelHallRange2.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    updateRegistration(4, viewModelResourceName);


                    if (viewModelResourceName != null) {
                        // read viewModel.resourceName.get()
                        viewModelResourceNameGet = viewModelResourceName.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    updateRegistration(5, viewModelSn);


                    if (viewModelSn != null) {
                        // read viewModel.sn.get()
                        viewModelSnGet = viewModelSn.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    updateRegistration(6, viewModelHallRange3);


                    if (viewModelHallRange3 != null) {
                        // read viewModel.hallRange3.get()
                        viewModelHallRange3Get = viewModelHallRange3.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    updateRegistration(7, viewModelGpsLoc);


                    if (viewModelGpsLoc != null) {
                        // read viewModel.gpsLoc.get()
                        viewModelGpsLocGet = viewModelGpsLoc.get();
                    }
            }
        }
        // The view updates below use the same masks as the reads above, so a view is written only
        // when the value computed for it was refreshed in this pass.
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddressEt, viewModelAddressGet);
        }
        // Runs only on a new view model or a full invalidate. For a field-only change such as 0x8,
        // this block is skipped and the existing listeners stay in place.
        if ((dirtyFlags & 0x300L) != 0) {

            this.detailAddressEt.addTextChangedListener(viewModelAddressTextWatcher);
            this.fetchIntervalSpinner.setOnClickListener(viewModelClickReadInterval);
            this.hallRange1.setOnClickListener(viewModelClickHallRange1);
            this.hallRange2.setOnClickListener(viewModelClickHallRange2);
            this.hallRange3.setOnClickListener(viewModelClickHallRange3);
            this.kongJianZiYuanSpinner.setOnClickListener(viewModelClickResource);
            this.ok.setOnClickListener(viewModelClickOk);
            this.positionTx.setOnClickListener(viewModelClickGPS);
            // Setting both enabled and focusable keeps snEt from being edited or focused while
            // auto is true.
            this.snEt.setEnabled(snEditable);
            this.snEt.setFocusable(snEditable);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fetchIntervalSpinner, viewModelReadIntervalGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hallRange1, viewModelHallRange1Get);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hallRange2, viewModelHallRange2Get);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hallRange3, viewModelHallRange3Get);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kongJianZiYuanSpinner, viewModelResourceNameGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionTx, viewModelGpsLocGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // A null string from a missing view model or an empty field is passed straight to the
            // adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.snEt, viewModelSnGet);
        }
    }

    @NonNull
    public static ActivityZhiLiuMoKuaiInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZhiLiuMoKuaiInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityZhiLiuMoKuaiInstallBinding) DataBindingUtil.inflate(inflater, R.layout.activity_zhi_liu_mo_kuai_install, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityZhiLiuMoKuaiInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZhiLiuMoKuaiInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_zhi_liu_mo_kuai_install, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityZhiLiuMoKuaiInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZhiLiuMoKuaiInstallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_zhi_liu_mo_kuai_install_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZhiLiuMoKuaiInstallBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hallRange1
        flag 1 (0x2L): viewModel.readInterval
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel.hallRange2
        flag 4 (0x10L): viewModel.resourceName
        flag 5 (0x20L): viewModel.sn
        flag 6 (0x40L): viewModel.hallRange3
        flag 7 (0x80L): viewModel.gpsLoc
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
