/*
 * Lets the user walk down an organization tree and pick one node, returning it to the host
 * activity. onCreate takes the signed-in account and builds a UserNodeOrgViewModel. onCreateView
 * binds the layout and hands the list, adapter and dialog to the view model, and onActivityCreated
 * then loads the account's own organization as the first level. Tapping a row with children drills
 * into it and extends the breadcrumb path. The adapter's click listener toggles a single checked
 * node, and OK passes the view model's checked node to the listener taken in onAttach. The back
 * key is routed to the view model rather than closing the dialog.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.UserNodeDialogBinding;
import com.chinamobile.iot.smartmeter.view.adapter.OrgDialogSelectAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.OrganizeNodeSelectListener;
import com.chinamobile.iot.smartmeter.viewmodel.UserNodeOrgViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserNodeSelectDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    private static final String TAG = UserNodeSelectDialogFragment.class.getSimpleName();
    private OrgDialogSelectAdapter adapter;
    private EasyRecyclerView recyclerView;
    private OrganizeNodeSelectListener listener;
    private UserNodeOrgViewModel viewModel;
    private AccountInfo accountInfo;
    /**
     * False while a node is checked, which blocks drilling into any row until the check is
     * cleared.
     */
    private boolean itemEnable = true;
    /**
     * Adapter position of the checked row, or -1 when none is checked.
     */
    private int checkedPosition = -1;

    public UserNodeSelectDialogFragment() {
        // Required empty public constructor
    }


    public static UserNodeSelectDialogFragment newInstance() {
        return new UserNodeSelectDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountInfo = MyApp.getInstance().getUserInfo();
        viewModel = new UserNodeOrgViewModel(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on the dialog so that onKey can intercept the back key.
        getDialog().setOnKeyListener(this);
        UserNodeDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.organize_node_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerView = binding.organizeRecycle;
        binding.clickOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever the view model holds as checked, which is null after a check has
                // been cleared.
                listener.onNodeSelected(viewModel.getCheckedInfo());
            }
        });
        binding.clickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        adapter = new OrgDialogSelectAdapter(getActivity());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrganizationInfo info = (OrganizationInfo) adapter.getItem(position);
                // Only a row with a non-null children list can be opened, and only while no node
                // is checked. Otherwise a toast says which rule applied.
                if (itemEnable && info.getChildren() != null) {
                    String path = viewModel.pathObs.get();
                    // While the path still equals the placeholder text, it is replaced. After
                    // that, names are joined with '>', so opening A then B gives "A" and then
                    // "A>B".
                    if(path.equals(getString(R.string.add_res_sel_node))) path = info.getOrgName();
                    else path = path + ">" + info.getOrgName();

                    viewModel.pathObs.set(path);
                    viewModel.loadNode(info.getId());
                } else if (!itemEnable) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.org_has_already_checked), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.org_is_end), Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationInfo info = (OrganizationInfo) v.getTag();
                // The position is found by equality in the adapter's data, so the first matching
                // item wins.
                int position = adapter.getAllData().indexOf(info);
                boolean isChecked = info.isNodeChecked();
                // Unchecking clears the stored position and checked info, re-enables drilling and
                // turns the OK state off.
                if (isChecked) {
                    checkedPosition = -1;
                    itemEnable = true;
                    viewModel.okBtnObs.set(false);
                    viewModel.setCheckedInfo(null);
                } else {
                    // Keeps a single selection: the previously checked row, if it is a different
                    // row, is unticked in its model before the new position is recorded.
                    if (checkedPosition != -1 && checkedPosition != position) {
                        OrganizationInfo checkInfo = (OrganizationInfo) adapter.getItem(checkedPosition);
                        checkInfo.setNodeChecked(false);
                    }
                    checkedPosition = position;
                    itemEnable = false;
                    viewModel.okBtnObs.set(true);
                    viewModel.setCheckedInfo(info);
                }
                // The tapped node's flag is flipped last, then the whole list is redrawn so both
                // the old row and the new row show their state.
                info.setNodeChecked(!isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The progress view is shown before the view model receives the list, adapter and dialog
        // it works with.
        recyclerView.showProgress();
        viewModel.setRecyclerView(recyclerView);
        viewModel.setAdapter(adapter);
        viewModel.setUserNodeDialog(getDialog());

        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The dialog is sized from the screen each time it starts, at 90% of the width and 60%
            // of the height; for example, 1080×1920 gives 972×1152.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.9), (int) (metrics.heightPixels * 0.6));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has handed the view model its views, from the
        // account's organization id.
        viewModel.loadNode(accountInfo.getOrgId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OrganizeNodeSelectListener; any other context fails with a
        // RuntimeException when attached.
        if (context instanceof OrganizeNodeSelectListener) {
            listener = (OrganizeNodeSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        // The view model is released before super tears the view down.
        viewModel.deinitViewModel();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is always consumed, so the dialog does not close on it. The reset and the
        // view-model call happen only on key-up, once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                checkedPosition = -1;
                itemEnable = true;
                viewModel.okBtnObs.set(false);
                viewModel.onBackPressed();
            }
            return true;
        }
        return false;
    }
}
