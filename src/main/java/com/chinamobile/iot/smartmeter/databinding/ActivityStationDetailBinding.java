/*
 * Binds the station-detail screen's views to a StationDetailViewModel. It finds the views of the
 * activity_station_detail layout, watches fifteen observable slots (fourteen observables read from
 * the view model, plus the view model itself) and copies their values into texts, colours,
 * visibility, checked state and listeners. Changes reach the views in two steps. First,
 * onFieldChange or setViewModel ORs a bit into mDirtyFlags and asks for a rebind. Later,
 * executeBindings takes and clears those bits under the object lock and rewrites only the views
 * whose bits are set. Bits 14 (view model replaced) and 15 (invalidateAll) are part of every
 * view's mask, so either one refreshes the whole screen.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;

/**
 * Holds one final reference per view of interest. Views in slots 0 to 14 take part in bindings and
 * have their tags cleared in the constructor, while the four in slots 15 to 18 are only looked up
 * by id.
 */
public class ActivityStationDetailBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped, so mapBindings has no nested bindings to create for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of the four views that carry no binding to their slots 15 to 18 in the
     * array mapBindings returns; slots 0 to 14 are filled without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_btn, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.start_or_close, 17);
        sViewsWithIds.put(R.id.photo, 18);
    }
    // views
    @NonNull
    public final android.widget.ImageView backBtn;
    /**
     * Click target whose listener comes from the view model's getClickEditBtn, refreshed only on
     * bit 14 or 15.
     */
    @NonNull
    public final android.widget.TextView edit;
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout lPictures;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView imeiText;
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.MeterNumberView meter;
    @NonNull
    public final android.widget.TextView meterBeilv;
    @NonNull
    public final android.widget.LinearLayout meterContainer;
    @NonNull
    public final android.widget.TextView meterInterval;
    @NonNull
    public final android.widget.TextView meterIp;
    @NonNull
    public final android.widget.TextView meterStatus;
    @NonNull
    public final android.widget.TextView meterType;
    @NonNull
    public final android.widget.ImageView photo;
    @NonNull
    public final android.widget.TextView resourceName;
    @NonNull
    public final android.widget.TextView signalValue;
    @NonNull
    public final android.widget.Switch smartMeterSwitch;
    @NonNull
    public final android.widget.LinearLayout startOrClose;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.MarqueeText title;
    // variables
    @Nullable
    private com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel mViewModel;

    /**
     * Builds the binding over an already inflated root. super receives 15 as the number of
     * observable slots (0 to 14 in onFieldChange), mapBindings collects 19 views, and each bound
     * view's lookup tag is reset to null. It ends with invalidateAll, so the first executeBindings
     * fills every bound view.
     */
    public ActivityStationDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 15);
        // Slots 15 to 18 come from sViewsWithIds, and only those four views skip the setTag(null)
        // call below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.backBtn = (android.widget.ImageView) bindings[15];
        this.edit = (android.widget.TextView) bindings[1];
        this.edit.setTag(null);
        this.lPictures = (com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout) bindings[14];
        this.lPictures.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imeiText = (android.widget.TextView) bindings[3];
        this.imeiText.setTag(null);
        this.meter = (com.chinamobile.iot.smartmeter.view.widget.MeterNumberView) bindings[5];
        this.meter.setTag(null);
        this.meterBeilv = (android.widget.TextView) bindings[9];
        this.meterBeilv.setTag(null);
        this.meterContainer = (android.widget.LinearLayout) bindings[2];
        this.meterContainer.setTag(null);
        this.meterInterval = (android.widget.TextView) bindings[10];
        this.meterInterval.setTag(null);
        this.meterIp = (android.widget.TextView) bindings[13];
        this.meterIp.setTag(null);
        this.meterStatus = (android.widget.TextView) bindings[11];
        this.meterStatus.setTag(null);
        this.meterType = (android.widget.TextView) bindings[8];
        this.meterType.setTag(null);
        this.photo = (android.widget.ImageView) bindings[18];
        this.resourceName = (android.widget.TextView) bindings[7];
        this.resourceName.setTag(null);
        this.signalValue = (android.widget.TextView) bindings[12];
        this.signalValue.setTag(null);
        this.smartMeterSwitch = (android.widget.Switch) bindings[6];
        this.smartMeterSwitch.setTag(null);
        this.startOrClose = (android.widget.LinearLayout) bindings[17];
        this.status = (android.widget.TextView) bindings[4];
        this.status.setTag(null);
        this.title = (com.chinamobile.iot.smartmeter.view.widget.MarqueeText) bindings[16];
        // Records this binding on the root view, so DataBindingUtil can find the binding again
        // from that view.
        setRootTag(root);
        // Leaves only flag 15 set; because every mask in executeBindings includes 0x8000, the
        // first pass reads all observables and writes all bound views.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x8000 instead of ORing. That one bit already matches every
     * mask, so any other pending bits would add nothing. The write happens under the same lock as
     * the snapshot in executeBindings, so the snapshot sees either the old or the new value, never
     * a mix.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, because invalidateAll leaves
     * 0x8000 set. After that it is true only while some change bit waits; there are no nested
     * bindings to ask, since sIncludes is null.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the view model; any other id returns false and changes nothing.
     * A value of the wrong type makes the cast throw ClassCastException, while null is passed on
     * and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-14 listener to the new view model before storing it, then sets bit 14 so the
     * next pass rereads every observable and both listeners from it. Passing null makes that pass
     * show defaults: null texts, the false-branch colours, INVISIBLE pictures, 0 on the meter and
     * no listeners.
     */
    public void setViewModel(@Nullable com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel viewModel) {
        // updateRegistration also drops the listener held in slot 14 for the previous view model,
        // so that model's changes stop reaching this binding.
        updateRegistration(14, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules the rebind that
        // consumes bit 14.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change callback to the handler for the slot the observable was registered under.
     * Slots 0 to 13 are the observables read in executeBindings, and slot 14 is the view model.
     * Each cast relies on the slot holding the type registered there. An unknown slot returns
     * false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObsOffLine((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObsIsLowSignal((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObsShowImage((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelObsSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelObsIsOnLine((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelObsIp((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelObsReadInterval((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelObsType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelObsSignal((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelObsValue((android.databinding.ObservableFloat) object, fieldId);
            case 10 :
                return onChangeViewModelObsHighEnergyStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelObsResName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelObsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelObsRate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModel((com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole observable changed; only then is bit 0 set, and true returned so
     * a rebind is scheduled. Any other field id is ignored. Bit 0 drives meterStatus's text.
     */
    private boolean onChangeViewModelObsOffLine(android.databinding.ObservableField<java.lang.String> ViewModelObsOffLine, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2) on a whole-value change; the next pass then recomputes only signalValue's
     * text colour.
     */
    private boolean onChangeViewModelObsIsLowSignal(android.databinding.ObservableBoolean ViewModelObsIsLowSignal, int fieldId) {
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
    /**
     * Sets bit 2 (0x4); the next pass recomputes only lPictures' visibility.
     */
    private boolean onChangeViewModelObsShowImage(android.databinding.ObservableBoolean ViewModelObsShowImage, int fieldId) {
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
    /**
     * Sets bit 3 (0x8); the next pass reformats only imeiText.
     */
    private boolean onChangeViewModelObsSn(android.databinding.ObservableField<java.lang.String> ViewModelObsSn, int fieldId) {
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
    /**
     * Sets bit 4 (0x10); the next pass recomputes only meterContainer's background colour.
     */
    private boolean onChangeViewModelObsIsOnLine(android.databinding.ObservableBoolean ViewModelObsIsOnLine, int fieldId) {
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
    /**
     * Sets bit 5 (0x20); the next pass rewrites only meterIp's text.
     */
    private boolean onChangeViewModelObsIp(android.databinding.ObservableField<java.lang.String> ViewModelObsIp, int fieldId) {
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
    /**
     * Sets bit 6 (0x40); the next pass rewrites only meterInterval's text.
     */
    private boolean onChangeViewModelObsReadInterval(android.databinding.ObservableField<java.lang.String> ViewModelObsReadInterval, int fieldId) {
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
    /**
     * Sets bit 7 (0x80); the next pass rewrites only meterType's text.
     */
    private boolean onChangeViewModelObsType(android.databinding.ObservableField<java.lang.String> ViewModelObsType, int fieldId) {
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
    /**
     * Sets bit 8 (0x100); the next pass rewrites signalValue's text but not its colour.
     */
    private boolean onChangeViewModelObsSignal(android.databinding.ObservableField<java.lang.String> ViewModelObsSignal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 9 (0x200); the next pass pushes the new float into meter.
     */
    private boolean onChangeViewModelObsValue(android.databinding.ObservableFloat ViewModelObsValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 10 (0x400); the next pass rewrites only status's text.
     */
    private boolean onChangeViewModelObsHighEnergyStatus(android.databinding.ObservableField<java.lang.String> ViewModelObsHighEnergyStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 11 (0x800); the next pass rewrites only resourceName's text.
     */
    private boolean onChangeViewModelObsResName(android.databinding.ObservableField<java.lang.String> ViewModelObsResName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 12 (0x1000); the next pass updates only the switch's checked state.
     */
    private boolean onChangeViewModelObsEnabled(android.databinding.ObservableBoolean ViewModelObsEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 13 (0x2000); the next pass rewrites only meterBeilv's text.
     */
    private boolean onChangeViewModelObsRate(android.databinding.ObservableField<java.lang.String> ViewModelObsRate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole view model, sets bit 14, which rereads every
     * observable and both listeners. A notification for a single view model property with any
     * other id returns false and refreshes nothing.
     */
    private boolean onChangeViewModel(com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then works only on the local copy. Changes
     * arriving during the pass set fresh bits for the next pass instead of being lost. The first
     * half reads values for each dirty group, and the second half writes only the views whose
     * masks match. For example, if only obsIp changed, dirtyFlags is 0x20, only the 0xc020 blocks
     * match, and just meterIp's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults stay in place when the view model or an observable is null: null strings,
        // false, colour 0, null listeners and 0f.
        int viewModelObsIsOnLineColorLoginBgColorOfflineBg = 0;
        android.view.View.OnClickListener viewModelClickEditBtn = null;
        java.lang.String viewModelObsRateGet = null;
        int viewModelObsShowImageViewVISIBLEViewINVISIBLE = 0;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckSwitchBtn = null;
        java.lang.String viewModelObsResNameGet = null;
        java.lang.String viewModelObsTypeGet = null;
        java.lang.String stringMeterImeiViewModelObsSn = null;
        java.lang.String viewModelObsReadIntervalGet = null;
        java.lang.String viewModelObsIpGet = null;
        boolean viewModelObsShowImageGet = false;
        java.lang.String viewModelObsSignalGet = null;
        boolean viewModelObsEnabledGet = false;
        boolean viewModelObsIsOnLineGet = false;
        boolean viewModelObsIsLowSignalGet = false;
        java.lang.String viewModelObsHighEnergyStatusGet = null;
        int viewModelObsIsLowSignalColorHighTxtColorBlackTxt = 0;
        float viewModelObsValueGet = 0f;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs while the
        // pass is in progress.
        com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelObsOffLine = null;
        java.lang.String viewModelObsOffLineGet = null;
        android.databinding.ObservableBoolean viewModelObsIsLowSignal = null;
        android.databinding.ObservableBoolean viewModelObsShowImage = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsSn = null;
        android.databinding.ObservableBoolean viewModelObsIsOnLine = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsIp = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsReadInterval = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsType = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsSignal = null;
        android.databinding.ObservableFloat viewModelObsValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsHighEnergyStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsResName = null;
        android.databinding.ObservableBoolean viewModelObsEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsRate = null;

        // Values are read only if some of the low 16 bits are set; bits 16 to 21 are set later in
        // this pass on the local copy only.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Runs for bit 0 or a full refresh. The observable is fetched from the current view
            // model and re-registered in slot 0 even when it is null. This drops any listener left
            // on an observable from a previous view model.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsOffLine
                        viewModelObsOffLine = viewModel.obsOffLine;
                    }
                    updateRegistration(0, viewModelObsOffLine);


                    if (viewModelObsOffLine != null) {
                        // read viewModel.obsOffLine.get()
                        viewModelObsOffLineGet = viewModelObsOffLine.get();
                    }
            }
            // The low-signal flag picks a colour: true gives colorHighTxt, while false or a
            // missing observable gives colorBlackTxt, resolved through signalValue's resources.
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsIsLowSignal
                        viewModelObsIsLowSignal = viewModel.obsIsLowSignal;
                    }
                    updateRegistration(1, viewModelObsIsLowSignal);


                    if((dirtyFlags & 0xc002L) != 0) {
                        if(viewModelObsIsLowSignal != null) {
                            // read viewModel.obsIsLowSignal.get()
                            viewModelObsIsLowSignalGet = viewModelObsIsLowSignal.get();
                        }
                        if((dirtyFlags & 0xc002L) != 0) {
                            // Bits 17 and 16 record which branch was taken, in the local copy
                            // only; they are never written back to mDirtyFlags.
                            if(viewModelObsIsLowSignalGet) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                        // read viewModel.obsIsLowSignal.get() ? @color/colorHighTxt : @color/colorBlackTxt
                        viewModelObsIsLowSignalColorHighTxtColorBlackTxt = ((viewModelObsIsLowSignalGet) ? (getColorFromResource(signalValue, R.color.colorHighTxt)) : (getColorFromResource(signalValue, R.color.colorBlackTxt)));
                    }
            }
            // Visibility uses the raw constants 0 (View.VISIBLE) and 4 (View.INVISIBLE). A false
            // or missing flag hides lPictures but keeps its space in the layout.
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsShowImage
                        viewModelObsShowImage = viewModel.obsShowImage;
                    }
                    updateRegistration(2, viewModelObsShowImage);


                    if((dirtyFlags & 0xc004L) != 0) {
                        if(viewModelObsShowImage != null) {
                            // read viewModel.obsShowImage.get()
                            viewModelObsShowImageGet = viewModelObsShowImage.get();
                        }
                        if((dirtyFlags & 0xc004L) != 0) {
                            if(viewModelObsShowImageGet) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read viewModel.obsShowImage.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelObsShowImageViewVISIBLEViewINVISIBLE = ((viewModelObsShowImageGet) ? (0) : (4));
                    }
            }
            // Both listeners depend only on bits 14 and 15, so they are fetched again only when
            // the view model is replaced or everything is invalidated. With a null view model both
            // stay null, and the views' listeners are cleared in the write phase.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkSwitchBtn
                        viewModelCheckSwitchBtn = viewModel.getCheckSwitchBtn();
                        // read viewModel.clickEditBtn
                        viewModelClickEditBtn = viewModel.getClickEditBtn();
                    }
            }
            // The meter_imei formatting below runs even when the view model or obsSn is missing,
            // in which case null is passed as the format argument.
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsSn
                        viewModelObsSn = viewModel.obsSn;
                    }
                    updateRegistration(3, viewModelObsSn);


                    if((dirtyFlags & 0xc008L) != 0) {
                        if(viewModelObsSn != null) {
                            // read viewModel.obsSn.get()
                            stringMeterImeiViewModelObsSn = viewModelObsSn.get();
                        }


                        // read @string/meter_imei(viewModel.obsSn.get())
                        stringMeterImeiViewModelObsSn = imeiText.getResources().getString(R.string.meter_imei, stringMeterImeiViewModelObsSn);
                    }
            }
            // The online flag picks meterContainer's background colour: true gives colorLoginBg,
            // while false or a missing observable gives colorOfflineBg.
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsIsOnLine
                        viewModelObsIsOnLine = viewModel.obsIsOnLine;
                    }
                    updateRegistration(4, viewModelObsIsOnLine);


                    if((dirtyFlags & 0xc010L) != 0) {
                        if(viewModelObsIsOnLine != null) {
                            // read viewModel.obsIsOnLine.get()
                            viewModelObsIsOnLineGet = viewModelObsIsOnLine.get();
                        }
                        if((dirtyFlags & 0xc010L) != 0) {
                            if(viewModelObsIsOnLineGet) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }


                        // read viewModel.obsIsOnLine.get() ? @color/colorLoginBg : @color/colorOfflineBg
                        viewModelObsIsOnLineColorLoginBgColorOfflineBg = ((viewModelObsIsOnLineGet) ? (getColorFromResource(meterContainer, R.color.colorLoginBg)) : (getColorFromResource(meterContainer, R.color.colorOfflineBg)));
                    }
            }
            // The plain string observables from here through obsResName share one shape. Each is
            // fetched, re-registered in its own slot, and read, and it stays null if anything on
            // that path is null.
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsIp
                        viewModelObsIp = viewModel.obsIp;
                    }
                    updateRegistration(5, viewModelObsIp);


                    if (viewModelObsIp != null) {
                        // read viewModel.obsIp.get()
                        viewModelObsIpGet = viewModelObsIp.get();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsReadInterval
                        viewModelObsReadInterval = viewModel.obsReadInterval;
                    }
                    updateRegistration(6, viewModelObsReadInterval);


                    if (viewModelObsReadInterval != null) {
                        // read viewModel.obsReadInterval.get()
                        viewModelObsReadIntervalGet = viewModelObsReadInterval.get();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsType
                        viewModelObsType = viewModel.obsType;
                    }
                    updateRegistration(7, viewModelObsType);


                    if (viewModelObsType != null) {
                        // read viewModel.obsType.get()
                        viewModelObsTypeGet = viewModelObsType.get();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsSignal
                        viewModelObsSignal = viewModel.obsSignal;
                    }
                    updateRegistration(8, viewModelObsSignal);


                    if (viewModelObsSignal != null) {
                        // read viewModel.obsSignal.get()
                        viewModelObsSignalGet = viewModelObsSignal.get();
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {

                    // obsValue is the only observable obtained through a getter instead of a
                    // field; a null result keeps the value at 0f.
                    if (viewModel != null) {
                        // read viewModel.getObsValue()
                        viewModelObsValue = viewModel.getObsValue();
                    }
                    updateRegistration(9, viewModelObsValue);


                    if (viewModelObsValue != null) {
                        // read viewModel.getObsValue().get()
                        viewModelObsValueGet = viewModelObsValue.get();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsHighEnergyStatus
                        viewModelObsHighEnergyStatus = viewModel.obsHighEnergyStatus;
                    }
                    updateRegistration(10, viewModelObsHighEnergyStatus);


                    if (viewModelObsHighEnergyStatus != null) {
                        // read viewModel.obsHighEnergyStatus.get()
                        viewModelObsHighEnergyStatusGet = viewModelObsHighEnergyStatus.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsResName
                        viewModelObsResName = viewModel.obsResName;
                    }
                    updateRegistration(11, viewModelObsResName);


                    if (viewModelObsResName != null) {
                        // read viewModel.obsResName.get()
                        viewModelObsResNameGet = viewModelObsResName.get();
                    }
            }
            // Mask 0xd000 is bit 12 plus 0xc000, so the switch state refreshes on its own change,
            // a new view model or invalidateAll.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsEnabled
                        viewModelObsEnabled = viewModel.obsEnabled;
                    }
                    updateRegistration(12, viewModelObsEnabled);


                    if (viewModelObsEnabled != null) {
                        // read viewModel.obsEnabled.get()
                        viewModelObsEnabledGet = viewModelObsEnabled.get();
                    }
            }
            // Mask 0xe000 is bit 13 plus 0xc000, following the same rule as every other group.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsRate
                        viewModelObsRate = viewModel.obsRate;
                    }
                    updateRegistration(13, viewModelObsRate);


                    if (viewModelObsRate != null) {
                        // read viewModel.obsRate.get()
                        viewModelObsRateGet = viewModelObsRate.get();
                    }
            }
        }
        // This is the write phase. Each view is touched only when its own mask matches, using the
        // values read above, and each write targets a different view property.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.edit.setOnClickListener(viewModelClickEditBtn);
            this.smartMeterSwitch.setOnCheckedChangeListener(viewModelCheckSwitchBtn);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // With a null view model this always receives 4, so the pictures are hidden until a
            // model with a true obsShowImage is set.
            this.lPictures.setVisibility(viewModelObsShowImageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.imeiText, stringMeterImeiViewModelObsSn);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.meter.setValue(viewModelObsValueGet);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterBeilv, viewModelObsRateGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // The int colour is wrapped into a drawable before being set as the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.meterContainer, android.databinding.adapters.Converters.convertColorToDrawable(viewModelObsIsOnLineColorLoginBgColorOfflineBg));
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterInterval, viewModelObsReadIntervalGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterIp, viewModelObsIpGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterStatus, viewModelObsOffLineGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterType, viewModelObsTypeGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resourceName, viewModelObsResNameGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.signalValue, viewModelObsSignalGet);
        }
        // This is kept separate from the text write above. A signal text change (bit 8) leaves the
        // colour alone, and a low-signal change (bit 1) leaves the text alone.
        if ((dirtyFlags & 0xc002L) != 0) {

            this.signalValue.setTextColor(viewModelObsIsLowSignalColorHighTxtColorBlackTxt);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            // A missing view model or observable leaves viewModelObsEnabledGet false, so the
            // switch is shown unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smartMeterSwitch, viewModelObsEnabledGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelObsHighEnergyStatusGet);
        }
    }

    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * parameters, and the inflated view is not added to it.
     */
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding created for its root, typed as
     * this class.
     */
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStationDetailBinding>inflate(inflater, R.layout.activity_station_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and the default component; the result passes through bind, which
     * checks the root tag.
     */
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // bind then checks.
        return bind(inflater.inflate(R.layout.activity_station_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's marker string. Any other tag, including
     * null, throws a RuntimeException naming the tag it found.
     */
    @NonNull
    public static ActivityStationDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_station_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStationDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obsOffLine
        flag 1 (0x2L): viewModel.obsIsLowSignal
        flag 2 (0x4L): viewModel.obsShowImage
        flag 3 (0x8L): viewModel.obsSn
        flag 4 (0x10L): viewModel.obsIsOnLine
        flag 5 (0x20L): viewModel.obsIp
        flag 6 (0x40L): viewModel.obsReadInterval
        flag 7 (0x80L): viewModel.obsType
        flag 8 (0x100L): viewModel.obsSignal
        flag 9 (0x200L): viewModel.obsValue
        flag 10 (0x400L): viewModel.obsHighEnergyStatus
        flag 11 (0x800L): viewModel.obsResName
        flag 12 (0x1000L): viewModel.obsEnabled
        flag 13 (0x2000L): viewModel.obsRate
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
        flag 16 (0x10000L): viewModel.obsIsLowSignal ? @color/colorHighTxt : @color/colorBlackTxt
        flag 17 (0x20000L): viewModel.obsIsLowSignal ? @color/colorHighTxt : @color/colorBlackTxt
        flag 18 (0x40000L): viewModel.obsShowImage ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): viewModel.obsShowImage ? View.VISIBLE : View.INVISIBLE
        flag 20 (0x100000L): viewModel.obsIsOnLine ? @color/colorLoginBg : @color/colorOfflineBg
        flag 21 (0x200000L): viewModel.obsIsOnLine ? @color/colorLoginBg : @color/colorOfflineBg
    flag mapping end*/
}
