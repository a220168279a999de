/*
 * Binds a daily electric-quantity layout to an EveryDayElectricQuantifyViewModel. Two TextViews
 * show the start and end times from the view model's observable string fields. loginBtn is enabled
 * from getOnLine(), and the EasyRecyclerView receives the view model's adapter. The constructor
 * creates three click listeners with source ids 1 to 3. All three route to
 * _internalCallbackOnClick, which calls pickStartTime, pickEndTime or updateMeterValue on whatever
 * view model is current at click time. Observed changes set bits in mDirtyFlags, and
 * executeBindings takes and clears those bits and rewrites only the views whose inputs are marked.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.DayElectricQuantityAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.EveryDayElectricQuantifyViewModel;

public class FragmentEveryDayElectricQuantityBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views, so every mapped view comes from a tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView endTime;
    @NonNull
    public final TextView loginBtn;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    @NonNull
    public final TextView startTime;
    // variables
    @Nullable
    private EveryDayElectricQuantifyViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mStartTimeListener;
    @Nullable
    private final android.view.View.OnClickListener mLoginListener;
    @Nullable
    private final android.view.View.OnClickListener mEndTimeListener;

    public FragmentEveryDayElectricQuantityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots: 0 is obsStartTime, 1 is obsEndTime and 2 is the view model.
        super(bindingComponent, root, 3);
        // Maps 5 views: the root in slot 0, then startTime, endTime, loginBtn and the recycler in
        // slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.endTime = (TextView) bindings[2];
        this.endTime.setTag(null);
        this.loginBtn = (TextView) bindings[3];
        this.loginBtn.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.startTime = (TextView) bindings[1];
        this.startTime.setTag(null);
        setRootTag(root);
        // listeners
        mStartTimeListener = new OnClickListener(this, 1);
        mLoginListener = new OnClickListener(this, 3);
        mEndTimeListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is flag 3; it is part of every mask and is the only bit that attaches the click
            // listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2 is accepted; any other id returns false, and a wrongly typed value for id 2 throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((EveryDayElectricQuantifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EveryDayElectricQuantifyViewModel ViewModel) {
        // Moves slot 2 to the new view model. Bit 0x4 reruns the text, enabled and adapter steps,
        // but not the listener step.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public EveryDayElectricQuantifyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the time fields registered in executeBindings; slot 2 is the view
        // model registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObsStartTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelObsEndTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((EveryDayElectricQuantifyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObsStartTime(ObservableField<String> ViewModelObsStartTime, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends when it is set; only 0x1
        // follows, so only startTime's text is rewritten.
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
    private boolean onChangeViewModel(EveryDayElectricQuantifyViewModel ViewModel, int fieldId) {
        // A whole-object notification from the view model recomputes everything it supplies,
        // including getOnLine(), which is not observed otherwise.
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
            // Takes and clears the bits under the lock, so a change arriving mid-pass requests
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults apply: both texts become null, loginBtn is
        // disabled and the recycler gets a null adapter.
        boolean viewModelOnLine = false;
        DayElectricQuantityAdapter viewModelAdapter = null;
        java.lang.String viewModelObsEndTimeGet = null;
        java.lang.String viewModelObsStartTimeGet = null;
        com.chinamobile.iot.smartmeter.viewmodel.EveryDayElectricQuantifyViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelObsStartTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelObsEndTime = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines obsStartTime, viewModel and invalidate. Example: giving obsStartTime a
            // new string sets 0x1, so only this block and the startTime setText below run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsStartTime
                        viewModelObsStartTime = viewModel.obsStartTime;
                    }
                    // Registers slot 0 again each pass, so listening follows the field object the
                    // view model holds now.
                    updateRegistration(0, viewModelObsStartTime);


                    if (viewModelObsStartTime != null) {
                        // read viewModel.obsStartTime.get()
                        viewModelObsStartTimeGet = viewModelObsStartTime.get();
                    }
            }
            // 0xc is viewModel plus invalidate only; onLine comes from a getter and adapter is a
            // plain field, so a change to either goes unnoticed until the view model is notified
            // as a whole or set again.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onLine
                        viewModelOnLine = viewModel.getOnLine();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsEndTime
                        viewModelObsEndTime = viewModel.obsEndTime;
                    }
                    // Mirrors slot 0 for the end-time field, under mask 0xe.
                    updateRegistration(1, viewModelObsEndTime);


                    if (viewModelObsEndTime != null) {
                        // read viewModel.obsEndTime.get()
                        viewModelObsEndTimeGet = viewModelObsEndTime.get();
                    }
            }
        }
        // Only the invalidate bit reaches this block, so the listeners are set on the first pass
        // and after invalidateAll, not on setViewModel.
        if ((dirtyFlags & 0x8L) != 0) {

            this.endTime.setOnClickListener(mEndTimeListener);
            this.loginBtn.setOnClickListener(mLoginListener);
            this.startTime.setOnClickListener(mStartTimeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.endTime, viewModelObsEndTimeGet);
        }
        // The enabled state and the adapter share mask 0xc, so both are rewritten together.
        if ((dirtyFlags & 0xcL) != 0) {

            this.loginBtn.setEnabled(viewModelOnLine);
            this.recyclerView.setAdapterWithProgress(viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, viewModelObsStartTimeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.chinamobile.iot.smartmeter.viewmodel.EveryDayElectricQuantifyViewModel viewModel = mViewModel;



        // mViewModel has already been read into a local, so a null view model makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickStartTime();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickEndTime();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.updateMeterValue();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentEveryDayElectricQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEveryDayElectricQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding; the cast expects that
        // binding to be this class.
        return (FragmentEveryDayElectricQuantityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_every_day_electric_quantity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEveryDayElectricQuantityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEveryDayElectricQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then builds the binding through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.fragment_every_day_electric_quantity, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEveryDayElectricQuantityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEveryDayElectricQuantityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view is rejected with a
        // RuntimeException that names the tag it had.
        if (!"layout/fragment_every_day_electric_quantity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEveryDayElectricQuantityBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obsStartTime
        flag 1 (0x2L): viewModel.obsEndTime
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
