/*
 * Keeps the error text under the modify-password form in step with a ModifyPasswordViewModel.
 * setViewModel, or a change event from the view model or its errMsg field, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * errMsg and writes it to the one bound TextView. Observable slot 1 follows the view model and
 * slot 0 follows the errMsg field the model currently holds, so a swapped field is picked up once
 * the model reports a change. The password EditTexts, title and back button are only exposed as
 * fields for the activity to use.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ModifyPasswordViewModel;

/**
 * Binds activity_modify_password to a ModifyPasswordViewModel: viewModel.errMsg is shown under the
 * three password fields, which the activity reads itself.
 */
public class ActivityModifyPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the bound error text; the id-only views follow at 2 to 6.
        sViewsWithIds = new SparseIntArray();
        // The second value is the index in the array that mapBindings fills, so these numbers must
        // match the casts in the constructor; index 0 is the root.
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.old_password_et, 4);
        sViewsWithIds.put(R.id.new_password_et, 5);
        sViewsWithIds.put(R.id.check_password_et, 6);
    }
    // views
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final EditText checkPasswordEt;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final EditText newPasswordEt;
    @NonNull
    public final EditText oldPasswordEt;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private ModifyPasswordViewModel mViewModel;

    /**
     * Expects a root whose layout tag bind has already checked.
     */
    public ActivityModifyPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for viewModel.errMsg and 1 for the view model.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree once into a 7-entry array laid out as in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[2];
        this.checkPasswordEt = (EditText) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags on the bound views drops the markers mapBindings used to find them;
        // the id-only views are left as they are.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.newPasswordEt = (EditText) bindings[5];
        this.oldPasswordEt = (EditText) bindings[4];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with just the full-refresh bit and
        // schedules the first pass, so the error view is written once, with null, before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-refresh bit; it lies inside the 0x7 mask in
                // executeBindings, so the next pass re-reads everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending, for example after setViewModel but before
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ModifyPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ModifyPasswordViewModel ViewModel) {
        // Registering before storing moves slot 1's listener to the new model. A null model
        // unregisters it, and the next pass then also drops slot 0 and writes null text.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that its variable with id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ModifyPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones given to updateRegistration: 0 for errMsg and 1 for the view
        // model; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrMsg((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((ModifyPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrMsg(ObservableField<String> ViewModelErrMsg, int fieldId) {
        // fieldId 0 is a whole-value change. For example, errMsg.set(...) sets 0x1, and 0x1 & 0x7
        // is nonzero, so the next pass rewrites the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ModifyPasswordViewModel ViewModel, int fieldId) {
        // Only a whole-object change of the view model marks 0x2; an event for a single property
        // id is ignored.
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
        // Taking and clearing the bits under the lock means a change that arrives during the pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModifyPasswordViewModel viewModel = mViewModel;
        ObservableField<String> viewModelErrMsg = null;
        String viewModelErrMsgGet = null;

        // Any of the three bits leads to a full re-read, since errMsg is the only bound value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errMsg
                    viewModelErrMsg = viewModel.errMsg;
                }
                // Keeps slot 0 on the current errMsg; a null view model unregisters it.
                updateRegistration(0, viewModelErrMsg);

                if (viewModelErrMsg != null) {
                    // read viewModel.errMsg.get()
                    viewModelErrMsgGet = viewModelErrMsg.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no errMsg field, null is written to the TextView.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelErrMsgGet);
        }
    }

    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; root and attachToRoot keep their usual
        // LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_modify_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityModifyPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also throws, because equals on null is false.
        if (!"layout/activity_modify_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPasswordBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
