package sync

import app.network.ApiClient

/** Holds the client that queued writes go through and the callback told when the queue reports back. */
class SyncQueue(val api: ApiClient, val onReport: (Any?) -> Unit)
