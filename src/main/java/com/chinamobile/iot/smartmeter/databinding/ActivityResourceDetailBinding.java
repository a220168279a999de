/*
 * Fills the resource detail screen from a ResourceDetailViewModel: seven text views each take one
 * string field, and the visibility of an eighth view follows canModify. Observable slots 0 to 8
 * each own the dirty bit 1 << slot, and setViewModel or a change event sets the matching bit and
 * asks for a rebind. executeBindings takes and clears the bits. For each view it re-reads and
 * rewrites only when that view's own bit, the view model bit 0x100 or the full bit 0x200 is set,
 * so one changed field touches one view. readText keeps each string slot registered on the field
 * the model currently holds.
 */
package com.chinamobile.iot.smartmeter.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceDetailViewModel;

/**
 * Binds activity_resource_detail to a ResourceDetailViewModel: the seven text fields (cid, type,
 * name, area, address, meterCount, price) each fill one view, and canModify shows or hides the edit
 * button, whose click goes to the activity's editResource from the layout.
 */
public class ActivityResourceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 are bound views found by tag; the id-only views follow at 9 and 10.
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the array mapBindings fills and must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.back_btn, 9);
        sViewsWithIds.put(R.id.title, 10);
    }
    // views
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView detailPrice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private ResourceDetailViewModel mViewModel;

    /**
     * Expects a root whose layout tag bind has already checked.
     */
    public ActivityResourceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine observable slots: 0 to 7 for cid, type, name, area, address, meterCount, price and
        // canModify, 8 for the view model.
        super(bindingComponent, root, 9);
        // mapBindings fills an 11-entry array: the root at 0, the bound views at 1 to 8, and the
        // id-only views at 9 and 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[9];
        this.detailPrice = (TextView) bindings[7];
        // Each bound view has its lookup tag cleared after it is found; the back button and title
        // are left untouched.
        this.detailPrice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.title = (TextView) bindings[10];
        setRootTag(root);
        // Overwrites the all-ones start value with 0x200 and schedules the first pass, so every
        // view is written once, with null text or GONE, before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 9 (0x200) is in every mask below, so everything is re-read.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set, for example between setViewModel and the pass
            // that clears it.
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
            setViewModel((ResourceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResourceDetailViewModel ViewModel) {
        // Moving slot 8 first stops events from the old model marking 0x100. A null model
        // unregisters it, and the next pass then drops slots 0 to 7 as well.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask in executeBindings, so a new view model refreshes all eight
            // views.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of this binding that its variable with id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ResourceDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot, 0 to 8, marks its own flag (1 << slot), and only on a whole-object change.
        if (localFieldId >= 0 && localFieldId <= 8 && fieldId == 0) {
            synchronized(this) {
                    // Example: a whole-value change of price arrives on slot 6 and sets 1 << 6 =
                    // 0x40. Only the 0x340 mask contains that bit, so only detailPrice is
                    // rewritten. Slot 8 gives 0x100, the same bit setViewModel sets.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps slot on the given field (null unregisters it) and returns its value, or null.
     */
    private String readText(int slot, @Nullable ObservableField<String> field) {
        // Because this is called on each pass for its slot, the slot follows whichever field the
        // model holds now.
        updateRegistration(slot, field);
        // A null field, as when there is no view model, yields null.
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during the pass sets a fresh bit and gets
        // its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceDetailViewModel viewModel = mViewModel;
        String viewModelCidGet = null;
        String viewModelTypeGet = null;
        String viewModelNameGet = null;
        String viewModelAreaGet = null;
        String viewModelAddressGet = null;
        String viewModelMeterCountGet = null;
        String viewModelPriceGet = null;
        ObservableBoolean viewModelCanModify = null;
        boolean viewModelCanModifyGet = false;
        int viewModelCanModifyViewVISIBLEViewGONE = 0;

        // Each mask is the field's own flag with the view model (0x100) and full (0x200) flags.
        if ((dirtyFlags & 0x301L) != 0) {
            // Example: after setViewModel the bits are 0x100, and 0x100 & 0x301 is nonzero, so cid
            // is re-read; the same holds for every mask below.
            viewModelCidGet = readText(0, viewModel != null ? viewModel.cid : null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            viewModelTypeGet = readText(1, viewModel != null ? viewModel.type : null);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            viewModelNameGet = readText(2, viewModel != null ? viewModel.name : null);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            viewModelAreaGet = readText(3, viewModel != null ? viewModel.area : null);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            viewModelAddressGet = readText(4, viewModel != null ? viewModel.address : null);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            viewModelMeterCountGet = readText(5, viewModel != null ? viewModel.meterCount : null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            viewModelPriceGet = readText(6, viewModel != null ? viewModel.price : null);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canModify
                    viewModelCanModify = viewModel.canModify;
                }
                // Slot 7 follows canModify the same way readText does for the strings, but its
                // value is an ObservableBoolean.
                updateRegistration(7, viewModelCanModify);

                if (viewModelCanModify != null) {
                    // No view model or no canModify field leaves the value false, so the view
                    // becomes GONE.
                    viewModelCanModifyGet = viewModelCanModify.get();
                }
                // the edit button is only shown when the resource may be modified
                viewModelCanModifyViewVISIBLEViewGONE = viewModelCanModifyGet ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {
            // Writes use the same masks as the reads, so a view is written only when its value was
            // just read.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelCidGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTypeGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAreaGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelMeterCountGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.detailPrice, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // GONE also takes the view out of layout, unlike INVISIBLE.
            this.mboundView8.setVisibility(viewModelCanModifyViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root when one is given; attachToRoot decides whether the view is added to
        // it.
        return DataBindingUtil.<ActivityResourceDetailBinding>inflate(inflater, R.layout.activity_resource_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_resource_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResourceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResourceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also throws, because equals on null is false.
        if (!"layout/activity_resource_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResourceDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cid
        flag 1 (0x2L): viewModel.type
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.area
        flag 4 (0x10L): viewModel.address
        flag 5 (0x20L): viewModel.meterCount
        flag 6 (0x40L): viewModel.price
        flag 7 (0x80L): viewModel.canModify
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
