/*
 * Route provider that delegates to an EclipseDrawer. findRoute builds request parameters, asks the
 * model for a route graph, lets drawLayers fill the result list and returns it. With no graph, or
 * on any exception, it returns an empty ArrayList.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class RoutePlanner implements RouteProvider
{
	public final RouteListener options;

	public final ProjectionSettings graph;
	public final EclipseDrawer pathFinder;
	

	public RoutePlanner(BaseSource registry, ProjectionSettings graph, RouteListener routeOptions, RouteOptions options)
	{
		this.graph = graph;
		// The RouteOptions argument goes only to the EclipseDrawer; the RouteListener is the one
		// stored as options.
		pathFinder = new EclipseDrawer(registry, options, true);
		this.options = routeOptions;
	}

	@Override
	public final int priority()
	{
		return 0;
	}

	@Override
	public final List findRoute(GeoPoint start, GeoPoint destination) {
		EclipseDrawer router = pathFinder;
		try
		{
			RequestParams aParameters = new RequestParams(new RouteRequest(start, router.model, graph, options, 1.0f, true, true), router.settings);
			
			// calculate route
			RouteGraph aVertices = router.model.buildRoute(start, destination);
			if (aVertices == null) return new ArrayList();
			// Results land in aParameters.results; any exception here, including from the cast
			// below, ends in the empty list from the catch.
			router.drawLayers(aParameters, aVertices);			
			// return the collected result
			return (LinkedList) aParameters.results;
		}
		catch (Exception e)
		{
			return new ArrayList();
		}
	}
}
