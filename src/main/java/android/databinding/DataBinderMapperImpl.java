/*
 * Maps between layout ids, view tags and binding classes, so that a tagged root view can be
 * wrapped in the binding object that matches its layout. getDataBinder switches on a layout id,
 * checks that the view carries exactly the tag string paired with that layout, and only then
 * constructs that layout's binding class. getLayoutId runs the other way, turning a tag string
 * back into its layout id. convertBrIdToString turns a small integer index into one of three names
 * held in a static lookup array. The class has no instance fields, so the results depend only on
 * the arguments and that static table.
 */
package android.databinding;

import android.view.View;

import com.chinamobile.iot.smartmeter.LoginBinding;
import com.chinamobile.iot.smartmeter.MeterDetailBinding;
import com.chinamobile.iot.smartmeter.NowPowerBinding;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.UserNodeDialogBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityAddResourceBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityEditResourceBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityFetchGpsInMapBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityImageMeterEditBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityImageMeterInstallBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityImageRecogMeterDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityImageRecognitionMeterDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityMainBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualInputSnCheckBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterDetailItemBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterListBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterReadingInputBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterSearchResultBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityModifyPasswordBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityResourceDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityResourceListBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityResourceSearchResultBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectCityBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectDistrictBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectMeasuringBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectResourceSearchResultBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterEditBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterInstallBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterQueryBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterValueEditBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityStationDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnInfoBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnInfoDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchResultBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityZhiLiuMoKuaiDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityZhiLiuMoKuaiEditBinding;
import com.chinamobile.iot.smartmeter.databinding.ActivityZhiLiuMoKuaiInstallBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentAreaSelectDialogBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentEveryDayElectricQuantityBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentHotPortBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentImageRecogMeterValueDetailBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentMeterWarnListBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentMotorRoomBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentResourceInfoBinding;
import com.chinamobile.iot.smartmeter.databinding.FragmentResourcePortBinding;
import com.chinamobile.iot.smartmeter.databinding.ManualMeterDetailItemLayoutBinding;

/**
 * Subclass of the data binding library's DataBinderMapper. The overrides below are all it adds,
 * and each works from switch labels, string literals or the InnerBrLookup table.
 */
