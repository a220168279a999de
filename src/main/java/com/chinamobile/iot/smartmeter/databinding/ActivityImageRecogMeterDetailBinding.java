/*
 * Binds the image recognition detail layout, a LinearLayout root holding a FrameLayout with id
 * content, and holds an ImageRecogMeterValueDetailViewModel variable. No view is written by this
 * binding: setViewModle only stores the reference, and executeBindings only clears the dirty
 * flags. The content view is exposed for callers to use directly. The static inflate and bind
 * methods create it, and bind requires this layout's root tag.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;

public class ActivityImageRecogMeterDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The content FrameLayout has an id but no bound expression, so it sits in slot 1 after
        // the root in slot 0.
        sViewsWithIds.put(R.id.content, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout content;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @android.support.annotation.Nullable
    private com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel mViewModle;

    public ActivityImageRecogMeterDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One local observable id (0) is reserved, matching the single case in onFieldChange, and
        // mapBindings fills two slots.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the invalidate-all bit. Since executeBindings reads no values,
                // setting it only makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted here. Other ids return false, and a value of
        // another type makes the cast throw.
        if (1 == variableId) {
            setViewModle((com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModle(@android.support.annotation.Nullable com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel ViewModle) {
        // Only the field is assigned. There is no registration, no dirty bit and no rebind
        // request, so a new model causes no work.
        this.mViewModle = ViewModle;
    }
    @android.support.annotation.Nullable
    public com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel getViewModle() {
        return mViewModle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only id, and it routes to the view model handler. Any other id
                // returns false.
                return onChangeViewModle((com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModle(com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel ViewModle, int fieldId) {
        // A whole-object change (fieldId 0) sets bit 0x1, which only keeps hasPendingBindings true
        // until the next pass clears it.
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
        // The flags are zeroed under the lock with nothing else done, so after any pass
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityImageRecogMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageRecogMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityImageRecogMeterDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_recog_meter_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageRecogMeterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageRecogMeterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_image_recog_meter_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageRecogMeterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageRecogMeterDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Anything else throws with the
        // tag it had.
        if (!"layout/activity_image_recog_meter_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageRecogMeterDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModle
        flag 1 (0x2L): null
    flag mapping end*/
}
