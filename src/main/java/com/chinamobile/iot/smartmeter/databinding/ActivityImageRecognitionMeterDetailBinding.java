/*
 * Connects the meter-detail layout to an ImageRecognitionMeterDetailViewModel, copying its
 * observable values into text views, a switch, a picture layout and a meter view. Each observable,
 * and the view model itself, gets a local field id from 0 to 10 and a matching dirty bit (1 <<
 * id); bit 2048 marks a full refresh. When an observable reports a change, onFieldChange sets its
 * bit. executeBindings takes and clears the bits under the object lock, rereads and re-registers
 * only the observables whose bits are set, then writes only the views those bits cover. Until
 * setViewModel supplies a view model, views receive null, false or zero.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.widget.MarqueeText;
import com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout;
import com.chinamobile.iot.smartmeter.view.widget.MeterNumberView;
import com.chinamobile.iot.smartmeter.viewmodel.ImageRecognitionMeterDetailViewModel;

public class ActivityImageRecognitionMeterDetailBinding extends ViewDataBinding {
    /**
     * Always null here, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no binding expression to their slot in
     * the array returned by mapBindings; filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bit set, always guarded by synchronized(this): bits 0–9 belong one each to an
     * observable, 1024 to the view model, and 2048 to invalidateAll. executeBindings reads and
     * clears it.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView edit;
    @NonNull
    public final MessagePicturesLayout lPictures;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final MeterNumberView meter;
    @NonNull
    public final TextView meterBeilv;
    @NonNull
    public final LinearLayout meterContainer;
    @NonNull
    public final TextView meterProperty;
    @NonNull
    public final TextView meterType;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final TextView resourceName;
    @NonNull
    public final TextView signalValue;
    @NonNull
    public final Switch smartMeterSwitch;
    @NonNull
    public final LinearLayout startOrClose;
    @NonNull
    public final MarqueeText title;
    /**
     * Source of every bound value; when null, executeBindings binds defaults and detaches the
     * listeners.
     */
    @Nullable
    private ImageRecognitionMeterDetailViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.meter_container, 13);
        sViewsWithIds.put(R.id.start_or_close, 14);
        sViewsWithIds.put(R.id.photo, 15);
    }

    public ActivityImageRecognitionMeterDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares 11 observed local fields, ids 0–10, matching the cases in onFieldChange.
        super(bindingComponent, root, 11);
        // All bits set at first; invalidateAll below immediately replaces this with 2048.
        this.mDirtyFlags = -1L;
        // 16 slots: indices 0–10 are the bound views, found by their layout tags, and 11–15 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[11];
        this.edit = (TextView) bindings[1];
        // The tag was needed only to locate this view during mapBindings, so it is cleared once
        // the view is mapped.
        this.edit.setTag(null);
        this.lPictures = (MessagePicturesLayout) bindings[10];
        this.lPictures.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.meter = (MeterNumberView) bindings[3];
        this.meter.setTag(null);
        this.meterBeilv = (TextView) bindings[7];
        this.meterBeilv.setTag(null);
        this.meterContainer = (LinearLayout) bindings[13];
        this.meterProperty = (TextView) bindings[8];
        this.meterProperty.setTag(null);
        this.meterType = (TextView) bindings[6];
        this.meterType.setTag(null);
        this.photo = (ImageView) bindings[15];
        this.resourceName = (TextView) bindings[5];
        this.resourceName.setTag(null);
        this.signalValue = (TextView) bindings[9];
        this.signalValue.setTag(null);
        this.smartMeterSwitch = (Switch) bindings[4];
        this.smartMeterSwitch.setTag(null);
        this.startOrClose = (LinearLayout) bindings[14];
        this.title = (MarqueeText) bindings[12];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first binding pass, which runs with whatever view model is set by then.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 2048 is part of every mask tested in executeBindings (each
            // mask is 2048 + 1024 + the field's bit), so this bit alone makes every view update.
            this.mDirtyFlags = 2048;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any pending bit, including bits set by observable changes that have not yet
            // been bound.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts; any other id returns false, which
        // tells the caller it was not handled.
        if (2 == variableId) {
            setViewModel((ImageRecognitionMeterDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ImageRecognitionMeterDetailViewModel ViewModel) {
        // Local field 10 watches the view model object itself. A whole-object change it reports
        // later sets bit 1024 again through onChangeViewModel.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 1024 is in every mask, so a new view model refreshes all views and re-registers all
            // ten observables on the next pass.
            this.mDirtyFlags |= 1024;
        }
        // Tells listeners of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ImageRecognitionMeterDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Routes a change callback by the local id it was registered under in executeBindings; each
     * cast matches the type registered under that id. A true result makes the framework schedule a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObsIsLowSignal((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelObsShowImage((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelObsSn((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelObsDeviceProperty((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelObsSignal((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelObsValue((ObservableFloat) object, fieldId);
            case 6:
                return onChangeViewModelObsDeviceId((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelObsResName((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelObsEnabled((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelObsRate((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModel((ImageRecognitionMeterDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each observable handler has this shape. Only fieldId 0, a change to the observable's whole
     * value, is acted on; any other id returns false and requests nothing. On a match the handler
     * ORs its own bit (1 << local id) under the lock.
     */
    private boolean onChangeViewModelObsIsLowSignal(ObservableBoolean ViewModelObsIsLowSignal, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelObsShowImage(ObservableBoolean ViewModelObsShowImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelObsSn(ObservableField<String> ViewModelObsSn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelObsDeviceProperty(ObservableField<String> ViewModelObsDeviceProperty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelObsSignal(ObservableField<String> ViewModelObsSignal, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelObsValue(ObservableFloat ViewModelObsValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelObsDeviceId(ObservableField<String> ViewModelObsDeviceId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelObsResName(ObservableField<String> ViewModelObsResName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelObsEnabled(ObservableBoolean ViewModelObsEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelObsRate(ObservableField<String> ViewModelObsRate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Only a whole-object change to the view model (fieldId 0) refreshes views; changes reported
     * for a single property are ignored here.
     */
    private boolean onChangeViewModel(ImageRecognitionMeterDetailViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Runs on the UI thread after a rebind request. It reads the values the dirty bits call for,
     * choosing a colour, a visibility and a formatted string along the way, then applies them to
     * the views.
     */
    protected void executeBindings() {
        String viewModelObsDeviceIdGet;
        CompoundButton.OnCheckedChangeListener viewModelCheckSwitchBtn;
        int obsShowImageImageVisibility;
        int obsIsLowSignalGetTextViewR_color_colorHighTxtSignalValueGetColor;
        View.OnClickListener viewModelClickEditBtn;
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageRecognitionMeterDetailViewModel viewModel = this.mViewModel;
        boolean viewModelObsEnabledGet = false;
        CharSequence viewModelObsDeviceIdString = null;
        String viewModelObsRateGetString = null;
        String viewModelObsResNameString = null;
        String viewModelObsSignalGetString = null;
        float viewModelObsValueGet = 0.0f;
        String viewModelObsDevicePropertyString = null;
        String viewModelObsSnString = null;
        // 4095 covers bits 0–11, which are all the bits that onFieldChange, setViewModel or
        // invalidateAll can set.
        if ((4095 & dirtyFlags) != 0) {
            // 3073 = 2048 + 1024 + 1, so this block runs on a full refresh, on a new view model or
            // on an obsIsLowSignal change. Each later block follows the same pattern with its own
            // bit; for example 3088 = 2048 + 1024 + 16 for obsSignal.
            if ((3073 & dirtyFlags) != 0) {
                boolean viewModelObsIsLowSignalGet;
                ObservableBoolean viewModelObsIsLowSignal = viewModel != null ? viewModel.obsIsLowSignal : null;
                // Re-registering on each pass attaches the listener to whichever observable the
                // current view model holds. Passing null stops watching.
                updateRegistration(0, viewModelObsIsLowSignal);
                if (viewModelObsIsLowSignal != null) {
                    viewModelObsIsLowSignalGet = viewModelObsIsLowSignal.get();
                } else {
                    viewModelObsIsLowSignalGet = false;
                }
                if ((3073 & dirtyFlags) != 0) {
                    if (viewModelObsIsLowSignalGet) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                // A low signal picks colorHighTxt, otherwise colorBlackTxt. A null view model
                // counts as not low, so it gets colorBlackTxt.
                obsIsLowSignalGetTextViewR_color_colorHighTxtSignalValueGetColor = getColorFromResource(this.signalValue, viewModelObsIsLowSignalGet ? R.color.colorHighTxt : R.color.colorBlackTxt);
            } else {
                obsIsLowSignalGetTextViewR_color_colorHighTxtSignalValueGetColor = 0;
            }
            if ((3074 & dirtyFlags) != 0) {
                boolean viewModelObsShowImageGet;
                ObservableBoolean viewModelObsShowImage = viewModel != null ? viewModel.obsShowImage : null;
                updateRegistration(1, viewModelObsShowImage);
                if (viewModelObsShowImage != null) {
                    viewModelObsShowImageGet = viewModelObsShowImage.get();
                } else {
                    viewModelObsShowImageGet = false;
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hidden pictures keep their space
                // in the layout.
                if (viewModelObsShowImageGet) {
                    obsShowImageImageVisibility = 0;
                } else {
                    obsShowImageImageVisibility = 4;
                }
                if ((3074 & dirtyFlags) != 0) {
                    if (viewModelObsShowImageGet) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
            } else {
                obsShowImageImageVisibility = 0;
            }
            // Listeners are fetched only on a new view model or a full refresh (3072 = 2048 +
            // 1024), since no observable carries them. A null view model yields null listeners,
            // which detaches the old ones below.
            if ((3072 & dirtyFlags) != 0 && viewModel != null) {
                viewModelCheckSwitchBtn = viewModel.getCheckSwitchBtn();
                viewModelClickEditBtn = viewModel.getClickEditBtn();
            } else {
                viewModelCheckSwitchBtn = null;
                viewModelClickEditBtn = null;
            }
            if ((3076 & dirtyFlags) != 0) {
                ObservableField<String> viewModelObsSn = viewModel != null ? viewModel.obsSn : null;
                updateRegistration(2, viewModelObsSn);
                if (viewModelObsSn != null) {
                    viewModelObsSnString = viewModelObsSn.get();
                }
            }
            if ((3080 & dirtyFlags) != 0) {
                ObservableField<String> viewModelObsDeviceProperty = viewModel != null ? viewModel.obsDeviceProperty : null;
                updateRegistration(3, viewModelObsDeviceProperty);
                if (viewModelObsDeviceProperty != null) {
                    viewModelObsDevicePropertyString = viewModelObsDeviceProperty.get();
                }
            }
            if ((3088 & dirtyFlags) != 0) {
                ObservableField<String> viewModelObsSignal = viewModel != null ? viewModel.obsSignal : null;
                updateRegistration(4, viewModelObsSignal);
                if (viewModelObsSignal != null) {
                    viewModelObsSignalGetString = viewModelObsSignal.get();
                }
            }
            if ((3104 & dirtyFlags) != 0) {
                ObservableFloat viewModelObsValue = viewModel != null ? viewModel.getObsValue() : null;
                updateRegistration(5, viewModelObsValue);
                // With a null view model or observable, the meter is set to 0.0f.
                if (viewModelObsValue != null) {
                    viewModelObsValueGet = viewModelObsValue.get();
                }
            }
            if ((3136 & dirtyFlags) != 0) {
                ObservableField<String> viewModelObsDeviceId = viewModel != null ? viewModel.obsDeviceId : null;
                updateRegistration(6, viewModelObsDeviceId);
                if (viewModelObsDeviceId != null) {
                    viewModelObsDeviceIdGet = viewModelObsDeviceId.get();
                } else {
                    viewModelObsDeviceIdGet = null;
                }
                // Runs even when the id is null, passing null as the single format argument to
                // R.string.meter_device_id.
                viewModelObsDeviceIdString = this.mboundView2.getResources().getString(R.string.meter_device_id, new Object[]{viewModelObsDeviceIdGet});
            }
            if ((3200 & dirtyFlags) != 0) {
                ObservableField<String> viewModelObsResName = viewModel != null ? viewModel.obsResName : null;
                updateRegistration(7, viewModelObsResName);
                if (viewModelObsResName != null) {
                    viewModelObsResNameString = viewModelObsResName.get();
                }
            }
            if ((3328 & dirtyFlags) != 0) {
                ObservableBoolean viewModelObsEnabled = viewModel != null ? viewModel.obsEnabled : null;
                updateRegistration(8, viewModelObsEnabled);
                if (viewModelObsEnabled != null) {
                    viewModelObsEnabledGet = viewModelObsEnabled.get();
                }
            }
            if ((dirtyFlags & 3584) != 0) {
                ObservableField<String> viewModelObsRate = viewModel != null ? viewModel.obsRate : null;
                updateRegistration(9, viewModelObsRate);
                if (viewModelObsRate != null) {
                    viewModelObsRateGetString = viewModelObsRate.get();
                }
            }
        } else {
            // These assignments only satisfy Java's definite-assignment rule; with no bit set,
            // none of the view writes below run.
            obsIsLowSignalGetTextViewR_color_colorHighTxtSignalValueGetColor = 0;
            viewModelObsEnabledGet = false;
            viewModelCheckSwitchBtn = null;
            viewModelClickEditBtn = null;
            viewModelObsSnString = null;
            viewModelObsDevicePropertyString = null;
            viewModelObsSignalGetString = null;
            viewModelObsValueGet = 0.0f;
            viewModelObsResNameString = null;
            obsShowImageImageVisibility = 0;
            viewModelObsRateGetString = null;
        }
        // Every view write comes after all the reads and uses the same mask as its read, so a view
        // is touched only when its value was recomputed in this pass. For example, an obsSignal
        // change sets only bit 16: the text under 3088 updates, but the colour under 3073 is left
        // as it was.
        if ((dirtyFlags & 3072) != 0) {
            this.edit.setOnClickListener(viewModelClickEditBtn);
            this.smartMeterSwitch.setOnCheckedChangeListener(viewModelCheckSwitchBtn);
        }
        if ((3074 & dirtyFlags) != 0) {
            this.lPictures.setVisibility(obsShowImageImageVisibility);
        }
        if ((dirtyFlags & 3136) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelObsDeviceIdString);
        }
        if ((3104 & dirtyFlags) != 0) {
            this.meter.setValue(viewModelObsValueGet);
        }
        if ((dirtyFlags & 3584) != 0) {
            TextViewBindingAdapter.setText(this.meterBeilv, viewModelObsRateGetString);
        }
        if ((3080 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.meterProperty, viewModelObsDevicePropertyString);
        }
        if ((dirtyFlags & 3076) != 0) {
            TextViewBindingAdapter.setText(this.meterType, viewModelObsSnString);
        }
        if ((3200 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.resourceName, viewModelObsResNameString);
        }
        if ((dirtyFlags & 3088) != 0) {
            TextViewBindingAdapter.setText(this.signalValue, viewModelObsSignalGetString);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.signalValue.setTextColor(obsIsLowSignalGetTextViewR_color_colorHighTxtSignalValueGetColor);
        }
        if ((dirtyFlags & 3328) != 0) {
            // The check listener is attached earlier in this pass, so a change of checked state
            // made here can reach the view model's listener.
            CompoundButtonBindingAdapter.setChecked(this.smartMeterSwitch, viewModelObsEnabledGet);
        }
    }

    @NonNull
    public static ActivityImageRecognitionMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageRecognitionMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast relies on this
        // layout id.
        return (ActivityImageRecognitionMeterDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_recognition_meter_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageRecognitionMeterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageRecognitionMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the new root.
        return bind(inflater.inflate(R.layout.activity_image_recognition_meter_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageRecognitionMeterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageRecognitionMeterDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's tag is accepted; any other view throws a
        // RuntimeException that names the tag it found.
        if ("layout/activity_image_recognition_meter_detail_0".equals(view.getTag())) {
            return new ActivityImageRecognitionMeterDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
