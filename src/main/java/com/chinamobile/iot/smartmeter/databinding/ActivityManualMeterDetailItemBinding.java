/*
 * Wraps the activity_manual_meter_detail_item layout in a binding object that holds its root
 * LinearLayout and no data. Callers get an instance from one of the inflate overloads, which all
 * lead to this layout resource, or from bind on a view that already carries the layout's tag. The
 * constructor then maps the single root slot, tags the root with the binding and schedules one
 * pass. With nothing to bind, that pass and every later one only reset the dirty flag to zero.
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
import android.widget.LinearLayout;

import com.chinamobile.iot.smartmeter.R;

/**
 * Binds activity_manual_meter_detail_item. Only the mapper names this layout: it has no variables
 * and no bound views, and only its root is mapped.
 */
public class ActivityManualMeterDetailItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set. invalidateAll in the constructor narrows it to 1, and
     * executeBindings clears it to 0, so hasPendingBindings is true only between a request and the
     * next pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityManualMeterDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // One slot, index 0, for the root; there are no included layouts and no id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variable, so no id is taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityManualMeterDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManualMeterDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityManualMeterDetailItemBinding>inflate(inflater, R.layout.activity_manual_meter_detail_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityManualMeterDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManualMeterDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_manual_meter_detail_item, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityManualMeterDetailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManualMeterDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // whose tag is null, fails here with that tag in the message.
        if (!"layout/activity_manual_meter_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualMeterDetailItemBinding(bindingComponent, view);
    }
}
