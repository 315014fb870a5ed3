/*
 * Inflates the layout resource R.layout.user_activity_publish_account2 and gives typed, non-null
 * references to its root LinearLayout and to the child views found by id beneath it. Both inflate
 * overloads lead into bind, which looks up every id in a fixed order and stops at the first one
 * that is not found. When a lookup fails, bind throws a NullPointerException that carries the
 * resource name of the missing id. Only after every lookup succeeds does bind call the private
 * constructor, which just stores each reference in a final field. getRoot returns the inflated
 * root, and the llPublishRoot field holds that same object.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Holds one final reference per bound view, so the views a caller reads cannot be swapped after
 * construction. Instances come only from bind, directly or through inflate, because the
 * constructor is private, and bind never passes a null, so every public field is non-null for the
 * life of the binding.
 */
public final class UserActivityPublishAccount2Binding implements ViewBinding {
  /**
   * The inflated root, already cast to LinearLayout by bind; getRoot hands it out, and it is the
   * same object stored in llPublishRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking R.id.accountNotEdit is reported under this id
   * even when other ids are missing as well.
   */
  @NonNull
  public final RobotoRegularFontTextView accountNotEdit;

  /**
   * Found by its own id lookup and not through accountNotEdit; the binding records no parent–child
   * link between the two fields, so neither can be used to reach the other.
   */
  @NonNull
  public final LinearLayout accountNotEditContainer;

  /**
   * The field name follows the resource id R.id.accountVideoCotainer exactly, spelling included,
   * so renaming the id in the layout also renames this field and breaks every caller that reads
   * it.
   */
  @NonNull
  public final BLConstraintLayout accountVideoCotainer;

  /**
   * Typed as the Material ShapeableImageView, so a layout that puts a plain ImageView under this
   * id compiles but fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ShapeableImageView accountVideoResult;

  /**
   * Bound as a plain ImageView; any ImageView subclass in the layout under
   * R.id.accountVideoResultDelete satisfies the lookup.
   */
  @NonNull
  public final ImageView accountVideoResultDelete;

  /**
   * Typed as BLLinearLayout from com.noober.background.view; callers that only need LinearLayout
   * behaviour can still rely on it because it is declared here under that library type.
   */
  @NonNull
  public final BLLinearLayout bllSellInfoLayout;

  /**
   * Declared as BLTextView rather than a Button type, so code written against this field can only
   * call the TextView and BLTextView methods that the type offers.
   */
  @NonNull
  public final BLTextView btnPublish;

  /**
   * Bound as AppCompatCheckBox under R.id.chCheck; its checked state is not read or set here and
   * starts as whatever the layout defines.
   */
  @NonNull
  public final AppCompatCheckBox chCheck;

  /**
   * clLoginMethod and clOtherAccount are two independent ConstraintLayout lookups of the same
   * type; swapping their ids in the layout would compile and bind each field to the other view.
   */
  @NonNull
  public final ConstraintLayout clLoginMethod;

  @NonNull
  public final ConstraintLayout clOtherAccount;

  /**
   * The field name keeps the id's spelling estimatedIcome as it stands, and so do
   * estimatedIcomeView below and the matching R.id constants.
   */
  @NonNull
  public final LinearLayout estimatedIcomeLayout;

  @NonNull
  public final RobotoRegularFontTextView estimatedIcomeView;

  @NonNull
  public final RobotoRegularFontTextView estimatedRentView;

  @NonNull
  public final AppCompatEditText etAccountDesInput;

  @NonNull
  public final AppCompatEditText etAccountTitleInput;

  /**
   * etAttribute1, etAttribute2 and etAttribute3 are three separate fields with separate lookups;
   * no array or list groups them, so code that treats them alike has to name each one.
   */
  @NonNull
  public final AppCompatEditText etAttribute1;

  @NonNull
  public final AppCompatEditText etAttribute2;

  @NonNull
  public final AppCompatEditText etAttribute3;

  /**
   * Bound from the snake_case id R.id.et_facebook_code; the field name is that id in camelCase, so
   * the layout id and this name must change together.
   */
  @NonNull
  public final AppCompatEditText etFacebookCode;

  /**
   * etGameAccountInput, etGamePwdInput and etGameTokenInput are all AppCompatEditText and are
   * looked up consecutively; the binding sets no input type or text on any of them, so all such
   * settings come from the layout or from callers.
   */
  @NonNull
  public final AppCompatEditText etGameAccountInput;

  @NonNull
  public final AppCompatEditText etGamePwdInput;

  @NonNull
  public final AppCompatEditText etGameTokenInput;

  @NonNull
  public final AppCompatEditText etLoginMethodInput;

  @NonNull
  public final AppCompatEditText etOtherAccountInput;

  /**
   * etRentMoneyInput and etSellMoneyInput hold whatever text the user types; the binding does no
   * parsing or range checking of amounts, so any check has to happen where the text is read.
   */
  @NonNull
  public final AppCompatEditText etRentMoneyInput;

  @NonNull
  public final AppCompatEditText etSellMoneyInput;

  /**
   * Bound from R.id.facebook_code, a different id from R.id.et_facebook_code behind
   * etFacebookCode, so the two fields are separate views.
   */
  @NonNull
  public final RobotoRegularFontTextView facebookCode;

  /**
   * A FrameLayout under R.id.flSwitchLayout; the binding adds no children to it, so its contents
   * are whatever the layout declares or callers add later.
   */
  @NonNull
  public final FrameLayout flSwitchLayout;

