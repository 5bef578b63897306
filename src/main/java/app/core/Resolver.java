package app.core;

public interface Resolver extends ValueResolver {

   default ResolvedState createState(BodyContext context, OrbitTarget target) {
      return new ResolvedState(create(context, target));
   }
}
