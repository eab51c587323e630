/*
 * Sits between a presenter and the CatalogView instances attached through the Moxy base class.
 * Each forwarding method wraps its arguments in a matching ViewCommand, lets mViewCommands record
 * it with beforeApply, calls the same method on each view in mViews, and then reports it with
 * afterApply. The command queue therefore decides what a view attached later is shown. The inner
 * command classes keep the arguments in public final fields and repeat the call in apply, which
 * the queue uses when it replays commands. The strategy class each command passes to ViewCommand
 * fixes which queue rule applies to it.
 */
package ru.cynetro.igooods.catalog.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import ru.cynetro.igooods.catalog.view.item.CategoryListItem;

import java.util.Set;

/**
 * Records every view call as a command and forwards it to all attached views.
 */
public class CatalogViewState extends MvpViewState<CatalogView> implements CatalogView {
  /**
   * ClearContentCommand carries no arguments, only its tag and strategy, so every queued clear is
   * identical.
   */
  @Override
  public void clearCurrentContent() {
    // Every call here follows the same steps: build a command holding the arguments, pass it to
    // mViewCommands.beforeApply, forward the call to each view in mViews, then pass the command to
    // mViewCommands.afterApply.
    ClearContentCommand command = new ClearContentCommand();
    // mViewCommands.beforeApply gets the command before the view check, so this step runs even when
    // no view is attached.
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    // With mViews null or empty the method returns here: nothing is forwarded and
    // mViewCommands.afterApply is not called for this command.
    if (views == null || views.isEmpty()) {
      return;
    }

    // Views are called in the set's iteration order. If one throws, the remaining views miss the
    // call and mViewCommands.afterApply is skipped.
    for (CatalogView cur : views) {
      cur.clearCurrentContent();
    }
    // mViewCommands.afterApply runs only after the loop, once every view in mViews has received the
    // call.
    mViewCommands.afterApply(command);
  }

