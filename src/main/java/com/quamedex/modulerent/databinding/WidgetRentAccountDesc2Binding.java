/*
 * Holds typed references to the views of the widget_rent_account_desc2 layout so callers can reach
 * them without repeated lookups. inflate attaches that layout's views to a caller-supplied parent
 * and passes the parent to bind, so the parent becomes the root this object reports. bind looks up
 * every required child by id in a fixed order and only then calls the private constructor, so any
 * instance that exists has all twenty-four view fields filled. One missing view stops binding with
 * a NullPointerException that names the first absent id.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.ratingstar.RatingStarView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class WidgetRentAccountDesc2Binding implements ViewBinding {
  /**
   * The view passed to bind; when the object comes from inflate, this is the caller's parent
   * container and not a view built from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from R.id.AccountIntroductionMessage, whose id name differs from the field name in its
   * first letter, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final RobotoRegularFontTextView accountIntroductionMessage;

  /**
   * Bound from R.id.accountTagsRV, not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView accountTagsRecycler;

  /**
   * Bound from R.id.blSeletedComment; renaming this field does not change which id bind looks up.
   */
  @NonNull
  public final BLTextView blSelectedComment;

  @NonNull
  public final RelativeLayout commentDialog;

  @NonNull
  public final ImageView ivCommentHead;

  @NonNull
  public final BLConstraintLayout llAccountEquipment;

  @NonNull
  public final BLLinearLayout llAccountIntroduction;

  @NonNull
  public final LinearLayout llCheckComments;

  @NonNull
  public final BLLinearLayout llCommentSection;

  @NonNull
  public final LinearLayout llGotoComments;

  @NonNull
  public final BLRelativeLayout llNoviceIssues;

  @NonNull
  public final LinearLayout llRatings;

  @NonNull
  public final RatingStarView rsAvgScore;

  @NonNull
  public final RatingStarView rsCommentScore;

  @NonNull
  public final RecyclerView rvEquipmentSummary;

  @NonNull
  public final TextView tvAccountEquipmentMore;

  @NonNull
  public final TextView tvAccountEquipmentTitle;

  @NonNull
  public final RobotoMediumFontTextView tvCheckComments;

  @NonNull
  public final TextView tvCommentConent;

  @NonNull
  public final RobotoRegularFontTextView tvCommentName;

  @NonNull
  public final TextView tvCommentsNum;

  @NonNull
  public final RobotoBoldFontTextView tvGameRate;

  @NonNull
  public final RobotoRegularFontTextView tvRentid;

  @NonNull
  public final RobotoRegularFontTextView tvReport;

  /**
   * Private, so bind is the only way to build an instance; bind has already rejected every null
   * before calling here, which is why the fields need no further checks.
   */
  private WidgetRentAccountDesc2Binding(@NonNull View rootView,
      @NonNull RobotoRegularFontTextView accountIntroductionMessage,
      @NonNull RecyclerView accountTagsRecycler, @NonNull BLTextView blSelectedComment,
      @NonNull RelativeLayout commentDialog, @NonNull ImageView ivCommentHead,
      @NonNull BLConstraintLayout llAccountEquipment, @NonNull BLLinearLayout llAccountIntroduction,
      @NonNull LinearLayout llCheckComments, @NonNull BLLinearLayout llCommentSection,
      @NonNull LinearLayout llGotoComments, @NonNull BLRelativeLayout llNoviceIssues,
      @NonNull LinearLayout llRatings, @NonNull RatingStarView rsAvgScore,
      @NonNull RatingStarView rsCommentScore, @NonNull RecyclerView rvEquipmentSummary,
      @NonNull TextView tvAccountEquipmentMore, @NonNull TextView tvAccountEquipmentTitle,
      @NonNull RobotoMediumFontTextView tvCheckComments, @NonNull TextView tvCommentConent,
      @NonNull RobotoRegularFontTextView tvCommentName, @NonNull TextView tvCommentsNum,
      @NonNull RobotoBoldFontTextView tvGameRate, @NonNull RobotoRegularFontTextView tvRentid,
      @NonNull RobotoRegularFontTextView tvReport) {
    this.rootView = rootView;
    this.accountIntroductionMessage = accountIntroductionMessage;
    this.accountTagsRecycler = accountTagsRecycler;
    this.blSelectedComment = blSelectedComment;
    this.commentDialog = commentDialog;
    this.ivCommentHead = ivCommentHead;
    this.llAccountEquipment = llAccountEquipment;
    this.llAccountIntroduction = llAccountIntroduction;
    this.llCheckComments = llCheckComments;
    this.llCommentSection = llCommentSection;
    this.llGotoComments = llGotoComments;
    this.llNoviceIssues = llNoviceIssues;
    this.llRatings = llRatings;
    this.rsAvgScore = rsAvgScore;
    this.rsCommentScore = rsCommentScore;
    this.rvEquipmentSummary = rvEquipmentSummary;
    this.tvAccountEquipmentMore = tvAccountEquipmentMore;
    this.tvAccountEquipmentTitle = tvAccountEquipmentTitle;
    this.tvCheckComments = tvCheckComments;
    this.tvCommentConent = tvCommentConent;
    this.tvCommentName = tvCommentName;
    this.tvCommentsNum = tvCommentsNum;
    this.tvGameRate = tvGameRate;
    this.tvRentid = tvRentid;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned exactly as given to bind; after inflate it is the parent, which may also hold views
    // that did not come from this layout.
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountDesc2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument, before any inflation work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; calling this twice on one parent
    // adds a second copy, and bind then picks up the first copy of each id.
    inflater.inflate(R.layout.widget_rent_account_desc2, parent);
    // Binding starts from parent, so lookups cover every child of parent, including views that
    // were there before this inflation.
    return bind(parent);
  }

  @NonNull
  public static WidgetRentAccountDesc2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, and the error message below depends on that.
    int id;
    // Labeled block: a failed lookup breaks out to the error path, and reaching the return at the
    // end of the block means every lookup succeeded.
    missingId: {
      id = R.id.AccountIntroductionMessage;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and the result is cast to the declared type at this assignment, so a view of
      // another class under this id throws ClassCastException.
      RobotoRegularFontTextView accountIntroductionMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountIntroductionMessage == null) {
        break missingId;
      }

      id = R.id.accountTagsRV;
      RecyclerView accountTagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountTagsRecycler == null) {
        break missingId;
      }

      id = R.id.blSeletedComment;
      BLTextView blSelectedComment = ViewBindings.findChildViewById(rootView, id);
      if (blSelectedComment == null) {
        break missingId;
      }

      id = R.id.comment_dialog;
      RelativeLayout commentDialog = ViewBindings.findChildViewById(rootView, id);
      if (commentDialog == null) {
        break missingId;
      }

      id = R.id.ivCommentHead;
      ImageView ivCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentHead == null) {
        break missingId;
      }

      id = R.id.ll_account_equipment;
      BLConstraintLayout llAccountEquipment = ViewBindings.findChildViewById(rootView, id);
      if (llAccountEquipment == null) {
        break missingId;
      }

      id = R.id.ll_account_introduction;
      BLLinearLayout llAccountIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llAccountIntroduction == null) {
        break missingId;
      }

      id = R.id.llCheckComments;
      LinearLayout llCheckComments = ViewBindings.findChildViewById(rootView, id);
      if (llCheckComments == null) {
        break missingId;
      }

      id = R.id.llCommentSection;
      BLLinearLayout llCommentSection = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSection == null) {
        break missingId;
      }

      id = R.id.llGotoComments;
      LinearLayout llGotoComments = ViewBindings.findChildViewById(rootView, id);
      if (llGotoComments == null) {
        break missingId;
      }

      id = R.id.ll_novice_issues;
      BLRelativeLayout llNoviceIssues = ViewBindings.findChildViewById(rootView, id);
      if (llNoviceIssues == null) {
        break missingId;
      }

      id = R.id.llRatings;
      LinearLayout llRatings = ViewBindings.findChildViewById(rootView, id);
      if (llRatings == null) {
        break missingId;
      }

      // rsAvgScore and rsCommentScore share the type RatingStarView, so only their ids tell them
      // apart; swapping the two ids would still bind without error.
      id = R.id.rsAvgScore;
      RatingStarView rsAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (rsAvgScore == null) {
        break missingId;
      }

      id = R.id.rsCommentScore;
      RatingStarView rsCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (rsCommentScore == null) {
        break missingId;
      }

      id = R.id.rv_equipment_summary;
      RecyclerView rvEquipmentSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvEquipmentSummary == null) {
        break missingId;
      }

      id = R.id.tv_account_equipment_more;
      TextView tvAccountEquipmentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEquipmentMore == null) {
        break missingId;
      }

      id = R.id.tv_account_equipment_title;
      TextView tvAccountEquipmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEquipmentTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckComments;
      RobotoMediumFontTextView tvCheckComments = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckComments == null) {
        break missingId;
      }

      id = R.id.tvCommentConent;
      TextView tvCommentConent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentConent == null) {
        break missingId;
      }

      id = R.id.tvCommentName;
      RobotoRegularFontTextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tvCommentsNum;
      TextView tvCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNum == null) {
        break missingId;
      }

      id = R.id.tvGameRate;
      RobotoBoldFontTextView tvGameRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRate == null) {
        break missingId;
      }

      // tvRentid and tvReport, like accountIntroductionMessage and tvCommentName, share the type
      // RobotoRegularFontTextView, so a wrong id among them is caught only if that id is absent.
      id = R.id.tv_rentid;
      RobotoRegularFontTextView tvRentid = ViewBindings.findChildViewById(rootView, id);
      if (tvRentid == null) {
        break missingId;
      }

      id = R.id.tvReport;
      RobotoRegularFontTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; because several neighbouring
      // parameters share a type, a swap would compile and quietly bind the wrong views.
      return new WidgetRentAccountDesc2Binding(rootView, accountIntroductionMessage,
          accountTagsRecycler, blSelectedComment, commentDialog, ivCommentHead, llAccountEquipment,
          llAccountIntroduction, llCheckComments, llCommentSection, llGotoComments, llNoviceIssues,
          llRatings, rsAvgScore, rsCommentScore, rvEquipmentSummary, tvAccountEquipmentMore,
          tvAccountEquipmentTitle, tvCheckComments, tvCommentConent, tvCommentName, tvCommentsNum,
          tvGameRate, tvRentid, tvReport);
    }
    // getResourceName turns the int id into its package:type/entry name; lookups run in order, so
    // if both tvCommentName and tvReport are missing, only the name ending in id/tvCommentName is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
