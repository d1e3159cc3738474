/*
 * Turns a Glide request into a callbackFlow that hands the size, the request, G and the producer
 * scope to flowBlock, once for each collection.
 */
package com.bumptech.glide.integration.ktx

import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

public fun <T : Any> RequestBuilder<T>.flow(
  size: f_2,
): Flow<c_2<T>> {
  val owner = G
  return callbackFlow {
    flowBlock(size, this@flow, owner, this)
  }
}