  /**
   * Follows the same flow as clearCurrentContent; ClearSearchCommand also uses
   * OneExecutionStateStrategy.
   */
  @Override
  public void clearSearch() {
    ClearSearchCommand command = new ClearSearchCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.clearSearch();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The message is stored in the command before any view is checked, so a call made with no view
   * attached still leaves the text with the queue.
   */
  @Override
  public void showErrorNotification(String message) {
    ShowErrorNotificationCommand command = new ShowErrorNotificationCommand(message);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      // Every view receives the same String reference, null included; nothing here checks it.
      cur.showErrorNotification(message);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Hide and show are separate command classes with their own tags, so a hide does not remove a
   * queued show from mViewCommands.
   */
  @Override
  public void hideProgressDialog() {
    HideProgressDialogCommand command = new HideProgressDialogCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.hideProgressDialog();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Mirrors hideProgressDialog; the two calls reach each view in the order the presenter makes
   * them.
   */
  @Override
  public void showProgressDialog() {
    ShowProgressDialogCommand command = new ShowProgressDialogCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.showProgressDialog();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The flag goes into SetPricePositionCommand, which uses AddToEndSingleStrategy, so
   * mViewCommands keeps only the latest queued price position.
   */
  @Override
  public void setPricePosition(boolean value) {
    SetPricePositionCommand command = new SetPricePositionCommand(value);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.setPricePosition(value);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Paired with showKeyboard; each has its own command class, so queuing one does not cancel the
   * other.
   */
  @Override
  public void hideKeyboard() {
    HideKeyboardCommand command = new HideKeyboardCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.hideKeyboard();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The command has no arguments; its opposite is animatePriceToBottom, which has a separate
   * command class.
   */
  @Override
  public void animatePriceToTop() {
    AnimatePriceToTopCommand command = new AnimatePriceToTopCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.animatePriceToTop();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The command holds the caller's CategoryListItem reference itself, so a replay hands views that
   * same object.
   */
  @Override
  public void redraw(CategoryListItem content) {
    // RedrawCommand uses AddToEndSingleStrategy, so a later redraw replaces an earlier queued one
    // and a newly attached view gets only the last content.
    RedrawCommand command = new RedrawCommand(content);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.redraw(content);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Has no arguments; queued and forwarded exactly like hideKeyboard.
   */
  @Override
  public void showKeyboard() {
    ShowKeyboardCommand command = new ShowKeyboardCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.showKeyboard();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The sort type String is passed through unchanged. Its command keeps only the latest value in
   * the queue, because it uses AddToEndSingleStrategy.
   */
  @Override
  public void attachCurrentSortType(String sortType) {
    AttachSortTypeCommand command = new AttachSortTypeCommand(sortType);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.attachCurrentSortType(sortType);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The position is forwarded without a range check, so any int, negative included, reaches the
   * views.
   */
  @Override
  public void setPagePosition(int position) {
    SetPagePositionCommand command = new SetPagePositionCommand(position);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.setPagePosition(position);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Takes the same boolean as updateSortViewPositionWithDuration but builds its own command class,
   * so the two calls are queued independently.
   */
  @Override
  public void updateSortViewPositionWithoutDuration(boolean value) {
    SetSortPositionWithoutDurationCommand command = new SetSortPositionWithoutDurationCommand(value);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.updateSortViewPositionWithoutDuration(value);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Has no arguments; its command is OneExecutionStateStrategy like animatePriceToTop.
   */
  @Override
  public void animatePriceToBottom() {
    AnimatePriceToBottomCommand command = new AnimatePriceToBottomCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.animatePriceToBottom();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Counterpart of updateSortViewPositionWithoutDuration, sent through
   * SetSortPositionWithDurationCommand.
   */
  @Override
  public void updateSortViewPositionWithDuration(boolean value) {
    SetSortPositionWithDurationCommand command = new SetSortPositionWithDurationCommand(value);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.updateSortViewPositionWithDuration(value);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The visible flag is stored in a command that uses AddToEndSingleStrategy, so only the latest
   * value stays queued.
   */
  @Override
  public void setClearVisibility(boolean visible) {
    SetClearVisibilityCommand command = new SetClearVisibilityCommand(visible);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.setClearVisibility(visible);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Has no arguments; sent through ClearFocusCommand with OneExecutionStateStrategy.
   */
  @Override
  public void clearFocus() {
    ClearFocusCommand command = new ClearFocusCommand();
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.clearFocus();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The price arrives as a ready String and is forwarded unformatted; its command keeps only the
   * latest value queued.
   */
  @Override
  public void setPrice(String price) {
    SetPriceCommand command = new SetPriceCommand(price);
    mViewCommands.beforeApply(command);

    Set<CatalogView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (CatalogView cur : views) {
      cur.setPrice(price);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Declared as an inner, non-static class, like every command here, so each instance also holds a
   * reference to the CatalogViewState that built it.
   */
  public class SetSortPositionWithoutDurationCommand extends ViewCommand<CatalogView> {
    public final boolean value;

    SetSortPositionWithoutDurationCommand(boolean value) {
      // The first argument names the view method. Commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy or com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
      // redraw, setPrice, setPricePosition, setClearVisibility and attachCurrentSortType use
      // AddToEndSingleStrategy, all others OneExecutionStateStrategy.
      super("updateSortViewPositionWithoutDuration", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(CatalogView mvpView) {
      // value is final, so every replay passes the flag given at construction.
      mvpView.updateSortViewPositionWithoutDuration(value);
    }
  }

  /**
   * Same shape as SetSortPositionWithoutDurationCommand, but it replays
   * updateSortViewPositionWithDuration instead.
   */
  public class SetSortPositionWithDurationCommand extends ViewCommand<CatalogView> {
    public final boolean value;

    SetSortPositionWithDurationCommand(boolean value) {
      super("updateSortViewPositionWithDuration", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.updateSortViewPositionWithDuration(value);
    }
  }

  /**
   * Holds the sort type String by reference for replay through apply.
   */
  public class AttachSortTypeCommand extends ViewCommand<CatalogView> {
    public final String sortType;

    AttachSortTypeCommand(String sortType) {
      // Uses AddToEndSingleStrategy, unlike the two sort-position commands above, which use
      // OneExecutionStateStrategy.
      super("attachCurrentSortType", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.sortType = sortType;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.attachCurrentSortType(sortType);
    }
  }

  /**
   * Carries the error text so that a replay shows the same message the presenter sent.
   */
  public class ShowErrorNotificationCommand extends ViewCommand<CatalogView> {
    public final String message;

    ShowErrorNotificationCommand(String message) {
      super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.showErrorNotification(message);
    }
  }

  /**
   * Has no fields; apply only repeats hideProgressDialog on the given view.
   */
  public class HideProgressDialogCommand extends ViewCommand<CatalogView> {
    HideProgressDialogCommand() {
      // Under OneExecutionStateStrategy the command is added to the queue by beforeApply and
      // removed by afterApply, so it stays pending only when the early return skipped afterApply.
      super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  /**
   * Has no fields; apply repeats showProgressDialog.
   */
  public class ShowProgressDialogCommand extends ViewCommand<CatalogView> {
    ShowProgressDialogCommand() {
      super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.showProgressDialog();
    }
  }

  /**
   * Keeps the boolean so a replay puts the price at the position given in the most recent call.
   */
  public class SetPricePositionCommand extends ViewCommand<CatalogView> {
    public final boolean value;

    SetPricePositionCommand(boolean value) {
      super("setPricePosition", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.setPricePosition(value);
    }
  }

  /**
   * Argument-free command; apply repeats animatePriceToBottom once on the given view.
   */
  public class AnimatePriceToBottomCommand extends ViewCommand<CatalogView> {
    AnimatePriceToBottomCommand() {
      super("animatePriceToBottom", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.animatePriceToBottom();
    }
  }

  /**
   * Argument-free command; apply repeats animatePriceToTop once on the given view.
   */
  public class AnimatePriceToTopCommand extends ViewCommand<CatalogView> {
    AnimatePriceToTopCommand() {
      super("animatePriceToTop", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.animatePriceToTop();
    }
  }

  /**
   * Keeps the price String; under AddToEndSingleStrategy a newer SetPriceCommand replaces this one
   * in the queue.
   */
  public class SetPriceCommand extends ViewCommand<CatalogView> {
    public final String price;

    SetPriceCommand(String price) {
      super("setPrice", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.price = price;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.setPrice(price);
    }
  }

  /**
   * Stores the int unchanged; apply passes it on without any bounds check.
   */
  public class SetPagePositionCommand extends ViewCommand<CatalogView> {
    public final int position;

    SetPagePositionCommand(int position) {
      super("setPagePosition", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.setPagePosition(position);
    }
  }

  /**
   * Stores the CategoryListItem passed to redraw, and apply hands that same object to the view.
   */
  public class RedrawCommand extends ViewCommand<CatalogView> {
    public final CategoryListItem content;

    RedrawCommand(CategoryListItem content) {
      super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.content = content;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.redraw(content);
    }
  }

  /**
   * Has no fields; apply repeats clearFocus.
   */
  public class ClearFocusCommand extends ViewCommand<CatalogView> {
    ClearFocusCommand() {
      super("clearFocus", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.clearFocus();
    }
  }

  /**
   * Created by clearCurrentContent; apply repeats that call with no arguments.
   */
  public class ClearContentCommand extends ViewCommand<CatalogView> {
    ClearContentCommand() {
      super("clearCurrentContent", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.clearCurrentContent();
    }
  }

  /**
   * Created by clearSearch; apply repeats that call with no arguments.
   */
  public class ClearSearchCommand extends ViewCommand<CatalogView> {
    ClearSearchCommand() {
      super("clearSearch", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.clearSearch();
    }
  }

  /**
   * Holds the visible flag given to setClearVisibility and passes it to the view in apply.
   */
  public class SetClearVisibilityCommand extends ViewCommand<CatalogView> {
    public final boolean visible;

    SetClearVisibilityCommand(boolean visible) {
      super("setClearVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.setClearVisibility(visible);
    }
  }

  /**
   * Created by hideKeyboard; apply repeats that call with no arguments.
   */
  public class HideKeyboardCommand extends ViewCommand<CatalogView> {
    HideKeyboardCommand() {
      super("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  /**
   * Created by showKeyboard; apply repeats that call with no arguments.
   */
  public class ShowKeyboardCommand extends ViewCommand<CatalogView> {
    ShowKeyboardCommand() {
      super("showKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CatalogView mvpView) {
      mvpView.showKeyboard();
    }
  }
}
