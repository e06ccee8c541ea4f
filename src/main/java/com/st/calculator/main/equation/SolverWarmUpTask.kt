package com.st.calculator.main.equation

import com.st.calculator.solver.SolverEngine

/**
 * Running this warms up the shared solver engine instance, which every caller of getInstance
 * uses.
 */
internal object SolverWarmUpTask : Runnable {
    override fun run() {
        // This initializes the one shared instance, so every later getInstance caller gets the
        // warmed-up engine.
        SolverEngine.getInstance().initialize()
    }
}
