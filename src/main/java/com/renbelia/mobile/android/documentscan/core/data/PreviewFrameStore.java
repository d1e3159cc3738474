package com.renbelia.mobile.android.documentscan.core.data;

import android.os.SystemClock;

import app.image3.ImageFrame;

import com.renbelia.mobile.android.commons.image.DirectBuffer;

/**
 * A utility class for storing and sampling from a stream of preview frames.
 *
 * The store contains a pre-allocated buffer in which preview frames may be sampled. Two slots are also
 * stored for: the last valid frame and the last captured frame.
 */
public class PreviewFrameStore {
    public DirectBuffer[] sampledFrames; // the sampled frames

    public DirectBuffer lastFrame; // the last frame stored before capture of a document image

    public boolean lastFrameSwapped; // whether the last frame has been swapped with last valid frame

    public int capacity; // how many frames to store

    public int sampleIndex = 0; // current position in the buffer at which to sample next image frame

    public long lastSampleTime = 0; // when was the last camera frame sampled, used to limit the sampling rate

    public long sampleIntervalMillis = 0; // how many ms between captured frames

    public boolean sampleBufferFull; // becomes true after [capacity] frames are sampled

    public volatile boolean sampling; // if true then frames are sampled in onSampleFrame

    public DirectBuffer lastValidFrame; // the last frame marked as valid

    /**
     * A size of zero or less leaves sampledFrames null, so onSampleFrame stores nothing and
     * isFrameBufferFull reports true.
     */
    public PreviewFrameStore(int size) {
        this.capacity = size;
        if (this.capacity > 0) {
            sampledFrames = new DirectBuffer[capacity];
        }
    }

    /**
     * Clear all existing stored frames and reset the frame marker values.
     */
    public void clearExistingFrames() {
        // Sampled buffers stay allocated for reuse; sampling and lastFrameSwapped are left as they
        // are.
        lastFrame = null;
        lastValidFrame = null;
        sampleIndex = 0;
        lastSampleTime = 0;
        sampleBufferFull = false;
    }

    /**
     * @return Get saved last valid frame if present, else null
     */
    public DirectBuffer getLastValidFrame() {
        return lastValidFrame;
    }

    /**
     * @return the stored sampled frames starting from the earliest in the queue and finishing at
     * the last in the queue.
     */
    public DirectBuffer[] getSampledFrameImages() {
        // Outside sampling this is an array of capacity nulls, empty when capacity is zero.
        DirectBuffer[] result = new DirectBuffer[capacity];
        if (sampling) {
            for (int i = 0; i < capacity; i++) {
                DirectBuffer frame = sampledFrames[i];
                // Rotates so the slot at sampleIndex, the next to be overwritten and so the oldest
                // once full, lands at 0. With capacity 4 and sampleIndex 1, slot 1 goes to 0 and
                // slot 0 goes to 3. Adding capacity keeps the left operand of % non-negative.
                result[((i - sampleIndex) + capacity) % capacity] = frame;
            }
        }
        return result;
    }

    /**
     * @return true if the internal frame store is full (ready for analysis).
     */
    public boolean isFrameBufferFull() {
        // With no slots there is nothing to wait for, so the store counts as full.
        return sampleBufferFull || capacity == 0;
    }

    /**
     * @return true if a last frame is currently stored
     */
    public boolean isLastFrameCaptured() {
        return lastFrame != null;
    }

