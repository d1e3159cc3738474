/*
 * Wraps a size value in an f_2 subtype with value equality. Two instances are equal exactly when
 * their sizes are equal, and the hash comes only from the size.
 */
package com.bumptech.glide.integration.ktx

public class ImmediateGlideSize(public val size: h_2) : f_2() {

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImmediateGlideSize) return false

    if (size != other.size) return false

    return true
  }

  public override fun hashCode(): Int {
    return size.hashCode()
  }

  public override fun toString(): String {
    return "ImmediateGlideSize(size=$size)"
  }
}
