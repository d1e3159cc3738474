package injection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import javax.inject.Provider

/**
 * The TV app's object graph over its component: hands out each type the component provides (from
 * the component's `Provider<T>` fields and those of the shared singleton component), builds any
 * other class through its constructor (the @Inject one, else the one with the most parameters)
 * from the graph, and keeps what it built, so each such class is built once per app. Interfaces
 * are built as the class [bind] names for them. View models are built anew for each request.
 */
class TvObjectGraph(component: TvComponentImpl) {

    private val providers = HashMap<Class<*>, Provider<*>>()
    private val bindings = HashMap<Class<*>, Class<*>>()
    private val built = HashMap<Class<*>, Any>()

    init {
        for (owner in listOf<Any>(component.singletonComponent, component)) {
            for (field in owner.javaClass.fields) {
                val type = field.genericType as? ParameterizedType ?: continue
                if (!Provider::class.java.isAssignableFrom(field.type)) continue
                val provided = type.actualTypeArguments.firstOrNull() as? Class<*> ?: continue
                providers.putIfAbsent(provided, field.get(owner) as? Provider<*> ?: continue)
            }
        }
    }

    /** Builds [implementation] wherever [type] is asked for. */
    fun <T : Any> bind(type: Class<T>, implementation: Class<out T>) {
        bindings[type] = implementation
    }

    /** Hands out the one object [create] builds (on the first request) wherever [type] is asked for. */
    fun <T : Any> provide(type: Class<T>, create: () -> T) {
        val instance by lazy(create)
        providers[type] = Provider { instance }
    }

    /** The instance of [type] the graph provides or builds; [extra] answers types first. */
    @Synchronized
    fun <T> get(type: Class<T>, extra: (Class<*>) -> Any? = { null }): T {
        extra(type)?.let { return type.cast(it) }
        providers[type]?.let { return type.cast(it.get()) }
        built[type]?.let { return type.cast(it) }
        val implementation = bindings[type] ?: type
        require(!implementation.isInterface && !Modifier.isAbstract(implementation.modifiers)) {
            "No binding for $type in the TV graph"
        }
        val instance = construct(implementation, extra)
        if (!ViewModel::class.java.isAssignableFrom(type)) built[type] = instance
        return type.cast(instance)
    }

    /** Sets each @Inject field of [target] (declared on its class or a superclass) to the graph's instance of its type. */
    fun injectMembers(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java) || Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                field.set(target, get(field.type))
            }
            type = type.superclass
        }
    }

    private fun construct(type: Class<*>, extra: (Class<*>) -> Any?): Any {
        val constructor: Constructor<*> = type.declaredConstructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: type.declaredConstructors.filter { !it.isSynthetic }.maxByOrNull { it.parameterCount }
            ?: error("$type has no constructor")
        constructor.isAccessible = true
        val arguments = constructor.parameterTypes.map { get(it, extra) }
        return constructor.newInstance(*arguments.toTypedArray())
    }

    /** The view-model factory of the TV screens: builds each view model from the graph. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val savedStateHandle by lazy { extras.createSavedStateHandle() }
            return get(modelClass) { if (it == SavedStateHandle::class.java) savedStateHandle else null }
        }
    }
}
