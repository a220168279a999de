/*
 * Binds the warn-search-result screen's layout to fields: a back button, a title and a recycler
 * view, plus a stored WarnSearchResultViewModel reference. The inflate and bind factories all end
 * in bind(view, component), which checks the root's layout tag and then runs the constructor. The
 * constructor maps the view tree into an indexed array, assigns the views and marks everything
 * dirty. Dirty bits live in mDirtyFlags and are changed only under the instance lock.
 * executeBindings takes and clears those bits but pushes no values to any view.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.WarnSearchResultViewModel;

public class ActivityWarnSearchResultBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id-only view gets the array slot that mapBindings fills for it. Slot 0 is the root,
        // so these three views take slots 1 to 3, and the constructor reads them back by the same
        // numbers.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private WarnSearchResultViewModel mViewModel;

    public ActivityWarnSearchResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable registration slots. onFieldChange handles
        // only slot 0, the view model.
        super(bindingComponent, root, 1);
        // The array size of 4 covers the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backBtn = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[3];
        this.title = (android.widget.TextView) bindings[2];
        // Attaches this binding to the root view so that it can be found again from the view.
        setRootTag(root);
        // Sets the full-invalidate bit and schedules a binding pass, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The 0x2 bit (the "null" entry in the flag map)
                // replaces any pending bits, including the all-ones field initializer, the first
                // time the constructor calls this.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means bits have been set that executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((WarnSearchResultViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WarnSearchResultViewModel ViewModel) {
        // This only stores the reference. It registers no listener, sets no dirty bit and requests
        // no rebind.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public WarnSearchResultViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot handled. Any other slot returns false, so no rebind is
                // triggered.
                return onChangeViewModel((WarnSearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WarnSearchResultViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // 0 means the whole object changed
            case 0: {
                synchronized(this) {
                        // The OR keeps any bits already pending.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a notification arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityWarnSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWarnSearchResultBinding)android.databinding.DataBindingUtil.inflate(inflater, com.chinamobile.iot.smartmeter.R.layout.activity_warn_search_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWarnSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then hands the root to bind for the tag check.
        return bind(inflater.inflate(com.chinamobile.iot.smartmeter.R.layout.activity_warn_search_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWarnSearchResultBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnSearchResultBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag, including a null tag, throws a
        // RuntimeException that shows the actual tag.
        if (!"layout/activity_warn_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWarnSearchResultBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
