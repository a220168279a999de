/*
 * Shows a drop-down popup in which the user picks a warning level and then a warning type within
 * that level. show() starts the GetWarnMenu request and shows a progress bar. When the menus
 * arrive, onNext builds one radio button per level that has types, one combined list of every
 * level's types, and one list per level. It then checks the preset level and type. Checking a
 * radio button picks the matching list through showLevel. Tapping a list item sends the current
 * level and that item to the WarnTypeSelectListener and closes the popup.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.GetWarnMenu;
import com.chinamobile.iot.domain.model.WarnMenu;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;
import com.chinamobile.iot.smartmeter.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WarnTypePopupEx {
    public static final String TAG = "WarnTypePopupEx";
    private final Context context;
    private View mainView;
    private PopupWindow window;
    /**
     * Passed to GetWarnMenu at the start of every load, so it decides which device type's menus
     * are fetched.
     */
    private int deviceType = 0;
    private GetWarnMenu getWarnMenu;
    private ExceptionHandler exceptionHandler;
    private ProgressBar loadBar;//加载Bar
    private RadioGroup radioGroup;
    private LinearLayout typesContainer;//二级菜单容器
    private TextView emptyTv;
    private WarnTypeSelectListener listener;
    /**
     * Level sent with every type pick: the synthetic "all" entry after a load, then the tag of
     * whichever radio button is checked.
     */
    private WarnMenu selectWarnLevel;
    private String selectLevel;///< 外部指定的选择级别
    private String selectType;///< 外部指定的选择类型

    public WarnTypePopupEx(Context context, int deviceType, View anchor) {
        this.context = context;
        this.deviceType = deviceType;
        getWarnMenu = new GetWarnMenu(context);
        exceptionHandler = new ExceptionHandler(context);

        // The popup height comes from Utils and is measured against the anchor view.
        int PopupMenuHeigh = Utils.getPopupMenuHeigh(anchor);

        mainView = View.inflate(context, R.layout.warn_type_popup_ex, null);

        loadBar = (ProgressBar) mainView.findViewById(R.id.load_bar);
        radioGroup = (RadioGroup) mainView.findViewById(R.id.main_levels);
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        typesContainer = (LinearLayout) mainView.findViewById(R.id.type_container);
        emptyTv = (TextView) mainView.findViewById(R.id.empty_txt);
        // The last argument makes the window focusable, and it stays open when touched outside
        // because outside touches are disabled below.
        window = new PopupWindow(mainView, LinearLayout.LayoutParams.MATCH_PARENT, PopupMenuHeigh, true); // 创建PopupWindow对象
        window.setTouchable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    public void setOnWarnTypeSelectListener(WarnTypeSelectListener listener){
        this.listener = listener;
    }

    /**
     * The load starts before the window appears, so the progress bar shows first and the data
     * views are built later, when the request reports back.
     */
    public void show(View view) {
        loadingWarnTypes();
        showLoading();
        window.showAsDropDown(view);
    }

    private void showLoading(){
        loadBar.setVisibility(View.VISIBLE);
        typesContainer.setVisibility(View.INVISIBLE);
        emptyTv.setVisibility(View.INVISIBLE);
    }

    private void showEmptyText(String text){
        loadBar.setVisibility(View.INVISIBLE);
        typesContainer.setVisibility(View.INVISIBLE);
        emptyTv.setVisibility(View.VISIBLE);
        emptyTv.setText(text);
    }

    private void showTypes(){
        loadBar.setVisibility(View.INVISIBLE);
        typesContainer.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.INVISIBLE);
    }

    //加载告警类型。
    public void loadingWarnTypes(){
        // On success the data views are built in a fixed order: radio buttons, the combined list,
        // then one list per level. After that the preset level is checked and its list's preset
        // type is marked. The type step needs the lists to exist already.
        getWarnMenu.setDeviceType(deviceType);
        getWarnMenu.execute(new DefaultSubscriber<List<WarnMenu>>() {
            @Override
            public void onNext(List<WarnMenu> warnMenus) {
                showTypes();
                //组装数据
                createMainMenuItem(warnMenus);
                // Must run before the per-level loop, because createSubMenuItem inserts an "all"
                // entry into each level's own type list; reversing them would put those extra
                // entries into the combined list.
                createAllSubMenuItem(warnMenus);
                for (WarnMenu warnMenu: warnMenus){
                    createSubMenuItem(warnMenu);
                }

                //根据已选择的级别，选中当前级别的
                showSelectLevel();
                //显示级别之后才能选择相应的类别
                showSelectType();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An error with no message shows the fixed "no menu" text; any other error shows
                // the text from ExceptionHandler.
                if (TextUtils.isEmpty(e.getMessage())) {
                    showEmptyText(context.getString(R.string.warn_menu_no_menu));
                } else {
                    showEmptyText(exceptionHandler.getErrMsg(e));
                }
            }
        });
    }

    /**
     * Radio ids for level buttons, indexed by the level's position in the fetched list; the
     * checked-change switch turns them back into levels 1 to 8.
     */
    private final int[] ids = new int[]{R.id.warn_menu_level_1,R.id.warn_menu_level_2,R.id.warn_menu_level_3,R.id.warn_menu_level_4,
        R.id.warn_menu_level_5,R.id.warn_menu_level_6,R.id.warn_menu_level_7,R.id.warn_menu_level_8};
    //创建主菜单项
    private void createMainMenuItem(List<WarnMenu> list){
        int size = list.size();
        // The "all levels" button comes from the layout rather than being inflated, and it gets a
        // fresh "all" entry so picking under it reports dictId "-1".
        View view = radioGroup.findViewById(R.id.type_all_level);
        view.setTag(createAllWarnType());
        for (int i = 0; i < size; i ++) {
            WarnMenu menu = list.get(i);
            // A level with no types gets no button, but its position still sets which id later
            // buttons use, so ids stay tied to list positions.
            if (menu.getTypeList() == null || menu.getTypeList().size() <= 0) {
                continue;
            }
            RadioButton button = (RadioButton) View.inflate(context, R.layout.warn_main_menu_item, null);
            button.setText(menu.getDictName());
            // For example, the third fetched level (i = 2) gets warn_menu_level_3, the switch maps
            // that to level 3, and subMenuListView index 3 holds that level's list, because index
            // 0 is the combined list.
            button.setId(ids[i]);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(layoutParams);
            button.setTag(menu);
            // The second tag carries the level's dictId, so showSelectLevel can match the preset
            // level without reading the WarnMenu tag.
            button.setTag(R.id.tag_key_level, menu.getDictId());
            radioGroup.addView(button);
        }
    }

    //创建二级所有菜单项
    private void createAllSubMenuItem(List<WarnMenu> list){
        // Collects the types of all levels into one list behind a leading "all" entry; levels with
        // a null type list add nothing.
        List<WarnMenu> warnMenus = new ArrayList<>();
        for (WarnMenu menu : list) {
            if (menu.getTypeList() != null){
                warnMenus.addAll(menu.getTypeList());
            }
        }
        WarnMenu all = createAllWarnType();
        warnMenus.add(0, all);
        ListView listView =  (ListView) mainView.findViewById(R.id.all_level_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.warn_type_item_layout, R.id.warn_type, warnMenus));
        listView.setOnItemClickListener(selectedListener);
        // Resets the reported level to the "all" entry, so a pick made before any radio change is
        // sent with dictId "-1".
        selectWarnLevel = (WarnMenu) warnMenus.get(0);
        listView.setTag(R.id.tag_key_level, selectWarnLevel.getDictId());
        // Added first, so index 0 of subMenuListView and warnTypeList is always the combined list.
        warnTypeList.add(warnMenus);
        subMenuListView.add(listView);
    }

    private WarnMenu createAllWarnType(){
        WarnMenu warnMenu = new WarnMenu();
        // "-1" is the id that marks "all" in both levels and types; showSelectLevel and
        // showSelectType compare against it.
        warnMenu.setDictId("-1");
        warnMenu.setDictName(context.getString(R.string.warn_menu_all));
        return warnMenu;
    }

    //创建子菜单
    private void createSubMenuItem(WarnMenu menu){
        List<WarnMenu> typeList = menu.getTypeList();
        warnTypeList.add(typeList);
        WarnMenu all = createAllWarnType();
        // Changes the level's own type list in place by putting "all" at position 0; a level with
        // a null type list throws here.
        typeList.add(0,all);

        ListView listView =  (ListView) View.inflate(context, R.layout.warn_sub_menu_item, null);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.warn_type_item_layout, R.id.warn_type, typeList));
        // 允许ListView竖向上的拉伸
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        listView.setOnItemClickListener(selectedListener);
        // Tagged with both the level's WarnMenu and its dictId; showSelectType matches the dictId
        // against the preset level.
        listView.setTag(menu);
        listView.setTag(R.id.tag_key_level, menu.getDictId());
        typesContainer.addView(listView);
        subMenuListView.add(listView);
    }

    public  void dismiss(){
        window.dismiss();
    }

    public boolean isShown(){
        return window.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        if (window != null) {
            window.setOnDismissListener(onDismissListener);
        }
    }

    private List<ListView> subMenuListView = new ArrayList<>();
    private List<List<WarnMenu>> warnTypeList = new ArrayList<>();

    /**
     * Hides every list and shows the one at the given index: 0 for the combined list, i + 1 for
     * the level at fetched position i.
     */
    public void showLevel(int level){
        for (ListView listView : subMenuListView) {
            listView.setVisibility(View.GONE);
        }
        subMenuListView.get(level).setVisibility(View.VISIBLE);
    }

    private final AdapterView.OnItemClickListener selectedListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reports only when a level is set and a listener is registered, but closes the popup
            // on every WarnMenu tap.
            Object object = parent.getAdapter().getItem(position);
            if (object instanceof  WarnMenu){
                WarnMenu menu = (WarnMenu) object;
                if (selectWarnLevel != null && listener != null){
                    listener.onWarnTypeSelect(selectWarnLevel.getDictId(), selectWarnLevel.getDictName(), menu.getDictId(), menu.getDictName());
                }
                dismiss();
            }
        }
    };

    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked button's WarnMenu tag becomes the level reported with later type picks.
            View checkedView = group.findViewById(checkedId);
            selectWarnLevel = (WarnMenu) checkedView.getTag();
            int level = 0;
            switch (checkedId){
                case R.id.type_all_level:
                    level = 0;
                    break;
                case R.id.warn_menu_level_1:
                    level = 1;
                    break;
                case R.id.warn_menu_level_2:
                    level = 2;
                    break;
                case R.id.warn_menu_level_3:
                    level = 3;
                    break;
                case R.id.warn_menu_level_4:
                    level = 4;
                    break;
                case R.id.warn_menu_level_5:
                    level = 5;
                    break;
                case R.id.warn_menu_level_6:
                    level = 6;
                    break;
                case R.id.warn_menu_level_7:
                    level = 7;
                    break;
                case R.id.warn_menu_level_8:
                    level = 8;
                    break;
            }
            // An id not in the switch leaves level at 0, so the combined list is shown.
            WarnTypePopupEx.this.showLevel(level);
        }
    };

    /**
     * "-1" selects the all-levels button; must be set before the menu load succeeds, because
     * showSelectLevel calls equals on it.
     */
    public void setSelectLevel(String selectLevel) {
        this.selectLevel = selectLevel;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Checking a button here fires checkedChangeListener, which updates selectWarnLevel and the
     * visible list just as a user tap would.
     */
    private void showSelectLevel(){
        if (selectLevel.equals("-1")){
            RadioButton radioButton = (RadioButton) mainView.findViewById(R.id.type_all_level);
            radioButton.setChecked(true);
        }else {
            int childCount = radioGroup.getChildCount();
            // Starts at child 1, skipping the group's first child, and unchecks every button whose
            // level tag differs.
            for (int i = 1; i < childCount; i++){
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                String levelId = (String) radioButton.getTag(R.id.tag_key_level);
                if (selectLevel.equals(levelId)) {
                    radioButton.setChecked(true);
                }else {
                    radioButton.setChecked(false);
                }
            }
        }
    }

    /**
     * Shows only the lists whose level tag equals the preset level, then scrolls to and checks
     * every item whose dictId equals the preset type.
     */
    private void showSelectType(){
        int size = subMenuListView.size();
        for (int i = 0; i < size; i++){   //遍历所以的ListView
            ListView listView = subMenuListView.get(i);
            String levelId = (String) listView.getTag(R.id.tag_key_level);
            if (levelId.equals(selectLevel)){
                listView.setVisibility(View.VISIBLE);
                int itemCount = listView.getAdapter().getCount();
                for (int j = 0; j < itemCount; j++){
                    WarnMenu menu = (WarnMenu)listView.getAdapter().getItem(j);
                    if (menu != null){
                        if (menu.getDictId().equals(selectType)) {
                            listView.setSelection(j);
                            listView.setItemChecked(j, true);
                        }
                    }
                }
            }else {
                listView.setVisibility(View.GONE);
            }
        }
    }
}
