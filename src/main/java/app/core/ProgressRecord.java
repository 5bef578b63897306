/*
 * Immutable pairing of a work spec id with its progress; progress must be non-null, while the id
 * is not checked.
 */
package app.core;

public final class ProgressRecord
{
	public final String workSpecId;
	public final Progress progress;

	public ProgressRecord(String workSpecId, Progress progress)
	{
		ArgChecks.checkNotNull("progress", progress);
		this.workSpecId = workSpecId;
		this.progress = progress;
	}
}
