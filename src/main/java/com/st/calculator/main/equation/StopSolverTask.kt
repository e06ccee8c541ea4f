package com.st.calculator.main.equation

import com.st.calculator.solver.SolverEngine

/**
 * Running this reinitializes the shared solver engine instance, which every caller of getInstance
 * uses.
 */
internal object StopSolverTask : Runnable {
    override fun run() {
        SolverEngine.getInstance().initialize()
    }
}
