/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with its integer id, an
 * optional argument class and an optional handler, and predefines shared instances for common
 * actions. The static block builds all of them once, when the class loads. Where an action is
 * guarded by an SDK_INT check and the device is older than the guard, null is passed instead, and
 * the constructor then creates an AccessibilityAction from the id alone. equals and hashCode look
 * only at the wrapped action, and toString prefers the symbolic name from ActionNames, falling
 * back to the action's label.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
	/**
	 * Never null after construction: it is either the AccessibilityAction passed in or one built
	 * from actionId and the label. It is the only field equals and hashCode compare, and getId2
	 * and toString cast it back to AccessibilityAction.
	 */
	public final Object action;
	public final int actionId;
	/**
	 * Class describing the arguments the action takes, such as SetTextArguments for one entry
	 * below; null for actions that take no arguments.
	 */
	public final Class viewClass;
	/**
	 * Null for every predefined instance; only the full constructor can set it.
	 */
	public final ViewFilter commandHandler;

	public static final AccessibilityActionCompat FOCUS;

	public static final AccessibilityActionCompat CLEAR_FOCUS;

	public static final AccessibilityActionCompat CLICK;

	public static final AccessibilityActionCompat SCROLL_FORWARD;

	public static final AccessibilityActionCompat SCROLL_BACKWARD;

	public static final AccessibilityActionCompat EXPAND;

	public static final AccessibilityActionCompat COLLAPSE;

	public static final AccessibilityActionCompat DISMISS;

	public static final AccessibilityActionCompat SCROLL_TO_POSITION;

	public static final AccessibilityActionCompat SCROLL_UP;

	public static final AccessibilityActionCompat SCROLL_DOWN;

	public static final AccessibilityActionCompat SCROLL_IN_DIRECTION;

	static {
		// Stays null, and SCROLL_IN_DIRECTION receives it below API 34, so there the constructor
		// builds the action from the accessibilityActionScrollInDirection id with no label.
		AccessibilityNodeInfo.AccessibilityAction action = null;
		FOCUS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_FOCUS, (String) null);
		CLEAR_FOCUS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, (String) null);
		new AccessibilityActionCompat(4, (String) null);
		new AccessibilityActionCompat(8, (String) null);
		CLICK = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, (String) null);
		new AccessibilityActionCompat(32, (String) null);
		new AccessibilityActionCompat(64, (String) null);
		new AccessibilityActionCompat(128, (String) null);
		new AccessibilityActionCompat(256, MoveAtGranularityArguments.class);
		new AccessibilityActionCompat(512, MoveAtGranularityArguments.class);
		new AccessibilityActionCompat(1024, MoveHtmlArguments.class);
		new AccessibilityActionCompat(2048, MoveHtmlArguments.class);
		SCROLL_FORWARD = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, (String) null);
		SCROLL_BACKWARD = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, (String) null);
		new AccessibilityActionCompat(16384, (String) null);
		new AccessibilityActionCompat(32768, (String) null);
		new AccessibilityActionCompat(65536, (String) null);
		new AccessibilityActionCompat(131072, SetSelectionArguments.class);
		EXPAND = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_EXPAND, (String) null);
		COLLAPSE = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COLLAPSE, (String) null);
		DISMISS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_DISMISS, (String) null);
		new AccessibilityActionCompat(2097152, SetTextArguments.class);
		// Read once and compared against each guarded action's minimum level; when a check fails,
		// null is passed and the android.R.id value in the second argument becomes the id of a
		// freshly built action.
		int sdkInt = Build.VERSION.SDK_INT;
		new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
				android.R.id.accessibilityActionShowOnScreen, null, null, null);
		SCROLL_TO_POSITION = new AccessibilityActionCompat(
				AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
				android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArguments.class);
		SCROLL_UP = new AccessibilityActionCompat(
				AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
				android.R.id.accessibilityActionScrollUp, null, null, null);
		new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
				android.R.id.accessibilityActionScrollLeft, null, null, null);
		SCROLL_DOWN = new AccessibilityActionCompat(
				AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
				android.R.id.accessibilityActionScrollDown, null, null, null);
		new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
				android.R.id.accessibilityActionScrollRight, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
				android.R.id.accessibilityActionPageUp, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
				android.R.id.accessibilityActionPageDown, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
				android.R.id.accessibilityActionPageLeft, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
				android.R.id.accessibilityActionPageRight, null, null, null);
		new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
				android.R.id.accessibilityActionContextClick, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
				android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);
		new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
				android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
		new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
				android.R.id.accessibilityActionShowTooltip, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
				android.R.id.accessibilityActionHideTooltip, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
				android.R.id.accessibilityActionPressAndHold, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
				android.R.id.accessibilityActionImeEnter, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
				android.R.id.accessibilityActionDragStart, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
				android.R.id.accessibilityActionDragDrop, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
				android.R.id.accessibilityActionDragCancel, null, null, null);
		new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
				android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
		// Api34Impl is reached only on API 34 or later, where the platform defines this action.
		SCROLL_IN_DIRECTION = new AccessibilityActionCompat(
				sdkInt >= 34 ? Api34Impl.getActionScrollInDirection() : action,
				android.R.id.accessibilityActionScrollInDirection, null, null, null);
	}

	/**
	 * Builds a labelled action with no argument class or handler; the platform action is created
	 * from the id and the label.
	 */
	public AccessibilityActionCompat(int actionId, String label) {
		this(null, actionId, label, null, null);
	}

	/**
	 * Despite the parameter names, the first argument is the action id and the second is the
	 * argument class; no label is set.
	 */
	public AccessibilityActionCompat(int itemIndex, Class commandId) {
		this(null, itemIndex, null, null, commandId);
	}

	/**
	 * Parameters in order: a prebuilt platform action or null, the action id, the label, the
	 * handler and the argument class. When a prebuilt action is given, the label is ignored, and
	 * actionId is stored as given without being checked against that action's own id.
	 */
	public AccessibilityActionCompat(Object action, int defaultValue, CharSequence action2, ViewFilter commandId, Class itemIndex) {
		super();

		actionId = defaultValue;
		commandHandler = commandId;
		if (action == null) {
			this.action = new AccessibilityNodeInfo.AccessibilityAction(defaultValue, action2);
		} else {
			this.action = action;
		}
		viewClass = itemIndex;
	}

	/**
	 * Reads the id from the wrapped platform action rather than from actionId; the two match
	 * whenever the constructor built that action itself.
	 */
	public final int getId2() {
		return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
	}

	/**
	 * Instances that differ in actionId, argument class or handler still compare equal when their
	 * wrapped actions are equal; hashCode follows the same rule, so the two stay consistent.
	 */
	@Override
	public final boolean equals(Object other) {
		Object otherAction;
		if (other == null) {
			return false;
		} else if (other instanceof AccessibilityActionCompat) {
			otherAction = ((AccessibilityActionCompat) other).action;
			if (action == null) {
				if (otherAction != null) {
					return false;
				}
			} else if (!action.equals(otherAction)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return (action != null) ? action.hashCode() : 0;
	}

	@Override
	public final String toString() {
		String label;
		Object action;
		StringBuilder builder = new StringBuilder();
		builder.append("AccessibilityActionCompat: ");
		// Example: an id that ActionNames reports as ACTION_UNKNOWN, with the label "Archive",
		// prints "AccessibilityActionCompat: Archive"; with no label it prints ACTION_UNKNOWN
		// itself.
		label = ActionNames.symbolicName(actionId);
		if (label.equals("ACTION_UNKNOWN")) {
			action = this.action;
			if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
				label = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
				builder.append(label);
				return builder.toString();
			}
		}

		builder.append(label);
		return builder.toString();
	}
}
