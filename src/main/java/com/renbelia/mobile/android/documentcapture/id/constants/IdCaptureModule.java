/*
 * An empty final class that declares no fields, methods or explicit constructors.
 */
package com.renbelia.mobile.android.documentcapture.id.constants;

public final class IdCaptureModule {}
