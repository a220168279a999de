/*
 * Binds the image-meter edit form to an ImageMeterEditViewModel. Seven ObservableField<String>
 * values drive the text of the form's inputs and pickers. Click listeners, text watchers and the
 * meterEnable switch are read from the view model as a whole. Each of the seven fields, plus the
 * view model itself, is an observable slot with its own bit in mDirtyFlags. executeBindings reads
 * only the values whose bits are set and then updates only the matching views. When meterEnable is
 * true, most editable views are disabled and the device-number text takes the disabled colour. The
 * static inflate and bind factories create instances after checking the layout tag.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ImageMeterEditViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ActivityImageMeterEditBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views at binding indexes 9 to 11 are set by no expression; they are listed here so
        // mapBindings still exposes them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_sn_tv, 9);
        sViewsWithIds.put(R.id.sn_tv, 10);
        sViewsWithIds.put(R.id.gridView, 11);
    }

    @NonNull
    public final EditText beilvEt;
    @NonNull
    public final EditText detailAddressEt;
    @NonNull
    public final EditText deviceSn;
    @NonNull
    public final TextView deviceSnTv;
    @NonNull
    public final TextView fetchIntervalSpinner;
    @NonNull
    public final EasyRecyclerView gridView;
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
    @Nullable
    private ImageMeterEditViewModel mViewModel;
    /**
     * Bits 0x1 to 0x40 follow slots 0 to 6 (meterTypeObs, address, rate, deviceNumObs,
     * resourceName, sn, gpsLoc), 0x80 marks the view model and 0x100 means invalidate all.
     */
    private long mDirtyFlags = -1;

    public ActivityImageMeterEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight observable slots, 0 to 7, with slot 7 holding the view model itself.
        super(bindingComponent, root, 8);
        // Twelve array entries: index 0 is the root, 1 to 8 are the expression-bound views and 9
        // to 11 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.beilvEt = (EditText) bindings[3];
        // Each expression-bound view has its lookup tag cleared after mapBindings has found it.
        this.beilvEt.setTag(null);
        this.detailAddressEt = (EditText) bindings[6];
        this.detailAddressEt.setTag(null);
        this.deviceSn = (EditText) bindings[1];
        this.deviceSn.setTag(null);
        this.deviceSnTv = (TextView) bindings[9];
        this.fetchIntervalSpinner = (TextView) bindings[4];
        this.fetchIntervalSpinner.setTag(null);
        this.gridView = (EasyRecyclerView) bindings[11];
        this.kongJianZiYuanSpinner = (TextView) bindings[5];
        this.kongJianZiYuanSpinner.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ok = (Button) bindings[8];
        this.ok.setTag(null);
        this.positionTx = (TextView) bindings[7];
        this.positionTx.setTag(null);
        this.snEt = (EditText) bindings[2];
        this.snEt.setTag(null);
        this.snTv = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone matches every mask in executeBindings, including 0x180, so a full
            // invalidation re-reads listeners, watchers and all seven fields.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((ImageMeterEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ImageMeterEditViewModel ViewModel) {
        // Registers the view model in slot 7, so its whole-object notifications reach
        // onChangeViewModel and set 0x80.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ImageMeterEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot index to the handler that owns that slot's dirty bit; slots outside 0
        // to 7 return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMeterTypeObs((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelRate((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelDeviceNumObs((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelResourceName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelSn((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelGpsLoc((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModel((ImageMeterEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMeterTypeObs(ObservableField<String> ViewModelMeterTypeObs, int fieldId) {
        // Each field handler reacts only to fieldId 0, a whole-object change, and ORs in its
        // single bit so it never clears other pending changes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRate(ObservableField<String> ViewModelRate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeviceNumObs(ObservableField<String> ViewModelDeviceNumObs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResourceName(ObservableField<String> ViewModelResourceName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSn(ObservableField<String> ViewModelSn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGpsLoc(ObservableField<String> ViewModelGpsLoc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ImageMeterEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock; changes that arrive during the pass
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageMeterEditViewModel viewModel = mViewModel;
        ObservableField<String> viewModelMeterTypeObs = null;
        View.OnClickListener viewModelClickResource = null;
        TextWatcher viewModelRateTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        TextWatcher viewModelDeviceNumTextWatcher = null;
        ObservableField<String> viewModelGpsLoc = null;
        int viewModelDeviceNotEnableViewColorInputEnableTextColor = 0;
        String viewModelMeterTypeObsGet = null;
        View.OnClickListener viewModelClickGPS = null;
        TextWatcher viewModelSnTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        ObservableField<String> viewModelAddress = null;
        ObservableField<String> viewModelDeviceNumObs = null;
        View.OnClickListener viewModelClickMeterType = null;
        ObservableField<String> viewModelSn = null;
        ObservableField<String> viewModelRate = null;
        TextWatcher viewModelAddressTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        View.OnClickListener viewModelClickOk = null;
        ObservableField<String> viewModelResourceName = null;
        boolean viewModelDeviceEnable = false;
        boolean viewModelDeviceNotEnable = false;
        String viewModelAddressGet = null;
        String viewModelRateGet = null;
        String viewModelDeviceNumObsGet = null;
        String viewModelResourceNameGet = null;
        String viewModelSnGet = null;
        String viewModelGpsLocGet = null;

        // 0x1ff covers all nine tracked bits; with none set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x1ffL) != 0) {






            // 0x180 is the view-model bit or the invalidate bit. Only these two cases re-read the
            // listeners, watchers and meterEnable, so a plain field change never reattaches them.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    viewModelClickResource = viewModel.getClickResource();
                    viewModelClickGPS = viewModel.getClickGPS();
                    viewModelRateTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = viewModel.getRateTextWatcher();
                    viewModelClickMeterType = viewModel.getClickMeterType();
                    viewModelClickOk = viewModel.getClickOk();
                    viewModelSnTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = viewModel.getSnTextWatcher();
                    viewModelAddressTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = viewModel.getAddressTextWatcher();
                    viewModelDeviceEnable = viewModel.meterEnable;
                    viewModelDeviceNumTextWatcher = viewModel.getDeviceNumTextWatcher();
                }
                // With a null view model, meterEnable stays false, so viewModelDeviceNotEnable is
                // true and the dependent views end up enabled.
                viewModelDeviceNotEnable = !viewModelDeviceEnable;
                // The 0x400 and 0x200 bits go only into the local snapshot, recording which branch
                // of meterEnable was taken; mDirtyFlags is not changed.
                if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModelDeviceNotEnable) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // Chooses the colour resource from the same flag that enables deviceSn:
                // input_enable_text_color when editable, input_disable_text_color when meterEnable
                // is true.
                viewModelDeviceNotEnableViewColorInputEnableTextColor = getColorFromResource(this.deviceSn, viewModelDeviceNotEnable ? R.color.input_enable_text_color : R.color.input_disable_text_color);
            }
            // Each field mask is 0x180 plus that field's bit. For example, an sn change (0x20)
            // matches only 0x1a0, so only snEt has its text reset.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    viewModelMeterTypeObs = viewModel.meterTypeObs;
                }
                // Moves the slot 0 listener onto the current view model's meterTypeObs, so a
                // replaced view model's field is the one observed from now on.
                updateRegistration(0, viewModelMeterTypeObs);

                if (viewModelMeterTypeObs != null) {
                    viewModelMeterTypeObsGet = viewModelMeterTypeObs.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(1, viewModelAddress);

                if (viewModelAddress != null) {
                    viewModelAddressGet = viewModelAddress.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    viewModelRate = viewModel.rate;
                }
                updateRegistration(2, viewModelRate);

                if (viewModelRate != null) {
                    viewModelRateGet = viewModelRate.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    viewModelDeviceNumObs = viewModel.deviceNumObs;
                }
                updateRegistration(3, viewModelDeviceNumObs);

                if (viewModelDeviceNumObs != null) {
                    viewModelDeviceNumObsGet = viewModelDeviceNumObs.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    viewModelResourceName = viewModel.resourceName;
                }
                updateRegistration(4, viewModelResourceName);

                if (viewModelResourceName != null) {
                    viewModelResourceNameGet = viewModelResourceName.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    viewModelSn = viewModel.sn;
                }
                updateRegistration(5, viewModelSn);

                if (viewModelSn != null) {
                    viewModelSnGet = viewModelSn.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    viewModelGpsLoc = viewModel.gpsLoc;
                }
                updateRegistration(6, viewModelGpsLoc);

                if (viewModelGpsLoc != null) {
                    viewModelGpsLocGet = viewModelGpsLoc.get();
                }
            }
        }
        // The rate text is written before the rate watcher is attached in the block below.
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.beilvEt, viewModelRateGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Watchers and listeners come straight from the view model's getters; with a null view
            // model these calls receive null.
            this.beilvEt.addTextChangedListener(viewModelRateTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged);
            // detailAddressEt, deviceSn, fetchIntervalSpinner, kongJianZiYuanSpinner and
            // positionTx are locked together by meterEnable; beilvEt, snEt and ok are never
            // disabled here.
            this.detailAddressEt.setEnabled(viewModelDeviceNotEnable);
            this.detailAddressEt.addTextChangedListener(viewModelAddressTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged);
            this.deviceSn.setEnabled(viewModelDeviceNotEnable);
            this.deviceSn.setTextColor(viewModelDeviceNotEnableViewColorInputEnableTextColor);
            this.deviceSn.addTextChangedListener(viewModelDeviceNumTextWatcher);
            this.fetchIntervalSpinner.setEnabled(viewModelDeviceNotEnable);
            this.fetchIntervalSpinner.setOnClickListener(viewModelClickMeterType);
            this.kongJianZiYuanSpinner.setEnabled(viewModelDeviceNotEnable);
            this.kongJianZiYuanSpinner.setOnClickListener(viewModelClickResource);
            // ok only gets a click listener and has no enabled-state binding in this layout.
            this.ok.setOnClickListener(viewModelClickOk);
            this.positionTx.setEnabled(viewModelDeviceNotEnable);
            this.positionTx.setOnClickListener(viewModelClickGPS);
            this.snEt.addTextChangedListener(viewModelSnTextWatcherAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.detailAddressEt, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.deviceSn, viewModelDeviceNumObsGet);
        }
        // fetchIntervalSpinner shows the meterTypeObs text and opens the meter-type picker through
        // viewModelClickMeterType.
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.fetchIntervalSpinner, viewModelMeterTypeObsGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // kongJianZiYuanSpinner shows resourceName and uses viewModelClickResource as its
            // click listener.
            TextViewBindingAdapter.setText(this.kongJianZiYuanSpinner, viewModelResourceNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // positionTx shows gpsLoc, and its click listener comes from getClickGPS.
            TextViewBindingAdapter.setText(this.positionTx, viewModelGpsLocGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.snEt, viewModelSnGet);
        }
    }

    @NonNull
    public static ActivityImageMeterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageMeterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a parent through DataBindingUtil lets the caller choose whether to attach
        // to root.
        return (ActivityImageMeterEditBinding) DataBindingUtil.<ActivityImageMeterEditBinding>inflate(inflater, R.layout.activity_image_meter_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageMeterEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageMeterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_image_meter_edit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageMeterEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageMeterEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag, including a null tag, throws instead of
        // being bound.
        if (!"layout/activity_image_meter_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageMeterEditBinding(bindingComponent, view);
    }
}
