package privacy

import receivers.BaseBroadcastReceiver

/**
 * Base of the boot receiver: like every receiver of the app, its first broadcast has the
 * application's component inject its fields (subclasses call super.onReceive first).
 */
abstract class BaseBootReceiver : BaseBroadcastReceiver()
