/*
 * Binds the fragment_resource_info layout to a ResourceInfoViewModel by placing the model's
 * adapter in the layout's recycler view. setViewModel and the model's own change callback both set
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the bits, and when
 * either bit is set it re-reads the adapter, or uses null without a model, and assigns it. The
 * model is the only value observed, in slot 0.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.ResourcePortAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceInfoViewModel;

public class FragmentResourceInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private ResourceInfoViewModel mViewModel;
    /**
     * Bitmask: 1 means the view model was set or changed, 2 means a full rebind; guarded by
     * synchronizing on the binding.
     */
    private long mDirtyFlags = -1L;

    public FragmentResourceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single observable slot, used for the model itself.
        super(bindingComponent, root, 1);
        // Two views: index 0 is the root frame and 1 the recycler, both found by tag.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 and queues a first pass, which gives the recycler a null adapter until a
        // model is set.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentResourceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentResourceInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResourceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentResourceInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_resource_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentResourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentResourceInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResourceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return FragmentResourceInfoBinding.bind(inflater.inflate(R.layout.fragment_resource_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentResourceInfoBinding bind(@NonNull View view) {
        return FragmentResourceInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResourceInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view from any other layout fails the tag check with a RuntimeException.
        if (!"layout/fragment_resource_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResourceInfoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, and it replaces any bits already pending.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the viewModel variable, is accepted; other ids return false.
        if (2 == variableId) {
            this.setViewModel((ResourceInfoViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    public void setViewModel(@Nullable ResourceInfoViewModel ViewModel) {
        // Slot 0 now follows this model; null drops the previous one.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Announces variable 2 to listeners on this binding before queuing the rebind.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ResourceInfoViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only slot registered, so every other id returns false.
                return this.onChangeViewModel((ResourceInfoViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(ResourceInfoViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the binding dirty; specific property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ResourcePortAdapter viewModelAdapter = null;
        long dirtyFlags = 0L;
        // Swapping the flags to 0 under the lock lets a change that arrives during this pass set
        // bit 1 again and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResourceInfoViewModel ViewModel = this.mViewModel;
        // 0x3 covers both bits, so a model change or a full rebind re-reads the adapter; with a
        // null model it stays null.
        if ((dirtyFlags & 0x3L) != 0L && ViewModel != null) {
            viewModelAdapter = ViewModel.getAdapter();
        }
        // Uses the same mask as the read above, so the adapter is assigned on exactly the passes
        // that fetched it.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }

    static {
        sIncludes = null;
        // The only view besides the root is found by tag, so no id table is used.
        sViewsWithIds = null;
    }
}
