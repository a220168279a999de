/*
 * Binds the meter detail layout to a MeterDetailViewModel and switches two sections of it on the
 * model's isFirstFragment flag. The view model is observed in slot 1 and its isFirstFragment field
 * in slot 0. A change to either sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the same lock and recomputes every color and visibility
 * from that one boolean. Instances come from inflate or bind, which check the root view's layout
 * tag, and the model is supplied through setViewModle or setVariable.
 */
package com.chinamobile.iot.smartmeter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel;

public class MeterDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 9);
    }
    // views
    @NonNull
    public final View dayFreezeLine;
    @NonNull
    private final View mboundView8;
    @NonNull
    public final TextView dayFreeze;
    @NonNull
    public final View nowPowerLine;
    @NonNull
    public final TextView nowPower;
    @NonNull
    public final FrameLayout content;
    /**
     * Dirty bits: 0x1 means the isFirstFragment field changed, 0x2 means the view model was
     * replaced or reported a full change, and 0x4 means everything must be rebound. Starting at -1
     * marks every bit until invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @Nullable
    private com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel mViewModle;
    
    public MeterDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots, 0 for isFirstFragment and 1 for the view model,
        // matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the root and its bound descendants into a 10-entry array indexed by slot; each
        // cast below depends on its slot holding that view type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.content = (android.widget.FrameLayout) bindings[9];
        this.dayFreeze = (android.widget.TextView) bindings[6];
        // Clears each tag once the view has been looked up; content at slot 9 is found by id and
        // keeps its tag.
        this.dayFreeze.setTag(null);
        this.dayFreezeLine = (android.view.View) bindings[7];
        this.dayFreezeLine.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.nowPower = (android.widget.TextView) bindings[2];
        this.nowPower.setTag(null);
        this.nowPowerLine = (android.view.View) bindings[3];
        this.nowPowerLine.setTag(null);
        // Tags the root with this binding, then schedules the first full bind, so with no view
        // model the views start in the state computed for false.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because the 0x4 bit alone passes
                // the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to take and clear them.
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
        // Only variable id 1 is accepted; any other id returns false so the caller knows nothing
        // was stored, and an object of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModle((com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModle(@Nullable com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel ViewModle) {
        // Moves the listener in slot 1 onto the new view model so its later notifications reach
        // onChangeViewModle; with null the slot simply holds no listener.
        updateRegistration(1, ViewModle);
        this.mViewModle = ViewModle;
        synchronized(this) {
            // Only marks the view-model bit; the new model's isFirstFragment field is read and
            // registered later, in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel getViewModle() {
        return mViewModle;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the slots registered in executeBindings and setViewModle; an
        // unknown slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModleIsFirstFragment((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModle((com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModleIsFirstFragment(android.databinding.ObservableField<java.lang.Boolean> ViewModleIsFirstFragment, int fieldId) {
        // Only a fieldId of 0 marks the field dirty; any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModle(com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel ViewModle, int fieldId) {
        // The same rule holds for the view model: a notification with id 0 sets the 0x2 bit, while
        // one for a single property id causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so changes arriving during the bind
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeterDetailViewModel viewModle = mViewModle;
        ObservableField<java.lang.Boolean> viewModleIsFirstFragment = null;
        java.lang.Boolean viewModleIsFirstFragmentGet = null;
        boolean viewModleIsFirstFragmentGetValue = false;
        boolean viewModleIsFirstFragmentGetValueAny = false;
        int dayFreezeTextColor = 0;
        int nowPowerTextColor = 0;
        int mboundView1BackgroundColor = 0;
        int mboundView5BackgroundColor = 0;
        int viewModleIsFirstFragmentGetViewGONEViewVISIBLE = 0;
        int viewModleIsFirstFragmentGetViewVISIBLEViewGONE = 0;

        // Any of the three bits forces a full recompute, since every output below depends only on
        // the single isFirstFragment value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModle != null) {
                    // read viewModle.isFirstFragment
                    viewModleIsFirstFragment = viewModle.getIsFirstFragment();
                }
                // Re-registers slot 0 on whatever field the current view model returns, dropping
                // the listener on a previous model's field; with no view model the slot is
                // cleared.
                updateRegistration(0, viewModleIsFirstFragment);

                if (viewModleIsFirstFragment != null) {
                    // read viewModle.isFirstFragment.get()
                    viewModleIsFirstFragmentGet = viewModleIsFirstFragment.get();
                }
                // a missing value counts as false
                viewModleIsFirstFragmentGetValue = ViewDataBinding.safeUnbox(viewModleIsFirstFragmentGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModleIsFirstFragmentGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }

                // read !viewModle.isFirstFragment.get()
                viewModleIsFirstFragmentGetValueAny = !viewModleIsFirstFragmentGetValue;
                // read viewModle.isFirstFragment.get() ? View.VISIBLE : View.GONE
                viewModleIsFirstFragmentGetViewVISIBLEViewGONE = ((viewModleIsFirstFragmentGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModle.isFirstFragment.get() ? @color/meterDetailLineColor : @color/tabHostTextNotClickColor
                nowPowerTextColor = (viewModleIsFirstFragmentGetValue) ? (getColorFromResource(nowPower, R.color.meterDetailLineColor)) : (getColorFromResource(nowPower, R.color.tabHostTextNotClickColor));
                // read viewModle.isFirstFragment.get() ? @color/meter_detail_nor_bg : @color/meter_detail_sel_bg
                mboundView5BackgroundColor = (viewModleIsFirstFragmentGetValue) ? (getColorFromResource(mboundView5, R.color.meter_detail_nor_bg)) : (getColorFromResource(mboundView5, R.color.meter_detail_sel_bg));
                // read viewModle.isFirstFragment.get() ? View.GONE : View.VISIBLE
                viewModleIsFirstFragmentGetViewGONEViewVISIBLE = ((viewModleIsFirstFragmentGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModle.isFirstFragment.get() ? @color/meter_detail_sel_bg : @color/meter_detail_nor_bg
                mboundView1BackgroundColor = (viewModleIsFirstFragmentGetValue) ? (getColorFromResource(mboundView1, R.color.meter_detail_sel_bg)) : (getColorFromResource(mboundView1, R.color.meter_detail_nor_bg));

                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModleIsFirstFragmentGetValueAny) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read !viewModle.isFirstFragment.get() ? @color/meterDetailLineColor : @color/tabHostTextNotClickColor
                dayFreezeTextColor = (viewModleIsFirstFragmentGetValueAny) ? (getColorFromResource(dayFreeze, R.color.meterDetailLineColor)) : (getColorFromResource(dayFreeze, R.color.tabHostTextNotClickColor));
        }
        // Example trace: with isFirstFragment true, nowPower gets meterDetailLineColor and
        // dayFreeze gets tabHostTextNotClickColor. mboundView1 takes the sel background and
        // mboundView5 the nor background. nowPowerLine and mboundView8 become VISIBLE, while
        // dayFreezeLine and mboundView4 become GONE. A false or null value swaps every one of
        // these pairs.
        if ((dirtyFlags & 0x7L) != 0) {
            dayFreeze.setTextColor(dayFreezeTextColor);
            dayFreezeLine.setVisibility(viewModleIsFirstFragmentGetViewGONEViewVISIBLE);
            // Backgrounds are applied as color drawables built from the color ints resolved above.
            ViewBindingAdapter.setBackground(mboundView1, Converters.convertColorToDrawable(mboundView1BackgroundColor));
            mboundView4.setVisibility(viewModleIsFirstFragmentGetViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(mboundView5, Converters.convertColorToDrawable(mboundView5BackgroundColor));
            mboundView8.setVisibility(viewModleIsFirstFragmentGetViewVISIBLEViewGONE);
            nowPower.setTextColor(nowPowerTextColor);
            nowPowerLine.setVisibility(viewModleIsFirstFragmentGetViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static com.chinamobile.iot.smartmeter.MeterDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.chinamobile.iot.smartmeter.MeterDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_meter_detail through DataBindingUtil, passing root and
        // attachToRoot on to the inflater.
        return DataBindingUtil.<com.chinamobile.iot.smartmeter.MeterDetailBinding>inflate(inflater, R.layout.activity_meter_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.chinamobile.iot.smartmeter.MeterDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.chinamobile.iot.smartmeter.MeterDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(R.layout.activity_meter_detail, null, false), bindingComponent);
    }
    @NonNull
    public static com.chinamobile.iot.smartmeter.MeterDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.chinamobile.iot.smartmeter.MeterDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_meter_detail_0" is accepted; any other view,
        // including an untagged one, throws a RuntimeException that names the tag it found.
        if ("layout/activity_meter_detail_0".equals(view.getTag())) {
            return new com.chinamobile.iot.smartmeter.MeterDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
