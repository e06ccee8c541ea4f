/*
 * An OcrGuideDialog.Listener whose onConfirm does nothing when it is called.
 */
package unnamed

class EmptyCallback internal constructor() : OcrGuideDialog.Listener {
    override fun onConfirm() {}
}
