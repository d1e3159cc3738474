/*
 * Base activity that pairs a view with a presenter through a lazily built delegate, and decides
 * across the lifecycle whether that presenter is reused or dropped. onCreate reads a saved view id
 * when the delegate's b flag is set and looks up a kept presenter for it, creating a new one
 * otherwise. onSaveInstanceState writes that id back under the same bundle key that onCreate
 * reads. onDestroy keeps the presenter across configuration changes or while the activity is not
 * finishing, and otherwise also removes the id from the store returned for the activity. The
 * remaining lifecycle callbacks only touch the delegate.
 */
package tv.arte.plus7.mobile.presentation.base

import android.os.Bundle
import b9.c_2
import b9.d_2
import java.util.Objects

/**
 * @param VIEW the type of the view
 * @param PRESENTER the type of the presenter
 */
abstract class MvpArteActivity<VIEW : d_2, PRESENTER : c_2<VIEW>> : ArteActivity(), c9.d_2<VIEW, PRESENTER> {

    private lateinit var activityPresenter: PRESENTER

    // region - fields

    private val mvpDelegate: c9.a_2<VIEW, PRESENTER> by lazy {
        c9.a_2<VIEW, PRESENTER>(
            this,
            this,
            true
        )
    }

    // endregion
    override fun I(presenter: PRESENTER) {
    this.activityPresenter = presenter
}

    override fun L0(): PRESENTER {
        return activityPresenter
    }


    // region - lifecycle methods
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val delegate = this.mvpDelegate
        val presenter: PRESENTER
        // A presenter is looked up for reuse only when there is saved state and b is true; in
        // every other case a fresh one is created.
        if (savedInstanceState != null && delegate.b) {
            val viewId = savedInstanceState.getString("com.hannesdorfmann.mosby3.activity.mvp.id")
            delegate.d = viewId
            presenter = if (viewId != null) {
                // reuse the presenter kept for this view id, else create a new one
                a9.b_2.b(delegate.c, viewId) as PRESENTER? ?: delegate.a()
            } else {
                delegate.a()
            }
        } else {
            presenter = delegate.a()
        }
        delegate.a.I(presenter)
        delegate.c().f(delegate.b())
    }

    public override fun onPause() {
        // only makes sure the delegate exists; it has no work of its own here
        this.mvpDelegate
        super.onPause()
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        this.mvpDelegate
    }

    public override fun onRestart() {
        super.onRestart()
        this.mvpDelegate
    }

    public override fun onResume() {
        super.onResume()
        this.mvpDelegate
    }

    public override fun onStart() {
        super.onStart()
        this.mvpDelegate
    }

    public override fun onStop() {
        super.onStop()
        this.mvpDelegate
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val delegate = this.mvpDelegate
        if (delegate.b) {
            // The id is stored only when b is set, which is the only case in which onCreate reads
            // it back.
            outState.putString("com.hannesdorfmann.mosby3.activity.mvp.id", delegate.d)
        }
    }

    public override fun onDestroy() {
        val delegate = this.mvpDelegate
        val activity = delegate.c
        // keep the presenter if the activity is changing configuration or not finishing
        val retainPresenter = delegate.b && (activity.isChangingConfigurations || !activity.isFinishing)
        delegate.c().d()
        if (!retainPresenter) {
            delegate.c().b()
        }
        if (!retainPresenter) {
            val viewId = delegate.d
            if (viewId != null) {
                val currentActivity = delegate.c
                Objects.requireNonNull(currentActivity, "Activity is null")
                val cache = a9.b_2.a(currentActivity)
                if (cache != null) {
                    cache.a.remove(viewId)
                }
            }
        }
        super.onDestroy()
    }

    override fun e1(): VIEW {
        // Unchecked cast, so the concrete subclass must itself implement VIEW, or callers of e1
        // hit a ClassCastException.
        return this as VIEW
    }

    // endregion
}
