/*
 * Builds one object per get() call from whatever the supplier source returns, using the fixed kind
 * code to choose how to cast and package it. Most codes wrap the cast value in an ExecutorBound
 * paired with one of three AdExecutors executors: default, inline or sequenced. Other codes put
 * that wrapper into a one-element set, wrap it in a LazyWrapper, extract a tracker's id string,
 * build a Wrapper, or return a ConfigHolder unchanged. Every branch calls source.get() exactly
 * once.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class FieldTypeFactory implements TypedProvider {

	/**
	 * Queried once per get(). Its result must be of the type the chosen branch casts to, or get()
	 * throws ClassCastException.
	 */
	public final SupplierProvider source;
	/**
	 * Selects the branch in get(). Any value outside 0 to 28, negatives included, lands in the
	 * default branch, which expects a ConfigHolder.
	 */
	public final int kind;

	public FieldTypeFactory(SupplierProvider source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public Object get() {
		switch (kind) {
			case 0: {
				Holder holder = (Holder) source.get();
				// Only the branches bound to defaultExecutor first pass it to
				// NullChecks.requireNonNullReturn, and the return value of that call is not used.
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(holder, AdExecutors.defaultExecutor);
			}
			case 1:
				return new ExecutorBound((Producer) source.get(), AdExecutors.inlineExecutor);
			case 2: {
				Holder holder = (Holder) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(holder, AdExecutors.defaultExecutor);
			}
			case 3: {
				Binder binder = (Binder) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new LazyWrapper(new ExecutorBound(binder, AdExecutors.defaultExecutor));
			}
			case 4: {
				Holder holder = (Holder) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(holder, AdExecutors.defaultExecutor);
			}
			case 5: {
				Holder holder = (Holder) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(holder, AdExecutors.defaultExecutor);
			}
			case 6: {
				Holder holder = (Holder) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(holder, AdExecutors.defaultExecutor);
			}
			case 7:
				return new ExecutorBound((EventSource) source.get(), AdExecutors.inlineExecutor);
			case 8:
				return new ExecutorBound((EventSource) source.get(), AdExecutors.inlineExecutor);
			case 9:
				return new ExecutorBound((Reader) source.get(), AdExecutors.inlineExecutor);
			case 10:
				return new ExecutorBound((Reader) source.get(), AdExecutors.inlineExecutor);
			case 11: {
				AdEventForwarder2 forwarder = (AdEventForwarder2) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(forwarder, AdExecutors.defaultExecutor);
			}
			case 12: {
				// Returns the tracker's state id string itself rather than a wrapper, after
				// passing it to the null check.
				String id = ((AdEventTracker) source.get()).state.id;
				NullChecks.requireNonNullReturn(id);
				return id;
			}
			case 13: {
				// Codes 13, 16 and 23 give an immutable one-element set holding an inline-bound
				// Entry wrapper. Code 26 does the same with a Wrapper.
				Set set = Collections.singleton(new ExecutorBound((Entry) source.get(), AdExecutors.inlineExecutor));
				NullChecks.requireNonNullReturn(set);
				return set;
			}
			case 14:
				return new ExecutorBound((Descriptor) source.get(), AdExecutors.inlineExecutor);
			case 15:
				return new ExecutorBound((Descriptor) source.get(), AdExecutors.inlineExecutor);
			case 16: {
				Set set = Collections.singleton(new ExecutorBound((Entry) source.get(), AdExecutors.inlineExecutor));
				NullChecks.requireNonNullReturn(set);
				return set;
			}
			case 17:
				// Handler, Mapper and Loader values (codes 17 to 21 and 24) are the only ones
				// bound to sequencedExecutor.
				return new ExecutorBound((Handler) source.get(), AdExecutors.sequencedExecutor);
			case 18:
				return new ExecutorBound((Handler) source.get(), AdExecutors.sequencedExecutor);
			case 19:
				return new ExecutorBound((Mapper) source.get(), AdExecutors.sequencedExecutor);
			case 20:
				return new ExecutorBound((Mapper) source.get(), AdExecutors.sequencedExecutor);
			case 21:
				return new ExecutorBound((Mapper) source.get(), AdExecutors.sequencedExecutor);
			case 22:
				return new ExecutorBound((Collector) source.get(), AdExecutors.inlineExecutor);
			case 23: {
				Set set = Collections.singleton(new ExecutorBound((Entry) source.get(), AdExecutors.inlineExecutor));
				NullChecks.requireNonNullReturn(set);
				return set;
			}
			case 24:
				return new ExecutorBound((Loader) source.get(), AdExecutors.sequencedExecutor);
			case 25: {
				Registry registry = (Registry) source.get();
				NullChecks.requireNonNullReturn(AdExecutors.defaultExecutor);
				return new ExecutorBound(registry, AdExecutors.defaultExecutor);
			}
			case 26: {
				Set set = Collections.singleton(new ExecutorBound((Wrapper) source.get(), AdExecutors.inlineExecutor));
				NullChecks.requireNonNullReturn(set);
				return set;
			}
			case 27:
				return new ExecutorBound((Linker) source.get(), AdExecutors.inlineExecutor);
			case 28:
				// Apart from code 12 and the default, this is the only branch that returns no
				// executor binding: the Template goes straight into a new Wrapper.
				return new Wrapper((Template) source.get());
			default: {
				ConfigHolder config = (ConfigHolder) source.get();
				NullChecks.requireNonNullReturn(config);
				return config;
			}
		}
	}
}
