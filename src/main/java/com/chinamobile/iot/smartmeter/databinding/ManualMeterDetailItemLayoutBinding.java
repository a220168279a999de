/*
 * Holds typed references to the views of the manual meter detail item layout: the root
 * LinearLayout and seven child views found through their resource ids. No variables or observable
 * fields are bound, so the dirty flag only records whether a bind pass is pending, and
 * executeBindings clears it without changing any view. Instances come from the inflate methods or
 * from bind, which checks the root view's tag first.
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

public class ManualMeterDetailItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array built by mapBindings; slot 0 is left for
     * the root, which is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit 1 is used; the field is -1 until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView meterDetailAddress;
    @NonNull
    public final ImageView meterEdit;
    @NonNull
    public final TextView meterNumber;
    @NonNull
    public final TextView meterOrg;
    @NonNull
    public final TextView meterSpot;
    @NonNull
    public final TextView meterType;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView warnType;

    static {
        sViewsWithIds.put(R.id.meter_number, 1);
        sViewsWithIds.put(R.id.meter_type, 2);
        sViewsWithIds.put(R.id.meter_org, 3);
        sViewsWithIds.put(R.id.meter_spot, 4);
        sViewsWithIds.put(R.id.warn_type, 5);
        sViewsWithIds.put(R.id.meter_detail_address, 6);
        sViewsWithIds.put(R.id.meter_edit, 7);
    }

    public ManualMeterDetailItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed fields, as no observable is ever registered here.
        super(bindingComponent, root, 0);
        // 8 is the slot count: the root at index 0 plus the seven ids from sViewsWithIds at
        // indexes 1 to 7.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root, located by its binding tag, has its tag cleared; the children are located
        // by id instead.
        this.mboundView0.setTag(null);
        this.meterDetailAddress = (TextView) bindings[6];
        this.meterEdit = (ImageView) bindings[7];
        this.meterNumber = (TextView) bindings[1];
        this.meterOrg = (TextView) bindings[3];
        this.meterSpot = (TextView) bindings[4];
        this.meterType = (TextView) bindings[2];
        this.warnType = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flag so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and cleared under the lock; with no bound expressions that is all a
            // pass does.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ManualMeterDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualMeterDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ManualMeterDetailItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.manual_meter_detail_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ManualMeterDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualMeterDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.manual_meter_detail_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ManualMeterDetailItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualMeterDetailItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException showing the tag found.
        if ("layout/manual_meter_detail_item_layout_0".equals(view.getTag())) {
            return new ManualMeterDetailItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
