package wheel

/** The wheel library's change listener, under the name the dialogs implement it by. */
typealias WheelChangeListener = com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
