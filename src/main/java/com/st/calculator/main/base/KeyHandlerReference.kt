/*
 * Exposes BaseFragment.keyHandler as a Kotlin property reference: get reads the field from the
 * receiver, set writes it, and name, owner and signature describe the property.
 */
package com.st.calculator.main.base

import com.st.calculator.main.KeyHandler

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to keyHandler, letting isInitialized and similar reflective checks read and
 * write the lateinit field.
 */
internal class KeyHandlerReference(receiver: BaseFragment) : MutablePropertyReference0(
    receiver
) {
    override fun get(): Any? {
        return (receiver as BaseFragment).keyHandler
    }

    override val name: String get() {
        return "keyHandler"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BaseFragment::class.java)
    }

    override fun getSignature(): String {
        return "getKeyHandler()Lcom/st/calculator/main/KeyHandler;"
    }

    /**
     * Null is ignored and the field keeps its value, because keyHandler is a non-null lateinit.
     */
    override fun set(value: Any?) {
        if (value != null) {
            (receiver as BaseFragment).keyHandler = value as KeyHandler
        }
    }
}
