/*
 * Pairs a body and a placement type with fixed coordinates, stored as x and y from the wx and wy
 * arguments.
 */
package app.core;

public class PlacedBody {

	public final BodyContext body;
	public final double x, y;
	public final PlacementType type;

	public PlacedBody(BodyContext body, double wx, double wy, PlacementType type) {
		this.body = body;
		this.x = wx;
		this.y = wy;
		this.type = type;
	}
}
