package tracking

import sst.model.SSTControl

/** The control a server-side tracking event reports: the control's name in its group, no index. */
fun SSTEventPayload(name: String, group: String): SSTControl = SSTControl(name, group, null)
