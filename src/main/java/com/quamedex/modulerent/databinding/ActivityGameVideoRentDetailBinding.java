/*
 * Builds typed, final references to every view with an id in the rent-detail screen layout, so
 * screen code can reach those views without repeated lookups. The layout is either inflated here,
 * with `inflate` handing its root to `bind`, or an already inflated root is passed straight to
 * `bind`. `bind` looks up each view by id in a fixed sequence and stops at the first one missing,
 * throwing an exception that names that id. Two included sub-layouts are wrapped in their own
 * binding classes rather than stored as plain views. After construction nothing changes, so one
 * instance holds the views of exactly one inflated tree.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.EasyCountDownTextureView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.GameVideoRentAccountTitleWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDescWidget2;
import com.quamedex.modulerent.ui.widget.RentAccountDisplay3PicWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDisplayWidget;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.youth.banner.Banner;

/**
 * Immutable holder for one inflated tree. The constructor is private, so an instance exists only
 * after `bind` has found every required view, and each public field stays fixed to that view for
 * the object's lifetime.
 */
public final class ActivityGameVideoRentDetailBinding implements ViewBinding {
  @NonNull
  public final BLFrameLayout adsParent;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BLConstraintLayout beginCopyContainer;

  @NonNull
  public final BLLinearLayout blGameVideoNotice;

  @NonNull
  public final BLLinearLayout blVerifyAccount;

  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final BLConstraintLayout clRentLayout;

  @NonNull
  public final BLConstraintLayout clTradeProcess;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final ConstraintLayout couponBallLayout;

  @NonNull
  public final RecyclerView couponRv;

  @NonNull
  public final CardView cvBottomControl;

  @NonNull
  public final EasyCountDownTextureView easyCountDownTimer;

  @NonNull
  public final RelativeLayout gameResCopyTipsContainer;

  @NonNull
  public final RobotoRegularFontTextView labelFour;

  @NonNull
  public final RobotoRegularFontTextView labelOne;

  @NonNull
  public final RobotoRegularFontTextView labelThree;

  @NonNull
  public final RobotoRegularFontTextView labelTwo;

  @NonNull
  public final LottieAnimationView lavCollect;

  /**
   * Holds a nested binding, not a View. Its own views are reached through it, and its root is the
   * view whose id is `layoutChinaGameDesc` in this layout.
   */
  @NonNull
  public final RentLayoutChinaGameDescBinding layoutChinaGameDesc;

  /**
   * Also a nested binding, built from the view with id `layoutRentNumber`, so its children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutRentNumberProcessBinding layoutRentNumber;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final RecyclerView likeRvView;

  @NonNull
  public final BLView lineOne;

  @NonNull
  public final BLView lineThree;

  @NonNull
  public final BLView lineTwo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFavouritePage;

  @NonNull
  public final BLLinearLayout llFreeTrial;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final BLTextView numIndicator;

  @NonNull
  public final ConstraintLayout receiveCouponLayout;

  @NonNull
  public final RentAccountDescWidget2 rentAccountDescWidget;

  @NonNull
  public final RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget;

  @NonNull
  public final RentAccountDisplayWidget rentAccountDisplayWidget;

  @NonNull
  public final GameVideoRentAccountTitleWidget rentAccountTitleWidget;

  @NonNull
  public final LinearLayout rentCountdownContainer;

  /**
   * The three content-title views share the type `TextView`, so only their order in the
   * constructor call keeps each one tied to the right id. Swapping two arguments would still
   * compile but would bind the wrong views.
   */
  @NonNull
  public final TextView rentGuaranteeContentTitle1;

  @NonNull
  public final TextView rentGuaranteeContentTitle2;

  @NonNull
  public final TextView rentGuaranteeContentTitle3;

  @NonNull
  public final TextView rentGuaranteeTitle;

  /**
   * Named after the id `robotoBoldFontTextView`, which happens to match its widget type. Several
   * other fields (`title`, `tv3`, `tvLeastCoupon`, `tvRent`, `tvTimeDown`) have the same type, so
   * the type alone does not identify it.
   */
  @NonNull
  public final RobotoBoldFontTextView robotoBoldFontTextView;

  @NonNull
  public final BLImageView seeProcess;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final BLRelativeLayout shareContainer;

  @NonNull
  public final RobotoBoldFontTextView title;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topBarArea;

  @NonNull
  public final RobotoBoldFontTextView tv3;

  @NonNull
  public final RobotoRegularFontTextView tvChangeBulk;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final RobotoRegularFontTextView tvCopyGameResourceTipsContent;

