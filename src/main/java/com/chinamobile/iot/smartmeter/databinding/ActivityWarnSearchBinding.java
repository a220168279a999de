/*
 * Keeps the layout's views in step with a SearchViewModel through a bitmask of dirty flags.
 * setViewModel and the observable callbacks set bits and ask for a rebind. executeBindings then
 * takes and clears the mask under the lock and pushes only the values whose bits are set. The
 * constructor finds the views with mapBindings and calls invalidateAll, so the first pass sets
 * every binding. The view model and its isEmpty field are watched in two registration slots, and
 * onFieldChange sends each change to the handler that marks its bit.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;

/**
 * Binds activity_warn_search, shared by every search screen, to a SearchViewModel: the search
 * field takes viewModel.onEditorActionListener, the stored keys list takes viewModel.adapter and
 * viewModel.onItemListener, and the keys section with its clear text (which calls
 * clearSearchedKeys) is hidden while viewModel.isEmpty is true. The search button's click goes to
 * the activity's clickSearchBtn from the layout.
 */
public class ActivityWarnSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are bound views found by tag; back_btn follows at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 5);
    }
    // views
    @NonNull
    public final ImageView backBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ListView warnKeysLv;
    // variables
    @Nullable
    private SearchViewModel mViewModel;
    // listeners
    /**
     * Reads the view model current at click time; with none set, a click does nothing.
     */
    @NonNull
    private final View.OnClickListener mClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Copied to a local so the null check and the call use the same instance, even if
            // setViewModel runs between them.
            SearchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.clearSearchedKeys();
            }
        }
    };

    public ActivityWarnSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for viewModel.isEmpty and 1 for the view model.
        super(bindingComponent, root, 2);
        // Six slots: 0 root, 1 searchEdit, 2 keys section, 3 list, 4 clear text, 5 back button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings needed the binding tags to find these views, so they are cleared once the
        // views are held.
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchEdit = (EditText) bindings[1];
        this.searchEdit.setTag(null);
        this.warnKeysLv = (ListView) bindings[3];
        this.warnKeysLv.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Forces the first executeBindings to set every view, even before a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 has no source of its own, but it lies inside
                // both masks that executeBindings tests: 0x4 & 0x7 = 0x4 and 0x4 & 0x6 = 0x4. So
                // every branch runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still to run.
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
            setViewModel((SearchViewModel) variable);
        }
        else {
            // Other ids return false, telling the caller that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Moves observer slot 1 from the previous view model to this one; null just drops the old
        // listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the listeners, the adapter and isEmpty from the
            // new instance.
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that its viewModel property changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind; an unknown slot returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(ObservableBoolean ViewModelIsEmpty, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, so each set on isEmpty marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (id 0) from the view model marks it dirty; changes of a
        // single property id are ignored here.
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
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every value in this pass comes from the same instance.
        SearchViewModel viewModel = mViewModel;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        BaseAdapter viewModelAdapter = null;
        AdapterView.OnItemClickListener viewModelOnItemListener = null;
        ObservableBoolean viewModelIsEmpty = null;
        boolean viewModelIsEmptyGet = false;
        int viewModelIsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // The listeners and the adapter are plain properties, so an isEmpty change (0x1)
            // alone does not re-read them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onEditorActionListener
                        viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.onItemListener
                        viewModelOnItemListener = viewModel.onItemListener;
                    }
            }

                // isEmpty is read on any dirty bit, because a new view model brings a different
                // field object.
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // Moves observer slot 0 to the current isEmpty; with null it only unregisters, so
                // sets on an old field no longer trigger rebinds.
                updateRegistration(0, viewModelIsEmpty);

                // A null view model or isEmpty leaves true, so the keys section starts hidden.
                viewModelIsEmptyGet = true;
                if (viewModelIsEmpty != null) {
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
                // For example, isEmpty true gives View.GONE and false gives View.VISIBLE.
                viewModelIsEmptyViewGONEViewVISIBLE = viewModelIsEmptyGet ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only invalidateAll sets 0x4, so the listener is attached on the first pass; it reads
            // mViewModel at click time and needs no rebinding.
            this.mboundView4.setOnClickListener(mClearListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model these are null, which removes the earlier listeners and adapter.
            this.searchEdit.setOnEditorActionListener(viewModelOnEditorActionListener);
            this.warnKeysLv.setAdapter(viewModelAdapter);
            this.warnKeysLv.setOnItemClickListener(viewModelOnItemListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelIsEmptyViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static ActivityWarnSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWarnSearchBinding>inflate(inflater, R.layout.activity_warn_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWarnSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the layout params of the root element are not resolved
        // against any container.
        return bind(inflater.inflate(R.layout.activity_warn_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWarnSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without exactly this tag throws a RuntimeException that shows the tag found.
        if (!"layout/activity_warn_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWarnSearchBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
