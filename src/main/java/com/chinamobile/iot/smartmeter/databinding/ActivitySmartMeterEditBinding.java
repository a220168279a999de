/*
 * Binds the smart meter edit form to a SmartMeterEditViewModel: six string ObservableFields drive
 * the text of six views, while the view model's isSmartMeterEnable flag, click listeners and text
 * watchers configure the inputs and the OK button. Setting the view model registers an observer on
 * it and sets a dirty bit, and each ObservableField gets its own observer slot that is
 * re-registered on every pass that reads it. Observer callbacks only set bits in the shared mask.
 * executeBindings takes a snapshot of that mask, clears it, recomputes only the values whose bits
 * are set and then writes them to the views.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterEditViewModel;

public class ActivitySmartMeterEditBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The serial label and the grid are found by id into slots 8 and 9; the root and the other
     * seven views are found by binding tag in slots 0 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sn_tv, 8);
        sViewsWithIds.put(R.id.gridView, 9);
    }
    // views
    @NonNull
    public final android.widget.EditText beilvEt;
    @NonNull
    public final android.widget.EditText detailAddressEt;
    @NonNull
    public final android.widget.TextView fetchIntervalSpinner;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView gridView;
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
    private SmartMeterEditViewModel mViewModel;

    /**
     * Pending-update mask: bits 0x1 to 0x20 track the six ObservableFields, 0x40 the view model
     * itself and 0x80 a full invalidation; all bits start set.
     */
    private long mDirtyFlags = -1L;
    public ActivitySmartMeterEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observer slots, 0 to 5 for the fields and 6 for the view model, match the cases in
        // onFieldChange; ten binding slots cover the root plus nine child views.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.beilvEt = (android.widget.EditText) bindings[2];
        this.beilvEt.setTag(null);
        this.detailAddressEt = (android.widget.EditText) bindings[5];
        this.detailAddressEt.setTag(null);
        this.fetchIntervalSpinner = (android.widget.TextView) bindings[3];
        this.fetchIntervalSpinner.setTag(null);
        // The views in slots 8 and 9 were found by id and carry no binding tag, so no tag is
        // cleared for them.
        this.gridView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[9];
        this.kongJianZiYuanSpinner = (android.widget.TextView) bindings[4];
        this.kongJianZiYuanSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okBtn = (android.widget.Button) bindings[7];
        this.okBtn.setTag(null);
        this.positionTx = (com.chinamobile.iot.smartmeter.view.widget.MarqueeText) bindings[6];
        this.positionTx.setTag(null);
        this.snEt = (android.widget.TextView) bindings[1];
        this.snEt.setTag(null);
        this.snTv = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 falls inside every mask tested in executeBindings through 0xc0, so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "viewModel" variable
        if (2 == variableId) {
            setViewModel((SmartMeterEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartMeterEditViewModel viewModel) {
        // Moves observer slot 6 to the new view model and drops the listener on any previous one,
        // so whole-object changes of this model reach onChangeViewModel.
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask tested in executeBindings, so a new view model
            // refreshes all fields, listeners and colours on the next pass.
            mDirtyFlags |= 0x40L;
        }
        // Tells this binding's own observers that variable id 2, the view model, changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public SmartMeterEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 readInterval, 1 address, 2 rate,
        // 3 resourceName, 4 sn, 5 gpsLoc, 6 the view model. Any other slot returns false and
        // requests no rebind.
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
                return onChangeViewModel((SmartMeterEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReadInterval(android.databinding.ObservableField<java.lang.String> ViewModelReadInterval, int fieldId) {
        // An ObservableField reports a new value with fieldId 0, so only the readInterval bit is
        // set; the next pass re-reads that one field and updates only the interval text.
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
    private boolean onChangeViewModel(SmartMeterEditViewModel ViewModel, int fieldId) {
        // A whole-object change of the view model sets the same bit as assigning a new one, so
        // every block runs again.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chinamobile.iot.smartmeter.viewmodel.SmartMeterEditViewModel viewModel = mViewModel;
        java.lang.String viewModelReadIntervalGet = null;
        java.lang.String viewModelAddressGet = null;
        java.lang.String viewModelRateGet = null;
        java.lang.String viewModelResourceNameGet = null;
        java.lang.String viewModelSnGet = null;
        java.lang.String viewModelGpsLocGet = null;
        android.text.TextWatcher viewModelRateTextWatcher = null;
        android.text.TextWatcher viewModelAddressTextWatcher = null;
        android.view.View.OnClickListener viewModelClickReadInterval = null;
        android.view.View.OnClickListener viewModelClickResource = null;
        android.view.View.OnClickListener viewModelClickOk = null;
        android.view.View.OnClickListener viewModelClickGPS = null;
        boolean viewModelIsSmartMeterEnable = false;
        boolean viewModelIsSmartMeterEnableBooleanFalse = false;
        int detailAddressEtTextColor = 0;
        int positionTxTextColor = 0;
        int kongJianZiYuanSpinnerTextColor = 0;

        // Example: if only rate changed, dirtyFlags is 0x4; 0x4 & 0xff is non-zero, the 0xc0 block
        // is skipped, only the 0xc4 block reads rate, and below only the rate EditText's text is
        // set.
        if ((dirtyFlags & 0xffL) != 0) {

            // Runs only for bit 0x40 or 0x80; the listeners, watchers and enable flag are plain
            // members, so no observer slot covers them.
            if ((dirtyFlags & 0xc0L) != 0) {

                // With no view model, every listener and watcher stays null and isSmartMeterEnable
                // counts as false, so the inputs end up enabled, in the enabled colour, with no
                // click handlers.
                if (viewModel != null) {
                    viewModelClickResource = viewModel.getClickResource();
                    viewModelIsSmartMeterEnable = viewModel.isSmartMeterEnable;
                    viewModelClickGPS = viewModel.getClickGPS();
                    viewModelRateTextWatcher = viewModel.getRateTextWatcher();
                    viewModelClickOk = viewModel.getClickOk();
                    viewModelClickReadInterval = viewModel.getClickReadInterval();
                    viewModelAddressTextWatcher = viewModel.getAddressTextWatcher();
                }

                // the editable fields are enabled while isSmartMeterEnable is false
                viewModelIsSmartMeterEnableBooleanFalse = !viewModelIsSmartMeterEnable;
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModelIsSmartMeterEnableBooleanFalse) {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L | 0x1000L;
                    }
                }

                // Each of the three gated views resolves its colour through its own context:
                // input_enable_text_color when editing is allowed, input_disable_text_color
                // otherwise.
                detailAddressEtTextColor = viewModelIsSmartMeterEnableBooleanFalse ? android.databinding.ViewDataBinding.getColorFromResource(this.detailAddressEt, R.color.input_enable_text_color) : android.databinding.ViewDataBinding.getColorFromResource(this.detailAddressEt, R.color.input_disable_text_color);
                positionTxTextColor = viewModelIsSmartMeterEnableBooleanFalse ? android.databinding.ViewDataBinding.getColorFromResource(this.positionTx, R.color.input_enable_text_color) : android.databinding.ViewDataBinding.getColorFromResource(this.positionTx, R.color.input_disable_text_color);
                kongJianZiYuanSpinnerTextColor = viewModelIsSmartMeterEnableBooleanFalse ? android.databinding.ViewDataBinding.getColorFromResource(this.kongJianZiYuanSpinner, R.color.input_enable_text_color) : android.databinding.ViewDataBinding.getColorFromResource(this.kongJianZiYuanSpinner, R.color.input_disable_text_color);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelReadInterval = null;
                if (viewModel != null) {
                    viewModelReadInterval = viewModel.readInterval;
                }
                // Re-registering slot 0 on each pass tracks the current view model's field; if the
                // view model or its field is null the slot is cleared and the text becomes null.
                updateRegistration(0, viewModelReadInterval);
                if (viewModelReadInterval != null) {
                    viewModelReadIntervalGet = viewModelReadInterval.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(1, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGet = viewModelAddress.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelRate = null;
                if (viewModel != null) {
                    viewModelRate = viewModel.rate;
                }
                updateRegistration(2, viewModelRate);
                if (viewModelRate != null) {
                    viewModelRateGet = viewModelRate.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelResourceName = null;
                if (viewModel != null) {
                    viewModelResourceName = viewModel.resourceName;
                }
                updateRegistration(3, viewModelResourceName);
                if (viewModelResourceName != null) {
                    viewModelResourceNameGet = viewModelResourceName.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelSn = null;
                if (viewModel != null) {
                    viewModelSn = viewModel.sn;
                }
                updateRegistration(4, viewModelSn);
                if (viewModelSn != null) {
                    viewModelSnGet = viewModelSn.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelGpsLoc = null;
                if (viewModel != null) {
                    viewModelGpsLoc = viewModel.gpsLoc;
                }
                updateRegistration(5, viewModelGpsLoc);
                if (viewModelGpsLoc != null) {
                    viewModelGpsLocGet = viewModelGpsLoc.get();
                }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // In a pass that also attaches the rate watcher, the text is set before that watcher
            // is added, so that watcher does not see this value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.beilvEt, viewModelRateGet);
        }
        // Listeners, enabled state and colours change only when the view model is replaced or the
        // whole binding is invalidated; a change to one ObservableField never reaches this block.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.beilvEt.addTextChangedListener(viewModelRateTextWatcher);
            this.detailAddressEt.setEnabled(viewModelIsSmartMeterEnableBooleanFalse);
            this.detailAddressEt.setTextColor(detailAddressEtTextColor);
            this.detailAddressEt.addTextChangedListener(viewModelAddressTextWatcher);
            this.fetchIntervalSpinner.setOnClickListener(viewModelClickReadInterval);
            this.kongJianZiYuanSpinner.setEnabled(viewModelIsSmartMeterEnableBooleanFalse);
            this.kongJianZiYuanSpinner.setTextColor(kongJianZiYuanSpinnerTextColor);
            this.kongJianZiYuanSpinner.setOnClickListener(viewModelClickResource);
            this.okBtn.setOnClickListener(viewModelClickOk);
            this.positionTx.setEnabled(viewModelIsSmartMeterEnableBooleanFalse);
            this.positionTx.setTextColor(positionTxTextColor);
            this.positionTx.setOnClickListener(viewModelClickGPS);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Unlike the rate, the address text is set after its watcher was attached in the same
            // pass. That watcher therefore sees the value written here whenever it differs from
            // the current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddressEt, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fetchIntervalSpinner, viewModelReadIntervalGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kongJianZiYuanSpinner, viewModelResourceNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionTx, viewModelGpsLocGet);
        }
        // The serial text is refreshed on bit 0x10, or whenever the view model changes or the
        // whole binding is invalidated.
        if ((dirtyFlags & 0xd0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.snEt, viewModelSnGet);
        }
    }
    @NonNull
    public static ActivitySmartMeterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySmartMeterEditBinding)android.databinding.DataBindingUtil.<ActivitySmartMeterEditBinding>inflate(inflater, R.layout.activity_smart_meter_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_smart_meter_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySmartMeterEditBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmartMeterEditBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout fails this tag check and throws, with its tag in the
        // message, instead of being bound to the wrong views.
        if (!"layout/activity_smart_meter_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartMeterEditBinding(bindingComponent, view);
    }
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
