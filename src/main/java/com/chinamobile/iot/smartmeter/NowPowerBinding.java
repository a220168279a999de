/*
 * Binds the now-power layout to a NowPowerViewModel: obsEndTime fills searchTime, onLine enables
 * updateInfo, and clicks on those two views call pickEndTime and updateMeterValue. The view model
 * is observed in slot 1 and obsEndTime in slot 0. Each change sets a bit in mDirtyFlags, and
 * executeBindings takes and clears the bits under a lock, then updates only what those bits
 * require. Click listeners are attached on a full rebind and look up the current view model when a
 * click happens.
 */
package com.chinamobile.iot.smartmeter;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("all")
public class NowPowerBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // meterInfoRecycle is found by id at slot 3; it is exposed as a field but given no bound
        // values.
        sViewsWithIds.put(R.id.meterInfoRecycle, 3);
    }
    // views
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView meterInfoRecycle;
    @NonNull
    public final android.widget.Button updateInfo;
    @NonNull
    public final android.widget.TextView searchTime;
    /**
     * Dirty bits: 0x1 means obsEndTime changed, 0x2 means the view model was replaced or fully
     * changed, and 0x4 means a full rebind, including the listeners.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel mViewModel;

    public NowPowerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for obsEndTime and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meterInfoRecycle = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[3];
        this.searchTime = (android.widget.TextView) bindings[1];
        this.searchTime.setTag(null);
        this.updateInfo = (android.widget.Button) bindings[2];
        this.updateInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Source ids 1 and 2 route clicks through _internalCallbackOnClick, 1 for searchTime and 2
        // for updateInfo.
        mCallback14 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 passes every mask in executeBindings, so the listeners, the
                // text and the enabled state are all set.
                mDirtyFlags = 0x4L;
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
        // Variable id 2 is the view model; any other id returns false and nothing is stored.
        if (2 == variableId) {
            setViewModel((com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel ViewModel) {
        // Moves the slot-1 listener to the new model; its obsEndTime field is registered later, in
        // executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObsEndTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObsEndTime(android.databinding.ObservableField<java.lang.String> ViewModelObsEndTime, int fieldId) {
        // Only a notification with fieldId 0 marks obsEndTime dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOnLine = false;
        android.databinding.ObservableField<java.lang.String> viewModelObsEndTime = null;
        com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel viewModel = mViewModel;
        java.lang.String viewModelObsEndTimeGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.obsEndTime
                    viewModelObsEndTime = viewModel.obsEndTime;
                }
                // Re-registers slot 0 on the current model's obsEndTime, so that later changes to
                // that field set bit 0x1; with no view model the slot is cleared.
                updateRegistration(0, viewModelObsEndTime);


                // onLine is read only for the 0x2 or 0x4 bits, because an obsEndTime change alone
                // does not touch the button. onLine is not observed on its own, so a new value
                // shows only after the model reports a full change or is set again.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onLine
                            viewModelOnLine = viewModel.getOnLine();
                        }
                }

                if (viewModelObsEndTime != null) {
                    // read viewModel.obsEndTime.get()
                    viewModelObsEndTimeGet = viewModelObsEndTime.get();
                }
        }
        // Listeners are attached only on a full rebind, such as the one the constructor requests.
        // The callbacks read the view model at click time, so they need no update when it changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchTime.setOnClickListener(mCallback13);
            this.updateInfo.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or a null field value, the text is set to null.
            TextViewBindingAdapter.setText(this.searchTime, viewModelObsEndTimeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model, onLine stays false and updateInfo is disabled.
            this.updateInfo.setEnabled(viewModelOnLine);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel viewModel = mViewModel;



        // Works on the local copy of mViewModel so the null check and the call use the same
        // object; with no view model a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.pickEndTime()
                boolean viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.pickEndTime();
                }
                break;
            }
            case 2: {
                // viewModel.updateMeterValue()
                boolean viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.updateMeterValue();
                }
                break;
            }
        }
    }
    @NonNull
    public static NowPowerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NowPowerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.ftagment_now_power through DataBindingUtil, passing root and
        // attachToRoot on to the inflater.
        return DataBindingUtil.<NowPowerBinding>inflate(inflater, R.layout.ftagment_now_power, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NowPowerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NowPowerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.ftagment_now_power, null, false), bindingComponent);
    }
    @NonNull
    public static NowPowerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NowPowerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/ftagment_now_power_0" is accepted; any other view, including
        // an untagged one, throws a RuntimeException that names the tag it found.
        if ("layout/ftagment_now_power_0".equals(view.getTag())) {
            return new NowPowerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
