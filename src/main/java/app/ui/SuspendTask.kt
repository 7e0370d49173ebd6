/*
 * Suspend lambda of arity two whose caseIndex picks one of six jobs on argument. The jobs are
 * calling s7_2.a, reading a version and payload from an x_2 and closing it, calling a function,
 * creating a text classification session, refreshing a TabNavigator, or reading a whole File into
 * bytes. invoke makes a fresh instance through k with the completion, then runs that instance's n
 * with Unit. k rebuilds the task with the same argument and caseIndex. invoke returns n's result
 * for cases 1, 3 and 5 (or any index above 4), and Unit for 0, 2 and 4.
 */
package app.ui

import android.content.Context
import android.view.textclassifier.TextClassificationManager
import java.io.File
import app.session.TabNavigator
import app.compose.wrap.s7_2
import app.onboarding2.r_2
import app.onboarding2.u_2
import rd.x_2

/** Suspend lambdas selected by [caseIndex], each working on [argument]. */
class SuspendTask(
    @JvmField val argument: Any?,
    completion: eb.c_2?,
    @JvmField val caseIndex: Int,
) : gb.j_2(2, completion), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is handed to k, which ignores it; only argument and the completion carry into the new
        // task.
        val completion = p2 as eb.c_2
        when (caseIndex) {
            0 -> {
                (k(completion, p1) as SuspendTask).n(Unit)
                return Unit
            }
            1 -> return (k(completion, p1) as SuspendTask).n(Unit)
            2 -> {
                (k(completion, p1) as SuspendTask).n(Unit)
                return Unit
            }
            3 -> return (k(completion, p1) as SuspendTask).n(Unit)
            4 -> {
                (k(completion, p1) as SuspendTask).n(Unit)
                return Unit
            }
            else -> return (k(completion, p1) as SuspendTask).n(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun k(completion: eb.c_2, value: Any?): eb.c_2 =
        when (caseIndex) {
            // A mismatched argument fails its cast here, before n runs any work.
            0 -> SuspendTask(argument as s7_2, completion, 0)
            1 -> SuspendTask(argument as x_2, completion, 1)
            2 -> SuspendTask(argument as () -> Any?, completion, 2)
            3 -> SuspendTask(argument as r_2, completion, 3)
            4 -> SuspendTask(argument as TabNavigator, completion, 4)
            else -> SuspendTask(argument as File, completion, 5)
        }

    @Suppress("UNCHECKED_CAST")
    override fun n(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                (argument as s7_2).a()
                return Unit
            }
            1 -> {
                val conversation: x_2 = argument as x_2
                // use closes conversation once the pair is built, and also when reading throws.
                return conversation.use {
                    val version: Int = conversation.i
                    val payload: ByteArray = conversation.l.b()
                    Pair(version, payload)
                }
            }
            2 -> {
                (argument as () -> Any?)()
                return Unit
            }
            3 -> {
                val context: Context = (argument as r_2).b
                val targetWidget: u_2 = (argument as r_2).c
                @Suppress("DEPRECATION") val textClassificationManager = context.getSystemService(TextClassificationManager::class.java)
                val widget: String =
                    when (targetWidget.ordinal) {
                        0 -> "edittext"
                        1 -> "textview"
                        else -> throw a3.e_2()
                    }
                j3.q_2.A()
                (argument as r_2).f = textClassificationManager.createTextClassificationSession(j3.q_2.h(context.getPackageName(), widget).build())

                return (argument as r_2).f
            }
            4 -> {
                (argument as TabNavigator).refresh()
                return Unit
            }
            else -> {
                val file = argument as File
                file.inputStream().use { input ->
                    val size = file.length()
                    // A ByteArray is sized by Int, so a reported length above Int.MAX_VALUE is
                    // rejected before allocating.
                    if (size > Int.MAX_VALUE) {
                        throw OutOfMemoryError("File $file is too big ($size bytes) to fit in memory.")
                    }
                    var result = ByteArray(size.toInt())
                    // Read the file content into a pre-sized buffer.
                    var offset = 0
                    var remaining = result.size
                    while (remaining > 0) {
                        val read = input.read(result, offset, remaining)
                        // read returns -1 at end of stream, leaving remaining above zero when
                        // fewer bytes exist than length() reported.
                        if (read < 0) break
                        remaining -= read
                        offset += read
                    }
                    if (remaining <= 0) {
                        // Verify EOF reached when fully read.
                        val monitor = input.read()
                        if (monitor != -1) {
                            // More bytes than the reported file size: keep reading the rest into a growable buffer.
                            val buffer = lb.a_2(DEFAULT_BUFFER_SIZE + 1)
                            buffer.write(monitor)
                            input.copyTo(buffer)
                            // Checks that size plus the extra bytes stays within Int range before
                            // adding; e.g. size 100 with 20 extra bytes gives totalSize 120.
                            if (buffer.size() > Int.MAX_VALUE - size) {
                                throw OutOfMemoryError("File $file is too big to fit in memory.")
                            }
                            val totalSize = size.toInt() + buffer.size()
                            val temp = buffer.b()
                            // copyOf grows result to totalSize, keeping the first size bytes and
                            // zero-filling the tail.
                            result = result.copyOf(totalSize)
                            bb.l_2.e(size.toInt(), 0, buffer.size(), temp, result)
                        }
                    } else {
                        // Trim array slots left empty due to less bytes read than file size.
                        result = result.copyOf(offset)
                    }
                    // The result length equals the bytes actually read: e.g. length() 10 with only
                    // 6 readable gives 6 bytes, and 10 plus 4 extra gives 14.
                    return result
                }
            }
        }
    }
}