class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Takes no arguments and sets nothing up, because none of the lookups read instance state.
     */
    public DataBinderMapperImpl() {

    }

    /**
     * Builds the binding for a single root view. The layoutId picks a case, the view's tag must
     * equal that case's string literal, and only then is the binding constructed from the given
     * component and view. The failures differ: a null tag throws RuntimeException, any other
     * mismatch throws IllegalArgumentException naming the received tag, and a layoutId with no
     * case returns null without throwing, so callers must check for null. A null view fails with
     * NullPointerException at getTag, before any check runs.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

        // Case labels in a switch must be constant expressions, so their order has no effect on
        // which case runs, and two labels with the same value would not compile. A new layout
        // needs its own case with its own tag literal and binding constructor.
        switch (layoutId) {
            case R.layout.activity_add_resource:
                // A local declared in one case stays in scope for the rest of the switch block,
                // which is why the later cases only assign tag. Removing or moving this first case
                // means moving the declaration as well, or the remaining cases stop compiling.
                Object tag = view.getTag();
                // Without this check a null tag would still fail the equals below, but it would
                // surface as an IllegalArgumentException saying the tag is invalid. Checking first
                // gives the missing-tag case its own exception type and message.
                if (tag == null) throw new RuntimeException("view must have a tag");
                // The literal is the receiver of equals, so a tag of another type, such as an
                // Integer, compares unequal and reaches the IllegalArgumentException. The match is
                // exact and case-sensitive, so "layout/activity_add_resource" without the _0
                // suffix is rejected.
                if (!"layout/activity_add_resource_0".equals(tag)) {
                    // The message concatenates the received tag's toString. For example, passing
                    // this layout's id with a view tagged layout/activity_main_0 reports
                    // "Received: layout/activity_main_0".
                    throw new IllegalArgumentException("The tag for activity_add_resource is invalid. Received: " + tag);
                }
                // Reached only after both checks pass. The component and view are passed through
                // as received, so whatever component the caller supplied, including null, is what
                // the binding gets.
                return new ActivityAddResourceBinding(bindingComponent, view);
            // Each later case repeats the same steps under its own layout name: read the tag,
            // reject null, reject any tag other than layout/<name>_0, then construct the paired
            // binding.
            case R.layout.activity_edit_resource:
                // Reassigns the shared local. No earlier value can leak in, because every case
                // ends in a return or a throw, so control never falls through from one case into
                // the next.
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_edit_resource_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_edit_resource is invalid. Received: " + tag);
                }
                return new ActivityEditResourceBinding(bindingComponent, view);
            case R.layout.activity_fetch_gps_in_map:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_fetch_gps_in_map_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_fetch_gps_in_map is invalid. Received: " + tag);
                }
                return new ActivityFetchGpsInMapBinding(bindingComponent, view);
            case R.layout.activity_image_meter_edit:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_image_meter_edit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_image_meter_edit is invalid. Received: " + tag);
                }
                return new ActivityImageMeterEditBinding(bindingComponent, view);
            case R.layout.activity_image_meter_install:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_image_meter_install_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_image_meter_install is invalid. Received: " + tag);
                }
                return new ActivityImageMeterInstallBinding(bindingComponent, view);
            // activity_image_recog_meter_detail and activity_image_recognition_meter_detail, in
            // the next case, are separate layouts with separate tags and binding classes. A view
            // tagged for one but passed with the other's id fails the tag check instead of being
            // bound to the wrong class.
            case R.layout.activity_image_recog_meter_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_image_recog_meter_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_image_recog_meter_detail is invalid. Received: " + tag);
                }
                return new ActivityImageRecogMeterDetailBinding(bindingComponent, view);
            case R.layout.activity_image_recognition_meter_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_image_recognition_meter_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_image_recognition_meter_detail is invalid. Received: " + tag);
                }
                return new ActivityImageRecognitionMeterDetailBinding(bindingComponent, view);
            case R.layout.activity_login:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_login_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // The activity_login layout is wrapped in LoginBinding, imported from the
                // application package rather than the databinding subpackage. The class name
                // therefore cannot be derived from the layout name, and renaming either side means
                // editing this pairing by hand.
                return new LoginBinding(bindingComponent, view);
            case R.layout.activity_main:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                // Example: passing activity_main's id with a view tagged layout/activity_login_0
                // throws IllegalArgumentException here rather than building LoginBinding. The id
                // chooses the case, and the tag can only confirm it or reject it.
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                return new ActivityMainBinding(bindingComponent, view);
            case R.layout.activity_manual_input_sn_check:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_manual_input_sn_check_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_manual_input_sn_check is invalid. Received: " + tag);
                }
                return new ActivityManualInputSnCheckBinding(bindingComponent, view);
            case R.layout.activity_manual_meter_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_manual_meter_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_manual_meter_detail is invalid. Received: " + tag);
                }
                return new ActivityManualMeterDetailBinding(bindingComponent, view);
            // activity_manual_meter_detail_item is a different layout from
            // manual_meter_detail_item_layout further down. Each has its own tag literal and its
            // own binding class, ActivityManualMeterDetailItemBinding here and
            // ManualMeterDetailItemLayoutBinding there.
            case R.layout.activity_manual_meter_detail_item:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_manual_meter_detail_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_manual_meter_detail_item is invalid. Received: " + tag);
                }
                return new ActivityManualMeterDetailItemBinding(bindingComponent, view);
            case R.layout.activity_manual_meter_list:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_manual_meter_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_manual_meter_list is invalid. Received: " + tag);
                }
                return new ActivityManualMeterListBinding(bindingComponent, view);
            case R.layout.activity_manual_meter_reading_input:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_manual_meter_reading_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_manual_meter_reading_input is invalid. Received: " + tag);
                }
                return new ActivityManualMeterReadingInputBinding(bindingComponent, view);
            case R.layout.activity_manual_meter_search_result:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_manual_meter_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_manual_meter_search_result is invalid. Received: " + tag);
                }
                return new ActivityManualMeterSearchResultBinding(bindingComponent, view);
            case R.layout.activity_meter_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_meter_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_meter_detail is invalid. Received: " + tag);
                }
                // activity_meter_detail is paired with MeterDetailBinding from the application
                // package, another case where the binding class does not follow the
                // Activity...Binding naming of the layout.
                return new MeterDetailBinding(bindingComponent, view);
            case R.layout.activity_modify_password:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_modify_password_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
                }
                return new ActivityModifyPasswordBinding(bindingComponent, view);
            case R.layout.activity_resource_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_resource_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_resource_detail is invalid. Received: " + tag);
                }
                return new ActivityResourceDetailBinding(bindingComponent, view);
            case R.layout.activity_resource_list:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_resource_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_resource_list is invalid. Received: " + tag);
                }
                return new ActivityResourceListBinding(bindingComponent, view);
            case R.layout.activity_resource_search_result:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_resource_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_resource_search_result is invalid. Received: " + tag);
                }
                return new ActivityResourceSearchResultBinding(bindingComponent, view);
            case R.layout.activity_select_city:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_select_city_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
                }
                return new ActivitySelectCityBinding(bindingComponent, view);
            case R.layout.activity_select_district:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_select_district_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_select_district is invalid. Received: " + tag);
                }
                return new ActivitySelectDistrictBinding(bindingComponent, view);
            case R.layout.activity_select_measuring:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_select_measuring_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_select_measuring is invalid. Received: " + tag);
                }
                return new ActivitySelectMeasuringBinding(bindingComponent, view);
            case R.layout.activity_select_resource_search_result:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_select_resource_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_select_resource_search_result is invalid. Received: " + tag);
                }
                return new ActivitySelectResourceSearchResultBinding(bindingComponent, view);
            // The activity_smart_meter layouts (edit, install, query, value_edit) differ only
            // after the common prefix. Each case compares against its own full literal, so a view
            // from one cannot be bound under another's id.
            case R.layout.activity_smart_meter_edit:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_smart_meter_edit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_smart_meter_edit is invalid. Received: " + tag);
                }
                return new ActivitySmartMeterEditBinding(bindingComponent, view);
            case R.layout.activity_smart_meter_install:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_smart_meter_install_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_smart_meter_install is invalid. Received: " + tag);
                }
                return new ActivitySmartMeterInstallBinding(bindingComponent, view);
            case R.layout.activity_smart_meter_query:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_smart_meter_query_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_smart_meter_query is invalid. Received: " + tag);
                }
                return new ActivitySmartMeterQueryBinding(bindingComponent, view);
            case R.layout.activity_smart_meter_value_edit:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_smart_meter_value_edit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_smart_meter_value_edit is invalid. Received: " + tag);
                }
                return new ActivitySmartMeterValueEditBinding(bindingComponent, view);
            // activity_warn_info and activity_warn_info_detail are a prefix pair, as are
            // activity_warn_search and activity_warn_search_result. Full-string equality keeps
            // each pair apart, which a prefix comparison would not.
            case R.layout.activity_warn_info:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_warn_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_warn_info is invalid. Received: " + tag);
                }
                return new ActivityWarnInfoBinding(bindingComponent, view);
            case R.layout.activity_warn_info_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_warn_info_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_warn_info_detail is invalid. Received: " + tag);
                }
                return new ActivityWarnInfoDetailBinding(bindingComponent, view);
            case R.layout.activity_warn_search:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_warn_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_warn_search is invalid. Received: " + tag);
                }
                return new ActivityWarnSearchBinding(bindingComponent, view);
            case R.layout.activity_warn_search_result:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_warn_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_warn_search_result is invalid. Received: " + tag);
                }
                return new ActivityWarnSearchResultBinding(bindingComponent, view);
            // The detail, edit and install layouts of activity_zhi_liu_mo_kuai each get their own
            // binding class, and their tags differ only in the last word, so only exact equality
            // tells them apart.
            case R.layout.activity_zhi_liu_mo_kuai_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_zhi_liu_mo_kuai_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_zhi_liu_mo_kuai_detail is invalid. Received: " + tag);
                }
                return new ActivityZhiLiuMoKuaiDetailBinding(bindingComponent, view);
            case R.layout.activity_zhi_liu_mo_kuai_edit:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_zhi_liu_mo_kuai_edit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_zhi_liu_mo_kuai_edit is invalid. Received: " + tag);
                }
                return new ActivityZhiLiuMoKuaiEditBinding(bindingComponent, view);
            case R.layout.activity_zhi_liu_mo_kuai_install:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_zhi_liu_mo_kuai_install_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_zhi_liu_mo_kuai_install is invalid. Received: " + tag);
                }
                return new ActivityZhiLiuMoKuaiInstallBinding(bindingComponent, view);
            // Fragment layouts go through the same tag check as activity layouts. The prefix of
            // the layout name plays no part in the dispatch.
            case R.layout.fragment_every_day_electric_quantity:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_every_day_electric_quantity_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_every_day_electric_quantity is invalid. Received: " + tag);
                }
                return new FragmentEveryDayElectricQuantityBinding(bindingComponent, view);
            case R.layout.fragment_hot_port:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_hot_port_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_hot_port is invalid. Received: " + tag);
                }
                return new FragmentHotPortBinding(bindingComponent, view);
            case R.layout.fragment_meter_warn_list:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_meter_warn_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_meter_warn_list is invalid. Received: " + tag);
                }
                return new FragmentMeterWarnListBinding(bindingComponent, view);
            case R.layout.fragment_motor_room:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_motor_room_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_motor_room is invalid. Received: " + tag);
                }
                return new FragmentMotorRoomBinding(bindingComponent, view);
            case R.layout.fragment_resource_info:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_resource_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_resource_info is invalid. Received: " + tag);
                }
                return new FragmentResourceInfoBinding(bindingComponent, view);
            case R.layout.fragment_resource_port:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_resource_port_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_resource_port is invalid. Received: " + tag);
                }
                return new FragmentResourcePortBinding(bindingComponent, view);
            // activity_station_detail sits among the fragment cases. This has no effect, because
            // case order does not change which case a given id selects.
            case R.layout.activity_station_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/activity_station_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_station_detail is invalid. Received: " + tag);
                }
                return new ActivityStationDetailBinding(bindingComponent, view);
            case R.layout.fragment_area_select_dialog:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_area_select_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_area_select_dialog is invalid. Received: " + tag);
                }
                return new FragmentAreaSelectDialogBinding(bindingComponent, view);
            case R.layout.fragment_image_recog_meter_value_detail:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/fragment_image_recog_meter_value_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_image_recog_meter_value_detail is invalid. Received: " + tag);
                }
                return new FragmentImageRecogMeterValueDetailBinding(bindingComponent, view);
            // The case label and the tag literal both use ftagment_now_power. This check and
            // getLayoutId agree only while that exact name is kept in the label, the literal and
            // the layout's tag.
            case R.layout.ftagment_now_power:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/ftagment_now_power_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ftagment_now_power is invalid. Received: " + tag);
                }
                // This layout is wrapped in NowPowerBinding from the application package, so
                // neither the class name nor its package follows from the layout name.
                return new NowPowerBinding(bindingComponent, view);
            // Builds ManualMeterDetailItemLayoutBinding. It is not the
            // ActivityManualMeterDetailItemBinding built for activity_manual_meter_detail_item,
            // even though the names overlap.
            case R.layout.manual_meter_detail_item_layout:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/manual_meter_detail_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for manual_meter_detail_item_layout is invalid. Received: " + tag);
                }
                return new ManualMeterDetailItemLayoutBinding(bindingComponent, view);
            case R.layout.organize_node_dialog:
                tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if (!"layout/organize_node_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for organize_node_dialog is invalid. Received: " + tag);
                }
                // organize_node_dialog is paired with UserNodeDialogBinding. The layout name and
                // the binding name share no stem, so this line is the only place the link is
                // recorded.
                return new UserNodeDialogBinding(bindingComponent, view);
        }
        // Any layoutId without a case ends here with null and no exception, and on this path the
        // view's tag is never read.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    	return null;
    }

    /**
     * Reverse lookup from a tag string to a layout id, using the same layout/<name>_0 form that
     * getDataBinder checks. For example, "layout/activity_main_0" yields R.layout.activity_main,
     * and passing that id with the same view to getDataBinder builds an ActivityMainBinding. Both
     * null and unrecognised tags return 0, so the result alone cannot tell those two cases apart.
     */
    @Override
    public int getLayoutId(String tag) {
        // This check has to come before the switch, because a switch on a null String throws
        // NullPointerException. Without it a null tag would throw instead of returning 0.
        if (tag == null) {
            return 0;
        }
        // A String switch matches with hashCode and then equals, so matching is exact and
        // case-sensitive. The labels are in no particular order, which changes nothing, but a
        // duplicate label would not compile. A layout added to getDataBinder without an entry here
        // makes its tag come back as 0.
        switch (tag) {
            case "layout/activity_image_recognition_meter_detail_0":
                return R.layout.activity_image_recognition_meter_detail;
            case "layout/activity_smart_meter_edit_0":
                return R.layout.activity_smart_meter_edit;
            case "layout/activity_warn_search_result_0":
                return R.layout.activity_warn_search_result;
            case "layout/activity_edit_resource_0":
                return R.layout.activity_edit_resource;
            case "layout/activity_manual_meter_detail_0":
                return R.layout.activity_manual_meter_detail;
            case "layout/activity_resource_search_result_0":
                return R.layout.activity_resource_search_result;
            // manual_meter_detail_item_layout and activity_manual_meter_detail_item, in the next
            // case, are separate entries. Only the full string decides which of the two ids is
            // returned.
            case "layout/manual_meter_detail_item_layout_0":
                return R.layout.manual_meter_detail_item_layout;
            case "layout/activity_manual_meter_detail_item_0":
                return R.layout.activity_manual_meter_detail_item;
            case "layout/activity_manual_meter_search_result_0":
                return R.layout.activity_manual_meter_search_result;
            case "layout/activity_image_meter_edit_0":
                return R.layout.activity_image_meter_edit;
            case "layout/fragment_every_day_electric_quantity_0":
                return R.layout.fragment_every_day_electric_quantity;
            case "layout/activity_image_recog_meter_detail_0":
                return R.layout.activity_image_recog_meter_detail;
            case "layout/activity_resource_list_0":
                return R.layout.activity_resource_list;
            // activity_station_detail needs an entry here even though its getDataBinder case sits
            // among the fragments. Neither switch depends on position.
            case "layout/activity_station_detail_0":
                return R.layout.activity_station_detail;
            case "layout/activity_warn_info_0":
                return R.layout.activity_warn_info;
            case "layout/activity_zhi_liu_mo_kuai_edit_0":
                return R.layout.activity_zhi_liu_mo_kuai_edit;
            case "layout/activity_zhi_liu_mo_kuai_install_0":
                return R.layout.activity_zhi_liu_mo_kuai_install;
            case "layout/activity_manual_meter_reading_input_0":
                return R.layout.activity_manual_meter_reading_input;
            case "layout/activity_manual_meter_list_0":
                return R.layout.activity_manual_meter_list;
            // The login tag maps to R.layout.activity_login, and getDataBinder wraps that layout
            // in LoginBinding. The tag, the layout and the class do not all share one stem.
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_manual_input_sn_check_0":
                return R.layout.activity_manual_input_sn_check;
            case "layout/activity_meter_detail_0":
                return R.layout.activity_meter_detail;
            // The ftagment_now_power tag returns the layout id whose getDataBinder case builds
            // NowPowerBinding. Both switches must keep the identical name for the round trip to
            // work.
            case "layout/ftagment_now_power_0":
                return R.layout.ftagment_now_power;
            case "layout/activity_resource_detail_0":
                return R.layout.activity_resource_detail;
            case "layout/activity_select_district_0":
                return R.layout.activity_select_district;
            case "layout/activity_zhi_liu_mo_kuai_detail_0":
                return R.layout.activity_zhi_liu_mo_kuai_detail;
            case "layout/activity_smart_meter_install_0":
                return R.layout.activity_smart_meter_install;
            case "layout/fragment_image_recog_meter_value_detail_0":
                return R.layout.fragment_image_recog_meter_value_detail;
            case "layout/activity_fetch_gps_in_map_0":
                return R.layout.activity_fetch_gps_in_map;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_add_resource_0":
                return R.layout.activity_add_resource;
            case "layout/activity_warn_info_detail_0":
                return R.layout.activity_warn_info_detail;
            case "layout/activity_smart_meter_value_edit_0":
                return R.layout.activity_smart_meter_value_edit;
            case "layout/activity_modify_password_0":
                return R.layout.activity_modify_password;
            case "layout/fragment_area_select_dialog_0":
                return R.layout.fragment_area_select_dialog;
            case "layout/activity_select_city_0":
                return R.layout.activity_select_city;
            case "layout/activity_smart_meter_query_0":
                return R.layout.activity_smart_meter_query;
            case "layout/fragment_hot_port_0":
                return R.layout.fragment_hot_port;
            case "layout/fragment_meter_warn_list_0":
                return R.layout.fragment_meter_warn_list;
            case "layout/activity_select_measuring_0":
                return R.layout.activity_select_measuring;
            case "layout/activity_select_resource_search_result_0":
                return R.layout.activity_select_resource_search_result;
            case "layout/activity_image_meter_install_0":
                return R.layout.activity_image_meter_install;
            case "layout/fragment_resource_info_0":
                return R.layout.fragment_resource_info;
            case "layout/activity_warn_search_0":
                return R.layout.activity_warn_search;
            case "layout/fragment_resource_port_0":
                return R.layout.fragment_resource_port;
            case "layout/fragment_motor_room_0":
                return R.layout.fragment_motor_room;
            // The organize_node_dialog tag returns the layout that getDataBinder wraps in
            // UserNodeDialogBinding.
            case "layout/organize_node_dialog_0":
                return R.layout.organize_node_dialog;
        }
        // Unknown tags end here with 0, including near misses such as "layout/activity_main" with
        // no suffix or "layout/activity_main_1" with a different number.
        return 0;
    }

    /**
     * Returns the entry of InnerBrLookup.sKeys at the given index after a bounds check. 0 gives
     * "_all", 1 gives "ViewModle" and 2 gives "viewModel"; anything else, such as -1 or 3, gives
     * null instead of throwing ArrayIndexOutOfBoundsException.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Both bounds are needed, because a negative index would otherwise throw. The upper bound
        // reads the array length at call time, so adding a name to sKeys widens the accepted range
        // without any change here.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        // The out-of-range result is null, not an empty string, so callers must check for null
        // before using the name.
        return null;
    }

    /**
     * Holder for the name table. As a static nested class it is initialised on first access to
     * sKeys, and in this file that happens only inside convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Position carries the meaning here: the index given to convertBrIdToString selects the
         * entry, so reordering the names, or inserting one before an existing name, changes what
         * every later index returns. "ViewModle" at 1 and "viewModel" at 2 are separate entries
         * and do not stand in for each other.
         */
        static String[] sKeys = new String[]{
                "_all",
                "ViewModle",
                "viewModel"};
    }
}
