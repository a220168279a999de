/*
 * Keeps the warning detail screen in step with its view model through four dirty bits. Slots 0 and
 * 1 watch obsProcessed and obsShowButton, and slot 2 watches the view model. onFieldChange maps
 * each slot to flag 0, 1 or 2, and invalidateAll sets flag 3. executeBindings takes the flags and
 * reads only the groups they select: the warn fields, the status text and the button visibility.
 * It then writes just those views. The binding is built through inflate or bind, and bind checks
 * the root tag.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.WarnInfoDetailViewModel;

/**
 * Binds activity_warn_info_detail to a WarnInfoDetailViewModel: the meter, resource, type, level
 * and time of viewModel.warn, a status text from viewModel.obsProcessed, and the process button,
 * shown while viewModel.obsShowButton is true. The button's click goes to the activity's
 * changeStatus from the layout.
 */
public class ActivityWarnInfoDetailBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are bound views found by tag; the id-only views follow at 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    // views
    @NonNull
    public final ImageView backBtn;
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
    private final Button mboundView7;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private WarnInfoDetailViewModel mViewModel;

    public ActivityWarnInfoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for obsProcessed, 1 for obsShowButton and 2 for the view model.
        super(bindingComponent, root, 3);
        // There are ten slots: 0 is the root, 1 to 7 are the bound views, and 8 and 9 are those in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view's tag is cleared once the view has been found through it.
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
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.title = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 3 (0x8) is in every mask used by executeBindings (0xc, 0xd, 0xe), so it alone redoes
     * all eight views; earlier bits are replaced.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true from a change until the next pass clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false, setting nothing, for any id but the viewModel variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((WarnInfoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-2 listener to the new view model, stores it and marks flag 2, which all three
     * masks contain, so every view is redone. With null, the five warn texts become null, the
     * status takes its false-branch text and the button is hidden.
     */
    public void setViewModel(@Nullable WarnInfoDetailViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 2 is the variable's binding id here, not a slot number.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public WarnInfoDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches by the slot number given to updateRegistration; a true result marks the binding
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObsProcessed((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelObsShowButton((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((WarnInfoDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObsProcessed(ObservableBoolean ViewModelObsProcessed, int fieldId) {
        // Only a whole-value change (fieldId 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObsShowButton(ObservableBoolean ViewModelObsShowButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * warn itself is not observed. Besides setViewModel or invalidateAll, a whole-object change of
     * the view model is the only way a changed warn reaches the screen.
     */
    private boolean onChangeViewModel(WarnInfoDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are taken and cleared under the lock first, so changes arriving mid-pass wait for
     * the next pass. Values are then read, and views written last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WarnInfoDetailViewModel viewModel = mViewModel;
        WarnInfo viewModelWarn = null;
        String viewModelWarnMeterSn = null;
        String viewModelWarnResourceName = null;
        String viewModelWarnType = null;
        String viewModelWarnLevel = null;
        String viewModelWarnCreateTime = null;
        ObservableBoolean viewModelObsProcessed = null;
        boolean viewModelObsProcessedGet = false;
        String viewModelObsProcessedText = null;
        ObservableBoolean viewModelObsShowButton = null;
        boolean viewModelObsShowButtonGet = false;
        int viewModelObsShowButtonViewVISIBLEViewGONE = 0;

        // 0xf is any of the four flags.
        if ((dirtyFlags & 0xfL) != 0) {

            // warn is a plain property, re-read only when the view model changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.warn
                        viewModelWarn = viewModel.getWarn();
                    }
                    // With no view model or a null warn, all five texts stay null.
                    if (viewModelWarn != null) {
                        viewModelWarnMeterSn = viewModelWarn.getMeterSn();
                        viewModelWarnResourceName = viewModelWarn.getResourceName();
                        viewModelWarnType = viewModelWarn.getType();
                        viewModelWarnLevel = viewModelWarn.getLevel();
                        viewModelWarnCreateTime = viewModelWarn.getCreateTime();
                    }
            }
            // 0xd is flags 0, 2 and 3. For example, obsProcessed turning true sets 0x1, and 0x1 &
            // 0xd is nonzero, so the status text is recomputed. Since 0x1 & 0xc and 0x1 & 0xe are
            // 0, the warn texts and the button are left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsProcessed
                        viewModelObsProcessed = viewModel.obsProcessed;
                    }
                    // Points slot 0 at the current obsProcessed and drops any earlier listener;
                    // null clears the slot.
                    updateRegistration(0, viewModelObsProcessed);

                    if (viewModelObsProcessed != null) {
                        viewModelObsProcessedGet = viewModelObsProcessed.get();
                    }
                    // Picks one of two fixed strings. A missing view model or observable counts as
                    // false and gives the second string.
                    viewModelObsProcessedText = viewModelObsProcessedGet ? "已处理" : "未处理";
            }
            // 0xe is flags 1, 2 and 3.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obsShowButton
                        viewModelObsShowButton = viewModel.obsShowButton;
                    }
                    // Works as for slot 0, here for obsShowButton in slot 1.
                    updateRegistration(1, viewModelObsShowButton);

                    if (viewModelObsShowButton != null) {
                        viewModelObsShowButtonGet = viewModelObsShowButton.get();
                    }
                    // The button is GONE unless obsShowButton is present and true.
                    viewModelObsShowButtonViewVISIBLEViewGONE = viewModelObsShowButtonGet ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // All five warn fields are written together whenever the view model or a full pass is
            // dirty.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelWarnMeterSn);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelWarnResourceName);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelWarnType);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelWarnLevel);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelWarnCreateTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelObsProcessedText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView7.setVisibility(viewModelObsShowButtonViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityWarnInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWarnInfoDetailBinding>inflate(inflater, R.layout.activity_warn_info_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWarnInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWarnInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_warn_info_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWarnInfoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view is tagged as the root of activity_warn_info_detail.
     */
    @NonNull
    public static ActivityWarnInfoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_warn_info_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWarnInfoDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obsProcessed
        flag 1 (0x2L): viewModel.obsShowButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
