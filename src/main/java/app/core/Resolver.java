package app.core;

public interface Resolver {

   ResolvedState createState(BodyContext context, OrbitTarget target);
}
