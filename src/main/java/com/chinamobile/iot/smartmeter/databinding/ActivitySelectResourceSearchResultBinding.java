/*
 * Binds the search-result activity layout, a LinearLayout root holding one EasyRecyclerView, and
 * exposes that list view to callers along with a nullable view model slot. All the inflate and
 * bind entry points end in the constructor, which locates the two views and marks the binding
 * fully dirty. Pending state lives in one bit mask guarded by the binding's own lock: invalidation
 * and observer callbacks set bits, and executeBindings takes and clears them. Storing a view model
 * only records the reference, and no view attribute is bound from it.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SelectResourceSearchResultViewModel;

public class ActivitySelectResourceSearchResultBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array; the recycler view takes slot 1, and the root is slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView recycleView;
    // variables
    @Nullable
    private SelectResourceSearchResultViewModel mViewModel;

    /**
     * Pending-update mask read against the flag mapping at the end of the class: 0x1 is the view
     * model and 0x2 a full invalidation. Starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public ActivitySelectResourceSearchResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observer slot is reserved, the id 0 that onFieldChange handles; mapBindings
        // then fills a two-element array from the root's view tree.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-invalidation bit before a rebind is scheduled.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "viewModel" variable
        if (2 == variableId) {
            setViewModel((SelectResourceSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SelectResourceSearchResultViewModel viewModel) {
        // Only stores the reference: it sets no dirty bit, registers no observer and requests no
        // rebind.
        this.mViewModel = viewModel;
    }
    @Nullable
    public SelectResourceSearchResultViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelectResourceSearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectResourceSearchResultViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed; any narrower property id returns false and
        // leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The mask is copied and zeroed under the lock, so bits set by another thread after
            // this point stay pending for the next pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySelectResourceSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectResourceSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySelectResourceSearchResultBinding)android.databinding.DataBindingUtil.<ActivitySelectResourceSearchResultBinding>inflate(inflater, R.layout.activity_select_resource_search_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectResourceSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectResourceSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag and binds it.
        return bind(inflater.inflate(R.layout.activity_select_resource_search_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectResourceSearchResultBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectResourceSearchResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects a view from any other layout: a view tagged with another layout's
        // name throws with that tag in the message rather than being bound with mismatched fields.
        if (!"layout/activity_select_resource_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectResourceSearchResultBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
