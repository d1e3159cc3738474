/*
 * Custom ConstraintLayout that inflates a fixed child layout, checks that its image and text
 * children exist, and wraps them in a BulletTextBinding. The initial text comes from the first
 * BulletTextLayout styleable attribute, and either setText overload can replace it later.
 */
package com.renbelia.mobile.android.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.BulletTextBinding
import androidx.viewbinding.ViewBindings

class BulletTextLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: BulletTextBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this layout's only child.
        val view = LayoutInflater.from(context).inflate(2131559897, this, false)
        addView(view)
        // Both the bullet image and the text view are required in the inflated layout
        var missingId = 2131362621
        var textView: TextView? = null
        // missingId starts at the image ID and moves to the text ID only once the image is found,
        // so the exception names the first absent view.
        if ((ViewBindings.findChildViewById<ImageView>(view, 2131362621)) != null) {
            missingId = 2131363351
            textView = ViewBindings.findChildViewById<TextView>(view, 2131363351)
        }
        if (textView == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = BulletTextBinding(view as ConstraintLayout, textView)
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.BulletTextLayout, 0, 0)
        textView.text = attributes.getText(0)
        attributes.recycle()
    }

    fun setText(resId: Int) {
        binding.textView.setText(resId)
    }

    fun setText(text: CharSequence) {
        binding.textView.text = text
    }
}
