/*
 * Extends BodyEncoder with a default that wraps create(context, target) in a ResolvedState.
 */
package app.core;

public interface Resolver extends BodyEncoder {

   default ResolvedState createState(BodyContext context, OrbitTarget target) {
      return new ResolvedState(create(context, target));
   }
}
