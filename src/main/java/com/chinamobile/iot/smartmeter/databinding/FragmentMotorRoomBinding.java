/*
 * Binds the fragment_motor_room layout to a MotorRoomViewModel: three ObservableBooleans on the
 * model drive the visibility of the empty text, the progress bar and the recycler view, and the
 * recycler receives the model's adapter. Each observable has its own dirty bit (1 showAdapter, 2
 * showEmpty, 4 showLoading), 8 marks the model set or changed and 16 a full rebind. Change
 * callbacks only OR in bits; executeBindings later takes the bits and recomputes just the views
 * whose masks include a set bit. Because every mask includes 0x18, a model change or full rebind
 * refreshes all four view properties.
 */
package com.chinamobile.iot.smartmeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.ResourcePortAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.MotorRoomViewModel;

public class FragmentMotorRoomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView emptyTxt;
    @NonNull
    public final ProgressBar loadBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private MotorRoomViewModel mViewModel;
    /**
     * Bitmask of pending work: 1 showAdapter, 2 showEmpty, 4 showLoading, 8 view model, 16 full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMotorRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: 0 showAdapter, 1 showEmpty, 2 showLoading, 3 the model itself.
        super(bindingComponent, root, 4);
        // Four views: 0 root frame, 1 recycler, 2 empty text, 3 progress bar; all are found by
        // tag, so sViewsWithIds is null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyTxt = (TextView) bindings[2];
        this.emptyTxt.setTag(null);
        this.loadBar = (ProgressBar) bindings[3];
        this.loadBar.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Sets bit 16 and schedules the first pass, so all visibilities are computed before any
        // model is set, using false for each flag.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentMotorRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMotorRoomBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMotorRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMotorRoomBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_motor_room, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMotorRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMotorRoomBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMotorRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return FragmentMotorRoomBinding.bind(inflater.inflate(R.layout.fragment_motor_room, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMotorRoomBinding bind(@NonNull View view) {
        return FragmentMotorRoomBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMotorRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not inflated from this layout with a RuntimeException.
        if (!"layout/fragment_motor_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMotorRoomBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 lies outside the four observable bits and is included in every mask used in
            // executeBindings.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the viewModel variable, is accepted; any other id returns false.
        if (2 == variableId) {
            this.setViewModel((MotorRoomViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    public void setViewModel(@Nullable MotorRoomViewModel ViewModel) {
        // Observes the model in slot 3; a null model drops the previous observation.
        this.updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MotorRoomViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration; an unknown slot returns false
        // and triggers no rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelShowAdapter((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelShowEmpty((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelShowLoading((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModel((MotorRoomViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowAdapter(ObservableBoolean ViewModelShowAdapter, int fieldId) {
        // Only fieldId 0, a change of the boolean value, counts; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowEmpty(ObservableBoolean ViewModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowLoading(ObservableBoolean ViewModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MotorRoomViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Visibility values use the android.view.View constants: 0 is VISIBLE and 8 is GONE.
        int viewModelShowLoadingGetViewVISIBLEViewVISIBLEViewModelShowLoadingGetViewGONE = 0;
        ObservableBoolean viewModelShowAdapter = null;
        int viewModelShowEmptyGetViewVISIBLEViewGone = 0;
        boolean viewModelShowLoadingGet = false;
        ObservableBoolean viewModelShowLoading = null;
        boolean viewModelShowAdapterGet = false;
        ObservableBoolean viewModelShowEmpty = null;
        long dirtyFlags = 0L;
        ResourcePortAdapter viewModelAdapter = null;
        boolean viewModelShowEmptyGet = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int recyclerViewAdapterViewVISIBLEViewGone = 0;
        MotorRoomViewModel ViewModel = this.mViewModel;
        // 0x1F is any of the five bits; with none set nothing is read from the model.
        if ((dirtyFlags & 0x1FL) != 0L) {
            // 0x19 = showAdapter bit 1 + model bit 8 + full bit 16.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (ViewModel != null) {
                    viewModelShowAdapter = ViewModel.getShowAdapter();
                }
                // Re-registered on each run of this block so slot 0 follows the current model's
                // showAdapter; with a null model it observes nothing.
                this.updateRegistration(0, viewModelShowAdapter);
                if (viewModelShowAdapter != null) {
                    viewModelShowAdapterGet = viewModelShowAdapter.get();
                }
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (viewModelShowAdapterGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // After the negation a true showAdapter gives 0 (VISIBLE) and false gives 8
                // (GONE); with a null model the value stays false, so the recycler becomes GONE.
                viewModelShowAdapterGet = !viewModelShowAdapterGet;
                recyclerViewAdapterViewVISIBLEViewGone = viewModelShowAdapterGet ? 8 : 0;
            }
            // 0x1A = showEmpty bit 2 + model bit 8 + full bit 16.
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableBoolean observableBoolean;
                if (ViewModel != null) {
                    observableBoolean = ViewModel.getShowEmpty();
                    viewModelShowEmpty = observableBoolean;
                }
                // Keeps slot 1 on the current model's showEmpty, or on nothing when the model is
                // null.
                this.updateRegistration(1, viewModelShowEmpty);
                if (viewModelShowEmpty != null) {
                    viewModelShowEmptyGet = viewModelShowEmpty.get();
                }
                // True shows the empty text (0), false or a null model hides it (8).
                viewModelShowEmptyGetViewVISIBLEViewGone = viewModelShowEmptyGet ? 0 : 8;
                if ((dirtyFlags & 0x1AL) != 0L) {
                    if (viewModelShowEmptyGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            // The adapter is re-read only when the model changed or a full rebind is pending,
            // never for a flag toggle alone.
            if ((dirtyFlags & 0x18L) != 0L && ViewModel != null) {
                viewModelAdapter = ViewModel.getAdapter();
            }
            // 0x1C = showLoading bit 4 + model bit 8 + full bit 16.
            if ((dirtyFlags & 0x1CL) != 0L) {
                ObservableBoolean observableBoolean;
                if (ViewModel != null) {
                    observableBoolean = ViewModel.getShowLoading();
                    viewModelShowLoading = observableBoolean;
                }
                this.updateRegistration(2, viewModelShowLoading);
                if (viewModelShowLoading != null) {
                    viewModelShowLoadingGet = viewModelShowLoading.get();
                }
                if ((dirtyFlags & 0x1CL) != 0L) {
                    if (viewModelShowLoadingGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // True shows the progress bar (0), false or a null model hides it (8).
                viewModelShowLoadingGetViewVISIBLEViewVISIBLEViewModelShowLoadingGetViewGONE = viewModelShowLoadingGet ? 0 : 8;
            }
        }
        // Each view is written only under its own mask; for example dirtyFlags = 2 after showEmpty
        // toggles changes only emptyTxt, since 2 & 0x1C, 2 & 0x19 and 2 & 0x18 are all zero.
        if ((dirtyFlags & 0x1AL) != 0L) {
            this.emptyTxt.setVisibility(viewModelShowEmptyGetViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            this.loadBar.setVisibility(viewModelShowLoadingGetViewVISIBLEViewVISIBLEViewModelShowLoadingGetViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.recyclerView.setVisibility(recyclerViewAdapterViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // A null model sets a null adapter on the recycler.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }

    static {
        sIncludes = null;
        // No views are located by id alone, so no id table is needed.
        sViewsWithIds = null;
    }
}
