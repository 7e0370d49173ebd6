/*
 * Checks the call's flags under its lock, then uses yd.q_2 as the codec when connection.i is
 * non-null and otherwise xd.g_2 over connection.h. The codec is wrapped in a t0_2 stored in call.p
 * and call.w, and the call proceeds down the chain with it unless call.v is set, which throws
 * IOException.
 */
package vd

import d1.t0_2
import rd.q_2
import rd.x_2
import wd.e_2
import java.io.IOException

/**
 * Opens an exchange for the call and hands the request on to the next interceptor.
 */
object a_2 : q_2 {
  @Throws(IOException::class)
  override fun a(chain: wd.g_2): x_2 {
    val call = chain.a
    synchronized(call) {
      check(call.u) { "released" }
      check(!call.r && !call.q && !call.t && !call.s)
    }
    val exchangeFinder = call.m!!
    val connection = exchangeFinder.a()
    val client = call.f
    val readTimeout = chain.g
    val streams = connection.h
    val http2Connection = connection.i
    val codec: e_2
    if (http2Connection != null) {
      codec = yd.q_2(client, connection, chain, http2Connection)
    } else {
      // Only this branch sets timeouts: chain.g becomes the socket read timeout and one stream's
      // timeout, and chain.h sets the other stream's.
      connection.e.soTimeout = readTimeout
      (streams.h as he.n_2).f.a().g(readTimeout.toLong())
      (streams.i as he.m_2).f.a().g(chain.h.toLong())
      codec = xd.g_2(client, connection, streams)
    }
    val exchange = t0_2(call, exchangeFinder, codec)
    call.p = exchange
    call.w = exchange
    synchronized(call) {
      call.q = true
      call.r = true
    }
    if (call.v) {
      throw IOException("Canceled")
    }
    return chain.a(exchange = exchange).b(chain.e)
  }
}
