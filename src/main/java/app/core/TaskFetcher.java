/*
 * Holds injected app services and answers loader requests. isValid accepts a request only when the
 * template already carries a result with a non-null value. fetchAsync chains a DispatchingCallable
 * over this fetcher, the request, the template and the value 5 onto an already completed future,
 * and runs it on the supplied executor.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class TaskFetcher implements TaskSource {
  public final Context context;
  public final Executor executor;
  public final AppConfig store;
  public final Repository repository;
  public final Clock clock;
  public final Mapper logger;
  public final Reporter reporter;

  public TaskFetcher(
      AppConfig prefs,
      Context ctx, Executor exec, Repository repo, Clock cal,
      Mapper logFactory, Reporter analyticsService) {
    context = ctx;
    store = prefs;
    executor = exec;
    repository = repo;
    clock = cal;
    logger = logFactory;
    reporter = analyticsService;
  }

  @Override
  public final boolean isValid(LoaderRequest request, LoaderFactory template) {
    final LoaderResult result = template.result;
    return result != null && result.value != null;
  }

  @Override
  public final FutureResult fetchAsync(LoaderRequest request, LoaderFactory template) {
    return FutureUtils.chain(
        CompletedFutures.EMPTY, new DispatchingCallable(this, request, template, 5), executor);
  }
}
