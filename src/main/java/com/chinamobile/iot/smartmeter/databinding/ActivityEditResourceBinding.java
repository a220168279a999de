/*
 * Connects the edit-resource layout, which maps only its root LinearLayout, to an
 * EditResourceViewModel reference. No view reads from the view model: executeBindings only clears
 * the dirty bits. setViewModel stores the reference without registering a listener or requesting a
 * rebind. The static inflate and bind methods create instances after checking the root's binding
 * tag.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.EditResourceViewModel;

public class ActivityEditResourceBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes     = null;
    /**
     * Null because the only mapped view, the root, is found by binding tag.
     */
    @Nullable
    private static final SparseIntArray                     sViewsWithIds = null;
    @NonNull
    private final LinearLayout                              mboundView0;
    @Nullable
    private EditResourceViewModel                           mViewModel;
    /**
     * Bit 1 marks a view-model change and bit 2 a full refresh; neither leads to view updates in
     * executeBindings.
     */
    private long                                            mDirtyFlags;

    public ActivityEditResourceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, which onFieldChange maps to the view model.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any earlier bits; the pass that follows clears them without
            // touching views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any change until the next executeBindings clears the bits.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((EditResourceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditResourceViewModel viewModel) {
        // Stores the reference only, with no listener, dirty bit or rebind, so getViewModel
        // returns it but the layout is unchanged.
        mViewModel = viewModel;
    }

    @Nullable
    public EditResourceViewModel getViewModel() {
        return mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EditResourceViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(EditResourceViewModel ViewModel, int fieldId) {
        // Field id 0 sets bit 1 and asks for a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the bits makes hasPendingBindings report false afterwards; no view depends
            // on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityEditResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_edit_resource through DataBindingUtil, attaching it to root when
        // attachToRoot is true.
        return ((ActivityEditResourceBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_resource, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static ActivityEditResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_edit_resource, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditResourceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's binding tag.
        if (!("layout/activity_edit_resource_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditResourceBinding(bindingComponent, view);
    }
}
