/*
 * Gives the resource list activity typed access to its back button, title, add button, search text
 * and EasyRecyclerView, all found by id in one walk of the inflated layout. A
 * ResourceListViewModel can be set and read back, but setViewModel only stores it and asks for no
 * rebind. The flag bits are 0x1, from a whole-object change on slot 0, and 0x2, from
 * invalidateAll. executeBindings takes and clears them, and otherwise only hasPendingBindings
 * reads them. bind checks the root's layout tag before a binding is built.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceListViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds activity_resource_list. The activity wires the add button, the search text and the list
 * itself; no view reads the view model.
 */
public class ActivityResourceListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing here is bound by an expression, so every view but the root is found by its
        // id, at slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the array mapBindings fills and must match the casts in the
        // constructor; index 0 is the root.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.add_btn, 3);
        sViewsWithIds.put(R.id.search_text, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    public final TextView addBtn;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recyclerView;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private ResourceListViewModel mViewModel;

    public ActivityResourceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, for the view model.
        super(bindingComponent, root, 1);
        // Expects a root whose layout tag has been checked; mapBindings fills a 6-entry array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addBtn = (TextView) bindings[3];
        this.backBtn = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the only bound view, so only its lookup tag is cleared.
        this.mboundView0.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[5];
        this.searchText = (TextView) bindings[4];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules a pass, which clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from invalidateAll until the next pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, meaning this layout has no such variable.
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ResourceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResourceListViewModel ViewModel) {
        // Only stores the model: no listener is registered, no bit is set and nothing is written
        // to the views.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public ResourceListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResourceListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ResourceListViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) sets 0x1; property-specific ids are ignored.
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
        // No view reads the view model, so a pass only takes and clears the flags.
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false once the pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root when one is given; attachToRoot decides whether the view is added to
        // it.
        return DataBindingUtil.<ActivityResourceListBinding>inflate(inflater, R.layout.activity_resource_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResourceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_resource_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResourceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResourceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also throws, because equals on null is false.
        if (!"layout/activity_resource_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResourceListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
