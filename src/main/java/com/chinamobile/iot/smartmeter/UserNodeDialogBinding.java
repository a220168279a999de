/*
 * Binds a dialog layout to a UserNodeOrgViewModel, showing the view model's path string in orgPath
 * and using its boolean to enable or disable clickOk. Change callbacks arrive through
 * onFieldChange, which sets one bit per source in mDirtyFlags: 1 for the path, 2 for the button
 * flag, 4 for the view model and 8 for a full refresh. After requestRebind, the library runs
 * executeBindings, which takes and clears those bits under the lock and rereads only what they
 * cover. The static inflate and bind methods build instances, and the constructor ends with
 * invalidateAll so the first pass binds everything.
 */
package com.chinamobile.iot.smartmeter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.viewmodel.UserNodeOrgViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserNodeDialogBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes     = null;
    /**
     * Views reached by resource id rather than by binding tag, keyed to their slot in the array
     * that mapBindings returns: the recycler at 3 and the cancel button at 4. Neither is bound to
     * data.
     */
    @Nullable
    private static final SparseIntArray                     sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.organize_recycle, 3);
        sViewsWithIds.put(R.id.click_cancel, 4);
    }

    @NonNull
    public final Button         clickCancel;
    @NonNull
    public final Button         clickOk;
    @NonNull
    private final LinearLayout  mboundView0;
    @NonNull
    public final TextView       orgPath;
    @NonNull
    public final EasyRecyclerView organizeRecycle;
    /**
     * May be null, in which case the next pass shows a null path and a disabled OK button.
     */
    @Nullable
    private UserNodeOrgViewModel mViewModel;
    /**
     * Pending-change bits, guarded by synchronized(this); zero means nothing is left to bind.
     */
    private long                mDirtyFlags;

    public UserNodeDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding registers: 0 for pathObs, 1 for
        // okBtnObs and 2 for the view model itself.
        super(bindingComponent, root, 3);
        mDirtyFlags = -1L;
        // Returns five slots. Slots 0 to 2 come from the layout's binding tags, and those views
        // get their tags cleared below. Slots 3 and 4 come from the id table and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        clickCancel = (Button) bindings[4];
        clickOk = (Button) bindings[2];
        clickOk.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        orgPath = (TextView) bindings[1];
        orgPath.setTag(null);
        organizeRecycle = (EasyRecyclerView) bindings[3];
        setRootTag(root);
        // Replaces the -1 set above with the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped. Bit 8 is covered by both
            // masks in executeBindings, so every bound view is refreshed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Variable id 2 is the only one accepted; any other id leaves state unchanged and returns
        // false, so the caller can tell the value was not applied.
        if (2 == variableId) {
            setViewModel((UserNodeOrgViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserNodeOrgViewModel viewModel) {
        // Moves the listener in slot 2 from the old view model to the new one, so whole-object
        // notifications from it reach onChangeViewModel.
        updateRegistration(2, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public UserNodeOrgViewModel getViewModel() {
        return mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. The boolean returned tells
        // the library whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPathObs((ObservableField<String>) object,
                    fieldId);
            case 1:
                return onChangeViewModelOkBtnObs((ObservableBoolean) object,
                    fieldId);
            case 2:
                return onChangeViewModel((UserNodeOrgViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPathObs(ObservableField<String> ObservableState, int fieldId) {
        // Only field id 0 marks the path dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOkBtnObs(ObservableBoolean ObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(UserNodeOrgViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that lands during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean okBtnObsGet = false;
        ObservableBoolean okBtnObs = null;
        UserNodeOrgViewModel viewModel = mViewModel;
        long flag = 0xfL & dirtyFlags;
        String okBtnObsGetViewModelPathObsGet = null;

        ObservableField<String> pathObs = null;
        if (flag != 0) {
            // 0xd is 8|4|1, so the path text is reread on a full refresh, a new view model or a
            // path change. Example: a path change alone gives dirtyFlags 1, so 1&0xd is 1 and the
            // text updates, while 1&0xe is 0 and the button stays as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    pathObs = viewModel.pathObs;
                }

                // Registering even when pathObs is null drops the listener on a previous view
                // model's field, so a replaced model stops triggering rebinds.
                updateRegistration(0, pathObs);

                if (pathObs != null) {
                    okBtnObsGetViewModelPathObsGet = pathObs.get();
                }
            }

            // 0xe is 8|4|2, covering the button flag, a new view model and a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    okBtnObs = viewModel.okBtnObs;
                }
                updateRegistration(1, okBtnObs);

                if (okBtnObs != null) {
                    okBtnObsGet = okBtnObs.get();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model or no okBtnObs, okBtnObsGet stays false and the button is
            // disabled.
            clickOk.setEnabled(okBtnObsGet);
        }

        if ((dirtyFlags & 0xdL) != 0)
            TextViewBindingAdapter.setText(orgPath, okBtnObsGetViewModelPathObsGet);
    }

    @NonNull
    public static UserNodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserNodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates organize_node_dialog and returns its binding, attached to root
        // when attachToRoot is true.
        return ((UserNodeDialogBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.organize_node_dialog, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static UserNodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserNodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.organize_node_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static UserNodeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserNodeDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view throws before a field is
        // read.
        if (!("layout/organize_node_dialog_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserNodeDialogBinding(bindingComponent, view);
    }
}
