/*
 * Converts catalogue elements into Engage movie entities and drops entities that lack the fields
 * the filter requires before they are published. toMovieEntity fills every field that
 * filterValidMovies checks, so an element passes or fails mostly by whether its title, URL,
 * duration and genre label were present.
 */
package tv.arte.plus7.core.data.repository.engage

import android.net.Uri
import com.google.android.engage.common.datamodel.Image
import com.google.android.engage.video.datamodel.MovieEntity
import app.image.ImageUrlBuilder
import logging.AppLogger
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacModelEnums

/**
 * Keeps only movies with a non-blank name and playback URI, at least one poster, non-zero
 * availability, positive duration and at least one genre; input order is preserved.
 */
fun filterValidMovies(tag: String, movies: List<MovieEntity>): ArrayList<MovieEntity> {
    val filteredMovies = movies.filter {
        it.name.isNotBlank() &&
            it.posterImages.isNotEmpty() &&
            it.playBackUri.toString().isNotBlank() &&
            it.availability != 0 &&
            it.durationMillis > 0L &&
            it.genres.isNotEmpty()
    }
    // Logs how many were dropped, e.g. 10 in and 7 kept logs 3.
    AppLogger.d("$tag - filterValidMovieEntities removedCount: ${movies.size - filteredMovies.size}")
    return filteredMovies as ArrayList<MovieEntity>
}

/**
 * The isPmr flag picks the poster size: 940×530 when true, 720×406 otherwise, and the same width
 * is passed to the image URL builder.
 */
fun EmacDataElement.toMovieEntity(isPmr: Boolean): MovieEntity {
    val movieBuilder = MovieEntity.Builder()
    movieBuilder.setName(this.title.orEmpty())
    movieBuilder.addPosterImage(
        Image.Builder()
            .setImageUri(
                Uri.parse(
                    ImageUrlBuilder.build(
                        EmacModelEnums.ImageFormat.LANDSCAPE,
                        if (isPmr) 940 else 720,
                        this.imageUrl,
                        false
                    )
                )
            )
            .setImageHeightInPixel(if (isPmr) 530 else 406)
            .setImageWidthInPixel(if (isPmr) 940 else 720)
            .build()
    )
    // A null url becomes an empty URI, which filterValidMovies then rejects.
    movieBuilder.setPlayBackUri(Uri.parse(this.url ?: ""))
    movieBuilder.setAvailability(1)
    // A null duration becomes 0 ms, so the entity fails the positive-duration filter; 90 seconds
    // gives 90000 ms.
    movieBuilder.setDurationMillis((this.durationInSeconds ?: 0) * 1000L)
    movieBuilder.addGenre(this.genre?.label.orEmpty())
    return movieBuilder.build()
}
