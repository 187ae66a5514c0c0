/*
 * Maps the app's data-bound layouts to their binding classes so the data binding library can
 * attach a binding to an inflated view. A call to getDataBinder first turns an R.layout resource
 * id into a local number from 1 to 48 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the one string expected for that layout and builds the matching BindingImpl,
 * or throws if the tag differs. getLayoutId runs the other way, from a tag string to a resource
 * id, and convertBrIdToString turns a binding variable id into its name. All tables are static,
 * are filled once by static initializers and are only read afterwards; collectDependencies hands
 * the library one further mapper to consult.
 */
package com.telvadex.calligraphy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.databinding.ActivityAddCurriculumBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityAmendInfoBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityBindingMobileBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityBluetoothDeviceBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityChangeCodeBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityChangeCompleteBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityChangePhoneBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityCheckHistoryBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityClassroomDetailsBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityCreateCurriculumBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityDistanceCoursewareBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityFullScreenVideoBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityGuidancePenDeatailsBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityImageBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityLaunchBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityLogInBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityMainBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityManageBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityModificationBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityNewAddCurriculumBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityPenDeatailsBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityPhotoBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityPlayCoursewareBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityPlayPenBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityRegisterUserBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityReserveClassroomBindingImpl;
import com.telvadex.calligraphy.databinding.ActivitySelectCoursewareBindingImpl;
import com.telvadex.calligraphy.databinding.ActivitySerachBindingImpl;
import com.telvadex.calligraphy.databinding.ActivitySetUserInfoBindingImpl;
import com.telvadex.calligraphy.databinding.ActivitySettingBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityStudentClassroomBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityUniversalClassroomBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityVideoBindingImpl;
import com.telvadex.calligraphy.databinding.ActivityVideoPlayBindingImpl;
import com.telvadex.calligraphy.databinding.BluetoothItemBindingImpl;
import com.telvadex.calligraphy.databinding.ClassroomDetailsItemBindingImpl;
import com.telvadex.calligraphy.databinding.DistanceCoursewareItemBindingImpl;
import com.telvadex.calligraphy.databinding.GuidancePenDeatailsItemBindingImpl;
import com.telvadex.calligraphy.databinding.ImageFragmentItemBindingImpl;
import com.telvadex.calligraphy.databinding.ImageItemBindingImpl;
import com.telvadex.calligraphy.databinding.MainItemBindingImpl;
import com.telvadex.calligraphy.databinding.ManageItemBindingImpl;
import com.telvadex.calligraphy.databinding.MemberItemBindingImpl;
import com.telvadex.calligraphy.databinding.NewCurriculumActivityBindingImpl;
import com.telvadex.calligraphy.databinding.PhotoItemBindingImpl;
import com.telvadex.calligraphy.databinding.SelectCoursewareItemBindingImpl;
import com.telvadex.calligraphy.databinding.VideoItemBindingImpl;
import com.telvadex.calligraphy.databinding.VideoPlayItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and keeps no instance state. Every lookup table is static
 * and is filled once when its class is first initialized, so any number of instances can be
 * created and all of them read the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 48, one per layout, and serve as the switch keys in
   * getDataBinder. Zero is not used because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 has to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYADDCURRICULUM = 1;

  private static final int LAYOUT_ACTIVITYAMENDINFO = 2;

  private static final int LAYOUT_ACTIVITYBINDINGMOBILE = 3;

  private static final int LAYOUT_ACTIVITYBLUETOOTHDEVICE = 4;

  private static final int LAYOUT_ACTIVITYCHANGECODE = 5;

  private static final int LAYOUT_ACTIVITYCHANGECOMPLETE = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 7;

  private static final int LAYOUT_ACTIVITYCHECKHISTORY = 8;

  private static final int LAYOUT_ACTIVITYCLASSROOMDETAILS = 9;

  private static final int LAYOUT_ACTIVITYCREATECURRICULUM = 10;

  private static final int LAYOUT_ACTIVITYDISTANCECOURSEWARE = 11;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 12;

  private static final int LAYOUT_ACTIVITYGUIDANCEPENDEATAILS = 13;

  private static final int LAYOUT_ACTIVITYIMAGE = 14;

  private static final int LAYOUT_ACTIVITYLAUNCH = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYMANAGE = 18;

  private static final int LAYOUT_ACTIVITYMODIFICATION = 19;

  private static final int LAYOUT_ACTIVITYNEWADDCURRICULUM = 20;

  private static final int LAYOUT_ACTIVITYPENDEATAILS = 21;

  private static final int LAYOUT_ACTIVITYPHOTO = 22;

  private static final int LAYOUT_ACTIVITYPLAYCOURSEWARE = 23;

  private static final int LAYOUT_ACTIVITYPLAYPEN = 24;

  private static final int LAYOUT_ACTIVITYREGISTERUSER = 25;

  private static final int LAYOUT_ACTIVITYRESERVECLASSROOM = 26;

  private static final int LAYOUT_ACTIVITYSELECTCOURSEWARE = 27;

  private static final int LAYOUT_ACTIVITYSERACH = 28;

  private static final int LAYOUT_ACTIVITYSETUSERINFO = 29;

  private static final int LAYOUT_ACTIVITYSETTING = 30;

  private static final int LAYOUT_ACTIVITYSTUDENTCLASSROOM = 31;

  private static final int LAYOUT_ACTIVITYUNIVERSALCLASSROOM = 32;

  private static final int LAYOUT_ACTIVITYVIDEO = 33;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 34;

  /**
   * Numbering continues without gaps from 35 to 48 for the remaining layouts. The highest value,
   * 48, equals the number of layouts and the initial capacity given to both lookup tables below.
   */
  private static final int LAYOUT_BLUETOOTHITEM = 35;

  private static final int LAYOUT_CLASSROOMDETAILSITEM = 36;

  private static final int LAYOUT_DISTANCECOURSEWAREITEM = 37;

  private static final int LAYOUT_GUIDANCEPENDEATAILSITEM = 38;

  private static final int LAYOUT_IMAGEFRAGMENTITEM = 39;

  private static final int LAYOUT_IMAGEITEM = 40;

  private static final int LAYOUT_MAINITEM = 41;

  private static final int LAYOUT_MANAGEITEM = 42;

  private static final int LAYOUT_MEMBERITEM = 43;

  private static final int LAYOUT_NEWCURRICULUMACTIVITY = 44;

  private static final int LAYOUT_PHOTOITEM = 45;

  private static final int LAYOUT_SELECTCOURSEWAREITEM = 46;

  private static final int LAYOUT_VIDEOITEM = 47;

  /**
   * Adding a layout needs four things: a new constant (49), a put in the static block, a switch
   * case and an InnerLayoutIdLookup entry. Without the put, getDataBinder returns null for that
   * layout. With the put but no case, control falls out of the switch after the tag check and the
   * method still returns null.
   */
  private static final int LAYOUT_VIDEOPLAYITEM = 48;

  /**
   * Maps an R.layout resource id to its local number. Resource ids are large, sparse ints, so a
   * SparseIntArray stores them unboxed in sorted arrays and finds them by binary search. Capacity
   * 48 matches the number of puts, so the arrays never have to grow during initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // The puts run in alphabetical layout order, but the order does not affect lookups, because
    // SparseIntArray inserts each key at its sorted position. Any resource id not put here reads
    // back as 0 in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_curriculum, LAYOUT_ACTIVITYADDCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amend_info, LAYOUT_ACTIVITYAMENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_mobile, LAYOUT_ACTIVITYBINDINGMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_device, LAYOUT_ACTIVITYBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_code, LAYOUT_ACTIVITYCHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_complete, LAYOUT_ACTIVITYCHANGECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_history, LAYOUT_ACTIVITYCHECKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classroom_details, LAYOUT_ACTIVITYCLASSROOMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_curriculum, LAYOUT_ACTIVITYCREATECURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_distance_courseware, LAYOUT_ACTIVITYDISTANCECOURSEWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_video, LAYOUT_ACTIVITYFULLSCREENVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guidance_pen_deatails, LAYOUT_ACTIVITYGUIDANCEPENDEATAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage, LAYOUT_ACTIVITYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modification, LAYOUT_ACTIVITYMODIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_add_curriculum, LAYOUT_ACTIVITYNEWADDCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pen_deatails, LAYOUT_ACTIVITYPENDEATAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_courseware, LAYOUT_ACTIVITYPLAYCOURSEWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_pen, LAYOUT_ACTIVITYPLAYPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_user, LAYOUT_ACTIVITYREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_classroom, LAYOUT_ACTIVITYRESERVECLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_courseware, LAYOUT_ACTIVITYSELECTCOURSEWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serach, LAYOUT_ACTIVITYSERACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_user_info, LAYOUT_ACTIVITYSETUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_classroom, LAYOUT_ACTIVITYSTUDENTCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_universal_classroom, LAYOUT_ACTIVITYUNIVERSALCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_item, LAYOUT_BLUETOOTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classroom_details_item, LAYOUT_CLASSROOMDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distance_courseware_item, LAYOUT_DISTANCECOURSEWAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guidance_pen_deatails_item, LAYOUT_GUIDANCEPENDEATAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_fragment_item, LAYOUT_IMAGEFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item, LAYOUT_MAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_item, LAYOUT_MANAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item, LAYOUT_MEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_curriculum_activity, LAYOUT_NEWCURRICULUMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_item, LAYOUT_PHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_courseware_item, LAYOUT_SELECTCOURSEWAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item, LAYOUT_VIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_play_item, LAYOUT_VIDEOPLAYITEM);
  }

  /**
   * Builds the binding for one inflated root view. For example, R.layout.activity_main looks up to
   * 17, which selects the LAYOUT_ACTIVITYMAIN case. An ActivityMainBindingImpl comes back only if
   * the view's tag equals "layout/activity_main_0". A resource id that is not in the table looks
   * up to 0, and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every local number is positive, so only a resource id present in the table passes this test;
    // the 0 that marks a miss skips the whole block.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts are never required to
      // carry a tag here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws a RuntimeException rather than returning
      // null. The caller therefore gets a failure instead of what would look like an unhandled
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each value the lookup can return, 1 through 48, has its own case, and every case either
      // returns a binding or throws. So the final return null is reached only for resource ids
      // that are not in INTERNAL_LAYOUT_ID_LOOKUP.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCURRICULUM: {
          // The comparison calls equals on the string constant, so a tag of any other type, or a
          // string with another layout name or suffix, fails the test without a
          // ClassCastException. The tag must match exactly, including the "_0" ending.
          if ("layout/activity_add_curriculum_0".equals(tag)) {
            return new ActivityAddCurriculumBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag, which string
          // concatenation renders through its toString. For example, a view tagged
          // "layout/activity_main_0" passed together with R.layout.activity_add_curriculum ends
          // here, because 1 selected this case but the tag belongs to layout 17.
          throw new IllegalArgumentException("The tag for activity_add_curriculum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMENDINFO: {
          if ("layout/activity_amend_info_0".equals(tag)) {
            return new ActivityAmendInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_amend_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINGMOBILE: {
          if ("layout/activity_binding_mobile_0".equals(tag)) {
            return new ActivityBindingMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUETOOTHDEVICE: {
          if ("layout/activity_bluetooth_device_0".equals(tag)) {
            return new ActivityBluetoothDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGECODE: {
          if ("layout/activity_change_code_0".equals(tag)) {
            return new ActivityChangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGECOMPLETE: {
          if ("layout/activity_change_complete_0".equals(tag)) {
            return new ActivityChangeCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKHISTORY: {
          if ("layout/activity_check_history_0".equals(tag)) {
            return new ActivityCheckHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSROOMDETAILS: {
          if ("layout/activity_classroom_details_0".equals(tag)) {
            return new ActivityClassroomDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classroom_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECURRICULUM: {
          if ("layout/activity_create_curriculum_0".equals(tag)) {
            return new ActivityCreateCurriculumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_curriculum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISTANCECOURSEWARE: {
          if ("layout/activity_distance_courseware_0".equals(tag)) {
            return new ActivityDistanceCoursewareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_distance_courseware is invalid. Received: " + tag);
        }
        // As in every case, the binding is constructed with exactly the component and view passed
        // in, and the mapper keeps no reference to either after returning.
        case  LAYOUT_ACTIVITYFULLSCREENVIDEO: {
          if ("layout/activity_full_screen_video_0".equals(tag)) {
            return new ActivityFullScreenVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDANCEPENDEATAILS: {
          if ("layout/activity_guidance_pen_deatails_0".equals(tag)) {
            return new ActivityGuidancePenDeatailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guidance_pen_deatails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/activity_image_0".equals(tag)) {
            return new ActivityImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_log_in_0".equals(tag)) {
            return new ActivityLogInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGE: {
          if ("layout/activity_manage_0".equals(tag)) {
            return new ActivityManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFICATION: {
          if ("layout/activity_modification_0".equals(tag)) {
            return new ActivityModificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWADDCURRICULUM: {
          if ("layout/activity_new_add_curriculum_0".equals(tag)) {
            return new ActivityNewAddCurriculumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_add_curriculum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENDEATAILS: {
          if ("layout/activity_pen_deatails_0".equals(tag)) {
            return new ActivityPenDeatailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pen_deatails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTO: {
          if ("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYCOURSEWARE: {
          if ("layout/activity_play_courseware_0".equals(tag)) {
            return new ActivityPlayCoursewareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_courseware is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYPEN: {
          if ("layout/activity_play_pen_0".equals(tag)) {
            return new ActivityPlayPenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERUSER: {
          if ("layout/activity_register_user_0".equals(tag)) {
            return new ActivityRegisterUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESERVECLASSROOM: {
          if ("layout/activity_reserve_classroom_0".equals(tag)) {
            return new ActivityReserveClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reserve_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOURSEWARE: {
          if ("layout/activity_select_courseware_0".equals(tag)) {
            return new ActivitySelectCoursewareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_courseware is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERACH: {
          if ("layout/activity_serach_0".equals(tag)) {
            return new ActivitySerachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_serach is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUSERINFO: {
          if ("layout/activity_set_user_info_0".equals(tag)) {
            return new ActivitySetUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTCLASSROOM: {
          if ("layout/activity_student_classroom_0".equals(tag)) {
            return new ActivityStudentClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIVERSALCLASSROOM: {
          if ("layout/activity_universal_classroom_0".equals(tag)) {
            return new ActivityUniversalClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_universal_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        // The cases from local number 35 onward follow the same match-or-throw pattern. The tag
        // literal in each case must equal the key InnerLayoutIdLookup stores for the same layout;
        // otherwise a tag that getLayoutId resolves would be rejected here.
        case  LAYOUT_BLUETOOTHITEM: {
          if ("layout/bluetooth_item_0".equals(tag)) {
            return new BluetoothItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSROOMDETAILSITEM: {
          if ("layout/classroom_details_item_0".equals(tag)) {
            return new ClassroomDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classroom_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISTANCECOURSEWAREITEM: {
          if ("layout/distance_courseware_item_0".equals(tag)) {
            return new DistanceCoursewareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for distance_courseware_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDANCEPENDEATAILSITEM: {
          if ("layout/guidance_pen_deatails_item_0".equals(tag)) {
            return new GuidancePenDeatailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guidance_pen_deatails_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEFRAGMENTITEM: {
          if ("layout/image_fragment_item_0".equals(tag)) {
            return new ImageFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEM: {
          if ("layout/main_item_0".equals(tag)) {
            return new MainItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEITEM: {
          if ("layout/manage_item_0".equals(tag)) {
            return new ManageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEM: {
          if ("layout/member_item_0".equals(tag)) {
            return new MemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCURRICULUMACTIVITY: {
          if ("layout/new_curriculum_activity_0".equals(tag)) {
            return new NewCurriculumActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_curriculum_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOITEM: {
          if ("layout/photo_item_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCOURSEWAREITEM: {
          if ("layout/select_courseware_item_0".equals(tag)) {
            return new SelectCoursewareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_courseware_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOITEM: {
          if ("layout/video_item_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
        }
        // This is the case for the highest local number, 48; a case for a new layout would follow
        // it with the next number.
        case  LAYOUT_VIDEOPLAYITEM: {
          if ("layout/video_play_item_0".equals(tag)) {
            return new VideoPlayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_play_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource id absent from INTERNAL_LAYOUT_ID_LOOKUP. Null here tells the
    // caller this mapper has no binding for that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to its R.layout resource id, read from
   * InnerLayoutIdLookup. "layout/activity_main_0" gives R.layout.activity_main, while null or any
   * string outside the 48 keys gives 0. The first call to this method is what triggers
   * InnerLayoutIdLookup's static initializer.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key yields 0 instead of a
    // NullPointerException from auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup: 0 gives "_all" and 1 gives
   * "viewModel". For any other id, SparseArray.get returns null, and that null is passed back to
   * the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the mappers this one depends on: exactly one, the library's baseAdapters
   * DataBinderMapperImpl, held in a list sized for that single entry. Each call builds a fresh
   * list and a fresh mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding variable ids to names. Because it is a separate nested class, its
   * static block runs only when sKeys is first read, which here happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below; ids are dense from 0, so the SparseArray keys
     * stay small and sorted.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Table from tag strings to R.layout resource ids, read only by getLayoutId and, like
   * InnerBrLookup, initialized lazily on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With capacity 48, HashMap rounds its table up to 64 slots with a resize threshold of 0.75 ×
     * 64 = 48. All 48 puts therefore fit without a rehash; a 49th entry would cause one resize,
     * which changes nothing observable.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is the exact string getDataBinder requires on the root view of that layout. A key
      // here and the literal in the matching switch case must stay identical, or one path accepts
      // a tag the other rejects.
      sKeys.put("layout/activity_add_curriculum_0", R.layout.activity_add_curriculum);
      sKeys.put("layout/activity_amend_info_0", R.layout.activity_amend_info);
      sKeys.put("layout/activity_binding_mobile_0", R.layout.activity_binding_mobile);
      sKeys.put("layout/activity_bluetooth_device_0", R.layout.activity_bluetooth_device);
      sKeys.put("layout/activity_change_code_0", R.layout.activity_change_code);
      sKeys.put("layout/activity_change_complete_0", R.layout.activity_change_complete);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_check_history_0", R.layout.activity_check_history);
      sKeys.put("layout/activity_classroom_details_0", R.layout.activity_classroom_details);
      sKeys.put("layout/activity_create_curriculum_0", R.layout.activity_create_curriculum);
      sKeys.put("layout/activity_distance_courseware_0", R.layout.activity_distance_courseware);
      sKeys.put("layout/activity_full_screen_video_0", R.layout.activity_full_screen_video);
      sKeys.put("layout/activity_guidance_pen_deatails_0", R.layout.activity_guidance_pen_deatails);
      sKeys.put("layout/activity_image_0", R.layout.activity_image);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_log_in_0", R.layout.activity_log_in);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_0", R.layout.activity_manage);
      sKeys.put("layout/activity_modification_0", R.layout.activity_modification);
      sKeys.put("layout/activity_new_add_curriculum_0", R.layout.activity_new_add_curriculum);
      sKeys.put("layout/activity_pen_deatails_0", R.layout.activity_pen_deatails);
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/activity_play_courseware_0", R.layout.activity_play_courseware);
      sKeys.put("layout/activity_play_pen_0", R.layout.activity_play_pen);
      sKeys.put("layout/activity_register_user_0", R.layout.activity_register_user);
      sKeys.put("layout/activity_reserve_classroom_0", R.layout.activity_reserve_classroom);
      sKeys.put("layout/activity_select_courseware_0", R.layout.activity_select_courseware);
      sKeys.put("layout/activity_serach_0", R.layout.activity_serach);
      sKeys.put("layout/activity_set_user_info_0", R.layout.activity_set_user_info);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_student_classroom_0", R.layout.activity_student_classroom);
      sKeys.put("layout/activity_universal_classroom_0", R.layout.activity_universal_classroom);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/bluetooth_item_0", R.layout.bluetooth_item);
      sKeys.put("layout/classroom_details_item_0", R.layout.classroom_details_item);
      sKeys.put("layout/distance_courseware_item_0", R.layout.distance_courseware_item);
      sKeys.put("layout/guidance_pen_deatails_item_0", R.layout.guidance_pen_deatails_item);
      sKeys.put("layout/image_fragment_item_0", R.layout.image_fragment_item);
      sKeys.put("layout/image_item_0", R.layout.image_item);
      sKeys.put("layout/main_item_0", R.layout.main_item);
      sKeys.put("layout/manage_item_0", R.layout.manage_item);
      sKeys.put("layout/member_item_0", R.layout.member_item);
      sKeys.put("layout/new_curriculum_activity_0", R.layout.new_curriculum_activity);
      sKeys.put("layout/photo_item_0", R.layout.photo_item);
      sKeys.put("layout/select_courseware_item_0", R.layout.select_courseware_item);
      sKeys.put("layout/video_item_0", R.layout.video_item);
      // HashMap.put replaces the value of an existing key, so a repeated tag string would
      // overwrite the earlier entry without an error. Each tag must appear only once.
      sKeys.put("layout/video_play_item_0", R.layout.video_play_item);
    }
  }
}
