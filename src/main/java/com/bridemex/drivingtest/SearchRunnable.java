package com.bridemex.drivingtest;

/**
 * Runs on the worker thread and does no work there. It posts the search to activity.handler's
 * thread.
 */
final class SearchRunnable implements Runnable
{
	final SearchActivity activity;

	SearchRunnable(SearchActivity a)
	{
		super();
		activity = a;
	}

	public final void run()
	{
		// Notify the main thread of the message
		activity.handler.post(new SearchResultsUpdater(this));
	}
}
