/*
 * Binds a meter detail screen's views to a ZhiLiuMoKuaiDetailViewModel. It looks up twenty views
 * from the inflated layout once, then keeps their text, colors, visibility, switch state and
 * listeners in step with the view model's observable fields. Each observable the layout reads gets
 * a local slot from 0 to 16, and the view model itself gets slot 17. A change in slot n sets bit
 * 1<<n in mDirtyFlags, and a later rebind runs executeBindings, which takes and clears those bits
 * under the object lock, re-reads only the flagged fields and pushes them into the views.
 * invalidateAll runs at the end of construction and sets bit 0x40000, which every update block
 * tests, so the first pass fills all bound views.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.chinamobile.iot.smartmeter.R;

/**
 * Holds typed references to the layout's views and the current view model. Every read or write of
 * mDirtyFlags happens inside synchronized(this), so bits set by change callbacks and the clearing
 * done by executeBindings never interleave.
 */
public class ActivityZhiLiuMoKuaiDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout has no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an android id but no binding expression. The stored number is each
     * view's index in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.back_btn maps to 16, and the constructor reads bindings[16] into
        // backBtn. Indexes 16 to 19 sit after the sixteen tagged views, which use 0 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.start_or_close, 18);
        sViewsWithIds.put(R.id.photo, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.TextView edit;
    @NonNull
    public final android.widget.TextView hallRange1;
    @NonNull
    public final android.widget.TextView hallRange2;
    @NonNull
    public final android.widget.TextView hallRange3;
    /**
     * Its visibility follows obsShowImage. It switches between VISIBLE and INVISIBLE, so the
     * layout keeps its space while it is hidden.
     */
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout lPictures;
    /**
     * Slot 0 of the mapped views, the root LinearLayout. It is only tag-cleared in the constructor
     * and is not written by executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Private, and written only by executeBindings with the serial text formatted through
     * R.string.meter_imei.
     */
    @NonNull
    private final android.widget.TextView imeiView;
    /**
     * Receives the three floats value1, value2 and value3 through setValue1, setValue2 and
     * setValue3, each only when its own bit is dirty.
     */
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.ThreeMeterNumberView meter;
    /**
     * Its background color follows obsIsOnLine: colorLoginBg when true, colorOfflineBg when false
     * or unavailable.
     */
    @NonNull
    public final android.widget.LinearLayout meterContainer;
    @NonNull
    public final android.widget.TextView meterInterval;
    @NonNull
    public final android.widget.TextView meterIp;
    @NonNull
    public final android.widget.TextView meterStatus;
    @NonNull
    public final android.widget.ImageView photo;
    @NonNull
    public final android.widget.TextView resourceName;
    /**
     * Its text comes from obsSignal. Its text color comes separately from obsIsLowSignal, so the
     * two can be refreshed independently.
     */
    @NonNull
    public final android.widget.TextView signalValue;
    /**
     * Its checked state follows obsEnabled. Its change listener is whatever the view model's
     * getCheckSwitchBtn returns.
     */
    @NonNull
    public final Switch smartMeterSwitch;
    @NonNull
    public final android.widget.LinearLayout startOrClose;
    @NonNull
    public final android.widget.TextView status;
    /**
     * Found through sViewsWithIds index 17 and has no bound expression, so the constructor neither
     * clears its tag nor writes it later.
     */
    @NonNull
    public final com.chinamobile.iot.smartmeter.view.widget.MarqueeText title;
    // variables
    @Nullable
    private com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel mViewModel;
    /**
     * Bits 0 to 16 stand for one observable each, 0x20000 for the view model replaced or changed
     * as a whole, and 0x40000 for invalidate-all. Starting at all ones makes hasPendingBindings
     * report true before the constructor's invalidateAll replaces the value with 0x40000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityZhiLiuMoKuaiDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the number of observable slots the base class tracks, matching local ids 0 to 17
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 18);
        // Walks the view tree under root and fills a 20-entry array. Tagged views land at indexes
        // 0 to 15 and id-only views at the indexes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.backBtn = (android.widget.ImageView) bindings[16];
        this.edit = (android.widget.TextView) bindings[1];
        // The tag on each bound view served only for mapping. Clearing it right after the lookup
        // leaves the view's tag empty.
        this.edit.setTag(null);
        this.hallRange1 = (android.widget.TextView) bindings[8];
        this.hallRange1.setTag(null);
        this.hallRange2 = (android.widget.TextView) bindings[9];
        this.hallRange2.setTag(null);
        this.hallRange3 = (android.widget.TextView) bindings[10];
        this.hallRange3.setTag(null);
        this.lPictures = (com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout) bindings[15];
        this.lPictures.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imeiView = (android.widget.TextView) bindings[3];
        this.imeiView.setTag(null);
        this.meter = (com.chinamobile.iot.smartmeter.view.widget.ThreeMeterNumberView) bindings[5];
        this.meter.setTag(null);
        this.meterContainer = (android.widget.LinearLayout) bindings[2];
        this.meterContainer.setTag(null);
        this.meterInterval = (android.widget.TextView) bindings[11];
        this.meterInterval.setTag(null);
        this.meterIp = (android.widget.TextView) bindings[14];
        this.meterIp.setTag(null);
        this.meterStatus = (android.widget.TextView) bindings[12];
        this.meterStatus.setTag(null);
        // Id-only views (photo, backBtn, startOrClose, title) keep whatever tag they have, because
        // they were found by id rather than by tag.
        this.photo = (android.widget.ImageView) bindings[19];
        this.resourceName = (android.widget.TextView) bindings[7];
        this.resourceName.setTag(null);
        this.signalValue = (android.widget.TextView) bindings[13];
        this.signalValue.setTag(null);
        this.smartMeterSwitch = (Switch) bindings[6];
        this.smartMeterSwitch.setTag(null);
        this.startOrClose = (android.widget.LinearLayout) bindings[18];
        this.status = (android.widget.TextView) bindings[4];
        this.status.setTag(null);
        this.title = (com.chinamobile.iot.smartmeter.view.widget.MarqueeText) bindings[17];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full pass. No view is written until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 0x40000. Every mask in executeBindings includes
     * that bit, so this one bit forces every field to be re-read and every view to be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // Only schedules executeBindings. The views change when the scheduled pass runs, not on
        // return from this method.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including bits for fields whose new value equals the old
        // one, because change handlers set bits without comparing values.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by variable id. Only id 2 is accepted and routed to setViewModel; any
     * other id leaves the binding untouched and returns false. A non-null value of the wrong type
     * fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next pass then finds no view model, so every text becomes null, floats
     * 0, flags false and both listeners null.
     */
    public void setViewModel(@Nullable com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel ViewModel) {
        // Moves the slot-17 listener from the previous view model to this one, or drops it for
        // null. A whole-object change on the new model then reaches onChangeViewModel.
        updateRegistration(17, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20000 is part of every update mask, so replacing the view model re-reads all
            // seventeen observables and re-registers listeners on the new model's fields.
            mDirtyFlags |= 0x20000L;
        }
        // Tells listeners observing this binding that variable 2 changed, before the rebind is
        // even scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHallRange1((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelValue2((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelObsOffLine((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelObsIsLowSignal((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelObsShowImage((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelValue3((android.databinding.ObservableFloat) object, fieldId);
            case 6 :
                return onChangeViewModelObsSn((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelObsIsOnLine((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelObsIp((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelObsReadInterval((android.databinding.ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelObsSignal((android.databinding.ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelObsHighEnergyStatus((android.databinding.ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelObsResName((android.databinding.ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelHallRange2((android.databinding.ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelObsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelValue1((android.databinding.ObservableFloat) object, fieldId);
            case 16 :
                return onChangeViewModelHallRange3((android.databinding.ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModel((com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, hallRange1, maps to bit 0x1. Only fieldId 0, the whole-value change of the
     * observable, counts; any other property id returns false and sets nothing.
     */
    private boolean onChangeViewModelHallRange1(android.databinding.ObservableField<String> ViewModelHallRange1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, value2, maps to bit 0x2, which drives meter.setValue2.
     */
    private boolean onChangeViewModelValue2(android.databinding.ObservableFloat ViewModelValue2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, obsOffLine, maps to bit 0x4, which drives the meterStatus text.
     */
    private boolean onChangeViewModelObsOffLine(android.databinding.ObservableField<String> ViewModelObsOffLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, obsIsLowSignal, maps to bit 0x8, which drives the signalValue text color.
     */
    private boolean onChangeViewModelObsIsLowSignal(android.databinding.ObservableBoolean ViewModelObsIsLowSignal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, obsShowImage, maps to bit 0x10, which drives the lPictures visibility.
     */
    private boolean onChangeViewModelObsShowImage(android.databinding.ObservableBoolean ViewModelObsShowImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, value3, maps to bit 0x20, which drives meter.setValue3.
     */
    private boolean onChangeViewModelValue3(android.databinding.ObservableFloat ViewModelValue3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, obsSn, maps to bit 0x40, which drives the formatted imeiView text.
     */
    private boolean onChangeViewModelObsSn(android.databinding.ObservableField<String> ViewModelObsSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, obsIsOnLine, maps to bit 0x80, which drives the meterContainer background.
     */
    private boolean onChangeViewModelObsIsOnLine(android.databinding.ObservableBoolean ViewModelObsIsOnLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, obsIp, maps to bit 0x100, which drives the meterIp text.
     */
    private boolean onChangeViewModelObsIp(android.databinding.ObservableField<String> ViewModelObsIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, obsReadInterval, maps to bit 0x200, which drives the meterInterval text.
     */
    private boolean onChangeViewModelObsReadInterval(android.databinding.ObservableField<String> ViewModelObsReadInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, obsSignal, maps to bit 0x400, which drives the signalValue text.
     */
    private boolean onChangeViewModelObsSignal(android.databinding.ObservableField<String> ViewModelObsSignal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, obsHighEnergyStatus, maps to bit 0x800, which drives the status text.
     */
    private boolean onChangeViewModelObsHighEnergyStatus(android.databinding.ObservableField<String> ViewModelObsHighEnergyStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, obsResName, maps to bit 0x1000, which drives the resourceName text.
     */
    private boolean onChangeViewModelObsResName(android.databinding.ObservableField<String> ViewModelObsResName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, hallRange2, maps to bit 0x2000, which drives the hallRange2 text.
     */
    private boolean onChangeViewModelHallRange2(android.databinding.ObservableField<String> ViewModelHallRange2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, obsEnabled, maps to bit 0x4000, which drives the switch's checked state.
     */
    private boolean onChangeViewModelObsEnabled(android.databinding.ObservableBoolean ViewModelObsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, value1, maps to bit 0x8000, which drives meter.setValue1.
     */
    private boolean onChangeViewModelValue1(android.databinding.ObservableFloat ViewModelValue1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, hallRange3, maps to bit 0x10000, which drives the hallRange3 text.
     */
    private boolean onChangeViewModelHallRange3(android.databinding.ObservableField<String> ViewModelHallRange3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, the view model itself, maps to bit 0x20000. A whole-object change reloads every
     * field, much like passing a new view model; any other fieldId returns false, so
     * single-property notifications on the view model are ignored here.
     */
    private boolean onChangeViewModel(com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock. A change arriving during the pass sets
        // a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so a setViewModel call mid-pass cannot mix
        // fields from two models.
        com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel viewModel = mViewModel;
        // Every local starts at null, 0f, 0 or false. These defaults are what reach the views when
        // the view model or one of its observables is null.
        android.databinding.ObservableField<java.lang.String> viewModelHallRange1 = null;
        java.lang.String viewModelHallRange1Get = null;
        android.databinding.ObservableFloat viewModelValue2 = null;
        float viewModelValue2Get = 0f;
        android.databinding.ObservableField<java.lang.String> viewModelObsOffLine = null;
        java.lang.String viewModelObsOffLineGet = null;
        android.databinding.ObservableBoolean viewModelObsIsLowSignal = null;
        boolean viewModelObsIsLowSignalGet = false;
        int signalValueAndroidColorColorBlackTxtAndroidColorColorHighTxt = 0;
        android.databinding.ObservableBoolean viewModelObsShowImage = null;
        boolean viewModelObsShowImageGet = false;
        int lPicturesVisibility = 0;
        CompoundButton.OnCheckedChangeListener viewModelCheckSwitchBtn = null;
        android.view.View.OnClickListener viewModelClickEditBtn = null;
        android.databinding.ObservableFloat viewModelValue3 = null;
        float viewModelValue3Get = 0f;
        android.databinding.ObservableField<java.lang.String> viewModelObsSn = null;
        java.lang.String viewModelObsSnGet = null;
        java.lang.String imeiViewResourcesGetStringMeterImeiViewModelObsSnGet = null;
        android.databinding.ObservableBoolean viewModelObsIsOnLine = null;
        boolean viewModelObsIsOnLineGet = false;
        int viewModelObsIsOnLineGetColorColorLoginBgColorColorOfflineBg = 0;
        android.databinding.ObservableField<java.lang.String> viewModelObsIp = null;
        java.lang.String viewModelObsIpGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsReadInterval = null;
        java.lang.String viewModelObsReadIntervalGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsSignal = null;
        java.lang.String viewModelObsSignalGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsHighEnergyStatus = null;
        java.lang.String viewModelObsHighEnergyStatusGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsResName = null;
        java.lang.String viewModelObsResNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange2 = null;
        java.lang.String viewModelHallRange2Get = null;
        android.databinding.ObservableBoolean viewModelObsEnabled = null;
        boolean viewModelObsEnabledGet = false;
        android.databinding.ObservableFloat viewModelValue1 = null;
        float viewModelValue1Get = 0f;
        android.databinding.ObservableField<java.lang.String> viewModelHallRange3 = null;
        java.lang.String viewModelHallRange3Get = null;

        // 0x7ffff covers bits 0 to 18, that is every slot bit plus the view model and
        // invalidate-all bits. The branch bits set further down lie above this range.
        if ((dirtyFlags & 0x7ffffL) != 0) {


                // Each mask ORs 0x40000 (invalidate-all) and 0x20000 (view model) with the field's
                // own bit. For example, 0x60001 runs this block after invalidateAll, after
                // setViewModel, or when hallRange1 alone changes.
                if ((dirtyFlags & 0x60001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hallRange1
                            viewModelHallRange1 = viewModel.hallRange1;
                        }
                        // Runs even when the observable is null, so a listener left on a field
                        // from an earlier model or value is removed and slot 0 watches the current
                        // one.
                        updateRegistration(0, viewModelHallRange1);

                        // A null observable leaves the text null, which setText shows as empty.
                        if (viewModelHallRange1 != null) {
                            // read viewModel.hallRange1.get()
                            viewModelHallRange1Get = viewModelHallRange1.get();
                        }
                }
                if ((dirtyFlags & 0x60002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.value2
                            viewModelValue2 = viewModel.value2;
                        }
                        updateRegistration(1, viewModelValue2);

                        if (viewModelValue2 != null) {
                            // read viewModel.value2.get()
                            viewModelValue2Get = viewModelValue2.get();
                        }
                }
                if ((dirtyFlags & 0x60004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsOffLine
                            viewModelObsOffLine = viewModel.obsOffLine;
                        }
                        updateRegistration(2, viewModelObsOffLine);

                        if (viewModelObsOffLine != null) {
                            // read viewModel.obsOffLine.get()
                            viewModelObsOffLineGet = viewModelObsOffLine.get();
                        }
                }
                if ((dirtyFlags & 0x60008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsIsLowSignal
                            viewModelObsIsLowSignal = viewModel.obsIsLowSignal;
                        }
                        updateRegistration(3, viewModelObsIsLowSignal);

                        if (viewModelObsIsLowSignal != null) {
                            // read viewModel.obsIsLowSignal.get()
                            viewModelObsIsLowSignalGet = viewModelObsIsLowSignal.get();
                        }
                    // Records which color branch applies by setting bit 0x100000 or 0x80000 in the
                    // local copy only; mDirtyFlags is not changed.
                    if((dirtyFlags & 0x60008L) != 0) {
                        if(viewModelObsIsLowSignalGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read viewModel.obsIsLowSignal.get() ? @color/colorHighTxt : @color/colorBlackTxt
                        signalValueAndroidColorColorBlackTxtAndroidColorColorHighTxt = viewModelObsIsLowSignalGet ? getColorFromResource(signalValue, R.color.colorHighTxt) : getColorFromResource(signalValue, R.color.colorBlackTxt);
                }
                if ((dirtyFlags & 0x60010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsShowImage
                            viewModelObsShowImage = viewModel.obsShowImage;
                        }
                        updateRegistration(4, viewModelObsShowImage);

                        if (viewModelObsShowImage != null) {
                            // read viewModel.obsShowImage.get()
                            viewModelObsShowImageGet = viewModelObsShowImage.get();
                        }
                    if((dirtyFlags & 0x60010L) != 0) {
                        if(viewModelObsShowImageGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read viewModel.obsShowImage.get() ? View.VISIBLE : View.INVISIBLE
                        lPicturesVisibility = viewModelObsShowImageGet ? View.VISIBLE : View.INVISIBLE;
                }
                // The two listeners are plain getter results, not observables. They are re-read
                // only when the view model is replaced or invalidated, so changing what the
                // getters return later has no effect until then.
                if ((dirtyFlags & 0x60000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCheckSwitchBtn()
                            viewModelCheckSwitchBtn = viewModel.getCheckSwitchBtn();
                            // read viewModel.getClickEditBtn()
                            viewModelClickEditBtn = viewModel.getClickEditBtn();
                        }
                }
                if ((dirtyFlags & 0x60020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.value3
                            viewModelValue3 = viewModel.value3;
                        }
                        updateRegistration(5, viewModelValue3);

                        if (viewModelValue3 != null) {
                            // read viewModel.value3.get()
                            viewModelValue3Get = viewModelValue3.get();
                        }
                }
                if ((dirtyFlags & 0x60040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsSn
                            viewModelObsSn = viewModel.obsSn;
                        }
                        updateRegistration(6, viewModelObsSn);

                        if (viewModelObsSn != null) {
                            // read viewModel.obsSn.get()
                            viewModelObsSnGet = viewModelObsSn.get();
                        }

                        // read imeiView.getResources().getString(R.string.meter_imei, viewModel.obsSn.get())
                        imeiViewResourcesGetStringMeterImeiViewModelObsSnGet = imeiView.getResources().getString(R.string.meter_imei, viewModelObsSnGet);
                }
                if ((dirtyFlags & 0x60080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsIsOnLine
                            viewModelObsIsOnLine = viewModel.obsIsOnLine;
                        }
                        updateRegistration(7, viewModelObsIsOnLine);

                        if (viewModelObsIsOnLine != null) {
                            // read viewModel.obsIsOnLine.get()
                            viewModelObsIsOnLineGet = viewModelObsIsOnLine.get();
                        }
                    if((dirtyFlags & 0x60080L) != 0) {
                        if(viewModelObsIsOnLineGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        // read viewModel.obsIsOnLine.get() ? @color/colorLoginBg : @color/colorOfflineBg
                        viewModelObsIsOnLineGetColorColorLoginBgColorColorOfflineBg = viewModelObsIsOnLineGet ? getColorFromResource(meterContainer, R.color.colorLoginBg) : getColorFromResource(meterContainer, R.color.colorOfflineBg);
                }
                if ((dirtyFlags & 0x60100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsIp
                            viewModelObsIp = viewModel.obsIp;
                        }
                        updateRegistration(8, viewModelObsIp);

                        if (viewModelObsIp != null) {
                            // read viewModel.obsIp.get()
                            viewModelObsIpGet = viewModelObsIp.get();
                        }
                }
                if ((dirtyFlags & 0x60200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsReadInterval
                            viewModelObsReadInterval = viewModel.obsReadInterval;
                        }
                        updateRegistration(9, viewModelObsReadInterval);

                        if (viewModelObsReadInterval != null) {
                            // read viewModel.obsReadInterval.get()
                            viewModelObsReadIntervalGet = viewModelObsReadInterval.get();
                        }
                }
                if ((dirtyFlags & 0x60400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsSignal
                            viewModelObsSignal = viewModel.obsSignal;
                        }
                        updateRegistration(10, viewModelObsSignal);

                        if (viewModelObsSignal != null) {
                            // read viewModel.obsSignal.get()
                            viewModelObsSignalGet = viewModelObsSignal.get();
                        }
                }
                if ((dirtyFlags & 0x60800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsHighEnergyStatus
                            viewModelObsHighEnergyStatus = viewModel.obsHighEnergyStatus;
                        }
                        updateRegistration(11, viewModelObsHighEnergyStatus);

                        if (viewModelObsHighEnergyStatus != null) {
                            // read viewModel.obsHighEnergyStatus.get()
                            viewModelObsHighEnergyStatusGet = viewModelObsHighEnergyStatus.get();
                        }
                }
                if ((dirtyFlags & 0x61000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsResName
                            viewModelObsResName = viewModel.obsResName;
                        }
                        updateRegistration(12, viewModelObsResName);

                        if (viewModelObsResName != null) {
                            // read viewModel.obsResName.get()
                            viewModelObsResNameGet = viewModelObsResName.get();
                        }
                }
                if ((dirtyFlags & 0x62000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hallRange2
                            viewModelHallRange2 = viewModel.hallRange2;
                        }
                        updateRegistration(13, viewModelHallRange2);

                        if (viewModelHallRange2 != null) {
                            // read viewModel.hallRange2.get()
                            viewModelHallRange2Get = viewModelHallRange2.get();
                        }
                }
                if ((dirtyFlags & 0x64000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.obsEnabled
                            viewModelObsEnabled = viewModel.obsEnabled;
                        }
                        updateRegistration(14, viewModelObsEnabled);

                        if (viewModelObsEnabled != null) {
                            // read viewModel.obsEnabled.get()
                            viewModelObsEnabledGet = viewModelObsEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x68000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.value1
                            viewModelValue1 = viewModel.value1;
                        }
                        updateRegistration(15, viewModelValue1);

                        if (viewModelValue1 != null) {
                            // read viewModel.value1.get()
                            viewModelValue1Get = viewModelValue1.get();
                        }
                }
                if ((dirtyFlags & 0x70000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hallRange3
                            viewModelHallRange3 = viewModel.hallRange3;
                        }
                        updateRegistration(16, viewModelHallRange3);

                        if (viewModelHallRange3 != null) {
                            // read viewModel.hallRange3.get()
                            viewModelHallRange3Get = viewModelHallRange3.get();
                        }
                }
        }
        // Start of the write phase. The listeners are installed here, before setChecked runs
        // further down in the same pass.
        if ((dirtyFlags & 0x60000L) != 0) {

            this.edit.setOnClickListener(viewModelClickEditBtn);
            this.smartMeterSwitch.setOnCheckedChangeListener(viewModelCheckSwitchBtn);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // setText compares with the current text and skips the write when it is unchanged,
            // which avoids needless relayouts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hallRange1, viewModelHallRange1Get);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hallRange2, viewModelHallRange2Get);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hallRange3, viewModelHallRange3Get);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // Takes only VISIBLE or INVISIBLE as computed above. The false or null case yields
            // INVISIBLE.
            this.lPictures.setVisibility(lPicturesVisibility);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.imeiView, imeiViewResourcesGetStringMeterImeiViewModelObsSnGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // The three meter values are guarded by separate masks. A change to value1 alone (bit
            // 0x8000) calls only setValue1.
            this.meter.setValue1(viewModelValue1Get);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            this.meter.setValue2(viewModelValue2Get);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            this.meter.setValue3(viewModelValue3Get);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            // The resolved color int is wrapped into a ColorDrawable before being set as the
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.meterContainer, android.databinding.adapters.Converters.convertColorToDrawable(viewModelObsIsOnLineGetColorColorLoginBgColorColorOfflineBg));
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterInterval, viewModelObsReadIntervalGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterIp, viewModelObsIpGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meterStatus, viewModelObsOffLineGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resourceName, viewModelObsResNameGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.signalValue, viewModelObsSignalGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.signalValue.setTextColor(signalValueAndroidColorColorBlackTxtAndroidColorColorHighTxt);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            // Drives the switch from obsEnabled. The adapter only sets the state when it differs
            // from the current one, so an unchanged value fires no checked-change callback.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smartMeterSwitch, viewModelObsEnabledGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelObsHighEnergyStatusGet);
        }
    }

    /**
     * Inflates the layout under the given parent and binds it with the default binding component.
     */
    public static ActivityZhiLiuMoKuaiDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityZhiLiuMoKuaiDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the returned binding is tied to the inflated view,
        // whether or not it is attached to root.
        return android.databinding.DataBindingUtil.<ActivityZhiLiuMoKuaiDetailBinding>inflate(inflater, R.layout.activity_zhi_liu_mo_kuai_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityZhiLiuMoKuaiDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityZhiLiuMoKuaiDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root, so the root's own
        // layout params are not resolved against any container.
        return bind(inflater.inflate(R.layout.activity_zhi_liu_mo_kuai_detail, null, false), bindingComponent);
    }
    public static ActivityZhiLiuMoKuaiDetailBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view with the default component, checking its root tag first.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityZhiLiuMoKuaiDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_zhi_liu_mo_kuai_detail_0". A view from any
        // other layout, or with its tag changed, fails here with a RuntimeException naming the tag
        // it found.
        if (!"layout/activity_zhi_liu_mo_kuai_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZhiLiuMoKuaiDetailBinding(bindingComponent, view);
    }
}
