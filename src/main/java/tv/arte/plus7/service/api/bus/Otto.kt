/*
 * Adapts an EventRouter to register, post and unregister objects by working directly on its
 * finder, its producer map (sourcesByType) and its subscriber map (subscribersByType). Register
 * and unregister run the router's thread enforcer first. Post delivers on the main looper, going
 * through a main-thread Handler when called from another thread. Producers and subscribers carry a
 * valid flag that unregister clears, and register checks that flag before each delivery.
 */
package tv.arte.plus7.service.api.bus

import android.os.Handler
import android.os.Looper
import bus.Bus
import eventbus.EventRouter
import logging.LogDispatcher
import java.util.concurrent.CopyOnWriteArraySet

class Otto(defaultBus: EventRouter) : Bus {
    private val bus: EventRouter = defaultBus
    private val handler: Handler = Handler(Looper.getMainLooper())

    // Registers the object's producers first, then its subscribers, and hands current producer values to matching subscribers.
    override fun register(objectToRegister: Any) {
        bus.threadEnforcer.enforce(bus)
        val foundSources = bus.finder.findAllSources(objectToRegister)
        for (type in foundSources.keys) {
            val source = foundSources[type]
            // putIfAbsent allows one producer per event type. A second producer for the same type
            // throws, and any types handled earlier in this loop stay registered.
            val previousSource = bus.sourcesByType.putIfAbsent(type, source)
            if (previousSource != null) {
                throw IllegalArgumentException(
                    "Producer method for type " + type + " found on type " + source.target.javaClass +
                        ", but already registered by type " + previousSource.target.javaClass + "."
                )
            }
            val subscribers = bus.subscribersByType[type]
            // Subscribers already present for the type receive the new producer's value at once.
            if (subscribers != null && !subscribers.isEmpty()) {
                for (subscriber in subscribers) {
                    bus.dispatchSourceResult(subscriber, source)
                }
            }
        }
        val foundSubscribers = bus.finder.findAllSubscribers(objectToRegister)
        for (type in foundSubscribers.keys) {
            var subscribers = bus.subscribersByType[type]
            // The set is created lazily. If another thread inserted one first, putIfAbsent returns
            // it and that set is used instead.
            if (subscribers == null) {
                subscribers = CopyOnWriteArraySet()
                val existing = bus.subscribersByType.putIfAbsent(type, subscribers)
                if (existing != null) {
                    subscribers = existing
                }
            }
            // addAll returns false only when every found subscriber was already in the set, which
            // is treated as registering the same object twice.
            if (!subscribers.addAll(foundSubscribers[type])) {
                throw IllegalArgumentException("Object already registered.")
            }
        }
        // This runs after all subscribers are added, and hands each existing producer's value to
        // this object's new subscribers.
        for ((type, subscribersForType) in foundSubscribers) {
            val source = bus.sourcesByType[type]
            if (source != null && source.valid) {
                for (subscriber in subscribersForType) {
                    // Checked again for each subscriber because a handler run by the dispatch can
                    // unregister the producer, which clears valid.
                    if (!source.valid) {
                        break
                    }
                    if (subscriber.valid) {
                        bus.dispatchSourceResult(subscriber, source)
                    }
                }
            }
        }
    }

    // Events are posted on the main thread; other threads hand them over via the handler.
    fun post(o: Any) {
        @Suppress("TooGenericExceptionCaught")
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bus.post(o)
            } else {
                handler.post { bus.post(o) }
            }
        } catch (ex: NullPointerException) {
            for (target in LogDispatcher.targets) {
                target.log(ex)
            }
        }
    }

    fun unregister(o: Any) {
        bus.threadEnforcer.enforce(bus)
        for ((type, source) in bus.finder.findAllSources(o)) {
            val registered = bus.sourcesByType[type]
            // The object's producer must equal the one registered for the type, or the call throws
            // before anything for that type is removed.
            if (source == null || source != registered) {
                throw IllegalArgumentException(
                    "Missing event producer for an annotated method. Is " + o.javaClass + " registered?"
                )
            }
            // Clearing valid stops the register loop above from delivering this producer again.
            bus.sourcesByType.remove(type).valid = false
        }
        for ((type, subscribersForType) in bus.finder.findAllSubscribers(o)) {
            val currentSubscribers = bus.subscribersByType[type]
            // Every subscriber found on the object must be present, so unregistering an object
            // that is not registered throws.
            if (currentSubscribers == null || !currentSubscribers.containsAll(subscribersForType)) {
                throw IllegalArgumentException(
                    "Missing event handler for an annotated method. Is " + o.javaClass + " registered?"
                )
            }
            // These subscribers are flagged invalid before removal, so the valid check in
            // register's delivery loop skips them.
            for (subscriber in currentSubscribers) {
                if (subscribersForType.contains(subscriber)) {
                    subscriber.valid = false
                }
            }
            currentSubscribers.removeAll(subscribersForType)
        }
    }
}