  /**
   * Bound from R.id.fragment_logindata_get as a FragmentContainerView; the binding holds only the
   * container, and any fragment shown in it has to be added by the code that owns this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentLogindataGet;

  @NonNull
  public final ImageView gameRightArrow;

  /**
   * ivMaxAdd, ivMaxReduce, ivMinAdd and ivMinReduce are four ImageView lookups of the same type;
   * the binding attaches no click listeners, so their behaviour comes entirely from the callers.
   */
  @NonNull
  public final ImageView ivMaxAdd;

  @NonNull
  public final ImageView ivMaxReduce;

  @NonNull
  public final ImageView ivMinAdd;

  @NonNull
  public final ImageView ivMinReduce;

  @NonNull
  public final ImageView ivTokenStar;

  /**
   * Bound from R.id.layout_facebook_code; the layout_ prefix is part of the id, not an Android
   * layout attribute.
   */
  @NonNull
  public final ConstraintLayout layoutFacebookCode;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final LinearLayout llAttribute1;

  @NonNull
  public final LinearLayout llAttribute2;

  @NonNull
  public final LinearLayout llAttribute3;

  /**
   * Although its name starts with ll, this field is a RadioGroup; RadioGroup extends LinearLayout,
   * so it can still be passed wherever a LinearLayout is expected.
   */
  @NonNull
  public final RadioGroup llChooseTradeType;

  /**
   * Also named with ll but typed as ConstraintLayout, so LinearLayout-specific calls such as
   * setOrientation are not available on it.
   */
  @NonNull
  public final ConstraintLayout llGameToken;

  /**
   * Never looked up by id; bind passes the cast root itself in this slot, so llPublishRoot ==
   * getRoot() for every instance.
   */
  @NonNull
  public final LinearLayout llPublishRoot;

  @NonNull
  public final LinearLayout llRent;

  /**
   * A BLLinearLayout, like bllSellInfoLayout, with its own id R.id.llRentInfoLayout; the two are
   * separate views.
   */
  @NonNull
  public final BLLinearLayout llRentInfoLayout;

  @NonNull
  public final LinearLayout llSetPriceAdvice;

  @NonNull
  public final LinearLayout llVideoDuration;

  @NonNull
  public final LinearLayout llVideoIcon;

  @NonNull
  public final ImageView loginRightArrow;

  @NonNull
  public final RobotoRegularFontTextView picTips;

  /**
   * Bound from R.id.rb_game_account, while rbHourRent and rbTrusteeship use camelCase ids; the
   * field names hide this difference, so check the id style before renaming in the layout.
   */
  @NonNull
  public final RadioButton rbGameAccount;

  @NonNull
  public final RadioButton rbHourRent;

  @NonNull
  public final RadioButton rbOtherAccount;

  @NonNull
  public final RadioButton rbTrusteeship;

  /**
   * Bound from R.id.rg_account_type; the binding does not relate the RadioButton fields to this
   * group or to llChooseTradeType, so group membership is fixed only by the layout.
   */
  @NonNull
  public final RadioGroup rgAccountType;

  @NonNull
  public final RelativeLayout selectGameNameLayout;

  @NonNull
  public final RelativeLayout selectLoginMethodLayout;

  @NonNull
  public final RobotoRegularFontTextView selectLoginType;

  /**
   * The RecyclerView is handed over without an adapter or layout manager set by this class, so
   * callers must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView selectPicRv;

  @NonNull
  public final RobotoRegularFontTextView showGameName;

  @NonNull
  public final RobotoRegularFontTextView showLoginType;

  /**
   * Bound from R.id.title_bar and typed as the module's own TitleBar class, so the view in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout trusteeshipLayout;

  /**
   * trusteeshipPeriodView and trusteeshipView are both RobotoRegularFontTextView and are looked up
   * one after the other, so if both are missing the error names trusteeshipPeriodView.
   */
  @NonNull
  public final RobotoRegularFontTextView trusteeshipPeriodView;

  @NonNull
  public final RobotoRegularFontTextView trusteeshipView;

  @NonNull
  public final RobotoRegularFontTextView tvAccountDesc;

  /**
   * Bound from R.id.tv_account_star, one of several snake_case ids that bind maps to camelCase
   * field names.
   */
  @NonNull
  public final RobotoRegularFontTextView tvAccountStar;

  @NonNull
  public final RobotoRegularFontTextView tvAccountTitle;

  @NonNull
  public final RobotoRegularFontTextView tvAccountTitleSymbol;

  /**
   * Bound from R.id.tv_account_type.
   */
  @NonNull
  public final RobotoRegularFontTextView tvAccountType;

  @NonNull
  public final RobotoRegularFontTextView tvAccountVideoPhoto;

  @NonNull
  public final RobotoRegularFontTextView tvAttribute1;

  @NonNull
  public final RobotoRegularFontTextView tvAttribute2;

  @NonNull
  public final RobotoRegularFontTextView tvAttribute3;

  @NonNull
  public final RobotoRegularFontTextView tvAuditStatus;

  @NonNull
  public final RobotoRegularFontTextView tvCount;

  /**
   * tvCurrencySymbol and tvCurrencySymbolSell come from R.id.tv_currency_symbol and
   * R.id.tv_currency_symbol_sell; the binding puts no text in either.
   */
  @NonNull
  public final RobotoRegularFontTextView tvCurrencySymbol;

  @NonNull
  public final RobotoRegularFontTextView tvCurrencySymbolSell;

  @NonNull
  public final RobotoRegularFontTextView tvDeposit;

