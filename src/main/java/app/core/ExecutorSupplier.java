/*
 * Supplies a freshly built ExecutorBoundService on every get(), pairing the repository's current
 * source with an executor from the injected provider.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorSupplier implements TypedProvider {
    public final Provider3 executorProvider;
    public final ServiceRepository repository;

    public ExecutorSupplier(ServiceRepository repository, SupplierProvider executorProvider) {
        this.repository = repository;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The provider's value is cast to Executor, so it must return one.
        return new ExecutorBoundService(new RepositoryAdapter(this.repository.source.get()), (Executor) this.executorProvider.get());
    }
}
