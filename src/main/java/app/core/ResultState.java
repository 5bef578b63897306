/*
 * Holds the inputs for producing an AsyncResult and builds it in one of three ways: an immediate
 * "7" when the store is not initialized, a submitted EncodeCallable with mode 1 when the flags are
 * not ready, and otherwise one lookup per item key joined and combined by an EncodeCallable with
 * mode 0.
 */
package app.core;

import java.util.ArrayList;
import java.util.Set;

public final class ResultState
{
	public final AppContext context;

	public final CryptoHelper store;

	public final String name;

	public final FlagState flags;
	public final AdSettings settings;
	public final TraceLogger holder;

	public final Set<ItemKey> items;

	public ResultState(final AppContext context,
	                   final CryptoHelper provider,
	                   final FlagState flags,
	                   final ResultMode unresolved,
	                   final String name,
	                   final AdSettings settings,
	                   final ItemSource basicSource,
	                   final ItemSource sourceResolved,
	                   final ItemSource item,
	                   final TraceLogger holder)
	{
		this.context = context;
		this.store = provider;
		this.name = name;
		this.flags = flags;
		this.settings = settings;
		this.holder = holder;
		// The item set comes from whichever of the three sources matches the mode's ordinal; any
		// ordinal above 2 throws IllegalStateException.
		this.items = switch (unresolved.ordinal())
			{
			case 0 -> basicSource.zzb();
			case 1 -> sourceResolved.zzb();
			case 2 -> item.zzb();
			default -> throw new IllegalStateException();
		};
	}

	public AsyncResult build()
	{
		if (!store.isInitialized())
			return DisplayUtils.immediateValue(Integer.toString(7));

		final boolean ready;
		// ready is read under the flags lock, and only that snapshot decides the path taken.
		synchronized (flags)
		{
			ready = flags.ready;
		}

		if (!ready)
		{
			final EncodeCallable build = new EncodeCallable(this, 1);
			return DisplayUtils.submitCallable(build, this.context);
		}

		// One lookup is started per item key in the set's iteration order before they are joined;
		// the list is sized to the set up front.
		final ArrayList listenableFutures = new ArrayList<>(items.size());
		for (final ItemKey ti : items)
			listenableFutures.add(((LookupContext) context).lookup(ti));

		final EntryList t1 = EntryList.of(listenableFutures);

		// completes once all lookups are done, then runs the combining callable inline
		final EncodeCallable combiner = new EncodeCallable(this, 0);
		final InlineExecutor executor = InlineExecutor.INSTANCE;
		final JoinedResult result = new JoinedResult(t1, false, false);
		result.task = new ResultTask(result, combiner, executor);
		result.start();
		return result;
	}
}
