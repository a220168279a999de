/*
 * Binds the fragment_hot_port layout (a root FrameLayout holding a RecyclerView, an empty-state
 * TextView and a ProgressBar) to a HotPortViewModel. The model's adapter goes into the
 * RecyclerView, and its three ObservableBoolean flags switch each view between VISIBLE and GONE.
 * Changes arrive through onFieldChange, which sets bits in mDirtyFlags. requestRebind then leads
 * to executeBindings, which snapshots and clears those bits and refreshes only the views whose
 * bits are set. Bits 0x1, 0x2 and 0x4 mark the showAdapter, showEmpty and showLoading flags, 0x8
 * the view model itself and 0x10 a full refresh.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.viewmodel.HotPortViewModel;

public class FragmentHotPortBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView emptyTxt;
    @NonNull
    public final ProgressBar loadBar;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private HotPortViewModel mViewModel;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs. After construction it is read and changed only inside synchronized(this)
     * blocks.
     */
    private long mDirtyFlags = -1L;

    public FragmentHotPortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to super is the number of observable slots, matching local field ids 0 to 3
        // in onFieldChange. The 4 passed to mapBindings is the count of views it captures: index 0
        // is the root, 1 the RecyclerView, 2 the empty text and 3 the progress bar.
        super(bindingComponent, root, 4);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyTxt = (TextView) bindings[2];
        // Each captured view's tag is cleared once mapBindings has used it to find the view.
        this.emptyTxt.setTag(null);
        this.loadBar = (ProgressBar) bindings[3];
        this.loadBar.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding; without it the views would keep their layout defaults
        // until some observed value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone falls inside every mask tested in
                // executeBindings (0x18, 0x19, 0x1a, 0x1c), so the next pass reloads the adapter
                // and all three visibilities.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until an executeBindings pass clears the flags, and again
            // after any change marks a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setViewModel((HotPortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HotPortViewModel viewModel) {
        // Slot 3 holds the view model itself, so a whole-object change notification from it comes
        // back through onChangeViewModel and sets 0x8 again.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is inside every mask tested in executeBindings, so a new model refreshes the
            // adapter and all three visibilities. With a null model, every view ends up GONE and
            // the adapter is set to null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public HotPortViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the observable was registered in by updateRegistration: 0 is
        // showAdapter, 1 showEmpty, 2 showLoading and 3 the view model. A true return tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAdapter((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowEmpty((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((HotPortViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowAdapter(ObservableBoolean ViewModelShowAdapter, int fieldId) {
        // Only a fieldId of 0 counts as a change; any other property id returns false and marks
        // nothing. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(ObservableBoolean ViewModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(ObservableBoolean ViewModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(HotPortViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelShowAdapter = null;
        boolean viewModelShowAdapterGet = false;
        int viewModelShowAdapterRecyclerViewVISIBLERecyclerViewGONE = 0;
        int viewModelShowLoadingLoadBarVISIBLELoadBarGONE = 0;
        com.chinamobile.iot.smartmeter.viewmodel.HotPortViewModel viewModel = mViewModel;
        com.chinamobile.iot.smartmeter.view.adapter.ResourcePortAdapter viewModelAdapter = null;
        android.databinding.ObservableBoolean viewModelShowEmpty = null;
        boolean viewModelShowEmptyGet = false;
        int viewModelShowEmptyViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelShowLoading = null;
        boolean viewModelShowLoadingGet = false;

        // 0x1f is the union of all five bits, so this block runs whenever anything is dirty, and
        // each inner test reads only what its view needs. Example: a showEmpty change sets just
        // 0x2, which matches 0x1a but not 0x19, 0x18 or 0x1c, so only emptyTxt is recomputed and
        // updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.showAdapter
                        viewModelShowAdapter = viewModel.getShowAdapter();
                    }
                    // Registering slot 0 again on each pass keeps the listener on whichever
                    // ObservableBoolean the current model returns; with no model this slot
                    // receives null.
                    updateRegistration(0, viewModelShowAdapter);
    
                    if (viewModelShowAdapter != null) {
                        // read ViewModel.showAdapter.get()
                        viewModelShowAdapterGet = viewModelShowAdapter.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowAdapterGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // A null model or null observable leaves the flag false, so the RecyclerView
                    // becomes GONE rather than keeping its old state.
                    viewModelShowAdapterRecyclerViewVISIBLERecyclerViewGONE = ((viewModelShowAdapterGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.showEmpty
                        viewModelShowEmpty = viewModel.getShowEmpty();
                    }
                    updateRegistration(1, viewModelShowEmpty);


                    if (viewModelShowEmpty != null) {
                        // read ViewModel.showEmpty.get()
                        viewModelShowEmptyGet = viewModelShowEmpty.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShowEmptyGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    viewModelShowEmptyViewVISIBLEViewGONE = ((viewModelShowEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The adapter is not an observable, so it is reread only for a new model (0x8) or a
            // full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.showLoading
                        viewModelShowLoading = viewModel.getShowLoading();
                    }
                    updateRegistration(2, viewModelShowLoading);


                    if (viewModelShowLoading != null) {
                        // read ViewModel.showLoading.get()
                        viewModelShowLoadingGet = viewModelShowLoading.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelShowLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    viewModelShowLoadingLoadBarVISIBLELoadBarGONE = ((viewModelShowLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Each view is updated under the same mask used to compute its value, so a view is touched
        // only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyTxt.setVisibility(viewModelShowEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loadBar.setVisibility(viewModelShowLoadingLoadBarVISIBLELoadBarGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.recyclerView.setVisibility(viewModelShowAdapterRecyclerViewVISIBLERecyclerViewGONE);
        }
    }
    @NonNull
    public static FragmentHotPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The four-argument overload inflates
        // fragment_hot_port through DataBindingUtil, which attaches the view to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHotPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHotPortBinding)DataBindingUtil.inflate(inflater, com.chinamobile.iot.smartmeter.R.layout.fragment_hot_port, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHotPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHotPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
        // params.
        return bind(inflater.inflate(com.chinamobile.iot.smartmeter.R.layout.fragment_hot_port, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHotPortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHotPortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's marker string. Any other view, including
        // one with no tag, makes bind throw a RuntimeException naming the tag it found.
        if (!"layout/fragment_hot_port_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHotPortBinding(bindingComponent, view);
    }
}