  @NonNull
  public final RobotoMediumFontTextView tvCopyGameResourceTipsTitle;

  @NonNull
  public final AppCompatTextView tvCustomerService;

  @NonNull
  public final RobotoMediumFontTextView tvDiscountNums;

  @NonNull
  public final RobotoBoldFontTextView tvLeastCoupon;

  @NonNull
  public final RobotoBoldFontTextView tvRent;

  @NonNull
  public final RobotoRegularFontTextView tvShare;

  @NonNull
  public final RobotoBoldFontTextView tvTimeDown;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Kept private and exposed through `getRoot()`. The `RelativeLayout` type comes from the cast in
   * `bind`, so a layout whose root is another class fails there with a `ClassCastException`.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Reached only from `bind`, which passes the looked-up views positionally in the same order as
   * these parameters. Because many parameters share a type, a reordered argument list would
   * compile and silently misassign views, so the order here and at the call in `bind` must change
   * together.
   */
  private ActivityGameVideoRentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BLFrameLayout adsParent, @NonNull Banner banner,
      @NonNull BLConstraintLayout beginCopyContainer, @NonNull BLLinearLayout blGameVideoNotice,
      @NonNull BLLinearLayout blVerifyAccount, @NonNull LinearLayout bottomActions,
      @NonNull BLConstraintLayout clRentLayout, @NonNull BLConstraintLayout clTradeProcess,
      @NonNull LinearLayout collectContainer, @NonNull ConstraintLayout couponBallLayout,
      @NonNull RecyclerView couponRv, @NonNull CardView cvBottomControl,
      @NonNull EasyCountDownTextureView easyCountDownTimer,
      @NonNull RelativeLayout gameResCopyTipsContainer, @NonNull RobotoRegularFontTextView labelFour,
      @NonNull RobotoRegularFontTextView labelOne, @NonNull RobotoRegularFontTextView labelThree,
      @NonNull RobotoRegularFontTextView labelTwo, @NonNull LottieAnimationView lavCollect,
      @NonNull RentLayoutChinaGameDescBinding layoutChinaGameDesc,
      @NonNull LayoutRentNumberProcessBinding layoutRentNumber,
      @NonNull ConstraintLayout likeLayout, @NonNull RecyclerView likeRvView,
      @NonNull BLView lineOne, @NonNull BLView lineThree, @NonNull BLView lineTwo,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFavouritePage,
      @NonNull BLLinearLayout llFreeTrial, @NonNull NestedScrollView nsv,
      @NonNull BLTextView numIndicator, @NonNull ConstraintLayout receiveCouponLayout,
      @NonNull RentAccountDescWidget2 rentAccountDescWidget,
      @NonNull RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget,
      @NonNull RentAccountDisplayWidget rentAccountDisplayWidget,
      @NonNull GameVideoRentAccountTitleWidget rentAccountTitleWidget,
      @NonNull LinearLayout rentCountdownContainer, @NonNull TextView rentGuaranteeContentTitle1,
      @NonNull TextView rentGuaranteeContentTitle2, @NonNull TextView rentGuaranteeContentTitle3,
      @NonNull TextView rentGuaranteeTitle, @NonNull RobotoBoldFontTextView robotoBoldFontTextView,
      @NonNull BLImageView seeProcess, @NonNull LinearLayout serviceContainer,
      @NonNull BLRelativeLayout shareContainer, @NonNull RobotoBoldFontTextView title,
      @NonNull TitleBar titleBar, @NonNull FrameLayout topBarArea,
      @NonNull RobotoBoldFontTextView tv3, @NonNull RobotoRegularFontTextView tvChangeBulk,
      @NonNull AppCompatTextView tvCollect,
      @NonNull RobotoRegularFontTextView tvCopyGameResourceTipsContent,
      @NonNull RobotoMediumFontTextView tvCopyGameResourceTipsTitle,
      @NonNull AppCompatTextView tvCustomerService,
      @NonNull RobotoMediumFontTextView tvDiscountNums, @NonNull RobotoBoldFontTextView tvLeastCoupon,
      @NonNull RobotoBoldFontTextView tvRent, @NonNull RobotoRegularFontTextView tvShare,
      @NonNull RobotoBoldFontTextView tvTimeDown, @NonNull ImageView videoIcon) {
    // No null checks are done here. The constructor relies on `bind` having rejected missing views
    // before calling it.
    this.rootView = rootView;
    this.adsParent = adsParent;
    this.banner = banner;
    this.beginCopyContainer = beginCopyContainer;
    this.blGameVideoNotice = blGameVideoNotice;
    this.blVerifyAccount = blVerifyAccount;
    this.bottomActions = bottomActions;
    this.clRentLayout = clRentLayout;
    this.clTradeProcess = clTradeProcess;
    this.collectContainer = collectContainer;
    this.couponBallLayout = couponBallLayout;
    this.couponRv = couponRv;
    this.cvBottomControl = cvBottomControl;
    this.easyCountDownTimer = easyCountDownTimer;
    this.gameResCopyTipsContainer = gameResCopyTipsContainer;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.lavCollect = lavCollect;
    this.layoutChinaGameDesc = layoutChinaGameDesc;
    this.layoutRentNumber = layoutRentNumber;
    this.likeLayout = likeLayout;
    this.likeRvView = likeRvView;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.llContent = llContent;
    this.llFavouritePage = llFavouritePage;
    this.llFreeTrial = llFreeTrial;
    this.nsv = nsv;
    this.numIndicator = numIndicator;
    this.receiveCouponLayout = receiveCouponLayout;
    this.rentAccountDescWidget = rentAccountDescWidget;
    this.rentAccountDisplay3PicWidget = rentAccountDisplay3PicWidget;
    this.rentAccountDisplayWidget = rentAccountDisplayWidget;
    this.rentAccountTitleWidget = rentAccountTitleWidget;
    this.rentCountdownContainer = rentCountdownContainer;
    this.rentGuaranteeContentTitle1 = rentGuaranteeContentTitle1;
    this.rentGuaranteeContentTitle2 = rentGuaranteeContentTitle2;
    this.rentGuaranteeContentTitle3 = rentGuaranteeContentTitle3;
    this.rentGuaranteeTitle = rentGuaranteeTitle;
    this.robotoBoldFontTextView = robotoBoldFontTextView;
    this.seeProcess = seeProcess;
    this.serviceContainer = serviceContainer;
    this.shareContainer = shareContainer;
    this.title = title;
    this.titleBar = titleBar;
    this.topBarArea = topBarArea;
    this.tv3 = tv3;
    this.tvChangeBulk = tvChangeBulk;
    this.tvCollect = tvCollect;
    this.tvCopyGameResourceTipsContent = tvCopyGameResourceTipsContent;
    this.tvCopyGameResourceTipsTitle = tvCopyGameResourceTipsTitle;
    this.tvCustomerService = tvCustomerService;
    this.tvDiscountNums = tvDiscountNums;
    this.tvLeastCoupon = tvLeastCoupon;
    this.tvRent = tvRent;
    this.tvShare = tvShare;
    this.tvTimeDown = tvTimeDown;
    this.videoIcon = videoIcon;
  }

  /**
   * Narrows the `ViewBinding` return type from `View` to `RelativeLayout`, so callers can pass the
   * result to `setContentView` or use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, `LayoutInflater` cannot build
   * layout params for the root, so layout attributes declared on the root element are not applied.
   * The caller must attach the root itself, for example through `setContentView(getRoot())`.
   */
  @NonNull
  public static ActivityGameVideoRentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
   * and a null parent throws a `NullPointerException` there. When it is false, `parent` may be
   * null and is only used to build the root's layout params.
   */
  @NonNull
  public static ActivityGameVideoRentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets `false` for attaching. With `true`, `LayoutInflater` would return
    // the parent instead of the inflated root, and `bind` would then search the wrong view.
    // Passing `parent` still lets the root's layout attributes be turned into layout params suited
    // to that parent.
    View root = inflater.inflate(R.layout.activity_game_video_rent_detail, parent, false);
    // Attaching is done by hand after inflation so that `root` is always the layout's own top
    // view, whichever flag the caller gave.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same lookups as an externally inflated one. A layout file
    // missing any id therefore throws here, before the binding is returned.
    return bind(root);
  }

  /**
   * Works on any inflated view, such as a root from an `inflate` call, a fragment's view or a
   * recycled view. `findChildViewById` searches among `rootView`'s descendants, so the root view's
   * own id is not among those checked. The tree must contain all the ids below with views of the
   * stated classes; a view of another class fails at the assignment with a `ClassCastException`,
   * not at the null check.
   */
  @NonNull
  public static ActivityGameVideoRentDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump with `break` straight past the `return` to the
    // throw below, carrying the last assigned `id`. For example, if `ads_parent` exists but
    // `banner` does not, `id` holds `R.id.banner` when the break runs, the message names `banner`,
    // and none of the later ids are checked.
    missingId: {
      // `id` is reassigned just before every lookup so that, at any break, it names exactly the
      // view that failed. Adding a new lookup without first setting `id` would report the previous
      // id instead.
      id = R.id.ads_parent;
      BLFrameLayout adsParent = ViewBindings.findChildViewById(rootView, id);
      if (adsParent == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case. The field name is the camelCase form of
      // the id, as with `ads_parent` becoming `adsParent` and `tv_3` becoming `tv3`, so searching
      // the layout file needs the id spelling, not the field name.
      id = R.id.beginCopyContainer;
      BLConstraintLayout beginCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (beginCopyContainer == null) {
        break missingId;
      }

      id = R.id.bl_game_video_notice;
      BLLinearLayout blGameVideoNotice = ViewBindings.findChildViewById(rootView, id);
      if (blGameVideoNotice == null) {
        break missingId;
      }

      id = R.id.blVerifyAccount;
      BLLinearLayout blVerifyAccount = ViewBindings.findChildViewById(rootView, id);
      if (blVerifyAccount == null) {
        break missingId;
      }

      id = R.id.bottom_actions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.clRentLayout;
      BLConstraintLayout clRentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRentLayout == null) {
        break missingId;
      }

      id = R.id.clTradeProcess;
      BLConstraintLayout clTradeProcess = ViewBindings.findChildViewById(rootView, id);
      if (clTradeProcess == null) {
        break missingId;
      }

      id = R.id.collectContainer;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.couponBallLayout;
      ConstraintLayout couponBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponBallLayout == null) {
        break missingId;
      }

      id = R.id.couponRv;
      RecyclerView couponRv = ViewBindings.findChildViewById(rootView, id);
      if (couponRv == null) {
        break missingId;
      }

      id = R.id.cvBottomControl;
      CardView cvBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomControl == null) {
        break missingId;
      }

      id = R.id.easyCountDownTimer;
      EasyCountDownTextureView easyCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (easyCountDownTimer == null) {
        break missingId;
      }

      id = R.id.gameResCopyTipsContainer;
      RelativeLayout gameResCopyTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameResCopyTipsContainer == null) {
        break missingId;
      }

      id = R.id.label_four;
      RobotoRegularFontTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      RobotoRegularFontTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      RobotoRegularFontTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two;
      RobotoRegularFontTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.lav_collect;
      LottieAnimationView lavCollect = ViewBindings.findChildViewById(rootView, id);
      if (lavCollect == null) {
        break missingId;
      }

      // The included layout is fetched as a plain `View` because only its root id is known here.
      // Its contents are resolved by the nested binding's own `bind` on the next step.
      id = R.id.layoutChinaGameDesc;
      View layoutChinaGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutChinaGameDesc == null) {
        break missingId;
      }
      // Any exception thrown by the nested `bind` propagates out of this method unchanged, so a
      // problem inside the included layout surfaces with that call's error rather than the message
      // built at the end of this method.
      RentLayoutChinaGameDescBinding binding_layoutChinaGameDesc = RentLayoutChinaGameDescBinding.bind(layoutChinaGameDesc);

      id = R.id.layoutRentNumber;
      View layoutRentNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutRentNumber == null) {
        break missingId;
      }
      // Same pattern as the previous include. The nested binding object, not the raw view, is what
      // reaches the constructor and the public field.
      LayoutRentNumberProcessBinding binding_layoutRentNumber = LayoutRentNumberProcessBinding.bind(layoutRentNumber);

      id = R.id.likeLayout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeRvView;
      RecyclerView likeRvView = ViewBindings.findChildViewById(rootView, id);
      if (likeRvView == null) {
        break missingId;
      }

      id = R.id.line_one;
      BLView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      BLView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      BLView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFavouritePage;
      LinearLayout llFavouritePage = ViewBindings.findChildViewById(rootView, id);
      if (llFavouritePage == null) {
        break missingId;
      }

      id = R.id.ll_free_trial;
      BLLinearLayout llFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTrial == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      BLTextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.receiveCouponLayout;
      ConstraintLayout receiveCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveCouponLayout == null) {
        break missingId;
      }

      // The field `rentAccountDescWidget` is typed `RentAccountDescWidget2`, so the layout must
      // declare that exact class, or a subclass, under this id for the assignment to succeed.
      id = R.id.rentAccountDescWidget;
      RentAccountDescWidget2 rentAccountDescWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDescWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountDisplay3PicWidget;
      RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDisplay3PicWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountDisplayWidget;
      RentAccountDisplayWidget rentAccountDisplayWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDisplayWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountTitleWidget;
      GameVideoRentAccountTitleWidget rentAccountTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountTitleWidget == null) {
        break missingId;
      }

      id = R.id.rentCountdownContainer;
      LinearLayout rentCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (rentCountdownContainer == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle1;
      TextView rentGuaranteeContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle1 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle2;
      TextView rentGuaranteeContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle2 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle3;
      TextView rentGuaranteeContentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle3 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeTitle;
      TextView rentGuaranteeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeTitle == null) {
        break missingId;
      }

      // Widget-class lookups like this one are typed by the local variable. The generic
      // `findChildViewById` casts its result to the declared type, so a mismatch shows up on this
      // assignment line.
      id = R.id.robotoBoldFontTextView;
      RobotoBoldFontTextView robotoBoldFontTextView = ViewBindings.findChildViewById(rootView, id);
      if (robotoBoldFontTextView == null) {
        break missingId;
      }

      id = R.id.see_process;
      BLImageView seeProcess = ViewBindings.findChildViewById(rootView, id);
      if (seeProcess == null) {
        break missingId;
      }

      id = R.id.serviceContainer;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      BLRelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoBoldFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar_area;
      FrameLayout topBarArea = ViewBindings.findChildViewById(rootView, id);
      if (topBarArea == null) {
        break missingId;
      }

      id = R.id.tv_3;
      RobotoBoldFontTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_change_bulk;
      RobotoRegularFontTextView tvChangeBulk = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBulk == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCopyGameResourceTipsContent;
      RobotoRegularFontTextView tvCopyGameResourceTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyGameResourceTipsContent == null) {
        break missingId;
      }

      id = R.id.tvCopyGameResourceTipsTitle;
      RobotoMediumFontTextView tvCopyGameResourceTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyGameResourceTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      AppCompatTextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_discount_nums;
      RobotoMediumFontTextView tvDiscountNums = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountNums == null) {
        break missingId;
      }

      id = R.id.tvLeastCoupon;
      RobotoBoldFontTextView tvLeastCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastCoupon == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      RobotoBoldFontTextView tvRent = ViewBindings.findChildViewById(rootView, id);
      if (tvRent == null) {
        break missingId;
      }

      id = R.id.tvShare;
      RobotoRegularFontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time_down;
      RobotoBoldFontTextView tvTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDown == null) {
        break missingId;
      }

      // The last lookup. Reaching past it means every id above resolved to a non-null view, which
      // is the only path that constructs a binding.
      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Casts the root to `RelativeLayout`, which throws if the layout's top element is any other
      // class. The arguments follow the constructor's parameter order exactly, including the two
      // nested bindings in place of their raw views.
      return new ActivityGameVideoRentDetailBinding((RelativeLayout) rootView, adsParent, banner,
          beginCopyContainer, blGameVideoNotice, blVerifyAccount, bottomActions, clRentLayout,
          clTradeProcess, collectContainer, couponBallLayout, couponRv, cvBottomControl,
          easyCountDownTimer, gameResCopyTipsContainer, labelFour, labelOne, labelThree, labelTwo,
          lavCollect, binding_layoutChinaGameDesc, binding_layoutRentNumber, likeLayout,
          likeRvView, lineOne, lineThree, lineTwo, llContent, llFavouritePage, llFreeTrial, nsv,
          numIndicator, receiveCouponLayout, rentAccountDescWidget, rentAccountDisplay3PicWidget,
          rentAccountDisplayWidget, rentAccountTitleWidget, rentCountdownContainer,
          rentGuaranteeContentTitle1, rentGuaranteeContentTitle2, rentGuaranteeContentTitle3,
          rentGuaranteeTitle, robotoBoldFontTextView, seeProcess, serviceContainer, shareContainer,
          title, titleBar, topBarArea, tv3, tvChangeBulk, tvCollect, tvCopyGameResourceTipsContent,
          tvCopyGameResourceTipsTitle, tvCustomerService, tvDiscountNums, tvLeastCoupon, tvRent,
          tvShare, tvTimeDown, videoIcon);
    }
    // Runs only after a `break`. It turns the numeric id into its full resource name of the form
    // `package:id/entry`, for example ending in `id/banner`, so the error names the layout id a
    // developer would look for. The id comes from `R`, so the name lookup resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a `NullPointerException` whose message names the id. Callers
    // that catch this exception can tell which view the tree lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
