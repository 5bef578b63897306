/*
 * Each get builds a new FetchTask of kind 0 from the default background executor, which is checked
 * by Util.requireNonNullReturn, and a SecretsFetcher fetched from the source at call time.
 */
package app.core;

public final class TokenSupplier implements TypedProvider {
   public final InstanceProvider source;

   public TokenSupplier(ScopedProvider source) {
      this.source = source;
   }

   public final FetchTask get() {
      BackgroundExecutor executor = ExecutorPools.defaultExecutor;
      Util.requireNonNullReturn(executor);
      return new FetchTask(0, executor, (SecretsFetcher)this.source.get());
   }
}
