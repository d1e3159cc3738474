package com.bumptech.glide.integration.ktx

import com.bumptech.glide.load.DataSource

/**
 * Data class: equality and copy cover all four properties.
 */
public data class Resource<ResourceT : Any>(
  public val status: Status,
  public val resource: ResourceT,
  public val isFirstResource: Boolean,
  public val dataSource: DataSource,
) : c_2<ResourceT>() {

  /**
   * Constructing with that status throws IllegalArgumentException.
   */
  init {
    // A resource is never created with the first status
    require(status.ordinal != 0)
  }
}
