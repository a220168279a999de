/*
 * Binds the add-resource form to an AddResourceViewModel. Area, organisation, type and shared
 * property come from observable string fields, each with its own dirty bit (1, 2, 4 and 16). Name,
 * address, price and third-party code come from getters and are refreshed only under bit 8 (view
 * model) or bit 32 (full refresh). The same two bits refresh the third-party visibility, which is
 * read from a plain field. Change callbacks set bits and request a rebind, and executeBindings
 * then reads and clears those bits and touches only the views they cover. The static inflate and
 * bind methods build instances, and the constructor's invalidateAll forces a first full pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.AddResourceViewModel;

public class ActivityAddResourceBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes     = null;
    /**
     * Only the price container is reached by id, at slot 11. It is kept as a field, but nothing is
     * bound to it.
     */
    @Nullable
    private static final SparseIntArray                     sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_price_container, 11);
    }

    @NonNull
    public final EditText       addPrice;
    @NonNull
    public final LinearLayout   addPriceContainer;
    @NonNull
    private final LinearLayout  mboundView0;
    /**
     * This label and mboundView6 are found by tag at slots 4 and 6. Their only binding is the
     * third-party visibility.
     */
    @NonNull
    private final TextView      mboundView4;
    @NonNull
    private final TextView      mboundView6;
    @NonNull
    public final EditText       resAddress;
    @NonNull
    public final TextView       resArea;
    @NonNull
    public final EditText       resName;
    @NonNull
    public final TextView       resOrg;
    @NonNull
    public final TextView       resType;
    @NonNull
    public final TextView       shareProperty;
    @NonNull
    public final EditText       thirdCodeEt;
    /**
     * May be null; the next pass then sets null text on every bound text view and hides the
     * third-party views.
     */
    @Nullable
    private AddResourceViewModel mViewModel;
    /**
     * Bit 32 is the full refresh; bits 1 to 16 mark single sources, as set in the onChange
     * handlers.
     */
    private long                mDirtyFlags;

    public ActivityAddResourceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots: 0 area, 1 org, 2 type, 3 the view model and 4 shared property.
        // updateRegistration and onFieldChange use the slot number, not the bit value.
        super(bindingComponent, root, 5);
        mDirtyFlags = -1L;
        // Twelve slots. Slots 0 to 10 come from binding tags on the layout, and only those views
        // get their tags cleared below; slot 11 comes from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        addPrice = (EditText) bindings[8];
        addPrice.setTag(null);
        addPriceContainer = (LinearLayout) bindings[11];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        resAddress = (EditText) bindings[10];
        resAddress.setTag(null);
        resArea = (TextView) bindings[9];
        resArea.setTag(null);
        resName = (EditText) bindings[3];
        resName.setTag(null);
        resOrg = (TextView) bindings[2];
        resOrg.setTag(null);
        resType = (TextView) bindings[1];
        resType.setTag(null);
        shareProperty = (TextView) bindings[5];
        shareProperty.setTag(null);
        thirdCodeEt = (EditText) bindings[7];
        thirdCodeEt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is included in all five masks in executeBindings, so this refreshes every
            // bound view. Assigning rather than ORing drops any bits set before.
            mDirtyFlags = 32L;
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
        // Only variable id 2 is accepted; other ids return false without changing state.
        if (2 == variableId) {
            setViewModel((AddResourceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddResourceViewModel viewModel) {
        // Slot 3 listens to the view model itself. Its field id 0 notifications set bit 8, which
        // also refreshes the getter-based views.
        updateRegistration(3, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public AddResourceViewModel getViewModel() {
        return mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration slot to its handler. The bits do not follow slot order: slot 3
        // sets 8 and slot 4 sets 16, matching the masks in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAreaObs((ObservableField<String>) object,
                    fieldId);
            case 1:
                return onChangeViewModelOrgObs((ObservableField<String>) object,
                    fieldId);
            case 2:
                return onChangeViewModelTypeObs((ObservableField<String>) object,
                    fieldId);
            case 3:
                return onChangeViewModel((AddResourceViewModel) object, fieldId);
            case 4:
                return onChangeViewModelSharedPropertyObs((ObservableField<String>) object,
                    fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAreaObs(ObservableField<String> ObservableState, int fieldId) {
        // Only field id 0 marks the area dirty; any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrgObs(ObservableField<String> ObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTypeObs(ObservableField<String> ObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AddResourceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSharedPropertyObs(ObservableField<String> ObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the lock, so a change that arrives during this pass sets new bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelName = null;
        boolean viewModelThirdPartCodeEnabled = false;
        java.lang.String viewModelThirdCode = null;
        java.lang.String viewModelAreaObsGet = null;
        java.lang.String viewModelOrgObsGet = null;
        java.lang.String viewModelTypeObsGet = null;
        java.lang.String viewModelSharedPropertyObsGet = null;
        ObservableField<String> viewModelTypeObs = null;
        ObservableField<String> viewModelAreaObs = null;
        ObservableField<String> viewModelSharedPropertyObs = null;
        AddResourceViewModel viewModel = mViewModel;
        ObservableField<String> viewModelOrgObs = null;
        int androidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        // 0x3f covers the six bits in use; if none is set, every read below is skipped.
        long flag = 0x3fL & dirtyFlags;

        if (flag != 0) {
            // 0x28 is 32|8. The getters and thirdPartCodeEnabled are not observed, so a change to
            // them shows only after setViewModel or a field id 0 notification from the view model.
            // Example: an org change alone gives dirtyFlags 2, and 2&0x28 is 0, so name and price
            // are left as displayed.
            if ((dirtyFlags & 0x28L) != 0) {
                if (viewModel != null) {
                    viewModelPrice = viewModel.getPrice();
                    viewModelAddress = viewModel.getAddress();
                    viewModelName = viewModel.getName();
                    viewModelThirdPartCodeEnabled = viewModel.thirdPartCodeEnabled;
                    viewModelThirdCode = viewModel.getThirdCode();
                }
                if (viewModelThirdPartCodeEnabled) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
                // the third-party code views are only shown when that code is enabled
                if (viewModelThirdPartCodeEnabled) {
                    androidVisibilityVISIBLEAndroidVisibilityGONE = View.VISIBLE;
                } else {
                    androidVisibilityVISIBLEAndroidVisibilityGONE = View.GONE;
                }
            }

            // 0x29 is 32|8|1: the area text follows its own observable plus the two shared bits.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelAreaObs = viewModel.areaObs;
                }
                // Registering with a null field drops the listener on an old view model's field,
                // so replacing the view model moves the subscription.
                updateRegistration(0, viewModelAreaObs);

                if (viewModelAreaObs != null) {
                    viewModelAreaObsGet = viewModelAreaObs.get();
                }
            }

            // 0x2a adds bit 2 for the organisation field to the two shared bits.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    viewModelOrgObs = viewModel.orgObs;
                }
                updateRegistration(1, viewModelOrgObs);

                if (viewModelOrgObs != null) {
                    viewModelOrgObsGet = viewModelOrgObs.get();
                }
            }

            // 0x2c adds bit 4 for the type field to the two shared bits.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    viewModelTypeObs = viewModel.typeObs;
                }
                updateRegistration(2, viewModelTypeObs);

                if (viewModelTypeObs != null) {
                    viewModelTypeObsGet = viewModelTypeObs.get();
                }
            }

            // 0x38 is 32|16|8. The shared-property field uses bit 16 even though it sits in slot
            // 4.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelSharedPropertyObs = viewModel.sharedPropertyObs;
                }
                updateRegistration(4, viewModelSharedPropertyObs);

                if (viewModelSharedPropertyObs != null) {
                    viewModelSharedPropertyObsGet = viewModelSharedPropertyObs.get();
                }
            }
        }

        // One visibility value drives both labels and the code field, so they show or hide as a
        // group.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(addPrice, viewModelPrice);
            mboundView4.setVisibility(androidVisibilityVISIBLEAndroidVisibilityGONE);
            mboundView6.setVisibility(androidVisibilityVISIBLEAndroidVisibilityGONE);
            TextViewBindingAdapter.setText(resAddress, viewModelAddress);
            TextViewBindingAdapter.setText(resName, viewModelName);
            TextViewBindingAdapter.setText(thirdCodeEt, viewModelThirdCode);
            thirdCodeEt.setVisibility(androidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(resArea, viewModelAreaObsGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(resOrg, viewModelOrgObsGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(resType, viewModelTypeObsGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(shareProperty, viewModelSharedPropertyObsGet);
        }
    }

    @NonNull
    public static ActivityAddResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_add_resource and returns its binding, attached to root
        // when attachToRoot is true.
        return ((ActivityAddResourceBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_resource, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static ActivityAddResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_add_resource, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddResourceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's binding tag, so a view from another layout
        // cannot be bound.
        if (!("layout/activity_add_resource_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddResourceBinding(bindingComponent, view);
    }
}
