/*
 * Binds the views of CourseDetailActivity's layout into the activity's fields using ButterKnife
 * helpers, and routes clicks on seventeen of those views to the activity's single onViewClicked
 * handler. The constructor resolves every view by resource id in one pass. Each view found is
 * either cast to its expected widget type or kept as a plain View. For each clickable view, it
 * also keeps a private reference so that unbind can later detach the listener. unbind must be
 * called only once, after construction, usually when the activity is torn down; it nulls every
 * bound field on the activity and then removes the listeners.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solleza.common.widget.RatingBar;
import com.solleza.common.widget.flowtag.FlowTagLayout;
import com.cydavan.mall.R;

/**
 * Holds the binding between one activity instance and its views; the instance stays usable until
 * unbind is called.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released, and unbind relies on this to reject a second call.
   */
  private CourseDetailActivity target;

  /**
   * Each of these fields keeps its own reference to a clickable view, separate from the activity's
   * field, so unbind can still reach the view to clear its listener after the activity's fields
   * have been nulled.
   */
  private View ivScClickView;
  private View ivShareClickView;
  private View ivJiucuoClickView;
  private View rlLinquanClickView;
  private View rlTuangouClickView;
  private View rlXsjzpjClickView;
  private View llAllCommentClickView;
  private View rlStpjClickView;
  private View rlLyhdClickView;
  private View llGoQuestionClickView;
  private View rlTelephoneClickView;
  private View rlTeacherClickView;
  private View linPhoneClickView;
  private View linChatClickView;
  private View tvShitingClickView;
  private View tvBuyClickView;
  private View rlAddressClickView;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view has
   * been set; otherwise each required lookup fails and throws instead of returning null.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under the given root view; any id missing from the layout throws
   * immediately, with the quoted field description in the message, so a layout change that drops a
   * view fails at bind time rather than later with a null field.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same found instance is cast, stored and given a
    // listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is found once as a plain View and then checked with castView; if the layout
    // declares a type that is not an ImageView, castView throws rather than assigning a wrongly
    // typed view.
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    ivScClickView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables it, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call the same method with the clicked view, so onViewClicked has
        // to tell them apart itself, typically by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiucuo, "field 'ivJiucuo' and method 'onViewClicked'");
    target.ivJiucuo = Utils.castView(view, R.id.iv_jiucuo, "field 'ivJiucuo'", ImageView.class);
    ivJiucuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvJigou = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'tvJigou'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.commentRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'commentRatingBar'", RatingBar.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvHuanjin = Utils.findRequiredViewAsType(source, R.id.tv_huanjin, "field 'tvHuanjin'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvNeirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tvNeirong'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The clickable RelativeLayout rows are wired the same way as the toolbar icons: they are
    // found, cast, kept for unbind and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.rl_linquan, "field 'rlLinquan' and method 'onViewClicked'");
    target.rlLinquan = Utils.castView(view, R.id.rl_linquan, "field 'rlLinquan'", RelativeLayout.class);
    rlLinquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.llGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_group_buy, "field 'llGroupBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tuangou, "field 'rlTuangou' and method 'onViewClicked'");
    target.rlTuangou = Utils.castView(view, R.id.rl_tuangou, "field 'rlTuangou'", RelativeLayout.class);
    rlTuangouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tvGroupInfo'", TextView.class);
    target.tvGroupUserNum = Utils.findRequiredViewAsType(source, R.id.tv_group_user_num, "field 'tvGroupUserNum'", TextView.class);
    target.tvGourpEndTime = Utils.findRequiredViewAsType(source, R.id.tv_gourp_end_time, "field 'tvGourpEndTime'", TextView.class);
    target.llXsjzpj = Utils.findRequiredViewAsType(source, R.id.ll_xsjzpj, "field 'llXsjzpj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_xsjzpj, "field 'rlXsjzpj' and method 'onViewClicked'");
    target.rlXsjzpj = Utils.castView(view, R.id.rl_xsjzpj, "field 'rlXsjzpj'", RelativeLayout.class);
    rlXsjzpjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    // The field name does not match the id: flowTagLayout is bound to R.id.flow_comment_label, so
    // a search by field name will not find the layout entry.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_comment_label, "field 'flowTagLayout'", FlowTagLayout.class);
    // No type is passed and there is no cast, so whatever widget the layout uses at this id is
    // accepted as a plain View.
    target.llAuditionComment = Utils.findRequiredView(source, R.id.ll_audition_comment, "field 'llAuditionComment'");
    target.rvCourseComment = Utils.findRequiredViewAsType(source, R.id.rv_course_comment, "field 'rvCourseComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_comment, "field 'llAllComment' and method 'onViewClicked'");
    // Despite its ll prefix, this view is cast to RelativeLayout, so the layout element at this id
    // must be a RelativeLayout or a subclass, or binding throws.
    target.llAllComment = Utils.castView(view, R.id.ll_all_comment, "field 'llAllComment'", RelativeLayout.class);
    llAllCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stpj, "field 'rlStpj' and method 'onViewClicked'");
    target.rlStpj = Utils.castView(view, R.id.rl_stpj, "field 'rlStpj'", RelativeLayout.class);
    rlStpjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCourseAuditionComment = Utils.findRequiredViewAsType(source, R.id.rv_course_audition_comment, "field 'rvCourseAuditionComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_lyhd, "field 'rlLyhd' and method 'onViewClicked'");
    target.rlLyhd = Utils.castView(view, R.id.rl_lyhd, "field 'rlLyhd'", RelativeLayout.class);
    rlLyhdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    // The field is named llFqa but is bound to R.id.ll_faq; renaming one of them does not rename
    // the other.
    target.llFqa = Utils.findRequiredViewAsType(source, R.id.ll_faq, "field 'llFqa'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.llNoFaq = Utils.findRequiredViewAsType(source, R.id.ll_no_faq, "field 'llNoFaq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_question, "field 'llGoQuestion' and method 'onViewClicked'");
    // As with llAllComment, the layout element here must be a RelativeLayout or a subclass, even
    // though the name suggests a LinearLayout.
    target.llGoQuestion = Utils.castView(view, R.id.ll_go_question, "field 'llGoQuestion'", RelativeLayout.class);
    llGoQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJigou = Utils.findRequiredViewAsType(source, R.id.iv_jigou, "field 'ivJigou'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_telephone, "field 'rlTelephone' and method 'onViewClicked'");
    target.rlTelephone = Utils.castView(view, R.id.rl_telephone, "field 'rlTelephone'", RelativeLayout.class);
    rlTelephoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.rvTsfw = Utils.findRequiredViewAsType(source, R.id.rv_tsfw, "field 'rvTsfw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onViewClicked'");
    target.rlTeacher = Utils.castView(view, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    rlTeacherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvTeacherDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_desc, "field 'tvTeacherDesc'", TextView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.tvSchoolDes = Utils.findRequiredViewAsType(source, R.id.tv_school_des, "field 'tvSchoolDes'", TextView.class);
    target.llSchoolDescImage = Utils.findRequiredViewAsType(source, R.id.ll_school_desc_image, "field 'llSchoolDescImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_phone, "field 'linPhone' and method 'onViewClicked'");
    target.linPhone = Utils.castView(view, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    linPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chat, "field 'linChat' and method 'onViewClicked'");
    target.linChat = Utils.castView(view, R.id.lin_chat, "field 'linChat'", LinearLayout.class);
    linChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiting, "field 'tvShiting' and method 'onViewClicked'");
    target.tvShiting = Utils.castView(view, R.id.tv_shiting, "field 'tvShiting'", TextView.class);
    tvShitingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view, rlService and v_tsfw are bound without a type check and get no listener; they are
    // only assigned to the activity's fields.
    target.v_stpj = Utils.findRequiredView(source, R.id.v_stpj, "field 'v_stpj'");
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    // Unlike the other clickable views, this one is stored uncast, so the layout may use any view
    // type at this id; it still gets a click listener.
    target.rlAddress = view;
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlService = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService'");
    target.v_tsfw = Utils.findRequiredView(source, R.id.v_tsfw, "field 'v_tsfw'");
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvAuditionsCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_auditions_comment_num, "field 'tvAuditionsCommentNum'", TextView.class);
  }

  /**
   * Releases the binding in two phases. First, the activity's view fields are nulled so the
   * activity no longer holds the layout's views. Then, each kept clickable view drops its
   * listener, because the anonymous listeners hold the activity, and a view that outlives the
   * activity would otherwise keep it reachable.
   */
  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must make sure unbind runs at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared here; the views themselves are left unchanged.
    target.toolbar = null;
    target.ivBack = null;
    target.ivSc = null;
    target.ivShare = null;
    target.ivJiucuo = null;
    target.swipeRefreshLayout = null;
    target.banner = null;
    target.tvJigou = null;
    target.llName = null;
    target.tvName = null;
    target.commentRatingBar = null;
    target.tvSuccess = null;
    target.tvHuanjin = null;
    target.tvTeacher = null;
    target.tvNeirong = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.tvName1 = null;
    target.tvTime = null;
    target.rlLinquan = null;
    target.tvCouponInfo = null;
    target.tvTag1 = null;
    target.llGroupBuy = null;
    target.rlTuangou = null;
    target.tvTag2 = null;
    target.tvGroupInfo = null;
    target.tvGroupUserNum = null;
    target.tvGourpEndTime = null;
    target.llXsjzpj = null;
    target.rlXsjzpj = null;
    target.tvNum1 = null;
    target.flowTagLayout = null;
    target.llAuditionComment = null;
    target.rvCourseComment = null;
    target.llAllComment = null;
    target.rlStpj = null;
    target.rvCourseAuditionComment = null;
    target.rlLyhd = null;
    target.tvQuestionNum = null;
    target.llFqa = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.llNoFaq = null;
    target.llGoQuestion = null;
    target.ivJigou = null;
    target.tvStoreName = null;
    target.rlTelephone = null;
    target.ivAddress = null;
    target.rvTsfw = null;
    target.rlTeacher = null;
    target.tvNum2 = null;
    target.tvTeacherDesc = null;
    target.rvTeacher = null;
    target.tvSchoolDes = null;
    target.llSchoolDescImage = null;
    target.linPhone = null;
    target.linChat = null;
    target.tvShiting = null;
    target.v_stpj = null;
    target.tvBuy = null;
    target.rlAddress = null;
    target.rlService = null;
    target.v_tsfw = null;
    target.tvStoreAddress = null;
    target.tvAuditionsCommentNum = null;

    // Listener removal uses the kept references, because the matching activity fields were already
    // set to null above; each reference is then dropped as well.
    ivScClickView.setOnClickListener(null);
    ivScClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    ivJiucuoClickView.setOnClickListener(null);
    ivJiucuoClickView = null;
    rlLinquanClickView.setOnClickListener(null);
    rlLinquanClickView = null;
    rlTuangouClickView.setOnClickListener(null);
    rlTuangouClickView = null;
    rlXsjzpjClickView.setOnClickListener(null);
    rlXsjzpjClickView = null;
    llAllCommentClickView.setOnClickListener(null);
    llAllCommentClickView = null;
    rlStpjClickView.setOnClickListener(null);
    rlStpjClickView = null;
    rlLyhdClickView.setOnClickListener(null);
    rlLyhdClickView = null;
    llGoQuestionClickView.setOnClickListener(null);
    llGoQuestionClickView = null;
    rlTelephoneClickView.setOnClickListener(null);
    rlTelephoneClickView = null;
    rlTeacherClickView.setOnClickListener(null);
    rlTeacherClickView = null;
    linPhoneClickView.setOnClickListener(null);
    linPhoneClickView = null;
    linChatClickView.setOnClickListener(null);
    linChatClickView = null;
    tvShitingClickView.setOnClickListener(null);
    tvShitingClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
  }
}
