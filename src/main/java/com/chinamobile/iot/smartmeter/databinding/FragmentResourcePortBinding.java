/*
 * Keeps the views of the resource port fragment layout in step with a ResourcePortViewModel: three
 * ObservableBoolean flags from the view model decide whether the list, the empty text and the
 * progress bar are VISIBLE or GONE, and the view model also supplies the RecyclerView adapter.
 * Setting the view model, or a change in any observed flag, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and touches only the
 * views whose bits are set. The static inflate and bind methods create the binding, and bind
 * accepts only a root view carrying this layout's tag.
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

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.ResourcePortAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.ResourcePortViewModel;

public class FragmentResourcePortBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView emptyTxt;
    @NonNull
    public final ProgressBar loadBar;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bit set of pending updates: 1 is showAdapter, 2 is showEmpty, 4 is showLoading, 8 is the
     * view model and 16 is a full rebind. It starts as all ones so hasPendingBindings is true even
     * before the constructor's invalidateAll narrows it to 16.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ResourcePortViewModel mViewModel;

    public FragmentResourcePortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observed fields, matching the local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Index 0 is the FrameLayout root and indexes 1 to 3 are its children; with no id table,
        // every view is located by its binding tag.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyTxt = (TextView) bindings[2];
        // The tags only served to locate the views in mapBindings, so each is cleared once the
        // view is held.
        this.emptyTxt.setTag(null);
        this.loadBar = (ProgressBar) bindings[3];
        this.loadBar.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the view model state; with
        // no view model yet, every flag reads as false and all three views are hidden.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 instead of OR-ing replaces any pending bits, since bit 16 alone falls
            // inside every mask used in executeBindings.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 2 is the view model; the return value tells the caller whether this binding
     * knew the id, and an object of the wrong type for id 2 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        if (2 == variableId) {
            setViewModel((ResourcePortViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setViewModel(@Nullable ResourcePortViewModel viewModel) {
        // Moves the change listener at local id 3 from the old view model to the new one, so
        // replacing or clearing the view model stops notifications from the old one.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Tells observers of this binding that variable id 2 changed, before the rebind that
        // redraws the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ResourcePortViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Called when an object registered under localFieldId reports a change; each case maps that id
     * to its dirty bit, and the return value says whether a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowAdapter((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelShowEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelShowLoading((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((ResourcePortViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowAdapter(ObservableBoolean viewModelShowAdapter, int fieldId) {
        // Only fieldId 0 counts, the id an ObservableBoolean sends when its value changes; any
        // other id leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelShowEmpty(ObservableBoolean viewModelShowEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelShowLoading(ObservableBoolean viewModelShowLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(ResourcePortViewModel viewModel, int fieldId) {
        // For the view model itself only a whole-object change (field 0) is handled; a change
        // reported for a single property sets no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives while the
        // views are being updated sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResourcePortViewModel viewModel = this.mViewModel;
        int viewModelShowAdapterViewVISIBLEViewGONE = 0;
        int viewModelShowEmptyViewVISIBLEViewGONE = 0;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelShowAdapter = null;
        ObservableBoolean viewModelShowEmpty = null;
        ObservableBoolean viewModelShowLoading = null;
        ResourcePortAdapter viewModelAdapter = null;
        // 31 covers all five bits, so nothing is read from the view model when no bit is set.
        if ((dirtyFlags & 31) != 0) {
            // 25 is 16, 8 and 1, so a full rebind, a new view model or a showAdapter change all
            // recompute the list visibility. For example, after setViewModel only bit 8 is set, 8
            // & 25 is 8, and this block runs.
            if ((dirtyFlags & 25) != 0) {
                boolean viewModelShowAdapterBoolean;
                if (viewModel != null) {
                    viewModelShowAdapter = viewModel.getShowAdapter();
                }
                // Re-registers local field 0 on the current ObservableBoolean and drops the
                // listener on any earlier one; with a null view model, null is registered.
                updateRegistration(0, viewModelShowAdapter);
                if (viewModelShowAdapter != null) {
                    viewModelShowAdapterBoolean = viewModelShowAdapter.get();
                } else {
                    viewModelShowAdapterBoolean = false;
                }
                if ((dirtyFlags & 25) != 0) {
                    if (viewModelShowAdapterBoolean) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a missing view model or flag hides the
                // list.
                viewModelShowAdapterViewVISIBLEViewGONE = viewModelShowAdapterBoolean ? 0 : 8;
            }
            // 26 is 16, 8 and 2, the bits that can change the empty text.
            if ((dirtyFlags & 26) != 0) {
                boolean viewModelShowEmptyBoolean;
                if (viewModel != null) {
                    viewModelShowEmpty = viewModel.getShowEmpty();
                }
                updateRegistration(1, viewModelShowEmpty);
                if (viewModelShowEmpty != null) {
                    viewModelShowEmptyBoolean = viewModelShowEmpty.get();
                } else {
                    viewModelShowEmptyBoolean = false;
                }
                if (viewModelShowEmptyBoolean) {
                    viewModelShowEmptyViewVISIBLEViewGONE = 0;
                } else {
                    viewModelShowEmptyViewVISIBLEViewGONE = 8;
                }
                if ((dirtyFlags & 26) != 0) {
                    if (viewModelShowEmptyBoolean) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            }
            // 24 is 16 and 8: the adapter is read only on a full rebind or a new view model,
            // because no observed field covers it; a later change of the adapter alone marks no
            // bit.
            if ((dirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            // 28 is 16, 8 and 4, the bits that can change the progress bar.
            if ((dirtyFlags & 28) != 0) {
                boolean viewModelShowLoadingBoolean;
                if (viewModel != null) {
                    viewModelShowLoading = viewModel.getShowLoading();
                }
                updateRegistration(2, viewModelShowLoading);
                if (viewModelShowLoading != null) {
                    viewModelShowLoadingBoolean = viewModelShowLoading.get();
                } else {
                    viewModelShowLoadingBoolean = false;
                }
                if ((dirtyFlags & 28) != 0) {
                    if (viewModelShowLoadingBoolean) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (viewModelShowLoadingBoolean) {
                    viewModelShowLoadingViewVISIBLEViewGONE = 0;
                } else {
                    viewModelShowLoadingViewVISIBLEViewGONE = 8;
                }
            }
        }
        // Each view is touched only when one of its bits is set, using the same masks as above; a
        // showEmpty change alone (bit 2) updates just emptyTxt.
        if ((dirtyFlags & 26) != 0) {
            this.emptyTxt.setVisibility(viewModelShowEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 28) != 0) {
            this.loadBar.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 25) != 0) {
            this.recyclerView.setVisibility(viewModelShowAdapterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 24) != 0) {
            // Runs on each full rebind or view model change, and sets a null adapter when the view
            // model is null.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }

    @NonNull
    public static FragmentResourcePortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResourcePortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentResourcePortBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_resource_port, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentResourcePortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResourcePortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check applies.
        return bind(inflater.inflate(R.layout.fragment_resource_port, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentResourcePortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResourcePortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, throws
        // RuntimeException showing the tag found.
        if ("layout/fragment_resource_port_0".equals(view.getTag())) {
            return new FragmentResourcePortBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