  @NonNull
  public final RobotoRegularFontTextView tvGameAccount;

  @NonNull
  public final RobotoRegularFontTextView tvGameAccount2;

  @NonNull
  public final RobotoRegularFontTextView tvGamePwd;

  @NonNull
  public final RobotoRegularFontTextView tvGameToken;

  @NonNull
  public final RobotoRegularFontTextView tvGameTokenStar;

  @NonNull
  public final RobotoRegularFontTextView tvLoginMethod;

  /**
   * tvOrderHoursMax and tvOrderHoursMin come from R.id.tv_order_hours_max and
   * R.id.tv_order_hours_min; the binding keeps no numeric state for them, so any minimum or
   * maximum value lives in the callers.
   */
  @NonNull
  public final RobotoRegularFontTextView tvOrderHoursMax;

  @NonNull
  public final RobotoRegularFontTextView tvOrderHoursMin;

  @NonNull
  public final RobotoRegularFontTextView tvOtherAccount;

  @NonNull
  public final RobotoRegularFontTextView tvProtocol;

  /**
   * Bound from R.id.tv_rent_money, a text view that is distinct from the etRentMoneyInput edit
   * field.
   */
  @NonNull
  public final RobotoRegularFontTextView tvRentMoney;

  @NonNull
  public final RobotoRegularFontTextView tvRentPeriod;

  /**
   * The only field typed RobotoBoldFontTextView; a regular-font view with this id in the layout
   * would fail the cast in bind.
   */
  @NonNull
  public final RobotoBoldFontTextView tvRentTitle;

  @NonNull
  public final RobotoRegularFontTextView tvSelectGameName;

  /**
   * Bound from R.id.tv_sell_money, distinct from the etSellMoneyInput edit field.
   */
  @NonNull
  public final RobotoRegularFontTextView tvSellMoney;

  @NonNull
  public final RobotoRegularFontTextView tvSetPriceAdvice;

  @NonNull
  public final RobotoRegularFontTextView tvTips;

  @NonNull
  public final RobotoRegularFontTextView tvTitleCount;

  @NonNull
  public final RobotoRegularFontTextView tvUnitPrice;

  /**
   * The only field typed RobotoMediumFontTextView; tvUnitPrice next to it is the regular-font
   * type, so the two cannot share one id type in the layout.
   */
  @NonNull
  public final RobotoMediumFontTextView tvUnitPriceSell;

  @NonNull
  public final RobotoRegularFontTextView tvUploadAccountPhoto;

  /**
   * Declared as a plain TextView, so any TextView subclass in the layout, including the Roboto
   * font views, satisfies this lookup.
   */
  @NonNull
  public final TextView tvVideoDuration;

  /**
   * The name comes straight from the id R.id.user_robotoregularfonttextview and says nothing about
   * what the view shows; renaming the id renames this field.
   */
  @NonNull
  public final RobotoRegularFontTextView userRobotoregularfonttextview;

  /**
   * Checked last in bind, so this id is reported as missing only when every earlier lookup has
   * succeeded.
   */
  @NonNull
  public final RobotoRegularFontTextView videoTips;

