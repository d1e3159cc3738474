/*
 * Pairs a work spec id with the id of its prerequisite.
 */
package app.work

class Dependency(@JvmField val workSpecId: String, @JvmField val prerequisiteId: String)
