/*
 * Links one tag string to one work spec id.
 */
package app.work

class WorkTag(@JvmField val tag: String, @JvmField val workSpecId: String)