  /**
   * Takes one argument per view in the same order as the fields; many neighbouring parameters
   * share a type, such as the run of RobotoRegularFontTextView, so swapping two arguments in the
   * call from bind would compile and silently bind the wrong views.
   */
  private UserActivityPublishAccount2Binding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularFontTextView accountNotEdit,
      @NonNull LinearLayout accountNotEditContainer,
      @NonNull BLConstraintLayout accountVideoCotainer,
      @NonNull ShapeableImageView accountVideoResult,
      @NonNull ImageView accountVideoResultDelete,
      @NonNull BLLinearLayout bllSellInfoLayout, @NonNull BLTextView btnPublish,
      @NonNull AppCompatCheckBox chCheck, @NonNull ConstraintLayout clLoginMethod,
      @NonNull ConstraintLayout clOtherAccount, @NonNull LinearLayout estimatedIcomeLayout,
      @NonNull RobotoRegularFontTextView estimatedIcomeView,
      @NonNull RobotoRegularFontTextView estimatedRentView,
      @NonNull AppCompatEditText etAccountDesInput, @NonNull AppCompatEditText etAccountTitleInput,
      @NonNull AppCompatEditText etAttribute1, @NonNull AppCompatEditText etAttribute2,
      @NonNull AppCompatEditText etAttribute3, @NonNull AppCompatEditText etFacebookCode,
      @NonNull AppCompatEditText etGameAccountInput,
      @NonNull AppCompatEditText etGamePwdInput, @NonNull AppCompatEditText etGameTokenInput,
      @NonNull AppCompatEditText etLoginMethodInput,
      @NonNull AppCompatEditText etOtherAccountInput,
      @NonNull AppCompatEditText etRentMoneyInput, @NonNull AppCompatEditText etSellMoneyInput,
      @NonNull RobotoRegularFontTextView facebookCode, @NonNull FrameLayout flSwitchLayout,
      @NonNull FragmentContainerView fragmentLogindataGet, @NonNull ImageView gameRightArrow,
      @NonNull ImageView ivMaxAdd, @NonNull ImageView ivMaxReduce, @NonNull ImageView ivMinAdd,
      @NonNull ImageView ivMinReduce, @NonNull ImageView ivTokenStar,
      @NonNull ConstraintLayout layoutFacebookCode, @NonNull LinearLayout levelLayout,
      @NonNull LinearLayout llAttribute1, @NonNull LinearLayout llAttribute2,
      @NonNull LinearLayout llAttribute3, @NonNull RadioGroup llChooseTradeType,
      @NonNull ConstraintLayout llGameToken, @NonNull LinearLayout llPublishRoot,
      @NonNull LinearLayout llRent,
      @NonNull BLLinearLayout llRentInfoLayout, @NonNull LinearLayout llSetPriceAdvice,
      @NonNull LinearLayout llVideoDuration, @NonNull LinearLayout llVideoIcon,
      @NonNull ImageView loginRightArrow, @NonNull RobotoRegularFontTextView picTips,
      @NonNull RadioButton rbGameAccount, @NonNull RadioButton rbHourRent,
      @NonNull RadioButton rbOtherAccount, @NonNull RadioButton rbTrusteeship,
      @NonNull RadioGroup rgAccountType, @NonNull RelativeLayout selectGameNameLayout,
      @NonNull RelativeLayout selectLoginMethodLayout,
      @NonNull RobotoRegularFontTextView selectLoginType, @NonNull RecyclerView selectPicRv,
      @NonNull RobotoRegularFontTextView showGameName,
      @NonNull RobotoRegularFontTextView showLoginType, @NonNull TitleBar titleBar,
      @NonNull LinearLayout trusteeshipLayout,
      @NonNull RobotoRegularFontTextView trusteeshipPeriodView,
      @NonNull RobotoRegularFontTextView trusteeshipView,
      @NonNull RobotoRegularFontTextView tvAccountDesc,
      @NonNull RobotoRegularFontTextView tvAccountStar,
      @NonNull RobotoRegularFontTextView tvAccountTitle,
      @NonNull RobotoRegularFontTextView tvAccountTitleSymbol,
      @NonNull RobotoRegularFontTextView tvAccountType,
      @NonNull RobotoRegularFontTextView tvAccountVideoPhoto,
      @NonNull RobotoRegularFontTextView tvAttribute1,
      @NonNull RobotoRegularFontTextView tvAttribute2,
      @NonNull RobotoRegularFontTextView tvAttribute3,
      @NonNull RobotoRegularFontTextView tvAuditStatus, @NonNull RobotoRegularFontTextView tvCount,
      @NonNull RobotoRegularFontTextView tvCurrencySymbol,
      @NonNull RobotoRegularFontTextView tvCurrencySymbolSell,
      @NonNull RobotoRegularFontTextView tvDeposit,
      @NonNull RobotoRegularFontTextView tvGameAccount,
      @NonNull RobotoRegularFontTextView tvGameAccount2,
      @NonNull RobotoRegularFontTextView tvGamePwd,
      @NonNull RobotoRegularFontTextView tvGameToken,
      @NonNull RobotoRegularFontTextView tvGameTokenStar,
      @NonNull RobotoRegularFontTextView tvLoginMethod,
      @NonNull RobotoRegularFontTextView tvOrderHoursMax,
      @NonNull RobotoRegularFontTextView tvOrderHoursMin,
      @NonNull RobotoRegularFontTextView tvOtherAccount,
      @NonNull RobotoRegularFontTextView tvProtocol, @NonNull RobotoRegularFontTextView tvRentMoney,
      @NonNull RobotoRegularFontTextView tvRentPeriod, @NonNull RobotoBoldFontTextView tvRentTitle,
      @NonNull RobotoRegularFontTextView tvSelectGameName,
      @NonNull RobotoRegularFontTextView tvSellMoney,
      @NonNull RobotoRegularFontTextView tvSetPriceAdvice, @NonNull RobotoRegularFontTextView tvTips,
      @NonNull RobotoRegularFontTextView tvTitleCount,
      @NonNull RobotoRegularFontTextView tvUnitPrice,
      @NonNull RobotoMediumFontTextView tvUnitPriceSell,
      @NonNull RobotoRegularFontTextView tvUploadAccountPhoto, @NonNull TextView tvVideoDuration,
      @NonNull RobotoRegularFontTextView userRobotoregularfonttextview,
      @NonNull RobotoRegularFontTextView videoTips) {
    // Plain assignments with no checks; the non-null guarantee rests on bind, which reaches this
    // constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.accountNotEdit = accountNotEdit;
    this.accountNotEditContainer = accountNotEditContainer;
    this.accountVideoCotainer = accountVideoCotainer;
    this.accountVideoResult = accountVideoResult;
    this.accountVideoResultDelete = accountVideoResultDelete;
    this.bllSellInfoLayout = bllSellInfoLayout;
    this.btnPublish = btnPublish;
    this.chCheck = chCheck;
    this.clLoginMethod = clLoginMethod;
    this.clOtherAccount = clOtherAccount;
    this.estimatedIcomeLayout = estimatedIcomeLayout;
    this.estimatedIcomeView = estimatedIcomeView;
    this.estimatedRentView = estimatedRentView;
    this.etAccountDesInput = etAccountDesInput;
    this.etAccountTitleInput = etAccountTitleInput;
    this.etAttribute1 = etAttribute1;
    this.etAttribute2 = etAttribute2;
    this.etAttribute3 = etAttribute3;
    this.etFacebookCode = etFacebookCode;
    this.etGameAccountInput = etGameAccountInput;
    this.etGamePwdInput = etGamePwdInput;
    this.etGameTokenInput = etGameTokenInput;
    this.etLoginMethodInput = etLoginMethodInput;
    this.etOtherAccountInput = etOtherAccountInput;
    this.etRentMoneyInput = etRentMoneyInput;
    this.etSellMoneyInput = etSellMoneyInput;
    this.facebookCode = facebookCode;
    this.flSwitchLayout = flSwitchLayout;
    this.fragmentLogindataGet = fragmentLogindataGet;
    this.gameRightArrow = gameRightArrow;
    this.ivMaxAdd = ivMaxAdd;
    this.ivMaxReduce = ivMaxReduce;
    this.ivMinAdd = ivMinAdd;
    this.ivMinReduce = ivMinReduce;
    this.ivTokenStar = ivTokenStar;
    this.layoutFacebookCode = layoutFacebookCode;
    this.levelLayout = levelLayout;
    this.llAttribute1 = llAttribute1;
    this.llAttribute2 = llAttribute2;
    this.llAttribute3 = llAttribute3;
    this.llChooseTradeType = llChooseTradeType;
    this.llGameToken = llGameToken;
    this.llPublishRoot = llPublishRoot;
    this.llRent = llRent;
    this.llRentInfoLayout = llRentInfoLayout;
    this.llSetPriceAdvice = llSetPriceAdvice;
    this.llVideoDuration = llVideoDuration;
    this.llVideoIcon = llVideoIcon;
    this.loginRightArrow = loginRightArrow;
    this.picTips = picTips;
    this.rbGameAccount = rbGameAccount;
    this.rbHourRent = rbHourRent;
    this.rbOtherAccount = rbOtherAccount;
    this.rbTrusteeship = rbTrusteeship;
    this.rgAccountType = rgAccountType;
    this.selectGameNameLayout = selectGameNameLayout;
    this.selectLoginMethodLayout = selectLoginMethodLayout;
    this.selectLoginType = selectLoginType;
    this.selectPicRv = selectPicRv;
    this.showGameName = showGameName;
    this.showLoginType = showLoginType;
    this.titleBar = titleBar;
    this.trusteeshipLayout = trusteeshipLayout;
    this.trusteeshipPeriodView = trusteeshipPeriodView;
    this.trusteeshipView = trusteeshipView;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountStar = tvAccountStar;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAccountTitleSymbol = tvAccountTitleSymbol;
    this.tvAccountType = tvAccountType;
    this.tvAccountVideoPhoto = tvAccountVideoPhoto;
    this.tvAttribute1 = tvAttribute1;
    this.tvAttribute2 = tvAttribute2;
    this.tvAttribute3 = tvAttribute3;
    this.tvAuditStatus = tvAuditStatus;
    this.tvCount = tvCount;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvCurrencySymbolSell = tvCurrencySymbolSell;
    this.tvDeposit = tvDeposit;
    this.tvGameAccount = tvGameAccount;
    this.tvGameAccount2 = tvGameAccount2;
    this.tvGamePwd = tvGamePwd;
    this.tvGameToken = tvGameToken;
    this.tvGameTokenStar = tvGameTokenStar;
    this.tvLoginMethod = tvLoginMethod;
    this.tvOrderHoursMax = tvOrderHoursMax;
    this.tvOrderHoursMin = tvOrderHoursMin;
    this.tvOtherAccount = tvOtherAccount;
    this.tvProtocol = tvProtocol;
    this.tvRentMoney = tvRentMoney;
    this.tvRentPeriod = tvRentPeriod;
    this.tvRentTitle = tvRentTitle;
    this.tvSelectGameName = tvSelectGameName;
    this.tvSellMoney = tvSellMoney;
    this.tvSetPriceAdvice = tvSetPriceAdvice;
    this.tvTips = tvTips;
    this.tvTitleCount = tvTitleCount;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitPriceSell = tvUnitPriceSell;
    this.tvUploadAccountPhoto = tvUploadAccountPhoto;
    this.tvVideoDuration = tvVideoDuration;
    this.userRobotoregularfonttextview = userRobotoregularfonttextview;
    this.videoTips = videoTips;
  }

  /**
   * Fulfils ViewBinding by returning the stored root; the narrowed return type LinearLayout lets
   * callers skip a cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the result stands alone until the caller
   * places its root somewhere, such as with setContentView.
   */
  @NonNull
  public static UserActivityPublishAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is passed to the inflater so the root gets layout params suited to
   * that parent; attaching is a separate choice made by attachToParent.
   */
  @NonNull
  public static UserActivityPublishAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because with true the
    // inflater would return the parent rather than the new root, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.user_activity_publish_account2, parent, false);
    // With attachToParent true the parent must be non-null; a null parent here throws
    // NullPointerException at addView, even though the parameter is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown by bind, and by then the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, so it also works for views inflated elsewhere; the view must
   * be a LinearLayout containing every required id, otherwise it throws.
   */
  @NonNull
  public static UserActivityPublishAccount2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives a single exit for all failures: each break skips the return and
    // falls through to the throw, with id still holding the value that failed.
    missingId: {
      // Each step stores the id before the lookup, so that on failure id names the view that was
      // not found and not the previous one; the lookups run in field order.
      id = R.id.accountNotEdit;
      // findChildViewById is generic and its result is cast to the declared local type at
      // assignment, so a view of the wrong type under this id throws ClassCastException instead of
      // the missing-id error.
      RobotoRegularFontTextView accountNotEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountNotEdit == null) {
        break missingId;
      }

      id = R.id.accountNotEditContainer;
      LinearLayout accountNotEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNotEditContainer == null) {
        break missingId;
      }

      id = R.id.accountVideoCotainer;
      BLConstraintLayout accountVideoCotainer = ViewBindings.findChildViewById(rootView, id);
      if (accountVideoCotainer == null) {
        break missingId;
      }

      id = R.id.accountVideoResult;
      ShapeableImageView accountVideoResult = ViewBindings.findChildViewById(rootView, id);
      if (accountVideoResult == null) {
        break missingId;
      }

      id = R.id.accountVideoResultDelete;
      ImageView accountVideoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (accountVideoResultDelete == null) {
        break missingId;
      }

      id = R.id.bllSellInfoLayout;
      BLLinearLayout bllSellInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bllSellInfoLayout == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      BLTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.chCheck;
      AppCompatCheckBox chCheck = ViewBindings.findChildViewById(rootView, id);
      if (chCheck == null) {
        break missingId;
      }

      id = R.id.clLoginMethod;
      ConstraintLayout clLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (clLoginMethod == null) {
        break missingId;
      }

      id = R.id.clOtherAccount;
      ConstraintLayout clOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (clOtherAccount == null) {
        break missingId;
      }

      id = R.id.estimatedIcomeLayout;
      LinearLayout estimatedIcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedIcomeLayout == null) {
        break missingId;
      }

      id = R.id.estimatedIcomeView;
      RobotoRegularFontTextView estimatedIcomeView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedIcomeView == null) {
        break missingId;
      }

      id = R.id.estimatedRentView;
      RobotoRegularFontTextView estimatedRentView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRentView == null) {
        break missingId;
      }

      id = R.id.etAccountDesInput;
      AppCompatEditText etAccountDesInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountDesInput == null) {
        break missingId;
      }

      id = R.id.etAccountTitleInput;
      AppCompatEditText etAccountTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountTitleInput == null) {
        break missingId;
      }

      id = R.id.etAttribute1;
      AppCompatEditText etAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (etAttribute1 == null) {
        break missingId;
      }

      id = R.id.etAttribute2;
      AppCompatEditText etAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (etAttribute2 == null) {
        break missingId;
      }

      id = R.id.etAttribute3;
      AppCompatEditText etAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (etAttribute3 == null) {
        break missingId;
      }

      // Lookups use the snake_case resource id while the local and the field use camelCase;
      // R.id.et_facebook_code is an example.
      id = R.id.et_facebook_code;
      AppCompatEditText etFacebookCode = ViewBindings.findChildViewById(rootView, id);
      if (etFacebookCode == null) {
        break missingId;
      }

      id = R.id.etGameAccountInput;
      AppCompatEditText etGameAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etGameAccountInput == null) {
        break missingId;
      }

      id = R.id.etGamePwdInput;
      AppCompatEditText etGamePwdInput = ViewBindings.findChildViewById(rootView, id);
      if (etGamePwdInput == null) {
        break missingId;
      }

      id = R.id.etGameTokenInput;
      AppCompatEditText etGameTokenInput = ViewBindings.findChildViewById(rootView, id);
      if (etGameTokenInput == null) {
        break missingId;
      }

      id = R.id.etLoginMethodInput;
      AppCompatEditText etLoginMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMethodInput == null) {
        break missingId;
      }

      id = R.id.etOtherAccountInput;
      AppCompatEditText etOtherAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAccountInput == null) {
        break missingId;
      }

      id = R.id.etRentMoneyInput;
      AppCompatEditText etRentMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (etRentMoneyInput == null) {
        break missingId;
      }

      id = R.id.etSellMoneyInput;
      AppCompatEditText etSellMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (etSellMoneyInput == null) {
        break missingId;
      }

      id = R.id.facebook_code;
      RobotoRegularFontTextView facebookCode = ViewBindings.findChildViewById(rootView, id);
      if (facebookCode == null) {
        break missingId;
      }

      id = R.id.flSwitchLayout;
      FrameLayout flSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchLayout == null) {
        break missingId;
      }

      // Only the FragmentContainerView must be present; whether a fragment is inside it does not
      // affect the lookup.
      id = R.id.fragment_logindata_get;
      FragmentContainerView fragmentLogindataGet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLogindataGet == null) {
        break missingId;
      }

      id = R.id.gameRightArrow;
      ImageView gameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (gameRightArrow == null) {
        break missingId;
      }

      id = R.id.ivMaxAdd;
      ImageView ivMaxAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxAdd == null) {
        break missingId;
      }

      id = R.id.ivMaxReduce;
      ImageView ivMaxReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxReduce == null) {
        break missingId;
      }

      id = R.id.ivMinAdd;
      ImageView ivMinAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMinAdd == null) {
        break missingId;
      }

      id = R.id.ivMinReduce;
      ImageView ivMinReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivMinReduce == null) {
        break missingId;
      }

      id = R.id.ivTokenStar;
      ImageView ivTokenStar = ViewBindings.findChildViewById(rootView, id);
      if (ivTokenStar == null) {
        break missingId;
      }

      id = R.id.layout_facebook_code;
      ConstraintLayout layoutFacebookCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebookCode == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.llAttribute1;
      LinearLayout llAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (llAttribute1 == null) {
        break missingId;
      }

      id = R.id.llAttribute2;
      LinearLayout llAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (llAttribute2 == null) {
        break missingId;
      }

      id = R.id.llAttribute3;
      LinearLayout llAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (llAttribute3 == null) {
        break missingId;
      }

      // The lookup asks for a RadioGroup, so a view with this id that is only a LinearLayout would
      // fail the cast even though the ll prefix suggests that type.
      id = R.id.llChooseTradeType;
      RadioGroup llChooseTradeType = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTradeType == null) {
        break missingId;
      }

      id = R.id.llGameToken;
      ConstraintLayout llGameToken = ViewBindings.findChildViewById(rootView, id);
      if (llGameToken == null) {
        break missingId;
      }

      // The root is cast only here, after the earlier lookups, so a root that is not a
      // LinearLayout is reported as a missing view if any earlier id is absent, and as
      // ClassCastException here otherwise.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Lookups resume after the cast; this local's position matches where llPublishRoot would
      // fall in field order, which is why the cast sits here.
      id = R.id.llRent;
      LinearLayout llRent = ViewBindings.findChildViewById(rootView, id);
      if (llRent == null) {
        break missingId;
      }

      id = R.id.llRentInfoLayout;
      BLLinearLayout llRentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRentInfoLayout == null) {
        break missingId;
      }

      id = R.id.llSetPriceAdvice;
      LinearLayout llSetPriceAdvice = ViewBindings.findChildViewById(rootView, id);
      if (llSetPriceAdvice == null) {
        break missingId;
      }

      id = R.id.llVideoDuration;
      LinearLayout llVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDuration == null) {
        break missingId;
      }

      id = R.id.llVideoIcon;
      LinearLayout llVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (llVideoIcon == null) {
        break missingId;
      }

      id = R.id.loginRightArrow;
      ImageView loginRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (loginRightArrow == null) {
        break missingId;
      }

      id = R.id.picTips;
      RobotoRegularFontTextView picTips = ViewBindings.findChildViewById(rootView, id);
      if (picTips == null) {
        break missingId;
      }

      // Bound from R.id.rb_game_account; its neighbours rbHourRent and rbTrusteeship are looked up
      // by camelCase ids in the same way.
      id = R.id.rb_game_account;
      RadioButton rbGameAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbGameAccount == null) {
        break missingId;
      }

      id = R.id.rbHourRent;
      RadioButton rbHourRent = ViewBindings.findChildViewById(rootView, id);
      if (rbHourRent == null) {
        break missingId;
      }

      id = R.id.rb_other_account;
      RadioButton rbOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherAccount == null) {
        break missingId;
      }

      id = R.id.rbTrusteeship;
      RadioButton rbTrusteeship = ViewBindings.findChildViewById(rootView, id);
      if (rbTrusteeship == null) {
        break missingId;
      }

      id = R.id.rg_account_type;
      RadioGroup rgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rgAccountType == null) {
        break missingId;
      }

      id = R.id.selectGameNameLayout;
      RelativeLayout selectGameNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectGameNameLayout == null) {
        break missingId;
      }

      id = R.id.selectLoginMethodLayout;
      RelativeLayout selectLoginMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLoginMethodLayout == null) {
        break missingId;
      }

      id = R.id.selectLoginType;
      RobotoRegularFontTextView selectLoginType = ViewBindings.findChildViewById(rootView, id);
      if (selectLoginType == null) {
        break missingId;
      }

      id = R.id.selectPicRv;
      RecyclerView selectPicRv = ViewBindings.findChildViewById(rootView, id);
      if (selectPicRv == null) {
        break missingId;
      }

      id = R.id.showGameName;
      RobotoRegularFontTextView showGameName = ViewBindings.findChildViewById(rootView, id);
      if (showGameName == null) {
        break missingId;
      }

      id = R.id.showLoginType;
      RobotoRegularFontTextView showLoginType = ViewBindings.findChildViewById(rootView, id);
      if (showLoginType == null) {
        break missingId;
      }

      // Bound from R.id.title_bar; the result is cast to TitleBar, so the view in the layout must
      // be that class.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trusteeshipLayout;
      LinearLayout trusteeshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipLayout == null) {
        break missingId;
      }

      id = R.id.trusteeshipPeriodView;
      RobotoRegularFontTextView trusteeshipPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipPeriodView == null) {
        break missingId;
      }

      id = R.id.trusteeshipView;
      RobotoRegularFontTextView trusteeshipView = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipView == null) {
        break missingId;
      }

      id = R.id.tvAccountDesc;
      RobotoRegularFontTextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_account_star;
      RobotoRegularFontTextView tvAccountStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStar == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      RobotoRegularFontTextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvAccountTitleSymbol;
      RobotoRegularFontTextView tvAccountTitleSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitleSymbol == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      RobotoRegularFontTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountVideoPhoto;
      RobotoRegularFontTextView tvAccountVideoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountVideoPhoto == null) {
        break missingId;
      }

      id = R.id.tvAttribute1;
      RobotoRegularFontTextView tvAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute1 == null) {
        break missingId;
      }

      id = R.id.tvAttribute2;
      RobotoRegularFontTextView tvAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute2 == null) {
        break missingId;
      }

      id = R.id.tvAttribute3;
      RobotoRegularFontTextView tvAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute3 == null) {
        break missingId;
      }

      id = R.id.tvAuditStatus;
      RobotoRegularFontTextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      // If the layout lacked both tvCount and tvDeposit, the error would name tvCount, because it
      // is checked first; fixing it would then expose the missing tvDeposit on the next run.
      id = R.id.tvCount;
      RobotoRegularFontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_currency_symbol;
      RobotoRegularFontTextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_currency_symbol_sell;
      RobotoRegularFontTextView tvCurrencySymbolSell = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbolSell == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      RobotoRegularFontTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvGameAccount;
      RobotoRegularFontTextView tvGameAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameAccount == null) {
        break missingId;
      }

      id = R.id.tvGameAccount2;
      RobotoRegularFontTextView tvGameAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGameAccount2 == null) {
        break missingId;
      }

      id = R.id.tvGamePwd;
      RobotoRegularFontTextView tvGamePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePwd == null) {
        break missingId;
      }

      id = R.id.tvGameToken;
      RobotoRegularFontTextView tvGameToken = ViewBindings.findChildViewById(rootView, id);
      if (tvGameToken == null) {
        break missingId;
      }

      id = R.id.tvGameTokenStar;
      RobotoRegularFontTextView tvGameTokenStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTokenStar == null) {
        break missingId;
      }

      id = R.id.tvLoginMethod;
      RobotoRegularFontTextView tvLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMethod == null) {
        break missingId;
      }

      id = R.id.tv_order_hours_max;
      RobotoRegularFontTextView tvOrderHoursMax = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHoursMax == null) {
        break missingId;
      }

      id = R.id.tv_order_hours_min;
      RobotoRegularFontTextView tvOrderHoursMin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHoursMin == null) {
        break missingId;
      }

      id = R.id.tvOtherAccount;
      RobotoRegularFontTextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      RobotoRegularFontTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_rent_money;
      RobotoRegularFontTextView tvRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRentMoney == null) {
        break missingId;
      }

      id = R.id.tvRentPeriod;
      RobotoRegularFontTextView tvRentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPeriod == null) {
        break missingId;
      }

      id = R.id.tvRentTitle;
      RobotoBoldFontTextView tvRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRentTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectGameName;
      RobotoRegularFontTextView tvSelectGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGameName == null) {
        break missingId;
      }

      id = R.id.tv_sell_money;
      RobotoRegularFontTextView tvSellMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSellMoney == null) {
        break missingId;
      }

      id = R.id.tvSetPriceAdvice;
      RobotoRegularFontTextView tvSetPriceAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPriceAdvice == null) {
        break missingId;
      }

      id = R.id.tvTips;
      RobotoRegularFontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitleCount;
      RobotoRegularFontTextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      RobotoRegularFontTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvUnitPriceSell;
      RobotoMediumFontTextView tvUnitPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPriceSell == null) {
        break missingId;
      }

      id = R.id.tvUploadAccountPhoto;
      RobotoRegularFontTextView tvUploadAccountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAccountPhoto == null) {
        break missingId;
      }

      // Asks only for TextView, the loosest type among the lookups, so this is the one text lookup
      // that accepts any TextView subclass.
      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.user_robotoregularfonttextview;
      RobotoRegularFontTextView userRobotoregularfonttextview = ViewBindings.findChildViewById(rootView, id);
      if (userRobotoregularfonttextview == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.videoTips;
      RobotoRegularFontTextView videoTips = ViewBindings.findChildViewById(rootView, id);
      if (videoTips == null) {
        break missingId;
      }

      // rootView is cast again for the root slot and rootView1 fills the llPublishRoot slot; both
      // are the same object, so getRoot() and llPublishRoot always agree.
      return new UserActivityPublishAccount2Binding((LinearLayout) rootView, accountNotEdit,
          accountNotEditContainer, accountVideoCotainer, accountVideoResult,
          accountVideoResultDelete, bllSellInfoLayout, btnPublish, chCheck, clLoginMethod,
          clOtherAccount, estimatedIcomeLayout, estimatedIcomeView, estimatedRentView,
          etAccountDesInput, etAccountTitleInput, etAttribute1, etAttribute2, etAttribute3,
          etFacebookCode, etGameAccountInput, etGamePwdInput, etGameTokenInput, etLoginMethodInput,
          etOtherAccountInput, etRentMoneyInput, etSellMoneyInput, facebookCode, flSwitchLayout,
          fragmentLogindataGet, gameRightArrow, ivMaxAdd, ivMaxReduce, ivMinAdd, ivMinReduce,
          ivTokenStar, layoutFacebookCode, levelLayout, llAttribute1, llAttribute2, llAttribute3,
          llChooseTradeType, llGameToken, rootView1, llRent, llRentInfoLayout, llSetPriceAdvice,
          llVideoDuration, llVideoIcon, loginRightArrow, picTips, rbGameAccount, rbHourRent,
          rbOtherAccount, rbTrusteeship, rgAccountType, selectGameNameLayout,
          selectLoginMethodLayout, selectLoginType, selectPicRv, showGameName, showLoginType,
          titleBar, trusteeshipLayout, trusteeshipPeriodView, trusteeshipView, tvAccountDesc,
          tvAccountStar, tvAccountTitle, tvAccountTitleSymbol, tvAccountType, tvAccountVideoPhoto,
          tvAttribute1, tvAttribute2, tvAttribute3, tvAuditStatus, tvCount, tvCurrencySymbol,
          tvCurrencySymbolSell, tvDeposit, tvGameAccount, tvGameAccount2, tvGamePwd, tvGameToken,
          tvGameTokenStar, tvLoginMethod, tvOrderHoursMax, tvOrderHoursMin, tvOtherAccount,
          tvProtocol, tvRentMoney, tvRentPeriod, tvRentTitle, tvSelectGameName, tvSellMoney,
          tvSetPriceAdvice, tvTips, tvTitleCount, tvUnitPrice, tvUnitPriceSell,
          tvUploadAccountPhoto, tvVideoDuration, userRobotoregularfonttextview, videoTips);
    }
    // Reached only through a break; getResourceName turns the failing int id into its full
    // resource name, in the form package:id/name, so the error names the id instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view, so callers that catch it learn which id
    // the layout lacked but get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
