/*
 * Click handler for an adapter view row. Only the row whose id equals planetId opens
 * PlanetarySystemActivity, passing objectIndex as "objIndex" and the star's designation as "star";
 * other rows do nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;

public final class PlanetClickListener implements AdapterView.OnItemClickListener
{
	public final long planetId;
	public final Activity activity;
	public final int objectIndex;
	public final Star star;

	public PlanetClickListener(final long planetId, Activity activity, int objectIndex, Star star)
	{
		this.planetId = planetId;
		this.activity = activity;
		this.objectIndex = objectIndex;
		this.star = star;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if(id == planetId)
    	{
    		activity.startActivity(new Intent(activity, PlanetarySystemActivity.class).putExtra("objIndex", objectIndex).putExtra("star", star.designation));
    	}	
	}
}
