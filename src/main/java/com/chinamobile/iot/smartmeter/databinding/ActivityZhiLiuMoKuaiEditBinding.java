/*
 * Connects an edit form's views to a ZhiLiuMoKuaiEditViewModel. Eight ObservableField<String>
 * values fill the text views, and the view model's click listeners, text watcher and
 * isSmartMeterEnable flag are wired onto the buttons and fields. Each observable field, and the
 * view model itself, holds a registration slot. A change notification arrives in onFieldChange,
 * whose handler ORs that slot's bit into mDirtyFlags under the instance lock. executeBindings then
 * takes and clears the bits and recomputes only the sections whose own bit, or the view-model bit
 * 0x100 or full bit 0x200, is set. It re-registers listeners on the current field objects and
 * pushes text, listeners and enabled state to the views.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiEditViewModel;

public class ActivityZhiLiuMoKuaiEditBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id alone and take array slots 10 and 11. Slots 1 to 9 are
        // views located through binding tags in the layout.
        sViewsWithIds.put(R.id.sn_tv, 10);
        sViewsWithIds.put(R.id.gridView, 11);
    }
    // views
    @NonNull
    public final android.widget.EditText detailAddressEt;
    @NonNull
    public final android.widget.TextView fetchIntervalSpinner;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView gridView;
    @NonNull
    public final android.widget.TextView hallRange1;
    @NonNull
    public final android.widget.TextView hallRange2;
    @NonNull
    public final android.widget.TextView hallRange3;
    @NonNull
    public final android.widget.TextView kongJianZiYuanSpinner;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button okBtn;
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.MarqueeText positionTx;
    @NonNull
    public final android.widget.TextView snEt;
    @NonNull
    public final android.widget.TextView snTv;
    // variables
    @Nullable
    private ZhiLiuMoKuaiEditViewModel mViewModel;

    public ActivityZhiLiuMoKuaiEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 registration slots: slots 0 to 7 for the observable fields and slot 8 for
        // the view model. This matches the cases in onFieldChange.
        super(bindingComponent, root, 9);
        // The array size of 12 is the root plus the 11 views. The slot numbers read below must
        // match the layout's binding order, or the casts will fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.detailAddressEt = (android.widget.EditText) bindings[7];
        // Views found through binding tags have those tags cleared after mapping. snTv and
        // gridView, found by id, are left untouched.
        this.detailAddressEt.setTag(null);
        this.fetchIntervalSpinner = (android.widget.TextView) bindings[5];
        this.fetchIntervalSpinner.setTag(null);
        this.gridView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[11];
        this.hallRange1 = (android.widget.TextView) bindings[2];
        this.hallRange1.setTag(null);
        this.hallRange2 = (android.widget.TextView) bindings[4];
        this.hallRange2.setTag(null);
        this.hallRange3 = (android.widget.TextView) bindings[3];
        this.hallRange3.setTag(null);
        this.kongJianZiYuanSpinner = (android.widget.TextView) bindings[6];
        this.kongJianZiYuanSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okBtn = (android.widget.Button) bindings[9];
        this.okBtn.setTag(null);
        this.positionTx = (com.chinamobile.iot.smartmeter.view.widget.MarqueeText) bindings[8];
        this.positionTx.setTag(null);
        this.snEt = (android.widget.TextView) bindings[1];
        this.snEt.setTag(null);
        this.snTv = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Sets the full bit 0x200. Every section mask in executeBindings includes it, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending bits are replaced by the single
                // full-invalidate bit, which already forces every section to run.
                mDirtyFlags = 0x200L;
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
            // A value that is not a ZhiLiuMoKuaiEditViewModel (null excepted) fails here with a
            // ClassCastException.
            setViewModel((ZhiLiuMoKuaiEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ZhiLiuMoKuaiEditViewModel ViewModel) {
        // This moves the slot 8 listener to the new view model, or clears it when null is passed.
        // Later whole-object notifications from it then reach onChangeViewModel.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every section mask. On the next pass, every field is therefore
            // re-read from the new view model and every view is rewritten.
            mDirtyFlags |= 0x100L;
        }
        // 2 is the binding id of the viewModel variable. Observers of this binding learn that the
        // variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ZhiLiuMoKuaiEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides which handler runs and therefore which dirty bit is set. Slot n
        // for n from 0 to 8 maps to bit 1<<n, matching the flag map at the end of the class.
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
                // Any slot outside 0 to 8 returns false, so no rebind follows.
                return onChangeViewModel((ZhiLiuMoKuaiEditViewModel) object, fieldId);
        }
        return false;
    }
    // In the handlers below, field id 0 means the whole object changed
    private boolean onChangeViewModelHallRange1(ObservableField<String> ViewModelHallRange1, int fieldId) {
        // A notification with a nonzero field id returns false. It sets no bit, and no rebind
        // follows from it.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The OR merges with bits already pending, so several field changes before
                        // one pass are handled together.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReadInterval(ObservableField<String> ViewModelReadInterval, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHallRange2(ObservableField<String> ViewModelHallRange2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelResourceName(ObservableField<String> ViewModelResourceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSn(ObservableField<String> ViewModelSn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHallRange3(ObservableField<String> ViewModelHallRange3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGpsLoc(ObservableField<String> ViewModelGpsLoc, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ZhiLiuMoKuaiEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // For the view model itself only field id 0 counts. A notification for one
                        // named property returns false, and the views it feeds are not refreshed
                        // through this path.
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelAddressGet = null;
        android.text.TextWatcher viewModelAddressTextWatcher = null;
        // The view model is read once into a local, so the whole pass uses one consistent
        // reference even if setViewModel runs meanwhile.
        com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiEditViewModel viewModel = mViewModel;
        java.lang.String viewModelReadIntervalGet = null;
        android.view.View.OnClickListener viewModelClickReadInterval = null;
        java.lang.String viewModelHallRange2Get = null;
        android.view.View.OnClickListener viewModelClickHallRange2 = null;
        java.lang.String viewModelHallRange1Get = null;
        android.view.View.OnClickListener viewModelClickHallRange1 = null;
        java.lang.String viewModelResourceNameGet = null;
        android.view.View.OnClickListener viewModelClickResource = null;
        java.lang.String viewModelGpsLocGet = null;
        android.view.View.OnClickListener viewModelClickOk = null;
        java.lang.String viewModelSnGet = null;
        java.lang.String viewModelHallRange3Get = null;
        android.view.View.OnClickListener viewModelClickHallRange3 = null;
        android.view.View.OnClickListener viewModelClickGPS = null;
        boolean viewModelIsSmartMeterEnable = false;
        boolean viewModelIsSmartMeterEnableNot = false;

        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelHallRange1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelReadInterval = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange2 = null;
        android.databinding.ObservableField<java.lang.String> viewModelResourceName = null;
        android.databinding.ObservableField<java.lang.String> viewModelSn = null;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange3 = null;
        android.databinding.ObservableField<java.lang.String> viewModelGpsLoc = null;

        // 0x3ff covers all ten flag bits. Each inner section is guarded by its own bit ORed with
        // 0x300, so a new view model or a full invalidate re-reads everything.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Listeners and the enable flag depend only on the view model reference. They are read
            // only when bit 0x100 or bit 0x200 is set.
            if ((dirtyFlags & 0x300L) != 0) {

                    // With a null view model every listener stays null, and isSmartMeterEnable
                    // stays false. The negation then yields true, so the three views are enabled.
                    if (viewModel != null) {
                        // read viewModel::clickHallRange1
                        viewModelClickHallRange1 = viewModel.getClickHallRange1();
                        // read viewModel::clickResource
                        viewModelClickResource = viewModel.getClickResource();
                        // read viewModel.isSmartMeterEnable
                        viewModelIsSmartMeterEnable = viewModel.isSmartMeterEnable;
                        // read viewModel::clickGPS
                        viewModelClickGPS = viewModel.getClickGPS();
                        // read viewModel::clickOk
                        viewModelClickOk = viewModel.getClickOk();
                        // read viewModel::clickHallRange3
                        viewModelClickHallRange3 = viewModel.getClickHallRange3();
                        // read viewModel::clickReadInterval
                        viewModelClickReadInterval = viewModel.getClickReadInterval();
                        // read viewModel::addressTextWatcher
                        viewModelAddressTextWatcher = viewModel.getAddressTextWatcher();
                        // read viewModel::clickHallRange2
                        viewModelClickHallRange2 = viewModel.getClickHallRange2();
                    }


                    // read !viewModel.isSmartMeterEnable
                    viewModelIsSmartMeterEnableNot = !viewModelIsSmartMeterEnable;
            }
            // 0x301 is the hallRange1 bit plus 0x100 and 0x200. For example, if only sn changed,
            // the flags are 0x20: this test fails, and only the 0x320 section and its setText run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hallRange1
                        viewModelHallRange1 = viewModel.hallRange1;
                    }
                    // Re-registering on each pass moves slot 0's listener to whichever field
                    // object the view model now holds. Passing null clears the slot.
                    updateRegistration(0, viewModelHallRange1);


                    // A null field leaves the text null, and that null is then passed to setText.
                    if (viewModelHallRange1 != null) {
                        // read viewModel.hallRange1.get()
                        viewModelHallRange1Get = viewModelHallRange1.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readInterval
                        viewModelReadInterval = viewModel.readInterval;
                    }
                    // Slot 1 follows the same pattern: the field is read from the view model,
                    // re-registered, then read with get().
                    updateRegistration(1, viewModelReadInterval);


                    if (viewModelReadInterval != null) {
                        // read viewModel.readInterval.get()
                        viewModelReadIntervalGet = viewModelReadInterval.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.address;
                    }
                    // The address field's slot, bit and masks (2, 0x4, 0x304) are used again
                    // below, where detailAddressEt's text is set.
                    updateRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hallRange2
                        viewModelHallRange2 = viewModel.hallRange2;
                    }
                    updateRegistration(3, viewModelHallRange2);


                    if (viewModelHallRange2 != null) {
                        // read viewModel.hallRange2.get()
                        viewModelHallRange2Get = viewModelHallRange2.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resourceName
                        viewModelResourceName = viewModel.resourceName;
                    }
                    // The resourceName field uses slot 4 and bit 0x10, and its text goes to
                    // kongJianZiYuanSpinner.
                    updateRegistration(4, viewModelResourceName);


                    if (viewModelResourceName != null) {
                        // read viewModel.resourceName.get()
                        viewModelResourceNameGet = viewModelResourceName.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sn
                        viewModelSn = viewModel.sn;
                    }
                    // The sn field uses slot 5 and bit 0x20, and its text goes to snEt.
                    updateRegistration(5, viewModelSn);


                    if (viewModelSn != null) {
                        // read viewModel.sn.get()
                        viewModelSnGet = viewModelSn.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hallRange3
                        viewModelHallRange3 = viewModel.hallRange3;
                    }
                    updateRegistration(6, viewModelHallRange3);


                    if (viewModelHallRange3 != null) {
                        // read viewModel.hallRange3.get()
                        viewModelHallRange3Get = viewModelHallRange3.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gpsLoc
                        viewModelGpsLoc = viewModel.gpsLoc;
                    }
                    // The gpsLoc field uses slot 7 and bit 0x80, and its text goes to positionTx.
                    updateRegistration(7, viewModelGpsLoc);


                    if (viewModelGpsLoc != null) {
                        // read viewModel.gpsLoc.get()
                        viewModelGpsLocGet = viewModelGpsLoc.get();
                    }
            }
        }
        // View writes happen only after all values are computed. Each write repeats the mask of
        // the section that produced its value, so a view is touched only when its input may have
        // changed.
        if ((dirtyFlags & 0x300L) != 0) {

                // All three views share one enabled state, the negation of isSmartMeterEnable.
                // When the flag is true, the address field, the resource picker and the position
                // view are all disabled.
                this.detailAddressEt.setEnabled(viewModelIsSmartMeterEnableNot);
            // addTextChangedListener adds this watcher to the EditText's listener list each time
            // the view model or full bit is set.
            this.detailAddressEt.addTextChangedListener(viewModelAddressTextWatcher);
            this.fetchIntervalSpinner.setOnClickListener(viewModelClickReadInterval);
            this.hallRange1.setOnClickListener(viewModelClickHallRange1);
            this.hallRange2.setOnClickListener(viewModelClickHallRange2);
            this.hallRange3.setOnClickListener(viewModelClickHallRange3);
                this.kongJianZiYuanSpinner.setEnabled(viewModelIsSmartMeterEnableNot);
            this.kongJianZiYuanSpinner.setOnClickListener(viewModelClickResource);
            // Passing a null listener, as happens with a null view model, leaves these views with
            // no click handler set by this binding.
            this.okBtn.setOnClickListener(viewModelClickOk);
                this.positionTx.setEnabled(viewModelIsSmartMeterEnableNot);
            this.positionTx.setOnClickListener(viewModelClickGPS);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The text written here comes from the 0x304 section above and may be null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddressEt, viewModelAddressGet);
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

            // snEt is last. The order of these setText calls does not depend on the order of the
            // read sections above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.snEt, viewModelSnGet);
        }
    }
    @NonNull
    public static ActivityZhiLiuMoKuaiEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZhiLiuMoKuaiEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with the optional parent and attach choice, and the result is
        // cast to this binding type.
        return (ActivityZhiLiuMoKuaiEditBinding)android.databinding.DataBindingUtil.inflate(inflater, com.chinamobile.iot.smartmeter.R.layout.activity_zhi_liu_mo_kuai_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityZhiLiuMoKuaiEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZhiLiuMoKuaiEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and passed to bind, which checks its tag before
        // constructing.
        return bind(inflater.inflate(com.chinamobile.iot.smartmeter.R.layout.activity_zhi_liu_mo_kuai_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityZhiLiuMoKuaiEditBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZhiLiuMoKuaiEditBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag. Otherwise a RuntimeException reports the
        // tag that was found, and no binding is built.
        if (!"layout/activity_zhi_liu_mo_kuai_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZhiLiuMoKuaiEditBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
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
