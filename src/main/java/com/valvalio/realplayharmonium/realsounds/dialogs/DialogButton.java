/*
 * Identifies which of a dialog's three action buttons is meant.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

public enum DialogButton {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
