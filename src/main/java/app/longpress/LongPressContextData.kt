/*
 * Carries what a long-press menu needs about one program teaser and makes it parcelable so it can
 * cross Android component boundaries. writeToParcel and LongPressContextDataCreator form one wire
 * format. Each field is written and read in the same fixed sequence, so adding, removing or
 * reordering a field means changing both sides together.
 */
package app.longpress

import android.os.Parcel
import android.os.Parcelable
import app.tracking.TrackingData
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

data class LongPressContextData(
    val programId: String?,
    val programUrl: String?,
    val trailerUrl: String?,
    val isLive: Boolean,
    val isIllico: Boolean,
    val teaserLayoutType: TeaserLayoutType,
    val clipId: String?,
    val deeplink: String?,
    val title: String,
    val subtitle: String?,
    val durationInSeconds: Int,
    val imageUrl: String?,
    val availabilityStartDate: Long?,
    val startDate: Long?,
    val rightsEnd: Long?,
    val broadcastStartDate: Long?,
    val hasProgress: Boolean,
    val kindString: String?,
    val trackingData: TrackingData?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(programId)
        dest.writeString(programUrl)
        dest.writeString(trailerUrl)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeInt(if (isIllico) 1 else 0)
        // The enum is stored by its name and rebuilt with valueOf, which throws if the reading
        // side has no constant of that name.
        dest.writeString(teaserLayoutType.name)
        dest.writeString(clipId)
        dest.writeString(deeplink)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(durationInSeconds)
        dest.writeString(imageUrl)
        // Each nullable Long is written as a 1 flag followed by the value, or as a lone 0 flag, so
        // the reader knows whether a long follows. Dropping the flag would shift every later
        // field.
        availabilityStartDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        startDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        rightsEnd?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        broadcastStartDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeInt(if (hasProgress) 1 else 0)
        dest.writeString(kindString)
        // This field is written last, after kindString. The creator reads it with this class's
        // class loader so that TrackingData can be resolved.
        dest.writeParcelable(trackingData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongPressContextData> = LongPressContextDataCreator()
    }

    class LongPressContextDataCreator : Parcelable.Creator<LongPressContextData> {
        /**
         * The non-null assertions on the layout name and the title rely on writeToParcel always
         * writing non-null strings for both.
         */
        override fun createFromParcel(parcel: Parcel): LongPressContextData = LongPressContextData(
            programId = parcel.readString(),
            programUrl = parcel.readString(),
            trailerUrl = parcel.readString(),
            isLive = parcel.readInt() != 0,
            isIllico = parcel.readInt() != 0,
            teaserLayoutType = TeaserLayoutType.valueOf(parcel.readString()!!),
            clipId = parcel.readString(),
            deeplink = parcel.readString(),
            title = parcel.readString()!!,
            subtitle = parcel.readString(),
            durationInSeconds = parcel.readInt(),
            imageUrl = parcel.readString(),
            availabilityStartDate = if (parcel.readInt() == 0) null else parcel.readLong(),
            startDate = if (parcel.readInt() == 0) null else parcel.readLong(),
            rightsEnd = if (parcel.readInt() == 0) null else parcel.readLong(),
            broadcastStartDate = if (parcel.readInt() == 0) null else parcel.readLong(),
            hasProgress = parcel.readInt() != 0,
            kindString = parcel.readString(),
            trackingData = parcel.readParcelable<TrackingData>(
                LongPressContextData::class.java.classLoader,
            ),
        )

        override fun newArray(size: Int): Array<LongPressContextData?> = arrayOfNulls(size)
    }
}
