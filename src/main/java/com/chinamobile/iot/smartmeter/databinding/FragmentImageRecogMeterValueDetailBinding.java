/*
 * Binds the fragment_image_recog_meter_value_detail layout (a root LinearLayout with start and end
 * time TextViews and an EasyRecyclerView) to an ImageRecogMeterValueDetailViewModel. The model's
 * ObservableField<String> values obsStartTime and obsEndTime fill the two text views, and its
 * adapter feeds the list. Taps on the time views call pickStartTime or pickEndTime on the model.
 * Changes set bits in mDirtyFlags (0x1 start text, 0x2 end text, 0x4 the model, 0x8 full refresh),
 * and executeBindings snapshots them and updates only the matching views.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FragmentImageRecogMeterValueDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView endTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recyclerView;
    @NonNull
    public final TextView startTime;
    // variables
    @Nullable
    private ImageRecogMeterValueDetailViewModel mViewModel;
    /**
     * Starts with all bits set, and invalidateAll in the constructor narrows it to 0x8. After
     * construction it is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentImageRecogMeterValueDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots (local ids 0 to 2 in onFieldChange) but four captured views:
        // index 0 is the root, 1 startTime, 2 endTime and 3 recyclerView.
        super(bindingComponent, root, 3);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.endTime = (TextView) bindings[2];
        this.endTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.startTime = (TextView) bindings[1];
        this.startTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask tested in executeBindings (0xc, 0xd, 0xe and 0x8
                // itself), and it is the only bit that also reattaches the click listeners.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2 is handled; other ids return false without changing anything.
        if (2 == variableId) {
            setViewModel((ImageRecogMeterValueDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ImageRecogMeterValueDetailViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 refreshes both texts and the adapter but not the click listeners, which look up
            // mViewModel themselves when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ImageRecogMeterValueDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is obsStartTime, 1 obsEndTime and 2 the
        // view model. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObsStartTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelObsEndTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((ImageRecogMeterValueDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObsStartTime(ObservableField<String> ViewModelObsStartTime, int fieldId) {
        // Only fieldId 0 counts as a change; other property ids return false. The two handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObsEndTime(ObservableField<String> ViewModelObsEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ImageRecogMeterValueDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets new bits
            // and triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelObsStartTime = null;
        java.lang.String viewModelObsStartTimeGet = null;
        com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelObsEndTime = null;
        java.lang.String viewModelObsEndTimeGet = null;
        com.chinamobile.iot.smartmeter.view.adapter.ImageRecogMeterDetailAdapter viewModelAdapter = null;

        // Example: setting a new value on obsEndTime sets only 0x2. That matches 0xe but not 0xd,
        // 0xc or 0x8, so only endTime's text is reread and updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.obsStartTime
                        viewModelObsStartTime = viewModel.obsStartTime;
                    }
                    updateRegistration(0, viewModelObsStartTime);


                    if (viewModelObsStartTime != null) {
                        // read ViewModel.obsStartTime.get()
                        viewModelObsStartTimeGet = viewModelObsStartTime.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.obsEndTime
                        viewModelObsEndTime = viewModel.obsEndTime;
                    }
                    updateRegistration(1, viewModelObsEndTime);


                    if (viewModelObsEndTime != null) {
                        // read ViewModel.obsEndTime.get()
                        viewModelObsEndTimeGet = viewModelObsEndTime.get();
                    }
            }
        }
        // The listeners never change after construction, so they are set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.endTime.setOnClickListener(mCallback12);
            this.startTime.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.endTime, viewModelObsEndTimeGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only for a new model (0x4) or a full refresh (0x8). The adapter is a plain
            // field, so replacing it inside the same model is not picked up until one of those
            // happens.
            this.recyclerView.setAdapterWithProgress(viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, viewModelObsStartTimeGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A tap with no model set does nothing, and any sourceId other than 1 or 2 is ignored.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickStartTime();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickEndTime();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentImageRecogMeterValueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The four-argument overload inflates through
        // DataBindingUtil and attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageRecogMeterValueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentImageRecogMeterValueDetailBinding)DataBindingUtil.inflate(inflater, com.chinamobile.iot.smartmeter.R.layout.fragment_image_recog_meter_value_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImageRecogMeterValueDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageRecogMeterValueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
        // params.
        return bind(inflater.inflate(com.chinamobile.iot.smartmeter.R.layout.fragment_image_recog_meter_value_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentImageRecogMeterValueDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageRecogMeterValueDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag, including one with no tag at all, makes bind
        // throw a RuntimeException naming the tag it found.
        if (!"layout/fragment_image_recog_meter_value_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageRecogMeterValueDetailBinding(bindingComponent, view);
    }
}