    /**
     * Attempt to store a frame that is fired from the camera preview.
     *
     * @param frame the camera preview frame
     * @return true if the frame was successfully stored.
     */
    public boolean onSampleFrame(ImageFrame frame) {
        if (!sampling) {
            return false;
        }
        // sampledFrames is null when no positive capacity was ever set.
        if (sampledFrames == null || sampledFrames.length < capacity) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        // Strict: with an interval of 100 and the last sample at 1000, a frame at 1100 is dropped
        // and one at 1101 is kept.
        if ((now - lastSampleTime) <= sampleIntervalMillis) {
            return false;
        }
        DirectBuffer currentFilled = sampledFrames[sampleIndex];
        // The slot buffer is reused and only reallocated when it is empty or the frame size
        // changed.
        if (currentFilled == null
                || currentFilled.getWidth() != frame.getWidth()
                || currentFilled.getHeight() != frame.getHeight()) {
            currentFilled = new DirectBuffer(frame.getWidth(), frame.getHeight());
            sampledFrames[sampleIndex] = currentFilled;
        }
        frame.fillData(currentFilled.getRawData());
        lastSampleTime = now;
        sampleIndex += 1;
        // After wrapping, sampleIndex points at the oldest frame, which getSampledFrameImages
        // relies on.
        if (sampleIndex >= capacity) {
            sampleIndex = 0;
            sampleBufferFull = true;
        }
        return true;
    }

    /**
     * Start sampling preview frames with a minimum time interval between sampled frames.
     *
     * @param intervalMillis the minimum time in ms between two sampled frames
     */
    public void prepareForPreviewSampling(long intervalMillis) {
        this.sampleIntervalMillis = intervalMillis;
        sampleIndex = 0;
        // Starting the clock now makes the first sample wait a full interval.
        lastSampleTime = SystemClock.uptimeMillis();
        sampleBufferFull = false;
        sampling = true;
    }

    /**
     * Remove the stored frame that has been marked as valid.
     */
    public void removeLastValidFrame() {
        lastValidFrame = null;
    }

    /**
     * Reset the store and allocate a new buffer size for the sampled preview frames.
     */
    public void reset(int bufferSize) {
        capacity = bufferSize;
        if (capacity > 0) {
            sampledFrames = new DirectBuffer[capacity];
        }
        lastFrame = null;
        lastValidFrame = null;
        sampleIndex = 0;
        lastSampleTime = 0;
        sampleBufferFull = false;
    }

    /**
     * Mark the stored last frame as valid by swapping it into the valid frame slot.
     */
    public void setLastFrameAsValid() {
        if (lastFrame == null) {
            throw new IllegalStateException("Can't set frame valid with no stored frames");
        }
        // Allocated before the swapped check so a valid slot exists even when the swap is skipped.
        if (lastValidFrame == null) {
            lastValidFrame = new DirectBuffer(lastFrame.getWidth(), lastFrame.getHeight());
        }
        // A second swap would exchange the buffers back, so only the first call after
        // updateLastFrame swaps.
        if (lastFrameSwapped) {
            return;
        }
        // Swaps references, copying no pixels; the old valid buffer becomes lastFrame and is
        // overwritten by the next updateLastFrame.
        DirectBuffer tmp = lastValidFrame;
        lastValidFrame = lastFrame;
        lastFrame = tmp;
        lastFrameSwapped = true;
    }

    /**
     * Manually set an external image as a valid one
     *
     * @param frame the valid frame to store
     */
    public void setValidFrame(ImageFrame frame) {
        // Allocated from this frame's size and refilled in place while the size stays the same.
        if (lastValidFrame == null
                || lastValidFrame.getWidth() != frame.getWidth()
                || lastValidFrame.getHeight() != frame.getHeight()) {
            lastValidFrame = new DirectBuffer(frame.getWidth(), frame.getHeight());
        }
        frame.fillData(lastValidFrame.getRawData());
    }

    /**
     * Update the last captured frame before image capture takes place.
     *
     * @param frame the frame to store
     */
    public void updateLastFrame(ImageFrame frame) {
        if (lastFrame == null
                || lastFrame.getWidth() != frame.getWidth()
                || lastFrame.getHeight() != frame.getHeight()) {
            lastFrame = new DirectBuffer(frame.getWidth(), frame.getHeight());
        }
        frame.fillData(lastFrame.getRawData());
        // The new contents have not been swapped yet, so setLastFrameAsValid may swap again.
        lastFrameSwapped = false;
    }
}
