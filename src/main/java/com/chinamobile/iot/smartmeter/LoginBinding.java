/*
 * Connects the login layout to a LoginViewModel: it finds the layout's root, two text fields and
 * button, and copies the view model's account name and password observables into the two EditText
 * views. Changes arrive through onFieldChange, which sets bits in mDirtyFlags and returns true so
 * the base class schedules executeBindings. That method clears the bits and rewrites only the
 * fields whose bits were set. Bit 0 tracks passwordObs, bit 1 accountNameObs, bit 2 the view model
 * itself and bit 3 a full refresh; instances come from the static inflate and bind methods, which
 * require the root view to carry the layout tag.
 */
package com.chinamobile.iot.smartmeter;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chinamobile.iot.smartmeter.viewmodel.LoginViewModel;

public class LoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The button is found by its id rather than by a binding tag and lands in slot 3 of the
        // array mapBindings returns.
        sViewsWithIds.put(R.id.login_btn, 3); 
    }
    // views
    @NonNull
    public final EditText accountNameEt;
    @NonNull
    public final Button loginBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText passwordEt;
    // variables
    @Nullable
    private LoginViewModel mViewModel;

    public LoginBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 3 is the number of observable slots, matching cases 0, 1 and 2 in onFieldChange and the
        // slot numbers passed to updateRegistration.
        super(_bindingComponent, _root, 3);
        // 4 is the array size: the root is at 0, the account field at 1, the password field at 2
        // and the button at 3.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds);
        this.accountNameEt = (EditText) bindings[1];
        // Tags on the tagged views are cleared once they have been mapped; the button's tag is
        // left alone because it was matched by id.
        this.accountNameEt.setTag(null);
        this.loginBtn = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEt = (EditText) bindings[2];
        this.passwordEt.setTag(null);
        setRootTag(_root);
        // Field initialisers have already set mDirtyFlags to all ones. invalidateAll narrows it to
        // 0x8, which still passes both text masks in executeBindings, so the first pass writes
        // both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone makes both text fields refresh, so assigning it instead of OR-ing
                // loses no pending update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 3 from construction, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (2) is accepted. Any other id, including BR.ViewModle (1), returns
        // false, so the caller learns that the variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Registers the new view model in slot 2, replacing any earlier one, so its change notices
        // reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both masks 0xd and 0xe, so a new view model makes executeBindings
            // re-read both observables and re-register slots 0 and 1 against it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler and the cast, and it must match the numbers given to
        // updateRegistration: 0 for the password, 1 for the account name, 2 for the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordObs((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAccountNameObs((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordObs(ObservableField<String> ViewModelPasswordObs, int fieldId) {
        // Only BR._all (0) marks the field dirty. ObservableField reports a set with id 0, and any
        // other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountNameObs(ObservableField<String> ViewModelAccountNameObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // Other property ids on the view model are ignored because this layout reads only its two
        // observable fields.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordObsGet = null;
        java.lang.String viewModelAccountNameObsGet = null;
        ObservableField<String> viewModelPasswordObs = null;
        ObservableField<String> viewModelAccountNameObs = null;

        // 0xf covers all four bits; 0xd is bits 0, 2 and 3 for the password, and 0xe is bits 1, 2
        // and 3 for the account name. Example: setting passwordObs gives 0x1, which passes 0xd but
        // not 0xe, so only passwordEt is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordObs
                            viewModelPasswordObs = viewModel.passwordObs;
                        }
                        // Re-registering slot 0 with the current view model's observable moves the
                        // listener when the view model changes; with a null view model it passes
                        // null, which clears the slot and leaves the text null.
                        updateRegistration(0, viewModelPasswordObs);

                        if (viewModelPasswordObs != null) {
                            // read viewModel.passwordObs.get()
                            viewModelPasswordObsGet = viewModelPasswordObs.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.accountNameObs
                            viewModelAccountNameObs = viewModel.accountNameObs;
                        }
                        // Same re-registration as slot 0, for the account name observable in slot
                        // 1.
                        updateRegistration(1, viewModelAccountNameObs);

                        if (viewModelAccountNameObs != null) {
                            // read viewModel.accountNameObs.get()
                            viewModelAccountNameObsGet = viewModelAccountNameObs.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With a null view model or observable, this writes null text into the field.
            TextViewBindingAdapter.setText(this.accountNameEt, viewModelAccountNameObsGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.passwordEt, viewModelPasswordObsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_login through DataBindingUtil and casts the result to this class.
        return (LoginBinding)DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the inflated root must carry the tag that
        // bind checks.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag shows that the view came from activity_login; any other view, or one without a
        // tag, throws before a binding is built.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordObs
        flag 1 (0x2L): viewModel.accountNameObs
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
