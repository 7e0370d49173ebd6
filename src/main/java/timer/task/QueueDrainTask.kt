/*
 * Runs either a stored action once, returning -1 for no further run, or one cleanup pass over a
 * connection pool that closes at most one idle connection. In a cleanup pass it returns the
 * nanoseconds to wait before the next pass. Each connection is read under its own lock, and the
 * chosen connection is checked again under that lock before it is closed.
 */
package timer.task

import connect.ConnectionPool
import connect.PooledConnection
import util.ConnectionCloser

/**
 * Task that either runs an action once (mode 0) or closes idle connections of a pool (mode 1).
 */
class QueueDrainTask private constructor(name: String, val mode: Int, val target: Any) :
    NamedTask(name) {

    /**
     * A pool selects mode 1, the cleanup pass.
     */
    constructor(pool: ConnectionPool, name: String) : this(name, 1, pool)
    /**
     * An action selects mode 0.
     */
    constructor(name: String, action: () -> Any?) : this(name, 0, action)

    override fun nextDelay(): Long {
        when (mode) {
            0 -> {
                (target as Function0<*>).invoke()
                return -1L
            }
            else -> {
                val pool = target as ConnectionPool
                val now = System.nanoTime()
                val connections = pool.connections
                var closeCandidate: PooledConnection? = null
                // A connection qualifies only when its idleAt is at most now minus keepAlive: with
                // now 1000 and keepAlive 300 the bound is 701, so idleAt 700 qualifies and 701
                // does not.
                var closeDeadline = now - pool.keepAliveNanos + 1
                var closeDeadlineAny: PooledConnection? = null
                var closeDeadlineAnyValue = Long.MAX_VALUE
                var activeCount = 0
                var aliveCount = 0
                for (connection in connections) {
                    synchronized(connection) {
                        // Busy connections are counted but are never chosen for closing.
                        if (pool.activeCallCount(connection, now) > 0) {
                            activeCount++
                        } else {
                            val deadline = connection.idleAt
                            // Idle longer than the keep-alive time; keep the one idle longest
                            if (deadline < closeDeadline) {
                                closeDeadline = deadline
                                closeCandidate = connection
                            }
                            aliveCount++
                            // Longest idle connection overall
                            if (deadline < closeDeadlineAnyValue) {
                                closeDeadlineAnyValue = deadline
                                closeDeadlineAny = connection
                            }
                        }
                    }
                }
                // More than 5 idle connections: close the longest idle one even if not expired
                if (closeCandidate == null && aliveCount > 5) {
                    closeCandidate = closeDeadlineAny
                    closeDeadline = closeDeadlineAnyValue
                }
                var closeNow: Long = -1L
                val c = closeCandidate
                if (c != null) {
                    synchronized(c) {
                        // A call may have arrived, or idleAt changed, since the scan; returning 0
                        // asks for an immediate new pass.
                        if (!c.calls.isEmpty() || c.idleAt != closeDeadline) return 0L
                        // Setting noNewCalls and removing the connection under its lock keeps new
                        // calls off it before the socket closes.
                        c.noNewCalls = true
                        connections.remove(c)
                    }
                    ConnectionCloser.closeQuietly(c.socket)
                    // Once the pool holds no connections, the cleanup queue's tasks are cancelled,
                    // and its runner is woken if cancelAll reports true.
                    if (connections.isEmpty()) {
                        val queue = pool.cleanupQueue
                        synchronized(queue.runner) { if (queue.cancelAll()) queue.runner.wake(queue) }
                    }
                    closeNow = 0L
                } else if (closeDeadlineAny != null) {
                    // Waits until the longest idle connection reaches keepAlive: with keepAlive
                    // 300, idleAt 800 and now 1000 this gives 100.
                    closeNow = closeDeadlineAnyValue + pool.keepAliveNanos - now
                } else if (activeCount > 0) {
                    // With only busy connections, the next pass runs after one full keepAlive
                    // period.
                    closeNow = pool.keepAliveNanos
                }
                // It stays -1 only when the pool had no connections.
                return closeNow
            }
        }
    }
}
