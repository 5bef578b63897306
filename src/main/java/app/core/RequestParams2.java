/*
 * Holds a fixed copy of a ComponentState's seven fields under other names; toBuilder turns it back
 * into a new ComponentState.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public final class RequestParams2 {

	public final MediationConfig mediation;
	public final Context context;
	public final RequestListener listener;
	public final ServiceBundle options;
	public final Bundle extras;
	public final int flags;
	public final Clock settings;

	public RequestParams2(ComponentState state) {
		this.context = state.context;
		this.settings = state.config;
		this.extras = state.savedState;
		this.listener = state.owner;
		this.options = state.lifecycle;
		this.mediation = state.registry;
		this.flags = state.step;
	}

	/**
	 * Copies back five fields. owner and step are not set, so they keep the values a new
	 * ComponentState starts with.
	 */
	public final ComponentState toBuilder() {
		ComponentState state = new ComponentState();
		state.context = this.context;
		state.config = this.settings;
		state.savedState = this.extras;
		state.lifecycle = this.options;
		state.registry = this.mediation;
		return state;
	}
}
