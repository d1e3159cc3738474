package com.bumptech.glide.integration.ktx

import android.graphics.drawable.Drawable

public data class Placeholder<ResourceT : Any>(
  public val status: Status,
  public val placeholder: Drawable?,
) : c_2<ResourceT>() {

  /**
   * Constructing with that status throws IllegalArgumentException.
   */
  init {
    // A placeholder is never created with the third status
    require(status.ordinal != 2)
  }
}
